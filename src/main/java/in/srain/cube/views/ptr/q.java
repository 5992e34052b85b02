package in.srain.cube.views.ptr;

/**
 * Every field is assigned in the static block, so none is a compile-time constant and none can be
 * used as a switch case label.
 */
public final class q {
    public static final int cube_ptr_hours_ago;
    public static final int cube_ptr_last_update;
    public static final int cube_ptr_minutes_ago;
    public static final int cube_ptr_pull_down;
    public static final int cube_ptr_pull_down_to_refresh;
    public static final int cube_ptr_refresh_complete;
    public static final int cube_ptr_refreshing;
    public static final int cube_ptr_release_to_refresh;
    public static final int cube_ptr_seconds_ago;
    static {
        cube_ptr_hours_ago = 2131165245;
        cube_ptr_last_update = 2131165246;
        cube_ptr_minutes_ago = 2131165247;
        cube_ptr_pull_down = 2131165248;
        cube_ptr_pull_down_to_refresh = 2131165249;
        cube_ptr_refresh_complete = 2131165250;
        cube_ptr_refreshing = 2131165251;
        cube_ptr_release_to_refresh = 2131165252;
        cube_ptr_seconds_ago = 2131165253;
    }
}

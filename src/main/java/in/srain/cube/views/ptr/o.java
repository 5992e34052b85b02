package in.srain.cube.views.ptr;

/**
 * Fields set in the static block are not compile-time constants, so callers read them at run time.
 * The field initialized inline is inlined into callers.
 */
public final class o {
    public static final int ptr_classic_header_rotate_view;
    public static final int ptr_classic_header_rotate_view_header_last_update;
    public static final int ptr_classic_header_rotate_view_header_text = 2131558586;
    public static final int ptr_classic_header_rotate_view_header_title;
    public static final int ptr_classic_header_rotate_view_progressbar;
    static {
        ptr_classic_header_rotate_view_header_title = 2131558587;
        ptr_classic_header_rotate_view_header_last_update = 2131558588;
        ptr_classic_header_rotate_view = 2131558589;
        ptr_classic_header_rotate_view_progressbar = 2131558590;
    }
}

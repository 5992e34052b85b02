package in.srain.cube.views.ptr;

public final class p {
    /**
     * Set in the static block, so it is not inlined into callers, unlike the inline field.
     */
    public static final int cube_ptr_classic_default_header;
    public static final int cube_ptr_simple_loading = 2130968631;
    static {
        cube_ptr_classic_default_header = 2130968630;
    }
}

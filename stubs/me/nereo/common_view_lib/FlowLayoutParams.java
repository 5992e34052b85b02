/*
 * Stand-in for me.nereo.common_view_lib.FlowLayoutParams (the author's widget library, not on Maven
 * Central): the layout params of a FlowLayout child.
 */
package me.nereo.common_view_lib;

import android.view.ViewGroup;

public class FlowLayoutParams extends ViewGroup.LayoutParams {

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

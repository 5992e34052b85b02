/*
 * Wraps an inflated login layout so callers can reach its eight id-bearing child views through
 * typed final fields. bind() checks the root's layout tag and then calls the constructor. The
 * constructor has mapBindings fill a nine-slot array, with slot 0 as the root and slots 1 to 8
 * taken from sViewsWithIds, and casts each slot to its field. The dirty-flag methods only track
 * whether a pass is pending: invalidateAll() sets a flag, hasPendingBindings() reports it and
 * executeBindings() resets it.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.view.ClearableEditText;

/**
 * Holds the login screen's views. It binds no variables, so executeBindings() only clears the dirty flags.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Each slot number must match the index
     * the constructor reads, and each must stay below the array size 9 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 1);
        sViewsWithIds.put(R.id.account_input, 2);
        sViewsWithIds.put(R.id.password_input, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.register_text, 6);
        sViewsWithIds.put(R.id.tip_text, 7);
        sViewsWithIds.put(R.id.title_text, 8);
    }
    // views
    public final ImageView logoImage;
    public final Button loginButton;
    public final ClearableEditText accountInput;
    public final ClearableEditText passwordInput;
    public final TextView registerText;
    public final TextView subtitleText;
    public final TextView tipText;
    public final TextView titleText;
    private final RelativeLayout rootLayout;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.logoImage = (ImageView) bindings[1];
        this.loginButton = (Button) bindings[4];
        this.accountInput = (ClearableEditText) bindings[2];
        this.passwordInput = (ClearableEditText) bindings[3];
        this.registerText = (TextView) bindings[6];
        this.subtitleText = (TextView) bindings[5];
        this.tipText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[8];
        // Slot 0 always holds the root view itself, so a root that is not a RelativeLayout fails
        // this cast with ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // String.equals(null) is false, so a root with no tag also lands here, and the message
        // then ends in "null".
        if (!"layout/activity_login_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted: every call returns false.
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wraps an inflated phone-registration layout and turns an account input, a code input, a timer
 * text and a submit button into typed fields. bind() checks the root's layout tag before
 * constructing. The constructor has mapBindings fill a five-slot array from sViewsWithIds with the
 * root in slot 0, casts each slot, tags the root and marks the binding dirty. No variables are
 * bound, so a binding pass only resets mDirtyFlags to 0.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.view.ClearableEditText;

public class FragmentRegisterPhoneBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id account_input goes to slot 1, which the constructor stores in
        // phoneInput as a ClearableEditText.
        sViewsWithIds.put(R.id.account_input, 1);
        sViewsWithIds.put(R.id.code_input, 2);
        sViewsWithIds.put(R.id.timer_text, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }
    // views
    public final EditText codeInput;
    public final TextView timerText;
    private final LinearLayout rootLayout;
    public final Button submitButton;
    public final ClearableEditText phoneInput;

    public FragmentRegisterPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // codeInput is cast to a plain EditText while phoneInput needs a ClearableEditText;
        // changing either view's class in the layout makes the matching cast fail.
        this.codeInput = (EditText) bindings[2];
        this.timerText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.submitButton = (Button) bindings[4];
        this.phoneInput = (ClearableEditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRegisterPhoneBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_phone_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentRegisterPhoneBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings() return true until executeBindings() next
                // runs and resets the flags.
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

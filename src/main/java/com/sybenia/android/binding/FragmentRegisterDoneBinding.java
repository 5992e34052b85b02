/*
 * Wraps an inflated final-registration layout and exposes two text inputs, a button and a message
 * text as typed fields. bind() rejects any root whose tag differs from the expected layout tag.
 * The constructor then has mapBindings fill a five-slot array, with the root in slot 0 and slots 1
 * to 4 taken from sViewsWithIds, and casts each slot to its field. Construction ends with
 * invalidateAll(), so hasPendingBindings() reports true until the next binding pass.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.view.ClearableEditText;

/**
 * Holds the inputs of the final registration screen. It binds no variables, so executeBindings() only clears the
 * flags.
 */
public class FragmentRegisterDoneBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_input, 1);
        sViewsWithIds.put(R.id.email_input, 2);
        // The view with id login_button fills slot 3, which the constructor assigns to doneButton.
        sViewsWithIds.put(R.id.login_button, 3);
        sViewsWithIds.put(R.id.message_text, 4);
    }
    // views
    public final Button doneButton;
    private final LinearLayout rootLayout;
    public final ClearableEditText nameInput;
    public final ClearableEditText emailInput;
    public final TextView messageText;

    public FragmentRegisterDoneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slots 0 to 4, so a new id mapped to slot 5 or above needs a larger count
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.doneButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.nameInput = (ClearableEditText) bindings[1];
        this.emailInput = (ClearableEditText) bindings[2];
        this.messageText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRegisterDoneBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_done_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentRegisterDoneBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flag value, including the all-ones initial value, with
                // 0x1, then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll() and executeBindings() use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id.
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

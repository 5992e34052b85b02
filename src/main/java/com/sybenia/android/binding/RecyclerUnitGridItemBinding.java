/*
 * Fills a unit grid cell from a Unit: the unit name goes into a text view and the integer star
 * count into a StarView rating. setUnit() records the unit and ORs in dirty bit 0x1 before
 * requesting a rebind, and the constructor's call to invalidateAll() sets 0x2. executeBindings()
 * takes and clears the flags under the lock, reads the unit once and, when bit 0x1 or 0x2 was set,
 * writes both values.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.api.model.Unit;
import com.sybenia.android.view.StarView;

public class RecyclerUnitGridItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final StarView unitStar;
    private final TextView unitName;
    private final LinearLayout rootLayout;
    // variables
    private com.sybenia.android.api.model.Unit unit;

    public RecyclerUnitGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 2 must hold a StarView and slot 1 a TextView, or these casts throw
        // ClassCastException during construction.
        this.unitStar = (StarView) bindings[2];
        this.unitStar.setTag(null);
        this.unitName = (TextView) bindings[1];
        this.unitName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static RecyclerUnitGridItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_unit_grid_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RecyclerUnitGridItemBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate-all and setUnit adds 0x1. executeBindings() rebinds when either bit is
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 7 is handled; the cast to Unit throws ClassCastException for any other
            // object type except null.
            case 7 :
                setUnit((Unit) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUnit(Unit Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        int unitUnitStar = 0;
        java.lang.String unitUnitName = null;
        // Read once after the flags are cleared; a setUnit() during this pass re-marks 0x1 and
        // triggers another pass.
        com.sybenia.android.api.model.Unit unit = this.unit;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null unit the name is set to null and the rating to 0.
                if (unit != null) {
                    // read unit.unitStar
                    unitUnitStar = unit.unitStar;
                    // read unit.unitName
                    unitUnitName = unit.unitName;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.unitName.setText(unitUnitName);
            // Example: unitName "U1" and unitStar 3 give the text "U1" and a call to setRating(3).
            this.unitStar.setRating(unitUnitStar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

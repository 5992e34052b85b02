/*
 * Fills a square trade grid cell from a Trade: trade.icon is passed to
 * WordsLearnViewMode.loadImage and trade.title is shown as text. setTrade() records the trade and
 * ORs in dirty bit 0x1, while invalidateAll(), called at the end of construction, sets 0x2.
 * executeBindings() takes and clears the flags under the lock, then reads the trade once and
 * pushes both values when either bit is present.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.android.api.model.Trade;
import com.sybenia.android.ui.viewmode.WordsLearnViewMode;

import me.nereo.common_view_lib.SquareFrameLayout;

public class RecyclerGridTradeItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView tradeIcon;
    private final SquareFrameLayout rootLayout;
    private final TextView tradeTitle;
    // variables
    private com.sybenia.android.api.model.Trade trade;

    public RecyclerGridTradeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tradeIcon = (ImageView) bindings[1];
        this.tradeIcon.setTag(null);
        // Slot 0 is the root, and it must be a SquareFrameLayout for this cast to succeed.
        this.rootLayout = (SquareFrameLayout) bindings[0];
        this.tradeTitle = (TextView) bindings[2];
        this.tradeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecyclerGridTradeItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_grid_trade_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RecyclerGridTradeItemBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and setTrade adds 0x1. Both fall inside the 0x3
                // mask checked in executeBindings().
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            // Only variable id 6 is handled; setTrade receives the cast value, so a non-Trade
            // object throws ClassCastException.
            case 6 :
                setTrade((Trade) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTrade(Trade Trade) {
        this.trade = Trade;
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
        // These locals share their names with the view fields, so the view updates below must go
        // through this.tradeIcon and this.tradeTitle.
        java.lang.String tradeIcon = null;
        java.lang.String tradeTitle = null;
        com.sybenia.android.api.model.Trade trade = this.trade;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null trade both locals stay null, so loadImage gets null and the title
                // text is set to null.
                if (trade != null) {
                    // read trade.icon
                    tradeIcon = trade.icon;
                    // read trade.title
                    tradeTitle = trade.title;
                }


        }
        // Example: setTrade(t) on a fresh binding turns 0x2 into 0x3. The next pass sees 0x3 & 0x3
        // = 3, so it loads t.icon and sets t.title.
        if ((dirtyFlags & 0x3L) != 0) {

            WordsLearnViewMode.loadImage(this.tradeIcon, tradeIcon);
            this.tradeTitle.setText(tradeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the English-to-Chinese quiz screen to a TestE2ZViewMode. The constructor maps six views
 * and requests a full pass. Later, setItem or a flip of the item's tipState ORs bits into
 * mDirtyFlags, and executeBindings swaps those bits out and updates only what they cover. The tip,
 * option and speak handlers are forwarding objects that are made once and pointed at each new
 * item. tipState is registered as local observed field 0, so its changes return through
 * onFieldChange and onChange.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.ui.viewmode.TestE2ZViewMode;
import com.sybenia.android.view.OptionListView;

/**
 * Binds the English-to-Chinese quiz layout to a TestE2ZViewMode. Dirty bits: 0x1 means
 * tipState changed, 0x2 means the item was replaced, and 0x4 means full invalidation.
 */
public class EnToZhBinding extends android.databinding.ViewDataBinding {

    /**
     * No layouts are included, so null is passed to mapBindings for them.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // play_area is the only view found by id, and it goes to slot 5; slots 0 to 4 come from
        // view tags in the layout.
        sViewsWithIds.put(R.id.play_area, 5);
    }
    public final LinearLayout container;
    public final Button tipButton;
    private final RelativeLayout headerLayout;
    private final TextView englishText;
    private final OptionListView optionList;
    public final ImageButton speakButton;
    private EnToZhTipListener tipListener;
    private EnToZhOptionListener optionListener;
    private EnToZhPlayListener playListener;
    private TestE2ZViewMode item;
    /**
     * Initially all bits are set, but invalidateAll in the constructor replaces the value with 0x4
     * before the first pass.
     */
    private long mDirtyFlags = -1;

    public EnToZhBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field is declared, which corresponds to tipState at local field 0.
        super(bindingComponent, root, 1);
        // The slots are 0 header, 1 English text, 2 speak button, 3 option list, 4 tip button and
        // 5 play_area container.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.container = (LinearLayout) bindings[5];
        this.tipButton = (Button) bindings[4];
        // Each bound view's tag is cleared once it has been found; setRootTag then ties this
        // binding to the root.
        this.tipButton.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.englishText = (TextView) bindings[1];
        this.englishText.setTag(null);
        this.optionList = (OptionListView) bindings[3];
        this.optionList.setTag(null);
        this.speakButton = (ImageButton) bindings[2];
        this.speakButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EnToZhBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact layout tag raises a RuntimeException instead of being bound.
        if (!"layout/fragment_en_to_zh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnToZhBinding(bindingComponent, view);
    }

    /**
     * A change is recorded as 0x1 only for field id 0; other ids return false and report nothing
     * changed.
     */
    private boolean onChange(android.databinding.ObservableBoolean Item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * The item is stored outside the lock, and 0x2 is added without clearing other pending bits.
     * With null, the next pass removes the listeners, text and options and hides the English text.
     */
    public void setItem(TestE2ZViewMode Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    // Sets a binding variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 3 is the only variable accepted, and a value of the wrong type fails the cast
            // with ClassCastException; any other id returns false.
            case 3:
                setItem((TestE2ZViewMode) variable);
                return true;
        }
        return false;
    }

    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // tipState is the one observed field, and it was registered as local field 0.
            case 0:
                return onChange((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        // Taking and resetting the flags under the lock lets changes made mid-pass set new bits
        // for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.util.List<com.sybenia.android.api.model.Options> itemTestAnswer = null;

        EnToZhTipListener itemTipClick = null;

        TestE2ZViewMode item = this.item;

        int itemTipStateValueViewVISIBLEViewGONE = 0;

        EnToZhOptionListener itemOnOptionSelected = null;

        java.lang.String itemTestEnglish = null;

        com.sybenia.android.api.model.Test itemTest = null;

        EnToZhPlayListener itemSpeakClick = null;

        android.databinding.ObservableBoolean itemTipState = null;

        boolean itemTipStateValue = false;


        // Any of the three bits starts a pass; the nested 0x6 check limits tipState-only passes to
        // visibility. For example, 0x1 & 0x6 = 0, so the listeners and text are left as they were.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // Listener objects are created once and re-pointed at each item; they are only
                    // handed out here with a non-null item.
                    if (tipListener == null) {
                        tipListener = new EnToZhTipListener();
                    }
                    itemTipClick = tipListener.setItem(item);
                    if (optionListener == null) {
                        optionListener = new EnToZhOptionListener();
                    }
                    itemOnOptionSelected = optionListener.setItem(item);


                    // read item::test
                    itemTest = item.getTest();
                    if (playListener == null) {
                        playListener = new EnToZhPlayListener();
                    }
                    itemSpeakClick = playListener.setItem(item);
                }


                // With no item or no test, the English text and the answer options stay null.
                if (itemTest != null) {
                    // read item.test.english
                    itemTestEnglish = itemTest.english;
                    // read item.test.answer
                    itemTestAnswer = itemTest.answer;
                }
            }
            // read item.tipState
            itemTipState = (item != null) ? item.tipState : null;


            // observe item.tipState as local field 0
            updateRegistration(0, itemTipState);


            // With no tipState the value stays false, which hides the English text.
            if (itemTipState != null) {
                // read item.tipState.value
                itemTipStateValue = itemTipState.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemTipStateValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read item.tipState.value ? View.VISIBLE : View.GONE
            itemTipStateValueViewVISIBLEViewGONE = itemTipStateValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Text, options and handlers change only on item replacement (0x2) or full invalidation
        // (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            this.tipButton.setOnClickListener(itemTipClick);
            this.englishText.setText(itemTestEnglish);
            this.optionList.setOnOptionSelectedListener(itemOnOptionSelected);
            this.optionList.setOptions(itemTestAnswer);
            this.speakButton.setOnClickListener(itemSpeakClick);
        }
        // VISIBLE when tipState is true and GONE otherwise, applied on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.englishText.setVisibility(itemTipStateValueViewVISIBLEViewGONE);
        }
    }

    // Whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit remains.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // Assigns 0x4 outright, and because 0x4 is inside both masks, the following pass rewrites
        // every view.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}

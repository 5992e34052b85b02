/*
 * Connects the English-to-image quiz screen to a TestE2IViewMode. The constructor finds six views
 * and schedules a full pass. After that, setItem or a change to the item's tipState raises bits in
 * mDirtyFlags, and executeBindings later takes and clears those bits and refreshes only the
 * affected views. Tip, speak and option handlers are small listener objects that forward to the
 * current item; each is created on first use and reused for later items. The tipState field is
 * watched as local observed field 0, so its changes come back through onFieldChange and onChange.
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
import com.sybenia.android.ui.viewmode.TestE2IViewMode;
import com.sybenia.android.view.OptionGridView;

/**
 * Binds the English-to-image quiz layout to a TestE2IViewMode. Dirty bits: 0x1 means tipState
 * changed, 0x2 means the item was replaced, and 0x4 means full invalidation.
 */
public class EnToImgBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only play_area is located by id, into slot 5; mapBindings fills slots 0 to 4 from the
        // layout's own view tags.
        sViewsWithIds.put(R.id.play_area, 5);
    }
    public final LinearLayout container;
    public final Button tipButton;
    private final RelativeLayout headerLayout;
    private final TextView englishText;
    private final OptionGridView optionGrid;
    public final ImageButton speakButton;
    private EnToImgTipListener tipListener;
    private EnToImgPlayListener playListener;
    private EnToImgOptionListener optionListener;
    private TestE2IViewMode item;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x4
     * before any pass runs.
     */
    private long mDirtyFlags = -1;

    public EnToImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields, which matches the single tipState registration
        // at local field 0.
        super(bindingComponent, root, 1);
        // The six slots hold 0 header, 1 English text, 2 speak button, 3 option grid, 4 tip button
        // and 5 play_area container.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.container = (LinearLayout) bindings[5];
        this.tipButton = (Button) bindings[4];
        // The tag only served the lookup, so it is cleared; setRootTag below then records this
        // binding on the root view.
        this.tipButton.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.englishText = (TextView) bindings[1];
        this.englishText.setTag(null);
        this.optionGrid = (OptionGridView) bindings[3];
        this.optionGrid.setTag(null);
        this.speakButton = (ImageButton) bindings[2];
        this.speakButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EnToImgBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this layout's tag, so a view inflated from
        // another layout cannot be bound here.
        if (!"layout/fragment_en_to_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnToImgBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 marks tipState dirty with 0x1; any other id returns false and reports no
     * change.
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
     * The item is assigned before the lock is taken, and 0x2 is ORed in so bits already pending
     * survive until the next pass. A null item is allowed: the next pass clears the listeners,
     * text and options and hides the English text.
     */
    public void setItem(TestE2IViewMode Item) {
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
            // Only variable id 2 is accepted and cast to TestE2IViewMode, so an object of another
            // type throws ClassCastException; any other id returns false.
            case 2:
                setItem((TestE2IViewMode) variable);
                return true;
        }
        return false;
    }

    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is tipState, as registered in executeBindings, and it is the only
            // observed field.
            case 0:
                return onChange((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EnToImgTipListener itemTipClick = null;

        TestE2IViewMode item = this.item;

        EnToImgPlayListener itemSpeakClick = null;

        EnToImgOptionListener itemOnOptionSelected = null;

        int itemTipStateValueViewVISIBLEViewGONE = 0;

        java.lang.String itemTestEnglish = null;

        java.util.List<com.sybenia.android.api.model.Options> itemTestAnswer = null;

        com.sybenia.android.api.model.Test itemTest = null;

        android.databinding.ObservableBoolean itemTipState = null;

        boolean itemTipStateValue = false;


        // 0x7 covers every reason for a pass, while the inner 0x6 test skips listener and text
        // work when only tipState changed. For example, flags 0x1 give 0x1 & 0x6 = 0, so only the
        // visibility is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // setItem on a listener returns null for a null item, but this branch runs
                    // only with a non-null item, so each listener handed to a view holds a real
                    // item.
                    if (tipListener == null) {
                        tipListener = new EnToImgTipListener();
                    }
                    itemTipClick = tipListener.setItem(item);
                    if (playListener == null) {
                        playListener = new EnToImgPlayListener();
                    }
                    itemSpeakClick = playListener.setItem(item);
                    if (optionListener == null) {
                        optionListener = new EnToImgOptionListener();
                    }
                    itemOnOptionSelected = optionListener.setItem(item);


                    // read item::test
                    itemTest = item.getTest();
                }


                // itemTest stays null when item is null or getTest returns null, which leaves the
                // English text and the option list null.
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


            // A missing tipState counts as false, so the English text ends up GONE.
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
        // Listeners, text and options are pushed only when the item is replaced or everything is
        // invalidated, never when tipState changes alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tipButton.setOnClickListener(itemTipClick);
            this.englishText.setText(itemTestEnglish);
            this.optionGrid.setOnOptionSelectedListener(itemOnOptionSelected);
            this.optionGrid.setOptions(itemTestAnswer);
            this.speakButton.setOnClickListener(itemSpeakClick);
        }
        // Visibility is applied on every pass: VISIBLE when tipState is true, GONE otherwise.
        if ((dirtyFlags & 0x7L) != 0) {

            this.englishText.setVisibility(itemTipStateValueViewVISIBLEViewGONE);
        }
    }

    // Whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is still owed.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags with 0x4 instead of ORing. Both the 0x6 and 0x7 masks include 0x4, so
     * the next pass refreshes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}

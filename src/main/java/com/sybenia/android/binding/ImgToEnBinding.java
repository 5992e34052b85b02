/*
 * Binds the image-to-English quiz screen to a TestI2EViewMode. setItem sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings refreshes the tip button, word image and option list whenever
 * either bit is pending. No field is observed, so the views change only when the item is replaced
 * or everything is invalidated, not when data inside the item changes.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybenia.android.R;
import com.sybenia.android.ui.viewmode.TestI2EViewMode;
import com.sybenia.android.view.MyImageView;
import com.sybenia.android.view.OptionListView;

public class ImgToEnBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // play_area is found by id into slot 4; the other four slots come from view tags.
        sViewsWithIds.put(R.id.play_area, 4);
    }
    public final LinearLayout container;
    public final Button tipButton;
    private final RelativeLayout headerLayout;
    private final MyImageView wordImage;
    private final OptionListView optionList;
    private ImgToEnTipListener tipListener;
    private ImgToEnOptionListener optionListener;
    private TestI2EViewMode item;
    /**
     * The -1 start value is replaced with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ImgToEnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The five slots are 0 header, 1 word image, 2 option list, 3 tip button and 4 container.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.container = (LinearLayout) bindings[4];
        this.tipButton = (Button) bindings[3];
        this.tipButton.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.wordImage = (MyImageView) bindings[1];
        this.wordImage.setTag(null);
        this.optionList = (OptionListView) bindings[2];
        this.optionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ImgToEnBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's exact tag by throwing a RuntimeException.
        if (!"layout/fragment_img_to_en_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImgToEnBinding(bindingComponent, view);
    }

    /**
     * Any item change rebinds every view, because executeBindings() uses a single mask.
     */
    public void setItem(TestI2EViewMode Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    // Sets a binding variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 4 is handled, cast to TestI2EViewMode; other ids return false.
            case 4:
                setItem((TestI2EViewMode) variable);
                return true;
        }
        return false;
    }

    // No observed fields in this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps a change made during the pass for a
        // later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String itemTestTestTitle = null;

        ImgToEnOptionListener itemOnOptionSelected = null;

        ImgToEnTipListener itemTipClick = null;

        java.util.List<com.sybenia.android.api.model.Options> itemTestAnswer = null;

        TestI2EViewMode item = this.item;

        com.sybenia.android.api.model.Test itemTest = null;


        // Both bits select the same full refresh. For example, setItem alone leaves 0x1, and 0x1 &
        // 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, both listeners and all data stay null, so the views are cleared.
            if (item != null) {
                if (tipListener == null) {
                    tipListener = new ImgToEnTipListener();
                }
                itemTipClick = tipListener.setItem(item);


                // read item::test
                itemTest = item.getTest();
                if (optionListener == null) {
                    optionListener = new ImgToEnOptionListener();
                }
                itemOnOptionSelected = optionListener.setItem(item);
            }


            // A null test leaves the answer list and testTitle null.
            if (itemTest != null) {
                // read item.test.answer
                itemTestAnswer = itemTest.answer;
                // read item.test.testTitle
                itemTestTestTitle = itemTest.testTitle;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tipButton.setOnClickListener(itemTipClick);
            // The test's testTitle string is passed to WordsLearnViewMode.loadImage, and null is
            // passed when the item or test is absent.
            com.sybenia.android.ui.viewmode.WordsLearnViewMode.loadImage(this.wordImage, itemTestTestTitle);
            this.optionList.setOptions(itemTestAnswer);
            this.optionList.setOnOptionSelectedListener(itemOnOptionSelected);
        }
    }

    // Whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flags to 0x2 instead of ORing, which is enough because any bit in 0x3 triggers a
     * full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}

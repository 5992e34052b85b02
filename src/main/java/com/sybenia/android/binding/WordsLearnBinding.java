/*
 * Binds the word-study screen to a WordsLearnViewMode. setItem marks bit 0x1 and invalidateAll
 * marks 0x2. Each pass reads the item's Words once and pushes the English and Chinese text,
 * explanation, phonetic text, image and examples into thirteen views. Sections with empty data are
 * hidden in groups: the explanation bar, title and text together, the image header and image
 * together, and the example divider and title together. Clicks on the play area and on examples
 * reach the item through two reused listener objects. Nothing is observed, so edits to Words show
 * only after setItem or invalidateAll.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybenia.android.ui.viewmode.WordsLearnViewMode;
import com.sybenia.android.view.ExampleListView;
import com.sybenia.android.view.MyImageView;
import com.sybenia.android.view.PhonogramView;

public class WordsLearnBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * No view is found by id; mapBindings fills all thirteen slots from view tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    private final TextView englishText;
    private final android.view.View explainBar;
    private final TextView explainTitle;
    private final TextView explainText;
    private final TextView chineseText;
    private final LinearLayout playArea;
    private final PhonogramView phonogramView;
    private final android.view.View imageHeader;
    private final MyImageView wordImage;
    private final android.view.View examplesDivider;
    private final TextView examplesTitle;
    private final ExampleListView exampleList;
    private WordsLearnPlayListener playListener;
    private WordsLearnExampleListener exampleListener;
    private WordsLearnViewMode item;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public WordsLearnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slot 0 is the ScrollView root; slots 1 to 12 are the child views assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        this.englishText = (TextView) bindings[1];
        this.englishText.setTag(null);
        this.explainBar = (android.view.View) bindings[10];
        this.explainBar.setTag(null);
        this.explainTitle = (TextView) bindings[11];
        this.explainTitle.setTag(null);
        this.explainText = (TextView) bindings[12];
        this.explainText.setTag(null);
        this.chineseText = (TextView) bindings[2];
        this.chineseText.setTag(null);
        this.playArea = (LinearLayout) bindings[3];
        this.playArea.setTag(null);
        this.phonogramView = (PhonogramView) bindings[4];
        this.phonogramView.setTag(null);
        this.imageHeader = (android.view.View) bindings[5];
        this.imageHeader.setTag(null);
        this.wordImage = (MyImageView) bindings[6];
        this.wordImage.setTag(null);
        this.examplesDivider = (android.view.View) bindings[7];
        this.examplesDivider.setTag(null);
        this.examplesTitle = (TextView) bindings[8];
        this.examplesTitle.setTag(null);
        this.exampleList = (ExampleListView) bindings[9];
        this.exampleList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static WordsLearnBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's exact tag.
        if (!"layout/fragment_words_learn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WordsLearnBinding(bindingComponent, view);
    }

    /**
     * Any item change rebinds all thirteen views, since executeBindings() checks one mask.
     */
    public void setItem(WordsLearnViewMode Item) {
        // The item is assigned before the lock is taken, and the ORed bit keeps any earlier
        // pending bit.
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
            // Only variable id 5 is taken, cast to WordsLearnViewMode; every other id returns
            // false.
            case 5:
                setItem((WordsLearnViewMode) variable);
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
        // The flags are taken and zeroed atomically, so an update during the pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.util.List<com.sybenia.android.api.model.Example> itemWordsWordUses = null;

        com.sybenia.android.api.model.Words itemWords = null;

        java.lang.String itemWordsWordExplain = null;

        WordsLearnPlayListener itemPlayClick = null;

        java.lang.String itemWordsPhonogram = null;

        int itemWordsWordUsesIBooleanTRUEViewGONEViewVISIBLE = 0;

        java.lang.String itemWordsChinese = null;

        java.lang.String itemWordsImage = null;

        int itemWordsWordExplainIBooleanTRUEViewGONEViewVISIBLE = 0;

        WordsLearnViewMode item = this.item;

        boolean ibooleantrueItemWordsWordExplain = false;

        WordsLearnExampleListener itemExampleItemClick = null;

        java.lang.String itemWordsEnglish = null;

        boolean ibooleantrueItemWordsWordUses = false;

        int itemWordsImageIBooleanTRUEViewGONEViewVISIBLE = 0;

        boolean ibooleantrueItemWordsImage = false;


        // Either bit leads to the same full refresh of all thirteen views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both listeners null and Words null, so the play area and example
            // list lose their click handlers.
            if (item != null) {
                if (playListener == null) {
                    playListener = new WordsLearnPlayListener();
                }
                itemPlayClick = playListener.setItem(item);


                // read item::words
                itemWords = item.getWords();
                if (exampleListener == null) {
                    exampleListener = new WordsLearnExampleListener();
                }
                itemExampleItemClick = exampleListener.setItem(item);
            }


            // A null Words leaves every string null. TextUtils.isEmpty treats null and the empty
            // string alike, so the explanation and image sections then go GONE.
            if (itemWords != null) {
                // read item.words.wordExplain
                itemWordsWordExplain = itemWords.wordExplain;
                // read item.words.chinese
                itemWordsChinese = itemWords.chinese;
                // read item.words.phonogram
                itemWordsPhonogram = itemWords.phonogram;
                // read item.words.english
                itemWordsEnglish = itemWords.english;
                // read item.words.wordUses
                itemWordsWordUses = itemWords.wordUses;
                // read item.words.image
                itemWordsImage = itemWords.image;
            }


            // read !TextUtils.isEmpty(item.words.wordExplain)
            ibooleantrueItemWordsWordExplain = !android.text.TextUtils.isEmpty(itemWordsWordExplain);
            // read !CollectionUtils.isEmpty(item.words.wordUses)
            ibooleantrueItemWordsWordUses = !com.sybenia.android.util.CollectionUtils.isEmpty(itemWordsWordUses);
            // read !TextUtils.isEmpty(item.words.image)
            ibooleantrueItemWordsImage = !android.text.TextUtils.isEmpty(itemWordsImage);
            if ((dirtyFlags & 0x3L) != 0) {
                if (ibooleantrueItemWordsWordExplain) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ibooleantrueItemWordsWordUses) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ibooleantrueItemWordsImage) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read !TextUtils.isEmpty(item.words.wordExplain) ? View.VISIBLE : View.GONE
            itemWordsWordExplainIBooleanTRUEViewGONEViewVISIBLE = ibooleantrueItemWordsWordExplain ? android.view.View.VISIBLE : android.view.View.GONE;
            // read !CollectionUtils.isEmpty(item.words.wordUses) ? View.VISIBLE : View.GONE
            itemWordsWordUsesIBooleanTRUEViewGONEViewVISIBLE = ibooleantrueItemWordsWordUses ? android.view.View.VISIBLE : android.view.View.GONE;
            // read !TextUtils.isEmpty(item.words.image) ? View.VISIBLE : View.GONE
            itemWordsImageIBooleanTRUEViewGONEViewVISIBLE = ibooleantrueItemWordsImage ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: an empty wordExplain with a non-empty image makes the explanation bar, title
        // and text GONE, while the image header and image stay VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.englishText.setText(itemWordsEnglish);
            this.explainBar.setVisibility(itemWordsWordExplainIBooleanTRUEViewGONEViewVISIBLE);
            this.explainTitle.setVisibility(itemWordsWordExplainIBooleanTRUEViewGONEViewVISIBLE);
            this.explainText.setVisibility(itemWordsWordExplainIBooleanTRUEViewGONEViewVISIBLE);
            this.explainText.setText(itemWordsWordExplain);
            this.chineseText.setText(itemWordsChinese);
            this.playArea.setOnClickListener(itemPlayClick);
            this.phonogramView.setPhonogramText(itemWordsPhonogram);
            this.imageHeader.setVisibility(itemWordsImageIBooleanTRUEViewGONEViewVISIBLE);
            // loadImage is called even when the image string is null or empty; the visibility set
            // on the next line hides the view in that case.
            com.sybenia.android.ui.viewmode.WordsLearnViewMode.loadImage(this.wordImage, itemWordsImage);
            this.wordImage.setVisibility(itemWordsImageIBooleanTRUEViewGONEViewVISIBLE);
            // The divider and title follow CollectionUtils.isEmpty on wordUses, while showExamples
            // on the next lines still receives the list as it is.
            this.examplesDivider.setVisibility(itemWordsWordUsesIBooleanTRUEViewGONEViewVISIBLE);
            this.examplesTitle.setVisibility(itemWordsWordUsesIBooleanTRUEViewGONEViewVISIBLE);
            com.sybenia.android.ui.viewmode.WordsLearnViewMode.showExamples(this.exampleList, itemWordsWordUses);
            this.exampleList.setOnItemClickListener(itemExampleItemClick);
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
     * Assigns 0x2 outright, which the 0x3 mask covers, so the next pass rewrites every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}

/*
 * Fills a book grid cell from a Book: the bookImage string goes to WordsLearnViewMode.loadImage
 * for the rounded image view, and bookName goes into the text view. setBook() stores the book,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll() sets 0x2. executeBindings() takes
 * and clears the flags and, if either bit was set, reads the current book and updates both views.
 * No id map is supplied, so the two child views reach slots 1 and 2 through mapBindings and have
 * their tags cleared afterwards.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.ui.viewmode.WordsLearnViewMode;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecyclerBookGridItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RoundedImageView bookImage;
    private final FrameLayout rootLayout;
    private final TextView bookName;
    // variables
    private com.sybenia.android.api.model.Book book;

    public RecyclerBookGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bookImage = (RoundedImageView) bindings[1];
        this.bookImage.setTag(null);
        this.bookName = (TextView) bindings[2];
        this.bookName.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static RecyclerBookGridItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_book_grid_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RecyclerBookGridItemBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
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
            // Variable id 1 is the only one accepted; any other id returns false and leaves the
            // book unchanged.
            case 1 :
                setBook((Book) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBook(Book Book) {
        this.book = Book;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll(); both bits fall under the 0x3 mask in
            // executeBindings().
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
        java.lang.String java_lang_StringBookBookImage = null;
        java.lang.String bookBookName = null;
        // Read once after the flags are cleared, so the pass uses one book throughout; a setBook()
        // during the pass re-marks 0x1 and triggers another pass.
        com.sybenia.android.api.model.Book book = this.book;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null book sends null to loadImage and sets the name text to null.
                if (book != null) {
                    // read book.bookImage
                    java_lang_StringBookBookImage = book.bookImage;
                    // read book.bookName
                    bookBookName = book.bookName;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            WordsLearnViewMode.loadImage(this.bookImage, java_lang_StringBookBookImage);
            this.bookName.setText(bookBookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

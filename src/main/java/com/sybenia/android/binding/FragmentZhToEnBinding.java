/*
 * Connects a TestZ2EViewMode presenter to a question screen. The presenter's Test supplies the
 * title text and the answer options, option taps go to presenter.onOptionClick, and tip-button
 * clicks go to presenter.openWordDetail. setPresenter() stores the presenter, sets dirty bit 0x1
 * and requests a rebind. executeBindings() later takes and clears the flags, reads the presenter
 * once and pushes the values into the three bound views. The two listener objects are created on
 * first use and reused across passes, and each pass only re-points them at the current presenter.
 */
package com.sybenia.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Options;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.ui.viewmode.TestZ2EViewMode;
import com.sybenia.android.view.OptionListView;

import java.util.List;

/**
 * Binds a presenter to the zh-to-en question screen: the title, the answer options, option
 * selection and the hint button.
 */
public class FragmentZhToEnBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the bindings array is R.id.header_layout. The constructor assigns that slot to
        // headerLayout, while rootLayout takes slot 0, the root.
        sViewsWithIds.put(R.id.header_layout, 4);
    }
    // views
    public final Button tipButton;
    public final LinearLayout headerLayout;
    private final OptionListView optionList;
    private final TextView titleText;
    private final RelativeLayout rootLayout;
    // variables
    private TestZ2EViewMode presenter;
    // listeners
    private TestClickListener clickListener;
    private OptionSelectListener optionListener;

    public FragmentZhToEnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // tipButton, optionList and titleText have no entry in sViewsWithIds yet fill slots 3, 2
        // and 1; their tags are cleared with setTag(null) after mapBindings has placed them.
        this.tipButton = (Button) bindings[3];
        this.tipButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.optionList = (OptionListView) bindings[2];
        this.optionList.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentZhToEnBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_zh_to_en_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentZhToEnBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale. It falls inside the 0x3 mask tested in executeBindings(), so
                // the next pass rebinds every view.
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
            // 8 is the only variable id accepted; the value must be a TestZ2EViewMode or null, or
            // the cast throws ClassCastException.
            case 8 :
                setPresenter((TestZ2EViewMode) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(TestZ2EViewMode Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // ORs in 0x1 instead of assigning, so a pending invalidate-all bit 0x2 is kept.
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
        java.lang.String presenterTestTestTitle = null;
        Test presenterTest = null;
        List<Options> presenterTestAnswer = null;
        TestClickListener presenterClickListener = null;
        // The presenter field is read after the flags are cleared, so a setPresenter() call racing
        // with this pass sets 0x1 again and schedules another pass.
        com.sybenia.android.ui.viewmode.TestZ2EViewMode presenter = this.presenter;
        com.sybenia.android.binding.OptionSelectListener presenterOptionListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null presenter leaves every local at null, so the tip button and option list
                // lose their listeners and the options and title are set to null.
                if (presenter != null) {
                    // read presenter::onOptionClick
                    presenterOptionListener = (((optionListener == null) ? (optionListener = new OptionSelectListener()) : optionListener).setPresenter(presenter));
                    // read com.sybenia.android.api.model.Test
                    presenterTest = (presenter.getTest());
                    // read presenter::openWordDetail
                    presenterClickListener = (((clickListener == null) ? (clickListener = new TestClickListener()) : clickListener).setPresenter(presenter));
                }


                // If presenter.getTest() returns null, the title and answers stay null, just as
                // with no presenter.
                if (presenterTest != null) {
                    // read com.sybenia.android.api.model.Test.testTitle
                    presenterTestTestTitle = presenterTest.testTitle;
                    // read com.sybenia.android.api.model.Test.answer
                    presenterTestAnswer = presenterTest.answer;
                }
        }
        // Example: after construction the flags are 0x2, and setPresenter(p) makes them 0x3. This
        // pass reads 0x3 and resets the field to 0; since 0x3 & 0x3 is nonzero, it sets all four
        // view properties.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tipButton.setOnClickListener(presenterClickListener);
            this.optionList.setOnOptionSelectedListener(presenterOptionListener);
            this.optionList.setOptions(presenterTestAnswer);
            this.titleText.setText(presenterTestTestTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

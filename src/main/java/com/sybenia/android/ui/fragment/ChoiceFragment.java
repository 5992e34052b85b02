/*
 * Hosts one test question driven by TestZ2EViewMode. The view is bound in onViewCreated, where the
 * presenter is also built from the Test parcelled under "arg_data". onStart and onStop are then
 * forwarded to that presenter.
 */
package com.sybenia.android.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.ui.page.BasePageFragment;
import com.sybenia.android.ui.viewmode.TestZ2EViewMode;

public class ChoiceFragment extends BasePageFragment {

    private TestZ2EViewMode presenter;

    private Test getData(){
        // Returns null when no arguments were set, and the presenter then receives null.
        return getArguments() != null ? (Test) getArguments().getParcelable("arg_data") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.bind(view);
        // The presenter is created here, before onStart can run, so it is non-null in onStart and
        // onStop.
        presenter = new TestZ2EViewMode(getActivity(), getData());
        binding.setVariable(8, presenter);
        // Applies the binding now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

}

/*
 * Hosts one test question driven by TestI2EViewMode. The layout is bound in onViewCreated, where
 * the presenter is also built from the Test parcelled under "arg_data". onStart and onStop are
 * forwarded to that presenter.
 */
package com.sybenia.android.ui.fragment;

import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.ui.page.BasePageFragment;
import com.sybenia.android.ui.viewmode.TestI2EViewMode;

public class ListenFragment extends BasePageFragment {

    private TestI2EViewMode presenter;

    private Test getData(){
        // Null when the fragment has no arguments, and the presenter is then built with null.
        return getArguments() != null ? (Test) getArguments().getParcelable("arg_data") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_listen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.bind(view);

        // Created in onViewCreated, which runs before onStart, so the lifecycle forwards below
        // never see a null presenter.
        presenter = new TestI2EViewMode(getActivity(), getData());
        binding.setVariable(4, presenter);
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

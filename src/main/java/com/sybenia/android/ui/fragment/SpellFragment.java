/*
 * Hosts one test question driven by TestE2ZViewMode. The view is bound in onViewCreated, and the
 * presenter is built from the "arg_data" Test in onActivityCreated and set on the binding. It
 * plays the title on start, stops the player on stop and is reset when the view is destroyed.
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
import com.sybenia.android.ui.viewmode.TestE2ZViewMode;

public class SpellFragment extends BasePageFragment {

    private TestE2ZViewMode presenter;
    /**
     * Kept as a field because the binding is created in onViewCreated but first used in
     * onActivityCreated.
     */
    private ViewDataBinding binding;

    private Test getData(){
        return getArguments() != null ? (Test) getArguments().getParcelable("arg_data") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_reset, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built after the binding exists and before onStart, which calls playTitle on it.
        presenter = new TestE2ZViewMode(getActivity(), getData());
        binding.setVariable(3, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.playTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stopPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.reset();
    }
}

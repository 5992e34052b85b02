/*
 * Collects and confirms a password for the phone and code passed in the arguments, in one of two
 * modes chosen by "arg_type". The host activity must implement PasswordConfirmListener, and
 * ConfirmClickListener reads the binding and forwards the result to it.
 */
package com.sybenia.android.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.binding.FragmentRegisterDoneBinding;
import com.sybenia.android.ui.page.BasePageFragment;

public class PasswordFragment extends BasePageFragment {

    /**
     * Set in onAttach from the host activity.
     */
    PasswordConfirmListener listener;
    FragmentRegisterDoneBinding binding;

    final String getPhone() {
        return getArguments() != null ? getArguments().getString("arg_phone") : null;
    }

    final String getCode() {
        return getArguments() != null ? getArguments().getString("arg_code") : null;
    }

    private int getType() {
        // Missing arguments give type 0, the layout with the agreement text.
        return getArguments() != null ? getArguments().getInt("arg_type") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_done, container, false);
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // post defers the focus request until the input is attached, where requestFocus can
            // take effect.
            binding.nameInput.post(new FocusInputRunnable(this));
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (PasswordConfirmListener)activity;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the required interface, so a wrong host fails at
            // attach time.
            throw new ClassCastException("The host activity must implements OnPasswordConfirmListener ");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.doneButton.setOnClickListener(new ConfirmClickListener(this));

        // Type 0 shows the agreement text, whose tap opens a web page, and labels the button for
        // registering. Type 1 hides that text and labels the button for changing the password. Any
        // other type leaves the layout defaults.
        if (getType() == 0) {
            binding.messageText.setVisibility(View.VISIBLE);

            binding.messageText.setText(Html.fromHtml("我已阅读并同意<a href=\"#\"><font color=\"#33C6DE\">学习宝用户协议</font></a>"));
            binding.messageText.setOnClickListener(new TermsClickListener(this));

            binding.doneButton.setText(R.string.action_confirm_register);
        } else if (getType() == 1) {
            binding.messageText.setVisibility(View.GONE);

            binding.doneButton.setText(R.string.action_confirm_change_password);

        }
    }
}

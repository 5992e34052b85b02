/*
 * Opens WebActivity on a fixed page under the app's resource base URL when the agreement text of
 * PasswordFragment is tapped.
 */
package com.sybenia.android.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sybenia.android.App;
import com.sybenia.android.ui.WebActivity;

class TermsClickListener implements View.OnClickListener {
    final PasswordFragment fragment;

    TermsClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        // The address is the base URL from App with a fixed relative path appended, so it follows
        // whatever base the app holds.
        intent.putExtra("extra_url", App.getInstance().getResourceBaseUrl() + "web/about.do");
        fragment.startActivity(intent);
    }
}

/*
 * Shows the about page inside the BasePageActivity frame, sets its title and puts a click listener
 * on the about row. openFeedback starts FeedbackActivity.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.ui.page.BasePageActivity;

public class AboutActivity extends BasePageActivity {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_about, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);
        getTitleBar().setTitle("关于学语通");

        // The row is looked up in the content container, which exists only once onContentCreated
        // runs. AboutClickListener is given a reference to this activity.
        getContentContainer()
                .findViewById(R.id.llt_app_about)
                .setOnClickListener(new AboutClickListener(this));
    }

    /**
     * 打开反馈界面
     */
    final void openFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

}

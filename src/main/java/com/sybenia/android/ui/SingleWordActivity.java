/*
 * Shows one Words item passed as "extra_data" in a LearnWordsFragment, under a tinted status bar.
 * Every finish, including the back arrow handled by SingleWordBackListener, returns RESULT_OK with
 * an exit animation.
 */
package com.sybenia.android.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.fragment.LearnWordsFragment;
import com.sybenia.android.ui.page.BaseActivity;

/**
 * 单单一个页面展示 喜欢的单词
 *
 */
public class SingleWordActivity extends BaseActivity {

    @Override
    public void finish() {
        // The result is set before super.finish(), so callers always receive RESULT_OK however the
        // screen closes.
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.in_from_none, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singleword_collect);
        tintManager.setTranslucentStatus(true);
        tintManager.setTintColor(Color.parseColor("#FEFEFE"));
        tintManager.setTintEnabled(true,this);
        // Without the extra no fragment is added and the container stays empty.
        if (getIntent().hasExtra("extra_data")) {
            Words data = getIntent().getParcelableExtra("extra_data");
            Bundle arguments = new Bundle();
            arguments.putParcelable("arg_data", data);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_word_container, Fragment.instantiate(this, LearnWordsFragment.class.getName(), arguments))
                    .commit();
        }
        findViewById(R.id.imageview_back).setOnClickListener(new SingleWordBackListener(this));
    }


}

package com.sybenia.android.ui.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sybenia.android.util.AppPrefs;

/**
 * Base of every screen. The fields are public because listener classes in other packages read
 * them on the activity.
 */
public abstract class BaseActivity extends FragmentActivity {
    public AppPrefs preferences;
    public StatusBarHelper tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPrefs.getInstance();
        tintManager = new StatusBarHelper(this);
    }
}

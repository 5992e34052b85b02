/*
 * Shows three switches for learning preferences: sound, reminders and auto-next. It loads their
 * states from preferences when the page opens and routes every change to one shared listener.
 */
package com.sybenia.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sybenia.android.R;
import com.sybenia.android.ui.page.BasePageActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class LearnSettingActivity extends BasePageActivity {
    private SwitchButton soundSwitch;
    private SwitchButton remindSwitch;
    private SwitchButton autoNextSwitch;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_learn_setting, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        getTitleBar().setTitle("学习设置");
        // Binding must come before loading, because loadSwitchStates uses the switch fields set
        // here.
        bindSwitches(getContentContainer());
        loadSwitchStates();
    }

    /**
     * One instance serves all three switches; onCheckedChanged receives the switch that changed,
     * so the listener can tell them apart.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new LearnSettingCheckListener(this);

    private void bindSwitches(View container) {
        soundSwitch = (SwitchButton) container.findViewById(R.id.switch_sound);
        soundSwitch.setOnCheckedChangeListener(checkedListener);

        remindSwitch = (SwitchButton) container.findViewById(R.id.switch_reminde);
        remindSwitch.setOnCheckedChangeListener(checkedListener);

        autoNextSwitch = (SwitchButton) container.findViewById(R.id.switch_auto_next);
        autoNextSwitch.setOnCheckedChangeListener(checkedListener);
    }

    private void loadSwitchStates() {
        // The NoEvent setters show the stored values without passing them to the listener, so
        // opening the page does not write them back.
        soundSwitch.setCheckedImmediatelyNoEvent(preferences.isVoiceEnabled());
        remindSwitch.setCheckedImmediatelyNoEvent(preferences.isNotifyEnabled());
        autoNextSwitch.setCheckedImmediatelyNoEvent(preferences.isAutoUpdateEnabled());
    }
}

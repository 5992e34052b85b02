/*
 * Writes each learn-setting switch to the activity's preferences as soon as it is toggled. The
 * setting is chosen by the switch's view id.
 */
package com.sybenia.android.ui;

import android.widget.CompoundButton;

import com.sybenia.android.R;
import com.xiaomi.mipush.sdk.MiPushClient;

class LearnSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LearnSettingActivity activity;

    LearnSettingCheckListener(LearnSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch with any other id matches no case and changes nothing.
        switch (buttonView.getId()) {
            case R.id.switch_sound:
                activity.preferences.setVoiceEnabled(isChecked);
                break;
            // Besides saving the flag, the reminder switch registers or unregisters the
            // application with MiPushClient, so push registration follows the stored setting.
            case R.id.switch_reminde:
                activity.preferences.setNotifyEnabled(isChecked);
                if (isChecked) {
                    MiPushClient.registerPush(activity.getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                } else {
                    MiPushClient.unregisterPush(activity.getApplicationContext());
                }
                break;
            case R.id.switch_auto_next:
                activity.preferences.setAutoUpdateEnabled(isChecked);
                break;
        }
    }
}

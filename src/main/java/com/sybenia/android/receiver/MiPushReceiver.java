/*
 * Receives Mi Push callbacks for command results, pass-through messages and notifications, and
 * copies what they carry into instance fields. Command callbacks read up to two command arguments
 * null-safely and act only when the result code is 0. A successful register is the one value
 * persisted, through AppPrefs.saveMiPushId. The three message callbacks share one rule: a
 * non-empty topic is recorded in preference to a non-empty alias. Only a clicked notification has
 * an effect beyond these fields, and it opens WordsReviewActivity.
 */
package com.sybenia.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybenia.android.ui.WordsReviewActivity;
import com.sybenia.android.util.AppPrefs;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import timber.log.Timber;

public class MiPushReceiver extends PushMessageReceiver {

    /**
     * Latest values seen by the callbacks below. Each callback overwrites the matching field, and
     * mRegId is the one also written to AppPrefs.
     */
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmdMessage) {
        Timber.d("onReceiveRegisterResult: %s", cmdMessage.toString());
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // A null or short argument list yields null here rather than throwing, so a register
        // command with no arguments passes null to saveMiPushId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mRegId = cmdArg1;
                AppPrefs.getInstance().saveMiPushId(mRegId);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        Timber.d("onCommandResult: %s", commandMessage.toString());
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Handled the same way as in onReceiveRegisterResult, so a registration id reported
        // through either callback is saved.
        if ("register".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mRegId = cmdArg1;
                AppPrefs.getInstance().saveMiPushId(mRegId);
            }
        } else if ("set-alias".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (commandMessage.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // Topic wins over alias. When both are set, only mTopic changes, and when neither is set
        // only mMessage does.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Intent intent = new Intent(context, WordsReviewActivity.class);
        intent.putExtra("extra_force_login", true);
        // The receiver's Context is not an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }
}

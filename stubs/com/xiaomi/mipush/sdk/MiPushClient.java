/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (not on Maven Central). There is no
 * push service here: registerPush answers at once with a successful "register" result, sent as the
 * broadcast PushMessageReceiver.ACTION_RECEIVE_MESSAGE to this app's own receivers, so the app's
 * PushMessageReceiver subclass (declared in the manifest for that action) gets onReceiveRegisterResult
 * and onCommandResult.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    /**
     * The result carries resultCode 0 and one argument, the regId, which is the same for this app id
     * every time.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes(("mipush:" + appId + ":" + context.getPackageName()).getBytes()).toString();
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId));
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /** Nothing comes back for it. */
    public static void unregisterPush(Context context) {
    }
}

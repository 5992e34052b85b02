/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.UserInfo (not on Maven Central).
 * getUserInfo answers at once with the profile keys QqUserInfoListener reads.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** onComplete gets nickname and figureurl_qq_2 (no picture here, so empty). */
    public void getUserInfo(IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("nickname", "QQ用户");
            response.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }
}

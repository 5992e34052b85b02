/*
 * Stand-in for the WeChat SDK's IWXAPI implementation (not on Maven Central). There is no WeChat app
 * here, so it answers at once:
 * - sendReq of a SendAuth.Req starts the app's entry activity <package>.wxapi.WXEntryActivity, the way
 *   WeChat does, with a successful sign-in answer (errCode 0, a fresh code, the request's state and
 *   transaction, and an openId that is the same for this app id every time) in the intent's extras;
 * - handleIntent(intent, handler) reads that answer back and hands it to handler.onResp as a
 *   SendAuth.Resp;
 * - a share (SendMessageToWX.Req) just succeeds: sendReq returns true.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

class WXApiImpl implements IWXAPI {
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_OPEN_ID = "_wxapi_baseresp_openId";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private final Context context;
    private final String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH);
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.putExtra(EXTRA_OPEN_ID, "o" + UUID.nameUUIDFromBytes(("wx:" + appId).getBytes()).toString().replace("-", ""));
            intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.openId = intent.getStringExtra(EXTRA_OPEN_ID);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}

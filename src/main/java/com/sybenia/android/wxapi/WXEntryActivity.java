package com.sybenia.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sybenia.android.App;
import com.sybenia.android.bean.Placeholder;
import com.sybenia.android.bean.TextEntry;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * WeChat's answer to a sign-in comes here. A granted sign-in is posted as a TextEntry, which
 * LoginActivity binds (name the openId, label the code); anything else as a Placeholder.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            TextEntry entry = new TextEntry();
            entry.name = resp.openId;
            entry.label = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(entry);
        } else {
            EventBus.getDefault().post(new Placeholder());
        }
        finish();
    }
}

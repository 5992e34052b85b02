/*
 * Settings screen for clearing the cache, checking for updates, opening the about, password and
 * learning-settings screens, and sharing the app to QQ, Qzone or WeChat. The click listeners built
 * in bindClickListeners each receive this activity. shareApp picks a channel by number and shows a
 * progress dialog, which onStop dismisses. QQ and Qzone results come back through onActivityResult
 * to the shared qqListener, and a successful password change also closes this screen with
 * RESULT_OK.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.StorageUtils;
import com.sybenia.android.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;

public class AppSettingActivity extends BasePageActivity {

    /**
     * One listener instance serves both share calls and the Tencent.onActivityResultData callback,
     * so results reach the same listener that started the share.
     */
    private final IUiListener qqListener = new ShareListener(this);
    private ProgressDialog progressDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_setting, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        getTitleBar().setTitle("设置");

        // Built once here and reused for every share. It is shown in shareApp and dismissed in
        // onStop.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("分享中…");

        bindClickListeners(getContentContainer());
    }

    private void bindClickListeners(View root) {
        // Each view gets its own listener object constructed with this activity. Which of the
        // methods below runs on a click is up to those listener classes.
        root.findViewById(R.id.card_share_mbmk).setOnClickListener(new AppSettingClickListener(this));
        root.findViewById(R.id.card_share_check_update).setOnClickListener(new AppSettingPasswordClickListener(this));
        root.findViewById(R.id.card_share_about_us).setOnClickListener(new AppSettingUpdateClickListener(this));
        root.findViewById(R.id.card_share_exit_account).setOnClickListener(new AppSettingAboutClickListener(this));
        root.findViewById(R.id.card_share_wx).setOnClickListener(new AppSettingClearCacheClickListener(this));
        root.findViewById(R.id.ll_share_mbmk).setOnClickListener(new AppSettingTimelineShareClickListener(this));
        root.findViewById(R.id.ll_share_check_update).setOnClickListener(new AppSettingWeChatShareClickListener(this));
        root.findViewById(R.id.ll_share_about_us).setOnClickListener(new AppSettingQqShareClickListener(this));
        root.findViewById(R.id.ll_share_exit_account).setOnClickListener(new AppSettingQzoneShareClickListener(this));
    }

    final void clearCache() {
        // listFiles returns null when the directory is missing or unreadable, hence the check.
        // Only top-level entries are deleted, and File.delete returns false for a non-empty
        // directory, so such folders stay.
        File[] files = StorageUtils.getCacheDirectory(this).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        ToastUtils.showToastWithIcon(getApplicationContext(), R.mipmap.ic_toast_error, "已清空缓存");
    }

    final void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    final void checkUpdate() {
        // Asks the Umeng update agent for an immediate check.
        UmengUpdateAgent.forceUpdate(this);
    }

    /**
     * 打开修改密码Activity
     */
    final void openModifyPassword() {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        // Request code 1 is matched in onActivityResult, which closes this screen after a
        // successful change.
        startActivityForResult(intent, 1);

    }

    /**
     * 学习设置
     */
    final void openLearnSettings() {
        Intent intent = new Intent(this, LearnSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 分享应用
     */
    void shareApp(int where) {
        progressDialog.show();
        // where selects the channel: 3 is QQ and 4 is Qzone, while 0 and 1 both go to WeChat and
        // are passed on to choose the scene.
        switch (where) {
            case 3:
                Bundle params = new Bundle();
                params.putString("targetUrl", "http://www.shareapp.example/");
                params.putString("title", "外贸行业英语APP");
                params.putString("imageUrl", App.getInstance().getResourceBaseUrl() + "uploadFile/files/share/icon.jpg");
                params.putString("summary", "我向大家推荐《外贸行业英语APP》快来选择你的行业吧！");
                params.putInt("req_type", 1);
                App.getInstance()
                        .getTencent()
                        .shareToQQ(this, params, qqListener);
                break;
            case 4:
                Bundle p2 = new Bundle();
                p2.putString("targetUrl", "http://www.shareapp.example/");
                p2.putString("title", "外贸行业英语APP");
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(App.getInstance().getResourceBaseUrl() + "uploadFile/files/share/icon.jpg");
                // Qzone takes its images as a string list under the imageUrl key, whereas the QQ
                // share above uses a single string.
                p2.putStringArrayList("imageUrl", imageUrls);
                p2.putString("summary", "我向大家推荐《外贸行业英语APP》快来选择你的行业吧！");
                p2.putInt("req_type", 0);
                App.getInstance()
                        .getTencent()
                        .shareToQzone(this, p2, qqListener);
                break;
            case 0:
            case 1:
                sendWebpageToWeChat(where, "http://www.shareapp.example/",
                        "外贸行业英语APP",
                        "我向大家推荐《外贸行业英语APP》快来选择你的行业吧！",
                        App.getInstance().getResourceBaseUrl() + "uploadFile/files/share/icon.jpg");
                break;
        }
    }

    /**
     * 分享网页到微信
     */
    private void sendWebpageToWeChat(int where, String url, String title, String description, String thumbUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObject;
        msg.title = title;
        msg.description = description;

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // The icon is scaled to 72 by 72 pixels without filtering before it is attached as the
        // message thumbnail.
        thumb = Bitmap.createScaledBitmap(thumb, 72, 72, false);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // 0 posts to the WeChat timeline and 1 to a chat session. Any other value leaves scene at
        // its default.
        switch (where) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }

        req.message = msg;
        // The current time in milliseconds tags the request so that a response can be matched to
        // it.
        req.transaction = String.valueOf(System.currentTimeMillis());

        App.getInstance().getWxApi().sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands QQ and Qzone share results to qqListener. It runs for every request code, before
        // the password check below.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Passes the success on to whoever started this screen before closing it.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving for the share app stops this activity, so the progress dialog shown by shareApp
        // is dismissed here.
        progressDialog.dismiss();
    }
}

package com.sybenia.android;

import android.app.Application;

import com.sybenia.android.util.StorageUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;

import timber.log.Timber;

/**
 * The Application: the book folder, the resource base URL and the QQ / WeChat SDK instances.
 */
public class App extends Application {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static App instance;

    private Tencent tencent;
    private IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One tree per process; the host may create the Application again in the same process.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * Unzipped books go here. It ends with a separator, since callers append the book folder name.
     */
    public String getBookDir() {
        return new File(StorageUtils.getFilesDirectory(this), "books").getAbsolutePath() + File.separator;
    }

    /**
     * Prefix of the media paths named in book.json.
     */
    public String getResourceBaseUrl() {
        return getString(R.string.api_base_url);
    }

    public Tencent getTencent() {
        return tencent;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}

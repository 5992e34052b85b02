/*
 * Builds one request per server action and returns it as a cold Observable. Each public method
 * fills a form object, and post serialises it with the shared Gson. call then runs the request
 * synchronously on whichever thread subscribes and parses the body. data() and list() unwrap the
 * envelopes, turning a failed status into null or an empty list rather than an error. A single
 * OkHttpClient and CookieManager sit behind the getInstance singleton, so requests share the
 * session cookie, and logout clears it.
 */
package com.sybenia.android.api;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.sybenia.android.App;
import com.sybenia.android.api.form.BookDetail;
import com.sybenia.android.api.form.BookInfo;
import com.sybenia.android.api.form.DeleteReviewParam;
import com.sybenia.android.api.form.FeedbackParams;
import com.sybenia.android.api.form.LearnParam;
import com.sybenia.android.api.form.LoginParams;
import com.sybenia.android.api.form.ModifyPasswordParams;
import com.sybenia.android.api.form.PageParams;
import com.sybenia.android.api.form.PhoneParams;
import com.sybenia.android.api.form.RegisterParams;
import com.sybenia.android.api.form.ResetParams;
import com.sybenia.android.api.form.TestResultParams;
import com.sybenia.android.api.form.ThirdBindParam;
import com.sybenia.android.api.form.TradeBook;
import com.sybenia.android.api.form.UpdateUserParam;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.ImageFile;
import com.sybenia.android.api.model.Response;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.ResponseString;
import com.sybenia.android.api.model.Review;
import com.sybenia.android.api.model.TestLog;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.AppPrefs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import timber.log.Timber;

/**
 * The app's whole server API. Requests are the api/form classes posted as JSON, answers are the
 * Response / ResponseObject / ResponseString envelopes (status 1 = success). Every Observable is
 * cold: the call runs when it is subscribed. The logged-in user travels in the session cookie.
 */
public class ApiClient {

    /**
     * Media type of every JSON body, including the "{}" that logout sends.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by getInstance.
     */
    private static ApiClient instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Kept as a field as well as set on the client, so that logout can read the cookies and clear
     * the store.
     */
    private final CookieManager cookieManager = new CookieManager();
    private final Gson gson = new Gson();

    private ApiClient() {
        // Without a cookie handler, the client would keep no session cookie between calls.
        client.setCookieHandler(cookieManager);
    }

    /**
     * synchronized so that two threads cannot each build an instance, and with it a separate
     * cookie store.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The path is appended as it is, for example base URL + "user/login.do". App.getInstance()
     * must already be set, which happens in Application.onCreate.
     */
    private String url(String path) {
        return App.getInstance().getResourceBaseUrl() + path;
    }

    /**
     * Posts the body when subscribed and parses the answer as the given type. A failed connection
     * or a non-2xx answer goes to onError.
     */
    private <T> Observable<T> call(final String path, final RequestBody body, final Type type) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                // The try also covers building the request, so a malformed URL reaches onError
                // like a network failure.
                try {
                    Request request = new Request.Builder().url(url(path)).post(body).build();
                    com.squareup.okhttp.Response response = client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        // The message carries the code and the path, for example "HTTP 500
                        // user/login.do".
                        throw new IOException("HTTP " + response.code() + " " + path);
                    }
                    // Gson returns null for an empty body, so null can be emitted as a result, and
                    // data(), list() and learnWord check for it.
                    result = gson.fromJson(response.body().charStream(), type);
                } catch (Exception e) {
                    Timber.e(e, "api %s", path);
                    subscriber.onError(e);
                    // Returning here keeps onNext and onCompleted from following onError.
                    return;
                }
                // A successful call emits exactly one item, then completes.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The form goes through Gson as it is, so new Object() is posted as "{}".
     */
    private <T> Observable<T> post(String path, Object form, Type type) {
        return call(path, RequestBody.create(JSON, gson.toJson(form)), type);
    }

    /**
     * Only status 1 yields data. Any other status, or a null envelope, is emitted as a null item
     * rather than an error, so subscribers of getBook, register and loginThirdParty have to check
     * for null.
     */
    private static <T> Func1<ResponseObject<T>, T> data() {
        return new Func1<ResponseObject<T>, T>() {
            @Override
            public T call(ResponseObject<T> response) {
                return response != null && response.status == 1 ? response.data : null;
            }
        };
    }

    /**
     * Any failed status, null envelope or missing data becomes a new empty list, so a caller
     * cannot tell a failure from an empty result.
     */
    private static <T> Func1<Response<T>, List<T>> list() {
        return new Func1<Response<T>, List<T>>() {
            @Override
            public List<T> call(Response<T> response) {
                return response != null && response.status == 1 && response.data != null ? response.data : new ArrayList<T>();
            }
        };
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument that erasure would drop. These
     * two are static because several methods share them.
     */
    private static final Type USER = new TypeToken<ResponseObject<User>>() {}.getType();
    private static final Type BOOK = new TypeToken<ResponseObject<Book>>() {}.getType();

    public Observable<ResponseObject<User>> login(String userName, String password) {
        LoginParams params = new LoginParams();
        params.userName = userName;
        params.password = password;
        params.extraPushId = AppPrefs.getInstance().getMiPushId();
        return post("user/login.do", params, USER);
    }

    public Observable<User> loginThirdParty(String nickname, String icon, String accessToken, String uid, int type) {
        ThirdBindParam params = new ThirdBindParam();
        params.userName = nickname;
        params.icon = icon;
        params.accessToken = accessToken;
        params.uid = uid;
        params.type = type;
        params.model = Build.MODEL;
        params.extraPushId = AppPrefs.getInstance().getMiPushId();
        // The explicit type witnesses let map(data()) infer User, since the post result alone does
        // not fix T.
        return this.<ResponseObject<User>>post("user/thirdLogin.do", params, USER).map(ApiClient.<User>data());
    }

    public Observable<User> register(String phone, String password, String code) {
        RegisterParams params = new RegisterParams();
        params.userName = phone;
        params.password = password;
        params.code = code;
        params.model = Build.MODEL;
        params.extraPushId = AppPrefs.getInstance().getMiPushId();
        return this.<ResponseObject<User>>post("user/register.do", params, USER).map(ApiClient.<User>data());
    }

    /**
     * type 0 asks a code for registering, 1 a code for finding the password.
     */
    public Observable<ResponseString> sendVerifyCode(String phone, int type) {
        // Any type other than 1, 2 included, goes to the register-code endpoint.
        return post(type == 1 ? "sms/resetCode.do" : "sms/registerCode.do", new PhoneParams(phone), ResponseString.class);
    }

    public Observable<ResponseObject<User>> resetPassword(String code, String newPassword) {
        // ResetParams takes the new password first and the code second, the reverse of this
        // method's parameter order.
        return post("user/resetPassword.do", new ResetParams(newPassword, code), USER);
    }

    public Observable<ResponseString> changePassword(String password, String newPassword) {
        return post("user/modifyPassword.do", new ModifyPasswordParams(password, newPassword), ResponseString.class);
    }

    public Observable<ResponseString> updateNickname(String realName) {
        UpdateUserParam params = new UpdateUserParam();
        params.realName = realName;
        return post("user/updateUser.do", params, ResponseString.class);
    }

    /**
     * The image goes as the request body itself.
     */
    public Observable<ResponseObject<ImageFile>> uploadIcon(File image) {
        // Only a name ending in lower-case ".png" is sent as image/png. Any other name, such as
        // "a.PNG" or "a.webp", is sent as image/jpeg.
        MediaType type = MediaType.parse(image.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        // This goes through call rather than post, because the body is the file rather than JSON.
        return call("user/uploadIcon.do", RequestBody.create(type, image),
                new TypeToken<ResponseObject<ImageFile>>() {}.getType());
    }

    /**
     * Nothing subscribes to logout, so it acts at once: the session is ended on the server in the
     * background and its cookie is dropped here.
     */
    public void logout() {
        Request.Builder builder = new Request.Builder().url(url("user/logout.do")).post(RequestBody.create(JSON, "{}"));
        try {
            // The session cookies are copied into headers by hand because the store is emptied at
            // the next step, before the request runs. The client's own cookie handler would then
            // add nothing.
            for (String cookie : cookieManager.get(URI.create(url("")), Collections.<String, List<String>>emptyMap()).get("Cookie")) {
                builder.addHeader("Cookie", cookie);
            }
        } catch (IOException e) {
            // If reading the cookies fails, logout still clears the store and sends the request,
            // but without a cookie.
            Timber.e(e, "logout");
        }
        // Cleared before sending, so the app is logged out locally even if the request fails.
        cookieManager.getCookieStore().removeAll();
        // enqueue runs the call on OkHttp's own thread and returns at once. The outcome is only
        // logged.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Timber.e(e, "logout");
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                // The answer is not read. Closing the body frees the connection.
                response.body().close();
            }
        });
    }

    public Observable<ResponseString> sendFeedback(String content) {
        return post("feedback/add.do", new FeedbackParams(content), ResponseString.class);
    }

    public Observable<List<Trade>> getTrades() {
        // The request carries no fields, so the body is "{}".
        return this.<Response<Trade>>post("trade/list.do", new Object(), new TypeToken<Response<Trade>>() {}.getType())
                .map(ApiClient.<Trade>list());
    }

    public Observable<List<Book>> fetchBooksByTrade(long tradeId) {
        return this.<Response<Book>>post("book/list.do", new TradeBook(tradeId), new TypeToken<Response<Book>>() {}.getType())
                .map(ApiClient.<Book>list());
    }

    public Observable<Book> getBook(long bookId) {
        return this.<ResponseObject<Book>>post("book/detail.do", new BookDetail(bookId), BOOK).map(ApiClient.<Book>data());
    }

    /**
     * data holds the newer version of the book, or null when the given version is the newest.
     */
    public Observable<ResponseObject<Book>> getBookInfo(long bookId, int bookVersion) {
        // Not unwrapped, so the caller sees the status as well as data.
        return post("book/info.do", new BookInfo(bookId, bookVersion), BOOK);
    }

    public Observable<List<Review>> getReviews(int pageNumber, int pageSize) {
        return this.<Response<Review>>post("testLog/list.do", new PageParams(pageNumber, pageSize), new TypeToken<Response<Review>>() {}.getType())
                .map(ApiClient.<Review>list());
    }

    public Observable<Response<String>> deleteTestLog(long testLogId) {
        DeleteReviewParam params = new DeleteReviewParam();
        params.testLogId = testLogId;
        return post("testLog/delete.do", params, new TypeToken<Response<String>>() {}.getType());
    }

    public Observable<Boolean> learnWord(long wordId) {
        return this.<ResponseString>post("word/learn.do", new LearnParam(wordId), ResponseString.class)
                .map(new Func1<ResponseString, Boolean>() {
                    @Override
                    public Boolean call(ResponseString response) {
                        // true only for status 1. An empty body gives a null response and so
                        // false.
                        return response != null && response.status == 1;
                    }
                });
    }

    public Observable<ResponseObject<TestLog>> uploadTestLog(long unitId, boolean isReview, int wordQty, int rightQty, int understandQty, int wrongQty, int star) {
        TestResultParams params = new TestResultParams();
        params.unitId = unitId;
        // The server receives the flag as 1 or 0.
        params.isReview = isReview ? 1 : 0;
        params.wordQty = wordQty;
        params.rightQty = rightQty;
        params.understandQty = understandQty;
        params.wrongQty = wrongQty;
        params.star = star;
        return post("testLog/upload.do", params, new TypeToken<ResponseObject<TestLog>>() {}.getType());
    }
}

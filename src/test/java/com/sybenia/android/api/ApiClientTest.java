package com.sybenia.android.api;

import com.sybenia.android.Screens;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.Review;
import com.sybenia.android.api.model.TestLog;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.api.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import me.nereo.util.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ApiClient against the running API stand-in, read as the ui/ callers read its answers. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String PHONE = "13800000001";
    private final ApiClient api = ApiClient.getInstance();

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private User register(String password) {
        assertEquals(1, api.sendVerifyCode(PHONE, 0).toBlocking().single().status);
        return api.register(PHONE, password, ApiServer.lastCode(PHONE)).toBlocking().single();
    }

    @Test
    public void registerWithTheLoggedCodeThenLogInWithThePlainPasswordAndItsMd5() {
        assertEquals(PHONE, register("secret1").userName);
        api.logout();

        ResponseObject<User> plain = api.login(PHONE, "secret1").toBlocking().single();
        assertEquals(1, plain.status);
        assertEquals(PHONE, plain.data.userName);
        api.logout();
        // auto-login replays the md5 that LoginResponseCallback cached
        assertEquals(1, api.login(PHONE, StringCodec.md5("secret1")).toBlocking().single().status);
    }

    @Test
    public void aWrongPasswordAndAWrongCodeAreRefusedWithTheServersMessage() {
        register("secret1");
        api.logout();
        // LoginSubscriber and FindPasswordCallback toast the message; RegisterSubscriber2 a null user
        ResponseObject<User> login = api.login(PHONE, "wrong").toBlocking().single();
        assertEquals(0, login.status);
        assertEquals("密码错误", login.message);

        assertEquals(1, api.sendVerifyCode(PHONE, 1).toBlocking().single().status);
        ResponseObject<User> reset = api.resetPassword("x" + ApiServer.lastCode(PHONE), "secret2").toBlocking().single();
        assertEquals(0, reset.status);
        assertEquals("验证码错误", reset.message);

        assertEquals(1, api.sendVerifyCode("13800000002", 0).toBlocking().single().status);
        assertNull(api.register("13800000002", "secret1", "x" + ApiServer.lastCode("13800000002")).toBlocking().single());
    }

    @Test
    public void tradesAndBooksList() {
        List<Trade> trades = api.getTrades().toBlocking().single();
        assertEquals(2, trades.size());
        assertEquals("外贸", trades.get(0).title);

        List<Book> books = api.fetchBooksByTrade(trades.get(0).tradeId).toBlocking().single();
        assertEquals(2, books.size());
        assertEquals("外贸函电", books.get(0).bookName);
        assertTrue(books.get(0).bookUrl.startsWith(ApiServer.BASE_URL));
    }

    @Test
    public void anUploadedTestLogIsAReviewUntilDeleted() {
        register("secret1");
        ResponseObject<TestLog> upload = api.uploadTestLog(111, false, 3, 2, 1, 0, 2).toBlocking().single();
        assertEquals(1, upload.status);
        assertEquals(3, upload.data.wordStudyQty);

        List<Review> reviews = api.getReviews(1, 20).toBlocking().single();
        assertEquals(1, reviews.size());
        assertEquals(111, reviews.get(0).unitId);
        assertNotNull(reviews.get(0).unitName);

        assertEquals(1, api.deleteTestLog(reviews.get(0).testLogId).toBlocking().single().status);
        assertTrue(api.getReviews(1, 20).toBlocking().single().isEmpty());
    }
}

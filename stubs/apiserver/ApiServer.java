/*
 * Stand-in for the app's API server (the words_mobile web app), which can't be had. A small working
 * replacement on the JDK's com.sun.net.httpserver and Gson, run in-process on 127.0.0.1:18080 under
 * /words_mobile/. It answers every call com.sybenia.android.api.ApiClient makes (JSON bodies in,
 * Response / ResponseObject / ResponseString envelopes out, status 1 = success), keeps users, codes,
 * sessions (JSESSIONID cookie), test logs and feedback in memory, and serves the seed data written
 * below: trades, books (as zips holding book.json and its media), placeholder media and the about page.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String CONTEXT = "/words_mobile/";
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + CONTEXT;

    /** A 1x1 PNG: every placeholder image. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** A short silent WAV: every placeholder sound. */
    static final byte[] WAV = silentWav(800);

    private static ApiServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // state, all guarded by this
    private final Map<String, UserRec> users = new LinkedHashMap<>();
    private final Map<String, String> thirdParty = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<TradeRec> trades = new ArrayList<>();
    private final Map<Long, BookRec> books = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    private long nextId;

    private ApiServer() throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext(CONTEXT, this::handle);
    }

    /** Starts the server once (later calls answer the running one). */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                ApiServer s = new ApiServer();
                // Started from a daemon thread, its dispatcher is a daemon too: it never keeps
                // the JVM (the app's host) alive.
                Thread starter = new Thread(s.server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                instance = s;
                System.out.println("[ApiServer] listening on " + BASE_URL);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("API stand-in cannot listen on " + BASE_URL, e);
            }
        }
        return instance;
    }

    // ---- static helpers for tests ----

    /** The latest verify code sent to the phone, or null. */
    public static String lastCode(String phone) {
        ApiServer s = start();
        synchronized (s) {
            Code c = s.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Publishes a newer version of the book; answers the new version. */
    public static int bumpBookVersion(long bookId) {
        ApiServer s = start();
        synchronized (s) {
            BookRec b = s.books.get(bookId);
            b.setVersion(b.bookVersion + 1);
            return b.bookVersion;
        }
    }

    /** The feedback texts received so far. */
    public static List<String> feedbacks() {
        ApiServer s = start();
        synchronized (s) {
            return new ArrayList<>(s.feedbacks);
        }
    }

    /** Forgets users, codes, sessions, logs and feedback, and restores the seed data. */
    public static void reset() {
        ApiServer s = start();
        synchronized (s) {
            s.seed();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            synchronized (this) {
                reply = route(ex, path, body);
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String path, byte[] body) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            if (path.equals("web/about.do")) {
                return new Reply(200, "text/html; charset=utf-8", ABOUT.getBytes(StandardCharsets.UTF_8));
            }
            if (path.startsWith("uploadFile/books/")) {
                return bookZip(path);
            }
            byte[] file = files.get(path);
            return file == null ? null : new Reply(200, mediaType(path), file);
        }
        String sid = session(ex, path.equals("user/login.do") || path.equals("user/thirdLogin.do")
                || path.equals("user/register.do"));
        UserRec me = sessions.get(sid) == null ? null : users.get(sessions.get(sid));
        if (path.equals("user/uploadIcon.do")) {
            return json(uploadIcon(me, ex.getRequestHeaders().getFirst("Content-Type"), body));
        }
        JsonObject in = body.length == 0 ? new JsonObject()
                : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        switch (path) {
            case "user/login.do": return json(login(sid, in));
            case "user/thirdLogin.do": return json(thirdLogin(sid, in));
            case "user/register.do": return json(register(sid, in));
            case "sms/registerCode.do": return json(sendCode(in, 0));
            case "sms/resetCode.do": return json(sendCode(in, 1));
            case "user/resetPassword.do": return json(resetPassword(in));
            case "user/modifyPassword.do": return json(modifyPassword(me, in));
            case "user/updateUser.do": return json(updateUser(me, in));
            case "user/logout.do": sessions.remove(sid); return json(ok(null, "已退出登录"));
            case "feedback/add.do": return json(feedback(me, in));
            case "trade/list.do": return json(page(trades, 1, Integer.MAX_VALUE));
            case "book/list.do": return json(bookList(in));
            case "book/detail.do": return json(bookDetail(in));
            case "book/info.do": return json(bookInfo(in));
            case "testLog/list.do": return json(reviews(me, in));
            case "testLog/delete.do": return json(deleteLog(me, in));
            case "testLog/upload.do": return json(uploadLog(me, in));
            case "word/learn.do": return json(learnWord(me, in));
            default: return null;
        }
    }

    /**
     * The session id from the JSESSIONID cookie. Only a sign-in makes a new session (and cookie) when there is
     * none, so an anonymous answer that comes late can't replace the session of a sign-in made meanwhile.
     */
    private String session(HttpExchange ex, boolean create) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) {
                    return kv[1];
                }
            }
        }
        if (!create) {
            return null;
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, null);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=" + CONTEXT.substring(0, CONTEXT.length() - 1));
        return sid;
    }

    // ---- users ----

    private Map<String, Object> login(String sid, JsonObject in) {
        UserRec u = users.get(str(in, "userName"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!u.passwordMatches(str(in, "password"))) {
            return fail("密码错误");
        }
        u.pushId = str(in, "extraPushId");
        sessions.put(sid, u.userName);
        return ok(u, "登录成功");
    }

    /** Finds or creates the user of a QQ (type 1) or WeChat (type 2) account; its password is "0000". */
    private Map<String, Object> thirdLogin(String sid, JsonObject in) {
        String uid = str(in, "uid");
        if (isEmpty(uid)) {
            return fail("授权失败");
        }
        int type = (int) num(in, "type");
        String key = type + ":" + uid;
        UserRec u = thirdParty.get(key) == null ? null : users.get(thirdParty.get(key));
        if (u == null) {
            u = new UserRec((type == 2 ? "wx_" : "qq_") + uid, md5("0000"));
            u.realName = str(in, "userName");
            u.icon = str(in, "icon");
            users.put(u.userName, u);
            thirdParty.put(key, u.userName);
        }
        u.pushId = str(in, "extraPushId");
        sessions.put(sid, u.userName);
        return ok(u, "登录成功");
    }

    private Map<String, Object> register(String sid, JsonObject in) {
        String phone = str(in, "userName");
        String password = str(in, "password");
        if (isEmpty(phone) || isEmpty(password)) {
            return fail("手机号和密码不能为空");
        }
        if (!codeMatches(phone, 0, str(in, "code"))) {
            return fail("验证码错误");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        codes.remove(phone);
        UserRec u = new UserRec(phone, md5(password));
        u.pushId = str(in, "extraPushId");
        users.put(phone, u);
        sessions.put(sid, u.userName);
        return ok(u, "注册成功");
    }

    /** type 0: a code for registering a new phone; 1: a code for resetting a known phone's password. */
    private Map<String, Object> sendCode(JsonObject in, int type) {
        String phone = str(in, "phone");
        if (isEmpty(phone)) {
            return fail("手机号不能为空");
        }
        if (type == 0 && users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (type == 1 && !users.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, type));
        System.out.println("[ApiServer] verify code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** The code names the phone: it must be the pending reset code of some phone. */
    private Map<String, Object> resetPassword(JsonObject in) {
        String code = str(in, "code");
        String phone = null;
        for (Map.Entry<String, Code> e : codes.entrySet()) {
            if (e.getValue().type == 1 && e.getValue().code.equals(code)) {
                phone = e.getKey();
            }
        }
        if (phone == null) {
            return fail("验证码错误");
        }
        if (isEmpty(str(in, "newPassword"))) {
            return fail("新密码不能为空");
        }
        codes.remove(phone);
        UserRec u = users.get(phone);
        u.password = md5(str(in, "newPassword"));
        return ok(u, "密码已重置");
    }

    private Map<String, Object> modifyPassword(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        if (!me.passwordMatches(str(in, "password"))) {
            return fail("原密码错误");
        }
        if (isEmpty(str(in, "newPassword"))) {
            return fail("新密码不能为空");
        }
        me.password = md5(str(in, "newPassword"));
        return ok(null, "密码修改成功");
    }

    private Map<String, Object> updateUser(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        if (isEmpty(str(in, "realName"))) {
            return fail("昵称不能为空");
        }
        me.realName = str(in, "realName");
        return ok(null, "修改成功");
    }

    private Map<String, Object> uploadIcon(UserRec me, String contentType, byte[] image) {
        if (me == null) {
            return fail("请先登录");
        }
        if (image.length == 0) {
            return fail("图片不能为空");
        }
        String path = "uploadFile/icons/" + me.userName + "_" + (nextId++)
                + (contentType != null && contentType.contains("png") ? ".png" : ".jpg");
        files.put(path, image);
        me.icon = BASE_URL + path;
        return ok(Collections.singletonMap("icon", me.icon), "上传成功");
    }

    private Map<String, Object> feedback(UserRec me, JsonObject in) {
        String content = str(in, "content");
        if (isEmpty(content) || content.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        feedbacks.add(content);
        System.out.println("[ApiServer] feedback from " + (me == null ? "guest" : me.userName) + ": " + content);
        return ok(null, "感谢您的反馈");
    }

    // ---- trades and books ----

    private Map<String, Object> bookList(JsonObject in) {
        long tradeId = num(in, "tradeId");
        List<BookRec> list = new ArrayList<>();
        for (BookRec b : books.values()) {
            if (b.tradeId == tradeId) {
                list.add(b);
            }
        }
        return page(list, 1, Integer.MAX_VALUE);
    }

    private Map<String, Object> bookDetail(JsonObject in) {
        BookRec b = books.get(num(in, "bookId"));
        return b == null ? fail("教材不存在") : ok(b, "");
    }

    /** data is the book when it is newer than the version asked about, else null. */
    private Map<String, Object> bookInfo(JsonObject in) {
        BookRec b = books.get(num(in, "bookId"));
        if (b == null) {
            return fail("教材不存在");
        }
        return b.bookVersion > num(in, "bookVersion") ? ok(b, "有新版本") : ok(null, "已是最新版本");
    }

    /** uploadFile/books/v{version}/book{id}.zip: folder book{id}/ holding book.json and its media. */
    private Reply bookZip(String path) throws IOException {
        for (BookRec b : books.values()) {
            if (b.bookUrl.equals(BASE_URL + path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                String folder = "book" + b.bookId + "/";
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("bookId", b.bookId);
                json.put("tradeId", b.tradeId);
                json.put("bookName", b.bookName);
                json.put("bookVersion", b.bookVersion);
                json.put("units", b.units);
                zip.putNextEntry(new ZipEntry(folder + "book.json"));
                zip.write(gson.toJson(json).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                for (String media : b.mediaPaths()) {
                    zip.putNextEntry(new ZipEntry(folder + media));
                    zip.write(files.get(media));
                    zip.closeEntry();
                }
                zip.close();
                return new Reply(200, "application/zip", bytes.toByteArray());
            }
        }
        return null;
    }

    // ---- test logs, reviews, learning ----

    private Map<String, Object> reviews(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        List<LogRec> pending = new ArrayList<>();
        for (LogRec log : me.logs) {
            if (log.noReviewQty > 0) {
                pending.add(0, log);
            }
        }
        return page(pending, (int) num(in, "pageNumber"), (int) num(in, "pageSize"));
    }

    private Map<String, Object> deleteLog(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        long id = num(in, "testLogId");
        for (LogRec log : me.logs) {
            if (log.testLogId == id) {
                me.logs.remove(log);
                return ok(null, "删除成功");
            }
        }
        return fail("复习记录不存在");
    }

    /**
     * A test of a unit adds one pending review of it (one log per unit); a review of the unit
     * takes one away. The answer carries the user's studied word count.
     */
    private Map<String, Object> uploadLog(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        long unitId = num(in, "unitId");
        BookRec book = null;
        UnitRec unit = null;
        for (BookRec b : books.values()) {
            for (UnitRec u : b.units) {
                if (u.unitId == unitId) {
                    book = b;
                    unit = u;
                }
            }
        }
        if (unit == null) {
            return fail("单元不存在");
        }
        LogRec log = null;
        for (LogRec l : me.logs) {
            if (l.unitId == unitId) {
                log = l;
            }
        }
        if (num(in, "isReview") == 1) {
            if (log != null && log.noReviewQty > 0) {
                log.noReviewQty--;
            }
        } else {
            if (log == null) {
                log = new LogRec();
                log.testLogId = nextId++;
                log.unitId = unitId;
                log.unitName = unit.unitName;
                log.bookId = book.bookId;
                log.bookName = book.bookName;
                log.tradeId = book.tradeId;
                for (TradeRec t : trades) {
                    if (t.tradeId == book.tradeId) {
                        log.tradeName = t.title;
                    }
                }
                me.logs.add(log);
            }
            log.noReviewQty++;
            me.wordStudyQty += (int) num(in, "wordQty");
        }
        if (log != null) {
            log.lastTest = System.currentTimeMillis();
        }
        return ok(Collections.singletonMap("wordStudyQty", me.wordStudyQty), "测试记录已保存");
    }

    private Map<String, Object> learnWord(UserRec me, JsonObject in) {
        if (me == null) {
            return fail("请先登录");
        }
        long wordId = num(in, "wordId");
        for (BookRec b : books.values()) {
            for (UnitRec u : b.units) {
                for (WordRec w : u.words) {
                    if (w.wordId == wordId) {
                        me.learned.add(wordId);
                        return ok(null, "已学习");
                    }
                }
            }
        }
        return fail("单词不存在");
    }

    // ---- envelopes ----

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 1);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 0);
        r.put("message", message);
        return r;
    }

    /** A Response page: pageNumber counts from 1. */
    private static Map<String, Object> page(List<?> all, int pageNumber, int pageSize) {
        int number = Math.max(pageNumber, 1);
        int size = pageSize > 0 ? pageSize : 20;
        int from = (int) Math.min((long) (number - 1) * size, all.size());
        List<?> data = new ArrayList<>(all.subList(from, (int) Math.min((long) from + size, all.size())));
        Map<String, Object> r = ok(data, "");
        r.put("totalSize", all.size());
        r.put("totalPage", (int) ((all.size() + (long) size - 1) / size));
        r.put("currentPage", number);
        r.put("currentSize", data.size());
        return r;
    }

    private Reply json(Map<String, Object> envelope) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    // ---- seed data ----

    private void seed() {
        users.clear();
        thirdParty.clear();
        sessions.clear();
        codes.clear();
        trades.clear();
        books.clear();
        files.clear();
        feedbacks.clear();
        nextId = 1000;

        trades.add(trade(1, "外贸", "外贸行业英语", "询盘、报价、订单与合同", "#3F51B5", 1));
        trades.add(trade(2, "酒店", "酒店行业英语", "前台接待与客房服务", "#009688", 2));

        book(11, 1, "外贸函电",
                unit(111, "Unit 1 询盘", "inquiry", "询盘", "/ɪnˈkwaɪəri/", "catalogue", "目录", "/ˈkætəlɒɡ/", "sample", "样品", "/ˈsɑːmpl/"),
                unit(112, "Unit 2 报价", "quotation", "报价", "/kwəʊˈteɪʃn/", "discount", "折扣", "/ˈdɪskaʊnt/", "price", "价格", "/praɪs/"));
        book(12, 1, "外贸口语",
                unit(121, "Unit 1 订单", "order", "订单", "/ˈɔːdə/", "delivery", "交货", "/dɪˈlɪvəri/", "payment", "付款", "/ˈpeɪmənt/"),
                unit(122, "Unit 2 合同", "contract", "合同", "/ˈkɒntrækt/", "invoice", "发票", "/ˈɪnvɔɪs/", "shipment", "装运", "/ˈʃɪpmənt/"));
        book(21, 2, "酒店前台",
                unit(211, "Unit 1 入住", "reception", "前台", "/rɪˈsepʃn/", "reservation", "预订", "/ˌrezəˈveɪʃn/", "guest", "客人", "/ɡest/"),
                unit(212, "Unit 2 退房", "luggage", "行李", "/ˈlʌɡɪdʒ/", "deposit", "押金", "/dɪˈpɒzɪt/", "checkout", "退房", "/ˈtʃekaʊt/"));

        files.put("uploadFile/files/share/icon.jpg", PNG);
        for (BookRec b : books.values()) {
            for (String media : b.mediaPaths()) {
                files.put(media, media.endsWith(".wav") ? WAV : PNG);
            }
        }
    }

    private TradeRec trade(long id, String title, String subtitle, String description, String background, int sort) {
        TradeRec t = new TradeRec();
        t.tradeId = id;
        t.title = title;
        t.subtitle = subtitle;
        t.description = description;
        t.background = background;
        t.sort = sort;
        t.image = BASE_URL + "media/trade" + id + ".png";
        t.icon = BASE_URL + "media/trade" + id + "_icon.png";
        files.put("media/trade" + id + ".png", PNG);
        files.put("media/trade" + id + "_icon.png", PNG);
        return t;
    }

    private void book(long id, long tradeId, String name, UnitRec... units) {
        BookRec b = new BookRec();
        b.bookId = id;
        b.tradeId = tradeId;
        b.bookName = name;
        b.bookImage = BASE_URL + "media/book" + id + ".png";
        files.put("media/book" + id + ".png", PNG);
        for (UnitRec u : units) {
            b.units.add(u);
        }
        b.setVersion(1);
        books.put(id, b);
    }

    /** A unit of three words (english, chinese, phonogram triples); its tests cover modes 1, 3, 4 and 2. */
    private static UnitRec unit(long id, String name, String... w) {
        UnitRec u = new UnitRec();
        u.unitId = id;
        u.unitName = name;
        for (int i = 0; i < w.length; i += 3) {
            WordRec word = new WordRec();
            word.wordId = id * 10 + i / 3 + 1;
            word.unitId = id;
            word.english = w[i];
            word.chinese = w[i + 1];
            word.phonogram = w[i + 2];
            word.wordExplain = "n. " + w[i + 1];
            word.voice = "media/" + w[i] + ".wav";
            word.image = "media/" + w[i] + ".png";
            ExampleRec example = new ExampleRec();
            example.wordUseId = word.wordId;
            example.wordId = word.wordId;
            example.englishSentence = "Please check the " + w[i] + ".";
            example.chineseSentence = "请核对" + w[i + 1] + "。";
            example.sentenceVoice = "media/s" + word.wordId + ".wav";
            example.sentenceImage = "media/s" + word.wordId + ".png";
            word.wordUses.add(example);
            u.words.add(word);
        }
        int[] modes = {1, 3, 4, 2};
        for (int i = 0; i < u.words.size(); i++) {
            WordRec word = u.words.get(i);
            word.tests.add(test(u.words, i, modes[(2 * i) % 4]));
            word.useTests.add(test(u.words, i, modes[(2 * i + 1) % 4]));
        }
        return u;
    }

    /**
     * Mode 1: the Chinese as title, English options. 2 and 3: the word's sound as title, Chinese
     * options (3 shows them as images). 4: the word's image as title, English options.
     */
    private static TestRec test(List<WordRec> words, int index, int mode) {
        WordRec word = words.get(index);
        TestRec t = new TestRec();
        t.wordId = word.wordId;
        t.testMode = mode;
        t.english = word.english;
        t.testTitle = mode == 1 ? word.chinese : mode == 4 ? word.image : word.voice;
        for (int k = 0; k < words.size(); k++) {
            WordRec w = words.get((index + k) % words.size());
            OptionRec o = new OptionRec();
            o.corrected = k == 0;
            o.content = mode == 1 || mode == 4 ? w.english : w.chinese;
            o.image = w.image;
            o.voice = w.voice;
            t.answer.add(o);
        }
        Collections.rotate(t.answer, index);
        for (int k = 0; k < t.answer.size(); k++) {
            t.answer.get(k).id = String.valueOf((char) ('a' + k));
        }
        return t;
    }

    // ---- records (field names are the JSON keys) ----

    static class UserRec {
        String userName;
        String realName;
        String icon;
        int wordStudyQty;
        transient String password;
        transient String pushId;
        transient List<LogRec> logs = new ArrayList<>();
        transient Set<Long> learned = new LinkedHashSet<>();

        UserRec(String userName, String passwordMd5) {
            this.userName = userName;
            this.password = passwordMd5;
        }

        /** The password as typed, or its md5 as the app caches it. */
        boolean passwordMatches(String given) {
            return given != null && (password.equals(md5(given)) || password.equals(given));
        }
    }

    static class TradeRec {
        long tradeId;
        String title;
        String subtitle;
        String image;
        String icon;
        String description;
        String background;
        int closed;
        int sort;
    }

    static class BookRec {
        long bookId;
        long tradeId;
        String bookName;
        String bookImage;
        String bookUrl;
        int bookVersion;
        transient List<UnitRec> units = new ArrayList<>();

        void setVersion(int version) {
            bookVersion = version;
            bookUrl = BASE_URL + "uploadFile/books/v" + version + "/book" + bookId + ".zip";
        }

        /** Every media path book.json names. */
        Set<String> mediaPaths() {
            Set<String> paths = new LinkedHashSet<>();
            for (UnitRec u : units) {
                for (WordRec w : u.words) {
                    paths.add(w.voice);
                    paths.add(w.image);
                    for (ExampleRec e : w.wordUses) {
                        paths.add(e.sentenceVoice);
                        paths.add(e.sentenceImage);
                    }
                    List<TestRec> tests = new ArrayList<>(w.tests);
                    tests.addAll(w.useTests);
                    for (TestRec t : tests) {
                        if (t.testMode != 1) {
                            paths.add(t.testTitle);
                        }
                        for (OptionRec o : t.answer) {
                            paths.add(o.image);
                            paths.add(o.voice);
                        }
                    }
                }
            }
            return paths;
        }
    }

    static class UnitRec {
        long unitId;
        String unitName;
        List<WordRec> words = new ArrayList<>();
    }

    static class WordRec {
        long wordId;
        long unitId;
        String english;
        String chinese;
        String phonogram;
        String wordExplain;
        long addTime;
        int testLevel;
        String voice;
        String image;
        List<ExampleRec> wordUses = new ArrayList<>();
        List<TestRec> tests = new ArrayList<>();
        List<TestRec> useTests = new ArrayList<>();
    }

    static class ExampleRec {
        long wordUseId;
        long wordId;
        long addTime;
        String englishSentence;
        String chineseSentence;
        String sentenceVoice;
        String sentenceImage;
    }

    static class TestRec {
        long wordId;
        int testMode;
        String testTitle;
        String english;
        List<OptionRec> answer = new ArrayList<>();
    }

    static class OptionRec {
        String id;
        boolean corrected;
        String content;
        String image;
        String voice;
    }

    static class LogRec {
        long tradeId;
        String tradeName;
        long bookId;
        String bookName;
        long unitId;
        String unitName;
        long lastTest;
        long testLogId;
        long noReviewQty;
    }

    static class Code {
        final String code;
        final int type;

        Code(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    static class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---- small helpers ----

    private static final String ABOUT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head>"
            + "<body><h1>外贸行业英语</h1><p>按行业学习英语单词：选择行业和教材，学习单词，做练习，按时复习。</p>"
            + "<h2>用户协议</h2><p>注册即表示您同意本应用的服务条款与隐私政策。</p></body></html>";

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] silentWav(int samples) {
        byte[] wav = new byte[44 + samples];
        int[] header = {0x52, 0x49, 0x46, 0x46, 0, 0, 0, 0, 0x57, 0x41, 0x56, 0x45, 0x66, 0x6d, 0x74, 0x20,
                16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, 0x40, 0x1f, 0, 0, 1, 0, 8, 0,
                0x64, 0x61, 0x74, 0x61, 0, 0, 0, 0};
        for (int i = 0; i < header.length; i++) {
            wav[i] = (byte) header[i];
        }
        putInt(wav, 4, 36 + samples);
        putInt(wav, 40, samples);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 0x80;
        }
        return wav;
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static String mediaType(String path) {
        return path.endsWith(".wav") ? "audio/wav" : path.endsWith(".jpg") ? "image/jpeg" : "image/png";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private boolean codeMatches(String phone, int type, String code) {
        Code c = codes.get(phone);
        return c != null && c.type == type && c.code.equals(code);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

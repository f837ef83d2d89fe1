/*
 * Stand-in for the app's backend server (not available): a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, with in-memory state seeded from seed.json (users,
 * passwords, SMS and image codes, login tokens, door permissions, open logs, notices and unread counts, the
 * version record, tickets, pay-error posts, visit lists, the Wi-Fi portal and the web pages).
 * Every reply is computed from the request and that state. App API replies are the envelope
 * {"code", "message", "data"} with HTTP 200; codes: 0 ok, 1 wrong account or password, 2 wrong or
 * expired SMS code, 3 bad parameter, 6 image code needed or wrong, 401 missing or unknown token,
 * -1 no door permissions.
 */
package com.pelsanor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Each request is read into a Req (query and form fields plus the "token" header) and routed while
 * holding this server's own lock, so every handler reads and changes the maps and settings without
 * further locking. Portal, version, download, page and auth paths need no token. The user paths
 * map the token to the mobile that loginData stored for it and answer 401 when there is none. SMS
 * codes and required image codes are single use, since checkSms and sendSms remove them. A
 * password reset needs getBackPwdNext before getBackPwdSet, and reset puts all this state back to
 * seed.json.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PORTAL_LOGIN = "portal/login";

    private HttpServer server;
    private String baseUrl;
    private final Random random = new Random();

    private Seed seed;
    private final Map<String, Seed.User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, Boolean> imageCodeRequired = new HashMap<>();
    private final Map<String, Boolean> pwdResetVerified = new HashMap<>();
    private final List<Map<String, Object>> openLogs = new ArrayList<>();
    private final List<Map<String, String>> payErrors = new ArrayList<>();
    private final List<Map<String, Object>> ticketOrders = new ArrayList<>();
    private final Map<String, String> portalHandlers = new HashMap<>();
    private String lastPortalMobile;
    private int portalState;
    private String portalMessage;
    private boolean connectionRedirect;

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed data loaded. */
    public static BackendServer start(int port) {
        final BackendServer s = new BackendServer();
        s.reset();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind port " + port, e);
        }
        s.server.createContext("/", exchange -> s.handle(exchange));
        s.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so the dispatcher thread is a daemon too and never keeps a
        // test JVM alive.
        Thread starter = new Thread(() -> s.server.start());
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        s.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        return s;
    }

    /** Runs the server by hand: optional first argument = port (default 0, a free port). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops all state (tokens, codes, logs, settings) and loads seed.json again. */
    public synchronized void reset() {
        seed = loadSeed();
        users.clear();
        for (Seed.User u : seed.users) {
            users.put(u.mobile, u);
        }
        tokens.clear();
        smsCodes.clear();
        imageCodes.clear();
        imageCodeRequired.clear();
        pwdResetVerified.clear();
        openLogs.clear();
        payErrors.clear();
        ticketOrders.clear();
        portalHandlers.clear();
        lastPortalMobile = null;
        portalState = 1;
        portalMessage = "";
        connectionRedirect = false;
    }

    // ---- test accessors and settings ----

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String lastImageCode(String mobile) {
        return imageCodes.get(mobile);
    }

    /** The uploaded door-open logs as received (JSON numbers come back as Double). */
    public synchronized List<Map<String, Object>> openLogs() {
        return new ArrayList<>(openLogs);
    }

    public synchronized List<Map<String, String>> payErrors() {
        return new ArrayList<>(payErrors);
    }

    public synchronized String pushToken(String mobile) {
        Seed.User u = users.get(mobile);
        return u == null ? null : u.pushToken;
    }

    /** When on, an SMS send for the mobile needs the image code last issued for it (else code 6). */
    public synchronized void requireImageCode(String mobile, boolean on) {
        imageCodeRequired.put(mobile, on);
    }

    /**
     * Makes the served unread count n: below the unread notices it marks notices read, above them
     * the rest is the stored count of other unread items.
     */
    public synchronized void setUnread(String mobile, int n) {
        Seed.User u = users.get(mobile);
        for (Seed.Notice notice : u.notices) {
            if (notice.isRead == 0 && unreadNotices(u) > n) {
                notice.isRead = 1;
            }
        }
        u.unread = Math.max(0, n - unreadNotices(u));
    }

    public synchronized void setVersion(int code, String name) {
        seed.version.versionCode = code;
        seed.version.versionName = name;
    }

    /** The appUserName of the last portal login request. */
    public synchronized String lastPortalMobile() {
        return lastPortalMobile;
    }

    /** Portal answer to a known user: 0 authenticated, 1 login form to post, other = refused. */
    public synchronized void setPortalState(int state, String message) {
        portalState = state;
        portalMessage = message;
    }

    /** When on, the connection test answers 302 to the portal login page instead of "success". */
    public synchronized void setConnectionRedirect(boolean redirect) {
        connectionRedirect = redirect;
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = Req.read(exchange);
            synchronized (this) {
                reply = route(req);
            }
        } catch (RuntimeException e) {
            reply = Reply.text(500, "text/plain", "server error: " + e);
        }
        reply.send(exchange);
    }

    private Reply route(Req req) {
        switch (req.path) {
            case "auth/login":
                return login(req);
            case "auth/smsLogin":
                return smsLogin(req);
            case "auth/imageCode":
                return imageCode(req);
            case "auth/sendSms":
                return sendSms(req, true);
            case "auth/sendVoiceCode":
                return sendSms(req, false);
            case "auth/getBackPwdNext":
                return getBackPwdNext(req);
            case "auth/getBackPwdSet":
                return getBackPwdSet(req);
            case "app/version":
                return appVersion();
            case "exce/cmpay/pay":
                payErrors.add(new LinkedHashMap<>(req.params));
                return ok(null);
            case "amcloud/rest/connection/test":
                return connectionTest();
            case PORTAL_LOGIN:
                return portalLogin(req);
            case "portal/auth":
                return portalAuth(req);
            default:
                break;
        }
        if (seed.pages.containsKey(req.path)) {
            return page(seed.pages.get(req.path), req);
        }
        if (req.path.equals("download/app-" + seed.version.versionName + ".apk")) {
            return new Reply(200, "application/vnd.android.package-archive",
                    ("stand-in package " + seed.version.versionName).getBytes(StandardCharsets.UTF_8), null);
        }
        Seed.User user = tokens.containsKey(req.token) ? users.get(tokens.get(req.token)) : null;
        switch (req.path) {
            case "user/ucenter":
            case "user/userData":
            case "user/snsBinding":
            case "member/points":
            case "notice/unReadCount":
            case "notice/list":
            case "notice/read":
            case "door/offlinePermissions":
            case "door/openLogs":
            case "activity/confirmTickets":
            case "visit/orderList":
            case "visit/visitorList":
                return user == null ? error(401, "please sign in") : signedIn(req, user);
            default:
                return Reply.text(404, "text/plain", "not found: /" + req.path);
        }
    }

    private Reply signedIn(Req req, Seed.User user) {
        switch (req.path) {
            case "user/ucenter": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", user.userId);
                d.put("mobile", user.mobile);
                d.put("realname", user.realname);
                d.put("headImageUrl", user.headImageUrl);
                return ok(d);
            }
            case "user/userData":
                return ok(one("couponCnt", user.couponCnt));
            case "user/snsBinding": {
                String pushToken = req.get("pushToken");
                if (empty(pushToken)) {
                    return error(3, "pushToken missing");
                }
                user.pushToken = pushToken;
                return ok(null);
            }
            case "member/points": {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("pointType", "STAR$");
                account.put("points", user.points);
                Map<String, Object> summary = one("accountSummaries", list(account));
                return ok(one("membershipSummaries", list(summary)));
            }
            case "notice/unReadCount":
                return ok(one("noticeUnReadCount", user.unread + unreadNotices(user)));
            case "notice/list":
                return ok(user.notices);
            case "notice/read":
                return readNotice(req, user);
            case "door/offlinePermissions":
                return doorPermissions(req, user);
            case "door/openLogs":
                return openLogs(req);
            case "activity/confirmTickets":
                return confirmTickets(req, user);
            case "visit/orderList":
                return rows(req, user.visitOrders);
            default:
                return rows(req, user.visitors);
        }
    }

    private Reply login(Req req) {
        Seed.User u = users.get(req.get("mobile"));
        if (u == null || !u.password.equals(req.get("password"))) {
            return error(1, "wrong account or password");
        }
        return ok(loginData(u));
    }

    private Reply smsLogin(Req req) {
        String mobile = req.get("mobile");
        if (!checkSms(mobile, req.get("smsCode"))) {
            return error(2, "wrong or expired SMS code");
        }
        Seed.User u = users.get(mobile);
        return u == null ? error(1, "no account for " + mobile) : ok(loginData(u));
    }

    private Map<String, Object> loginData(Seed.User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.mobile);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("token", token);
        d.put("complete", u.complete);
        return d;
    }

    /** Issues a 4-digit image code for the mobile and answers it as a PNG picture. */
    private Reply imageCode(Req req) {
        String mobile = req.get("mobile");
        if (empty(mobile)) {
            return error(3, "mobile missing");
        }
        String code = digits(4);
        imageCodes.put(mobile, code);
        return new Reply(200, "image/png", CodeImage.png(code), null);
    }

    /** SMS (or voice) code send; the SMS send checks the image code when one is required. */
    private Reply sendSms(Req req, boolean sms) {
        String mobile = req.get("mobile");
        if (empty(mobile) || !mobile.matches("\\d{5,15}")) {
            return error(3, "invalid mobile number");
        }
        if ("1".equals(req.get("checkExist")) && !users.containsKey(mobile)) {
            return error(1, "no account for " + mobile);
        }
        if (sms && Boolean.TRUE.equals(imageCodeRequired.get(mobile))) {
            String imageCode = req.get("imageCode");
            String expected = imageCodes.remove(mobile);
            if (empty(imageCode) || expected == null || !expected.equalsIgnoreCase(imageCode)) {
                return error(6, empty(imageCode) ? "image code needed" : "wrong image code");
            }
        }
        smsCodes.put(mobile, digits(6));
        return ok(null);
    }

    private boolean checkSms(String mobile, String code) {
        if (empty(code) || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Reply getBackPwdNext(Req req) {
        String mobile = req.get("mobile");
        if (!checkSms(mobile, req.get("smsCode"))) {
            return error(2, "wrong or expired SMS code");
        }
        if (!users.containsKey(mobile)) {
            return error(1, "no account for " + mobile);
        }
        pwdResetVerified.put(mobile, true);
        return ok(null);
    }

    private Reply getBackPwdSet(Req req) {
        String mobile = req.get("mobile");
        String password = req.get("password");
        if (!Boolean.TRUE.equals(pwdResetVerified.get(mobile))) {
            return error(2, "verify the SMS code first");
        }
        if (empty(password) || password.length() < 6) {
            return error(3, "the password needs at least 6 characters");
        }
        pwdResetVerified.remove(mobile);
        users.get(mobile).password = password;
        return ok(null);
    }

    private Reply appVersion() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("versionCode", seed.version.versionCode);
        d.put("versionName", seed.version.versionName);
        d.put("url", baseUrl + "download/app-" + seed.version.versionName + ".apk");
        d.put("description", seed.version.description);
        return ok(d);
    }

    private Reply doorPermissions(Req req, Seed.User user) {
        String mobile = req.get("mobile");
        Integer page = req.getInt("page");
        Integer size = req.getInt("size");
        if (!user.mobile.equals(mobile) || page == null || size == null || page < 0 || size < 1) {
            return error(3, "bad mobile, page or size");
        }
        if (user.doors.isEmpty()) {
            return error(-1, "no door permissions for " + mobile);
        }
        return ok(one("permissions", slice(user.doors, page, size)));
    }

    private Reply openLogs(Req req) {
        List<Map<String, Object>> logs;
        try {
            logs = GSON.fromJson(req.get("logs"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            logs = null;
        }
        if (logs == null || logs.isEmpty()) {
            return error(3, "logs missing");
        }
        for (Map<String, Object> log : logs) {
            if (log == null || log.get("deviceCode") == null || log.get("mobile") == null) {
                return error(3, "a log without deviceCode or mobile");
            }
        }
        openLogs.addAll(logs);
        return ok(one("saved", logs.size()));
    }

    private Reply readNotice(Req req, Seed.User user) {
        for (Seed.Notice notice : user.notices) {
            if (notice.id.equals(req.get("id"))) {
                notice.isRead = 1;
                return ok(null);
            }
        }
        return error(3, "unknown notice " + req.get("id"));
    }

    private static int unreadNotices(Seed.User user) {
        int n = 0;
        for (Seed.Notice notice : user.notices) {
            n += notice.isRead == 0 ? 1 : 0;
        }
        return n;
    }

    private Reply confirmTickets(Req req, Seed.User user) {
        Integer num = req.getInt("num");
        for (Seed.Activity a : seed.activities) {
            if (!a.activityId.equals(req.get("activityId"))) {
                continue;
            }
            for (Seed.Ticket t : a.tickets) {
                if (t.ticketId.equals(req.get("ticketId")) && num != null && num > 0) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("orderNo", "TK" + (1000 + ticketOrders.size() + 1));
                    d.put("activityId", a.activityId);
                    d.put("activityTitle", a.title);
                    d.put("ticketId", t.ticketId);
                    d.put("ticketName", t.name);
                    d.put("num", num);
                    d.put("price", t.price);
                    d.put("totalPrice", t.price * num);
                    d.put("mobile", user.mobile);
                    ticketOrders.add(d);
                    return ok(d);
                }
            }
        }
        return error(3, "unknown activity or ticket, or bad num");
    }

    /** A list page; pages count from 1 (the door permissions from 0). */
    private Reply rows(Req req, List<Seed.Row> rows) {
        Integer page = req.getInt("page");
        Integer size = req.getInt("size");
        if (page == null || size == null || page < 1 || size < 1) {
            return error(3, "bad page or size");
        }
        return ok(slice(rows, page - 1, size));
    }

    // ---- Wi-Fi portal ----

    private Reply connectionTest() {
        if (connectionRedirect) {
            return new Reply(302, "text/plain", new byte[0], baseUrl + PORTAL_LOGIN + "?gw=pelsanor");
        }
        return Reply.text(200, "application/json", "\"success\"");
    }

    private Reply portalLogin(Req req) {
        String mobile = req.get("appUserName");
        if (mobile == null) {
            return page("Wi-Fi login", req);
        }
        lastPortalMobile = mobile;
        Map<String, Object> d = new LinkedHashMap<>();
        if (!users.containsKey(mobile)) {
            d.put("state", 2);
            d.put("message", "unknown user " + mobile);
        } else {
            d.put("state", portalState);
            d.put("message", portalMessage);
            if (portalState == 0) {
                connectionRedirect = false;
            } else if (portalState == 1) {
                String handlerId = digits(8);
                portalHandlers.put(mobile, handlerId);
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("cmd", "login");
                params.put("handlerId", handlerId);
                params.put("loginName", mobile);
                params.put("account", mobile);
                Map<String, Object> form = new LinkedHashMap<>();
                form.put("action", baseUrl + "portal/auth");
                form.put("params", params);
                d.put("loginForm", form);
            }
        }
        return Reply.text(200, "application/json", GSON.toJson(d));
    }

    /** A plain page means signed in; a JSON object with "data" means refused. */
    private Reply portalAuth(Req req) {
        String mobile = req.get("loginName");
        String handlerId = req.get("handlerId");
        if (!"login".equals(req.get("cmd")) || handlerId == null || !handlerId.equals(portalHandlers.get(mobile))) {
            return Reply.text(200, "application/json", GSON.toJson(one("data", "Wi-Fi authentication refused")));
        }
        portalHandlers.remove(mobile);
        connectionRedirect = false;
        return page("Wi-Fi online", req);
    }

    // ---- helpers ----

    private static Reply page(String title, Req req) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(title)).append("</title></head><body><h1>").append(html(title)).append("</h1>");
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            b.append("<p>").append(html(e.getKey())).append(": ").append(html(e.getValue())).append("</p>");
        }
        return Reply.text(200, "text/html", b.append("</body></html>").toString());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static <T> List<T> slice(List<T> rows, int page, int size) {
        long from = Math.min((long) page * size, rows.size());
        long to = Math.min(from + size, rows.size());
        return new ArrayList<>(rows.subList((int) from, (int) to));
    }

    private static Reply ok(Object data) {
        return envelope(0, "ok", data);
    }

    private static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    private static Reply envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return Reply.text(200, "application/json", GSON.toJson(m));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static List<Object> list(Object item) {
        List<Object> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** seed.json from the class path (next to this class), else from stubs/ under the working directory. */
    private static Seed loadSeed() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        try {
            if (in == null) {
                in = new FileInputStream(new File("stubs/com/pelsanor/server/seed.json"));
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, Seed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: seed.json not found", e);
        }
    }

    /** One reply: status, content type, body and an optional Location (redirects). */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            if (location != null) {
                exchange.getResponseHeaders().set("Location", location);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: path without the leading "/", query and form fields, and the "token" header. */
    static class Req {
        String path;
        String token;
        final Map<String, String> params = new LinkedHashMap<>();

        static Req read(HttpExchange exchange) throws IOException {
            Req r = new Req();
            r.path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            r.token = exchange.getRequestHeaders().getFirst("token");
            r.parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                InputStream in = exchange.getRequestBody();
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                r.parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            return r;
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String k = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        String get(String key) {
            return params.get(key);
        }

        Integer getInt(String key) {
            try {
                return Integer.valueOf(params.get(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}

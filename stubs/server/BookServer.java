/*
 * Stand-in for the app's backend (not part of the app): a small HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver and fastjson. Runs and tests point http.proxyHost/http.proxyPort at it, so requests
 * arrive in proxy form (POST http://xs.app.example/xs/api/...); it routes by path only and ignores the host.
 * It decrypts what the app encrypts (AES startHttp data, DES earn data, the pay SDK's {"__":...} body), keeps
 * its state in memory (Store) and serves the catalogue of data.json and the WebView pages (Pages).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BookServer {
    static final byte[] AES_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII);
    static final byte[] DES_KEY = "lorrotro".getBytes(StandardCharsets.US_ASCII);
    static final String PAY_KEY = "MTEwMTIwZ2VtZW5iaWV3YW5sZW1laXlpc2k";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    public final Store store;

    public BookServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(loadData());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server (0 = any free port); read its port with getPort(). */
    public static BookServer start(int port) throws IOException {
        return new BookServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BookServer s = new BookServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("server stand-in listening on 127.0.0.1:" + s.getPort());
    }

    // ---- accessors for tests ----
    public JSONObject user(String userId) { return store.userJson(userId); }
    public boolean markPaid(String orderSn) { return store.markPaid(orderSn); }
    public JSONObject order(String orderSn) { return store.order(orderSn); }
    public List<JSONObject> orders(String userId) { return store.ordersOf(userId); }
    public void addRedeemCode(String code, int coins, int vipDays) { store.addRedeemCode(code, coins, vipDays); }
    public String lastCode(String phone) { return store.lastCode(phone); }
    public List<JSONObject> feedback() { return store.feedback(); }
    public List<JSONObject> events() { return store.events(); }
    public List<JSONObject> adReports() { return store.adReports(); }
    public List<JSONObject> withdrawals() { return store.withdrawals(); }
    public boolean hasBought(String userId, String chapterId) { return store.hasBought(userId, chapterId); }
    public void addInvite(String masterUserId, String childUserId) { store.addInvite(masterUserId, childUserId); }
    public void setWxLogin(String userId, String openid) { store.setWxLogin(userId, openid); }
    /** Whether an uploaded image (by its URL or file name) is still stored. */
    public boolean hasUpload(String url) { return store.hasUpload(url); }
    /** Adds a log row (kind 0 income, 1 spending) for the user, newest first. */
    public void addLog(String userId, int kind, String amount, String info) { store.addLog(userId, kind, amount, info); }
    public void addCoins(String userId, int coins) { store.addCoins(userId, coins); }
    /** A user for that device, as GET_OPENID makes one (an existing one is returned as it is). */
    public JSONObject addUser(String androidId) { return store.addUser(androidId); }
    /** Sets the user's sign-in streak and the date (yyyy-MM-dd) of the last sign-in. */
    public void setSign(String userId, int qdNum, String qdTime) { store.setSign(userId, qdNum, qdTime); }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new LinkedHashMap<>();
            byte[] body = readAll(ex.getRequestBody());
            String ctRaw = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), ct = ctRaw.toLowerCase();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && body.length > 0) {
                if (ct.startsWith("multipart/")) {
                    parseMultipart(body, ctRaw, p, files);
                } else if (ct.contains("json")) {
                    JSONObject j = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                    if (j != null && j.containsKey("__")) {
                        j = JSON.parseObject(new String(payDecrypt(j.getString("__")), StandardCharsets.UTF_8));
                    }
                    if (j != null) for (String k : j.keySet()) p.put(k, j.getString(k));
                } else {
                    p.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                }
            }
            if (p.containsKey("data") && path.startsWith("/xs/api/")) {
                String plain = decryptData(p.get("data"), isEarn(path));
                if (plain != null) {
                    p.remove("data");
                    p.putAll(parsePlain(plain));
                }
            }
            r = store.route(path, p, files);
        } catch (Exception e) {
            e.printStackTrace();
            r = Reply.json(Store.fail(500, "服务器错误"));
            r.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    static boolean isEarn(String path) {
        return path.matches("/xs/api/(qiandao|wz|shop|addOrder|getOrder|rank|taskSystem)/.*");
    }

    /** An answer: HTTP status, content type and bytes. */
    public static class Reply {
        int status = 200;
        String type;
        byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return new Reply("application/json;charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply("text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- decoding ----
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** URL-encoded k=v&k=v (query strings, form bodies). */
    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String part : q.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                m.put(k, v);
            }
        }
        return m;
    }

    static final java.util.Set<String> KEYS = new java.util.HashSet<>(java.util.Arrays.asList((
            "is_root imei mac wifi_mac is_emulator channel carrier net android_ver brand version_code version_name package_name "
            + "os android_id timer appKey user_id username sex nickname avatar file_name phone code content versionCode versionName "
            + "bookId page_channel page_sign class_sign list_sign page keyword type chapters_id books_id buy_chapter_num "
            + "buy_chapter_price info number loop cost vipday tab task_id book_id order fee describe order_sn order_type "
            + "order_amount payment_name source_id status events typeId product_id id pay_name openid chapterid").split(" ")));

    /**
     * The decrypted plaintext: k=v&k=v, values not encoded. A fragment without '=' or with a key no call sends
     * belongs to the previous value (free text such as feedback may hold '&' and '=').
     */
    static Map<String, String> parsePlain(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        String last = null;
        for (String part : s.split("&", -1)) {
            int i = part.indexOf('=');
            if (last != null && (i <= 0 || !KEYS.contains(part.substring(0, i)))) {
                m.put(last, m.get(last) + "&" + part);
            } else if (i > 0) {
                last = part.substring(0, i);
                m.put(last, part.substring(i + 1));
            }
        }
        return m;
    }

    static byte[] b64(String s) {
        return Base64.getDecoder().decode(s.replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/'));
    }

    static byte[] cipher(String alg, byte[] key, int mode, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance(alg + "/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, alg));
        return c.doFinal(in);
    }

    /** AES (startHttp) or DES (earn calls) of `data`; tries the other one when the first fails. */
    static String decryptData(String data, boolean earnFirst) {
        String s = data.replace(' ', '+');
        for (int k = 0; k < 2; k++) {
            boolean des = (k == 0) == earnFirst;
            try {
                return new String(cipher(des ? "DES" : "AES", des ? DES_KEY : AES_KEY, Cipher.DECRYPT_MODE, b64(s)),
                        StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static String desDecrypt(String data) {
        try {
            return new String(cipher("DES", DES_KEY, Cipher.DECRYPT_MODE, b64(data.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] payDecrypt(String data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(PAY_KEY.getBytes(StandardCharsets.UTF_8));
        return cipher("AES", key, Cipher.DECRYPT_MODE, b64(data));
    }

    static void parseMultipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so indexes match the byte array.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) break;
            int hdrEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + sep, hdrEnd);
            if (hdrEnd < 0 || next < 0) break;
            String headers = all.substring(start, hdrEnd);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] val = java.util.Arrays.copyOfRange(body, hdrEnd + 4, next);
            if (name != null) {
                if (file != null) files.put(name, val);
                else p.put(name, new String(val, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String headers, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static String loadData() throws IOException {
        InputStream in = BookServer.class.getResourceAsStream("data.json");
        if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        String[] tries = {System.getProperty("server.data", ""), "stubs/server/data.json", "../stubs/server/data.json"};
        for (String t : tries) {
            if (!t.isEmpty() && new File(t).isFile()) return new String(Files.readAllBytes(new File(t).toPath()), StandardCharsets.UTF_8);
        }
        throw new IOException("data.json not found (set -Dserver.data=<path>)");
    }
}

/*
 * Stand-in for the app's backend (not part of the app): the state and the API answers of the server
 * stand-in. Catalogue from data.json; users, coins, VIP, sign-in, tasks, orders, logs, codes, invites,
 * feedback and events live in memory while the server runs. Every answer is computed from the request
 * and this state, in the shapes the app's requests and models use.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {
    static final int PAGE_SIZE = 10;
    final JSONObject data;
    final String host;
    final Map<String, JSONObject> books = new LinkedHashMap<>();
    final Map<String, JSONObject> chapters = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, int[]> redeem = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Map<String, String> pendingInvites = new HashMap<>();
    final Set<String> wallInstalls = new HashSet<>();
    final List<JSONObject> feedback = new ArrayList<>(), events = new ArrayList<>(), adReports = new ArrayList<>(),
            withdrawals = new ArrayList<>(), crashes = new ArrayList<>();
    final Random rnd = new Random();
    final Pages pages;
    int nextUser = 10001, nextSeq = 1;

    static class User {
        String user_id, username, android_id = "", imei = "", channel = "", phone = "", icon_url = "", name = "",
                qd_time = "", wechat_openid = "", transfer_openid = "", master = "", inviteTime = "", signVipFor = "";
        double money;
        int coins, qd_num, wxlogin, sex = 2, getmoney_num;
        long vipUntil;
        final Set<String> bought = new HashSet<>(), redeemed = new HashSet<>();
        final List<JSONObject> logs = new ArrayList<>(), shelf = new ArrayList<>();
        final Map<String, String> done = new HashMap<>(), visited = new HashMap<>();
    }

    Store(String json) {
        data = JSON.parseObject(json);
        host = data.getString("host");
        for (Object o : data.getJSONArray("books")) {
            JSONObject b = (JSONObject) o;
            books.put(b.getString("bookid"), b);
            JSONArray cs = b.getJSONArray("chapters");
            int words = 0;
            for (int i = 0; i < cs.size(); i++) {
                JSONObject c = cs.getJSONObject(i);
                c.put("chapterid", b.getString("bookid") + String.format("%02d", i + 1));
                c.put("bookid", b.getString("bookid"));
                c.put("index", i);
                chapters.put(c.getString("chapterid"), c);
                words += c.getString("text").length();
            }
            b.put("words", words);
        }
        pages = new Pages(this);
    }

    // ---- helpers ----
    static JSONObject ok(Object data, String msg) {
        JSONObject j = new JSONObject(true);
        j.put("code", 200);
        j.put("status", 1);
        j.put("msg", msg);
        j.put("data", data);
        return j;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject j = new JSONObject(true);
        j.put("code", code);
        j.put("status", 0);
        j.put("msg", msg);
        j.put("data", null);
        return j;
    }

    static JSONObject fail(String msg) {
        return fail(400, msg);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double dnum(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    int vipday(User u) {
        return (int) Math.max(0, u.vipUntil - LocalDate.now().toEpochDay());
    }

    void addVip(User u, int days) {
        u.vipUntil = Math.max(u.vipUntil, LocalDate.now().toEpochDay()) + days;
    }

    /** The streak the client may show: kept when signed today or yesterday (and under 7), else 0. */
    int streak(User u) {
        if (today().equals(u.qd_time)) return u.qd_num;
        if (LocalDate.now().minusDays(1).toString().equals(u.qd_time) && u.qd_num < 7) return u.qd_num;
        return 0;
    }

    JSONObject userJson(User u) {
        JSONObject j = new JSONObject(true);
        j.put("user_id", u.user_id);
        j.put("username", u.username);
        j.put("phone", u.phone);
        j.put("icon_url", u.icon_url);
        j.put("name", u.name);
        j.put("money", round2(u.money));
        j.put("coins", u.coins);
        j.put("viptype", vipday(u) > 0 ? 1 : 0);
        j.put("vipday", vipday(u));
        j.put("qd_num", streak(u));
        j.put("qd_time", u.qd_time);
        j.put("wxlogin", u.wxlogin);
        j.put("wechat_openid", u.wechat_openid);
        j.put("transfer_openid", u.transfer_openid);
        j.put("sex", u.sex);
        j.put("getmoney_num", u.getmoney_num);
        return j;
    }

    void log(User u, int kind, String amount, String info) {
        JSONObject l = new JSONObject(true);
        l.put("kind", kind);
        l.put("costcoin", amount);
        l.put("info", info);
        l.put("date", now());
        l.put("color", kind == 0 ? "#FF5B45" : "#333333");
        u.logs.add(0, l);
    }

    /** The caller: by user_id, else username, else the device (android_id, imei). */
    User who(Map<String, String> p) {
        User u = blank(p.get("user_id")) ? null : users.get(p.get("user_id"));
        if (u == null && !blank(p.get("username"))) {
            for (User x : users.values()) if (x.username.equals(p.get("username"))) return x;
        }
        if (u == null) u = byDevice(p.get("android_id"), p.get("imei"));
        return u;
    }

    User byDevice(String androidId, String imei) {
        for (User x : users.values()) if (!blank(androidId) && androidId.equals(x.android_id)) return x;
        for (User x : users.values()) if (!blank(imei) && imei.equals(x.imei)) return x;
        return null;
    }

    JSONObject book(String id) {
        return id == null ? null : books.get(id);
    }

    List<JSONObject> chaptersOf(JSONObject b) {
        return b.getJSONArray("chapters").toJavaList(JSONObject.class);
    }

    boolean canRead(User u, JSONObject c) {
        return c.getIntValue("cost") == 0 || (u != null && (u.bought.contains(c.getString("chapterid")) || vipday(u) > 0));
    }

    String cover(JSONObject b) {
        return host + "/xs/cover/" + b.getString("bookid") + ".jpg";
    }

    String catName(String id) {
        for (Object o : data.getJSONArray("categories")) if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("name");
        return "";
    }

    /** ListPageModel of a book. */
    JSONObject listItem(JSONObject b) {
        JSONObject j = new JSONObject(true);
        j.put("bookid", b.getString("bookid"));
        j.put("name", b.getString("name"));
        j.put("author", b.getString("author"));
        j.put("coverUrl", cover(b));
        j.put("introduce", b.getString("introduce"));
        j.put("bookclass", catName(b.getString("category")));
        j.put("bookwords", b.getIntValue("words") + "字");
        j.put("details_url", detailsUrl(b.getString("bookid")));
        j.put("page_type", 0);
        j.put("bookUpdateStatus", b.getString("status"));
        j.put("type", 0);
        return j;
    }

    String detailsUrl(String id) {
        return "http://xs.novel.example/app2/books/details2?id=" + id;
    }

    /** BookInfoModel of GET_BOOK_INFO: the book and its chapter list with isBuy for this user. */
    JSONObject bookInfo(JSONObject b, User u) {
        JSONObject j = listItem(b);
        JSONArray list = new JSONArray();
        for (JSONObject c : chaptersOf(b)) {
            JSONObject cj = new JSONObject(true);
            cj.put("chapterid", c.getString("chapterid"));
            cj.put("bookid", b.getString("bookid"));
            cj.put("durChapterName", c.getString("name"));
            cj.put("durChapterIndex", c.getIntValue("index"));
            cj.put("durChapterUrl", host + "/xs/chapter/" + b.getString("bookid") + "/" + c.getString("chapterid"));
            cj.put("cost", c.getIntValue("cost"));
            cj.put("isBuy", canRead(u, c) ? 1 : 0);
            list.add(cj);
        }
        j.put("chapters_count", list.size());
        j.put("chapterlist", list);
        return j;
    }

    JSONObject shelfModel(JSONObject b, User u) {
        JSONObject j = new JSONObject();
        j.put("bookInfoBean", bookInfo(b, u));
        return j;
    }

    List<JSONObject> sorted(String field) {
        List<JSONObject> l = new ArrayList<>(books.values());
        Comparator<JSONObject> c = "updated".equals(field) ? Comparator.comparing((JSONObject b) -> b.getString(field))
                : Comparator.comparingLong((JSONObject b) -> b.getLongValue(field));
        l.sort(c.reversed());
        return l;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- routing ----
    synchronized BookServer.Reply route(String path, Map<String, String> p, Map<String, byte[]> files) {
        if (path.startsWith("/xs/api/")) return BookServer.Reply.json(api(path.substring(8), p, files));
        switch (path) {
            case "/go/config":
                return BookServer.Reply.json(ok(data.getJSONObject("ad_config"), "ok"));
            case "/go/report": {
                JSONObject r = new JSONObject(true);
                r.putAll(p);
                adReports.add(r);
                return BookServer.Reply.json(ok(null, "ok"));
            }
            case "/unipay/init":
            case "/unipay/pay":
            case "/unipay/query":
            case "/unipay/crash":
                return BookServer.Reply.json(unipay(path.substring(8), p));
            case "/hb/twall":
                return BookServer.Reply.json(wall(p));
            case "/hb/tlist":
                return BookServer.Reply.json(wallList());
            case "/hb/tinstall":
                return BookServer.Reply.json(wallInstall(p));
        }
        if (path.startsWith("/xs/upload/")) {
            byte[] b = uploads.get(path.substring(11));
            if (b != null) return new BookServer.Reply(b.length > 3 && b[1] == 'P' ? "image/png" : "image/jpeg", b);
        }
        return pages.page(path, p);
    }

    JSONObject api(String name, Map<String, String> p, Map<String, byte[]> files) {
        if (name.equals("get_openid")) return getOpenid(p);
        if (name.equals("user_upload_img")) return uploadImg(p, files);
        if (name.equals("upload_ad_event")) return adEvent(p);
        if (name.equals("wx_pay")) return wxPay(p);
        if (name.equals("user_delete_img")) {
            String f = String.valueOf(p.get("file_name"));
            boolean gone = uploads.remove(f.substring(f.lastIndexOf('/') + 1)) != null;
            return gone ? ok("", "删除成功") : fail("文件不存在");
        }
        // public catalogue calls: the user is optional
        User u = who(p);
        switch (name) {
            case "get_config": return ok(data.getJSONObject("config"), "ok");
            case "check_update": return checkUpdate(p);
            case "get_book_info": {
                JSONObject b = book(p.get("bookId"));
                return b == null ? fail("书籍不存在") : ok(shelfModel(b, u), "ok");
            }
            case "get_book_info_list": {
                JSONArray a = new JSONArray();
                for (JSONObject b : books.values()) if (b.getBooleanValue("shelf")) a.add(shelfModel(b, u));
                return ok(a, "ok");
            }
            case "bookcity": return bookcity(p.get("page_channel"));
            case "get_booklist": return booklist(p);
            case "get_search": return search(p.get("keyword"));
            case "get_hotkey": return hotkeys();
            case "get_banner_list": return ok(banners(), "ok");
            case "get_chapter_content": {
                JSONObject c = chapters.get(p.get("chapterid"));
                if (c == null || (!blank(p.get("bookId")) && !c.getString("bookid").equals(p.get("bookId")))) return fail("章节不存在");
                return canRead(u, c) ? ok(c.getString("text"), c.getString("name")) : fail("请购买章节");
            }
            case "qiandao/jiangli": return ok(data.getJSONArray("sign_awards"), "ok");
            case "wz/url": return ok(data.getJSONArray("hosts"), "ok");
            case "shop/getShopType": return ok(data.getJSONArray("shop_types"), "ok");
            case "shop/getShop": {
                JSONArray a = new JSONArray();
                for (Object o : data.getJSONArray("products")) {
                    JSONObject pr = (JSONObject) o;
                    if (pr.getString("typeId").equals(p.get("typeId"))) a.add(pr);
                }
                return ok(a, "ok");
            }
        }
        if (u == null) return fail("用户不存在，请重新登录");
        switch (name) {
            case "user_update_info": return updateInfo(u, p);
            case "get_code": return getCode(u, p);
            case "bind_phonenum": return bindPhone(u, p);
            case "user_dhm": return redeem(u, p.get("code"));
            case "wechat_login": {
                if (blank(p.get("code"))) return fail("微信授权失败");
                // The openid is made here from an MD5 of the code; nothing exchanges the code with
                // WeChat's OAuth service, which is where a real openid comes from. Any non-blank
                // code logs in, and the same code always gives the same openid.
                String openid = "wx" + md5(p.get("code")).substring(0, 16);
                u.wxlogin = 1;
                u.wechat_openid = openid;
                u.transfer_openid = openid;
                if (blank(u.name)) u.name = "微信用户" + u.username;
                return ok(userJson(u), "登录成功");
            }
            case "submit_kf": {
                if (blank(p.get("content"))) return fail("请填写反馈内容");
                JSONObject f = new JSONObject(true);
                f.put("user_id", u.user_id);
                f.put("content", p.get("content"));
                f.put("time", now());
                feedback.add(f);
                return ok("", "提交成功，感谢您的反馈");
            }
            case "get_bookid": return shareBook(u);
            case "get_buy_chapter2": return buyChapters(u, p);
            case "change_coins": {
                int n = num(p.get("number"), 0);
                if (n == 0 || u.coins + n < 0) return fail("书券数量有误");
                u.coins += n;
                log(u, n > 0 ? 0 : 1, (n > 0 ? "+" : "") + n, blank(p.get("info")) ? "书券变动" : p.get("info"));
                return ok(userJson(u), n > 0 ? "获得" + n + "书券" : "扣除" + (-n) + "书券");
            }
            case "add_sign_vip": {
                if (!today().equals(u.qd_time) || u.qd_num != 7 || u.qd_time.equals(u.signVipFor)) return fail("连续签到满7天才能领取");
                int days = data.getIntValue("sign_vip_days");
                u.signVipFor = u.qd_time;
                addVip(u, days);
                log(u, 0, "+" + days + "天VIP", "连续签到奖励");
                return ok(userJson(u), "获得" + days + "天VIP");
            }
            case "get_killad_list": return ok(data.getJSONArray("killad_list"), "ok");
            case "get_exchange_vip": {
                int cost = num(p.get("cost"), 0), days = num(p.get("vipday"), 0);
                if (cost <= 0 || days <= 0) return fail("参数错误");
                if (u.coins < cost) return fail("书券不足");
                u.coins -= cost;
                addVip(u, days);
                log(u, 1, "-" + cost, "兑换" + days + "天免广告VIP");
                return ok(userJson(u), "兑换成功");
            }
            case "get_newbie_task": return tasks(u, p.get("tab"));
            case "done_task": return doneTask(u, p.get("task_id"));
            case "add_bookshelf_task": {
                if (book(p.get("book_id")) == null) return fail("书籍不存在");
                JSONObject s = new JSONObject();
                s.put("book_id", p.get("book_id"));
                s.put("date", today());
                u.shelf.add(s);
                return ok("", "ok");
            }
            case "create_order": return createOrder(u, p);
            case "set_user_coin_and_vip": return creditOrder(u, p.get("order_type"));
            case "save_order": return saveOrder(u, p.get("order_sn"), p.get("status"));
            case "log": return logs(u, p.get("status"), num(p.get("page"), 1));
            case "invite_statistics": {
                JSONObject j = new JSONObject(true);
                List<User> ch = children(u);
                int todayN = 0;
                for (User c : ch) if (c.inviteTime.startsWith(today())) todayN++;
                j.put("today_children", todayN);
                j.put("children", ch.size());
                j.put("masterHarvestCoin", ch.size() * data.getIntValue("invite_coins"));
                j.put("masterHarvestMoney", round2(ch.size() * data.getDoubleValue("invite_money")));
                return ok(j, "ok");
            }
            case "check_bind_openid":
                return ok(blank(u.wechat_openid) ? host + "/xiaoshuo/bindwx/?user_id=" + u.user_id : "", "ok");
            case "qiandao/req": return sign(u);
            case "addOrder/order": return withdraw(u, p);
            case "rank/tudi/own_list_rank": {
                JSONArray a = new JSONArray();
                for (User c : children(u)) {
                    JSONObject r = new JSONObject(true);
                    r.put("name", blank(c.name) ? c.username : c.name);
                    r.put("history_money", data.getDoubleValue("invite_money"));
                    r.put("time", c.inviteTime);
                    r.put("icon_url", c.icon_url);
                    a.add(r);
                }
                return ok(a, "ok");
            }
            case "getOrder/order": {
                JSONArray a = new JSONArray();
                for (JSONObject w : withdrawals) if (w.getString("user_id").equals(u.user_id)) a.add(w);
                return ok(a, "ok");
            }
        }
        return fail(404, "接口不存在");
    }

    // ---- users ----
    JSONObject getOpenid(Map<String, String> p) {
        User u = who(p);
        if (u == null) {
            if (blank(p.get("android_id")) && blank(p.get("imei"))) return fail("缺少设备标识");
            u = new User();
            u.user_id = String.valueOf(nextUser++);
            u.username = String.valueOf(600000 + Integer.parseInt(u.user_id) - 10000);
            u.android_id = blank(p.get("android_id")) ? "" : p.get("android_id");
            u.imei = blank(p.get("imei")) ? "" : p.get("imei");
            users.put(u.user_id, u);
            String master = pendingInvites.remove(u.android_id);
            if (master == null) master = pendingInvites.remove(u.imei);
            if (master != null) addInvite(master, u.user_id);
        }
        if (!blank(p.get("channel"))) u.channel = p.get("channel");
        return ok(userJson(u), "ok");
    }

    JSONObject updateInfo(User u, Map<String, String> p) {
        if (p.containsKey("sex")) {
            int s = num(p.get("sex"), -1);
            if (s < 0 || s > 2) return fail("性别有误");
            u.sex = s;
        } else if (p.containsKey("nickname")) {
            String n = p.get("nickname").trim();
            if (n.isEmpty() || n.length() > 20) return fail("昵称长度应为1-20个字");
            u.name = n;
        } else if (p.containsKey("avatar")) {
            if (blank(p.get("avatar"))) return fail("头像地址为空");
            u.icon_url = p.get("avatar");
        } else {
            return fail("参数错误");
        }
        return ok("", "修改成功");
    }

    JSONObject uploadImg(Map<String, String> p, Map<String, byte[]> files) {
        User u = who(p);
        if (u == null) return fail("用户不存在，请重新登录");
        byte[] f = files.isEmpty() ? null : files.containsKey("file") ? files.get("file") : files.values().iterator().next();
        if (f == null || f.length == 0) return fail("请选择图片");
        String name = "u" + u.user_id + "_" + (nextSeq++) + (f.length > 3 && f[1] == 'P' ? ".png" : ".jpg");
        uploads.put(name, f);
        return ok(host + "/xs/upload/" + name, "上传成功");
    }

    JSONObject getCode(User u, Map<String, String> p) {
        String phone = String.valueOf(p.get("phone")).trim();
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        // The six-digit code is only kept in codes, where bindPhone and the lastCode test accessor
        // read it. No SMS is sent, even though the reply says the code was sent. The User argument
        // is not used.
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        return ok("", "验证码已发送");
    }

    JSONObject bindPhone(User u, Map<String, String> p) {
        String phone = String.valueOf(p.get("phone")).trim();
        String code = codes.get(phone);
        if (code == null || !code.equals(String.valueOf(p.get("code")).trim())) return fail("验证码错误");
        for (User x : users.values()) if (x != u && phone.equals(x.phone)) return fail("该手机号已绑定其他账号");
        u.phone = phone;
        if (blank(u.name)) u.name = phone;
        codes.remove(phone);
        return ok("", "绑定成功");
    }

    JSONObject redeem(User u, String code) {
        int[] r = code == null ? null : redeem.get(code.trim());
        if (r == null) return fail("兑换码无效");
        if (u.redeemed.contains(code.trim())) return fail("该兑换码已使用");
        u.redeemed.add(code.trim());
        u.coins += r[0];
        if (r[1] > 0) addVip(u, r[1]);
        log(u, 0, "+" + r[0], "兑换码奖励" + (r[1] > 0 ? "（VIP" + r[1] + "天）" : ""));
        return ok(userJson(u), "兑换成功");
    }

    synchronized void addInvite(String masterId, String childId) {
        User m = users.get(masterId), c = users.get(childId);
        if (m == null || c == null || m == c || !c.master.isEmpty()) return;
        c.master = m.user_id;
        c.inviteTime = now();
        int coins = data.getIntValue("invite_coins");
        double money = data.getDoubleValue("invite_money");
        m.coins += coins;
        m.money = round2(m.money + money);
        log(m, 0, "+" + coins, "邀请好友奖励（" + money + "元）");
    }

    List<User> children(User m) {
        List<User> l = new ArrayList<>();
        for (User x : users.values()) if (x.master.equals(m.user_id)) l.add(x);
        return l;
    }

    /** The invite landing page's form: remembers the device so its first GET_OPENID links it to the inviter. */
    String acceptInvite(String data, String deviceId) {
        String plain = data == null ? null : BookServer.desDecrypt(data);
        if (plain == null) return null;
        String username = BookServer.parsePlain(plain).get("username");
        for (User x : users.values()) {
            if (x.username.equals(username)) {
                if (!blank(deviceId)) pendingInvites.put(deviceId, x.user_id);
                return blank(x.name) ? x.username : x.name;
            }
        }
        return null;
    }

    JSONObject checkUpdate(Map<String, String> p) {
        JSONObject app = data.getJSONObject("app");
        // The update answer is built from data.json's app entry, and forced is always the fixed
        // value 0.
        if (num(p.get("versionCode"), 0) >= app.getIntValue("version_code")) return ok(null, "当前已是最新版本");
        JSONObject j = new JSONObject(true);
        j.put("forced", 0);
        j.put("version_code", app.getIntValue("version_code"));
        j.put("version_name", app.getString("version_name"));
        j.put("url", app.getString("apk"));
        j.put("content", app.getString("info"));
        return ok(j, "发现新版本");
    }

    // ---- catalogue ----
    JSONObject bookcity(String channel) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject b : sorted("reads")) if (blank(channel) || "1".equals(channel) || b.getString("channel").equals(channel)) mine.add(b);
        JSONArray blocks = new JSONArray();
        blocks.add(block("banner", 0, banners(), channel));
        blocks.add(block("主编推荐", 1, items(mine, 6), channel));
        if (!mine.isEmpty()) blocks.add(block("精品推荐", 5, items(mine, 1), channel));
        blocks.add(block("大家都在看", 4, items(sorted("reads"), 4), channel));
        blocks.add(block("广告", 6, new JSONArray(), channel));
        List<JSONObject> fresh = new ArrayList<>(mine);
        fresh.sort(Comparator.comparing((JSONObject b) -> b.getString("updated")).reversed());
        blocks.add(block("新书上架", 2, items(fresh, 6), channel));
        if (!fresh.isEmpty()) blocks.add(block("本周新书", 7, items(fresh, 1), channel));
        return ok(blocks, "ok");
    }

    JSONArray items(List<JSONObject> l, int max) {
        JSONArray a = new JSONArray();
        for (JSONObject b : l) if (a.size() < max) a.add(listItem(b));
        return a;
    }

    JSONObject block(String title, int style, JSONArray list, String channel) {
        for (Object o : list) {
            JSONObject i = (JSONObject) o;
            i.put("page", "bookcity");
            i.put("page_channel", channel);
            i.put("page_block", title);
        }
        JSONObject j = new JSONObject(true);
        j.put("page_block", title);
        j.put("model_style", style);
        j.put("list", list);
        return j;
    }

    JSONArray banners() {
        JSONArray a = new JSONArray();
        for (Object o : data.getJSONArray("banners")) {
            JSONObject bn = (JSONObject) o, b = book(bn.getString("bookid"));
            JSONObject i = b != null ? listItem(b) : new JSONObject(true);
            i.put("name", bn.getString("title"));
            i.put("type", bn.getIntValue("type"));
            i.put("coverUrl", host + "/xs/banner/" + a.size() + ".png");
            if (bn.containsKey("url")) i.put("details_url", bn.getString("url"));
            i.put("bookUpdateStatus", b != null ? b.getString("status") : "2");
            a.add(i);
        }
        return a;
    }

    JSONObject booklist(Map<String, String> p) {
        String ls = p.get("list_sign"), cs = p.get("class_sign"), ps = p.get("page_sign");
        String sort = "reads";
        for (Object o : data.getJSONArray("ranks")) if (((JSONObject) o).getString("id").equals(cs)) sort = ((JSONObject) o).getString("sort");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : sorted(sort)) {
            if ("all".equals(ls) && !"2".equals(b.getString("status"))) continue;
            if ("free".equals(ls)) {
                boolean free = true;
                for (JSONObject c : chaptersOf(b)) free &= c.getIntValue("cost") == 0;
                if (!free) continue;
            }
            if (!blank(cs) && cs.startsWith("c") && !cs.equals(b.getString("category"))) continue;
            if (("2".equals(ps) || "3".equals(ps)) && !ps.equals(b.getString("channel"))) continue;
            l.add(listItem(b));
        }
        // pages of LIST_PAGE_SIZE, small so the short catalogue's lists page
        int from = (Math.max(1, num(p.get("page"), 1)) - 1) * LIST_PAGE_SIZE;
        return ok(from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + LIST_PAGE_SIZE)), "ok");
    }

    static final int LIST_PAGE_SIZE = 2;

    List<JSONObject> find(String keyword) {
        List<JSONObject> l = new ArrayList<>();
        String k = keyword.trim().toLowerCase();
        for (JSONObject b : sorted("reads")) {
            if (b.getString("name").toLowerCase().contains(k) || b.getString("author").toLowerCase().contains(k)) l.add(b);
        }
        return l;
    }

    JSONObject search(String keyword) {
        if (blank(keyword)) return fail("请输入关键词");
        JSONArray a = new JSONArray();
        for (JSONObject b : find(keyword)) a.add(listItem(b));
        if (!a.isEmpty()) searchCounts.merge(keyword.trim(), 1, Integer::sum);
        return ok(a, a.isEmpty() ? "没有找到相关书籍" : "ok");
    }

    /** Hot keys: the seeded ones and the searched ones that found books, most searched first. */
    JSONObject hotkeys() {
        List<String> keys = new ArrayList<>(data.getJSONArray("hotkeys").toJavaList(String.class));
        for (String k : searchCounts.keySet()) if (!keys.contains(k)) keys.add(k);
        List<String> order = new ArrayList<>(keys);
        order.sort(Comparator.comparing((String k) -> -searchCounts.getOrDefault(k, 0)));
        JSONArray a = new JSONArray();
        for (String k : order.subList(0, Math.min(10, order.size()))) {
            JSONObject j = new JSONObject();
            j.put("name", k);
            a.add(j);
        }
        return ok(a, "ok");
    }

    JSONObject shareBook(User u) {
        Set<String> shared = new HashSet<>();
        for (JSONObject e : events) if (u.user_id.equals(e.getString("user_id")) && e.getIntValue("action") == 7) shared.add(e.getString("type"));
        for (JSONObject b : sorted("reads")) {
            if (!shared.contains(b.getString("bookid"))) return ok(b.getString("bookid") + "###" + b.getString("name"), "ok");
        }
        JSONObject b = sorted("reads").get(0);
        return ok(b.getString("bookid") + "###" + b.getString("name"), "ok");
    }

    static double discount(int n) {
        switch (n) {
            case 1: return 1;
            case 10: return 0.9;
            case 30: return 0.85;
            case 100: return 0.8;
            case 99999999: return 0.7;
            default: return 0.8;
        }
    }

    /** Buys the unbought paid chapters from chapters_id on, within buy_chapter_num chapters, at the client's discount. */
    JSONObject buyChapters(User u, Map<String, String> p) {
        JSONObject b = book(p.get("books_id")), first = chapters.get(p.get("chapters_id"));
        if (b == null || first == null || !first.getString("bookid").equals(b.getString("bookid"))) return fail("章节不存在");
        int n = num(p.get("buy_chapter_num"), 0);
        if (n <= 0) return fail("购买数量有误");
        List<JSONObject> buy = new ArrayList<>();
        int price = 0;
        for (JSONObject c : chaptersOf(b)) {
            int i = c.getIntValue("index") - first.getIntValue("index");
            if (i < 0 || i >= n || c.getIntValue("cost") == 0 || u.bought.contains(c.getString("chapterid"))) continue;
            buy.add(c);
            price += (int) (c.getIntValue("cost") * discount(n));
        }
        if (buy.isEmpty()) return fail("章节已购买");
        if (u.coins < price) return fail("书券不足，请充值");
        u.coins -= price;
        for (JSONObject c : buy) u.bought.add(c.getString("chapterid"));
        log(u, 1, "-" + price, "购买《" + b.getString("name") + "》" + buy.size() + "章");
        return ok(String.valueOf(price), "购买成功");
    }

    // ---- sign-in, tasks ----
    JSONObject sign(User u) {
        if (today().equals(u.qd_time)) return fail("今天已经签到过了");
        u.qd_num = streak(u) + 1;
        u.qd_time = today();
        JSONArray awards = data.getJSONArray("sign_awards");
        int award = awards.getIntValue(Math.min(u.qd_num, awards.size()) - 1);
        u.coins += award;
        log(u, 0, "+" + award, "签到奖励（连续" + u.qd_num + "天）");
        return ok(String.valueOf(award), "签到成功，获得" + award + "书券");
    }

    int eventCount(User u, int action, boolean todayOnly) {
        int n = 0;
        for (JSONObject e : events) {
            if (u.user_id.equals(e.getString("user_id")) && e.getIntValue("action") == action && (!todayOnly || today().equals(e.getString("date")))) {
                n += action == 4 ? Math.max(1, num(e.getString("type"), 1)) : 1;
            }
        }
        return n;
    }

    int progress(User u, JSONObject t) {
        boolean daily = "2".equals(t.getString("tab"));
        switch (t.getString("task_type")) {
            case "wechat_login": return u.wxlogin == 1 ? 1 : 0;
            case "bind_mobile": return blank(u.phone) ? 0 : 1;
            case "add_shelf": {
                int n = 0;
                for (JSONObject s : u.shelf) if (!daily || today().equals(s.getString("date"))) n++;
                return n;
            }
            case "read_speed": return eventCount(u, 4, daily);
            case "share_books": return eventCount(u, 7, daily);
            case "video_ad": return eventCount(u, 9, daily);
            case "sign": return today().equals(u.qd_time) ? 1 : 0;
            case "get_children": {
                int n = 0;
                for (User c : children(u)) if (!daily || c.inviteTime.startsWith(today())) n++;
                return n;
            }
            case "to_web": {
                String d = u.visited.get(t.getString("task_id"));
                return d != null && (!daily || d.equals(today())) ? 1 : 0;
            }
            case "random": {
                int n = 0;
                for (String k : wallInstalls) if (k.startsWith(u.user_id + "|")) n++;
                return n;
            }
            default: return t.getIntValue("task_end");
        }
    }

    String status(User u, JSONObject t) {
        String d = u.done.get(t.getString("task_id"));
        if (d != null && (!"2".equals(t.getString("tab")) || d.equals(today()))) return "2";
        return progress(u, t) >= t.getIntValue("task_end") ? "1" : "0";
    }

    JSONObject task(String id) {
        for (Object o : data.getJSONArray("tasks")) if (((JSONObject) o).getString("task_id").equals(id)) return (JSONObject) o;
        return null;
    }

    JSONObject tasks(User u, String tab) {
        JSONArray a = new JSONArray();
        for (Object o : data.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (!t.getString("tab").equals(blank(tab) ? "0" : tab)) continue;
            JSONObject j = new JSONObject(true);
            j.putAll(t);
            j.put("task_status", status(u, t));
            j.put("task_now", String.valueOf(Math.min(progress(u, t), t.getIntValue("task_end"))));
            j.put("task_end", t.getString("task_end"));
            j.put("url", host + "/xiaoshuo/task/?task_id=" + t.getString("task_id") + "&user_id=" + u.user_id);
            a.add(j);
        }
        return ok(a, "ok");
    }

    JSONObject doneTask(User u, String id) {
        JSONObject t = task(id);
        if (t == null) return fail("任务不存在");
        String st = status(u, t);
        if ("2".equals(st)) return fail("奖励已领取");
        if (!"1".equals(st)) return fail("任务尚未完成");
        u.done.put(id, today());
        String give = t.getString("task_give");
        switch (t.getString("task_give_type")) {
            case "taskVip":
                addVip(u, num(give, 0));
                log(u, 0, "+" + give + "天VIP", t.getString("task_title"));
                break;
            case "taskMoney":
                u.money = round2(u.money + dnum(give, 0));
                log(u, 0, "+" + give + "元", t.getString("task_title"));
                break;
            default:
                u.coins += num(give, 0);
                log(u, 0, "+" + give, t.getString("task_title"));
        }
        return ok(userJson(u), "领取成功");
    }

    /** The to_web task page: opening it completes the task for that user. */
    void visitTask(String taskId, String userId) {
        User u = users.get(userId);
        if (u != null && task(taskId) != null) u.visited.put(taskId, today());
    }

    JSONObject adEvent(Map<String, String> p) {
        JSONArray a;
        try {
            a = JSON.parseArray(p.get("events"));
        } catch (Exception e) {
            a = null;
        }
        if (a == null || a.isEmpty()) return fail("事件为空");
        User u = who(p);
        for (Object o : a) {
            JSONObject e = new JSONObject(true);
            e.put("user_id", u == null ? "" : u.user_id);
            e.put("action", ((JSONObject) o).getIntValue("action"));
            e.put("type", ((JSONObject) o).getString("type"));
            e.put("date", today());
            e.put("time", now());
            events.add(e);
        }
        return ok("", "上报成功");
    }

    // ---- logs ----
    JSONObject logs(User u, String status, int page) {
        List<JSONObject> l = new ArrayList<>();
        if ("2".equals(status)) {
            for (JSONObject o : orders.values()) {
                if (!u.user_id.equals(o.getString("user_id")) || o.getIntValue("status") != 1) continue;
                JSONObject r = new JSONObject(true);
                r.put("costcoin", "+" + o.getString("order_amount") + "元");
                r.put("info", o.getString("info"));
                r.put("date", o.getString("time_paid"));
                r.put("color", "#FF9900");
                l.add(0, r);
            }
        } else {
            int kind = "1".equals(status) ? 1 : 0;
            for (JSONObject r : u.logs) if (r.getIntValue("kind") == kind) l.add(r);
        }
        return ok(page(l, page), "ok");
    }

    // ---- pay ----
    JSONObject plan(JSONObject o) {
        String list = "czVip".equals(o.getString("order_type")) ? "czVipModels" : "czCoinModels";
        for (Object x : data.getJSONObject("config").getJSONArray(list)) {
            if (((JSONObject) x).getString("id").equals(o.getString("source_id"))) return (JSONObject) x;
        }
        return null;
    }

    JSONObject orderFor(String sn) {
        JSONObject o = orders.get(sn);
        if (o == null) {
            o = new JSONObject(true);
            o.put("order_sn", sn);
            o.put("status", 0);
            o.put("credited", false);
            o.put("created", now());
            orders.put(sn, o);
        }
        return o;
    }

    JSONObject createOrder(User u, Map<String, String> p) {
        String sn = p.get("order_sn");
        if (blank(sn)) return fail("订单号为空");
        if (!"czVip".equals(p.get("order_type")) && !"czCoin".equals(p.get("order_type"))) return fail("订单类型有误");
        JSONObject o = orders.get(sn);
        if (o != null && o.containsKey("user_id") && !u.user_id.equals(o.getString("user_id"))) return fail("订单号重复");
        o = orderFor(sn);
        o.put("user_id", u.user_id);
        for (String k : new String[]{"order_type", "order_amount", "payment_name", "info", "source_id"}) o.put(k, p.get(k));
        if (plan(o) == null) {
            orders.remove(sn);
            return fail("商品不存在");
        }
        return ok(sn, "下单成功");
    }

    /** Credits the oldest paid, not yet credited order of that type (the call names no order). */
    JSONObject creditOrder(User u, String type) {
        for (JSONObject o : orders.values()) {
            if (!u.user_id.equals(o.getString("user_id")) || !String.valueOf(type).equals(o.getString("order_type"))
                    || o.getIntValue("status") != 1 || o.getBooleanValue("credited")) continue;
            JSONObject pl = plan(o);
            o.put("credited", true);
            if ("czVip".equals(type)) addVip(u, pl.getIntValue("daynum"));
            else u.coins += pl.getIntValue("coinnum");
            return ok("", "充值成功");
        }
        return fail("订单未支付");
    }

    JSONObject saveOrder(User u, String sn, String status) {
        JSONObject o = sn == null ? null : orders.get(sn);
        if (o == null || !u.user_id.equals(o.getString("user_id"))) return fail("订单不存在");
        if ("1".equals(status)) return o.getIntValue("status") == 1 ? ok("", "订单已支付") : fail("订单未支付");
        if ("2".equals(status) && o.getIntValue("status") == 0) o.put("status", 2);
        return ok("", "订单已更新");
    }

    /**
     * Nothing in the routes sets an order's status to 1. A payment callback or query never marks
     * an order as paid; only this accessor does. Until it is called, creditOrder and save_order
     * with status 1 both answer that the order is unpaid.
     */
    boolean markPaid(String sn) {
        JSONObject o = orders.get(sn);
        if (o == null || o.getIntValue("status") == 1) return false;
        o.put("status", 1);
        o.put("time_paid", now());
        return true;
    }

    JSONObject wxPay(Map<String, String> p) {
        String sn = p.get("order");
        if (blank(sn)) return fail("订单号为空");
        if (num(p.get("fee"), 0) <= 0) return fail("金额有误");
        JSONObject o = orderFor(sn);
        o.put("payment_name", "wechatsdk");
        JSONObject j = new JSONObject(true);
        j.put("appid", data.getString("wx_appid"));
        // partnerid is a fixed value. prepayid is derived from an MD5 of the order number rather
        // than issued by WeChat Pay, so the same order number always gives the same prepayid. The
        // fee is checked to be positive but is not stored on the order.
        j.put("partnerid", "1500000001");
        j.put("prepayid", "wx" + md5("prepay" + sn).substring(0, 24));
        j.put("noncestr", md5(sn + rnd.nextLong()).substring(0, 16));
        j.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        j.put("packagebody", "Sign=WXPay");
        // sign is the uppercased MD5 of this object's JSON text. It is not WeChat Pay's signature,
        // which is an MD5 over the sorted key=value pairs followed by the merchant key.
        j.put("sign", md5(j.toJSONString()).toUpperCase());
        o.put("prepayid", j.getString("prepayid"));
        return ok(j, "ok");
    }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (!blank(p.get(k))) return p.get(k);
        return null;
    }

    JSONObject unipay(String op, Map<String, String> p) {
        JSONObject j = new JSONObject(true);
        switch (op) {
            case "init": {
                j.put("status", "0");
                j.put("msg", "ok");
                j.put("patch_ver", "0");
                j.put("patch_file", "");
                j.put("payment", data.getJSONArray("unipay_payment"));
                return j;
            }
            case "pay": {
                String sn = first(p, "order_id", "orderId", "out_trade_no");
                String fee = first(p, "fee", "total_fee");
                if (sn == null || dnum(fee, 0) <= 0) {
                    j.put("status", "1");
                    j.put("msg", "订单参数有误");
                    return j;
                }
                JSONObject o = orderFor(sn);
                // The transaction id is generated locally from the clock and nextSeq. It is kept
                // on the order, so repeated pay calls for one order return the same id.
                if (!o.containsKey("transaction_id")) o.put("transaction_id", "UP" + System.currentTimeMillis() + (nextSeq++));
                if (first(p, "pay_type") != null) o.put("payment_name", p.get("pay_type"));
                j.put("status", "0");
                j.put("msg", "ok");
                j.put("transaction_id", o.getString("transaction_id"));
                // This imitates an Alipay order string but carries no app_id, method or sign,
                // which a real Alipay SDK order string must have. It just echoes the order number,
                // transaction id, fee and subject.
                j.put("alipaysdk_parms", "out_trade_no=" + sn + "&trade_no=" + o.getString("transaction_id") + "&total_amount=" + fee
                        + "&subject=" + String.valueOf(first(p, "subject", "body")));
                return j;
            }
            case "query": {
                String sn = first(p, "order_id", "orderId", "out_trade_no");
                String tx = first(p, "transaction_id", "order_no", "orderNo");
                JSONObject o = sn == null ? null : orders.get(sn);
                if (o == null && tx != null) for (JSONObject x : orders.values()) if (tx.equals(x.getString("transaction_id"))) o = x;
                if (o == null) {
                    j.put("status", "1");
                    j.put("msg", "订单不存在");
                    return j;
                }
                boolean paid = o.getIntValue("status") == 1;
                j.put("status", "0");
                j.put("paid_status", paid ? "successed" : "unpaid");
                j.put("msg", paid ? "支付成功" : "订单未支付");
                j.put("transaction_id", o.getString("transaction_id"));
                j.put("total_fee", o.getString("order_amount"));
                j.put("time_paid", paid ? o.getString("time_paid") : "");
                return j;
            }
            default: {
                JSONObject c = new JSONObject(true);
                c.putAll(p);
                crashes.add(c);
                j.put("status", "0");
                j.put("msg", "ok");
                return j;
            }
        }
    }

    // ---- earn ----
    JSONObject withdraw(User u, Map<String, String> p) {
        JSONObject pr = null;
        for (Object o : data.getJSONArray("products")) {
            JSONObject x = (JSONObject) o;
            if (x.getString("id").equals(p.get("id")) || x.getString("product_id").equals(p.get("product_id"))) pr = x;
        }
        if (pr == null || pr.getIntValue("status") != 1) return fail("商品已下架");
        int type = pr.getIntValue("typeId");
        String account = type == 6 ? p.get("openid") : p.get("number");
        if (blank(account)) return fail(type == 6 ? "请先绑定微信" : "请填写账号");
        if ((type == 3 || type == 5) && blank(p.get("pay_name"))) return fail("请填写真实姓名");
        double price = pr.getDoubleValue("price");
        if (u.money < price) return fail("余额不足");
        u.money = round2(u.money - price);
        u.getmoney_num++;
        JSONObject w = new JSONObject(true);
        w.put("user_id", u.user_id);
        w.put("product_id", pr.getString("product_id"));
        w.put("name", pr.getString("name"));
        w.put("price", price);
        w.put("account", account);
        w.put("pay_name", p.get("pay_name"));
        w.put("status", 0);
        w.put("time", now());
        // The withdrawal is only queued with status 0. No route changes that status or pays
        // anything out, although the balance is taken off at once.
        withdrawals.add(w);
        log(u, 1, "-" + price + "元", "提现：" + pr.getString("name"));
        return ok("", "提交成功，等待审核");
    }

    JSONObject wall(Map<String, String> p) {
        User u = null;
        for (String k : new String[]{"uid", "app_id", "odin"}) if (u == null && !blank(p.get(k))) u = users.get(p.get(k));
        if (u == null) u = byDevice(p.get("odin"), p.get("imei"));
        JSONObject j = new JSONObject(true);
        JSONArray nlist = new JSONArray();
        for (Object o : data.getJSONArray("wall_offers")) {
            JSONObject n = new JSONObject(true);
            n.put("id", ((JSONObject) o).getString("id"));
            n.put("coins", ((JSONObject) o).getIntValue("coins"));
            nlist.add(n);
        }
        JSONObject acc = new JSONObject(true);
        acc.put("coins", String.valueOf(u == null ? 0 : u.coins));
        acc.put("money", String.valueOf(u == null ? 0 : round2(u.money)));
        acc.put("coins_unit", "书券");
        JSONObject cfg = new JSONObject();
        // The tpl address is a fixed value and does not depend on the request or on this server's
        // host.
        cfg.put("tpl", "http://s1.wallserver.example:8001/hb/tlist");
        j.put("ret", "0");
        j.put("nlist", nlist);
        j.put("account", acc);
        j.put("config", cfg);
        return j;
    }

    /** The wall's offer list (the wall_offers of data.json). */
    JSONObject wallList() {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("wall_offers")) {
            JSONObject w = (JSONObject) o, n = new JSONObject(true);
            n.put("id", w.getString("id"));
            n.put("name", w.getString("name"));
            n.put("icon", "http://s1.wallserver.example:8001/hb/" + w.getString("id") + ".png");
            n.put("pkgname", w.getString("pkgname"));
            n.put("apk_url", w.getString("apk"));
            n.put("desc", "安装并打开即得奖励");
            list.add(n);
        }
        JSONObject j = new JSONObject(true);
        j.put("ret", "0");
        j.put("list", list);
        return j;
    }

    /** An offer's install seen by the wall: its coins once per (uid, id), then ret "1". */
    JSONObject wallInstall(Map<String, String> p) {
        JSONObject offer = null;
        for (Object o : data.getJSONArray("wall_offers")) if (((JSONObject) o).getString("id").equals(p.get("id"))) offer = (JSONObject) o;
        JSONObject j = new JSONObject(true);
        boolean first = offer != null && !blank(p.get("uid")) && wallInstalls.add(p.get("uid") + "|" + p.get("id"));
        j.put("ret", first ? "0" : "1");
        // The offer's coins are only reported in the answer and are not added to any user here.
        // The install counts solely toward the random task, through wallInstalls.
        j.put("coins", first ? offer.getString("coins") : "0");
        return j;
    }

    // ---- test accessors ----
    synchronized JSONObject userJson(String id) {
        User u = users.get(id);
        if (u == null) return null;
        JSONObject j = userJson(u);
        j.put("android_id", u.android_id);
        j.put("imei", u.imei);
        j.put("master", u.master);
        j.put("bought", new ArrayList<>(u.bought));
        j.put("logs", new ArrayList<>(u.logs));
        j.put("shelf", new ArrayList<>(u.shelf));
        return j;
    }

    synchronized List<JSONObject> ordersOf(String userId) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) if (String.valueOf(userId).equals(o.getString("user_id"))) l.add(o.clone());
        return l;
    }

    synchronized JSONObject order(String sn) {
        return orders.get(sn) == null ? null : orders.get(sn).clone();
    }

    synchronized void addRedeemCode(String code, int coins, int vipDays) {
        redeem.put(code, new int[]{coins, vipDays});
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized boolean hasBought(String userId, String chapterId) {
        User u = users.get(userId);
        return u != null && u.bought.contains(chapterId);
    }

    synchronized void addCoins(String userId, int coins) {
        User u = users.get(userId);
        if (u != null) u.coins += coins;
    }

    synchronized boolean hasUpload(String url) {
        return uploads.containsKey(url.substring(url.lastIndexOf('/') + 1));
    }

    synchronized void addLog(String userId, int kind, String amount, String info) {
        User u = users.get(userId);
        if (u != null) log(u, kind, amount, info);
    }

    synchronized void setWxLogin(String userId, String openid) {
        User u = users.get(userId);
        if (u != null) {
            u.wxlogin = 1;
            u.wechat_openid = openid;
            u.transfer_openid = openid;
        }
    }

    synchronized JSONObject addUser(String androidId) {
        Map<String, String> p = new HashMap<>();
        p.put("android_id", androidId);
        return getOpenid(p).getJSONObject("data");
    }

    synchronized void setSign(String userId, int qdNum, String qdTime) {
        User u = users.get(userId);
        if (u != null) {
            u.qd_num = qdNum;
            u.qd_time = qdTime;
        }
    }

    synchronized List<JSONObject> feedback() { return new ArrayList<>(feedback); }
    synchronized List<JSONObject> events() { return new ArrayList<>(events); }
    synchronized List<JSONObject> adReports() { return new ArrayList<>(adReports); }
    synchronized List<JSONObject> withdrawals() { return new ArrayList<>(withdrawals); }
}

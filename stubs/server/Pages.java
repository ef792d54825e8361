/*
 * Stand-in for the app's backend (not part of the app): the WebView pages, images and APK downloads of the
 * server stand-in. Pages are small HTML built from the catalogue and state; their buttons call the app's JS
 * bridge (JSCallBack) under the names the screens register (addbook_callback, addbook_noopen_callback,
 * gobook_detail_page, golistpage, go_pay, go_dhm, godownload, JsCallShare, JsCallAddBookToOpenChapter).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Pages {
    private final Store s;

    Pages(Store s) {
        this.s = s;
    }

    static String esc(String t) {
        return String.valueOf(t).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A JS string literal usable inside an HTML attribute. */
    static String arg(String t) {
        return esc(JSON.toJSONString(t == null ? "" : t));
    }

    static String doc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}li{margin:8px 0}"
                + "button{margin:4px}.c{color:#888;font-size:13px}</style></head><body>" + body + "</body></html>";
    }

    BookServer.Reply page(String path, Map<String, String> p) {
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) return new BookServer.Reply("image/png", png(path));
        if (lower.endsWith(".apk")) {
            byte[] b = ("PK\u0003\u0004 stand-in package for " + path).getBytes(StandardCharsets.UTF_8);
            return new BookServer.Reply("application/vnd.android.package-archive", b);
        }
        String pg = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        switch (pg) {
            case "/app2": return BookServer.Reply.html(bookcity());
            case "/app2/books/details2": return BookServer.Reply.html(details(p.get("id")));
            case "/app2/books/rank2": return BookServer.Reply.html(ranks(p.get("page_sign")));
            case "/app2/books/cate2": return BookServer.Reply.html(cates(p.get("page_sign")));
            case "/app2/search": return BookServer.Reply.html(search(p.get("keyword")));
            case "/app/welfare": return BookServer.Reply.html(welfare());
            case "/xiaoshuo/ttl": return BookServer.Reply.html(earn(p.get("user_id")));
            case "/xiaoshuo/feedback": return BookServer.Reply.html(faq());
            case "/xiaoshuo/share": return BookServer.Reply.html(share(p.get("books_id"), p.get("user_id")));
            case "/xiaoshuo/invite": return BookServer.Reply.html(invite(p.get("data")));
            case "/xiaoshuo/invite/bind": {
                String name = s.acceptInvite(p.get("data"), p.get("device"));
                return BookServer.Reply.html(doc("邀请", name == null ? "<p>邀请链接无效</p>"
                        : "<p>已接受 " + esc(name) + " 的邀请。下载并打开App即可获得新人奖励。</p>"));
            }
            case "/xiaoshuo/task": {
                s.visitTask(p.get("task_id"), p.get("user_id"));
                Store.User u = s.users.get(p.get("user_id"));
                return BookServer.Reply.html(doc("活动", u == null ? "<p>请先登录</p>" : "<h3>活动页</h3><p>任务已完成，返回任务列表领取奖励。</p>"));
            }
            case "/xiaoshuo/bindwx":
                return BookServer.Reply.html(doc("微信提现步骤", "<h3>微信提现步骤</h3><ol><li>在“我的”页面点击微信登录</li>"
                        + "<li>授权后返回提现页</li><li>选择金额提交</li></ol>"));
        }
        if (lower.endsWith(".html")) {
            return BookServer.Reply.html(doc("下载", "<h3>下载App</h3><p><a href=\"" + esc(s.data.getJSONObject("app").getString("apk"))
                    + "\">点击下载</a></p>"));
        }
        BookServer.Reply r = BookServer.Reply.json(Store.fail(404, "页面不存在"));
        r.status = 404;
        return r;
    }

    String bookJson(JSONObject b) {
        return JSON.toJSONString(Store.ok(s.shelfModel(b, null), "ok")).replace("</", "<\\/");
    }

    /** One book row: opens details, or adds to the shelf without opening. */
    String row(JSONObject b) {
        String id = b.getString("bookid");
        return "<li><img src=\"" + esc(s.cover(b)) + "\" width=\"45\" height=\"60\"> <a onclick=\"gobook_detail_page.JsCallGoBookDetails("
                + arg(b.getString("name")) + "," + arg(s.detailsUrl(id)) + "," + arg(id) + ")\">" + esc(b.getString("name"))
                + "</a> <span class=\"c\">" + esc(b.getString("author")) + " · " + esc(s.catName(b.getString("category")))
                + "</span> <button onclick=\"addbook_noopen_callback.JsCallAddBook_no_open(JSON.stringify(B['" + id
                + "']))\">加入书架</button></li>";
    }

    String booksScript(List<JSONObject> l) {
        StringBuilder sb = new StringBuilder("<script>var B={};");
        for (JSONObject b : l) sb.append("B['").append(b.getString("bookid")).append("']=").append(bookJson(b)).append(";");
        return sb.append("</script>").toString();
    }

    String list(List<JSONObject> l) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (JSONObject b : l) sb.append(row(b));
        return sb.append("</ul>").toString();
    }

    boolean inChannel(JSONObject b, String ch) {
        return !("2".equals(ch) || "3".equals(ch)) || ch.equals(b.getString("channel"));
    }

    String bookcity() {
        StringBuilder sb = new StringBuilder("<h2>书城</h2>");
        String[][] chans = {{"2", "男生"}, {"3", "女生"}};
        for (String[] ch : chans) {
            sb.append("<h3>").append(ch[1]).append("</h3><p>");
            for (Object o : s.data.getJSONArray("categories")) {
                JSONObject c = (JSONObject) o;
                if (!c.getString("channel").equals(ch[0])) continue;
                sb.append("<button onclick=\"golistpage.JsCallGoListPage(").append(arg(c.getString("name"))).append(",")
                        .append(arg(ch[0])).append(",").append(arg(c.getString("id"))).append(")\">").append(esc(c.getString("name"))).append("</button>");
            }
            sb.append("</p>");
            List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject b : s.sorted("reads")) if (inChannel(b, ch[0])) l.add(b);
            sb.append(list(l));
        }
        return doc("书城", sb + booksScript(s.sorted("reads")));
    }

    String details(String id) {
        JSONObject b = s.book(id);
        if (b == null) return doc("书籍详情", "<p>书籍不存在</p>");
        StringBuilder sb = new StringBuilder();
        sb.append("<img src=\"").append(esc(s.cover(b))).append("\" width=\"90\" height=\"120\"><h2>").append(esc(b.getString("name")))
                .append("</h2><p class=\"c\">").append(esc(b.getString("author"))).append(" · ").append(esc(s.catName(b.getString("category"))))
                .append(" · ").append(b.getIntValue("words")).append("字 · ").append("1".equals(b.getString("status")) ? "连载中" : "已完结")
                .append("</p><p>").append(esc(b.getString("introduce"))).append("</p>")
                .append("<button id=\"read\" onclick=\"addbook_callback.JsCallAddBook(JSON.stringify(BOOK))\">免费阅读</button>")
                .append("<button id=\"shelf\" onclick=\"addbook_noopen_callback.JsCallAddBook_no_open(JSON.stringify(BOOK))\">加入书架</button>")
                .append("<button onclick=\"JsCallShare.JsCallShare(").append(arg(id)).append(")\">分享</button>")
                .append("<button onclick=\"go_pay.JsCallGoPay()\">开通VIP</button><h3>目录</h3><ol>");
        for (JSONObject c : s.chaptersOf(b)) {
            int cost = c.getIntValue("cost");
            sb.append("<li onclick=\"JsCallAddBookToOpenChapter.JsCallAddBookToOpenChapter(JSON.stringify(BOOK),")
                    .append(c.getIntValue("index") + 1).append(")\">").append(esc(c.getString("name"))).append(" <span class=\"c\">")
                    .append(cost == 0 ? "免费" : cost + "书券").append("</span></li>");
        }
        sb.append("</ol><h3>同类推荐</h3><ul>");
        for (JSONObject o : s.sorted("reads")) {
            if (o != b && o.getString("category").equals(b.getString("category")) || o != b && o.getString("channel").equals(b.getString("channel"))) {
                sb.append("<li><a onclick=\"gobook_detail_page.JsCallGoBookDetails(").append(arg(o.getString("name"))).append(",")
                        .append(arg(s.detailsUrl(o.getString("bookid")))).append(",").append(arg(o.getString("bookid"))).append(")\">")
                        .append(esc(o.getString("name"))).append("</a></li>");
            }
        }
        sb.append("</ul><script>var BOOK=").append(bookJson(b)).append(";</script>");
        return doc(b.getString("name"), sb.toString());
    }

    String ranks(String ch) {
        StringBuilder sb = new StringBuilder("<h2>排行榜</h2>");
        for (Object o : s.data.getJSONArray("ranks")) {
            JSONObject r = (JSONObject) o;
            sb.append("<h3>").append(esc(r.getString("name"))).append(" <button onclick=\"golistpage.JsCallGoListPage(")
                    .append(arg(r.getString("name"))).append(",").append(arg(ch)).append(",").append(arg(r.getString("id")))
                    .append(")\">更多</button></h3>");
            List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject b : s.sorted(r.getString("sort"))) if (inChannel(b, ch) && l.size() < 5) l.add(b);
            sb.append(list(l));
        }
        return doc("排行榜", sb + booksScript(s.sorted("reads")));
    }

    String cates(String ch) {
        StringBuilder sb = new StringBuilder("<h2>分类</h2><ul>");
        for (Object o : s.data.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (("2".equals(ch) || "3".equals(ch)) && !ch.equals(c.getString("channel"))) continue;
            int n = 0;
            for (JSONObject b : s.books.values()) if (b.getString("category").equals(c.getString("id"))) n++;
            sb.append("<li><a onclick=\"golistpage.JsCallGoListPage(").append(arg(c.getString("name"))).append(",")
                    .append(arg(c.getString("channel"))).append(",").append(arg(c.getString("id"))).append(")\">")
                    .append(esc(c.getString("name"))).append("</a> <span class=\"c\">").append(n).append("本</span></li>");
        }
        return doc("分类", sb + "</ul>");
    }

    String search(String keyword) {
        if (Store.blank(keyword)) return doc("搜索", "<p>请输入关键词</p>");
        List<JSONObject> l = s.find(keyword);
        StringBuilder sb = new StringBuilder("<h3>“" + esc(keyword) + "”的搜索结果（" + l.size() + "）</h3><ul>");
        for (JSONObject b : l) {
            sb.append("<li><a href=\"").append(esc(s.detailsUrl(b.getString("bookid")))).append("\">").append(esc(b.getString("name")))
                    .append("</a> <span class=\"c\">").append(esc(b.getString("author"))).append("</span></li>");
        }
        if (l.isEmpty()) sb.append("<li>没有找到相关书籍</li>");
        return doc("搜索", sb + "</ul>");
    }

    String welfare() {
        StringBuilder sb = new StringBuilder("<h2>福利</h2><button onclick=\"go_dhm.JsCallGoDHM()\">兑换码</button>"
                + "<button onclick=\"go_pay.JsCallGoPay()\">开通VIP</button><h3>下载应用领书券</h3><ul>");
        for (Object o : s.data.getJSONArray("wall_offers")) {
            JSONObject w = (JSONObject) o;
            String pkg = w.getString("pkgname");
            sb.append("<li id=\"").append(esc(pkg)).append("\">").append(esc(w.getString("name"))).append(" +").append(w.getIntValue("coins"))
                    .append("书券 <button onclick=\"godownload.JsCallGoDownload(").append(arg(s.host + "/hb/" + w.getString("id") + ".png"))
                    .append(",'',").append(arg(w.getString("id"))).append(",").append(arg(w.getString("apk"))).append(",'0')\">下载</button>")
                    .append("<button onclick=\"if(!checkinstall.JsCallCheckInstall(").append(arg(pkg)).append(")){alert('尚未安装')}"
                            + "else{go_openapp.JsCallGoOpenApp(").append(arg(pkg)).append(")}\">打开</button></li>");
        }
        return doc("福利", sb + "</ul><script>function downLoadNotice(p){var e=document.getElementById(p);"
                + "if(e){e.appendChild(document.createTextNode(' 下载中'))}}</script>");
    }

    String earn(String userId) {
        Store.User u = s.users.get(userId);
        if (u == null) return doc("赚书券", "<p>请先登录</p>");
        StringBuilder sb = new StringBuilder("<h2>赚书券</h2><p>书券：" + u.coins + "　余额：" + Store.round2(u.money) + "元　连续签到："
                + s.streak(u) + "天</p><ul>");
        for (Object o : s.data.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            String st = s.status(u, t);
            sb.append("<li>").append(esc(t.getString("task_title"))).append(" <span class=\"c\">")
                    .append("2".equals(st) ? "已领取" : "1".equals(st) ? "可领取" : "未完成").append("</span></li>");
        }
        return doc("赚书券", sb + "</ul>");
    }

    String faq() {
        return doc("帮助与反馈", "<h3>常见问题</h3><ol><li>书券怎么获得？签到、做任务、充值都可以获得书券。</li>"
                + "<li>VIP有什么用？VIP期间付费章节免费阅读、免广告。</li><li>提现多久到账？提交后1-3个工作日审核。</li></ol>"
                + "<p>客服QQ：" + esc(s.data.getJSONObject("config").getString("kfqq")) + "</p>");
    }

    String share(String bookId, String userId) {
        JSONObject b = s.book(bookId);
        if (b == null) return doc("分享", "<p>书籍不存在</p>");
        Store.User u = s.users.get(userId);
        JSONObject c = s.chaptersOf(b).get(0);
        return doc(b.getString("name"), (u == null ? "" : "<p class=\"c\">" + esc(Store.blank(u.name) ? u.username : u.name) + " 向你推荐</p>")
                + "<h2>" + esc(b.getString("name")) + "</h2><p>" + esc(b.getString("introduce")) + "</p><h3>" + esc(c.getString("name"))
                + "</h3><p>" + esc(c.getString("text")) + "</p><p><a href=\"" + esc(s.data.getJSONObject("app").getString("apk"))
                + "\">下载App继续阅读</a></p>");
    }

    String invite(String data) {
        String plain = data == null ? null : BookServer.desDecrypt(data);
        String username = plain == null ? null : BookServer.parsePlain(plain).get("username");
        Store.User m = null;
        for (Store.User x : s.users.values()) if (x.username.equals(username)) m = x;
        if (m == null) return doc("邀请", "<p>邀请链接无效</p>");
        return doc("邀请", "<h3>" + esc(Store.blank(m.name) ? m.username : m.name) + " 邀请你一起看小说</h3>"
                + "<form action=\"/xiaoshuo/invite/bind\"><input type=\"hidden\" name=\"data\" value=\"" + esc(data) + "\">"
                + "设备号 <input name=\"device\"> <button type=\"submit\">接受邀请</button></form>");
    }

    private final Map<String, byte[]> images = new java.util.HashMap<>();

    /** A solid-colour PNG; the colour comes from the path, so each cover differs. */
    byte[] png(String path) {
        return images.computeIfAbsent(path, k -> {
            try {
                BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((k.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
                g.fillRect(0, 0, 120, 160);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}

// API stand-in: a small HTTP server on 127.0.0.1 for every path in api/ApiPaths.java, standing for the program's
// JSON API, which cannot be had here. It reads the parameters the program sends (query and form body) and answers
// {"status":1,"info":...,"data":...} in the shapes the program's callbacks read, or another status with an info text
// for what it refuses (401 for an unknown token). It answers from standin-data.json (beside this file, on the class
// path) and from its own state: users, tokens, check-ins, favourites, comments with replies and votes. Pictures it
// names are placeholder PNGs it serves itself ("{base}" in the data stands for its own http://host:port).
// Start: ApiStandIn.start(port) (0 = a free port), or `java apistandin.ApiStandIn PORT`.
package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiStandIn {

    private final HttpServer server;
    private final JSONObject data;

    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>(); // uid -> user
    private final Map<String, String> tokens = new HashMap<String, String>(); // token -> uid
    private final Map<String, TreeSet<Long>> signs = new HashMap<String, TreeSet<Long>>(); // uid -> check-in times (s)
    private final Map<String, List<String>> favs = new HashMap<String, List<String>>(); // uid -> resource ids, newest first
    private final List<JSONObject> comments = new ArrayList<JSONObject>(); // every comment and reply
    private final Map<String, Set<String>> votes = new HashMap<String, Set<String>>(); // comment id -> uids who voted
    private int nextUid = 100;
    private int nextCommentId = 1;

    private ApiStandIn(int port) throws IOException {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("standin-data.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            JSONArray us = data.getJSONArray("users");
            for (int i = 0; i < us.length(); i++) {
                users.put(us.getJSONObject(i).getString("uid"), us.getJSONObject(i));
            }
            JSONArray cs = data.getJSONArray("comments");
            for (int i = 0; i < cs.length(); i++) {
                JSONObject c = cs.getJSONObject(i);
                JSONObject top = addComment(c.getString("uid"), c.getString("channel"), c.getString("itemid"),
                        c.getString("content"), "0", c.getLong("dateline"));
                top.put("good", c.getInt("good")).put("bad", c.getInt("bad"));
                JSONArray rs = c.optJSONArray("replies");
                for (int j = 0; rs != null && j < rs.length(); j++) {
                    JSONObject r = rs.getJSONObject(j);
                    addComment(r.getString("uid"), c.getString("channel"), c.getString("itemid"), r.getString("content"),
                            top.getString("id"), r.getLong("dateline"));
                }
            }
        } catch (JSONException e) {
            throw new IOException("standin-data.json: " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-standin");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
    }

    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn standIn = new ApiStandIn(port);
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + standIn.port() + "/ (-Dzimuzu.api.host=http://127.0.0.1:"
                + standIn.port() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("pic/")) {
                reply(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("page/") || path.startsWith("download/")) {
                String html = "<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>";
                reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            JSONObject answer;
            synchronized (this) {
                answer = answer(path, p);
            }
            byte[] body = answer.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            reply(ex, 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Refused by a 401 (unknown token) or an unmet precondition: carries the whole answer. */
    private static final class Refusal extends Exception {
        final JSONObject answer;

        Refusal(JSONObject answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        try {
            String token = p.get("token");
            if (token != null && !token.isEmpty()) {
                String uid = tokens.get(token);
                if (uid == null || (p.get("uid") != null && !p.get("uid").isEmpty() && !uid.equals(p.get("uid")))) {
                    return fail(401, "登录已过期，请重新登录");
                }
            }
            switch (path) {
                case "focus/index": return focusIndex(p);
                case "version/check": return versionCheck(p);
                case "news/fetchlist": return newsList(p);
                case "news/getinfo": return newsInfo(p);
                case "search": return search(p);
                case "resource/fetchlist": return resourceList(p);
                case "resource/getinfo": return resourceInfo(p);
                case "resource/itemlist": return resourceItemList(p);
                case "resource/itemlink": return resourceItemLink(p);
                case "config/resource_category": return resourceCategoryConfig(p);
                case "comment/fetch": return commentList(p);
                case "comment/good": return commentVote(p, "good");
                case "comment/bad": return commentVote(p, "bad");
                case "comment/save": return commentSave(p);
                case "tv/schedule": return tvSchedule(p);
                case "subtitle/fetchlist": return subtitleList(p);
                case "subtitle/getinfo": return subtitleInfo(p);
                case "user/login": return userLogin(p);
                case "user/sign": return userSign(p);
                case "user/sign_status": return userSignStatus(p);
                case "user/register": return userRegister(p);
                case "user/forget": return userForget(p);
                case "fav/fetchlist": return favList(p);
                case "fav/check_follow": return favCheckFollow(p);
                case "fav/unfollow": return favUnfollow(p);
                case "fav/follow": return favFollow(p);
                case "ad/index": return adIndex(p);
                default: return fail(0, "没有这个接口: " + path);
            }
        } catch (Refusal r) {
            return r.answer;
        }
    }

    // ---------------------------------------------------------------- one method per path

    private JSONObject focusIndex(Map<String, String> p) throws JSONException {
        JSONArray top = new JSONArray();
        for (String id : strings(data.getJSONArray("top"))) {
            top.put(resourceRow(resource(id)));
        }
        JSONArray articles = new JSONArray();
        for (String id : strings(data.getJSONArray("articles"))) {
            articles.put(newsRow(news(id)));
        }
        List<JSONObject> hot = new ArrayList<JSONObject>();
        for (JSONObject c : comments) {
            if (c.getString("replyid").equals("0") && !c.getString("channel").equals("subtitle")
                    && resource(c.getString("itemid")) != null) {
                hot.add(c);
            }
        }
        hot.sort((a, b) -> b.optInt("good") - a.optInt("good"));
        JSONArray hotComments = new JSONArray();
        for (JSONObject c : hot.subList(0, Math.min(3, hot.size()))) {
            JSONObject r = resource(c.getString("itemid"));
            hotComments.put(commentRow(c).put("itemid", r.getString("id")).put("cnname", r.getString("cnname"))
                    .put("poster_b", poster(r)).put("channel", r.getString("channel")));
        }
        return ok("", new JSONObject().put("focus_list", data.getJSONArray("focus")).put("top", top)
                .put("article_list", articles).put("hot_comment", hotComments));
    }

    private JSONObject versionCheck(Map<String, String> p) throws JSONException {
        JSONObject v = data.getJSONObject("version");
        boolean newer = toInt(p.get("vcode"), 0) < v.getInt("code");
        return ok("", new JSONObject().put("need_update", newer ? "true" : "false").put("version", v.getString("version"))
                .put("download_url", v.getString("download_url")).put("content", v.getString("content")));
    }

    private JSONObject newsList(Map<String, String> p) throws JSONException {
        String type = p.getOrDefault("newstype", "");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject n : objects(data.getJSONArray("news"))) {
            if (type.isEmpty() || type.equals(n.getString("newstype"))) {
                rows.add(newsRow(n));
            }
        }
        return ok("", page(rows, p, 5));
    }

    private JSONObject newsInfo(Map<String, String> p) throws JSONException {
        JSONObject n = news(p.get("id"));
        if (n == null) {
            return fail(0, "文章不存在");
        }
        return ok("", newsRow(n).put("content", n.getString("content")));
    }

    private JSONObject search(Map<String, String> p) throws JSONException {
        String keyword = p.getOrDefault("keyword", p.getOrDefault("k", "")).trim().toLowerCase();
        String type = p.getOrDefault("type", "");
        if (keyword.isEmpty()) {
            return fail(0, "请输入关键字");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (type.isEmpty() || type.equals("resource")) {
            for (JSONObject r : objects(data.getJSONArray("resources"))) {
                if (matches(keyword, r.getString("cnname"), r.getString("enname"))) {
                    rows.add(new JSONObject().put("type", "resource").put("itemid", r.getString("id"))
                            .put("title", r.getString("cnname")).put("channel", r.getString("channel"))
                            .put("poster", poster(r)));
                }
            }
        }
        if (type.isEmpty() || type.equals("subtitle")) {
            for (JSONObject s : objects(data.getJSONArray("subtitles"))) {
                JSONObject r = resource(s.getString("resourceid"));
                if (matches(keyword, s.getString("cnname"), s.getString("enname"))) {
                    rows.add(new JSONObject().put("type", "subtitle").put("itemid", s.getString("id"))
                            .put("title", s.getString("cnname")).put("resourceid", s.getString("resourceid"))
                            .put("resourceChannel", r == null ? "" : r.getString("channel")).put("season", "")
                            .put("episode", "").put("ways", new JSONObject()));
                }
            }
        }
        if (type.isEmpty() || type.equals("news") || type.equals("article")) {
            for (JSONObject n : objects(data.getJSONArray("news"))) {
                if (matches(keyword, n.getString("title"))) {
                    rows.add(new JSONObject().put("type", "article").put("itemid", n.getString("id"))
                            .put("title", n.getString("title")));
                }
            }
        }
        return ok("", new JSONObject().put("count", rows.size()).put("list", page(rows, p, 3)));
    }

    private JSONObject resourceList(Map<String, String> p) throws JSONException {
        String channel = p.getOrDefault("channel", "");
        String area = p.getOrDefault("area", "");
        String category = p.getOrDefault("category", "");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject r : objects(data.getJSONArray("resources"))) {
            String a = r.getString("area");
            boolean areaOk = area.isEmpty() || area.equals(a)
                    || (area.equals("other") && !a.equals("美国") && !a.equals("日本"));
            if ((channel.isEmpty() || channel.equals(r.getString("channel"))) && areaOk
                    && (category.isEmpty() || category.equals(r.getString("category")))) {
                found.add(r);
            }
        }
        String sort = p.getOrDefault("sort", "update");
        if (sort.equals("rank")) {
            found.sort((a, b) -> a.optInt("rank") - b.optInt("rank"));
        } else if (sort.equals("pubdate")) {
            found.sort((a, b) -> b.optInt("year") - a.optInt("year"));
        } else {
            found.sort((a, b) -> Long.compare(b.optLong("dateline"), a.optLong("dateline")));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject r : found) {
            rows.add(resourceRow(r));
        }
        return ok("", new JSONObject().put("count", rows.size()).put("list", page(rows, p, 16)));
    }

    private JSONObject resourceInfo(Map<String, String> p) throws JSONException {
        JSONObject r = resource(p.get("id"));
        if (r == null) {
            return fail(0, "资源不存在");
        }
        return ok("", resourceRow(r).put("content", r.getString("content")).put("views", r.getString("views"))
                .put("year", r.getString("year")).put("prevue", plans(r.getString("id")))
                .put("shareTitle", r.getString("cnname")).put("shareContent", r.getString("content"))
                .put("shareImage", poster(r)).put("shareUrl", "{base}/page/resource-" + r.getString("id") + ".html"));
    }

    private JSONObject resourceItemList(Map<String, String> p) throws JSONException {
        JSONObject r = resource(p.get("id"));
        if (r == null) {
            return fail(0, "资源不存在");
        }
        JSONArray items = new JSONArray();
        for (JSONObject item : objects(r.getJSONArray("items"))) {
            JSONObject row = new JSONObject(item.toString());
            row.remove("links");
            items.put(row);
        }
        return ok(r.getString("announcement"), items);
    }

    private JSONObject resourceItemLink(Map<String, String> p) throws JSONException {
        for (JSONObject r : objects(data.getJSONArray("resources"))) {
            for (JSONObject item : objects(r.getJSONArray("items"))) {
                if (item.getString("id").equals(p.get("id"))) {
                    return ok("", item.getJSONArray("links"));
                }
            }
        }
        return fail(0, "资源不存在");
    }

    private JSONObject resourceCategoryConfig(Map<String, String> p) throws JSONException {
        return ok("", data.getJSONArray("categories"));
    }

    private JSONObject commentList(Map<String, String> p) throws JSONException {
        String itemid = p.getOrDefault("itemid", "");
        if (closed(p.get("channel"), itemid)) {
            return fail(4002, "评论已关闭");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i);
            if (c.getString("replyid").equals("0") && sameItem(c, p.get("channel"), itemid)) {
                JSONArray replies = new JSONArray();
                for (JSONObject r : comments) {
                    if (r.getString("replyid").equals(c.getString("id"))) {
                        replies.put(commentRow(r));
                    }
                }
                rows.add(commentRow(c).put("reply", replies));
            }
        }
        int size = Math.max(1, toInt(p.get("pagesize"), toInt(p.get("limit"), 10)));
        return ok("", new JSONObject().put("count", rows.size()).put("pageCount", (rows.size() + size - 1) / size)
                .put("list", page(rows, p, 10)));
    }

    private JSONObject commentVote(Map<String, String> p, String kind) throws JSONException, Refusal {
        String uid = signedIn(p);
        JSONObject c = comment(p.get("id"));
        if (c == null) {
            return fail(0, "评论不存在");
        }
        Set<String> voters = votes.computeIfAbsent(c.getString("id"), k -> new HashSet<String>());
        if (!voters.add(uid)) {
            return fail(0, "您已经投过票了");
        }
        c.put(kind, c.optInt(kind) + 1);
        return ok("投票成功", new JSONObject().put("id", c.getString("id")).put(kind, c.getInt(kind)));
    }

    private JSONObject commentSave(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        String itemid = p.getOrDefault("itemid", "");
        String channel = p.getOrDefault("channel", "");
        String content = p.getOrDefault("content", "").trim();
        String replyid = p.getOrDefault("replyid", "0").isEmpty() ? "0" : p.getOrDefault("replyid", "0");
        if (closed(channel, itemid)) {
            return fail(4002, "评论已关闭");
        }
        if (content.isEmpty()) {
            return fail(0, "评论内容不能为空");
        }
        if (channel.equals("subtitle") ? subtitle(itemid) == null : resource(itemid) == null) {
            return fail(0, "评论的对象不存在");
        }
        if (!replyid.equals("0") && comment(replyid) == null) {
            return fail(0, "回复的评论不存在");
        }
        JSONObject c = addComment(uid, channel, itemid, content, replyid, System.currentTimeMillis() / 1000);
        return ok("评论成功", new JSONObject().put("id", c.getString("id")));
    }

    private JSONObject tvSchedule(Map<String, String> p) throws JSONException {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(p.getOrDefault("start", ""));
            end = LocalDate.parse(p.getOrDefault("end", p.getOrDefault("start", "")));
        } catch (RuntimeException e) {
            return fail(0, "日期格式不对");
        }
        JSONObject days = new JSONObject();
        for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(start.plusDays(31)); d = d.plusDays(1)) {
            JSONArray rows = new JSONArray();
            for (JSONObject e : objects(data.getJSONArray("schedule_week").getJSONArray(d.getDayOfWeek().getValue() - 1))) {
                JSONObject r = resource(e.getString("id"));
                rows.put(new JSONObject().put("id", r.getString("id")).put("cnname", r.getString("cnname"))
                        .put("enname", r.getString("enname")).put("channel", r.getString("channel"))
                        .put("season", e.getString("season")).put("episode", e.getString("episode"))
                        .put("poster_b", poster(r)).put("play_time", d.toString()));
            }
            days.put(d.toString(), rows);
        }
        return ok("", days);
    }

    private JSONObject subtitleList(Map<String, String> p) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject s : objects(data.getJSONArray("subtitles"))) {
            rows.add(subtitleRow(s));
        }
        rows.sort((a, b) -> Long.compare(b.optLong("dateline"), a.optLong("dateline")));
        return ok("", new JSONObject().put("count", rows.size()).put("list", page(rows, p, 16)));
    }

    private JSONObject subtitleInfo(Map<String, String> p) throws JSONException {
        JSONObject s = subtitle(p.get("id"));
        if (s == null) {
            return fail(0, "字幕不存在");
        }
        return ok("", subtitleRow(s).put("shareTitle", s.getString("cnname")).put("shareContent", s.getString("file"))
                .put("shareImage", "{base}/pic/subtitle-" + s.getString("id") + ".png")
                .put("shareUrl", "{base}/page/subtitle-" + s.getString("id") + ".html"));
    }

    private JSONObject userLogin(Map<String, String> p) throws JSONException {
        String account = p.getOrDefault("account", "");
        for (JSONObject u : users.values()) {
            if ((u.getString("account").equals(account) || u.getString("email").equals(account))
                    && u.getString("password").equals(p.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.getString("uid"));
                JSONObject d = new JSONObject(u.toString()).put("token", token);
                d.remove("password");
                return ok("登录成功", d);
            }
        }
        return fail(0, "账号或密码错误");
    }

    private JSONObject userSign(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        TreeSet<Long> times = signs.computeIfAbsent(uid, k -> new TreeSet<Long>());
        if (!times.isEmpty() && times.last() >= todayStart()) {
            return fail(0, "今天已经签到过了");
        }
        times.add(System.currentTimeMillis() / 1000);
        return ok("签到成功，已连续签到" + streak(times) + "天", new JSONObject().put("sign_times", streak(times)));
    }

    private JSONObject userSignStatus(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        TreeSet<Long> times = signs.computeIfAbsent(uid, k -> new TreeSet<Long>());
        JSONArray last = new JSONArray();
        for (Long t : times.descendingSet()) {
            last.put(String.valueOf(t));
        }
        int streak = streak(times);
        return ok("", new JSONObject().put("sign_times", String.valueOf(streak))
                .put("need_day", String.valueOf(7 - streak % 7)).put("group_name", users.get(uid).getString("group_name"))
                .put("last_sign", last));
    }

    private JSONObject userRegister(Map<String, String> p) throws JSONException {
        String account = p.getOrDefault("account", p.getOrDefault("username", p.getOrDefault("nickname", ""))).trim();
        String email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        if (account.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return fail(0, "账号、邮箱和密码都是必填的");
        }
        if (!email.contains("@")) {
            return fail(0, "邮箱格式不对");
        }
        if (p.containsKey("repassword") && !password.equals(p.get("repassword"))) {
            return fail(0, "两次输入的密码不一致");
        }
        for (JSONObject u : users.values()) {
            if (u.getString("account").equals(account) || u.getString("email").equals(email)) {
                return fail(0, "该账号或邮箱已被注册");
            }
        }
        String uid = String.valueOf(nextUid++);
        users.put(uid, new JSONObject().put("uid", uid).put("account", account).put("password", password)
                .put("email", email).put("nickname", p.getOrDefault("nickname", account))
                .put("sex", p.getOrDefault("sex", p.getOrDefault("gender", ""))).put("group_name", "普通会员")
                .put("userpic", "{base}/pic/avatar-" + uid + ".png"));
        return ok("注册成功", new JSONObject().put("uid", uid).put("username", account));
    }

    private JSONObject userForget(Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "").trim();
        for (JSONObject u : users.values()) {
            if (u.getString("email").equals(email)) {
                return ok("重置密码的邮件已发送到 " + email, null);
            }
        }
        return fail(0, "该邮箱没有注册");
    }

    private JSONObject favList(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        String ft = p.getOrDefault("ft", "");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String id : favs.getOrDefault(uid, Collections.<String>emptyList())) {
            JSONObject r = resource(id);
            if (ft.isEmpty() || ft.equals(r.getString("channel"))) {
                rows.add(resourceRow(r).put("itemid", id).put("prevue", plans(id)));
            }
        }
        Map<String, String> q = new HashMap<String, String>(p); // pages of at most 5, so load-more has a second page
        q.put("limit", String.valueOf(Math.min(5, toInt(p.get("limit"), 10))));
        return ok("", new JSONObject().put("count", String.valueOf(rows.size())).put("list", page(rows, q, 5)));
    }

    private JSONObject favCheckFollow(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        return ok("", favs.getOrDefault(uid, Collections.<String>emptyList()).contains(p.get("id")) ? 1 : 0);
    }

    private JSONObject favUnfollow(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        if (!favs.getOrDefault(uid, Collections.<String>emptyList()).remove(p.get("id"))) {
            return fail(0, "没有收藏这个资源");
        }
        return ok("取消收藏成功", null);
    }

    private JSONObject favFollow(Map<String, String> p) throws JSONException, Refusal {
        String uid = signedIn(p);
        if (resource(p.get("id")) == null) {
            return fail(0, "资源不存在");
        }
        List<String> list = favs.computeIfAbsent(uid, k -> new ArrayList<String>());
        if (list.contains(p.get("id"))) {
            return fail(0, "已经收藏过了");
        }
        list.add(0, p.get("id"));
        return ok("收藏成功", null);
    }

    private JSONObject adIndex(Map<String, String> p) throws JSONException {
        return ok("", data.getJSONObject("config"));
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(String info, Object payload) throws JSONException {
        return new JSONObject().put("status", 1).put("info", info).put("data", payload == null ? "" : payload);
    }

    private static JSONObject fail(int status, String info) throws JSONException {
        return new JSONObject().put("status", status).put("info", info).put("data", "");
    }

    /** The uid of the signed-in caller (the token was checked already), or a refusal. */
    private String signedIn(Map<String, String> p) throws JSONException, Refusal {
        String uid = tokens.get(p.getOrDefault("token", ""));
        if (uid == null) {
            throw new Refusal(fail(0, "请先登录"));
        }
        return uid;
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p, int defaultSize) {
        int size = Math.max(1, toInt(p.get("limit"), toInt(p.get("pagesize"), defaultSize)));
        int from = (Math.max(1, toInt(p.get("page"), 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean matches(String keyword, String... texts) {
        for (String t : texts) {
            if (t.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> objects(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static List<String> strings(JSONArray a) throws JSONException {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getString(i));
        }
        return out;
    }

    private JSONObject find(String list, String id) throws JSONException {
        for (JSONObject o : objects(data.getJSONArray(list))) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject resource(String id) throws JSONException {
        return find("resources", id);
    }

    private JSONObject subtitle(String id) throws JSONException {
        return find("subtitles", id);
    }

    private JSONObject news(String id) throws JSONException {
        return find("news", id);
    }

    private JSONObject comment(String id) throws JSONException {
        for (JSONObject c : comments) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String poster(JSONObject r) throws JSONException {
        return "{base}/pic/poster-" + r.getString("id") + ".png";
    }

    private static JSONObject resourceRow(JSONObject r) throws JSONException {
        JSONObject row = new JSONObject();
        for (String k : new String[] {"id", "cnname", "enname", "channel", "area", "category", "play_status", "remark",
                "score", "rank", "dateline"}) {
            row.put(k, r.getString(k));
        }
        return row.put("poster_b", poster(r)).put("poster_a", poster(r));
    }

    private static JSONObject newsRow(JSONObject n) throws JSONException {
        String id = n.getString("id");
        String pic = "{base}/pic/news-" + id + ".png";
        String url = "{base}/page/news-" + id + ".html";
        String text = n.getString("content").replaceAll("<[^>]*>", "");
        return new JSONObject().put("id", id).put("title", n.getString("title")).put("dateline", n.getString("dateline"))
                .put("views", n.getString("views")).put("newstype", n.getString("newstype")).put("poster_a", pic)
                .put("poster_b", pic).put("content", text).put("url", url).put("comment_count", "0")
                .put("share_title", n.getString("title")).put("share_content", text).put("share_image", pic)
                .put("share_url", url);
    }

    private JSONObject subtitleRow(JSONObject s) throws JSONException {
        JSONObject row = new JSONObject(s.toString());
        JSONObject r = resource(s.getString("resourceid"));
        JSONObject info = new JSONObject().put("poster_b", r == null ? "" : poster(r));
        if (r != null) {
            info.put("id", r.getString("id")).put("cnname", r.getString("cnname")).put("channel", r.getString("channel"));
        }
        return row.put("resource_info", info);
    }

    /** The next week's air times of a resource, from the weekly schedule. */
    private JSONArray plans(String id) throws JSONException {
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JSONArray out = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            int dow = d.getDayOfWeek().getValue() - 1;
            for (JSONObject e : objects(data.getJSONArray("schedule_week").getJSONArray(dow))) {
                if (e.getString("id").equals(id)) {
                    long t = d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                    out.put(new JSONObject().put("season", e.getString("season")).put("episode", e.getString("episode"))
                            .put("play_time", d.toString()).put("week", week[dow]).put("t", t));
                }
            }
        }
        return out;
    }

    private boolean sameItem(JSONObject c, String channel, String itemid) throws JSONException {
        return c.getString("itemid").equals(itemid)
                && c.getString("channel").equals("subtitle") == "subtitle".equals(channel);
    }

    private boolean closed(String channel, String itemid) throws JSONException {
        JSONObject r = "subtitle".equals(channel) ? subtitle(itemid) : resource(itemid);
        return r != null && r.optBoolean("comments_closed");
    }

    private JSONObject addComment(String uid, String channel, String itemid, String content, String replyid, long when)
            throws JSONException {
        JSONObject c = new JSONObject().put("id", String.valueOf(nextCommentId++)).put("uid", uid)
                .put("channel", channel).put("itemid", itemid).put("content", content).put("replyid", replyid)
                .put("dateline", when).put("good", 0).put("bad", 0);
        comments.add(c);
        return c;
    }

    private JSONObject commentRow(JSONObject c) throws JSONException {
        JSONObject u = users.get(c.getString("uid"));
        long when = c.getLong("dateline");
        long ago = System.currentTimeMillis() / 1000 - when;
        String format = ago < 60 ? "刚刚" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(when * 1000));
        return new JSONObject().put("id", c.getString("id")).put("author", c.getString("uid"))
                .put("nickname", u.getString("nickname")).put("group_name", u.getString("group_name"))
                .put("avatar", u.getString("userpic")).put("content", c.getString("content"))
                .put("replyid", c.getString("replyid")).put("good", String.valueOf(c.getInt("good")))
                .put("bad", String.valueOf(c.getInt("bad"))).put("hot", c.getInt("good") >= 3 ? 1 : 0)
                .put("dateline", String.valueOf(when)).put("dateline_format", format);
    }

    private static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Days signed in a row, ending today or yesterday. */
    private static int streak(TreeSet<Long> times) {
        Set<LocalDate> days = new HashSet<LocalDate>();
        for (Long t : times) {
            days.add(new Date(t * 1000).toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        }
        LocalDate d = LocalDate.now();
        if (!days.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** A small solid PNG whose colour comes from the picture's name. */
    private static byte[] png(String name) throws IOException {
        int w = 64;
        int h = 64;
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8),
                (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long v = crc.getValue();
        out.write(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}

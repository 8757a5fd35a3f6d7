// Stand-in for the app's backend server, which cannot be had here: answers the protocol that HttpUtil speaks on 127.0.0.1
// from a JSON data document plus in-memory state. Nothing can be bought: coins and membership are only read.
package com.xys.yyh.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn implements HttpHandler {
    HttpServer server;
    JsonObject db;
    Set<String> follows = new HashSet<>(), blocks = new HashSet<>(), greets = new HashSet<>();
    public List<String> log = new ArrayList<>(); // visits and reports

    static class No extends RuntimeException { // refusal: code 1, this msg
        No(String msg) { super(msg); }
    }

    public BackendStandIn(String json, int port) throws IOException {
        db = JsonParser.parseString(json).getAsJsonObject();
        for (String k : "users dynamics gifts giftRecords paidPlays homeEntries labels inviteCodes".split(" "))
            if (!db.has(k)) db.add(k, new JsonArray());
        for (JsonObject r : list("giftRecords"))
            if (!r.has("time")) r.addProperty("time", System.currentTimeMillis() - r.get("daysAgo").getAsLong() * 86400000L);
        for (JsonObject u : list("users"))
            for (String f : names(u, "follows")) follows.add(s(u, "id") + ">" + f);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }


    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : (ex.getRequestURI().getRawQuery() + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            String[] a = kv.split("=", 2);
            p.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
        }
        JsonElement data = null;
        String msg = "ok";
        try {
            data = answer(ex.getRequestURI().getPath().substring(1), p);
        } catch (RuntimeException e) {
            msg = e instanceof No ? e.getMessage() : "参数错误";
        }
        byte[] b = obj("code", "ok".equals(msg) ? 0 : 1, "msg", msg, "data", data).toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    JsonElement answer(String path, Map<String, String> p) {
        String me = p.get("userId"), to = p.get("toUserId"), k = me + ">" + to;
        List<JsonObject> l = new ArrayList<>();
        JsonObject u = me == null ? null : user(me);
        if (to != null && user(to) == user(me)) throw new No("不能对自己操作");
        switch (path) {
        case "user/login":
            for (JsonObject o : where("users", "account", p.get("account"))) {
                if (s(o, "account").isEmpty() || !s(o, "password").equals(p.get("password"))) continue;
                JsonObject last = null;
                for (JsonObject c : where("inviteCodes", "userId", s(o, "id"))) last = obj("code", s(c, "code"), "state", i(c, "state"));
                return obj("user", out(o, null), "inviteCode", last);
            }
            throw new No("账号或密码错误");
        case "user/info": return out(u, p.get("loginUserId"));
        case "user/update":
            for (String f : "nickname city sign school major job".split(" ")) if (p.containsKey(f)) u.addProperty(f, p.get(f));
            return out(u, me);
        case "user/list":
            int area = num(p, "areaType", 1), sex = num(p, "sex", 0);
            String city = p.getOrDefault("city", "");
            for (JsonObject o : list("users"))
                if ((area != 2 || city.isEmpty() || city.equals(s(o, "city"))) && (sex == 0 || sex == i(o, "sex"))) l.add(out(o, me));
            l.sort(Comparator.comparing((JsonObject o) -> String.format("%20s", s(o, "id"))));
            return page(l, p);
        case "user/follow":
            if (!follows.remove(k)) follows.add(k);
            return new JsonPrimitive(follows.contains(k) ? 1 : 0);
        case "user/superLike":
        case "user/sayHello":
            boolean hello = path.endsWith("Hello");
            if (!greets.add(path + k)) throw new No(hello ? "已经打过招呼了" : "已经超级喜欢过了");
            return new JsonPrimitive(hello ? "打招呼成功" : "超级喜欢成功");
        case "user/block": blocks.add(k); return null;
        case "user/report":
            if (p.getOrDefault("content", "").trim().isEmpty()) throw new No("请填写举报内容");
        case "user/visit":
            log.add(path + p);
            return null;
        case "user/labels":
            JsonArray a = new JsonArray();
            for (String n : p.getOrDefault("names", "").split(",")) if (!where("labels", "name", n.trim()).isEmpty()) a.add(n.trim());
            u.add("mate".equals(p.get("type")) ? "mateLabels" : "labels", a);
            return out(u, me);
        case "user/inviteCode":
            String c = "" + (100000 + new Random().nextInt(900000));
            db.getAsJsonArray("inviteCodes").add(obj("userId", me, "code", c, "state", 0));
            return obj("code", c, "state", 0);
        case "label/list": return db.get("labels");
        case "dynamic/list":
            l = where("dynamics", "userId", me);
            l.sort(Comparator.comparingLong((JsonObject d) -> -d.get("time").getAsLong()));
            return page(l, p);
        case "dynamic/delete":
            JsonObject d = get("dynamics", "id", p.get("dynamicId"), "动态不存在");
            if (!s(d, "userId").equals(me)) throw new No("只能删除自己的动态");
            db.getAsJsonArray("dynamics").remove(d);
            return null;
        case "gift/list": return db.get("gifts");
        case "gift/send":
            JsonObject g = get("gifts", "id", p.get("giftId"), "礼物不存在");
            int left = i(u, "coins") - i(g, "price");
            if (left < 0) throw new No("金币不足");
            u.addProperty("coins", left);
            db.getAsJsonArray("giftRecords").add(obj("fromUserId", me, "toUserId", to, "giftId", s(g, "id"), "time", System.currentTimeMillis()));
            return null;
        case "gift/receiveList":
            for (JsonObject o : list("gifts")) {
                long n = where("giftRecords", "toUserId", me).stream().filter(e -> s(e, "giftId").equals(s(o, "id"))).count();
                if (n > 0) l.add(obj("giftId", s(o, "id"), "giftName", s(o, "name"), "count", n));
            }
            return page(l, p);
        case "gift/rank":
            String day = LocalDate.now().minusDays(num(p, "day", 0)).toString();
            Map<String, Integer> m = new TreeMap<>();
            for (JsonObject e : list("giftRecords"))
                if (String.format("%tF", e.get("time").getAsLong()).equals(day)) m.merge(s(e, "toUserId"), 1, Integer::sum);
            for (String id : m.keySet()) l.add(obj("userId", id, "nickname", s(user(id), "nickname"), "count", m.get(id)));
            l.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "count")));
            return page(l, p);
        case "paidplay/list": return page(where("paidPlays", "userId", me), p);
        case "home/topInfo": return db.get("homeEntries");
        case "home/matchInfo":
            JsonObject counts = new JsonObject();
            for (String n : names(u, "mateLabels"))
                counts.addProperty(n, list("users").stream().filter(o -> o != u && names(o, "labels").contains(n)).count());
            return obj("mateLabelMap", labelMap(names(u, "mateLabels")), "labelCounts", counts);
        case "mate/offline":
            if ("true".equals(p.get("isNeedPay"))) throw new No("余额不足");
            JsonObject best = null;
            long most = 0;
            for (JsonObject o : list("users")) {
                long h = names(o, "labels").stream().filter(names(u, "mateLabels")::contains).count();
                if (h <= most || i(o, "sex") == i(u, "sex") || blocks.contains(me + ">" + s(o, "id"))) continue;
                most = h;
                best = o;
            }
            return best == null ? null : out(best, me);
        default: throw new No("未知接口");
        }
    }

    // A user as the app sees it: no secrets, label maps and follow counts computed.
    JsonObject out(JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        for (String k : "password account coins follows labels mateLabels".split(" ")) o.remove(k);
        String id = s(u, "id");
        o.addProperty("followedByOtherCount", follows.stream().filter(f -> f.endsWith(">" + id)).count());
        o.addProperty("followCount", follows.stream().filter(f -> f.startsWith(id + ">")).count());
        o.addProperty("isFollow", follows.contains(viewer + ">" + id) ? 1 : 0);
        o.add("labelMap", labelMap(names(u, "labels")));
        o.add("mateLabelMap", labelMap(names(u, "mateLabels")));
        return o;
    }

    JsonObject labelMap(List<String> names) {
        JsonObject m = new JsonObject();
        for (JsonObject l : list("labels")) if (names.contains(s(l, "name"))) {
            if (!m.has(s(l, "grade"))) m.add(s(l, "grade"), new JsonArray());
            m.getAsJsonArray(s(l, "grade")).add(l);
        }
        return m;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], new Gson().toJsonTree(kv[k + 1]));
        return o;
    }

    List<JsonObject> list(String key) {
        return where(key, null, null);
    }

    // Entries whose field has that value (all if field null).
    List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) if (field == null || s(e.getAsJsonObject(), field).equals(value)) l.add(e.getAsJsonObject());
        return l;
    }

    // The first such entry, else refused with msg.
    JsonObject get(String key, String field, String value, String msg) {
        List<JsonObject> l = where(key, field, value);
        if (l.isEmpty()) throw new No(msg);
        return l.get(0);
    }

    JsonObject user(String id) {
        return get("users", "id", id, "用户不存在");
    }

    static List<String> names(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsString());
        return l;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    // That page, all when no pageSize.
    static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        int n = num(p, "pageSize", l.size()), from = Math.max(0, (num(p, "page", 1) - 1) * n);
        JsonArray a = new JsonArray();
        l.subList(Math.min(from, l.size()), Math.min(from + n, l.size())).forEach(a::add);
        return a;
    }
}

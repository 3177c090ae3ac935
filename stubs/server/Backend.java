/* Stand-in for the backend services the master app calls: the in-memory state and rules behind Server (accounts, tokens,
 * SMS codes, wallet, bank cards, deposit, content, uploads; orders are in Orders). Start data comes from data.json;
 * text messages go to an outbox file, one line "phone<TAB>text" each, as an SMS gateway would deliver them. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String FILE_HOST = "app.service.example";
    static final String FILE_PATH = "/tiantue/public/oss/file/";
    static final String[] USER_FIELDS = {"userId", "userType", "loginName", "phone", "realName", "nickName", "avatarUrl",
            "isAuthed", "idCardNo", "providerId", "serviceStatus", "employeeId", "employeeName", "employeePhone",
            "selectPositions", "sex", "email", "status", "inviteCode"};
    /** The identity data a provider registers with and may change (it goes back to review). */
    static final String[] ID_FIELDS = {"realName", "idCardNo", "providerAddress", "idCardFrontImg", "idCardBackImg",
            "idCardHandImg", "creditImg"};

    /** One request: method, host (with ":8106" when not on 443), path, token and the parameters of query and body. */
    static class Req {
        final String method, host, path, token;
        final JsonObject p = new JsonObject();
        final List<Blob> files = new ArrayList<>();
        JsonObject user;
        String code = "success", message = "";
        boolean notFound;

        Req(String method, String host, String path, String token) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.token = token;
        }

        String s(String k) { return Backend.s(p, k); }

        int i(String k, int def) { return Backend.i(p, k, def); }

        BigDecimal m(String k) { return Backend.m(p, k); }
    }

    static class Blob {
        final String name, fileName, type;
        final byte[] bytes;

        Blob(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refused request: answered with head.status 0, the given statusCode and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    final JsonObject seed;
    final List<JsonObject> users, cards, tradeLogs, withdrawals, depositPays, depositReturns;
    final Map<String, JsonObject> tokens = new HashMap<>();
    Orders orders;
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final File outbox;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 20000;

    Backend(JsonObject seed, File outbox) throws IOException {
        this.seed = seed;
        this.outbox = outbox;
        outbox.getParentFile().mkdirs();
        new FileOutputStream(outbox).close(); // a fresh state starts with an empty outbox
        users = list("users");
        cards = list("bankCards");
        tradeLogs = list("tradeLogs");
        withdrawals = list("withdrawals");
        depositPays = list("depositPays");
        depositReturns = list("depositReturns");
        for (JsonElement e : seed.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            blobs.put(FILE_HOST + FILE_PATH + s(img, "name"), new Blob("images", s(img, "name"), "image/png", png(s(img, "color"))));
        }
        accounts();
        wallet();
        cards();
        deposit();
        content();
        orders = new Orders(this);
    }

    // ---- plumbing ----

    void on(String methodHostPath, boolean login, Handler h) {
        routes.put(methodHostPath, new Route(login, h));
    }

    JsonObject call(Req r) {
        Route route = routes.get(r.method + " " + r.host + r.path);
        int cut = r.path.lastIndexOf('/');
        if (route == null && cut > 0) { // a trailing path segment as id: "/app/comment/detail/{id}"
            route = routes.get(r.method + " " + r.host + r.path.substring(0, cut) + "/*");
            if (route != null) r.p.addProperty("id", r.path.substring(cut + 1));
        }
        if (route == null) {
            r.notFound = true;
            return envelope(0, "SYS_404", "接口不存在: " + r.method + " " + r.host + r.path, null);
        }
        r.user = r.token == null ? null : tokens.get(r.token.trim());
        try {
            if (route.login && r.user == null) throw new Fail("USR_020", "登录已超时，请重新登录");
            Object data = route.handler.handle(r);
            return envelope(1, r.code, r.message, data == null ? null : GSON.toJsonTree(data));
        } catch (Fail f) {
            return envelope(0, f.code, f.getMessage(), null);
        }
    }

    static JsonObject envelope(int status, String code, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.add("head", obj("status", status, "statusCode", code, "message", message));
        out.add("data", data == null ? JsonNull.INSTANCE : data);
        return out;
    }

    Blob file(Req r) {
        return r.method.equals("GET") ? blobs.get(r.host + r.path) : null;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else if (v instanceof String) o.addProperty(key, (String) v);
            else o.add(key, GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k) && !src.get(k).isJsonNull()) o.add(k, src.get(k).deepCopy());
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k, int def) {
        String v = s(o, k);
        try {
            return v == null || v.trim().isEmpty() ? def : new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static BigDecimal m(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject o(JsonObject src, String k) {
        JsonElement e = src.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject src, String k) {
        JsonElement e = src.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static boolean same(JsonObject a, String ka, JsonObject b, String kb) {
        String v = s(a, ka);
        return v != null && v.equals(s(b, kb));
    }

    static void need(boolean ok, String message) {
        if (!ok) throw new Fail("FAIL", message);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int id() {
        return ++nextId;
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(seed, key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    /** The rows of one user, newest first. */
    static List<JsonObject> of(List<JsonObject> rows, JsonObject user) {
        List<JsonObject> out = rows.stream().filter(x -> same(x, "userId", user, "userId")).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    /** The paging contract: pageNum/pageSize in, {pageNum, pageSize, total, pages, list} out. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        int num = Math.max(1, r.i("pageNum", 1));
        int size = r.i("pageSize", 10) < 1 ? 10 : r.i("pageSize", 10);
        int total = rows.size();
        List<JsonObject> part = rows.subList(Math.min((num - 1) * size, total), Math.min(num * size, total));
        return obj("pageNum", num, "pageSize", size, "total", total, "pages", (total + size - 1) / size, "list", arr(part));
    }

    JsonObject provider(Req r) {
        need(i(r.user, "selectPositions", 0) == 0, "员工账号无此权限");
        return r.user;
    }

    JsonObject employee(Req r) {
        need(i(r.user, "selectPositions", 0) == 1, "仅员工账号可用");
        return r.user;
    }

    JsonObject byLogin(String loginName) {
        return find(users, u -> loginName != null && loginName.equals(s(u, "loginName")));
    }

    static JsonObject userView(JsonObject u) {
        return pick(u, USER_FIELDS);
    }

    // ---- SMS ----

    void sms(String phone, String text) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(outbox, true), StandardCharsets.UTF_8)) {
            w.write(phone + "\t" + text + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    void sendCode(String phone, String purpose, String label) {
        String code = sixDigits();
        codes.put(phone + "|" + purpose, new String[]{code, String.valueOf(System.currentTimeMillis())});
        sms(phone, "验证码" + code + "，用于" + label + "，5分钟内有效，请勿告知他人。");
    }

    /** Accepts only the last code texted to this phone for this purpose, within 5 minutes, once. */
    void checkCode(String phone, String purpose, String code) {
        need(!empty(code), "请输入验证码");
        String[] sent = codes.get(phone + "|" + purpose);
        need(sent != null && sent[0].equals(code.trim())
                && System.currentTimeMillis() - Long.parseLong(sent[1]) < 5 * 60_000, "验证码错误或已过期");
        codes.remove(phone + "|" + purpose);
    }

    static boolean isPhone(String v) {
        return v != null && v.matches("1\\d{10}");
    }

    // ---- accounts ----

    private void accounts() {
        on("POST api.example/app/public/user/getSmsCode", false, r -> {
            String phone = r.s("loginName");
            int type = r.i("authType", 0);
            need(isPhone(phone), "请输入正确的手机号");
            JsonObject owner = find(users, u -> phone.equals(s(u, "loginName")) || phone.equals(s(u, "phone")));
            if (type == 0) need(owner == null, "该手机号已注册");
            if (type == 2) need(owner == null, "该手机号已被使用");
            if (type == 1 || type == 4) need(owner != null, "该手机号未注册");
            String[] labels = {"注册", "登录", "更换手机号", "修改信息", "找回密码"};
            sendCode(phone, "sms" + type, type >= 0 && type < labels.length ? labels[type] : "身份验证");
            r.message = "验证码已发送";
            return null;
        });
        on("POST service.example/app/public/user/provider/register", false, r -> {
            String phone = r.s("loginName");
            need(!empty(r.s("realName")), "请输入姓名");
            need(isPhone(phone), "请输入正确的手机号");
            need(!empty(r.s("password")), "请输入密码");
            need(byLogin(phone) == null, "该手机号已注册");
            checkCode(phone, "sms0", r.s("smsCode"));
            int n = id();
            JsonObject u = obj("userId", String.valueOf(n), "providerId", String.valueOf(n), "selectPositions", 0, "userType", 2,
                    "loginName", phone, "phone", phone, "password", r.s("password"), "status", "1", "isAuthed", "0",
                    "serviceStatus", "0", "visitedNum", 0, "inviteCode", "P" + n, "refererCode", r.s("refererCode"));
            for (String k : ID_FIELDS) {
                if (r.p.has(k)) u.add(k, r.p.get(k));
            }
            u.addProperty("avatarUrl", r.s("headPortrait"));
            JsonArray categories = new JsonArray();
            for (JsonElement e : arr(r.p, "goodsCategories")) {
                JsonArray types = new JsonArray();
                arr(e.getAsJsonObject(), "serviceTypes").forEach(t -> types.add(i(t.getAsJsonObject(), "serviceTypeId", 0)));
                categories.add(obj("categoryId", i(e.getAsJsonObject(), "categoryId", 0), "serviceTypeId", types));
            }
            JsonArray areas = new JsonArray();
            for (JsonElement e : arr(r.p, "providerServiceAreas")) {
                JsonObject a = e.getAsJsonObject();
                areas.add(i(a, "districtId", i(a, "regionId", 0)));
            }
            u.add("service", obj("providerDesc", "", "serviceTime", r.s("serviceTime"), "region", r.s("providerAddress"),
                    "providerCategory", categories, "areas", areas));
            users.add(u);
            r.message = "注册成功";
            return null;
        });
        on("POST service.example/app/public/user/login", false, r -> {
            String name = r.s("loginName");
            String password = r.s("password");
            int role = r.i("selectPositions", 0);
            need(!empty(name) && !empty(password), "请输入账号和密码");
            // The account decides the role; selectPositions only picks between a provider and an employee of one name.
            JsonObject match = find(users, x -> name.equals(s(x, "loginName")) && i(x, "selectPositions", 0) == role);
            JsonObject u = match != null ? match : byLogin(name);
            need(u != null && password.equals(s(u, "password")), "账号或密码错误");
            need(!"0".equals(s(u, "status")), "账号已停用");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.values().removeIf(x -> x == u); // one session per account: an older token goes stale
            tokens.put(token, u);
            JsonObject login = userView(u);
            login.addProperty("token", token);
            r.message = "登录成功";
            return login;
        });
        on("PUT service.example/app/public/user/forgetPassword", false, r -> {
            JsonObject u = byLogin(r.s("loginName"));
            need(u != null, "该手机号未注册");
            need(!empty(r.s("newPass")), "请输入新密码");
            checkCode(s(u, "loginName"), "sms4", r.s("smsCode"));
            u.addProperty("password", r.s("newPass"));
            tokens.values().removeIf(x -> x == u);
            r.message = "密码已重置，请重新登录";
            return null;
        });
        on("GET api.example/app/user/info", true, r -> userView(r.user));
        on("GET api.example/app/employee/detail", true, r -> {
            JsonObject e = find(users, x -> i(x, "selectPositions", 0) == 1 && i(x, "employeeId", -1) == r.i("employeeId", -2));
            need(e != null && (e == r.user || (i(r.user, "selectPositions", 0) == 0 && same(e, "providerId", r.user, "providerId"))), "员工不存在");
            return userView(e);
        });
        on("PUT api.example/app/user/updateUserImage", true, r -> {
            need(!empty(r.s("body")), "请先上传头像"); // the body is the uploaded image's URL
            r.user.addProperty("avatarUrl", r.s("body"));
            r.message = "修改头像成功";
            return null;
        });
        on("PUT service.example/app/user/updatePassword", true, r -> {
            need(!empty(r.s("oldPwd")) && r.s("oldPwd").equals(s(r.user, "password")), "原密码错误");
            need(!empty(r.s("newPwd")), "请输入新密码");
            r.user.addProperty("password", r.s("newPwd"));
            r.message = "修改密码成功";
            return null;
        });
        on("PUT service.example/app/user/updatePhoneNum", true, r -> {
            String phone = r.s("phone");
            need(isPhone(phone), "请输入正确的手机号");
            checkCode(phone, "sms2", r.s("smsCode"));
            r.user.addProperty("phone", phone);
            r.message = "修改手机号成功";
            return null;
        });
        on("GET master.example/api/user/person/getAuthInfo", true, r -> pick(provider(r), "realName", "idCardNo", "isAuthed",
                "idCardHandImg", "idCardFrontImg", "idCardBackImg", "creditImg", "serviceStatus", "providerAddress"));
        on("PUT master.example/api/user/person/modifyAuthInfo", true, r -> {
            JsonObject u = provider(r);
            need(!empty(r.s("realName")), "请输入姓名");
            need(r.s("idCardNo") != null && r.s("idCardNo").matches("\\d{17}[\\dXx]"), "请输入正确的身份证号");
            need(!empty(r.s("providerAddress")), "请输入地址");
            for (String k : ID_FIELDS) {
                if (!empty(r.s(k))) u.addProperty(k, r.s(k));
            }
            u.addProperty("isAuthed", "0"); // changed identity data goes back to review
            r.message = "已提交审核";
            return null;
        });
        on("PUT api.example/app/provider/person/updateServiceInfo", true, r -> {
            JsonObject u = provider(r);
            JsonObject service = o(u, "service") == null ? new JsonObject() : o(u, "service");
            service.addProperty("providerDesc", r.s("providerDesc"));
            service.addProperty("serviceTime", r.s("serviceTime"));
            service.addProperty("region", r.s("region"));
            JsonArray categories = new JsonArray();
            for (JsonElement e : arr(r.p, "providerCategory")) {
                categories.add(pick(e.getAsJsonObject(), "categoryId", "serviceTypeId"));
            }
            service.add("providerCategory", categories);
            JsonArray regionId = arr(r.p, "regionId");
            JsonObject city = regionId.size() > 1 ? region(regionId.get(1).getAsInt()) : null;
            JsonArray areas = new JsonArray();
            for (String name : String.valueOf(r.s("address")).split("[-,/ ]+")) {
                for (JsonElement d : city == null ? new JsonArray() : arr(city, "childrenList")) {
                    if (name.equals(s(d.getAsJsonObject(), "regionName"))) areas.add(i(d.getAsJsonObject(), "regionId", 0));
                }
            }
            if (areas.size() == 0 && regionId.size() > 2) areas.add(regionId.get(2));
            service.add("areas", areas);
            u.add("service", service);
            u.addProperty("serviceStatus", "0");
            r.message = "服务设置已提交，待审核";
            return null;
        });
        on("GET api.example/app/provider/person/getServiceInfo", true, r -> serviceInfo(provider(r)));
        on("GET api.example/app/provider/getShopInfo", true, r -> shop(provider(r)));
    }

    JsonObject region(int id) {
        return findRegion(arr(seed, "regions"), id);
    }

    private static JsonObject findRegion(JsonArray nodes, int id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (i(n, "regionId", -1) == id) return n;
            JsonObject hit = findRegion(arr(n, "childrenList"), id);
            if (hit != null) return hit;
        }
        return null;
    }

    JsonObject category(int id) {
        return find(list("categories"), c -> i(c, "categoryId", -1) == id);
    }

    /** The provider's service categories as ids: matching offers only orders of these. */
    List<Integer> categoryIds(JsonObject u) {
        List<Integer> ids = new ArrayList<>();
        JsonObject service = o(u, "service");
        if (service != null) arr(service, "providerCategory").forEach(c -> ids.add(i(c.getAsJsonObject(), "categoryId", 0)));
        return ids;
    }

    JsonObject serviceInfo(JsonObject u) {
        JsonObject service = o(u, "service") == null ? new JsonObject() : o(u, "service");
        JsonArray categories = new JsonArray();
        for (JsonElement e : arr(service, "providerCategory")) {
            JsonObject c = category(i(e.getAsJsonObject(), "categoryId", 0));
            if (c == null) continue;
            JsonArray types = new JsonArray();
            for (JsonElement t : arr(e.getAsJsonObject(), "serviceTypeId")) {
                for (JsonElement known : arr(c, "serviceTypes")) {
                    if (i(known.getAsJsonObject(), "serviceTypeId", -1) == t.getAsInt()) {
                        types.add(pick(known.getAsJsonObject(), "serviceTypeId", "serviceTypeName"));
                    }
                }
            }
            categories.add(obj("categoryId", i(c, "categoryId", 0), "categoryName", s(c, "categoryName"), "serviceTypeList", types));
        }
        JsonArray areas = new JsonArray();
        for (JsonElement e : arr(service, "areas")) {
            JsonObject d = region(e.getAsInt());
            if (d != null) areas.add(obj("regionId", String.valueOf(e.getAsInt()), "districtName", s(d, "regionName")));
        }
        return obj("providerDesc", s(service, "providerDesc"), "workNum", s(u, "workNum"), "serviceTime", s(service, "serviceTime"),
                "region", s(service, "region"), "providerCategory", categories, "providerAreas", areas);
    }

    JsonObject shop(JsonObject u) {
        JsonObject info = serviceInfo(u);
        JsonArray categories = new JsonArray();
        for (JsonElement e : arr(info, "providerCategory")) {
            JsonArray names = new JsonArray();
            arr(e.getAsJsonObject(), "serviceTypeList").forEach(t -> names.add(s(t.getAsJsonObject(), "serviceTypeName")));
            categories.add(obj("categoryId", s(e.getAsJsonObject(), "categoryId"), "categoryName", s(e.getAsJsonObject(), "categoryName"),
                    "serviceTypeList", names));
        }
        JsonArray areas = new JsonArray();
        arr(info, "providerAreas").forEach(a -> areas.add(s(a.getAsJsonObject(), "districtName")));
        List<JsonObject> providers = users.stream().filter(x -> i(x, "selectPositions", 0) == 0).collect(Collectors.toList());
        int done = orders.served(u, "");
        int month = orders.served(u, now().substring(0, 7));
        long totalRank = 1 + providers.stream().filter(x -> orders.served(x, "") > done).count();
        long monthRank = 1 + providers.stream().filter(x -> orders.served(x, now().substring(0, 7)) > month).count();
        return obj("providerDesc", s(info, "providerDesc"), "avatarUrl", s(u, "avatarUrl"), "realName", s(u, "realName"),
                "visitedNum", String.valueOf(i(u, "visitedNum", 0)), "serviceNum", String.valueOf(done),
                "serviceArea", s(info, "region"), "providerAreas", areas, "praiseRate", orders.praiseRate(u),
                "totalRank", String.valueOf(totalRank), "monthRank", String.valueOf(monthRank),
                "isDeposit", deposit(u).signum() > 0 ? "1" : "0", "serviceLevel", s(u, "serviceLevel"),
                "providerCategoryResList", categories);
    }

    // ---- wallet ----

    JsonObject walletOf(JsonObject u) {
        JsonObject w = o(u, "wallet");
        if (w == null) throw new Fail("WAL_001", "暂未开通钱包");
        return w;
    }

    void checkPayPassword(JsonObject u, String password) {
        need(!empty(password), "请输入支付密码");
        need(password.equals(s(walletOf(u), "payPassword")), "支付密码错误");
    }

    /** Moves the balance by delta (negative: out) and logs the trade; refuses to go below zero. */
    void trade(JsonObject u, int type, String name, BigDecimal delta, String remark) {
        JsonObject w = walletOf(u);
        BigDecimal before = m(w, "balance");
        BigDecimal after = before.add(delta);
        need(after.signum() >= 0, "余额不足");
        w.addProperty("balance", money(after));
        tradeLogs.add(obj("walletTradeLogId", "T" + id(), "userId", s(u, "userId"), "tradeType", type, "tradeTypeName", name,
                "tradeMoney", delta, "beforeBalance", before, "currBalance", after, "remark", remark, "tradeTime", now()));
    }

    private void wallet() {
        on("GET api.example/app/user/wallet/check", true, r -> {
            JsonObject w = walletOf(provider(r));
            return obj("walletId", i(w, "walletId", 0), "coinNum", 0, "balance", money(m(w, "balance")),
                    "depositMoney", deposit(r.user), "overdueMoney", 0, "bounty", 0);
        });
        on("POST api.example/app/user/wallet/createWalletAccountInfo", true, r -> {
            JsonObject u = provider(r);
            need(o(u, "wallet") == null, "钱包已开通");
            need(!empty(r.s("walletPassword")), "请输入支付密码");
            need(r.s("walletPassword").equals(r.s("reWalletPassword")), "二次输入密码不一致");
            u.add("wallet", obj("walletId", id(), "payPassword", r.s("walletPassword"), "balance", "0.00"));
            r.message = "已开通钱包功能";
            return null;
        });
        on("GET api.example/app/user/wallet/getWalletTradeLogList", true, r -> page(of(tradeLogs, provider(r)), r));
        on("PUT api.example/app/user/wallet/updatePayPassword", true, r -> {
            JsonObject w = walletOf(provider(r));
            need(!empty(r.s("oldPwd")) && r.s("oldPwd").equals(s(w, "payPassword")), "原支付密码错误");
            need(!empty(r.s("newPwd")), "请输入新密码");
            w.addProperty("payPassword", r.s("newPwd"));
            r.message = "修改钱包密码成功";
            return null;
        });
        on("GET api.example/app/user/wallet/getPaySmsCode", true, r -> {
            walletOf(provider(r));
            need(isPhone(s(r.user, "phone")), "未绑定手机号");
            sendCode(s(r.user, "phone"), "wallet", "重置支付密码");
            r.message = "验证码已发送";
            return null;
        });
        on("POST master.example/api/user/wallet/updatePayPasswordByForget", true, r -> {
            JsonObject w = walletOf(provider(r));
            need(!empty(r.s("newPassword")), "请输入新密码");
            checkCode(s(r.user, "phone"), "wallet", r.s("smsCode"));
            w.addProperty("payPassword", r.s("newPassword"));
            r.message = "重置钱包密码成功";
            return null;
        });
        on("POST api.example/app/withdraw/apply", true, r -> {
            JsonObject u = provider(r);
            checkPayPassword(u, r.s("walletPwd"));
            JsonObject card = ownCard(u, r, "请先选择银行卡");
            BigDecimal amount = r.m("withdrawMoney");
            need(amount != null && amount.signum() > 0, "请输入金额");
            need(amount.stripTrailingZeros().scale() <= 0, "提现金额须为整数元");
            String code = "W" + id();
            trade(u, 2, "提现", amount.negate(), "提现至" + s(card, "bankName") + "(" + s(card, "cardEndNo") + ") " + code);
            withdrawals.add(obj("id", id(), "userId", s(u, "userId"), "withdrawnOrderCode", code, "applyTime", now(),
                    "bankCardId", i(card, "bankCardId", 0), "bankName", s(card, "bankName"), "cardNo", s(card, "cardNo"),
                    "withdrawMoney", amount.intValue(), "approveStatusName", "待审核"));
            r.message = "提现申请已提交";
            return null;
        });
        on("GET api.example/app/withdraw/getWithdraws", true, r -> page(of(withdrawals, provider(r)), r));
    }

    // ---- bank cards ----

    private void cards() {
        on("GET api.cardapp.example/app/bank/getAllBankInfo", true, r -> arr(seed, "banks"));
        on("POST api.cardapp.example/app/user/bank/cards/saveWalletUserBankCards", true, r -> {
            JsonObject u = provider(r);
            JsonObject bank = find(list("banks"), b -> i(b, "bankId", -1) == r.i("bankId", -2));
            need(bank != null, "请选择银行");
            String no = String.valueOf(r.s("cardNo")).replace(" ", "");
            need(no.matches("\\d{12,19}"), "请输入正确的银行卡号");
            need(!empty(r.s("cardHolder")), "请输入持卡人姓名");
            List<JsonObject> mine = of(cards, u);
            need(find(mine, c -> no.equals(s(c, "cardNo"))) == null, "该银行卡已绑定");
            boolean isDefault = mine.isEmpty() || "1".equals(r.s("isDefault"));
            if (isDefault) mine.forEach(c -> c.addProperty("isDefault", "0"));
            cards.add(obj("bankCardId", id(), "userId", s(u, "userId"), "bankId", i(bank, "bankId", 0), "bankName", s(bank, "bankName"),
                    "bankLogo", s(bank, "bankLogo"), "cardNo", no, "cardEndNo", no.substring(no.length() - 4),
                    "cardHolder", r.s("cardHolder"), "remark", r.s("remark"), "isDefault", isDefault ? "1" : "0"));
            r.message = "绑定成功";
            return null;
        });
        on("GET api.cardapp.example/app/user/bank/cards/getWalletUserBankCardsList", true, r -> {
            List<JsonObject> mine = of(cards, provider(r));
            Collections.reverse(mine);
            return arr(mine.stream().map(c -> pick(c, "bankCardId", "bankLogo", "bankName", "cardNo", "cardEndNo", "cardHolder",
                    "remark", "isDefault")).collect(Collectors.toList()));
        });
        on("GET api.cardapp.example/app/user/bank/cards/relieveWalletUserBankCards", true, r -> {
            JsonObject card = ownCard(provider(r), r, "银行卡不存在");
            cards.remove(card);
            List<JsonObject> rest = of(cards, r.user);
            if ("1".equals(s(card, "isDefault")) && !rest.isEmpty()) rest.get(rest.size() - 1).addProperty("isDefault", "1");
            r.message = "已解绑银行卡";
            return null;
        });
        on("GET api.cardapp.example/app/user/bank/cards/setUserBankCardsDefault", true, r -> {
            JsonObject card = ownCard(provider(r), r, "银行卡不存在");
            of(cards, r.user).forEach(c -> c.addProperty("isDefault", c == card ? "1" : "0"));
            r.message = "已设为默认";
            return null;
        });
    }

    private JsonObject ownCard(JsonObject u, Req r, String missing) {
        JsonObject card = find(cards, c -> same(c, "userId", u, "userId") && i(c, "bankCardId", -1) == r.i("bankCardId", -2));
        need(card != null, missing);
        return card;
    }

    // ---- deposit ----

    static BigDecimal deposit(JsonObject u) {
        BigDecimal v = m(u, "depositMoney");
        return v == null ? BigDecimal.ZERO : v;
    }

    private void deposit() {
        on("GET api.deposit-service.example/app/provider/checkIsDeposit", true, r -> {
            BigDecimal d = deposit(provider(r));
            return obj("isDeposit", d.signum() > 0 ? "1" : "0", "depositMoney", d);
        });
        on("POST api.deposit-service.example/app/provider/payDeposit", true, r -> {
            JsonObject u = provider(r);
            BigDecimal amount = r.m("money");
            need(amount != null && amount.signum() > 0, "请正确输入充值金额");
            amount = amount.setScale(2, RoundingMode.HALF_UP); // the app sends a float widened to double (123.46 as 123.4599990844...)
            String payCode = "DP" + id();
            int type = r.i("payType", 0);
            if (type == 6) { // Alipay: the signed order string the Alipay SDK takes; paid only when the gateway says so
                // The sign here is random hex, not the merchant's RSA signature over these
                // parameters that Alipay verifies before it takes a payment.
                return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                        + "&biz_content={\"out_trade_no\":\"" + payCode + "\",\"total_amount\":\"" + money(amount)
                        + "\",\"subject\":\"诚信保证金\"}&sign=" + UUID.randomUUID().toString().replace("-", "");
            }
            if (type == 2) { // WeChat: the prepay parameters the WeChat SDK takes
                // The sign here is six random digits plus the pay code, not the signature over
                // these parameters that WeChat Pay checks.
                return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + payCode,
                        "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sixDigits() + payCode,
                        "totalFee", money(amount));
            }
            need(type == 1, "请选择支付方式");
            checkPayPassword(u, r.s("payPwd"));
            trade(u, 3, "缴纳保证金", amount.negate(), payCode);
            u.addProperty("depositMoney", deposit(u).add(amount));
            depositPays.add(obj("userId", s(u, "userId"), "payCode", payCode, "money", money(amount), "payType", "余额",
                    "remitter", s(u, "realName"), "payTime", now(), "applyTime", now(), "status", 2, "remark", "余额支付"));
            r.message = "充值成功";
            return null;
        });
        on("POST api.deposit-service.example/app/provider/payDepositByOffline", true, r -> {
            JsonObject u = provider(r);
            BigDecimal amount = r.m("money");
            need(amount != null && amount.signum() > 0, "请输入金额");
            need(!empty(r.s("bank")), "请输入打款银行");
            need(!empty(r.s("bankNo")), "请输入打款账户");
            need(!empty(r.s("remitter")), "请输入打款公司(人)");
            depositPays.add(obj("userId", s(u, "userId"), "payCode", "DP" + id(), "money", money(amount), "payType", "线下汇款",
                    "returnType", "1", "bank", r.s("bank"), "bankNo", r.s("bankNo"), "remitter", r.s("remitter"),
                    "applyTime", now(), "payTime", now(), "status", 1, "remark", r.s("remark")));
            r.message = "离线缴款提交成功，等待审核";
            return null;
        });
        on("GET api.master-app.example/app/provider/getDepositPay", true, r -> arr(of(depositPays, provider(r))));
        on("GET api.master-app.example/app/provider/getDepositReturn", true, r -> arr(of(depositReturns, provider(r))));
        on("POST api.master-app.example/app/provider/applyReturnDeposit", true, r -> {
            JsonObject u = provider(r);
            BigDecimal d = deposit(u);
            need(d.signum() > 0, "暂未缴纳保证金");
            BigDecimal amount = r.m("money");
            need(amount != null && amount.signum() > 0, "请输入金额");
            BigDecimal pending = of(depositReturns, u).stream().filter(x -> i(x, "status", 0) == 1)
                    .map(x -> m(x, "money")).reduce(BigDecimal.ZERO, BigDecimal::add);
            need(amount.add(pending).compareTo(d) <= 0, "退还金额超过可退保证金");
            need(!empty(r.s("bank")) && !empty(r.s("bankNo")) && !empty(r.s("payee")), "请填写收款银行、账户和收款人");
            depositReturns.add(obj("userId", s(u, "userId"), "returnCode", "DR" + id(), "payee", r.s("payee"), "money", money(amount),
                    "bank", r.s("bank"), "bankNo", r.s("bankNo"), "applyTime", now(), "status", 1, "remark", r.s("remark")));
            r.message = "退还申请已提交，请等待审核";
            return null;
        });
    }

    // ---- content, versions and files ----

    private void content() throws IOException {
        JsonObject version = o(seed, "appVersion");
        String apkPath = "/app/public/appVersion/download/master-" + s(version, "versionName") + ".apk";
        byte[] apk = apk(version);
        blobs.put("api.service-host.example" + apkPath, new Blob("apk", "master.apk", "application/vnd.android.package-archive", apk));
        on("GET api.service-host.example/app/public/appVersion/checkUpgrade", false, r -> {
            String sent = r.s("version");
            boolean newer = empty(sent) || compareNames(s(version, "versionName"), sent) > 0;
            if (!newer) {
                r.message = "当前已是最新版本";
                return null;
            }
            r.code = "APP_903";
            r.message = "发现新版本" + s(version, "versionName") + "，" + s(version, "introduce");
            JsonObject d = pick(version, "versionId", "versionName", "version", "isForceUpdate", "introduce", "osType", "appType");
            d.addProperty("fileSize", apk.length);
            d.addProperty("downloadUrl", "https://api.service-host.example" + apkPath);
            return d;
        });
        on("GET api.service-host.example/app/public/category/getCategoryServiceType", false, r -> arr(seed, "categories"));
        on("GET api.service-host.example/app/public/getProviderCollege", false, r -> arr(seed, "college"));
        on("GET api.service-host.example/app/public/app/index/get/provider/banner", false, r -> arr(seed, "banners"));
        on("GET api.service-host.example/app/public/region/getRegionTree", false, r -> arr(seed, "regions"));
        on("GET api.service-host.example/app/public/getLearnTakeOrder", false, r -> o(seed, "learnTakeOrder"));
        on("POST " + FILE_HOST + "/tiantue/public/oss/uploadFile", false, r -> {
            List<Blob> images = r.files.stream().filter(f -> "images".equals(f.name)).collect(Collectors.toList());
            need(!images.isEmpty(), "请选择要上传的图片");
            need(images.size() <= 3, "一次最多上传3张图片");
            JsonObject out = new JsonObject();
            for (int k = 0; k < images.size(); k++) {
                Blob b = images.get(k);
                String ext = b.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? b.fileName.substring(b.fileName.lastIndexOf('.')) : ".jpg";
                String path = FILE_PATH + UUID.randomUUID() + ext.toLowerCase(); // unique, as in a file store, across runs too
                blobs.put(FILE_HOST + path, b);
                out.addProperty("image" + k, "https://" + FILE_HOST + path);
            }
            r.message = "上传成功";
            return out;
        });
    }

    static int compareNames(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0,
                    k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The update package the version record points to: an archive naming its version. */
    private static byte[] apk(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Name: " + s(version, "versionName") + "\nVersion-Code: "
                    + s(version, "version") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A plain one-colour picture for the images the start data refers to. */
    private static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

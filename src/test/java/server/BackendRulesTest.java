package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's rules that the jobs rest on, through its https URLs as the app sends them. */
public class BackendRulesTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final String PROVIDER = "13800000001", EMPLOYEE = "13900000001";
    private static final String SMS = "https://api.example/app/public//user/getSmsCode";
    private static final String LOGIN = "https://service.example/app/public/user/login";
    private static final String INFO = "https://api.example/app/user/info";
    private static final String WALLET = "https://api.example/app/user/wallet/check";
    private static final String ORDERS = "https://api.orders.example/service/order/getOrders";
    private static final String SERVICE_CODE = "https://api.orders.example/service/provider/getServiceCode";
    private static final String TASKS = "https://api.orders.example/service/workerOrder/pageList";
    private static final String RANK = "https://api.service-host.example/app/get_employee_rank";
    private static final String REFUND = "https://api.example/app/order/getOrderRefundDetail";
    private static final String MATCHING = "https://server.example/app/order/matching";
    private static final String TERMS_MATCHING = "https://api.example:8106/order/provider/matching";

    @Test
    public void registerChecksTheTextedCodeAndEachLoginGivesTheOnlyLiveToken() throws IOException {
        String phone = "13512345678";
        Map<String, Object> reg = map("realName", "赵六", "idCardNo", "610102199001011234", "loginName", phone, "password", "pw1",
                "smsCode", "123456", "serviceTime", "09,10", "providerAddress", "陕西省西安市",
                "goodsCategories", List.of(map("categoryId", 1, "serviceTypes", List.of(map("serviceTypeId", 2)))),
                "providerServiceAreas", List.of(map("districtId", 610113)));
        failsWith(send("POST", "https://service.example/app/public/user/provider/register", null, reg), "验证码");
        ok(send("POST", SMS, null, map("loginName", phone, "authType", 0, "userType", 2)));
        String code = BackendServer.lastCode(phone);
        failsWith(send("POST", SMS, null, map("loginName", PROVIDER, "authType", 0)), "已注册");
        // a code sent for registering does not change a phone number
        String t0 = login(PROVIDER, "123456", 0);
        failsWith(send("PUT", "https://service.example/app/user/updatePhoneNum", t0, map("phone", phone, "smsCode", code)), "验证码");
        ok(send("POST", SMS, null, map("loginName", phone, "authType", 0)));
        code = BackendServer.lastCode(phone);
        reg.put("smsCode", code);
        ok(send("POST", "https://service.example/app/public/user/provider/register", null, reg));
        failsWith(send("POST", "https://service.example/app/public/user/provider/register", null, reg), "已注册");

        failsWith(send("POST", LOGIN, null, map("loginName", phone, "password", "bad", "selectPositions", 0)), "密码错误");
        String t1 = login(phone, "pw1", 0);
        assertEquals(phone, ok(get(INFO, t1)).getAsJsonObject().get("loginName").getAsString());
        String t2 = login(phone, "pw1", 0);
        assertEquals("USR_020", head(get(INFO, t1)).get("statusCode").getAsString());
        assertEquals("USR_020", head(get(INFO, null)).get("statusCode").getAsString());

        failsWith(send("PUT", "https://service.example/app/user/updatePassword", t2, map("oldPwd", "pw9", "newPwd", "pw2")), "原密码");
        ok(send("PUT", "https://service.example/app/user/updatePassword", t2, map("oldPwd", "pw1", "newPwd", "pw2")));
        failsWith(send("POST", LOGIN, null, map("loginName", phone, "password", "pw1")), "密码错误");
        String t3 = login(phone, "pw2", 0);
        JsonObject service = ok(get("https://api.example/app/provider/person/getServiceInfo", t3)).getAsJsonObject();
        assertEquals("维修", service.getAsJsonArray("providerCategory").get(0).getAsJsonObject()
                .getAsJsonArray("serviceTypeList").get(0).getAsJsonObject().get("serviceTypeName").getAsString());
        assertEquals("雁塔区", service.getAsJsonArray("providerAreas").get(0).getAsJsonObject().get("districtName").getAsString());

        // a new provider has no wallet (status 0) until it opens one
        assertEquals(0, head(get(WALLET, t3)).get("status").getAsInt());
        failsWith(send("POST", "https://api.example/app/user/wallet/createWalletAccountInfo", t3,
                map("walletPassword", "111111", "reWalletPassword", "222222")), "不一致");
        ok(send("POST", "https://api.example/app/user/wallet/createWalletAccountInfo", t3,
                map("walletPassword", "111111", "reWalletPassword", "111111")));
        assertEquals("0.00", field(ok(get(WALLET, t3)), "balance"));
    }

    @Test
    public void ordersMoveByAppointmentAndTheCustomersConfirmationCode() throws IOException {
        String t = login(PROVIDER, "123456", 0);
        JsonObject page = ok(get(ORDERS, t, "status", "", "pageNum", "2", "pageSize", "4")).getAsJsonObject();
        assertEquals("2 12 3 4", page.get("pageNum") + " " + page.get("total") + " " + page.get("pages") + " " + page.getAsJsonArray("list").size());

        assertTrue(row(ok(get(ORDERS, t, "status", "330")), "orderId", "1102").get("isShowAppointment").getAsBoolean());

        String appoint = "https://service.example/api/order/appointment";
        failsWith(send("POST", appoint, t, map("orderId", 1102, "appointmentBeginTime", later(3), "appointmentEndTime", later(2))), "结束时间");
        failsWith(send("POST", appoint, t, map("orderId", 1101, "appointmentBeginTime", later(2), "appointmentEndTime", later(3))), "不可预约");
        ok(send("POST", appoint, t, map("orderId", 1102, "appointmentBeginTime", later(2), "appointmentEndTime", later(3))));
        assertTrue(row(ok(get(ORDERS, t, "status", "400")), "orderId", "1102").get("isShowFinishService").getAsBoolean());

        String finish = "https://api.repair.example/app/order/finishService";
        Map<String, Object> confirm = map("orderId", "1102", "serviceCode", "000000", "checkImgUrl1", "a", "checkImgUrl2", "b", "taskId", 0);
        failsWith(send("POST", finish, t, confirm), "确认码");
        ok(get(SERVICE_CODE, t, "orderId", "1102"));
        confirm.put("serviceCode", BackendServer.lastCode("13700000012")); // the customer's phone
        confirm.put("checkImgUrl2", "");
        failsWith(send("POST", finish, t, confirm), "2张图片");
        confirm.put("checkImgUrl2", "b");
        ok(send("POST", finish, t, confirm));
        assertEquals("600", field(ok(get("https://api.repair.example/app/order/getOrderDetail", t, "orderCode", "SO2024042202")), "orderStatus"));
        failsWith(send("POST", finish, t, confirm), "不能提交");
    }

    @Test
    public void employeesFinishTasksWhichRankThem() throws IOException {
        String e = login(EMPLOYEE, "123456", 1);
        assertEquals("李强", field(ok(get(RANK, e)).getAsJsonObject().getAsJsonArray("list").get(0), "workerName"));
        assertEquals(2, ok(get(TASKS, e, "status", "0")).getAsJsonObject().get("total").getAsInt());
        failsWith(get(WALLET, e), "员工");

        String finish = "https://api.orders.example/service/workerOrder/finish";
        Map<String, Object> onOrder = map("orderId", "1105", "taskId", 3001, "serviceCode", "", "checkImgUrl1", "a", "checkImgUrl2", "b");
        failsWith(send("POST", finish, e, onOrder), "确认码");
        ok(get(SERVICE_CODE, e, "orderId", "1105"));
        onOrder.put("serviceCode", BackendServer.lastCode("13700000015"));
        ok(send("POST", finish, e, onOrder));
        ok(send("POST", finish, e, map("taskId", 3002, "checkImgUrl1", "a", "checkImgUrl2", "b")));
        failsWith(send("POST", finish, e, map("taskId", 3002, "checkImgUrl1", "a", "checkImgUrl2", "b")), "已完成");

        assertEquals(0, ok(get(TASKS, e, "status", "0")).getAsJsonObject().get("total").getAsInt());
        JsonElement top = ok(get(RANK, e)).getAsJsonObject().getAsJsonArray("list").get(0);
        assertEquals("张伟 3", field(top, "workerName") + " " + field(top, "num"));
        String t = login(PROVIDER, "123456", 0);
        assertEquals("600", field(row(ok(get(ORDERS, t, "status", "600")), "orderId", "1105"), "orderStatus"));
    }

    @Test
    public void walletMovesMoneyOnlyWithItsPasswordAndBalance() throws IOException {
        String t = login(PROVIDER, "123456", 0);
        String cards = "https://api.cardapp.example/app/user/bank/cards/";
        failsWith(send("POST", cards + "saveWalletUserBankCards", t, map("bankId", 1, "cardNo", "12", "cardHolder", "王建国")), "卡号");
        ok(send("POST", cards + "saveWalletUserBankCards", t, map("bankId", 1, "cardNo", "6222020200001234567", "cardHolder", "王建国", "isDefault", "0")));
        ok(send("POST", cards + "saveWalletUserBankCards", t, map("bankId", 5, "cardNo", "6225880000007654", "cardHolder", "王建国", "isDefault", "0")));
        JsonElement list = ok(get(cards + "getWalletUserBankCardsList", t));
        assertEquals("1", field(row(list, "cardEndNo", "4567"), "isDefault"));
        String second = field(row(list, "cardEndNo", "7654"), "bankCardId");
        ok(get(cards + "setUserBankCardsDefault", t, "bankCardId", second));
        assertEquals("0", field(row(ok(get(cards + "getWalletUserBankCardsList", t)), "cardEndNo", "4567"), "isDefault"));

        String apply = "https://api.example/app/withdraw/apply";
        failsWith(send("POST", apply, t, map("bankCardId", second, "walletPwd", "000000", "withdrawMoney", 150.0)), "密码错误");
        failsWith(send("POST", apply, t, map("bankCardId", second, "walletPwd", "666666", "withdrawMoney", 5000.0)), "余额不足");
        ok(send("POST", apply, t, map("bankCardId", second, "walletPwd", "666666", "withdrawMoney", 150.0)));
        assertEquals("850.00", field(ok(get(WALLET, t)), "balance"));
        assertEquals("150", field(ok(get("https://api.example/app/withdraw/getWithdraws", t)).getAsJsonObject().getAsJsonArray("list").get(0), "withdrawMoney"));

        String deposit = "https://api.deposit-service.example/app/provider/";
        assertEquals("0", field(ok(get(deposit + "checkIsDeposit", t)), "isDeposit"));
        assertTrue(ok(send("POST", deposit + "payDeposit", t, map("money", 300, "payType", 6))).getAsString().contains("300.00"));
        failsWith(send("POST", deposit + "payDeposit", t, map("money", 300, "payPwd", "1", "payType", 1)), "密码错误");
        ok(send("POST", deposit + "payDeposit", t, map("money", 300, "payPwd", "666666", "payType", 1)));
        assertEquals("1", field(ok(get(deposit + "checkIsDeposit", t)), "isDeposit"));
        assertEquals("550.00", field(ok(get(WALLET, t)), "balance"));
        String refund = "https://api.master-app.example/app/provider/applyReturnDeposit";
        Map<String, Object> back = map("money", 200, "bank", "招商银行", "bankNo", "6225880000007654", "payee", "王建国", "returnType", 0);
        ok(send("POST", refund, t, back));
        failsWith(send("POST", refund, t, back), "超过");

        ok(get("https://api.example/app/user/wallet/getPaySmsCode", t));
        String reset = "https://master.example/api/user/wallet/updatePayPasswordByForget";
        failsWith(send("POST", reset, t, map("newPassword", "888888", "smsCode", "000000")), "验证码");
        ok(send("POST", reset, t, map("newPassword", "888888", "smsCode", BackendServer.lastCode(PROVIDER))));
        failsWith(send("PUT", "https://api.example/app/user/wallet/updatePayPassword", t, map("oldPwd", "666666", "newPwd", "1")), "原支付密码");
    }

    @Test
    public void refundsQuotesAndHousekeepingOrdersAreHandledOnce() throws IOException {
        String t = login(PROVIDER, "123456", 0);
        JsonObject refunding = row(ok(get(ORDERS, t, "status", "330")), "orderId", "1103");
        assertEquals("false true", refunding.get("isShowAppointment") + " " + refunding.get("isShowAgreeRefund"));
        // the order list sends the order's id as refundId
        ok(send("PUT", "https://api.example/app/order/agreeRefund", t, map("refundId", 1103, "reason", "")));
        assertEquals("1", field(ok(get(REFUND, t, "refundId", "5001")), "refundStatus"));
        refunding = row(ok(get(ORDERS, t, "status", "330")), "orderId", "1103");
        assertEquals("true false", refunding.get("isShowAppointment") + " " + refunding.get("isShowAgreeRefund"));
        failsWith(send("PUT", "https://api.example/app/order/agreeRefund", t, map("refundId", 5001, "reason", "")), "已处理");
        ok(send("PUT", "https://api.example/app/order/rejectRefund", t, map("orderId", 1109, "reason", "已按约定施工")));
        assertEquals("2", field(ok(get(REFUND, t, "refundId", "5003")), "refundStatus"));

        String quote = "https://server.example/app/order/quote";
        assertEquals(3, ok(get(MATCHING, t)).getAsJsonArray().size()); // only the provider's categories
        failsWith(send("POST", quote, t, map("orderId", 1003, "quotedPrice", 100)), "类目");
        failsWith(send("POST", quote, t, map("orderId", 1001, "quotedPrice", 0)), "金额");
        ok(send("POST", quote, t, map("orderId", 1001, "quotedPrice", 150, "logisticsMoney", 0, "remark", "今天可上门")));
        failsWith(send("POST", quote, t, map("orderId", 1001, "quotedPrice", 150)), "报过价");
        assertFalse(row(ok(get(MATCHING, t)), "orderId", "1001").get("isShowQuote").getAsBoolean());
        assertEquals("2", field(ok(get("https://server.example/app/order/getMatchOrderNum", t)), "orderNum"));
        assertEquals("SO2024050101", field(ok(get("https://server.example/app/order/getQuoteRecords", t))
                .getAsJsonObject().getAsJsonArray("list").get(0), "orderCode"));

        ok(send("PUT", "https://api.example:8106/order/provider/takeOrder", t, map("orderId", "7001")));
        failsWith(send("PUT", "https://api.example:8106/order/provider/takeOrder", t, map("orderId", "7001")), "已被接走");
        assertEquals("1", field(ok(get(TERMS_MATCHING, t)), "num"));
        ok(send("PUT", "https://api.cardapp.example:8106/order/provider/rejectRefund", t, map("orderId", "7004", "reason", "已上门")));
        failsWith(send("PUT", "https://api.example:8106/order/provider/agreeRefund", t, map("orderId", "7004")), "已处理");
        assertEquals("3", field(ok(get("https://api.example:8106/order/getOrderRefundDetail", t, "orderId", "7004")), "refundStatus"));
    }

    // ---- HTTP as the app sends it: query parameters on GET, a JSON body otherwise, the token header ----

    private static JsonObject get(String url, String token, String... query) throws IOException {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (int k = 0; k < query.length; k += 2) u.addQueryParameter(query[k], query[k + 1]);
        return call(new Request.Builder().url(u.build()), token);
    }

    private static JsonObject send(String method, String url, String token, Object body) throws IOException {
        RequestBody json = RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(body));
        return call(new Request.Builder().url(url).method(method, json), token);
    }

    private static JsonObject call(Request.Builder request, String token) throws IOException {
        if (token != null) request.header("token", token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return GSON.fromJson(response.body().string(), JsonObject.class);
        }
    }

    private static String login(String name, String password, int role) throws IOException {
        return field(ok(send("POST", LOGIN, null, map("loginName", name, "password", password, "selectPositions", role, "deviceType", 1))), "token");
    }

    private static JsonObject head(JsonObject answer) {
        return answer.getAsJsonObject("head");
    }

    private static JsonElement ok(JsonObject answer) {
        assertEquals(answer.toString(), 1, head(answer).get("status").getAsInt());
        return answer.get("data");
    }

    private static void failsWith(JsonObject answer, String text) {
        assertEquals(answer.toString(), 0, head(answer).get("status").getAsInt());
        assertTrue(answer.toString(), head(answer).get("message").getAsString().contains(text));
    }

    private static String field(JsonElement o, String key) {
        assertNotNull(key, o.getAsJsonObject().get(key));
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** The row of a list (or of a page's list) whose field has this value. */
    private static JsonObject row(JsonElement rows, String key, String value) {
        for (JsonElement e : rows.isJsonArray() ? rows.getAsJsonArray() : rows.getAsJsonObject().getAsJsonArray("list")) {
            if (value.equals(field(e, key))) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + key + "=" + value + " in " + rows);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static String later(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + hours * 3_600_000L));
    }
}

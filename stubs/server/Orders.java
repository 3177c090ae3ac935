/* Stand-in for the backend services the master app calls: the order side of Backend (matching and quotes, the
 * provider's orders and their status moves, service codes, employee tasks and rank, refunds, comments, and the
 * housekeeping orders and refunds served on api.example and :8106). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Backend.arr;
import static server.Backend.empty;
import static server.Backend.find;
import static server.Backend.i;
import static server.Backend.need;
import static server.Backend.now;
import static server.Backend.o;
import static server.Backend.obj;
import static server.Backend.page;
import static server.Backend.pick;
import static server.Backend.s;
import static server.Backend.same;

class Orders {
    private static final Map<Integer, String> ORDER = names("100 待报价,210 待雇佣,220 报价时间结束,300 待付款,330 待预约,400 待服务,"
            + "500 待用户确认订单,510 师傅服务无法完成,600 待评价,800 已取消,900 交易成功,920 交易关闭");
    private static final Map<Integer, String> TERMS = names("100 待付款,200 待接单,400 待服务,500 待评价,700 已取消,800 交易成功,820 交易关闭");
    /** A housekeeping code as the order code of the same meaning, which the housekeeping detail answers. */
    private static final Map<Integer, Integer> TERMS_AS_ORDER = Map.of(200, 100, 100, 300, 400, 400, 500, 600, 700, 800, 800, 900, 820, 920);
    private static final Map<Integer, String> REFUND = names("0 申请退款中,1 服务商同意退款,2 服务商拒绝退款,3 退款成功,4 平台拒绝退款");
    private static final Map<Integer, String> TERMS_REFUND = names("1 申请退款中,2 同意退款,3 不同意退款,4 申诉,5 退款失败,6 退款完成");
    private static final String[] FLAGS = {"isShowAppointment", "isShowFinishService", "isShowAgreeRefund", "isShowRejectRefund",
            "isShowQuote", "isShowHire", "isShowConfirm", "isShowEvaluate", "isShowRefund", "isShowDelete", "isShowCancelRefund",
            "isShowPayAgain", "isShowCancel"};

    private final Backend b;
    private final List<JsonObject> orders, quotes, refunds, tasks, comments, termsOrders, termsRefunds;

    Orders(Backend b) {
        this.b = b;
        orders = b.list("orders");
        quotes = b.list("quotes");
        refunds = b.list("refunds");
        tasks = b.list("tasks");
        comments = b.list("comments");
        termsOrders = b.list("termsOrders");
        termsRefunds = b.list("termsRefunds");
        matching();
        providerOrders();
        employeeTasks();
        refundsAndComments();
        housekeeping();
    }

    private static Map<Integer, String> names(String table) {
        Map<Integer, String> m = new HashMap<>();
        for (String pair : table.split(",")) m.put(Integer.parseInt(pair.split(" ")[0]), pair.split(" ")[1]);
        return m;
    }

    private static int status(JsonObject o) {
        return i(o, "orderStatus", 0);
    }

    private static boolean owns(JsonObject provider, JsonObject order) {
        return same(order, "providerId", provider, "providerId");
    }

    /** Completed orders of a provider (all time, or created in the given "yyyy-MM" month). */
    int served(JsonObject provider, String month) {
        return (int) orders.stream().filter(o -> owns(provider, o) && (status(o) == 600 || status(o) == 900)
                && String.valueOf(s(o, "createTime")).startsWith(month)).count();
    }

    String praiseRate(JsonObject provider) {
        List<JsonObject> mine = comments.stream().filter(c -> owns(provider, c)).collect(Collectors.toList());
        if (mine.isEmpty()) return "100%";
        return 100 * mine.stream().filter(c -> i(c, "serviceGrade", 0) == 1).count() / mine.size() + "%";
    }

    // ---- matching and quotes ----

    private boolean open(JsonObject o) {
        return (status(o) == 100 || status(o) == 210) && s(o, "providerId") == null;
    }

    private JsonObject quoteOf(JsonObject provider, JsonObject order) {
        return find(quotes, q -> same(q, "orderId", order, "orderId") && owns(provider, q));
    }

    /** Orders open for quoting in the provider's service categories, oldest first. */
    private List<JsonObject> matchable(JsonObject provider) {
        List<Integer> categories = b.categoryIds(provider);
        return orders.stream().filter(o -> open(o) && categories.contains(i(o, "categoryId", 0))).collect(Collectors.toList());
    }

    private JsonObject matchView(JsonObject o, JsonObject provider) {
        JsonObject v = pick(o, "orderId", "orderCode", "orderStatus", "createTime", "actualMoney", "remark", "serviceTypeName",
                "userName", "quoteOverTime");
        v.addProperty("orderStatusName", ORDER.get(status(o)));
        v.addProperty("isShowQuote", provider == null || quoteOf(provider, o) == null);
        v.add("userContactAddress", pick(o(o, "address"), "addressId", "contactUserName", "detailAddress", "floor", "hasElevator"));
        v.add("orderItemInfos", arr(o, "items"));
        return v;
    }

    private void matching() {
        b.on("GET server.example/app/order/matching", true, r -> {
            JsonObject p = b.provider(r);
            return arr(matchable(p).stream().map(o -> matchView(o, p)).collect(Collectors.toList()));
        });
        b.on("GET server.example/app/order/getMatchOrderNum", true, r -> {
            JsonObject p = b.provider(r);
            return obj("orderNum", matchable(p).stream().filter(o -> quoteOf(p, o) == null).count());
        });
        // The home ticker: every open order, also shown to visitors who have not logged in.
        b.on("GET api.service-host.example/app/order/banner", false, r -> {
            JsonObject p = r.user != null && i(r.user, "selectPositions", 0) == 0 ? r.user : null;
            List<JsonObject> open = orders.stream().filter(this::open).map(o -> matchView(o, p)).collect(Collectors.toList());
            return page(open, r);
        });
        b.on("POST server.example/app/order/quote", true, r -> {
            JsonObject p = b.provider(r);
            JsonObject o = find(orders, x -> i(x, "orderId", -1) == r.i("orderId", -2));
            need(o != null, "订单不存在");
            need(open(o), "该订单已停止报价");
            need(matchable(p).contains(o), "该订单不在您的服务类目内");
            need(quoteOf(p, o) == null, "您已对该订单报过价");
            BigDecimal price = r.m("quotedPrice");
            need(price != null && price.signum() > 0, "请输入正确金额");
            quotes.add(obj("quoteId", b.id(), "orderId", i(o, "orderId", 0), "providerId", s(p, "providerId"), "quotedPrice", price,
                    "logisticsMoney", r.m("logisticsMoney"), "remark", r.s("remark"), "quotedTime", now(),
                    "latitude", r.m("latitude"), "longitude", r.m("longitude")));
            o.addProperty("orderStatus", 210);
            r.message = "抢单成功";
            return null;
        });
        b.on("GET server.example/app/order/getQuoteRecords", true, r -> {
            JsonObject p = b.provider(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : quotes) {
                if (!owns(p, q)) continue;
                JsonObject o = find(orders, x -> same(x, "orderId", q, "orderId"));
                int hired = s(o, "providerId") == null ? 0 : owns(p, o) ? 1 : 2;
                JsonObject v = pick(o, "orderCode", "userName", "userId", "actualMoney", "createTime", "serviceTypeName", "orderStatus");
                v.add("originalMoney", o.get("orderMoney"));
                v.add("orderItemList", arr(o, "items"));
                v.add("id", q.get("quoteId"));
                v.add("qid", q.get("quoteId"));
                v.add("quoteId", q.get("quoteId"));
                v.add("quotedPrice", q.get("quotedPrice"));
                v.add("quotedTime", q.get("quotedTime"));
                v.addProperty("remark", s(q, "remark"));
                v.addProperty("providerId", i(p, "providerId", 0));
                v.addProperty("hiredStatus", String.valueOf(hired));
                v.addProperty("hiredStatusName", new String[]{"待雇佣", "已雇佣", "未被雇佣"}[hired]);
                rows.add(0, v);
            }
            return page(rows, r);
        });
    }

    // ---- the provider's orders ----

    /** The order's latest refund among these rows. */
    private static JsonObject refundOf(List<JsonObject> rows, JsonObject order) {
        JsonObject last = null;
        for (JsonObject f : rows) if (same(f, "orderId", order, "orderId")) last = f;
        return last;
    }

    private JsonObject employeeOf(JsonObject order) {
        return find(b.users, u -> i(u, "selectPositions", 0) == 1 && same(u, "employeeId", order, "employeeId"));
    }

    private JsonObject providerOf(JsonObject order) {
        return find(b.users, u -> i(u, "selectPositions", 0) == 0 && owns(u, order));
    }

    private boolean hasTask(JsonObject employee, JsonObject order) {
        return find(tasks, t -> same(t, "employeeId", employee, "employeeId") && same(t, "orderId", order, "orderId")) != null;
    }

    private JsonObject orderView(JsonObject o) {
        int st = status(o);
        JsonObject refund = refundOf(refunds, o);
        boolean pending = refund != null && i(refund, "refundStatus", -1) == 0;
        JsonObject v = pick(o, "orderId", "orderCode", "orderStatus", "createTime", "serviceTypeName", "actualMoney", "orderMoney",
                "remark", "userName", "orderType");
        v.addProperty("orderStatusName", ORDER.get(st));
        v.addProperty("consumerAddress", s(o(o, "address"), "detailAddress"));
        if (st >= 330) v.addProperty("phone", s(o(o, "address"), "contactPhone"));
        v.add("orderItemInfos", arr(o, "items"));
        if (refund != null) {
            v.addProperty("refundStatus", s(refund, "refundStatus"));
            v.addProperty("refundStatusName", REFUND.get(i(refund, "refundStatus", 0)));
            v.addProperty("shouldRefundAmount", s(refund, "shouldRefundAmount"));
        }
        for (String flag : FLAGS) v.addProperty(flag, false);
        v.addProperty("isShowAppointment", st == 330 && !pending);
        v.addProperty("isShowFinishService", st == 400 && !pending);
        v.addProperty("isShowAgreeRefund", pending);
        v.addProperty("isShowRejectRefund", pending);
        JsonObject e = employeeOf(o);
        if (e != null) v.add("employee", obj("providerEmployeeId", i(e, "employeeId", 0), "employeeName", s(e, "employeeName"),
                "loginName", s(e, "loginName")));
        return v;
    }

    /** An order of this provider, or the order of one of this employee's tasks. */
    private JsonObject ownOrder(JsonObject user, int orderId) {
        JsonObject o = find(orders, x -> i(x, "orderId", -1) == orderId);
        boolean mine = o != null && (i(user, "selectPositions", 0) == 0 ? owns(user, o) : hasTask(user, o));
        need(mine, "订单不存在");
        return o;
    }

    private static Date time(String v, String message) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            f.setLenient(false);
            return f.parse(String.valueOf(v));
        } catch (ParseException e) {
            throw new Backend.Fail("FAIL", message);
        }
    }

    /** The confirmation code the customer got by SMS must match; it is used up when the service is finished. */
    private void finish(JsonObject o, Backend.Req r) {
        need(status(o) == 400, "订单当前不能提交服务");
        need(!empty(r.s("serviceCode")), "请输入确认码");
        need(r.s("serviceCode").trim().equals(s(o, "serviceCode")), "确认码错误");
        need(!empty(r.s("checkImgUrl1")) && !empty(r.s("checkImgUrl2")), "请上传2张图片");
        o.remove("serviceCode");
        o.addProperty("orderStatus", 600);
        o.addProperty("checkImgUrl1", r.s("checkImgUrl1"));
        o.addProperty("checkImgUrl2", r.s("checkImgUrl2"));
        o.addProperty("finishRemark", r.s("remark"));
        o.addProperty("finishTime", now());
    }

    private void providerOrders() {
        b.on("GET api.orders.example/service/order/getOrders", true, r -> {
            JsonObject p = b.provider(r);
            String st = r.s("status");
            List<JsonObject> mine = orders.stream().filter(o -> owns(p, o) && (empty(st) || st.trim().equals(s(o, "orderStatus"))))
                    .sorted(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed())
                    .map(this::orderView).collect(Collectors.toList());
            return page(mine, r);
        });
        b.on("GET api.repair.example/app/order/getOrderDetail", true, r -> {
            JsonObject o = find(orders, x -> r.s("orderCode") != null && r.s("orderCode").equals(s(x, "orderCode")));
            boolean mine = o != null && (owns(r.user, o) || hasTask(r.user, o));
            need(o != null && (open(o) || mine), "订单不存在");
            JsonObject v = pick(o, "orderId", "orderCode", "userName", "serviceTypeName", "createTime", "orderStatus", "remark",
                    "quoteOverTime");
            v.addProperty("actualMoney", i(o, "actualMoney", 0));
            JsonObject address = pick(o(o, "address"), "addressId", "detailAddress", "hasElevator", "floor", "contactUserName");
            if (mine && status(o) >= 330) address.addProperty("contactPhone", s(o(o, "address"), "contactPhone"));
            v.add("userContactAddress", address);
            v.add("orderItemInfos", arr(o, "items"));
            JsonObject p = providerOf(o);
            if (p != null) {
                JsonObject q = quoteOf(p, o);
                v.add("providerHireRes", obj("providerId", i(p, "providerId", 0), "providerName", s(p, "realName"), "providerType", 1,
                        "providerImgUrl", s(p, "avatarUrl"), "providerPhone", s(p, "phone"), "praiseRate", praiseRate(p),
                        "quotedPrice", q == null ? s(o, "actualMoney") : s(q, "quotedPrice"), "quotedTime", s(q, "quotedTime")));
            }
            return v;
        });
        b.on("POST service.example/api/order/appointment", true, r -> {
            JsonObject o = ownOrder(b.provider(r), r.i("orderId", -1));
            need(status(o) == 330, "订单当前不可预约");
            JsonObject refund = refundOf(refunds, o);
            need(refund == null || i(refund, "refundStatus", -1) != 0, "订单退款处理中");
            Date begin = time(r.s("appointmentBeginTime"), "请先选择服务开始时间");
            Date end = time(r.s("appointmentEndTime"), "请先选择服务结束时间");
            need(end.after(begin), "结束时间必须大于开始时间");
            need(begin.after(new Date()), "开始时间必须大于当前时间");
            o.addProperty("orderStatus", 400);
            o.addProperty("appointmentBeginTime", r.s("appointmentBeginTime"));
            o.addProperty("appointmentEndTime", r.s("appointmentEndTime"));
            o.addProperty("appointmentRemark", r.s("appointmentRemark"));
            r.message = "预约成功";
            return null;
        });
        b.on("GET api.orders.example/service/provider/getServiceCode", true, r -> {
            JsonObject o = ownOrder(r.user, r.i("orderId", -1));
            need(status(o) == 400, "订单当前不需要确认码");
            String code = b.sixDigits();
            o.addProperty("serviceCode", code);
            b.sms(s(o(o, "address"), "contactPhone"), "您的订单" + s(o, "orderCode") + "服务确认码为" + code
                    + "，请在师傅完成服务后告知师傅。");
            r.message = "验证码发送成功";
            return null;
        });
        b.on("POST api.repair.example/app/order/finishService", true, r -> {
            finish(ownOrder(b.provider(r), r.i("orderId", -1)), r);
            r.message = "服务已提交";
            return null;
        });
    }

    // ---- employee tasks ----

    private void employeeTasks() {
        b.on("GET api.orders.example/service/workerOrder/pageList", true, r -> {
            JsonObject e = b.employee(r);
            int st = r.i("status", -1);
            List<JsonObject> mine = tasks.stream().filter(t -> same(t, "employeeId", e, "employeeId") && (st == -1 || i(t, "status", 0) == st))
                    .sorted(Comparator.comparing((JsonObject t) -> s(t, "assignTime")).reversed())
                    .map(t -> {
                        JsonObject v = pick(t, "taskId", "orderId", "title", "content", "address", "contactInfo", "assignTime",
                                "startTime", "endTime", "status");
                        v.addProperty("employeeName", s(e, "employeeName"));
                        return v;
                    }).collect(Collectors.toList());
            return page(mine, r);
        });
        b.on("POST api.orders.example/service/workerOrder/finish", true, r -> {
            JsonObject e = b.employee(r);
            JsonObject t = find(tasks, x -> same(x, "employeeId", e, "employeeId") && i(x, "taskId", -1) == r.i("taskId", -2));
            need(t != null, "任务不存在");
            need(i(t, "status", 0) == 0, "任务已完成");
            if (s(t, "orderId") != null) {
                finish(ownOrder(e, i(t, "orderId", -1)), r); // a task on an order needs the customer's code
            } else {
                need(!empty(r.s("checkImgUrl1")) && !empty(r.s("checkImgUrl2")), "请上传2张图片");
            }
            t.addProperty("status", 1);
            t.addProperty("endTime", now());
            t.addProperty("checkImgUrl1", r.s("checkImgUrl1"));
            t.addProperty("checkImgUrl2", r.s("checkImgUrl2"));
            t.addProperty("remark", r.s("remark"));
            r.message = "任务已完成";
            return null;
        });
        // Employees of the caller's company, ranked by finished tasks.
        b.on("GET api.service-host.example/app/get_employee_rank", true, r -> {
            List<JsonObject> rank = b.users.stream().filter(u -> i(u, "selectPositions", 0) == 1 && same(u, "providerId", r.user, "providerId"))
                    .map(u -> obj("loginName", s(u, "loginName"), "workerName", s(u, "employeeName"), "num",
                            tasks.stream().filter(t -> same(t, "employeeId", u, "employeeId") && i(t, "status", 0) == 1).count()))
                    .sorted(Comparator.comparing((JsonObject x) -> i(x, "num", 0)).reversed()).collect(Collectors.toList());
            return page(rank, r);
        });
    }

    // ---- refunds and comments ----

    private JsonObject refundView(JsonObject f) {
        JsonObject o = find(orders, x -> same(x, "orderId", f, "orderId"));
        JsonObject v = pick(f, "refundId", "refundCode", "refundMoney", "refundStatus");
        v.addProperty("reason", s(f, "reasonType"));
        v.addProperty("refundTime", s(f, "applyTime"));
        v.addProperty("userName", s(o, "userName"));
        v.addProperty("orderMoney", s(o, "orderMoney"));
        v.addProperty("serviceTypeName", s(o, "serviceTypeName"));
        v.add("itemInfoList", arr(o, "items"));
        return v;
    }

    private JsonObject ownRefund(Backend.Req r) {
        JsonObject p = b.provider(r);
        JsonObject f = null;
        if (r.p.has("refundId")) { // the order list sends the order's id as refundId
            f = find(refunds, x -> i(x, "refundId", -1) == r.i("refundId", -2));
            if (f == null) f = refundOf(refunds, obj("orderId", r.i("refundId", -2)));
        } else if (r.p.has("orderId")) {
            f = refundOf(refunds, obj("orderId", r.i("orderId", -2)));
        }
        JsonObject refund = f;
        need(refund != null && owns(p, find(orders, x -> same(x, "orderId", refund, "orderId"))), "退款不存在");
        need(i(refund, "refundStatus", -1) == 0, "该退款已处理");
        return refund;
    }

    private static JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("providerId");
        return v;
    }

    private List<JsonObject> mine(List<JsonObject> rows, JsonObject provider) {
        return rows.stream().filter(x -> owns(provider, x)).sorted(Comparator.comparing((JsonObject x) -> -i(x, "c_id", 0)))
                .collect(Collectors.toList());
    }

    private void refundsAndComments() {
        b.on("GET api.example/app/order/getRefundOrders", true, r -> {
            JsonObject p = b.provider(r);
            String st = r.s("refundStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : refunds) {
                JsonObject o = find(orders, x -> same(x, "orderId", f, "orderId"));
                if (owns(p, o) && (empty(st) || st.trim().equals(s(f, "refundStatus")))) rows.add(0, refundView(f));
            }
            return page(rows, r);
        });
        b.on("GET api.example/app/order/getOrderRefundDetail", true, r -> {
            JsonObject p = b.provider(r);
            JsonObject f = find(refunds, x -> i(x, "refundId", -1) == r.i("refundId", -2));
            JsonObject o = f == null ? null : find(orders, x -> same(x, "orderId", f, "orderId"));
            need(o != null && owns(p, o), "退款不存在");
            JsonObject v = pick(f, "refundCode", "refundMoney", "orderId", "refundStatus", "refundType", "reasonType", "remark",
                    "shouldRefundAmount", "actualRefundAmount", "applyTime", "actualRefundTime", "rejectReason");
            v.add("id", f.get("refundId"));
            v.addProperty("refundTime", s(f, "applyTime"));
            v.addProperty("userName", s(o, "userName"));
            v.addProperty("orderMoney", s(o, "orderMoney"));
            v.addProperty("beforeRefundOrderStatus", status(o));
            v.add("order", orderView(o));
            return v;
        });
        b.on("PUT api.example/app/order/agreeRefund", true, r -> {
            JsonObject f = ownRefund(r);
            f.addProperty("refundStatus", 1);
            f.addProperty("handleTime", now());
            r.message = "已同意退款";
            return null;
        });
        b.on("PUT api.example/app/order/rejectRefund", true, r -> {
            JsonObject f = ownRefund(r);
            f.addProperty("refundStatus", 2);
            f.addProperty("rejectReason", r.s("reason"));
            f.addProperty("handleTime", now());
            r.message = "已拒绝退款";
            return null;
        });
        b.on("GET api.service.example/app/provider/getComments", true, r -> page(mine(comments, r.user).stream()
                .map(Orders::commentView).collect(Collectors.toList()), r));
        b.on("GET api.service.example/app/comment/detail/*", true, r -> {
            JsonObject c = find(mine(comments, r.user), x -> i(x, "c_id", -1) == r.i("id", -2));
            need(c != null, "评论不存在");
            return commentView(c);
        });
    }

    // ---- housekeeping (terms) orders ----

    private boolean termsMine(JsonObject user, JsonObject o) {
        return i(user, "selectPositions", 0) == 1 ? same(o, "employeeId", user, "employeeId") : owns(user, o);
    }

    private JsonObject termsView(JsonObject o, JsonObject user) {
        JsonObject g = o(o, "goods");
        JsonObject refund = refundOf(termsRefunds, o);
        boolean pending = refund != null && i(refund, "refundStatus", 0) == 1 && i(user, "selectPositions", 0) == 0;
        JsonObject v = pick(o, "orderId", "orderCode", "orderStatus", "createTime", "actualMoney", "remark", "serviceTypeName");
        v.addProperty("orderStatusName", TERMS.get(status(o)));
        v.addProperty("consumerAddress", s(o(o, "address"), "detailAddress"));
        for (String flag : FLAGS) v.addProperty(flag, "false");
        v.addProperty("isShowAgreeRefund", pending);
        v.addProperty("isShowRejectRefund", pending);
        if (refund != null) {
            v.addProperty("refundStatus", s(refund, "refundStatus"));
            v.addProperty("refundStatusName", TERMS_REFUND.get(i(refund, "refundStatus", 0)));
            v.addProperty("shouldRefundAmount", s(refund, "shouldRefundAmount"));
        }
        JsonObject e = employeeOf(o);
        if (e != null) v.addProperty("employee", s(e, "employeeName"));
        v.add("orderItemInfos", goodsItems(g));
        return v;
    }

    private static JsonArray goodsItems(JsonObject g) {
        JsonArray items = new JsonArray();
        items.add(obj("goodsName", s(g, "title"), "goodsImage", s(g, "cover"), "goodsAmount", s(g, "num"), "price", s(g, "price"),
                "categoryName", s(g, "categoryName"), "parentCategoryName", s(g, "parentCategoryName")));
        return items;
    }

    private boolean termsOpen(JsonObject o) {
        return status(o) == 200 && s(o, "providerId") == null;
    }

    private JsonObject termsOrder(Backend.Req r, boolean forMe) {
        JsonObject o = find(termsOrders, x -> same(x, "orderId", r.p, "orderId")
                || (r.s("orderId") == null && r.s("orderCode") != null && r.s("orderCode").equals(s(x, "orderCode"))));
        need(o != null && (termsMine(r.user, o) || (!forMe && termsOpen(o))), "订单不存在");
        return o;
    }

    private JsonObject pendingTermsRefund(Backend.Req r) {
        JsonObject o = termsOrder(r, true);
        need(i(r.user, "selectPositions", 0) == 0, "员工账号无此权限");
        JsonObject f = refundOf(termsRefunds, o);
        need(f != null && i(f, "refundStatus", 0) == 1, "该退款已处理");
        return f;
    }

    private void housekeeping() {
        b.on("GET api.example/app/order/getOrders", true, r -> {
            String st = r.s("status");
            List<JsonObject> mine = termsOrders.stream().filter(o -> termsMine(r.user, o) && (empty(st) || st.trim().equals(s(o, "orderStatus"))))
                    .sorted(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed())
                    .map(o -> termsView(o, r.user)).collect(Collectors.toList());
            return page(mine, r);
        });
        b.on("GET api.example/app/order/getOrderDetail", true, r -> {
            JsonObject o = termsOrder(r, false);
            JsonObject g = o(o, "goods");
            JsonObject v = pick(o, "orderId", "orderCode", "orderStatus", "actualMoney", "createTime", "remark", "userName", "serviceTypeName");
            JsonObject address = pick(o(o, "address"), "addressId", "contactUserName", "detailAddress", "floor", "hasElevator");
            if (termsMine(r.user, o)) address.addProperty("contactPhone", s(o(o, "address"), "contactPhone"));
            v.addProperty("orderStatus", TERMS_AS_ORDER.get(status(o)));
            v.add("userContactAddress", address);
            v.add("orderItemInfos", goodsItems(g));
            JsonObject p = providerOf(o);
            if (p != null) v.add("providerHireRes", obj("providerId", s(p, "providerId"), "providerName", s(p, "realName"),
                    "providerImgUrl", s(p, "avatarUrl"), "providerPhone", s(p, "phone")));
            return v;
        });
        b.on("GET api.example:8106/order/getRefundOrders", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : termsRefunds) {
                JsonObject o = find(termsOrders, x -> same(x, "orderId", f, "orderId"));
                if (!termsMine(r.user, o)) continue;
                JsonObject v = f.deepCopy();
                v.addProperty("orderId", s(f, "orderId"));
                v.add("actualMoney", o.get("actualMoney"));
                rows.add(0, v);
            }
            return page(rows, r);
        });
        b.on("GET api.example:8106/order/getOrderRefundDetail", true, r -> {
            JsonObject o = termsOrder(r, true);
            JsonObject f = refundOf(termsRefunds, o);
            need(f != null, "退款不存在");
            JsonObject v = pick(f, "refundCode", "type", "reasonType", "remark", "refundStatus", "applyTime", "actualRefundTime",
                    "shouldRefundAmount", "actualRefundAmount", "rejectReason");
            JsonObject order = pick(o, "orderId", "userId", "orderCode", "userName", "originalMoney", "actualMoney", "createTime", "orderStatus");
            order.addProperty("orderRemark", s(o, "remark"));
            v.add("order", order);
            return v;
        });
        b.on("PUT api.example:8106/order/provider/agreeRefund", true, r -> {
            JsonObject f = pendingTermsRefund(r);
            f.addProperty("refundStatus", 2);
            r.message = "已同意退款";
            return null;
        });
        b.on("PUT api.cardapp.example:8106/order/provider/rejectRefund", true, r -> {
            JsonObject f = pendingTermsRefund(r);
            f.addProperty("refundStatus", 3);
            f.addProperty("rejectReason", r.s("reason"));
            r.message = "已拒绝退款";
            return null;
        });
        b.on("GET api.example:8106/order/provider/matching", true, r -> {
            b.provider(r);
            List<JsonObject> open = termsOrders.stream().filter(this::termsOpen).map(o -> {
                JsonObject a = o(o, "address");
                JsonObject v = pick(o, "orderCode", "orderStatus", "createTime", "actualMoney", "remark");
                v.addProperty("id", s(o, "orderId"));
                v.addProperty("orderStatusDesc", TERMS.get(status(o)));
                v.add("money", o.get("originalMoney"));
                for (String flag : FLAGS) v.addProperty(flag, false);
                v.addProperty("isShowTake", true);
                v.add("userAddress", obj("id", i(a, "addressId", 0), "contactUserName", s(a, "contactUserName"), "address",
                        s(a, "detailAddress"), "area", s(a, "area"), "floor", i(a, "floor", 0), "hasElevator", s(a, "hasElevator")));
                v.add("goodsService", pick(o(o, "goods"), "id", "title", "cover", "price", "num"));
                return v;
            }).collect(Collectors.toList());
            JsonObject page = page(open, r);
            page.add("num", page.get("total"));
            page.add("orderList", page.remove("list"));
            return page;
        });
        b.on("PUT api.example:8106/order/provider/takeOrder", true, r -> {
            JsonObject p = b.provider(r);
            JsonObject o = find(termsOrders, x -> same(x, "orderId", r.p, "orderId"));
            need(o != null, "订单不存在");
            need(termsOpen(o), "该订单已被接走");
            o.addProperty("providerId", s(p, "providerId"));
            o.addProperty("orderStatus", 400);
            r.message = "接单成功";
            return null;
        });
    }
}

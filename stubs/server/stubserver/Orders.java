// Stub backend area: orders, their state changes and prepay records (which never mark an order paid).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

import static stubserver.StubServer.*;

final class Orders {
    private static final String[] STATE = {"", "待支付", "已支付", "已完成", "退款中", "已取消"};
    private final StubServer s;

    Orders(StubServer s) {
        this.s = s;
        s.on("/app/orders/sever/v1/saveOrderInfo", this::save);
        s.on("/app/wxpay/savePrePay", this::prepay);
        s.on("/app/orders/v1/gotoOrdersInfo", this::info);
        s.on("/app/orders/sever/v1/updateOrders", this::update);
        s.on("/app/orders/sever/v1/getOrdersList", this::list);
    }

    private JsonObject mine(Req r, String key, Object value) {
        JsonObject o = s.find("orders", key, value);
        return o == null || i(o, "customerId") != r.i("customerId") || o.get("hidden").getAsBoolean() ? null : o;
    }

    private JsonObject row(JsonObject o, String... keys) {
        JsonObject p = s.find("products", "productId", i(o, "productId"));
        return put(pick(o, keys), "logoUrl", s(p, "logoUrl"), "productName", s(p, "productName"), "salesPrice", d(p, "salesPrice"), "payment", d(p, "payment"),
                "hospitalName", s(s.find("hospitals", "hospitalId", i(p, "hospitalId")), "hospitalName"), "totalSales", i(p, "totalSales"));
    }

    private void notice(JsonObject o, String what) {
        Messages.add(s, i(o, "customerId"), 3, "您的订单" + s(o, "ordersNo") + what, i(o, "ordersId"));
    }

    private JsonObject save(Req r) {
        JsonObject me = s.me(r);
        if (me == null) return s.fail(LOGIN);
        JsonObject o;
        if (r.has("ordersId")) {
            o = mine(r, "ordersId", r.i("ordersId"));
            if (o == null) return s.fail("订单不存在");
            if (i(o, "orderState") != 1) return s.fail("该订单" + STATE[i(o, "orderState")] + "，无需支付");
        } else {
            JsonObject p = s.find("products", "productId", r.i("productId"));
            if (p == null) return s.fail("服务不存在");
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            int id = s.nextId("orders", "ordersId");
            o = put(new JsonObject(), "ordersId", id, "ordersNo", "ZY" + f.format(new Date()) + String.format("%04d", id), "customerId", i(me, "customerId"),
                    "productId", i(p, "productId"), "memberPrice", d(p, "payment"), "orderState", d(p, "payment") > 0 ? 1 : 2, "checkState", 0, "reason", "",
                    "hidden", false, "createTime", now());
            s.t("orders").add(o);
            put(p, "totalSales", i(p, "totalSales") + 1);
            notice(o, i(o, "orderState") == 1 ? "已提交，请尽快支付" : "已提交成功");
        }
        return s.ok("", "ordersNo", s(o, "ordersNo"), "ordersId", i(o, "ordersId"), "orderState", i(o, "orderState"), "ordersMap", row(o, "memberPrice"));
    }

    private JsonObject prepay(Req r) {
        JsonObject o = mine(r, "ordersNo", r.s("ordersNo"));
        if (s.me(r) == null) return s.fail(LOGIN);
        if (o == null) return s.fail("订单不存在");
        if (i(o, "orderState") != 1) return s.fail("该订单" + STATE[i(o, "orderState")] + "，无需支付");
        if (!r.s("payType").matches("[12]")) return s.fail("请选择支付方式");
        double amount;
        try {
            amount = Double.parseDouble(r.s("finalAmount").trim());
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (Math.abs(amount - d(o, "memberPrice")) > 0.005) return s.fail("支付金额不正确");
        String total = String.format("%.2f", amount), nonce = Integer.toHexString(s.random.nextInt());
        JsonObject pay = s.insert("prepays", "prepayId", "ordersId", i(o, "ordersId"), "payType", r.i("payType"), "amount", total, "createTime", now());
        if (r.s("payType").equals("1")) {
            // The order string carries only these few fields and is signed with an MD5 of its own
            // text, while Alipay app payment expects an RSA signature along with fields such as
            // sign_type, so Alipay itself would not accept this string.
            String content = "app_id=stub&biz_content={\"out_trade_no\":\"" + s(o, "ordersNo") + "\",\"total_amount\":\"" + total + "\"}&charset=utf-8&method=alipay.trade.app.pay&nonce=" + nonce;
            return s.ok("", "signStr", content + "&sign=" + md5(content));
        }
        TreeMap<String, String> sign = new TreeMap<>();
        sign.put("appid", s(s.settings, "wxAppId"));
        // The partner number is a fixed value and the sign below uses the fixed key "stub". WeChat
        // Pay builds its sign the same way, as an upper-case MD5 over the fields sorted by key,
        // but with the merchant's own key.
        sign.put("partnerid", "1900000000");
        sign.put("prepayid", "wx" + md5(s(o, "ordersNo") + total + s(pay, "prepayId")).substring(0, 24));
        sign.put("noncestr", nonce);
        sign.put("timestamp", String.valueOf(now()));
        sign.put("package", "Sign=WXPay");
        StringBuilder b = new StringBuilder();
        for (String k : sign.keySet()) b.append(k).append('=').append(sign.get(k)).append('&');
        JsonObject out = s.ok("");
        for (String k : sign.keySet()) if (!k.equals("package")) out.addProperty(k, sign.get(k));
        return put(out, "timestamp", now(), "sign", md5(b + "key=stub").toUpperCase());
    }

    private JsonObject info(Req r) {
        JsonObject o = mine(r, "ordersId", r.i("ordersId"));
        if (o == null) return s.fail("订单不存在");
        return s.ok("", "orders", put(row(o, "ordersId", "ordersNo", "orderState", "checkState", "reason"), "createTime", fmt(i(o, "createTime"))));
    }

    private JsonObject update(Req r) {
        JsonObject o = mine(r, "ordersId", r.i("ordersId"));
        if (o == null) return s.fail("订单不存在");
        int type = r.i("type"), state = i(o, "orderState");
        int[] from = {0, 3, 1, 2, 2}, to = {0, 3, 5, 3, 4};
        if (type < 1 || type > 4 || state != from[type]) return s.fail("该订单" + STATE[state] + "，不能进行此操作");
        if (type == 1) {
            put(o, "hidden", true);
            return s.ok("删除成功");
        }
        put(o, "orderState", to[type]);
        if (type == 4) put(o, "checkState", 0, "reason", "");
        notice(o, type == 2 ? "已取消" : type == 3 ? "已完成" : "已申请退款，等待审核");
        return s.ok("操作成功");
    }

    private JsonObject list(Req r) {
        if (s.me(r) == null) return s.fail(LOGIN, "ordersList", new ArrayList<>());
        int state = r.has("orderState") ? r.i("orderState") : 0;
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> mine = desc(s.where("orders", o -> i(o, "customerId") == r.i("customerId") && !o.get("hidden").getAsBoolean()
                && (state == 0 || i(o, "orderState") == state)), "ordersId");
        for (JsonObject o : page(r, mine)) l.add(put(row(o, "ordersId", "ordersNo", "orderState", "checkState", "reason"), "createTime", fmt(i(o, "createTime"))));
        return s.ok("", "ordersList", l);
    }
}

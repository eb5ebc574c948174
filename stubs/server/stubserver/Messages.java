// Stub backend area: per-customer messages (1 replies, 2 system, 3 orders) with read marks.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

final class Messages {
    private static final String[] TYPE = {"", "帖子回复", "系统消息", "订单消息"};
    private final StubServer s;

    Messages(StubServer s) {
        this.s = s;
        s.on("/app/customer/message/v1/getReadList", this::categories);
        s.on("/app/customer/message/v1/getSendMsgList", this::list);
        s.on("/app/customer/message/v1/tdeleteMessageList", this::delete);
        s.on("/app/customer/message/v1/getIsReadCount", this::unread);
    }

    static void add(StubServer s, int customerId, int type, String content, int businessId) {
        s.insert("messages", "messageId", "customerId", customerId, "type", type, "content", content, "businessId", businessId, "read", false, "createTime", now());
    }

    private List<JsonObject> of(Req r, int type) {
        return desc(s.where("messages", m -> i(m, "customerId") == r.i("customerId") && (type == 0 || i(m, "type") == type)), "messageId");
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) if (!m.get("read").getAsBoolean()) n++;
        return n;
    }

    private JsonObject categories(Req r) {
        if (s.me(r) == null) return s.fail(LOGIN);
        List<JsonObject> rows = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            List<JsonObject> l = of(r, type);
            JsonObject last = l.isEmpty() ? null : l.get(0);
            rows.add(put(new JsonObject(), "type", type, "typeName", TYPE[type], "content", s(last, "content"),
                    "createTime", last == null ? "" : fmt(i(last, "createTime")), "countNumber", unread(l)));
        }
        return s.ok("", "readList", rows);
    }

    private JsonObject list(Req r) {
        if (s.me(r) == null) return s.fail(LOGIN, "sendMsgList", new ArrayList<>());
        if (!r.s("type").matches("[123]")) return s.fail("消息类型不正确", "sendMsgList", new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : page(r, of(r, r.i("type")))) {
            put(m, "read", true);
            rows.add(put(pick(m, "messageId", "type", "content", "businessId"), "createTime", fmt(i(m, "createTime"))));
        }
        return s.ok("", "sendMsgList", rows);
    }

    private JsonObject delete(Req r) {
        Set<String> ids = new HashSet<>();
        for (String id : r.s("ids").split(",")) ids.add(id.trim());
        List<JsonObject> gone = s.where("messages", m -> i(m, "customerId") == r.i("customerId") && ids.contains(s(m, "messageId")));
        if (gone.isEmpty()) return s.fail("消息不存在");
        s.t("messages").removeAll(gone);
        return s.ok("删除成功");
    }

    private JsonObject unread(Req r) {
        if (s.me(r) == null) return s.fail(LOGIN);
        int n = unread(of(r, 0));
        return s.ok("", "count", n, "isReadCount", n, "countNumber", n);
    }
}

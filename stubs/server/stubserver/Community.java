// Stub backend area: community posts, comments, replies and post collects.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class Community {
    private final StubServer s;

    Community(StubServer s) {
        this.s = s;
        s.on("/app/community/v1/getCommunityList", this::list);
        s.on("/app/community/v1/getCommunityCategoryList", r -> s.ok("", "communityCategoryList", s.t("communityCategories")));
        s.on("/app/community/v1/saveCommunityInfo", this::post);
        s.on("/app/community/v1/getCommunityEssenceList", r -> s.ok("", "communityEssenceList", rows(page(r, newest(p -> i(p, "type") == 2)))));
        s.on("/app/community/v1/getCommunityListByMyself", r -> s.ok("", "communityList", rows(page(r, newest(p -> i(p, "customerId") == r.i("customerId"))))));
        s.on("/app/community/v1/deleteCommunityInfoByMyself", this::delete);
        s.on("/app/community/v1/getCommunityInfo", r -> detail(r, true));
        s.on("/app/community/v1/saveCommunityCollectInfo", this::collect);
        s.on("/app/community/v1/getCommunityCollectList", this::collects);
        s.on("/app/community/v1/deleteCommunityCollectInfo", this::deleteCollect);
        s.on("/app/community/v1/saveCommentReplyInfo", this::reply);
        s.on("/app/community/v1/getCommentReplyList", this::myComments);
    }

    private List<JsonObject> newest(java.util.function.Predicate<JsonObject> test) {
        return desc(s.where("posts", test), "communityId");
    }

    private JsonObject customer(JsonObject row) {
        return s.find("customers", "customerId", i(row, "customerId"));
    }

    private int comments(int communityId) {
        return s.where("postComments", c -> i(c, "communityId") == communityId).size();
    }

    private List<JsonObject> rows(List<JsonObject> posts) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : posts) {
            JsonObject c = customer(p);
            l.add(put(pick(p, "communityId", "type", "title", "clickCount", "createTime"), "nickName", s(c, "nickName"), "photoUrl", s(c, "photoUrl"),
                    "commentNum", comments(i(p, "communityId"))));
        }
        return l;
    }

    private JsonObject list(Req r) {
        int category = r.i("communityCategoryId");
        if (category == 0) {
            List<JsonObject> tabs = new ArrayList<>();
            tabs.add(put(new JsonObject(), "categoryId", 0, "categoryName", "全部"));
            tabs.addAll(s.t("communityCategories"));
            List<JsonObject> essence = newest(p -> i(p, "type") == 2);
            return s.ok("", "communityCategoryList", tabs, "communityTopList", rows(newest(p -> i(p, "type") == 1)), "communityEssenceList",
                    rows(essence.subList(0, Math.min(3, essence.size()))), "communityEssenceCount", essence.size(), "communityList", rows(page(r, newest(p -> i(p, "type") == 3))));
        }
        if (s.find("communityCategories", "categoryId", category) == null) return s.fail("分类不存在", "communityList", new ArrayList<>());
        return s.ok("", "communityList", rows(page(r, newest(p -> i(p, "categoryId") == category))));
    }

    private JsonObject post(Req r) {
        JsonObject me = s.me(r);
        if (me == null) return s.fail(LOGIN);
        String title = r.s("title").trim(), content = r.s("content").trim();
        if (title.isEmpty() || title.length() > 45) return s.fail("标题不能为空且不超过45字");
        if (content.isEmpty() || content.length() > 5000) return s.fail("内容不能为空且不超过5000字");
        if (s.find("communityCategories", "categoryId", r.i("categoryId")) == null) return s.fail("请选择分类");
        List<String> images = new ArrayList<>();
        for (Upload u : r.files("authorizeFileList")) images.add(s.store(u));
        JsonObject p = s.insert("posts", "communityId", "categoryId", r.i("categoryId"), "customerId", i(me, "customerId"), "type", 3, "title", title,
                "content", content, "imgUrl", String.join("@", images), "clickCount", 0, "createTime", now());
        return s.ok("发布成功", "communityMap", map(p));
    }

    private JsonObject map(JsonObject p) {
        JsonObject c = customer(p);
        return put(pick(p, "communityId", "title", "content", "createTime", "clickCount", "imgUrl"), "nickName", s(c, "nickName"), "photoUrl", s(c, "photoUrl"));
    }

    private JsonObject delete(Req r) {
        JsonObject p = s.find("posts", "communityId", r.i("communityId"));
        if (p == null || i(p, "customerId") != r.i("customerId")) return s.fail("只能删除自己的帖子");
        int id = i(p, "communityId");
        s.t("posts").remove(p);
        s.t("postComments").removeIf(c -> i(c, "communityId") == id);
        s.t("postCollects").removeIf(c -> i(c, "communityId") == id);
        return s.ok("删除成功");
    }

    private JsonObject collectOf(int communityId, int customerId) {
        for (JsonObject c : s.t("postCollects")) if (i(c, "communityId") == communityId && i(c, "customerId") == customerId) return c;
        return null;
    }

    private JsonObject detail(Req r, boolean view) {
        JsonObject p = s.find("posts", "communityId", r.i("communityId"));
        if (p == null) {
            JsonObject empty = put(new JsonObject(), "communityId", 0, "title", "", "content", "", "nickName", "", "photoUrl", "", "createTime", "0", "clickCount", 0, "imgUrl", "");
            return s.fail("帖子不存在或已删除", "communityMap", empty, "isCollect", 0, "commentReplyCount", 0, "commentReplyList", new ArrayList<>());
        }
        int id = i(p, "communityId");
        if (view && r.i("page") <= 1) put(p, "clickCount", i(p, "clickCount") + 1);
        List<JsonObject> all = desc(s.where("postComments", c -> i(c, "communityId") == id), "commentReplyId"), l = new ArrayList<>();
        for (JsonObject c : page(r, all)) {
            JsonObject who = customer(c), prev = s.find("postComments", "commentReplyId", i(c, "prevReplyId"));
            l.add(put(pick(c, "commentReplyId", "customerId", "content", "prevReplyId"), "nickName", s(who, "nickName"), "photoUrl", s(who, "photoUrl"),
                    "createTime", fmt(i(c, "createTime")), "prevNickName", s(customer(prev), "nickName"), "protContent", s(prev, "content")));
        }
        return s.ok("", "communityMap", map(p), "isCollect", collectOf(id, r.i("customerId")) == null ? 0 : 1, "commentReplyCount", all.size(), "commentReplyList", l);
    }

    private JsonObject reply(Req r) {
        JsonObject me = s.me(r), p = s.find("posts", "communityId", r.i("communityId"));
        String content = r.s("content").trim(), error = me == null ? LOGIN : p == null ? "帖子不存在或已删除" : content.isEmpty() ? "评论内容不能为空" : null;
        JsonObject prev = r.i("prevReplyId") > 0 ? s.find("postComments", "commentReplyId", r.i("prevReplyId")) : null;
        if (error == null && r.i("prevReplyId") > 0 && (prev == null || i(prev, "communityId") != i(p, "communityId"))) error = "回复的评论不存在";
        Req first = new Req();
        first.params.put("communityId", r.s("communityId"));
        first.params.put("customerId", r.s("customerId"));
        if (error != null) {
            JsonObject out = detail(first, false);
            return put(out, "error_code", FAIL, "message", error, "success", false);
        }
        int myId = i(me, "customerId"), author = i(p, "customerId");
        s.insert("postComments", "commentReplyId", "communityId", i(p, "communityId"), "customerId", myId, "content", content, "createTime", now(), "prevReplyId", prev == null ? 0 : i(prev, "commentReplyId"));
        String text = s(me, "nickName") + " 回复了你：" + content;
        if (author != myId) Messages.add(s, author, 1, text, i(p, "communityId"));
        if (prev != null && i(prev, "customerId") != myId && i(prev, "customerId") != author) Messages.add(s, i(prev, "customerId"), 1, text, i(p, "communityId"));
        return put(detail(first, false), "message", "评论成功");
    }

    private JsonObject collect(Req r) {
        JsonObject me = s.me(r), p = s.find("posts", "communityId", r.i("communityId"));
        if (me == null) return s.fail(LOGIN);
        if (p == null) return s.fail("帖子不存在或已删除");
        if (collectOf(i(p, "communityId"), i(me, "customerId")) == null) {
            s.insert("postCollects", "collectId", "communityId", i(p, "communityId"), "customerId", i(me, "customerId"), "createTime", now());
        }
        return s.ok("收藏成功");
    }

    private JsonObject collects(Req r) {
        JsonObject me = s.me(r);
        if (me == null) return s.fail(LOGIN, "communityCollectList", new ArrayList<>());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : page(r, desc(s.where("postCollects", x -> i(x, "customerId") == i(me, "customerId")), "collectId"))) {
            JsonObject p = s.find("posts", "communityId", i(c, "communityId"));
            l.add(put(pick(c, "collectId", "communityId", "createTime"), "title", s(p, "title"), "photoUrl", s(customer(p), "photoUrl")));
        }
        return s.ok("", "communityCollectList", l);
    }

    private JsonObject deleteCollect(Req r) {
        JsonObject c = s.find("postCollects", "collectId", r.i("collectId"));
        if (c == null || i(c, "customerId") != r.i("customerId")) return s.fail("收藏不存在");
        s.t("postCollects").remove(c);
        return s.ok("删除成功");
    }

    private JsonObject myComments(Req r) {
        JsonObject me = s.me(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : page(r, desc(s.where("postComments", x -> me != null && i(x, "customerId") == i(me, "customerId")), "commentReplyId"))) {
            JsonObject p = s.find("posts", "communityId", i(c, "communityId"));
            l.add(put(pick(c, "communityId", "createTime"), "nickName", s(me, "nickName"), "title", s(p, "title"), "replyContent", s(c, "content")));
        }
        return me == null ? s.fail(LOGIN, "commentReplyList", l) : s.ok("", "commentReplyList", l);
    }
}

// Stub backend area: home page, news articles, videos, votes, comments and article collects.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class HomeNews {
    private final StubServer s;

    HomeNews(StubServer s) {
        this.s = s;
        s.on("/app/home/v1/getHomeIndex", this::home);
        s.on("/app/article/v1/getSgzyCmsArticleList", this::news);
        s.on("/app/article/v1/getSgzyCmsBycategoryIdList", this::byCategory);
        s.on("/app/article/server/v1/getSgzyCmsVideoInfo", this::detail);
        s.on("/app/article/server/v1/getSgzyCmsInfo", this::detail);
        s.on("/app/article/server/v1/getVideoCommentList", this::replies);
        s.on("/app/article/server/v1/saveVideocomment", this::comment);
        s.on("/app/article/server/v1/saveFabulousInfo", this::vote);
        s.on("/app/customer/saveShopCollect", this::collect);
        s.on("/app/article/server/v1/articleList", this::collects);
        s.on("/app/article/server/V1/deleteCmsCollect", this::deleteCollect);
    }

    private List<JsonObject> rows(List<JsonObject> articles) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles) l.add(put(pick(a, "articleId", "articleType", "title", "imgUrl", "topCount"), "createTime", fmt(i(a, "createTime"))));
        return l;
    }

    private List<JsonObject> newest() {
        return desc(s.t("articles"), "createTime");
    }

    private JsonObject home(Req r) {
        List<JsonObject> headlines = new ArrayList<>();
        for (JsonObject a : newest().subList(0, Math.min(5, s.t("articles").size()))) headlines.add(pick(a, "title", "articleId"));
        return s.ok("", "homeLBTList", s.t("banners"), "homeCMSList", headlines, "homeFloorList", page(r, s.t("floors")));
    }

    private JsonObject news(Req r) {
        return s.ok("", "cmsCategoryList", s.t("cmsCategories"), "cmsList", rows(page(r, newest())));
    }

    private JsonObject byCategory(Req r) {
        if (s.find("cmsCategories", "categoryId", r.i("categoryId")) == null) return s.fail("分类不存在", "cmsList", new ArrayList<>());
        return s.ok("", "cmsList", rows(page(r, desc(s.where("articles", a -> i(a, "categoryId") == r.i("categoryId")), "createTime"))));
    }

    private JsonObject author(JsonObject row, String... keys) {
        JsonObject c = s.find("customers", "customerId", i(row, "customerId"));
        return put(pick(row, keys), "nickName", s(c, "nickName"), "photoUrl", s(c, "photoUrl"));
    }

    private JsonObject vote(int articleId, int customerId) {
        for (JsonObject v : s.t("votes")) if (i(v, "articleId") == articleId && i(v, "customerId") == customerId) return v;
        return null;
    }

    private JsonObject collectOf(int articleId, int customerId) {
        for (JsonObject c : s.t("collects")) if (i(c, "articleId") == articleId && i(c, "customerId") == customerId) return c;
        return null;
    }

    private JsonObject detail(Req r) {
        JsonObject a = s.find("articles", "articleId", r.i("articleId"));
        if (a == null) return s.fail("文章不存在");
        int id = i(a, "articleId"), me = r.i("customerId");
        JsonObject v = vote(id, me);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : page(r, desc(s.where("articleComments", c -> i(c, "articleId") == id && i(c, "parentId") == 0), "articleCommentId"))) {
            int cid = i(c, "articleCommentId");
            comments.add(put(author(c, "articleCommentId", "content", "createTime"), "commentCounts", s.where("articleComments", x -> i(x, "parentId") == cid).size()));
        }
        JsonObject cms = put(pick(a, "articleId", "articleType", "title", "brief", "content", "imgUrl", "topCount", "treadCount", "articleVideo"), "createTime", fmt(i(a, "createTime")));
        return s.ok("", "cmsMap", cms, "isTop", v != null && i(v, "type") == 1, "isTread", v != null && i(v, "type") == 2,
                "isCollect", collectOf(id, me) != null, "articlecommentList", comments);
    }

    private JsonObject replies(Req r) {
        int parent = r.i("articleCommentId");
        if (s.find("articleComments", "articleCommentId", parent) == null) return s.fail("评论不存在", "commentList", new ArrayList<>());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : page(r, desc(s.where("articleComments", c -> i(c, "parentId") == parent), "articleCommentId"))) l.add(author(c, "content", "createTime"));
        return s.ok("", "commentList", l);
    }

    private JsonObject comment(Req r) {
        JsonObject me = s.me(r);
        if (me == null) return s.fail(LOGIN);
        if (r.s("content").trim().isEmpty()) return s.fail("评论内容不能为空");
        JsonObject parent = null, a;
        if (r.s("type").equals("2")) {
            parent = s.find("articleComments", "articleCommentId", r.i("articleCommentId"));
            a = parent == null ? null : s.find("articles", "articleId", i(parent, "articleId"));
        } else {
            a = s.find("articles", "articleId", r.i("articleId"));
        }
        if (a == null) return s.fail(parent == null && r.s("type").equals("2") ? "评论不存在" : "文章不存在");
        s.insert("articleComments", "articleCommentId", "articleId", i(a, "articleId"), "parentId", parent == null ? 0 : i(parent, "articleCommentId"),
                "customerId", i(me, "customerId"), "content", r.s("content").trim(), "createTime", now());
        return s.ok("评论成功");
    }

    private JsonObject vote(Req r) {
        JsonObject me = s.me(r), a = s.find("articles", "articleId", r.i("articleId"));
        if (me == null) return s.fail(LOGIN);
        if (a == null) return s.fail("文章不存在");
        if (!r.s("type").matches("[12]")) return s.fail("参数错误");
        if (vote(i(a, "articleId"), i(me, "customerId")) != null) return s.fail("您已经评价过了");
        String key = r.s("type").equals("1") ? "topCount" : "treadCount";
        put(a, key, i(a, key) + 1);
        s.insert("votes", "voteId", "articleId", i(a, "articleId"), "customerId", i(me, "customerId"), "type", r.i("type"));
        return s.ok("", "topCount", i(a, "topCount"), "treadCount", i(a, "treadCount"));
    }

    private JsonObject collect(Req r) {
        JsonObject me = s.me(r), a = s.find("articles", "articleId", r.i("articleId"));
        if (me == null) return s.fail(LOGIN);
        if (a == null) return s.fail("文章不存在");
        if (collectOf(i(a, "articleId"), i(me, "customerId")) == null) {
            s.insert("collects", "collectId", "articleId", i(a, "articleId"), "customerId", i(me, "customerId"), "createTime", now());
        }
        return s.ok("收藏成功");
    }

    private JsonObject collects(Req r) {
        JsonObject me = s.me(r);
        if (me == null) return s.fail(LOGIN, "shopCollectList", new ArrayList<>());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : page(r, desc(s.where("collects", c -> i(c, "customerId") == i(me, "customerId")), "collectId"))) {
            JsonObject a = s.find("articles", "articleId", i(c, "articleId"));
            l.add(put(pick(a, "articleId", "title", "imgUrl"), "collectId", i(c, "collectId"), "articleType", s(a, "articleType"), "createTime", fmt(i(c, "createTime"))));
        }
        return s.ok("", "shopCollectList", l);
    }

    private JsonObject deleteCollect(Req r) {
        JsonObject c = s.find("collects", "collectId", r.i("collectId"));
        if (c == null || i(c, "customerId") != r.i("customerId")) return s.fail("收藏不存在");
        s.t("collects").remove(c);
        return s.ok("删除成功");
    }
}

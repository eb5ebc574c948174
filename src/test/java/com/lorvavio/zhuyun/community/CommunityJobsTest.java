/*
 * Drives the community tab, post detail, post composer and personal-centre lists against the stub
 * server under Robolectric. The tall w360dp-h1600dp screen lets more rows lay out at once. Static
 * helpers find views by their shown text, climb from a text up to its RecyclerView row, read a
 * BaseQuickAdapter's backing data and page a list by scrolling to its last item. Each tap runs
 * app.settle so responses reach the views before the checks, and the next screen is taken with
 * AppRule.followNext. Some tests copy rows into server tables or stop the server to force extra
 * pages or failed requests.
 */
package com.lorvavio.zhuyun.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.CommunityEssenceListActivity;
import com.lorvavio.zhuyun.activity.CommunityPostActivity;
import com.lorvavio.zhuyun.activity.MyCommentListActivity;
import com.lorvavio.zhuyun.activity.MyCommunityListActivity;
import com.lorvavio.zhuyun.activity.ViewPagerImgShowActivity;
import com.lorvavio.zhuyun.entity.CommunityDetailEntity;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.fragment.CommunityFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community jobs 20–26 and 64–66, each started from the community tab or the personal centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityJobsTest {
    /**
     * JUnit applies the rule around each test method; tests reach the stub server, started
     * activities and last toast through it.
     */
    @Rule
    public AppRule app = new AppRule();

    // ---- helpers shared with CommunityRulesTest ----

    static MainActivity communityTab(AppRule app) {
        // Signing in before the start makes MainActivity open signed in; the bottom bar's
        // community entry then switches to that tab.
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        click(app, main.findViewById(R.id.ll_bottom_community));
        return main;
    }

    /**
     * Starts a fresh signed-in MainActivity; the overload below lets a test keep a main screen it
     * already holds.
     */
    static Activity personalRow(AppRule app, int rowId) {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        return personalRow(app, main, rowId);
    }

    /**
     * Opens the personal tab, taps the row with this id and returns the activity that the tap
     * started.
     */
    static Activity personalRow(AppRule app, MainActivity main, int rowId) {
        click(app, main.findViewById(R.id.ll_bottom_personal));
        click(app, main.findViewById(rowId));
        return app.followNext();
    }

    /** The outer list of the community tab's page for a category. */
    static RecyclerView list(MainActivity main, int categoryId) {
        // Looks through the activity's fragments for the CommunityFragment, then through its child
        // pages for the one whose categoryId argument matches. Each page checked must have
        // arguments, and the matching one must have a created view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("categoryId") == categoryId) {
                        return page.getView().findViewById(R.id.rv_list);
                    }
                }
            }
        }
        throw new AssertionError("no page for category " + categoryId);
    }

    static View find(View root, String text) {
        // A match needs the full text to be equal and the view to be shown, so a view that is
        // hidden or inside a hidden parent is skipped. The search is depth-first in child order
        // and returns the first match, or null.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void tap(AppRule app, View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The failure message lists every text under root, so a missing label shows what was
            // on screen instead.
            throw new AssertionError("no \"" + text + "\" in " + AppRule.texts(root));
        }
        click(app, v);
    }

    /** A tap, then the looper runs (ButterKnife's click guard re-arms through it). */
    static void click(AppRule app, View v) {
        v.performClick();
        // This settles only the app's looper; unlike AccountJobsTest.settle it does not wait for
        // OkHttp calls to drain.
        app.settle();
    }

    /** The laid-out row showing this text; in a header, the row of the header's own list. */
    static View row(RecyclerView rv, String text) {
        // Only children that are laid out are searched, so a row off screen is not found; callers
        // scroll first or rely on the tall screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (AppRule.texts(child).contains(text)) {
                View v = find(child, text);
                // Climbs to the nearest RecyclerView's direct child. For text inside a header's
                // nested list, that is the nested list's row, not the outer header row.
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + AppRule.texts(rv));
    }

    static List<?> data(RecyclerView rv) {
        // Returns the adapter's whole backing list, including rows never laid out, unlike row and
        // find. The adapter must be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static List<String> titles(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (Object bean : data(rv)) {
            // Each item is cast to CommunityListBean, so this works only on lists of community
            // posts.
            l.add(((CommunityEntity.CommunityListBean) bean).getTitle());
        }
        return l;
    }

    /** A pull-to-refresh gesture ends by calling the layout's listener. */
    static String text(Activity a, int id) {
        // The id must name a TextView on this activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the stream it was given, so callers pass ownership and must
        // not reuse it.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] png() {
        try {
            // The file is read from the test classpath. An IOException becomes an AssertionError,
            // so callers need no throws clause; the same bytes are later compared with the
            // uploaded photo.
            return read(CommunityJobsTest.class.getResourceAsStream("/static/blue.png"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts n small PNGs in the picker's folder. */
    static void photosOnDevice(int n) {
        // mkdirs is called because the app's Pictures directory may not exist yet. For n = 2 the
        // loop writes photo0.png and photo1.png, each holding the same PNG bytes.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            try (OutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".png"))) {
                out.write(png());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the grid's add tile; returns the picker request, or null when none was started. */
    static ShadowActivity.IntentForResult tapAddTile(CommunityPostActivity post) {
        GridView grid = post.findViewById(R.id.gv_list);
        // Pops queued starts until none is left, so the request read after the tap can only come
        // from this tap.
        while (shadowOf(post).getNextStartedActivityForResult() != null) {
            // drop earlier starts
        }
        // The add tile is the last adapter position: with one photo picked the count is 2, so last
        // is 1. A fresh view for that position is built because performItemClick needs one.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        return shadowOf(post).getNextStartedActivityForResult();
    }

    /** Opens the picker from the add tile, taps the given tiles, confirms and hands the result back. */
    static void pickPhotos(AppRule app, CommunityPostActivity post, int... tiles) {
        ShadowActivity.IntentForResult request = tapAddTile(post);
        // Robolectric records the picker start but does not run it, so the picker is started by
        // hand from the recorded intent.
        BoxingActivity picker = app.start(BoxingActivity.class, request.intent);
        // Depends on the picker's layout: the grid is the second child of the content view's first
        // child, and the first child of the grid's parent is tapped as the confirm control.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int tile : tiles) {
            // Each tile index is passed as both position and id; no item view is needed for the
            // picker's click handling here.
            grid.performItemClick(null, tile, tile);
        }
        click(app, ((ViewGroup) grid.getParent()).getChildAt(0));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the composer as onActivityResult would
        // deliver them, matched to the original request intent.
        shadowOf(post).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    /** Picks the category at this index in the 分类 picker. */
    static void chooseCategory(AppRule app, CommunityPostActivity post, int index) {
        click(app, post.findViewById(R.id.tv_category));
        // The category sheet is taken as the most recently created dialog, so it must be the
        // dialog that the tap just opened.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The index is the picker's value. In writePostWithPhoto index 1 shows 求助问答, and the post
        // lands on the page for categoryId 2.
        numberPicker(sheet).setValue(index);
        tap(app, sheet, "确定");
    }

    static NumberPicker numberPicker(View v) {
        // Depth-first search that returns the first NumberPicker found, or null.
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = numberPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Scrolls to the end of the list, as a user does; a load-more row there asks for the next page. */
    static void scrollDown(AppRule app, RecyclerView rv) {
        // Scrolling to the last adapter item lets the load-more row bind; the settle lets its
        // next-page request run and its rows arrive.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.settle();
    }

    /** Opens a post of the 全部 tab, scrolling down to it first. */
    static CommunityDetailActivity openPost(AppRule app, MainActivity main, String title) {
        RecyclerView all = list(main, 0);
        // Each round must grow the data, and the assertion message names the title. If paging runs
        // out before the title appears, the test fails instead of looping forever.
        while (!titles(all).contains(title)) {
            int before = data(all).size();
            scrollDown(app, all);
            assertTrue(title, data(all).size() > before);
        }
        // A last scroll to the end lays out the newest page's rows, so row() can find the title
        // among the laid-out children.
        scrollDown(app, all);
        click(app, row(all, title));
        return (CommunityDetailActivity) app.followNext();
    }

    // ---- jobs ----

    /** Job 20: category tabs; category 0 with pinned and essence headers; another tab lists its own posts. */
    @Test
    public void browsePostsByCategory() {
        MainActivity main = communityTab(app);
        ViewPager pager = main.findViewById(R.id.vp_content);
        // Three pages, the first titled 全部, which is category 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        RecyclerView all = list(main, 0);
        List<String> shown = AppRule.texts(all);
        // The category 0 page shows the pinned header, the essence header with its count, and
        // ordinary posts, all as laid-out text.
        assertTrue(shown.containsAll(Arrays.asList("置顶", "社区公约", "精华(1)", "我的试管成功经验", "二次试管要注意什么？")));

        tap(app, main.findViewById(R.id.tl_tab), "经验分享");
        // Tapping the tab by its label moves the pager to index 1; list(main, 1) then finds the
        // page for categoryId 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView shared = list(main, 1);
        assertEquals(Arrays.asList("第一次来报到", "我的试管成功经验", "社区公约"), titles(shared));
        // A post of another category must not be listed on this tab's page.
        assertFalse(AppRule.texts(shared).contains("二次试管要注意什么？"));
    }

    /** Job 21: the essence header's "more" opens the essence list; a row opens its post. */
    @Test
    public void browseEssencePosts() {
        MainActivity main = communityTab(app);
        // The essence "more" button sits in the header inside the category 0 list, so it is
        // searched for there rather than on the activity.
        click(app, list(main, 0).findViewById(R.id.iv_essence_more));
        CommunityEssenceListActivity essence = (CommunityEssenceListActivity) app.followNext();
        RecyclerView rv = essence.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("我的试管成功经验"), titles(rv));
        assertTrue(AppRule.texts(rv).contains("好孕妈妈"));
        click(app, row(rv, "我的试管成功经验"));
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        assertEquals("我的试管成功经验", text(detail, R.id.tv_title));
    }

    /** Job 22: a row opens the post with its header, view count and paged comments. */
    @Test
    public void readPostAndComments() {
        MainActivity main = communityTab(app);
        CommunityDetailActivity detail = openPost(app, main, "促排期间饮食要注意什么？");
        assertEquals("促排期间饮食要注意什么？", text(detail, R.id.tv_title));
        assertEquals("求大家指点。", text(detail, R.id.tv_content));
        assertEquals("好孕妈妈", text(detail, R.id.tv_name));
        // tv_count holds the view count, 9 for this post.
        assertEquals("9", text(detail, R.id.tv_count));
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        // Exactly two comments are loaded. A request for page 2 was made, and the list ends with
        // 没有更多了, so that page added nothing.
        assertEquals(2, data(comments).size());
        View reply = row(comments, "谢谢！");
        // A reply row quotes the comment it answers as the name, four spaces, then the content.
        assertTrue(AppRule.texts(reply).contains("小云    多吃高蛋白食物"));
        assertEquals("2", app.server.lastParams("/app/community/v1/getCommunityInfo").get("page"));
        assertTrue(AppRule.texts(comments).contains("没有更多了"));
    }

    /** Job 22 with the detail handed over in the intent: it shows at once, with no wait dialog left up. */
    @Test
    public void readPreloadedPost() throws IOException {
        app.signIn();
        // The signed-in customerId is read from AppRule and the detail JSON is fetched straight
        // from the server, then parsed and passed in the intent as the entity extra.
        URL info = new URL(app.server.baseUrl() + "/app/community/v1/getCommunityInfo?communityId=3&customerId=" + AppRule.customerId());
        CommunityDetailEntity entity = new Gson().fromJson(new String(read(info.openStream()), "UTF-8"), CommunityDetailEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("entity", entity);
        CommunityDetailActivity detail = app.start(CommunityDetailActivity.class, intent);
        assertEquals("促排期间饮食要注意什么？", text(detail, R.id.tv_title));
        // A wait dialog must already be dismissed once the preloaded detail is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 23: tapping a post's second photo opens the full-screen pager on it; paging back shows 1/2. */
    @Test
    public void viewPhotosFullScreen() {
        MainActivity main = communityTab(app);
        click(app, row(list(main, 0), "我的试管成功经验"));
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        RecyclerView images = detail.findViewById(R.id.rv_img);
        // Both photos are laid out; the second one (child 1) is tapped, so the pager opens at
        // index 1 and shows 2/2.
        assertEquals(2, images.getChildCount());
        click(app, images.getChildAt(1));
        ViewPagerImgShowActivity show = (ViewPagerImgShowActivity) app.followNext();
        ViewPager pager = show.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(show, R.id.tv_position));
        pager.setCurrentItem(0);
        // The settle lets the page-change handling rewrite the position label.
        app.settle();
        assertEquals("1/2", text(show, R.id.tv_position));
    }

    /** Job 24: a comment and a reply to another user's comment show at the top; the input clears. */
    @Test
    public void commentAndReply() {
        MainActivity main = communityTab(app);
        CommunityDetailActivity detail = openPost(app, main, "促排期间饮食要注意什么？");
        EditText input = detail.findViewById(R.id.et_comment);
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        input.setText("我也想知道");
        click(app, detail.findViewById(R.id.tv_send));
        // After a send the input is empty, the count rises from 2 to 3, and the new comment is the
        // first laid-out row.
        assertEquals("", input.getText().toString());
        assertEquals("评论(3)", text(detail, R.id.tv_comment_count));
        assertTrue(AppRule.texts(comments.getChildAt(0)).contains("我也想知道"));

        // Reply on another user's comment sets the target, so the next send shows a quote of that
        // comment at the top.
        click(app, row(comments, "谢谢！").findViewById(R.id.tv_reply));
        input.setText("不客气");
        click(app, detail.findViewById(R.id.tv_send));
        List<String> top = AppRule.texts(comments.getChildAt(0));
        assertTrue(top.toString(), top.containsAll(Arrays.asList("不客气", "好孕妈妈    谢谢！")));

        // the reply target is used once: the next send is a top-level comment
        input.setText("说得对");
        click(app, detail.findViewById(R.id.tv_send));
        assertFalse(app.server.lastParams("/app/community/v1/saveCommentReplyInfo").containsKey("prevReplyId"));

        // "reply" on one's own comment is not offered: the send is a top-level comment
        click(app, row(comments, "多吃高蛋白食物").findViewById(R.id.tv_reply));
        input.setText("谢谢大家");
        click(app, detail.findViewById(R.id.tv_send));
        // prevReplyId may be absent or "0": getOrDefault treats an absent key as "0", so both
        // forms pass.
        assertEquals("0", app.server.lastParams("/app/community/v1/saveCommentReplyInfo").getOrDefault("prevReplyId", "0"));
        // A top-level comment shows no quoted reference block.
        assertFalse(comments.getChildAt(0).findViewById(R.id.ll_reference).isShown());
    }

    /** Job 25: collecting a post, then again: "已收藏"; reopened, it shows as collected. */
    @Test
    public void collectPost() {
        MainActivity main = communityTab(app);
        CommunityDetailActivity detail = openPost(app, main, "促排期间饮食要注意什么？");
        click(app, detail.findViewById(R.id.tv_favorite));
        assertEquals("收藏成功", AppRule.lastToast());
        assertTrue(detail.findViewById(R.id.tv_favorite).isSelected());
        // A second tap reports 已收藏 and does not uncollect.
        click(app, detail.findViewById(R.id.tv_favorite));
        assertEquals("已收藏", AppRule.lastToast());

        // A new detail screen has to read the collected state, since it does not share the state
        // of the first screen.
        CommunityDetailActivity again = openPost(app, main, "促排期间饮食要注意什么？");
        assertTrue(again.findViewById(R.id.tv_favorite).isSelected());
    }

    /** Job 26: a post with title, content, category and a photo; it opens, its photo is served, and it heads its category. */
    @Test
    public void writePostWithPhoto() throws IOException {
        // Writes one photo before opening the composer, so the picker lists it at tile 0.
        photosOnDevice(1);
        MainActivity main = communityTab(app);
        click(app, main.findViewById(R.id.iv_post));
        CommunityPostActivity post = (CommunityPostActivity) app.followNext();
        ((EditText) post.findViewById(R.id.et_title)).setText("移植成功了");
        ((EditText) post.findViewById(R.id.et_content)).setText("分享一下经验。");
        chooseCategory(app, post, 1);
        assertEquals("求助问答", text(post, R.id.tv_category));
        pickPhotos(app, post, 0);
        // The grid shows one photo plus the add tile.
        assertEquals(2, ((GridView) post.findViewById(R.id.gv_list)).getAdapter().getCount());

        click(app, post.findViewById(R.id.tv_post));
        assertEquals("发布成功", AppRule.lastToast());
        assertTrue(post.isFinishing());
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        assertEquals("移植成功了", text(detail, R.id.tv_title));
        List<?> images = data(detail.findViewById(R.id.rv_img));
        assertEquals(1, images.size());
        // The photo URL from the detail is fetched and compared byte for byte with blue.png, so
        // the upload must have stored the same bytes.
        assertArrayEquals(png(), read(new URL((String) images.get(0)).openStream()));

        RecyclerView all = list(main, 0);
        // The open list does not show the new post until a pull-to-refresh reloads it; after the
        // reload it is first, as the newest post.
        assertFalse(titles(all).contains("移植成功了"));
        AppRule.pull((SwipeRefreshLayout) all.getParent());
        app.settle();
        assertEquals("移植成功了", titles(all).get(0));
        tap(app, main.findViewById(R.id.tl_tab), "求助问答");
        // Category picker index 1 became categoryId 2, so the post heads the page for category 2.
        RecyclerView asked = list(main, 2);
        assertEquals("移植成功了", titles(asked).get(0));
        click(app, row(asked, "移植成功了"));
        assertEquals("分享一下经验。", text(app.followNext(), R.id.tv_content));
    }

    /** Jobs 21, 64 and 66: a next page that fails offers a retry of the same page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedNextPagesOfferRetry() {
        // Adds 20 posts copied from posts[1], with communityIds 100–119 and customerId 1, and 20
        // comments copied from comments[0], with commentReplyIds 100–119. This gives the essence,
        // my-posts and my-comments lists each a first page of 10 and more to load.
        List<JsonObject> posts = app.server.table("posts"), comments = app.server.table("postComments");
        for (int i = 0; i < 20; i++) {
            JsonObject post = posts.get(1).deepCopy();
            post.addProperty("communityId", 100 + i);
            post.addProperty("customerId", 1);
            posts.add(post);
            JsonObject comment = comments.get(0).deepCopy();
            comment.addProperty("commentReplyId", 100 + i);
            comments.add(comment);
        }
        app.signIn();
        List<RecyclerView> lists = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(CommunityEssenceListActivity.class, MyCommunityListActivity.class, MyCommentListActivity.class)) {
            lists.add(app.start(screen).findViewById(R.id.rv_list));
        }
        // The first pages load before the server stops, so each list has its 10 rows and only the
        // next-page request fails.
        app.server.stop();
        for (RecyclerView rv : lists) {
            assertEquals(10, data(rv).size());
            scrollDown(app, rv);
            assertTrue(AppRule.texts(rv).toString(), AppRule.texts(rv).contains("加载失败，点击重试"));
        }
    }

    /** Job 64: my posts from the personal centre; a row opens the post. */
    @Test
    public void browseMyPosts() {
        MyCommunityListActivity mine = (MyCommunityListActivity) personalRow(app, R.id.ll_theme);
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("第一次来报到"), titles(rv));
        click(app, row(rv, "第一次来报到").findViewById(R.id.content));
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        assertEquals("大家好。", text(detail, R.id.tv_content));
    }

    /** Job 65: deleting one of my posts removes its row. */
    @Test
    public void deleteMyPost() {
        MyCommunityListActivity mine = (MyCommunityListActivity) personalRow(app, R.id.ll_theme);
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        click(app, row(rv, "第一次来报到").findViewById(R.id.tv_right_menu));
        assertEquals("删除成功", AppRule.lastToast());
        assertTrue(data(rv).isEmpty());
        assertTrue(AppRule.texts(rv).contains("暂无数据"));
    }

    /** Job 66: my comments from the personal centre, newest first; a row opens its post. */
    @Test
    public void browseMyComments() {
        MyCommentListActivity mine = (MyCommentListActivity) personalRow(app, R.id.ll_comments);
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        assertEquals(2, data(rv).size());
        List<String> first = AppRule.texts(rv.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("小云", "第一次来报到", "补充：我在广州")));
        click(app, row(rv, "多吃高蛋白食物"));
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        assertEquals("促排期间饮食要注意什么？", text(detail, R.id.tv_title));
    }

    /** Job 20: a next page that fails offers a retry, which asks for the same page again. */
    @Test
    public void failedNextPageOffersRetry() {
        // Copies the first post of type 3 twenty times with new communityId values, so the 全部 list
        // has a second page to ask for.
        JsonObject common = app.server.table("posts").stream().filter(p -> p.get("type").getAsInt() == 3).findFirst().get();
        app.addCopies("posts", common, "communityId", 20);
        MainActivity main = communityTab(app);
        RecyclerView all = list(main, 0);
        app.server.stop();
        scrollDown(app, all);
        // The server is restarted only after the failed load, so the retry succeeds. The last
        // request must name category 0 and page 2, the same page that failed.
        app.restartServer();
        tap(app, all, "加载失败，点击重试");
        assertEquals("0", app.server.lastParams("/app/community/v1/getCommunityList").get("communityCategoryId"));
        assertEquals("2", app.server.lastParams("/app/community/v1/getCommunityList").get("page"));
    }

    /** Job 20: leaving while a category list refreshes, or while the tabs load offline, does not crash the app. */
    @Test
    public void leaveWhileCommunityLoads() {
        app.signIn();
        // Uses an ActivityController rather than app.start, so the test can destroy the screen
        // while its refresh request is still pending. The test passes if no exception escapes.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        app.settle();
        click(app, first.get().findViewById(R.id.ll_bottom_community));
        AppRule.pull((SwipeRefreshLayout) list(first.get(), 0).getParent());
        // The settle after destroy delivers the refresh response to the destroyed screen.
        first.pause().stop().destroy();
        app.settle();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        app.settle();
        // The server stops before the tab opens, so the tab load fails and shows 点击重试. The retry
        // is tapped and the screen is destroyed while that retry is outstanding.
        app.server.stop();
        click(app, second.get().findViewById(R.id.ll_bottom_community));
        find(second.get().getWindow().getDecorView(), "点击重试").performClick();
        second.pause().stop().destroy();
        app.settle();
    }
}

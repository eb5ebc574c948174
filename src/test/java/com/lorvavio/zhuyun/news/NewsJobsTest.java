/*
 * Robolectric tests walk the news jobs through the real screens: the news tab, a category list,
 * the article and video detail screens, and the my-collections screen with its two pages, all
 * backed by the AppRule server. Most tests sign in, start MainActivity and reach a screen by
 * clicking the text a user would see. click lays out the whole window at 1080 by 1920 so
 * RecyclerViews bind their rows, and find searches depth first for a visible clickable view whose
 * texts include the target. Screens opened by a click are picked up with app.followNext, and
 * server state is checked through app.server tables and lastParams. NewsRulesTest reuses the
 * static helpers.
 */
package com.lorvavio.zhuyun.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.DetailPlayerActivity;
import com.lorvavio.zhuyun.activity.NewsDetailsInfoActivity;
import com.lorvavio.zhuyun.activity.NewsTopDetailsActivity;
import com.lorvavio.zhuyun.activity.PersonalFocusActivity;
import com.lorvavio.zhuyun.fragment.CollectCommunityFragment;
import com.lorvavio.zhuyun.fragment.CollectNewsFragment;
import com.lorvavio.zhuyun.fragment.NewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per news job, each started from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    @Rule
    public AppRule app = new AppRule();

    /** Signs in and opens the news tab. */
    static MainActivity newsTab(AppRule app) {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        main.findViewById(R.id.ll_bottom_news).performClick();
        app.settle();
        return main;
    }

    /** Lays out the window holding v at phone size, so lists bind their rows, and lets requests answer; twice, for rows a reply adds. */
    static View layout(AppRule app, View v) {
        for (int i = 0; i < 2; i++) {
            // Measures from the root view rather than v so that v gets the size its parents give
            // it; a view not attached to any parent is its own root.
            View root = v.getRootView();
            // EXACTLY specs force a phone-sized window whatever size the views ask for, so only
            // rows that fit within 1920 pixels are bound.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            app.settle();
        }
        return v;
    }

    /** Clicks the innermost clickable view below root whose texts include text, then lets requests answer. */
    static void click(AppRule app, View root, String text) {
        View row = find(layout(app, root), text);
        // Fails with the missing text in the message instead of a NullPointerException on the
        // click.
        assertNotNull("no view showing " + text, row);
        row.performClick();
        app.settle();
    }

    private static View find(View v, String text) {
        // An invisible or gone view is skipped together with its whole subtree, so rows on hidden
        // pages can never be matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Children are searched before the view itself, and the first matching child in index
        // order wins. If a row and its title TextView are both clickable, the TextView is returned
        // rather than the row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Matches only when the view has a click listener and AppRule.texts lists the exact
        // string. For a ViewGroup this runs only after every child has failed, so it tests the
        // group itself.
        return v.hasOnClickListeners() && AppRule.texts(v).contains(text) ? v : null;
    }

    /**
     * Lays out first, so the texts come from bound rows and not from an empty list.
     */
    static List<String> texts(AppRule app, View v) {
        return AppRule.texts(layout(app, v));
    }

    static List<String> texts(AppRule app, Activity a) {
        // Starts from the decor view so the texts cover the whole window.
        return texts(app, a.getWindow().getDecorView());
    }

    /** Opens an article from the news tab by its title. */
    static Activity openArticle(AppRule app, String title) {
        return open(app, newsTab(app), title);
    }

    /**
     * The click must start an activity; followNext returns it, and callers cast it to the screen
     * they expect.
     */
    static Activity open(AppRule app, Activity from, String title) {
        click(app, from.getWindow().getDecorView(), title);
        return app.followNext();
    }

    /**
     * Looks up et_comment and tv_send under root, so the same helper serves both the detail screen
     * and the reply popup's content view.
     */
    static void send(AppRule app, View root, String text) {
        ((EditText) root.findViewById(R.id.et_comment)).setText(text);
        root.findViewById(R.id.tv_send).performClick();
        app.settle();
    }

    @Test
    public void browseNews() {
        MainActivity main = newsTab(app);
        List<String> shown = texts(app, main);
        assertTrue(shown.containsAll(java.util.Arrays.asList("备孕知识", "专家视频", "胚胎移植后的注意事项", "备孕前要做哪些检查")));
        // In the flattened texts, a row's label and count come straight after its title, so the
        // two entries following the title are checked.
        int row = shown.indexOf("胚胎移植后的注意事项");
        assertEquals(java.util.Arrays.asList("赞 ", "2"), shown.subList(row + 1, row + 3));
        // A last request for page 2 shows the list fetched its next page by itself during layout;
        // the footer text checked next must then appear.
        assertEquals("2", app.server.lastParams("/app/article/v1/getSgzyCmsArticleList").get("page"));
        assertTrue(texts(app, main).contains("没有更多了"));
    }

    @Test
    public void browseOneCategory() {
        MainActivity main = newsTab(app);
        // Searches only inside rv_list_top, so the category is chosen from the top list and not
        // from an article row that shows the same text.
        click(app, main.findViewById(R.id.rv_list_top), "专家视频");
        NewsTopDetailsActivity list = (NewsTopDetailsActivity) app.followNext();
        List<String> shown = texts(app, list);
        assertTrue(shown.contains("专家视频"));
        assertTrue(shown.contains("专家讲解：试管婴儿流程"));
        int row = shown.indexOf("专家讲解：试管婴儿流程");
        assertEquals(java.util.Arrays.asList("赞 ", "10"), shown.subList(row + 1, row + 3));
        // An article from another category must not be listed, which shows the list is filtered by
        // category.
        assertFalse(shown.contains("备孕前要做哪些检查"));
    }

    /** Offline, the next page of a category offers a retry and a refresh stops its spinner; back online the retry asks for that page again. */
    @Test
    public void browseOneCategoryOffline() {
        // Adds 10 copies of the second article row, keyed by articleId, so the category list is
        // long enough to need a next page.
        app.addCopies("articles", app.server.table("articles").get(1), "articleId", 10);
        app.signIn();
        // Opens the category list directly with categoryId 4 and a categoryName extra instead of
        // going through the news tab.
        NewsTopDetailsActivity list = app.start(NewsTopDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsTopDetailsActivity.class)
                .putExtra("categoryId", 4).putExtra("categoryName", "专家视频"));
        // The server is stopped before scrolling, so the next-page request that the scroll
        // triggers fails.
        app.server.stop();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Scrolling to the last item makes the list ask for its next page once it is laid out.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(texts(app, list).contains("加载失败，点击重试"));
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeLayout);
        // A pull-to-refresh while offline must still end with the spinner stopped.
        AppRule.pull(swipe);
        app.settle();
        assertFalse(swipe.isRefreshing());
        // back online
        app.restartServer();
        click(app, list.getWindow().getDecorView(), "加载失败，点击重试");
        assertTrue(texts(app, list).contains("没有更多了"));
        // The retry must ask for page 2 again rather than restart from page 1.
        assertEquals("2", app.server.lastParams("/app/article/v1/getSgzyCmsBycategoryIdList").get("page"));
    }

    @Test
    public void readArticle() {
        NewsDetailsInfoActivity article = (NewsDetailsInfoActivity) openArticle(app, "备孕前要做哪些检查");
        assertTrue(texts(app, article).containsAll(java.util.Arrays.asList("备孕前要做哪些检查", "3", "清单很实用")));
        WebView body = article.findViewById(R.id.web_content);
        // The WebView's content is not among the view texts, so the HTML passed to
        // loadDataWithBaseURL is checked through its shadow instead.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("备孕前夫妻双方应做全面检查。"));
    }

    @Test
    public void watchVideo() {
        DetailPlayerActivity video = (DetailPlayerActivity) openArticle(app, "专家讲解：试管婴儿流程");
        List<String> shown = texts(app, video);
        assertTrue(shown.contains("简介：李明主任讲解试管婴儿的完整流程。"));
        assertTrue(shown.contains("讲得很清楚"));
        View player = video.findViewById(R.id.detail_player);
        // Play and full screen are clicked by their control texts inside the player view only;
        // after play, the control shows the pause text.
        click(app, player, "播放");
        assertTrue(texts(app, player).contains("暂停"));
        click(app, player, "全屏");
        // The full-screen player is found by this tag on the decor view, so a null lookup means
        // full screen has closed.
        View full = video.getWindow().getDecorView().findViewWithTag("GSYVideoPlayer.fullWindow");
        assertTrue(texts(app, full).contains("暂停"));
        // The first back press must only leave full screen: the activity stays open and the inline
        // player still shows pause, so playback was not stopped.
        video.onBackPressed();
        assertEquals(null, video.getWindow().getDecorView().findViewWithTag("GSYVideoPlayer.fullWindow"));
        assertFalse(video.isFinishing());
        assertTrue(texts(app, player).contains("暂停"));
    }

    @Test
    public void likeVideo() {
        DetailPlayerActivity video = (DetailPlayerActivity) openArticle(app, "专家讲解：试管婴儿流程");
        TextView top = video.findViewById(R.id.tv_topCount), tread = video.findViewById(R.id.tv_treadCount);
        top.performClick();
        app.settle();
        // Starting from 10 likes and 1 tread, one click on top makes top 11 while tread stays 1,
        // and then both buttons lock.
        assertEquals("11", top.getText().toString());
        assertEquals("1", tread.getText().toString());
        assertTrue(top.isSelected());
        assertFalse(top.isClickable() || tread.isClickable());
    }

    @Test
    public void collectVideo() {
        DetailPlayerActivity video = (DetailPlayerActivity) openArticle(app, "专家讲解：试管婴儿流程");
        TextView collect = video.findViewById(R.id.tv_Collect);
        collect.performClick();
        app.settle();
        assertTrue(collect.isSelected());
        // Collect locks after one click, so the same screen cannot collect the article twice.
        assertFalse(collect.isClickable());
    }

    @Test
    public void commentOnVideo() {
        DetailPlayerActivity video = (DetailPlayerActivity) openArticle(app, "专家讲解：试管婴儿流程");
        // The text is sent with surrounding spaces; the list must show it trimmed, and the input
        // must be empty afterwards.
        send(app, video.getWindow().getDecorView(), "  很有帮助  ");
        RecyclerView list = video.findViewById(R.id.rv_list);
        // The trimmed text is expected at a fixed index of the list's flattened texts, so changing
        // the order of texts in a row moves it.
        assertEquals("很有帮助", texts(app, list).get(2));
        assertEquals("", ((EditText) video.findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void replyInThread() {
        DetailPlayerActivity video = (DetailPlayerActivity) openArticle(app, "专家讲解：试管婴儿流程");
        // tv_count opens the reply popup and hides the bottom bar; closing the popup must bring
        // back both the bottom and top bars.
        video.findViewById(R.id.tv_count).performClick();
        app.settle();
        assertEquals(View.GONE, video.findViewById(R.id.ll_bottom).getVisibility());
        // getLatestPopupWindow returns the most recently shown popup, which here is the reply
        // thread.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popView = pop.getContentView();
        assertTrue(texts(app, popView).contains("谢谢分享"));
        send(app, popView, "不客气");
        // Searches only the popup's own list, so the reply has to appear in the thread and not
        // just anywhere in the popup.
        assertTrue(texts(app, popView.findViewById(R.id.pop_rv_list)).contains("不客气"));
        popView.findViewById(R.id.tv_colse).performClick();
        app.settle();
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_top).getVisibility());
    }

    /** Opens my collections from the personal centre's row. */
    static PersonalFocusActivity myCollections(AppRule app) {
        // Signs in and starts a fresh MainActivity; the two-argument form takes an activity the
        // caller already has, so the caller can decide who is signed in.
        app.signIn();
        return myCollections(app, app.start(MainActivity.class));
    }

    static PersonalFocusActivity myCollections(AppRule app, MainActivity main) {
        main.findViewById(R.id.ll_bottom_personal).performClick();
        app.settle();
        main.findViewById(R.id.ll_focus).performClick();
        return (PersonalFocusActivity) app.followNext();
    }

    /**
     * Returns the view of the first fragment of the given class in any FragmentActivity,
     * MainActivity included, and fails with the class name if there is none.
     */
    static View page(FragmentActivity focus, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : focus.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    @Test
    public void openMyCollections() {
        PersonalFocusActivity focus = myCollections(app);
        List<String> news = texts(app, page(focus, CollectNewsFragment.class));
        assertTrue(news.containsAll(java.util.Arrays.asList("胚胎移植后的注意事项", "试管婴儿成功率与年龄的关系")));
        assertTrue(texts(app, page(focus, CollectCommunityFragment.class)).contains("我的试管成功经验"));
        // Each collected item must open the screen for its kind: one title opens the article
        // screen, another the video screen, and the post opens a screen checked by its simple
        // class name.
        click(app, page(focus, CollectNewsFragment.class), "试管婴儿成功率与年龄的关系");
        assertTrue(app.followNext() instanceof NewsDetailsInfoActivity);
        click(app, page(focus, CollectNewsFragment.class), "胚胎移植后的注意事项");
        assertTrue(app.followNext() instanceof DetailPlayerActivity);
        click(app, page(focus, CollectCommunityFragment.class), "我的试管成功经验");
        assertEquals("CommunityDetailActivity", app.followNext().getClass().getSimpleName());
    }

    @Test
    public void removeCollections() {
        PersonalFocusActivity focus = myCollections(app);
        View news = page(focus, CollectNewsFragment.class);
        // findViewById from the page root returns the first row's delete button, so each click
        // removes whichever row is first; two clicks empty the two collected articles.
        news.findViewById(R.id.tv_right_menu).performClick();
        app.settle();
        assertFalse(texts(app, news).contains("胚胎移植后的注意事项"));
        assertTrue(texts(app, news).contains("试管婴儿成功率与年龄的关系"));
        news.findViewById(R.id.tv_right_menu).performClick();
        app.settle();
        assertTrue(texts(app, news).contains("暂无数据"));
        View posts = page(focus, CollectCommunityFragment.class);
        posts.findViewById(R.id.tv_right_menu).performClick();
        app.settle();
        assertTrue(texts(app, posts).contains("暂无数据"));
    }

    @Test
    public void quickDeletesRemoveTheirOwnRows() {
        PersonalFocusActivity focus = myCollections(app);
        RecyclerView rv = layout(app, page(focus, CollectNewsFragment.class)).findViewById(R.id.rv_list);
        // Both buttons are taken from the first two bound rows before any click, so the second
        // click targets the row that was second even after the list changes.
        View first = rv.getChildAt(0).findViewById(R.id.tv_right_menu), second = rv.getChildAt(1).findViewById(R.id.tv_right_menu);
        // the server answers the first delete before it reads the second
        synchronized (app.server) {
            first.performClick();
            // Waits until exactly one request is in flight, so the first delete has reached the
            // server before the second click is made.
            app.waitFor(() -> app.server.inFlight() == 1);
            second.performClick();
        }
        app.settle();
        // An empty collects table shows each delete removed its own row and not the first row
        // twice.
        assertTrue(app.server.table("collects").isEmpty());
        assertTrue(texts(app, rv).contains("暂无数据"));
    }

    @Test
    public void offlineCollectionsStopSpinning() {
        app.signIn();
        // Stopping the server before the screen starts makes both pages' first loads fail, and
        // each page must still stop its spinner.
        app.server.stop();
        PersonalFocusActivity focus = app.start(PersonalFocusActivity.class);
        for (Class<?> f : new Class<?>[]{CollectNewsFragment.class, CollectCommunityFragment.class}) {
            assertFalse(((SwipeRefreshLayout) page(focus, f).findViewById(R.id.swipeLayout)).isRefreshing());
        }
    }

    @Test
    public void leaveCollectionsWhileRefreshing() {
        app.signIn();
        ActivityController<PersonalFocusActivity> focus = Robolectric.buildActivity(PersonalFocusActivity.class).setup();
        app.settle();
        // Starts a refresh on every page that is a pull-to-refresh listener, then destroys the
        // activity before the replies are handled. There is no assertion; the test passes if
        // handling the late replies throws nothing.
        for (Fragment f : focus.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
        focus.pause().stop().destroy();
        app.settle();
    }

    /** A next page that fails offers a retry, which asks for the same page again: news tab and collected posts. */
    @Test
    public void failedNextPageOffersRetry() {
        // Twenty extra copies in each table give both the news tab and the collected posts a
        // second page.
        app.addCopies("articles", app.server.table("articles").get(0), "articleId", 20);
        app.addCopies("postCollects", app.server.table("postCollects").get(0), "collectId", 20);
        MainActivity main = newsTab(app);
        PersonalFocusActivity focus = app.start(PersonalFocusActivity.class);
        // Both lists are looked up while the server is still running; page finds NewsFragment
        // inside MainActivity the same way it finds the collection pages.
        View[] lists = {page(main, NewsFragment.class).findViewById(R.id.rv_list), page(focus, CollectCommunityFragment.class).findViewById(R.id.rv_list)};
        app.server.stop();
        for (View rv : lists) {
            ((RecyclerView) rv).scrollToPosition(((RecyclerView) rv).getAdapter().getItemCount() - 1);
            assertTrue(texts(app, rv).contains("加载失败，点击重试"));
        }
        app.restartServer();
        for (View rv : lists) {
            click(app, rv, "加载失败，点击重试");
            // An extra layout lets the retried page bind before lastParams is read.
            layout(app, rv);
        }
        // The retried request for each list must be for page 2.
        assertEquals("2", app.server.lastParams("/app/article/v1/getSgzyCmsArticleList").get("page"));
        assertEquals("2", app.server.lastParams("/app/community/v1/getCommunityCollectList").get("page"));
    }
}

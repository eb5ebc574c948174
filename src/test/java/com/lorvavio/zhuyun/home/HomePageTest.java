/*
 * Checks the home tab under Robolectric against the stub server: the banners, headlines and floors
 * shown from stored tables, pull to refresh, the empty and offline retry views, paging of floors,
 * and where headlines, featured images and each floor's more link lead. Tests change the rows that
 * table() returns, either before the screen starts or while it runs, and compare what is shown
 * with them. open() signs in, starts MainActivity and keeps the first shown fragment's view as
 * page; list() and floor() read the floor list from it. Opened screens are checked through the
 * application's next started intent.
 */
package com.lorvavio.zhuyun.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.NewsDetailsInfoActivity;
import com.lorvavio.zhuyun.activity.ServiceDetailActivity;
import com.lorvavio.zhuyun.adapter.HomeAdapter;
import com.lorvavio.zhuyun.fragment.CommunityFragment;
import com.lorvavio.zhuyun.fragment.NewsFragment;
import com.lorvavio.zhuyun.fragment.ServiceFragment;
import com.lorvavio.zhuyun.widget.MarqueeView;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by open() or directly by a test; the helpers read the home page only through page.
     */
    private MainActivity main;
    private View page;

    private void open() {
        app.signIn();
        main = app.start(MainActivity.class);
        page = MainTabsTest.shown(main).get(0).getView();
    }

    private RecyclerView list() {
        return page.findViewById(R.id.rv_list);
    }

    /** The floor row at a data index, scrolled into view (row 0 of the list is the header). */
    private View floor(int index) {
        // The adapter position is the data index plus one for the header; for example, floor(2)
        // scrolls to position 3.
        list().scrollToPosition(index + 1);
        // Measuring and laying out at 480×800 pixels makes the list bind the rows around the
        // scrolled position, so the view holder lookup can find it.
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 480, 800);
        return list().findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private Intent next() {
        // Each call takes the next started intent off the application's queue, so successive calls
        // see successive launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<JsonObject> table(String name) throws Exception {
        return MainTabsTest.rows(app, name);
    }

    /** The stored articles, newest first, as the headlines list them. */
    private List<JsonObject> newest() throws Exception {
        // Sorts a copy so the stored table keeps its order. Orders by createTime descending and
        // keeps at most five; seven articles, for example, give the five newest.
        List<JsonObject> l = new ArrayList<>(table("articles"));
        l.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return l.subList(0, Math.min(5, l.size()));
    }

    /** Job 15: the home tab shows the stored banners, the newest headlines and the floors; pull to refresh reloads. */
    @Test
    public void homePageShowsBannerHeadlinesAndFloors() throws Exception {
        open();
        // The Banner's first child is its ViewPager, whose adapter count is the number of banners
        // shown; two are stored.
        ViewPager banner = (ViewPager) ((Banner) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        MarqueeView marquee = page.findViewById(R.id.marqueeView);
        // There is one marquee child per headline, and the first shows the newest title.
        assertEquals(newest().size(), marquee.getChildCount());
        assertEquals(newest().get(0).get("title").getAsString(), AppRule.texts(marquee.getChildAt(0)).get(0));
        assertEquals(table("floors").size(), ((HomeAdapter) list().getAdapter()).getData().size());
        assertEquals(View.GONE, page.findViewById(R.id.emptyView).getVisibility());
        // Removing a stored banner and calling the fragment's refresh listener directly must
        // reload to one banner and stop the refresh spinner.
        table("banners").remove(0);
        ((SwipeRefreshLayout.OnRefreshListener) MainTabsTest.shown(main).get(0)).onRefresh();
        app.settle();
        assertEquals(1, banner.getAdapter().getCount());
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipeLayout)).isRefreshing());
    }

    /** Job 15: with no floors the retry view says there is no data, and retry loads them once stored. */
    @Test
    public void emptyHomeShowsRetry() throws Exception {
        app.signIn();
        // The floors are copied before clearing so they can be put back for the retry.
        List<JsonObject> floors = new ArrayList<>(table("floors"));
        table("floors").clear();
        main = app.start(MainActivity.class);
        page = MainTabsTest.shown(main).get(0).getView();
        QMUIEmptyView empty = page.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppRule.texts(empty).contains("暂无数据"));
        // With the floors restored, pressing 点击重试 reloads, hides the empty view and shows every
        // floor.
        table("floors").addAll(floors);
        HomeIssueTest.clickText(empty, "点击重试");
        app.settle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(table("floors").size(), ((HomeAdapter) list().getAdapter()).getData().size());
    }

    /** Job 15: with the server down the retry view asks to check the network. */
    @Test
    public void offlineHomeShowsRetry() {
        open();
        // Stops the stub server so that the refresh fails.
        app.server.stop();
        ((SwipeRefreshLayout.OnRefreshListener) MainTabsTest.shown(main).get(0)).onRefresh();
        // Waits until the empty view is visible and shows the network failure text, instead of
        // settling once.
        app.waitFor(() -> page.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE && AppRule.texts(page.findViewById(R.id.emptyView)).contains("加载失败，请检查网络"));
        assertTrue(AppRule.texts(page.findViewById(R.id.emptyView)).contains("点击重试"));
    }

    /** Job 15: the row after the last floor asks for the next page, whose floors are appended. */
    @Test
    public void scrollingLoadsMoreFloors() throws Exception {
        app.signIn();
        // Appends ten copies of the first three floors, cycling through indexes 0, 1, 2, 0 and so
        // on, so the table holds more floors than the ten on the first page; the table needs at
        // least three rows.
        for (int i = 0; i < 10; i++) {
            table("floors").add(table("floors").get(i % 3).deepCopy());
        }
        main = app.start(MainActivity.class);
        page = MainTabsTest.shown(main).get(0).getView();
        HomeAdapter adapter = (HomeAdapter) list().getAdapter();
        assertEquals(10, adapter.getData().size());
        // floor(size) scrolls to the row just after the last floor, position 11 for ten floors
        // plus the header, and binding that row requests the next page.
        floor(adapter.getData().size());
        app.settle();
        assertEquals(table("floors").size(), adapter.getData().size());
    }

    /** Job 16: a headline opens its article. */
    @Test
    public void headlineOpensArticle() throws Exception {
        open();
        MarqueeView marquee = page.findViewById(R.id.marqueeView);
        // The headline at index 1 must open the second newest article, matched by its articleId.
        marquee.getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(NewsDetailsInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(newest().get(1).get("articleId").getAsString(), intent.getStringExtra("articleId"));
    }

    /** Job 17: a featured image opens an article, a post or a product by its floor's type (floors 1, 2, 3). */
    @Test
    public void featuredItemsOpenTheirScreens() throws Exception {
        open();
        int[] images = {R.id.iv_imageUrl_01, R.id.iv_imageUrl_02, R.id.iv_imageUrl_03};
        for (int i = 0; i < 3; i++) {
            // Floor i's i-th image is pressed, and its link is the i-th floorInfo entry of that
            // floor.
            floor(i).findViewById(images[i]).performClick();
            Intent intent = next();
            String link = table("floors").get(i).getAsJsonArray("floorInfo").get(i).getAsJsonObject().get("link").getAsString();
            // The floor type picks the expected screen: 1 opens an article by string articleId, 2
            // a post by an int communityId parsed from the link, and anything else a product by
            // productId.
            switch (table("floors").get(i).get("floorType").getAsInt()) {
                case 1:
                    assertEquals(NewsDetailsInfoActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(link, intent.getStringExtra("articleId"));
                    break;
                case 2:
                    assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(Integer.parseInt(link), intent.getIntExtra("communityId", 0));
                    break;
                default:
                    assertEquals(ServiceDetailActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(link, intent.getStringExtra("productId"));
            }
        }
    }

    /** Job 18: a floor's "more" selects the news, community or service tab by the floor's type. */
    @Test
    public void moreSelectsSectionTab() throws Exception {
        open();
        Class<?>[] tabs = {NewsFragment.class, CommunityFragment.class, ServiceFragment.class};
        int[] bottom = {R.id.ll_bottom_news, R.id.ll_bottom_community, R.id.ll_bottom_service};
        for (int i = 0; i < 3; i++) {
            // Returns to the home tab on each pass because the previous more press switched tabs.
            main.findViewById(R.id.ll_bottom_home).performClick();
            app.settle();
            int type = table("floors").get(i).get("floorType").getAsInt();
            floor(i).findViewById(R.id.tv_more).performClick();
            app.settle();
            // Type t shows tabs[t-1] and selects bottom[t-1]; for example, type 2 shows
            // CommunityFragment. The service tab is also given isJumpValue true.
            assertEquals(tabs[type - 1], MainTabsTest.shown(main).get(0).getClass());
            assertTrue(main.findViewById(bottom[type - 1]).isSelected());
            if (type == 3) assertTrue(MainTabsTest.shown(main).get(0).getArguments().getBoolean("isJumpValue"));
        }
    }
}

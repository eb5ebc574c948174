/*
 * Tests the voting and collecting rules end to end by opening the same article on two screens, or
 * as two customers, and then checking counts, locks and the my-collections lists. Customers are
 * told apart by the phone number passed to app.signIn, and screens are reached by title through
 * the NewsJobsTest helpers.
 */
package com.lorvavio.zhuyun.news;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.PersonalFocusActivity;
import com.lorvavio.zhuyun.fragment.CollectCommunityFragment;
import com.lorvavio.zhuyun.fragment.CollectNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static com.lorvavio.zhuyun.news.NewsJobsTest.myCollections;
import static com.lorvavio.zhuyun.news.NewsJobsTest.open;
import static com.lorvavio.zhuyun.news.NewsJobsTest.page;
import static com.lorvavio.zhuyun.news.NewsJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The voting and collection rules, through the article and video screens and my collections. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
    /**
     * Titles of one video article and one text article, clicked by visible text, so they must
     * match the seeded rows exactly.
     */
    private static final String VIDEO = "专家讲解：试管婴儿流程", TEXT = "备孕前要做哪些检查";

    @Rule
    public AppRule app = new AppRule();

    /**
     * Like NewsJobsTest.newsTab, but it picks the customer by phone number and uses one shared
     * password.
     */
    private MainActivity newsTabAs(String phone) {
        app.signIn(phone, "a123456");
        MainActivity main = app.start(MainActivity.class);
        main.findViewById(R.id.ll_bottom_news).performClick();
        app.settle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void oneVotePerCustomerPerArticle() {
        MainActivity main = newsTabAs("13800000000");
        // Both screens for the video are opened from the same tab: stale before the vote, video
        // for the vote.
        Activity stale = open(app, main, VIDEO);
        Activity video = open(app, main, VIDEO);
        // A tread on the fresh screen moves the tread count from 1 to 2, as the reopened screen
        // later shows.
        video.findViewById(R.id.tv_treadCount).performClick();
        app.settle();
        // a screen opened before the vote still offers it; the server refuses a second vote
        stale.findViewById(R.id.tv_topCount).performClick();
        app.settle();
        assertEquals("您已经评价过了", AppRule.lastToast());
        // The refused vote leaves the stale count at 10 and the button unselected, so the screen
        // shows the refusal instead of adding one locally.
        assertEquals("10", text(stale, R.id.tv_topCount));
        assertFalse(stale.findViewById(R.id.tv_topCount).isSelected());
        // reopened, the screen shows the vote with both buttons locked
        Activity again = open(app, main, VIDEO);
        assertEquals("2", text(again, R.id.tv_treadCount));
        assertTrue(again.findViewById(R.id.tv_treadCount).isSelected());
        assertFalse(again.findViewById(R.id.tv_topCount).isClickable() || again.findViewById(R.id.tv_treadCount).isClickable());

        // the text article takes its own vote, and another customer votes on it once more
        Activity article = open(app, main, TEXT);
        article.findViewById(R.id.tv_topCount).performClick();
        app.settle();
        // This customer's like makes 4 and locks tread; the second customer's like then makes 5,
        // so the one-vote limit applies per customer.
        assertEquals("4", text(article, R.id.tv_topCount));
        assertFalse(article.findViewById(R.id.tv_treadCount).isClickable());
        Activity other = open(app, newsTabAs("13900000000"), TEXT);
        assertTrue(other.findViewById(R.id.tv_topCount).isClickable() && !other.findViewById(R.id.tv_topCount).isSelected());
        other.findViewById(R.id.tv_topCount).performClick();
        app.settle();
        assertEquals("5", text(other, R.id.tv_topCount));
    }

    @Test
    public void collectionsArePerCustomerAndOnceEach() {
        MainActivity main = newsTabAs("13800000000");
        Activity stale = open(app, main, TEXT);
        Activity article = open(app, main, TEXT);
        article.findViewById(R.id.tv_Collect).performClick();
        app.settle();
        assertFalse(article.findViewById(R.id.tv_Collect).isClickable());
        // The stale screen collects the same article a second time, and the list must still show
        // it only once.
        stale.findViewById(R.id.tv_Collect).performClick();
        app.settle();
        // collected twice, listed once, newest first
        PersonalFocusActivity focus = myCollections(app, main);
        View news = page(focus, CollectNewsFragment.class);
        List<String> shown = texts(app, news);
        // Index 0 of the page's texts is the title of the newest collection.
        assertEquals(TEXT, shown.get(0));
        assertEquals(1, Collections.frequency(shown, TEXT));
        // removed, the article can be collected again
        news.findViewById(R.id.tv_right_menu).performClick();
        app.settle();
        assertFalse(texts(app, news).contains(TEXT));
        // Back on the same MainActivity's news tab, the reopened article must offer collecting
        // again.
        main.findViewById(R.id.ll_bottom_news).performClick();
        app.settle();
        Activity again = open(app, main, TEXT);
        assertTrue(again.findViewById(R.id.tv_Collect).isClickable() && !again.findViewById(R.id.tv_Collect).isSelected());

        // another customer sees none of customer 1's collections
        app.signIn("13900000000", "a123456");
        PersonalFocusActivity other = myCollections(app, app.start(MainActivity.class));
        // Equality with a one-element list means the empty text is the page's only text, so none
        // of the first customer's rows appear.
        assertEquals(Collections.singletonList("暂无数据"), texts(app, page(other, CollectNewsFragment.class)));
        assertEquals(Collections.singletonList("暂无数据"), texts(app, page(other, CollectCommunityFragment.class)));
    }
}

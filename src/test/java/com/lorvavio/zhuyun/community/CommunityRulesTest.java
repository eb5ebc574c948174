/*
 * Drives the community screens under Robolectric against the stub server held by AppRule, and
 * checks three sets of rules: the post screen's input checks and limits, paging of the post list,
 * and what deleting one's own post removes elsewhere. Each test starts from the community or
 * personal tab and follows each started screen with app.followNext(). The statically imported
 * helpers do the tapping and the list reading. Server-side effects are read through
 * app.server.lastParams after app.settle().
 */
package com.lorvavio.zhuyun.community;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.CommunityPostActivity;
import com.lorvavio.zhuyun.activity.MyCommentListActivity;
import com.lorvavio.zhuyun.activity.MyCommunityListActivity;
import com.lorvavio.zhuyun.activity.PersonalFocusActivity;
import com.lorvavio.zhuyun.fragment.CollectCommunityFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.lorvavio.zhuyun.community.CommunityJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The post screen's input rules, and the server's paging and delete rules as the app meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityRulesTest {
    /**
     * The rule gives each test its app helpers and the stub server, whose last request for a path
     * is read through app.server.lastParams.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Fills a new char array, whose elements all start as '\0', and replaces each with c;
     * repeat('题', 3) gives "题题题". The tests use it to go one past the title and content limits.
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /** Empty fields stop the post in order; long title and content are cut with a notice; at most nine photos. */
    @Test
    public void postInputRules() {
        // Ten photos are put on the device so the picker offers more than the nine the screen can
        // hold.
        photosOnDevice(10);
        MainActivity main = communityTab(app);
        click(app, main.findViewById(R.id.iv_post));
        CommunityPostActivity post = (CommunityPostActivity) app.followNext();
        EditText title = post.findViewById(R.id.et_title);
        EditText content = post.findViewById(R.id.et_content);
        // Both counters start at zero against limits of 45 title and 5000 content characters.
        assertEquals("(0/45)", text(post, R.id.tv_title_count));
        assertEquals("(0/5000)", text(post, R.id.tv_content_count));

        // Pressing 发布 with every field empty names content first, then title once content is set,
        // then category once both are set, so the checks run in that order.
        click(app, post.findViewById(R.id.tv_post));
        assertEquals("内容不能为空", AppRule.lastToast());
        content.setText("内容");
        click(app, post.findViewById(R.id.tv_post));
        assertEquals("标题不能为空", AppRule.lastToast());
        title.setText("标题");
        click(app, post.findViewById(R.id.tv_post));
        assertEquals("分类不能为空", AppRule.lastToast());
        assertEquals("(2/45)", text(post, R.id.tv_title_count));

        // A 46-character title is cut to 45 with a toast, and the counter follows the cut text;
        // the content is likewise cut from 5001 to 5000 characters.
        title.setText(repeat('题', 46));
        assertEquals("字数已超过限制", AppRule.lastToast());
        assertEquals(45, title.length());
        assertEquals("(45/45)", text(post, R.id.tv_title_count));
        content.setText(repeat('文', 5001));
        assertEquals(5000, content.length());
        assertEquals("(5000/5000)", text(post, R.id.tv_content_count));
        // None of the refused presses may have reached the server; settling first means any
        // pending request would already be recorded.
        app.settle();
        assertNull(app.server.lastParams("/app/community/v1/saveCommunityInfo"));

        GridView grid = post.findViewById(R.id.gv_list);
        // Eight photos give nine grid items: the eight plus the add tile.
        pickPhotos(app, post, 0, 1, 2, 3, 4, 5, 6, 7);
        assertEquals(9, grid.getAdapter().getCount());
        // the picker now allows one more: a second tap is refused
        pickPhotos(app, post, 8, 9);
        assertEquals("最多只能选择1张", AppRule.lastToast());
        // The count stays nine, now nine photos with the add tile gone.
        assertEquals(9, grid.getAdapter().getCount());
        assertNull("no add tile for a 10th photo", tapAddTile(post));

        // With a category chosen every check passes, and the detail screen shows the cut
        // 45-character title and all nine images.
        chooseCategory(app, post, 0);
        click(app, post.findViewById(R.id.tv_post));
        assertEquals("发布成功", AppRule.lastToast());
        CommunityDetailActivity detail = (CommunityDetailActivity) app.followNext();
        assertEquals(45, text(detail, R.id.tv_title).length());
        assertEquals(9, data(detail.findViewById(R.id.rv_img)).size());
    }

    /** Pages of ten, newest first; a page past the end is empty and ends loading. */
    @Test
    public void serverPagingRules() {
        // The list at index 0 shows ten posts on its first page, newest first.
        MainActivity main = communityTab(app);
        RecyclerView all = list(main, 0);
        List<String> first = titles(all);
        assertEquals(10, first.size());
        assertEquals("二次试管要注意什么？", first.get(0));
        assertEquals("第一次来报到", first.get(9));

        // Two scrolls to the end load page 2, which adds one post for 11 rows, then page 3, which
        // adds nothing, so the last request is for page 3 and the footer reads 没有更多了.
        scrollDown(app, all);
        scrollDown(app, all);
        assertEquals(11, data(all).size());
        assertEquals("促排期间饮食要注意什么？", titles(all).get(10));
        assertEquals("3", app.server.lastParams("/app/community/v1/getCommunityList").get("page"));
        assertTrue(AppRule.texts(all).contains("没有更多了"));


        // The 求助问答 tab has exactly ten posts, so one scroll requests page 2, gets no rows and ends
        // loading.
        tap(app, main.findViewById(R.id.tl_tab), "求助问答");
        RecyclerView asked = list(main, 2);
        assertEquals(10, data(asked).size());
        scrollDown(app, asked);
        assertEquals(10, data(asked).size());
        assertEquals("2", app.server.lastParams("/app/community/v1/getCommunityList").get("page"));
        assertTrue(AppRule.texts(asked).contains("没有更多了"));
    }

    /** Deleting my post also drops it from its category, my comments and my collections. */
    @Test
    public void serverDeleteRules() {
        // Signs in, opens the list of own posts and collects 第一次来报到 from its detail screen, so the
        // delete can later be checked against collections.
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        MyCommunityListActivity mine = (MyCommunityListActivity) personalRow(app, main, R.id.ll_theme);
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        click(app, row(rv, "第一次来报到").findViewById(R.id.content));
        click(app, app.followNext().findViewById(R.id.tv_favorite));
        assertEquals("收藏成功", AppRule.lastToast());

        // Deleting through the row's right-hand menu and then pulling to refresh leaves the list
        // empty, so this was the only own post.
        click(app, row(rv, "第一次来报到").findViewById(R.id.tv_right_menu));
        assertEquals("删除成功", AppRule.lastToast());
        AppRule.pull((SwipeRefreshLayout) rv.getParent());
        app.settle();
        assertTrue(data(rv).isEmpty());

        // A comment on the deleted post is gone while a comment on another post stays.
        MyCommentListActivity comments = (MyCommentListActivity) personalRow(app, main, R.id.ll_comments);
        List<String> left = AppRule.texts(comments.findViewById(R.id.rv_list));
        assertTrue(left.contains("多吃高蛋白食物"));
        assertFalse(left.contains("补充：我在广州"));

        PersonalFocusActivity focus = (PersonalFocusActivity) personalRow(app, main, R.id.ll_focus);
        // The texts come from the last CollectCommunityFragment found; if none is attached,
        // collected stays null and the first assertion's message shows null.
        List<String> collected = null;
        for (Fragment f : focus.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectCommunityFragment) {
                collected = AppRule.texts(f.getView());
            }
        }
        assertTrue(String.valueOf(collected), collected.contains("我的试管成功经验"));
        assertFalse(collected.contains("第一次来报到"));

        // Back on the community tab, the 经验分享 category at list index 1 holds only the two
        // remaining posts, in that order.
        click(app, main.findViewById(R.id.ll_bottom_community));
        tap(app, main.findViewById(R.id.tl_tab), "经验分享");
        assertEquals(Arrays.asList("我的试管成功经验", "社区公约"), titles(list(main, 1)));
    }
}

/*
 * Robolectric tests drive MainActivity's bottom tab bar and its personal tab through clicks,
 * back-key events and activity recreation. Every test except the signed-out one signs in through
 * the AppRule rule first. The parallel TABS and FRAGMENTS arrays pair each tab view id with the
 * fragment class expected in the container at the same index, so their order and length must stay
 * matched. shown collects the fragments currently visible in the container, and tab clicks one tab
 * and settles before returning the same activity. Expected personal-centre values are read back
 * from the server's tables rather than written into the test.
 */
package com.lorvavio.zhuyun.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.MipushActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.MyCommentListActivity;
import com.lorvavio.zhuyun.activity.MyCommunityListActivity;
import com.lorvavio.zhuyun.activity.PersonalDataActivity;
import com.lorvavio.zhuyun.activity.PersonalFocusActivity;
import com.lorvavio.zhuyun.activity.PersonalOrderActivity;
import com.lorvavio.zhuyun.activity.PersonalSettingActivity;
import com.lorvavio.zhuyun.fragment.CommunityFragment;
import com.lorvavio.zhuyun.fragment.HomeFragment;
import com.lorvavio.zhuyun.fragment.NewsFragment;
import com.lorvavio.zhuyun.fragment.PersonalFragment;
import com.lorvavio.zhuyun.fragment.ServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Index i of TABS must match index i of FRAGMENTS because the switching test walks both arrays
     * together; index 4 is the personal tab that the personal-centre tests open by number.
     */
    private static final int[] TABS = {R.id.ll_bottom_home, R.id.ll_bottom_community, R.id.ll_bottom_service, R.id.ll_bottom_news, R.id.ll_bottom_personal};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, CommunityFragment.class, ServiceFragment.class, NewsFragment.class, PersonalFragment.class};

    /**
     * Keeps only fragments placed in fragment_container that are added and not hidden. The tests
     * assert a size of exactly one, so any other size means several tabs are showing at once or
     * none is.
     */
    static List<Fragment> shown(MainActivity main) {
        List<Fragment> l = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isAdded() && !f.isHidden()) l.add(f);
        }
        return l;
    }

    /** The stub server's stored rows of a table (kept in memory for one test). */
    static List<JsonObject> rows(AppRule app, String table) {
        return app.server.table(table);
    }

    /**
     * Settles after the click so the switch and any requests it starts complete before assertions
     * run. Returning main lets calls nest, as in tab(tab(tab(c.get(), 1), 3), 2).
     */
    private MainActivity tab(MainActivity main, int i) {
        main.findViewById(TABS[i]).performClick();
        app.settle();
        return main;
    }

    /** Job 13: back once warns and stays; back again within 2 s leaves; after 2 s it warns again. */
    @Test
    public void backTwiceLeaves() throws Exception {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        // The same ACTION_DOWN event is dispatched for all three presses; no ACTION_UP is ever
        // sent.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", AppRule.lastToast());
        assertFalse(main.isFinishing());
        // Sleeping 2.3 s carries the next press past the 2 s window, so it counts as a first press
        // again and only warns; the third press follows at once and falls inside the window, so it
        // finishes.
        Thread.sleep(2300);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** Job 14: each tab shows its own fragment alone; a tab shown again keeps its fragment; reselecting changes nothing. */
    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        // Before any click, the fragment shown at start-up must be HomeFragment.
        assertEquals(HomeFragment.class, shown(main).get(0).getClass());
        // Keeps the instance first shown for each tab, by tab index, for the identity checks in
        // the second loop.
        List<Fragment> first = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            tab(main, i);
            assertEquals(1, shown(main).size());
            assertEquals(FRAGMENTS[i], shown(main).get(0).getClass());
            assertTrue(main.findViewById(TABS[i]).isSelected());
            // isShown also requires every ancestor to be visible, so it catches a fragment that is
            // added while its container is hidden.
            assertTrue(shown(main).get(0).getView().isShown());
            first.add(shown(main).get(0));
        }
        // Walking back in reverse order revisits each tab after other tabs were shown. assertSame
        // demands the very same instance rather than a new fragment of that class, and the second
        // click on an already selected tab is the reselect case.
        for (int i = TABS.length - 1; i >= 0; i--) {
            tab(main, i);
            assertSame(first.get(i), shown(main).get(0));
            tab(main, i);
            assertSame(first.get(i), shown(main).get(0));
            assertEquals(1, shown(main).size());
        }
    }

    /** Job 14: the current tab comes back, freshly built, after the activity is recreated (rotation), whichever tabs were open. */
    @Test
    public void currentTabRestoredAfterRecreate() {
        app.signIn();
        // Built through an ActivityController because recreate is needed; the settle call after
        // setup lets the first tab load.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        app.settle();
        // Visits tabs 1, 3 and then 2, leaving the service tab current, so the restore can match
        // neither the first tab visited nor the default tab.
        tab(tab(tab(c.get(), 1), 3), 2);
        // recreate runs the save-and-rebuild cycle of a configuration change, and c.get() then
        // returns the new instance, which is why main is read only afterwards.
        c.recreate();
        app.settle();
        MainActivity main = c.get();
        assertEquals(1, shown(main).size());
        assertEquals(ServiceFragment.class, shown(main).get(0).getClass());
        assertTrue(shown(main).get(0).getView().isShown());
        assertTrue(main.findViewById(R.id.ll_bottom_service).isSelected());
        // The home tab is the default, so it is checked as well to make sure it is not also marked
        // selected.
        assertFalse(main.findViewById(R.id.ll_bottom_home).isSelected());
        // Switching to home after the restore shows the tab bar still works on the rebuilt
        // activity.
        tab(main, 0);
        assertEquals(HomeFragment.class, shown(main).get(0).getClass());
        c.pause().stop().destroy();
    }

    /** Job 54: signed in, the personal tab shows the stored nickname and the unread count; each row opens its screen. */
    @Test
    public void personalCentreSignedIn() throws Exception {
        app.signIn();
        MainActivity main = tab(app.start(MainActivity.class), 4);
        View page = shown(main).get(0).getView();
        // The expected nickname is taken from the first row of the customers table.
        assertEquals(rows(app, "customers").get(0).get("nickName").getAsString(), ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        TextView count = page.findViewById(R.id.tv_message_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        int unread = 0;
        // Counts the stored messages for customerId 1 whose read flag is false, so the expected
        // badge follows the server data; with three such rows the badge must read "3".
        for (JsonObject m : rows(app, "messages")) if (m.get("customerId").getAsInt() == 1 && !m.get("read").getAsBoolean()) unread++;
        assertEquals(unread + "", count.getText().toString());
        int[] rows = {R.id.ll_head, R.id.ll_order, R.id.ll_focus, R.id.ll_theme, R.id.ll_comments, R.id.ll_message, R.id.ll_setting};
        Class<?>[] screens = {PersonalDataActivity.class, PersonalOrderActivity.class, PersonalFocusActivity.class, MyCommunityListActivity.class,
                MyCommentListActivity.class, MipushActivity.class, PersonalSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the oldest recorded start intent, so each iteration
            // reads only the intent started by its own click.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** Job 54, signed out: the header is a sign-in entry that opens the login screen, and no count shows. */
    @Test
    public void personalCentreSignedOut() {
        // No signIn call is made; the test relies on an empty default SPUtils store meaning nobody
        // is signed in.
        SPUtils.getInstance().clear();
        MainActivity main = tab(app.start(MainActivity.class), 4);
        View page = shown(main).get(0).getView();
        assertEquals("登录/注册", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_message_count).getVisibility());
        page.findViewById(R.id.ll_head).performClick();
        assertEquals(LoginActivity.class, app.followNext().getClass());
    }
}

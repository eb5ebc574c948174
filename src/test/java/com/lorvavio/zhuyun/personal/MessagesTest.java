/*
 * Drives the message centre and the list screens it opens. Each test starts on the category list,
 * reads its rows and unread badges, taps a category, takes the next screen from app.followNext,
 * and checks what that screen shows against the test server's messages table and the parameters
 * the server last received. The helpers list, rows, category and badge take whichever activity or
 * row they are given, so the same helpers read the centre, the order and system lists and the
 * reply list. Paging, a failed refresh with the server stopped, and deleting a message are each
 * checked through the data size and the adapter's item count.
 */
package com.lorvavio.zhuyun.personal;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MipushActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.CommunityOrderInfoActivity;
import com.lorvavio.zhuyun.activity.InvitationReplyActivity;
import com.lorvavio.zhuyun.activity.OrderMessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 67–70: the message centre and its lists. Seeded: 1 read reply (type 1), 1 unread system (2), 1 unread order (3). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public AppRule app = new AppRule();
    /**
     * The category screen opened before each test; the badge test pauses and resumes this same
     * instance rather than opening a new one.
     */
    private MipushActivity messages;

    @Before
    public void openMessages() {
        messages = Ui.open(app, Ui.centre(app), R.id.ll_message);
    }

    /**
     * Every list screen here uses the same rv_list id, so one lookup serves the centre and each
     * category screen.
     */
    private RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    /**
     * Counts the adapter's data items, not getItemCount; the two differ by one when the adapter
     * adds a paging row or an empty view, which the offline and delete tests compare directly.
     */
    private int rows(android.app.Activity a) {
        return ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData().size();
    }

    /** The category row of a type: rows come in type order 1, 2, 3. */
    private View category(int type) {
        // Type 3, order messages, is position 2.
        return Ui.row(list(messages), type - 1);
    }

    private static String badge(View row) {
        // A hidden badge reads as "", so a cleared badge and one never set compare equal.
        QBadgeView badge = Ui.find(row, QBadgeView.class);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Job 67: each category with its latest message and unread badge; the badge clears after reading, on return. */
    @Test
    public void categoriesWithUnreadBadges() {
        // Exactly one row per type, with no extra row after them.
        assertEquals(3, list(messages).getAdapter().getItemCount());
        assertTrue(AppRule.texts(category(2)).containsAll(java.util.Arrays.asList("系统消息", "欢迎使用本应用")));
        assertEquals("", badge(category(1)));
        assertEquals("1", badge(category(2)));
        assertEquals("1", badge(category(3)));
        // Opening the system list marks its message read; it is finished at once without its rows
        // being read.
        Ui.tap(app, category(2));
        app.followNext().finish();
        // The badges are expected to change only on a resume, so the centre is paused and resumed
        // by hand through the instrumentation to mimic coming back to it.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(messages);
        host.callActivityOnResume(messages);
        app.settle();
        // Only the category that was opened clears; the unread order badge stays at 1.
        assertEquals("", badge(category(2)));
        assertEquals("1", badge(category(3)));
    }

    /** Job 68: order messages, paged by currentPage, each with a 查看详情 link to its order; system messages have none. */
    @Test
    public void orderAndSystemMessages() {
        // Adds 12 copies of the message at index 1 of the table with new messageId values, giving
        // 13 order messages: more than the 10 the first page shows.
        app.addCopies("messages", app.server.table("messages").get(1), "messageId", 12);
        Ui.tap(app, category(3));
        OrderMessageActivity orders = (OrderMessageActivity) app.followNext();
        assertEquals("订单消息", ((TextView) orders.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals(10, rows(orders));
        // Reaching position 10, one past the first page, makes the list ask for page 2, which
        // brings the 3 remaining rows; reaching position 13 asks for page 3, which adds none, so
        // the count stays 13.
        Ui.row(list(orders), 10);
        app.settle();
        Ui.row(list(orders), 13);
        app.settle();
        assertEquals("3", app.server.lastParams("/app/customer/message/v1/getSendMsgList").get("currentPage"));
        assertEquals(13, rows(orders));

        TextView content = Ui.row(list(orders), 0).findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().endsWith("查看详情"));
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // getNextStartedActivity returns the intent the link sent without launching it, so only
        // the target class and extra are checked.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // The order id travels as a string extra, not an int.
        assertEquals("1", order.getStringExtra("ordersId"));

        // The same screen class serves system messages; only the title and rows differ.
        Ui.tap(app, category(2));
        OrderMessageActivity system = (OrderMessageActivity) app.followNext();
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("欢迎使用本应用", ((TextView) Ui.row(list(system), 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** Job 68 offline: a failed refresh stops the spinner and keeps the row that asks for the next page. */
    @Test
    public void orderMessagesRefreshOffline() {
        app.addCopies("messages", app.server.table("messages").get(1), "messageId", 12);
        Ui.tap(app, category(3));
        OrderMessageActivity orders = (OrderMessageActivity) app.followNext();
        // Stopping the server after the first page has loaded makes the following pull-to-refresh
        // fail.
        app.server.stop();
        SwipeRefreshLayout swipe = orders.findViewById(R.id.swipeLayout);
        AppRule.pull(swipe);
        app.settle();
        assertFalse(swipe.isRefreshing());
        // The data stays as loaded and the extra paging row is still counted.
        assertEquals(rows(orders) + 1, list(orders).getAdapter().getItemCount());
    }

    /** Job 69: replies to my posts; a tap opens the post. */
    @Test
    public void repliesOpenTheirPost() {
        Ui.tap(app, category(1));
        InvitationReplyActivity replies = (InvitationReplyActivity) app.followNext();
        View row = Ui.row(list(replies), 0);
        assertTrue(AppRule.texts(row).contains("好孕妈妈 回复了你：谢谢！"));
        Ui.tap(app, row.findViewById(R.id.content));
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), post.getComponent().getClassName());
        // communityId is an int extra, unlike ordersId on order messages; 0 here would mean the
        // extra is missing.
        assertEquals(3, post.getIntExtra("communityId", 0));
    }

    /** Job 69 offline: a failed refresh stops the spinner and leaves paging on. */
    @Test
    public void failedRefreshOfReplies() {
        Ui.tap(app, category(1));
        InvitationReplyActivity replies = (InvitationReplyActivity) app.followNext();
        SwipeRefreshLayout swipe = replies.findViewById(R.id.swipeLayout);
        app.server.stop();
        AppRule.pull(swipe);
        app.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(rows(replies) + 1, list(replies).getAdapter().getItemCount());
    }

    /** Job 70: deleting a message removes its row and the server's copy; the empty view follows the last one. */
    @Test
    public void deleteMessage() {
        Ui.tap(app, category(3));
        OrderMessageActivity orders = (OrderMessageActivity) app.followNext();
        Ui.tap(app, Ui.row(list(orders), 0).findViewById(R.id.tv_right_menu));
        // The ids parameter carries the one deleted message's id, 2.
        assertEquals("2", app.server.lastParams("/app/customer/message/v1/tdeleteMessageList").get("ids"));
        // With the only order message gone the data is empty, yet the adapter still reports one
        // item, the empty view.
        assertEquals(0, rows(orders));
        // The server's table no longer has messageId 2.
        assertFalse(app.server.table("messages").stream().anyMatch(m -> m.get("messageId").getAsInt() == 2));
        assertEquals(1, list(orders).getAdapter().getItemCount());
    }
}

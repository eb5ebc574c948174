package com.lorvavio.zhuyun.service;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.AppointmentActivity;
import com.lorvavio.zhuyun.activity.DoctorFindActivity;
import com.lorvavio.zhuyun.activity.ProductBespokeInfoActivity;
import com.lorvavio.zhuyun.activity.ServerTopDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.lorvavio.zhuyun.service.ServiceJobsTest.root;
import static com.lorvavio.zhuyun.service.ServiceJobsTest.textsOf;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the service jobs rest on: slot places, consultant booking states and the doctor search filters. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    static final String SAVE_SLOT = "/app/subscribe/v1/saveSubscribe", SAVE_BESPOKE = "/app/productInfo/v1/server/saveProductBespokeInfo";

    @Rule
    public AppRule app = new AppRule();

    AppointmentActivity slotsOf(int doctorId) {
        return app.start(AppointmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("doctorId", doctorId));
    }

    /** The status button of the row at index (slots 1, 2, 3 and 5 of doctor 1). */
    static View status(AppointmentActivity a, int index) {
        View row = ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(index);
        return row.findViewById(R.id.tv_status);
    }

    /** Another customer's booking reaches the server directly, as from their own phone. */
    void postAs(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** A booking takes one place; the last place taken meanwhile is refused; full, closed and booked rows send nothing. */
    @Test
    public void slotPlacesAreCountedAndRefusedWhenGone() throws Exception {
        app.signIn();
        AppointmentActivity mine = slotsOf(1);
        assertEquals(asList("预约", "预约", "约满", "无号"), textsOf(root(mine), R.id.tv_status));
        assertTrue(textsOf(root(mine), R.id.tv_count).get(1).startsWith("妇产科门诊—预约剩余：1"));

        postAs(SAVE_SLOT, "subscribeId=2&customerId=2");
        status(mine, 1).performClick();
        app.waitFor(() -> "该时段已约满".equals(AppRule.lastToast()));
        assertEquals("预约", textsOf(root(mine), R.id.tv_status).get(1));

        AppointmentActivity again = slotsOf(1);
        assertEquals(asList("预约", "约满", "约满", "无号"), textsOf(root(again), R.id.tv_status));
        assertTrue(textsOf(root(again), R.id.tv_count).get(1).startsWith("妇产科门诊—预约剩余：0"));
        status(again, 0).performClick();
        app.settle();
        assertEquals(asList("已预约", "约满", "约满", "无号"), textsOf(root(again), R.id.tv_status));
        // full, closed and booked rows send nothing: any request would be refused with a toast
        int toasts = ShadowToast.shownToastCount();
        for (int row = 0; row < 4; row++) {
            status(again, row).performClick();
            app.settle();
        }
        Thread.sleep(500);
        app.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(textsOf(root(slotsOf(1)), R.id.tv_count).get(0).startsWith("妇产科门诊—预约剩余：1"));
    }

    ProductBespokeInfoActivity book(int testTubeId) {
        ServerTopDetailActivity top = app.start(ServerTopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServerTopDetailActivity.class)
                .putExtra("testTubeId", testTubeId).putExtra("title", "一代试管"));
        top.findViewById(R.id.tv_buy_now).performClick();
        app.settle();
        return (ProductBespokeInfoActivity) app.followNext();
    }

    /** Booking again shows the same booking; a screen left behind by a change elsewhere is refused silently; signed out nothing opens. */
    @Test
    public void consultantBookingFollowsItsState() {
        app.signIn();
        ProductBespokeInfoActivity first = book(1);
        ProductBespokeInfoActivity second = book(1);
        second.findViewById(R.id.tv_state).performClick();
        app.settle();
        assertTrue(AppRule.texts(root(second)).contains("重新预约"));
        // the first screen still offers to cancel the same booking, which is no longer booked
        first.findViewById(R.id.tv_state).performClick();
        app.settle();
        assertEquals("1", app.server.lastParams(SAVE_BESPOKE).get("type"));
        assertTrue(AppRule.texts(root(first)).containsAll(asList("已为您预约私人顾问", "取消预约")));

        SPUtils.getInstance().remove("customerId");
        assertNull(book(2));
    }

    /** Lets the search that typing starts after 800 ms land too. */
    void pastLiveSearch() throws InterruptedException {
        Thread.sleep(1000);
        app.settle();
    }

    /** The keyword matches name, hospital or domain within the tab's type; spaces only list the whole tab; typing returns to tab 1 and searches its doctors. */
    @Test
    public void doctorSearchFilters() throws Exception {
        app.signIn();
        DoctorFindActivity find = app.start(DoctorFindActivity.class);
        EditText box = find.findViewById(R.id.et_search);
        String[][] cases = {{"李明", "李明"}, {"协和", "李明,王芳"}, {"多囊", "王芳"}, {"   ", "李明,王芳"}, {"男科", ""}};
        for (String[] c : cases) {
            box.setText(c[0]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            pastLiveSearch();
            assertEquals(c[0], c[1], String.join(",", textsOf(root(find), R.id.tv_doctorName)));
        }
        assertTrue(AppRule.texts(root(find)).contains("暂无数据"));

        box.setText("");
        pastLiveSearch();
        find.findViewById(R.id.ll_second).performClick();
        app.settle();
        assertEquals(asList("陈刚"), textsOf(root(find), R.id.tv_doctorName));
        box.setText("中山");
        app.waitFor(() -> find.findViewById(R.id.line_1).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, find.findViewById(R.id.line_2).getVisibility());
        assertEquals(asList(), textsOf(root(find), R.id.tv_doctorName));
    }
}

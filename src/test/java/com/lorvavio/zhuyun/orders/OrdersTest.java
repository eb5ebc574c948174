package com.lorvavio.zhuyun.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityOrderActivity;
import com.lorvavio.zhuyun.activity.CommunityOrderInfoActivity;
import com.lorvavio.zhuyun.activity.CommunityOrderSubmitActivity;
import com.lorvavio.zhuyun.activity.PersonalOrderActivity;
import com.lorvavio.zhuyun.activity.ServiceDetailActivity;
import com.lorvavio.zhuyun.activity.WebDetailActivity;
import com.lorvavio.zhuyun.entity.OrderEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and payment, jobs 37–45: buying a product, paying, an order's detail and actions, my orders by state. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() {
        app.signIn();
    }

    private <T extends Activity> T next(Class<T> expected) {
        Activity a = app.followNext();
        assertEquals(expected, a == null ? null : a.getClass());
        return expected.cast(a);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        app.settle();
    }

    /** The product's 购买 on its detail screen opens the order-submit screen. */
    private CommunityOrderSubmitActivity buy(String productId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("productId", productId);
        click(app.start(ServiceDetailActivity.class, i), R.id.tv_buy_now);
        return next(CommunityOrderSubmitActivity.class);
    }

    private CommunityOrderInfoActivity detail(int ordersId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunityOrderInfoActivity.class).putExtra("ordersId", ordersId + "");
        return app.start(CommunityOrderInfoActivity.class, i);
    }

    /** The rows of the shown tab of my orders, laid out so the row views exist. */
    private static RecyclerView rows(PersonalOrderActivity a) {
        ViewPager pager = a.findViewById(R.id.vp_content);
        for (int n = 0; n < pager.getChildCount(); n++) {
            View page = pager.getChildAt(n);
            if (page.getLeft() == pager.getScrollX()) {
                RecyclerView rv = page.findViewById(R.id.rv_list);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The row of an order in a laid-out list. */
    private static View row(RecyclerView rv, int ordersId) {
        List<?> data = data(rv);
        for (int n = 0; n < data.size(); n++) {
            if (((OrderEntity.OrdersListBean) data.get(n)).getOrdersId() == ordersId) return rv.findViewHolderForAdapterPosition(n).itemView;
        }
        return null;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status_order)).getText().toString();
    }

    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Job 37: 购买 on a priced product, then 提交订单, creates an unpaid order and opens the pay screen for it. */
    @Test
    public void buyPricedProductOpensPayScreen() {
        CommunityOrderSubmitActivity submit = buy("1");
        assertEquals("第三代试管婴儿套餐", text(submit, R.id.tv_hospitalName));
        click(submit, R.id.tv_bottom_submit);
        assertTrue(submit.isFinishing());
        CommunityOrderActivity pay = next(CommunityOrderActivity.class);
        assertEquals("第三代试管婴儿套餐", text(pay, R.id.tv_hospitalName));
        assertTrue(text(pay, R.id.tv_bottom_payment).contains("2000.00"));
        assertEquals("1", app.server.lastParams("/app/orders/sever/v1/saveOrderInfo").get("productId"));
    }

    /** Job 38: 购买须知 on the submit screen opens the purchase notice page. */
    @Test
    public void purchaseNoticeOpensWebPage() {
        click(buy("1"), R.id.tv_top_right);
        WebDetailActivity web = next(WebDetailActivity.class);
        assertEquals("购买须知", text(web, R.id.tv_top_title));
        assertEquals(app.server.baseUrl() + "/app/article/registerProtocol?type=2",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Job 39: 去支付 on an unpaid order, Alipay chosen: a prepay is made, Alipay answers unpaid, the order stays unpaid. */
    @Test
    public void alipayAnswersUnpaidAndOrderStaysUnpaid() {
        // the product's deposit has risen since the order was made; the order keeps its amount
        app.server.table("products").get(0).addProperty("payment", 2500.0);
        CommunityOrderInfoActivity info = detail(1);
        click(info, R.id.tv_info_pay_order);
        CommunityOrderActivity pay = next(CommunityOrderActivity.class);
        assertEquals("第三代试管婴儿套餐", text(pay, R.id.tv_hospitalName));
        click(pay, R.id.ll_zfb);
        click(pay, R.id.tv_bottom_submit);
        app.waitFor(() -> "支付失败".equals(AppRule.lastToast()));
        Map<String, String> prepay = app.server.lastParams("/app/wxpay/savePrePay");
        assertEquals("1", prepay.get("payType"));
        assertEquals("2000.00", prepay.get("finalAmount"));
        assertEquals("ZY202311150001", prepay.get("ordersNo"));
        assertEquals("实付款：¥2000.00", text(pay, R.id.tv_bottom_payment));
        assertFalse(pay.isFinishing());
        assertEquals("待支付", text(detail(1), R.id.tv_status_order));
    }

    /** Job 40: a row of my orders opens that order's detail with its status and number. */
    @Test
    public void orderRowOpensDetail() {
        PersonalOrderActivity orders = app.start(PersonalOrderActivity.class);
        row(rows(orders), 5).performClick();
        CommunityOrderInfoActivity info = next(CommunityOrderInfoActivity.class);
        assertEquals("已取消", text(info, R.id.tv_status_order));
        assertEquals("ZY202311150005", text(info, R.id.tv_order_no));
        assertFalse(shown(info, R.id.ll_wait_pay) || shown(info, R.id.ll_complete_pay) || shown(info, R.id.ll_delete_pay));
    }

    /** Job 41: 取消 on an unpaid order opened from my orders cancels it; the screen reloads, and so does the list on return. */
    @Test
    public void cancelUnpaidOrder() {
        ActivityController<PersonalOrderActivity> orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup();
        app.settle();
        row(rows(orders.get()), 1).performClick();
        orders.pause().stop();
        CommunityOrderInfoActivity info = next(CommunityOrderInfoActivity.class);
        click(info, R.id.tv_info_cancle_order);
        assertEquals("2", app.server.lastParams("/app/orders/sever/v1/updateOrders").get("type"));
        assertEquals("已取消", text(info, R.id.tv_status_order));
        assertFalse(shown(info, R.id.ll_wait_pay));
        orders.restart().resume();
        app.settle();
        assertEquals("已取消", status(row(rows(orders.get()), 1)));
        orders.pause().stop().destroy();
    }

    /** Job 42: 申请退款 on a paid order reloads it as awaiting the refund check. */
    @Test
    public void requestRefund() {
        CommunityOrderInfoActivity info = detail(2);
        click(info, R.id.tv_info_refund_order);
        assertEquals("4", app.server.lastParams("/app/orders/sever/v1/updateOrders").get("type"));
        assertEquals("退款审核中", text(info, R.id.tv_status_order));
        assertFalse(shown(info, R.id.ll_complete_pay));
    }

    /** Job 43: 确认完成 on a paid order reloads it as completed, now offering delete. */
    @Test
    public void confirmCompleted() {
        CommunityOrderInfoActivity info = detail(2);
        click(info, R.id.tv_info_complete_order);
        assertEquals("3", app.server.lastParams("/app/orders/sever/v1/updateOrders").get("type"));
        assertEquals("已完成", text(info, R.id.tv_status_order));
        assertTrue(shown(info, R.id.ll_delete_pay));
    }

    /** Job 44: 删除 on a completed order hides it: the screen closes and the order is gone. */
    @Test
    public void deleteCompletedOrder() {
        CommunityOrderInfoActivity info = detail(3);
        click(info, R.id.tv_info_delete_order);
        assertEquals("1", app.server.lastParams("/app/orders/sever/v1/updateOrders").get("type"));
        assertTrue(info.isFinishing());
        detail(3);
        assertEquals("订单不存在", AppRule.lastToast());
    }

    /** Job 45: 我的订单 in the personal centre shows every order under 全部 and only unpaid ones under 待支付, with pay and cancel. */
    @Test
    public void myOrdersByState() {
        MainActivity main = app.start(MainActivity.class);
        click(main, R.id.ll_bottom_personal);
        click(main, R.id.ll_order);
        PersonalOrderActivity orders = next(PersonalOrderActivity.class);
        assertEquals(9, data(rows(orders)).size());
        ((ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        app.settle();
        RecyclerView unpaid = rows(orders);
        assertEquals(1, data(unpaid).size());
        View row = row(unpaid, 1);
        assertTrue(row.findViewById(R.id.tv_pay_order).isShown() && row.findViewById(R.id.tv_cancle_order).isShown());
        assertEquals("1", app.server.lastParams("/app/orders/sever/v1/getOrdersList").get("orderState"));
    }

    /** Job 37's rules: a free product opens its paid order's detail; each submit is a new order with its own number; signed out, nothing is ordered. */
    @Test
    public void submitBranches() {
        click(buy("2"), R.id.tv_bottom_submit);
        CommunityOrderInfoActivity info = next(CommunityOrderInfoActivity.class);
        assertEquals("已支付", text(info, R.id.tv_status_order));
        assertTrue(shown(info, R.id.ll_orderState_2) && shown(info, R.id.ll_complete_pay));
        click(buy("2"), R.id.tv_bottom_submit);
        assertNotEquals(text(info, R.id.tv_order_no), text(next(CommunityOrderInfoActivity.class), R.id.tv_order_no));
        SPUtils.getInstance().remove("customerId");
        CommunityOrderSubmitActivity submit = buy("1");
        click(submit, R.id.tv_bottom_submit);
        assertEquals("请先登录", AppRule.lastToast());
        assertFalse(submit.isFinishing());
    }

    /** Job 39's branches: WeChat, the default, finds no WeChat app and asks for no prepay; Alipay set paid by this test closes the pay screen and the product. */
    @Test
    public void paymentBranches() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("productId", "1");
        ServiceDetailActivity product = app.start(ServiceDetailActivity.class, i);
        click(product, R.id.tv_buy_now);
        click(next(CommunityOrderSubmitActivity.class), R.id.tv_bottom_submit);
        CommunityOrderActivity pay = next(CommunityOrderActivity.class);
        click(pay, R.id.tv_bottom_submit);
        assertEquals("没有安装微信", AppRule.lastToast());
        assertNull(app.server.lastParams("/app/wxpay/savePrePay"));
        click(pay, R.id.ll_zfb);
        PayTask.setPaidForTest(true);
        try {
            click(pay, R.id.tv_bottom_submit);
            app.waitFor(() -> "支付成功".equals(AppRule.lastToast()));
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertTrue(pay.isFinishing() && product.isFinishing());
    }

    /** The row buttons act as the detail's: 去支付 opens the pay screen, the others post their type and the list reloads. */
    @Test
    public void listRowButtons() {
        PersonalOrderActivity orders = app.start(PersonalOrderActivity.class);
        row(rows(orders), 1).findViewById(R.id.tv_pay_order).performClick();
        app.settle();
        assertEquals("第三代试管婴儿套餐", text(next(CommunityOrderActivity.class), R.id.tv_hospitalName));
        row(rows(orders), 1).findViewById(R.id.tv_cancle_order).performClick();
        app.settle();
        assertEquals("已取消", status(row(rows(orders), 1)));
        row(rows(orders), 2).findViewById(R.id.tv_refund_order).performClick();
        app.settle();
        assertEquals("退款审核中", status(row(rows(orders), 2)));
        row(rows(orders), 6).findViewById(R.id.tv_complete_order).performClick();
        app.settle();
        row(rows(orders), 6).findViewById(R.id.tv_delete_order).performClick();
        app.settle();
        assertNull(row(rows(orders), 6));
        assertEquals(8, data(rows(orders)).size());
    }

    /** The refund check reads the same in the 已退款 tab and on the detail: pending, refunded, failed with and without a reason. */
    @Test
    public void refundCheckTexts() {
        PersonalOrderActivity orders = app.start(PersonalOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(4, false);
        app.settle();
        RecyclerView refunds = rows(orders);
        String[] expected = {"", "", "", "", "退款失败(资料不全)", "", "", "退款审核中", "退款成功", "退款失败"};
        assertEquals(4, data(refunds).size());
        for (int id : new int[]{4, 7, 8, 9}) {
            assertEquals(expected[id], status(row(refunds, id)));
        }
        for (int id : new int[]{4, 7, 8, 9}) {
            assertEquals(expected[id], text(detail(id), R.id.tv_status_order));
        }
    }

    /** Order-state rules: a screen left open after its order changed still offers the old actions, and the server refuses them; another customer's order is not shown. */
    @Test
    public void actionsOnlyFromOfferedStates() {
        CommunityOrderInfoActivity unpaid = detail(1);
        click(unpaid, R.id.tv_info_pay_order);
        CommunityOrderActivity pay = next(CommunityOrderActivity.class);
        click(detail(1), R.id.tv_info_cancle_order);
        click(unpaid, R.id.tv_info_cancle_order);
        assertEquals("该订单已取消，不能进行此操作", AppRule.lastToast());
        click(pay, R.id.ll_zfb);
        click(pay, R.id.tv_bottom_submit);
        assertEquals("该订单已取消，无需支付", AppRule.lastToast());
        click(unpaid, R.id.tv_info_pay_order);
        next(CommunityOrderActivity.class);
        assertEquals("该订单已取消，无需支付", AppRule.lastToast());

        CommunityOrderInfoActivity paid = detail(6);
        click(detail(6), R.id.tv_info_refund_order);
        click(paid, R.id.tv_info_complete_order);
        assertEquals("该订单退款中，不能进行此操作", AppRule.lastToast());
        click(paid, R.id.tv_info_refund_order);
        assertEquals("该订单退款中，不能进行此操作", AppRule.lastToast());
        assertEquals("已支付", text(paid, R.id.tv_status_order));

        detail(10);
        assertEquals("订单不存在", AppRule.lastToast());
    }
}

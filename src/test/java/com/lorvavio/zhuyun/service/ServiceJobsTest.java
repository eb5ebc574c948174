package com.lorvavio.zhuyun.service;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.AppointmentActivity;
import com.lorvavio.zhuyun.activity.DoctorFindActivity;
import com.lorvavio.zhuyun.activity.DoctorInfoActivity;
import com.lorvavio.zhuyun.activity.HospitalDetailsActivity;
import com.lorvavio.zhuyun.activity.ProductBespokeInfoActivity;
import com.lorvavio.zhuyun.activity.ServerTopDetailActivity;
import com.lorvavio.zhuyun.activity.ServiceDetailActivity;
import com.lorvavio.zhuyun.fragment.ServiceLeftFragment;
import com.lorvavio.zhuyun.fragment.ServiceRightFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per service job (27–36), each started from the service tab or the screen that opens it. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    static final String PRODUCTS = "/app/productInfo/server/v1/getServerProductList";

    @Rule
    public AppRule app = new AppRule();

    /** Signs in as customer 1, opens the main screen and taps the bottom service tab. */
    MainActivity openServiceTab() {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        click(main.findViewById(R.id.ll_bottom_service));
        return main;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first shown TextView below root whose text is exactly text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the click goes to the nearest view that listens for it. */
    void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Clicks and lets the app answer; ButterKnife ignores clicks until the looper has run after the last one. */
    void click(View v) {
        v.performClick();
        app.settle();
    }

    /** Texts of the shown views with this id, in screen order. */
    static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View latestPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    static void assertDials(String number) {
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /** Job 27: categories become tabs, the first shows the self-service grid and its products; the popup jumps to another. */
    @Test
    public void browseProductsByCategory() {
        MainActivity main = openServiceTab();
        List<String> shown = AppRule.texts(root(main));
        assertTrue(shown.toString(), shown.containsAll(asList("试管婴儿", "孕前检查", "一代试管", "二代试管", "三代试管",
                "第三代试管婴儿套餐", "北京协和医院生殖中心", "预估价：¥49800.00", "没有更多了")));
        assertFalse(shown.contains("孕前检查套餐"));
        // the one page was followed by a load-more, which sends the signed-in customer
        assertEquals("2", app.server.lastParams(PRODUCTS).get("page"));
        assertEquals(String.valueOf(AppRule.customerId()), app.server.lastParams(PRODUCTS).get("customerId"));

        click(main.findViewById(R.id.tv_open));
        tap(latestPopup(), "孕前检查");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(AppRule.texts(root(main)).containsAll(asList("孕前检查套餐", "孕前免费咨询")));
    }

    /** Job 28: the hospital side lists hospitals with tags; a row opens its detail with synopsis, doctors and services. */
    @Test
    public void browseHospitalsAndOpenOne() {
        MainActivity main = openServiceTab();
        click(main.findViewById(R.id.rb_one));
        assertTrue(AppRule.texts(root(main)).containsAll(asList("北京协和医院生殖中心", "广州中山生殖医院", "三甲", "公立", "专科")));
        tap(root(main), "北京协和医院生殖中心");

        HospitalDetailsActivity detail = (HospitalDetailsActivity) app.followNext();
        assertTrue(AppRule.texts(root(detail)).containsAll(asList("北京协和医院生殖中心", "010-69156114", "北京市东城区帅府园1号",
                "三级甲等医院，生殖医学中心", "李明", "王芳", "第三代试管婴儿套餐", "孕前检查套餐")));
        TextView synopsis = detail.findViewById(R.id.tv_synopsis);
        assertEquals(3, synopsis.getMaxLines());
        click(detail.findViewById(R.id.iv_synopsis));
        assertEquals(Integer.MAX_VALUE, synopsis.getMaxLines());

        tap(root(detail), "王芳");
        Intent doctor = nextStarted();
        assertEquals(DoctorInfoActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(2, doctor.getIntExtra("doctorId", 0));
        tap(root(detail), "孕前检查套餐");
        assertEquals("3", nextStarted().getStringExtra("productId"));
    }

    /** Job 29: 找医生 from the home tab lists doctors by tab; typing searches after a pause. */
    @Test
    public void findDoctor() {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        click(main.findViewById(R.id.ll_doctor));
        DoctorFindActivity find = (DoctorFindActivity) app.followNext();
        assertEquals(asList("李明", "王芳"), textsOf(root(find), R.id.tv_doctorName));
        click(find.findViewById(R.id.ll_second));
        assertEquals(asList("陈刚"), textsOf(root(find), R.id.tv_doctorName));
        click(find.findViewById(R.id.ll_first));
        assertEquals(asList("李明", "王芳"), textsOf(root(find), R.id.tv_doctorName));

        ((EditText) find.findViewById(R.id.et_search)).setText("多囊");
        app.waitFor(() -> textsOf(root(find), R.id.tv_doctorName).equals(asList("王芳")));
        tap(root(find), "王芳");
        assertEquals(2, nextStarted().getIntExtra("doctorId", 0));
    }

    /** Job 29 offline: the next page offers a retry and a refresh stops its spinner; back online the retry asks for that page again. */
    @Test
    public void findDoctorOffline() {
        app.addCopies("doctors", app.server.table("doctors").get(0), "doctorId", 10);
        app.signIn();
        DoctorFindActivity find = app.start(DoctorFindActivity.class);
        app.server.stop();
        RecyclerView list = find.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        assertTrue(AppRule.texts(root(find)).contains("加载失败，点击重试"));
        SwipeRefreshLayout swipe = find.findViewById(R.id.swipeLayout);
        AppRule.pull(swipe);
        app.settle();
        assertFalse(swipe.isRefreshing());
        // back online
        app.restartServer();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        tap(root(find), "加载失败，点击重试");
        assertTrue(AppRule.texts(root(find)).contains("没有更多了"));
        assertEquals("2", app.server.lastParams("/app/doctor/v1/queryDoctorListByParams").get("page"));
    }

    /** Job 30: a doctor's profile shows the blurred photo, domains and which services are open. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doctorProfile() {
        app.signIn();
        DoctorFindActivity find = app.start(DoctorFindActivity.class);
        tap(root(find), "李明");
        DoctorInfoActivity info = (DoctorInfoActivity) app.followNext();
        assertTrue(AppRule.texts(root(info)).containsAll(asList("李明", "北京协和医院生殖中心", "从事生殖医学二十年", "试管婴儿", "不孕不育")));
        assertEquals("已开通", ((TextView) info.findViewById(R.id.tv_guahao)).getText().toString());
        assertEquals("已开通", ((TextView) info.findViewById(R.id.tv_guwen)).getText().toString());
        assertEquals("未开通", ((TextView) info.findViewById(R.id.tv_mianzhen)).getText().toString());
        // the grey photo arrives through the blur (not the pink error image); the avatar is cropped round
        ImageView big = info.findViewById(R.id.iv_big_img);
        app.waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) big.getDrawable()).getBitmap();
        assertEquals(0xff969696, blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        ImageView small = info.findViewById(R.id.iv_small_img);
        app.waitFor(() -> small.getDrawable() instanceof BitmapDrawable);
        assertEquals(0, ((BitmapDrawable) small.getDrawable()).getBitmap().getPixel(0, 0) >>> 24);
    }

    /** Job 31: 挂号 opens the slots; booking one turns it 已预约 with one place fewer. */
    @Test
    public void bookAppointmentSlot() {
        app.signIn();
        DoctorInfoActivity info = app.start(DoctorInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("doctorId", 1));
        click(info.findViewById(R.id.ll_guahao));
        AppointmentActivity booking = (AppointmentActivity) app.followNext();
        assertEquals(asList("预约", "预约", "约满", "无号"), textsOf(root(booking), R.id.tv_status));
        assertTrue(textsOf(root(booking), R.id.tv_count).get(0).startsWith("妇产科门诊—预约剩余：2"));

        tap(root(booking), "预约");
        assertEquals(asList("已预约", "预约", "约满", "无号"), textsOf(root(booking), R.id.tv_status));
        assertTrue(textsOf(root(booking), R.id.tv_count).get(0).startsWith("妇产科门诊—预约剩余：1"));
    }

    /** Job 32: a product row opens its detail: prices, hospital card, HTML introduction and process image tabs. */
    @Test
    public void productDetail() {
        MainActivity main = openServiceTab();
        tap(root(main), "第三代试管婴儿套餐");
        ServiceDetailActivity detail = (ServiceDetailActivity) app.followNext();
        List<String> shown = AppRule.texts(root(detail));
        assertTrue(shown.toString(), shown.containsAll(asList("第三代试管婴儿套餐", "北京协和医院生殖中心", "三级甲等医院，生殖医学中心",
                "三甲", "公立", "服务介绍", "服务流程")));
        assertTrue(((TextView) detail.findViewById(R.id.tv_saleprice)).getText().toString().contains("49800.00"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_payment)).getText().toString().contains("2000.00"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_isIdentification).getVisibility());
        WebView intro = findWebView(detail.findViewById(R.id.vp_service_info));
        String html = shadowOf(intro).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>含促排、取卵、胚胎移植全流程。</p>"));
        assertEquals(app.server.baseUrl() + "/", shadowOf(intro).getLastLoadDataWithBaseURL().baseUrl);
        // the wait dialog closes half a second after the page reports its height; Robolectric's WebView never
        // gets a size nor finishes a page by itself, so the page's finishing is played here
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(intro).getWebViewClient().onPageFinished(intro, app.server.baseUrl() + "/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(detail.findViewById(R.id.ll_hospital));
        assertEquals(1, nextStarted().getIntExtra("hospitalId", 0));
    }

    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Job 33: the hospital's number and the product hotline go to the dialer. */
    @Test
    public void phoneHospitalAndHotline() {
        MainActivity main = openServiceTab();
        tap(root(main), "第三代试管婴儿套餐");
        ServiceDetailActivity detail = (ServiceDetailActivity) app.followNext();
        click(detail.findViewById(R.id.ll_call_phone));
        assertDials("400-800-1234");
        click(detail.findViewById(R.id.ll_hospital));
        HospitalDetailsActivity hospital = (HospitalDetailsActivity) app.followNext();
        click(hospital.findViewById(R.id.tv_phone));
        assertDials("010-69156114");
    }

    /** Job 34: 在线咨询 shows the whole QQ number on one line; a long press copies it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlineServiceNumberIsCopied() {
        MainActivity main = openServiceTab();
        tap(root(main), "第三代试管婴儿套餐");
        ServiceDetailActivity detail = (ServiceDetailActivity) app.followNext();
        click(detail.findViewById(R.id.tv_online));
        EditText number = latestPopup().findViewById(R.id.et_hotLine);
        assertEquals("800012345", number.getText().toString());
        assertEquals("the whole number on one line", 1, number.getLineCount());
        number.performLongClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clip.getText().toString());
        assertEquals("已复制到剪切板，快去粘贴吧~", AppRule.lastToast());
    }

    /** Job 35: a self-service tile shows its hospitals; 立即预约 books a consultant call. */
    @Test
    public void bookConsultantCall() {
        MainActivity main = openServiceTab();
        tap(root(main), "一代试管");
        ServerTopDetailActivity top = (ServerTopDetailActivity) app.followNext();
        assertTrue(AppRule.texts(root(top)).containsAll(asList("一代试管", "常规体外受精，适用于输卵管因素不孕。", "北京协和医院生殖中心", "广州中山生殖医院")));
        click(top.findViewById(R.id.tv_service_telephone));
        assertDials("400-800-1234");
        click(top.findViewById(R.id.tv_buy_now));
        ProductBespokeInfoActivity booked = (ProductBespokeInfoActivity) app.followNext();
        assertTrue(AppRule.texts(root(booked)).containsAll(asList("一代试管", "已为您预约私人顾问", "138****0000", "取消预约")));
        click(booked.findViewById(R.id.tv_scheme_phone));
        assertDials("400-800-1234");
    }

    /** Job 36: the booking screen cancels, re-books, and books again after the back office completed one. */
    @Test
    public void cancelAndRebookConsultantCall() {
        MainActivity main = openServiceTab();
        tap(root(main), "一代试管");
        click(app.followNext().findViewById(R.id.tv_buy_now));
        ProductBespokeInfoActivity booked = (ProductBespokeInfoActivity) app.followNext();
        tap(root(booked), "取消预约");
        assertTrue(AppRule.texts(root(booked)).containsAll(asList("已为您取消预约", "重新预约")));
        assertEquals(View.GONE, booked.findViewById(R.id.tv_service_telephone).getVisibility());
        tap(root(booked), "重新预约");
        assertTrue(AppRule.texts(root(booked)).containsAll(asList("已为您预约私人顾问", "138****0000", "取消预约")));

        booked.finish();
        tap(root(main), "三代试管");
        click(app.followNext().findViewById(R.id.tv_buy_now));
        ProductBespokeInfoActivity done = (ProductBespokeInfoActivity) app.followNext();
        assertTrue(AppRule.texts(root(done)).containsAll(asList("恭喜您已经完成预约", "再次预约")));
        tap(root(done), "再次预约");
        assertTrue(AppRule.texts(root(done)).containsAll(asList("已为您预约私人顾问", "取消预约")));
    }

    /** Scrolls to the end of a list as a user does; a load-more row there asks for the next page. */
    void scrollDown(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.settle();
    }

    static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Job 27: scrolling on through full pages of a category loads every page. */
    @Test
    public void scrollingLoadsEveryProductPage() {
        app.addCopies("products", app.server.table("products").get(0), "productId", 20);
        MainActivity main = openServiceTab();
        RecyclerView products = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceRightFragment) {
                products = f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
            }
        }
        for (int i = 0; i < 3; i++) {
            scrollDown(products);
        }
        int first = app.server.table("products").get(0).get("categoryId").getAsInt();
        assertEquals(app.server.table("products").stream().filter(p -> p.get("categoryId").getAsInt() == first).count(), data(products).size());
    }

    /** Job 28: a next page of hospitals that fails offers a retry, which asks for the same page again. */
    @Test
    public void failedHospitalPageOffersRetry() {
        app.addCopies("hospitals", app.server.table("hospitals").get(0), "hospitalId", 20);
        MainActivity main = openServiceTab();
        click(main.findViewById(R.id.rb_one));
        RecyclerView hospitals = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceLeftFragment) {
                hospitals = f.getView().findViewById(R.id.rv_list);
            }
        }
        app.server.stop();
        scrollDown(hospitals);
        app.restartServer();
        tap(hospitals, "加载失败，点击重试");
        assertEquals("2", app.server.lastParams("/app/hospital/v1/getHospitalList").get("page"));
    }
}

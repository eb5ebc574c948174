package com.lorvavio.zhuyun.start;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.SplashActivity;
import com.lorvavio.zhuyun.StartActivity;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.application.HgsgApplication;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.c;
import com.tencent.bugly.crashreport.common.info.a;
import com.tencent.bugly.proguard.u;
import com.tencent.bugly.proguard.v;
import com.tencent.bugly.proguard.y;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Rule
    public AppRule app = new AppRule();

    /** Job 1: a fresh install shows three guide pages; the last one opens the splash and is not shown again. */
    @Test
    public void guideShowsOnceThenSplashLeadsToLogin() {
        StartActivity start = app.start(StartActivity.class);
        ViewPager guide = start.findViewById(R.id.viewpager);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2, false);
        app.settle();
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) {
                guide.getChildAt(i).performClick();
            }
        }
        assertTrue(start.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("isStart", Context.MODE_PRIVATE)
                .getBoolean("is_first_start_1", false));
        assertEquals(SplashActivity.class, app.followNext().getClass());
        assertEquals(LoginActivity.class, app.followNext().getClass());

        StartActivity again = app.start(StartActivity.class);
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.viewpager));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Start-up: the application's setup completes and an app request reaches the server with the common params. */
    @Test
    public void applicationSetupSendsCommonParams() {
        assertNotNull(HgsgApplication.hgsgApplication);
        app.start(LoginActivity.class);
        Map<String, String> params = app.server.lastParams("/app/login/checkSingleDeviceLogin");
        assertNotNull(params);
        assertEquals("V1.0", params.get("serviceVersion"));
        assertEquals("1", params.get("deviceType"));
        assertTrue(params.get("deviceInfo").endsWith("Android 35"));
        assertEquals("1.0", params.get("appVersion"));
        assertEquals(params.get("deviceId"), com.blankj.utilcode.util.DeviceUtils.getAndroidID());
        assertFalse(com.blankj.utilcode.util.SPUtils.getInstance().getString("deviceToken").isEmpty());
    }

    /** Start-up: a release that Bugly is handed opens its upgrade dialog, in the activity the manifest declares for it. */
    @Test
    public void upgradePromptOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Set here what a device gives Bugly and this host lacks: the main process's name (from /proc/<pid>/cmdline),
        // free threads for Beta's async init (upgrade checks waiting for it hold them all) and the app in the
        // foreground (Bugly watches the first test's application only).
        Field process = a.class.getDeclaredField("e");
        process.setAccessible(true);
        process.set(a.b(), RuntimeEnvironment.getApplication().getPackageName());
        Beta.init(RuntimeEnvironment.getApplication(), false);
        new com.tencent.bugly.beta.global.d(1).run();
        a.b().a(true);
        try {
            app.start(LoginActivity.class);
            y release = new y();
            release.a = "发现新版本";
            release.b = "修复若干问题";
            release.n = 1;
            release.g = 1;
            release.e = new v();
            release.e.c = 2;
            release.e.d = "2.0";
            release.f = new u();
            release.f.a = "md5";
            release.f.b = app.server.baseUrl() + "/app.apk";
            c.a.a(true, false, 0, release, "");
            app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            android.app.Activity prompt = app.followNext();
            assertEquals("com.tencent.bugly.beta.ui.BetaActivity", prompt.getClass().getName());
            assertTrue(AppRule.texts(prompt.getWindow().getDecorView()).contains("修复若干问题"));
            assertEquals("发现新版本", AppRule.texts(prompt.getWindow().getDecorView()).get(0));
        } finally {
            // Bugly's state is static and outlives this test's application: the release is dropped again.
            com.tencent.bugly.beta.global.a.a("st.bch");
            c.a.b = null;
            c.a.c = null;
            a.b().a(false);
            process.set(a.b(), "0");
        }
    }
}

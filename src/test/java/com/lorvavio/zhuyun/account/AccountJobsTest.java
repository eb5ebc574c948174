package com.lorvavio.zhuyun.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.SplashActivity;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.RegisterActivity;
import com.lorvavio.zhuyun.activity.SetPwdActivity;
import com.lorvavio.zhuyun.activity.WebDetailActivity;
import com.lorvavio.zhuyun.utils.MD5;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2–10: sign-in, register, reset, agreement and signed out elsewhere, from the screens that open them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public AppRule app = new AppRule();

    /** The app's start after the guide: the splash opens the login screen. */
    static LoginActivity openLogin(AppRule app) {
        app.start(SplashActivity.class);
        return (LoginActivity) app.followNext();
    }

    /** The code the server last "texted" to a phone, read from its log as a tester reads an SMS. */
    static String smsCode(StubServer server, String phone) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS to " + phone + ": ")) return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
        }
        throw new AssertionError("no code sent to " + phone);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(AppRule app, Activity a, int id) {
        a.findViewById(id).performClick();
        settle(app);
    }

    /** app.settle() until no call is left on the app's OkHttp client either (one may not have reached the server yet). */
    static void settle(AppRule app) {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            app.settle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps the link span of a TextView, as a tap on the link text does. */
    static void clickSpan(TextView tv) {
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
    }

    /** Fills phone and a code the server sent on a RegisterActivity and taps 下一步. */
    private void sendAndEnterCode(RegisterActivity register, String phone) {
        type(register, R.id.et_right_phone, phone);
        click(app, register, R.id.bt_get_code);
        type(register, R.id.et_code, smsCode(app.server, phone));
        click(app, register, R.id.bt_login);
    }

    private static void assertSession(int customerId, String phone) {
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("isLogin"));
        assertEquals(customerId, sp.getInt("customerId"));
        assertEquals(phone, sp.getString("phone"));
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Job 2: a signed-in user who reaches the login screen is forwarded to the main screen. */
    @Test
    public void signedInUserIsForwardedToMain() {
        SPUtils.getInstance().put("isLogin", true);
        LoginActivity login = openLogin(app);
        assertTrue(login.isFinishing());
        Activity main = app.followNext();
        assertTrue(main instanceof MainActivity);
        assertFalse(main.isFinishing());
    }

    /** Job 3: phone and password sign in, store the session keys and open the main screen. */
    @Test
    public void signInWithPassword() {
        LoginActivity login = openLogin(app);
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "a123456");
        click(app, login, R.id.bt_login);
        assertEquals(MD5.md5(MD5.md5("a123456")), app.server.lastParams("/app/login/customerLogin").get("password"));
        assertEquals("登录成功", AppRule.lastToast());
        assertSession(1, "13800000000");
        assertEquals("小云", SPUtils.getInstance().getString("nickName"));
        assertEquals(app.server.baseUrl() + "/static/gray.png", SPUtils.getInstance().getString("photoUrl"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(login.isFinishing());
    }

    /** Job 4: get a code (60 s countdown on the button), then sign in with it. */
    @Test
    public void signInWithSmsCode() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.tv_right);
        type(login, R.id.et_right_phone, "13900000000");
        click(app, login, R.id.bt_get_code);
        Button getCode = login.findViewById(R.id.bt_get_code);
        assertFalse(getCode.isEnabled());
        assertEquals("60s后重新获取", getCode.getText().toString());
        assertEquals("2", app.server.lastParams("/app/securityCode/getSecurityCode").get("type"));

        type(login, R.id.et_code, smsCode(app.server, "13900000000"));
        click(app, login, R.id.bt_login);
        assertSession(2, "13900000000");
        assertEquals(MainActivity.class.getName(), nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    /** Job 5: QQ is not installed here; binding a QQ id to a registered phone signs that account in. */
    @Test
    public void qqSignInAndBindRegisteredPhone() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.iv_qq);
        assertEquals("没有安装qq", AppRule.lastToast());
        assertNull(nextStarted());

        // What LoginActivity sends on when customerFastLogin finds no account for the QQ uid.
        Intent bind = new Intent(login, RegisterActivity.class).putExtra("openId_wx", "").putExtra("openId_qq", "QQ-UID-1").putExtra("type", 3);
        RegisterActivity register = app.start(RegisterActivity.class, bind);
        assertEquals("绑定手机号", ((TextView) register.findViewById(R.id.tv_top_title)).getText().toString());
        sendAndEnterCode(register, "13800000000");
        assertEquals("QQ-UID-1", app.server.lastParams("/app/login/customerFastLogin").get("openId_qq"));
        assertSession(1, "13800000000");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** Job 6: WeChat is not installed here; binding a WeChat id to a new phone sets a password and signs in. */
    @Test
    public void weixinSignInAndBindNewPhone() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.iv_weixin);
        assertEquals("没有安装微信", AppRule.lastToast());

        Intent bind = new Intent(login, RegisterActivity.class).putExtra("openId_wx", "WX-OPENID-1").putExtra("openId_qq", "").putExtra("type", 3);
        RegisterActivity register = app.start(RegisterActivity.class, bind);
        sendAndEnterCode(register, "13700000002");
        SetPwdActivity setPwd = (SetPwdActivity) app.followNext();
        type(setPwd, R.id.et_phone, "w123456");
        type(setPwd, R.id.et_pwd, "w123456");
        click(app, setPwd, R.id.bt_login);
        assertEquals("WX-OPENID-1", app.server.lastParams("/app/login/customerFastLogin").get("openId_wx"));
        assertSession(3, "13700000002");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(setPwd.isFinishing() && register.isFinishing() && login.isFinishing());
    }

    /** Job 7: register a new phone, set its password, then sign in with it. */
    @Test
    public void registerThenSignIn() {
        LoginActivity login = openLogin(app);
        clickSpan(login.findViewById(R.id.tv_registered));
        RegisterActivity register = (RegisterActivity) app.followNext();
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_top_title)).getText().toString());
        sendAndEnterCode(register, "13700000001");
        SetPwdActivity setPwd = (SetPwdActivity) app.followNext();
        type(setPwd, R.id.et_phone, "c123456");
        type(setPwd, R.id.et_pwd, "c123456");
        click(app, setPwd, R.id.bt_login);
        assertTrue(setPwd.isFinishing() && register.isFinishing());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));

        type(login, R.id.et_phone, "13700000001");
        type(login, R.id.et_pwd, "c123456");
        click(app, login, R.id.bt_login);
        assertSession(3, "13700000001");
    }

    /** Job 8: reset a forgotten password; the new one signs in and the old one no longer does. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.tv_forget_pwd);
        RegisterActivity register = (RegisterActivity) app.followNext();
        assertEquals("找回密码", ((TextView) register.findViewById(R.id.tv_top_title)).getText().toString());
        sendAndEnterCode(register, "13900000000");
        SetPwdActivity setPwd = (SetPwdActivity) app.followNext();
        type(setPwd, R.id.et_phone, "b654321");
        type(setPwd, R.id.et_pwd, "b654321");
        click(app, setPwd, R.id.bt_login);
        assertTrue(setPwd.isFinishing() && register.isFinishing());

        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.et_pwd, "a123456");
        click(app, login, R.id.bt_login);
        assertEquals("手机号或密码错误", AppRule.lastToast());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        type(login, R.id.et_pwd, "b654321");
        click(app, login, R.id.bt_login);
        assertSession(2, "13900000000");
    }

    /** Job 9: the agreement link opens the registration agreement served by the server. */
    @Test
    public void readRegistrationAgreement() throws Exception {
        LoginActivity login = openLogin(app);
        clickSpan(login.findViewById(R.id.tv_xieyi));
        WebDetailActivity web = (WebDetailActivity) app.followNext();
        assertEquals("用户注册协议", ((TextView) web.findViewById(R.id.tv_top_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(app.server.baseUrl() + "/app/article/registerProtocol?type=1", url);
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("用户注册协议"));
        }
    }

    /** Job 10: once the phone signs in on another device, the next screen resume signs this one out. */
    @Test
    public void signedOutWhenSignedInElsewhere() throws Exception {
        app.signIn();
        FormBody other = new FormBody.Builder().add("phone", "13800000000").add("password", MD5.md5(MD5.md5("a123456")))
                .add("equipmentNumber", "other-device").add("deviceId", "other-device").build();
        String url = app.server.baseUrl() + "/app/login/customerLogin";
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(other).build()).execute()) {
            assertTrue(r.body().string().contains("\"error_code\":1000"));
        }

        app.start(MainActivity.class);
        settle(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同一帐号已在其他设备登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("下线通知", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(app);
        SPUtils sp = SPUtils.getInstance();
        assertFalse(sp.contains("isLogin") || sp.contains("customerId") || sp.contains("phone") || sp.contains("nickName") || sp.contains("photoUrl"));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}

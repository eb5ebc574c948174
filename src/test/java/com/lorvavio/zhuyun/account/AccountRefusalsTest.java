/*
 * Checks the messages users see when the stub server refuses a password, a code or a phone number,
 * and that an unreachable server resets the code button. The tests reuse AccountJobsTest's
 * helpers: smsCode reads the code that was sent from the server's log, and Accounts.expireCodes
 * ages the codes on the server before they are used. assertStaysSignedOut bundles the signs that a
 * refusal left the user signed out on the login screen.
 */
package com.lorvavio.zhuyun.account;

import android.content.Intent;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;

import static com.lorvavio.zhuyun.account.AccountJobsTest.click;
import static com.lorvavio.zhuyun.account.AccountJobsTest.clickSpan;
import static com.lorvavio.zhuyun.account.AccountJobsTest.openLogin;
import static com.lorvavio.zhuyun.account.AccountJobsTest.smsCode;
import static com.lorvavio.zhuyun.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's refusals as the user sees them, and a lost connection while a code is requested. */
@RunWith(RobolectricTestRunner.class)
public class AccountRefusalsTest {
    /**
     * The wrong-code and expired-code tests both expect this one message, so the server reports
     * the two cases alike.
     */
    private static final String BAD_CODE = "验证码错误或已过期";

    @Rule
    public AppRule app = new AppRule();

    /**
     * Three conditions must all hold: no isLogin flag, the login screen is not finishing, and no
     * activity start is queued. Robolectric's getNextStartedActivity pops the queue, so any start
     * made earlier in the test would also fail the last check.
     */
    private static void assertStaysSignedOut(LoginActivity login) {
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = openLogin(app);
        type(login, R.id.et_phone, "13800000000");
        // The stored password is a123456, as in AccountJobsTest; this one has an extra 7 added.
        type(login, R.id.et_pwd, "a1234567");
        click(app, login, R.id.bt_login);
        assertEquals("手机号或密码错误", AppRule.lastToast());
        assertStaysSignedOut(login);
    }

    /** A code other than the one sent does not pass the register screen. */
    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = openLogin(app);
        clickSpan(login.findViewById(R.id.tv_registered));
        RegisterActivity register = (RegisterActivity) app.followNext();
        type(register, R.id.et_right_phone, "13700000001");
        click(app, register, R.id.bt_get_code);
        String sent = smsCode(app.server, "13700000001");
        // Swaps only the first digit so that the code keeps its length but cannot match: a sent
        // 123456 becomes 923456, and a sent 912345 becomes 012345.
        type(register, R.id.et_code, (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1));
        click(app, register, R.id.bt_login);
        assertEquals(BAD_CODE, AppRule.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The right code no longer signs in once it has expired. */
    @Test
    public void expiredCodeIsRefused() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.tv_right);
        type(login, R.id.et_right_phone, "13800000000");
        click(app, login, R.id.bt_get_code);
        type(login, R.id.et_code, smsCode(app.server, "13800000000"));
        // The codes expire after the right code is typed and before the tap, so expiry is the only
        // thing that can cause the refusal.
        Accounts.expireCodes(app.server);
        click(app, login, R.id.bt_login);
        assertEquals(BAD_CODE, AppRule.lastToast());
        assertStaysSignedOut(login);
    }

    /** No code to register a phone that has an account, nor to reset one that has none. */
    @Test
    public void registerAndResetRefuseTheWrongPhones() {
        // Type 1 opens the register flow for 13800000000, the account that signs in with a
        // password in AccountJobsTest. Type 2 then opens the reset flow for 13700000009, which has
        // no account.
        RegisterActivity register = app.start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", 1));
        type(register, R.id.et_right_phone, "13800000000");
        click(app, register, R.id.bt_get_code);
        assertEquals("该手机号已注册", AppRule.lastToast());
        RegisterActivity reset = app.start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", 2));
        type(reset, R.id.et_right_phone, "13700000009");
        click(app, reset, R.id.bt_get_code);
        assertEquals("该手机号未注册", AppRule.lastToast());
    }

    /** With the server unreachable the countdown stops (it would still run, as in job 4), so a new code can be asked for at once. */
    @Test
    public void networkErrorStopsCountdown() {
        LoginActivity login = openLogin(app);
        click(app, login, R.id.tv_right);
        type(login, R.id.et_right_phone, "13800000000");
        // The server stops before the tap, so the code request fails. In job 4 the same tap leaves
        // the button disabled and showing 60s后重新获取; here it must be enabled again with its idle
        // label.
        app.server.stop();
        click(app, login, R.id.bt_get_code);
        Button getCode = login.findViewById(R.id.bt_get_code);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }
}

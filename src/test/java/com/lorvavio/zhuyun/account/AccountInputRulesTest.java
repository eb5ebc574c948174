/*
 * Drives the login, register and set-password screens with missing or malformed input and checks
 * the toast that each tap leaves. The tests reuse AccountJobsTest's helpers. openLogin walks from
 * the splash to the login screen, type fills a view, and click taps and then settles until the
 * OkHttp dispatcher and the main looper are idle, so any toast or request is done before the next
 * assertion. Each test ends by expecting no recorded params on the matching server endpoint, so
 * every refusal shown must come from the device with no request sent.
 */
package com.lorvavio.zhuyun.account;

import android.content.Intent;
import android.widget.Button;

import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.RegisterActivity;
import com.lorvavio.zhuyun.activity.SetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorvavio.zhuyun.account.AccountJobsTest.click;
import static com.lorvavio.zhuyun.account.AccountJobsTest.clickSpan;
import static com.lorvavio.zhuyun.account.AccountJobsTest.openLogin;
import static com.lorvavio.zhuyun.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Input rules checked on the device before any account request is sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountInputRulesTest {
    /**
     * JUnit applies the rule around every test method; it supplies the started activities, the
     * stub server and the last toast.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Login, both tabs: empty or malformed phone, empty password, empty code. */
    @Test
    public void loginChecksPhonePasswordAndCode() {
        // Everything is still empty, so the phone check fires first, ahead of the password check.
        LoginActivity login = openLogin(app);
        click(app, login, R.id.bt_login);
        assertEquals(login.getString(R.string.string_login_phone_hint), AppRule.lastToast());
        // This number has 11 digits yet must fail the format check, so the phone rule is stricter
        // than a length test.
        type(login, R.id.et_phone, "12800000000");
        click(app, login, R.id.bt_login);
        assertEquals(login.getString(R.string.string_phone_wrong), AppRule.lastToast());
        // A valid phone with an empty password moves the refusal on to the password, so the checks
        // run phone first, then password.
        type(login, R.id.et_phone, "13800000000");
        click(app, login, R.id.bt_login);
        assertEquals(login.getString(R.string.string_login_pwd_hint), AppRule.lastToast());
        assertNull(app.server.lastParams("/app/login/customerLogin"));

        // The code tab reads its phone from et_right_phone, not et_phone; the number typed above
        // does not carry over, hence the empty-phone toast.
        click(app, login, R.id.tv_right);
        click(app, login, R.id.bt_get_code);
        assertEquals(login.getString(R.string.string_login_phone_hint), AppRule.lastToast());
        // A 7-digit number must be refused before any code is requested.
        type(login, R.id.et_right_phone, "1380000");
        click(app, login, R.id.bt_get_code);
        assertEquals(login.getString(R.string.string_phone_wrong), AppRule.lastToast());
        // A local refusal must not start the 60 s countdown that a sent request starts, so the
        // button stays enabled.
        assertTrue(((Button) login.findViewById(R.id.bt_get_code)).isEnabled());
        assertNull(app.server.lastParams("/app/securityCode/getSecurityCode"));
        type(login, R.id.et_right_phone, "13800000000");
        // The phone is valid here, and bt_login rather than get-code is tapped, so the empty code
        // is what is refused.
        click(app, login, R.id.bt_login);
        assertEquals(login.getString(R.string.string_login_code_hint), AppRule.lastToast());
        assertNull(app.server.lastParams("/app/login/customerFastFreeLogin"));
    }

    /** Register screen: empty or malformed phone for a code, empty code on 下一步. */
    @Test
    public void registerChecksPhoneAndCode() {
        LoginActivity login = openLogin(app);
        clickSpan(login.findViewById(R.id.tv_registered));
        RegisterActivity register = (RegisterActivity) app.followNext();
        click(app, register, R.id.bt_get_code);
        assertEquals(register.getString(R.string.string_login_phone_hint), AppRule.lastToast());
        // A 10-digit number starting with 2 fails the format rule.
        type(register, R.id.et_right_phone, "2380000000");
        click(app, register, R.id.bt_get_code);
        assertEquals(register.getString(R.string.string_phone_wrong), AppRule.lastToast());
        // 下一步 (bt_login) checks the phone before the code, so the malformed phone is reported
        // again rather than the empty code.
        click(app, register, R.id.bt_login);
        assertEquals(register.getString(R.string.string_phone_wrong), AppRule.lastToast());
        // With a valid phone and no code typed or requested, the refusal moves on to the empty
        // code.
        type(register, R.id.et_right_phone, "13700000001");
        click(app, register, R.id.bt_login);
        assertEquals(register.getString(R.string.string_get_code_empty), AppRule.lastToast());
        assertNull(app.server.lastParams("/app/securityCode/getSecurityCode"));
        assertNull(app.server.lastParams("/app/register/checkSecurityCode"));
    }

    /** Set-password screen: empty fields, a mismatch, and a password outside 6–16 letters or digits. */
    @Test
    public void setPasswordChecksBothFields() {
        // Opens the screen directly with phone, verification and type extras, so no code step has
        // to be passed first.
        Intent extras = new Intent().putExtra("phone", "13700000001").putExtra("verification", "123456").putExtra("type", 1);
        SetPwdActivity setPwd = app.start(SetPwdActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), SetPwdActivity.class));
        click(app, setPwd, R.id.bt_login);
        assertEquals(setPwd.getString(R.string.string_pwd_wrong), AppRule.lastToast());
        // On this screen et_phone is the first password field and et_pwd the second; filling only
        // the first still gives string_pwd_wrong.
        type(setPwd, R.id.et_phone, "c123456");
        click(app, setPwd, R.id.bt_login);
        assertEquals(setPwd.getString(R.string.string_pwd_wrong), AppRule.lastToast());
        // Two passwords that differ only in their last digit give the mismatch message.
        type(setPwd, R.id.et_pwd, "c123457");
        click(app, setPwd, R.id.bt_login);
        assertEquals(setPwd.getString(R.string.string_pwd_wrong_contrast), AppRule.lastToast());
        // Matching 5-character passwords fall below the 6–16 range and get string_pwd_hint.
        type(setPwd, R.id.et_phone, "c1234");
        type(setPwd, R.id.et_pwd, "c1234");
        click(app, setPwd, R.id.bt_login);
        assertEquals(setPwd.getString(R.string.string_pwd_hint), AppRule.lastToast());
        assertNull(app.server.lastParams("/app/register/saveCustomerRegister"));
    }
}

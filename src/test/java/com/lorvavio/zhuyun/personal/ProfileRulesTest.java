/*
 * Checks the rules the profile, password and feedback screens apply before and after a request:
 * which inputs are refused on the phone with a toast, which are left for the server, and exactly
 * which fields a profile save sends. Each test opens the personal centre first and reaches its
 * screen from there. Results are read from the last toast, whether the screen finished, the
 * parameters the test server last received for an endpoint, and the server's tables; the tests
 * treat a null from lastParams as no request made.
 */
package com.lorvavio.zhuyun.personal;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.ChangePwdActivity;
import com.lorvavio.zhuyun.activity.PersonalDataActivity;
import com.lorvavio.zhuyun.activity.PersonalFeedbackActivity;
import com.lorvavio.zhuyun.activity.PersonalSettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules behind jobs 55, 56 and 58: what the profile sends, and the password and feedback checks. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    /**
     * Endpoint paths used by several asserts, so a changed path is edited only here.
     */
    private static final String UPDATE = "/app/customer/updateCustomerInfo", PASSWORD = "/app/customer/updatePassword";
    @Rule
    public AppRule app = new AppRule();
    private MainActivity centre;

    @Before
    public void openCentre() {
        centre = Ui.centre(app);
    }

    /**
     * Sets the text directly, with no key events, leaving all checking to the submit tap.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Saving sends nothing until a field changes; an emptied nickname is never sent; a change sends only its own field. */
    @Test
    public void profileSendsOnlyChangedFields() {
        PersonalDataActivity data = Ui.open(app, centre, R.id.ll_head);
        // Saving before any edit makes no request and keeps the screen open.
        Ui.tap(app, data, R.id.btn_exit);
        assertNull(app.server.lastParams(UPDATE));
        assertFalse(data.isFinishing());

        Ui.tap(app, data, R.id.ll_nickname);
        AlertDialog nick = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("  ");
        Ui.tap(app, nick.getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.tap(app, data, R.id.btn_exit);
        assertNull(app.server.lastParams(UPDATE));

        Ui.tap(app, data, R.id.ll_gender);
        // Picker index 1 is sent as sex "2"; in the edit test index 0 is sent as "1", so the code
        // sent is the index plus one.
        Ui.find(Ui.dialog(), NumberPicker.class).setValue(1);
        Ui.press(app, "确定");
        Ui.tap(app, data, R.id.btn_exit);
        Map<String, String> sent = app.server.lastParams(UPDATE);
        assertEquals("2", sent.get("sex"));
        // The other profile keys must be absent from the request, not merely unchanged.
        for (String other : new String[]{"nickName", "birthDate", "regionLocation", "city"}) {
            assertFalse(other, sent.containsKey(other));
        }
        assertTrue(data.isFinishing());
        // The stored nickname is still the seeded one, so the blank entry never reached the
        // server.
        assertEquals("小云", app.server.table("customers").get(0).get("nickName").getAsString());
    }

    /** A region tap before the region tree arrived fetches it again instead of opening an empty picker. */
    @Test
    public void regionTapRefetchesMissingTree() {
        // areas is the server's live table; it is emptied while the screen opens and then refilled
        // from kept, so the screen starts without a tree while the next fetch finds data.
        List<JsonObject> areas = app.server.table("areas"), kept = new ArrayList<>(areas);
        areas.clear();
        PersonalDataActivity data = Ui.open(app, centre, R.id.ll_head);
        areas.addAll(kept);
        Ui.tap(app, data, R.id.ll_region);
        // The first tap finds no tree and fetches it instead of showing a picker; only the second
        // tap opens it, starting at 北京市.
        assertNull(Ui.dialog());
        Ui.tap(app, data, R.id.ll_region);
        assertEquals("北京市", Ui.find(Ui.dialog(), NumberPicker.class).getDisplayedValues()[0]);
    }

    /** Empty fields, a mismatched confirmation and a weak password are refused on the phone; a wrong old password by the server. */
    @Test
    public void passwordChecks() {
        PersonalSettingActivity settings = Ui.open(app, centre, R.id.ll_setting);
        ChangePwdActivity pwd = Ui.open(app, settings, R.id.ll_password);
        // Each case is old, new and confirmation password with the expected toast: each empty
        // field in turn, then a mismatched confirmation, then a new password too short (3
        // characters) or made of Chinese characters.
        String[][] cases = {
                {"", "b654321", "b654321", pwd.getString(R.string.string_pwd_wrong)},
                {"a123456", "", "b654321", pwd.getString(R.string.string_pwd_wrong)},
                {"a123456", "b654321", "", pwd.getString(R.string.string_pwd_wrong)},
                {"a123456", "b654321", "b654322", pwd.getString(R.string.string_pwd_wrong_contrast)},
                {"a123456", "b65", "b65", pwd.getString(R.string.string_pwd_hint)},
                {"a123456", "密码密码密码", "密码密码密码", pwd.getString(R.string.string_pwd_hint)}};
        for (String[] c : cases) {
            type(pwd, R.id.et_old_password, c[0]);
            type(pwd, R.id.et_new_password, c[1]);
            type(pwd, R.id.et_confirm_password, c[2]);
            Ui.tap(app, pwd, R.id.bt_login);
            assertEquals(c[3], AppRule.lastToast());
        }
        // None of these cases sent a request.
        assertNull(app.server.lastParams(PASSWORD));

        // A wrong old password passes every local check, so only the server refuses it and the
        // screen stays open.
        type(pwd, R.id.et_old_password, "x123456");
        type(pwd, R.id.et_new_password, "b654321");
        type(pwd, R.id.et_confirm_password, "b654321");
        Ui.tap(app, pwd, R.id.bt_login);
        assertEquals("原密码错误", AppRule.lastToast());
        assertFalse(pwd.isFinishing());
        // The request carries the signed-in phone number.
        assertEquals("13800000000", app.server.lastParams(PASSWORD).get("phone"));
        // Signing in again with the old password shows the refused change left it in place.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("isLogin");
        app.signIn("13800000000", "a123456");
        assertEquals("登录成功", AppRule.lastToast());
    }

    /** Feedback needs a type and a reason; name and phone are free text. */
    @Test
    public void feedbackChecks() {
        PersonalSettingActivity settings = Ui.open(app, centre, R.id.ll_setting);
        PersonalFeedbackActivity feedback = Ui.open(app, settings, R.id.ll_feedback);
        // A reason without a type is refused first.
        type(feedback, R.id.et_question, "闪退");
        Ui.tap(app, feedback, R.id.btn_exit);
        assertEquals("类型不能为空", AppRule.lastToast());
        Ui.tap(app, feedback, R.id.ll_type);
        // The popup's third row is sent as type 3.
        Ui.tap(app, Ui.row(Ui.popup().findViewById(R.id.rv_list), 2));
        // A single space counts as no reason, and nothing is sent.
        type(feedback, R.id.et_question, " ");
        Ui.tap(app, feedback, R.id.btn_exit);
        assertEquals("原因不能为空", AppRule.lastToast());
        assertNull(app.server.lastParams("/app/helpCore/server/v1/saveAviceInfo"));
        type(feedback, R.id.et_question, "打开就闪退");
        // The phone field is not checked: 12ab is accepted and stored as typed.
        type(feedback, R.id.et_phone, "12ab");
        Ui.tap(app, feedback, R.id.btn_exit);
        assertTrue(feedback.isFinishing());
        assertEquals("3", app.server.lastParams("/app/helpCore/server/v1/saveAviceInfo").get("type"));
        assertEquals("12ab", app.server.table("feedback").get(0).get("telphone").getAsString());
    }
}

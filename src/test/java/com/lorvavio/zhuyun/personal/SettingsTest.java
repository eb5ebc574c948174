/*
 * Walks the screens the settings page opens, end to end against the test server: profile editing
 * through pickers and a photo, password change, account linking, feedback, the image cache, the
 * version and phone rows, and sign-out. Before each test the personal centre and then settings are
 * opened, so profile tests can reach the profile from either the centre's header row or the
 * settings row. Results are checked on screen, in the parameters and tables of the test server,
 * and in the SPUtils store, where the tests read isLogin, nickName and photoUrl.
 */
package com.lorvavio.zhuyun.personal;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.ChangePwdActivity;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.activity.PersonalDataActivity;
import com.lorvavio.zhuyun.activity.PersonalFeedbackActivity;
import com.lorvavio.zhuyun.activity.PersonalLoginActivity;
import com.lorvavio.zhuyun.activity.PersonalSettingActivity;
import com.lorvavio.zhuyun.widget.MyGridView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 55–61: the settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public AppRule app = new AppRule();
    private MainActivity centre;
    private PersonalSettingActivity settings;

    @Before
    public void openSettings() {
        centre = Ui.centre(app);
        settings = Ui.open(app, centre, R.id.ll_setting);
    }

    /**
     * Trimmed, so comparisons ignore spaces around a label's text.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /** Job 55: every field edited through its own picker and the photo from the picker; the server keeps them and serves the photo back; the centre shows the new nickname. */
    @Test
    public void editProfile() throws Exception {
        // The seeded profile as shown before any edit.
        PersonalDataActivity data = Ui.open(app, centre, R.id.ll_head);
        assertEquals("小云", text(data, R.id.tv_nickname));
        assertEquals("女", text(data, R.id.tv_gender));
        assertEquals("广东省 广州市", text(data, R.id.tv_region));

        // The photo is chosen first, starting from the head row.
        Ui.pickPhoto(app, data, () -> Ui.tap(app, data, R.id.ll_head));
        Ui.tap(app, data, R.id.ll_nickname);
        AlertDialog nick = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nick)).setText(" 云朵 ");
        Ui.tap(app, nick.getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.tap(app, data, R.id.ll_gender);
        // Gender index 0 is sent as sex "1" and reads 男 when the profile is reopened.
        Ui.find(Ui.dialog(), NumberPicker.class).setValue(0);
        Ui.press(app, "确定");
        Ui.tap(app, data, R.id.ll_birthday);
        // DatePicker months count from 0, so month 4 is May: the date is sent and shown as
        // 1992-05-03.
        Ui.find(Ui.dialog(), DatePicker.class).updateDate(1992, 4, 3);
        Ui.press(app, "确定");
        // Confirming the region picker without moving it takes its first entries, 北京市 for both
        // province and city, shown here with no space between.
        Ui.tap(app, data, R.id.ll_region);
        Ui.press(app, "确定");
        assertEquals("北京市北京市", text(data, R.id.tv_region));

        Ui.tap(app, data, R.id.btn_exit);
        assertEquals("保存成功", AppRule.lastToast());
        assertTrue(data.isFinishing());
        Map<String, String> sent = app.server.lastParams("/app/customer/updateCustomerInfo");
        assertEquals("云朵", sent.get("nickName"));
        assertEquals("1", sent.get("sex"));
        // The sent birthDate keeps a leading space; the reopened label matches without it because
        // text() trims.
        assertEquals(" 1992-05-03", sent.get("birthDate"));
        // The region is sent as codes for province and city, not as the names shown.
        assertEquals("110000", sent.get("regionLocation"));
        assertEquals("110100", sent.get("city"));
        // The saved nickname and photo path are also written to the local store.
        assertEquals("云朵", SPUtils.getInstance().getString("nickName"));
        assertTrue(SPUtils.getInstance().getString("photoUrl").endsWith("photo.png"));
        // Switching tabs away and back makes the centre show the new nickname.
        Ui.tap(app, centre, R.id.ll_bottom_home);
        Ui.tap(app, centre, R.id.ll_bottom_personal);
        assertEquals("云朵", text(centre, R.id.tv_nickname));

        // Reopened from settings, the profile shows the saved values, now with a space between
        // province and city.
        PersonalDataActivity again = Ui.open(app, settings, R.id.ll_data);
        assertEquals("云朵", text(again, R.id.tv_nickname));
        assertEquals("男", text(again, R.id.tv_gender));
        assertEquals("1992-05-03", text(again, R.id.tv_birthday));
        assertEquals("北京市 北京市", text(again, R.id.tv_region));
        // The stored photo path joined to the server's base URL serves the same bytes as the test
        // resource blue.png.
        String photo = app.server.baseUrl() + "/" + app.server.table("customers").get(0).get("photoUrl").getAsString();
        try (InputStream served = new URL(photo).openStream(); InputStream mine = getClass().getResourceAsStream("/static/blue.png")) {
            assertArrayEquals(readAll(mine), readAll(served));
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns 0 or less; -1 marks the end.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Job 56: a new password replaces the old one for signing in. */
    @Test
    public void changePassword() {
        ChangePwdActivity pwd = Ui.open(app, settings, R.id.ll_password);
        ((EditText) pwd.findViewById(R.id.et_old_password)).setText("a123456");
        ((EditText) pwd.findViewById(R.id.et_new_password)).setText("b654321");
        ((EditText) pwd.findViewById(R.id.et_confirm_password)).setText("b654321");
        Ui.tap(app, pwd, R.id.bt_login);
        assertEquals("密码修改成功", AppRule.lastToast());
        assertTrue(pwd.isFinishing());
        // Clearing isLogin lets signIn go through a real sign-in, which succeeds only with the new
        // password.
        SPUtils.getInstance().remove("isLogin");
        app.signIn("13800000000", "b654321");
        assertEquals("登录成功", AppRule.lastToast());
    }

    /** Job 57: the rows show the server's link state; linking needs the app (not installed here); a linked QQ is unlinked after confirming. */
    @Test
    public void linkAndUnlinkAccounts() throws Exception {
        PersonalLoginActivity links = Ui.open(app, settings, R.id.ll_login);
        assertEquals("马上关联", text(links, R.id.tv_qq));
        assertEquals("马上关联", text(links, R.id.tv_wechat));
        // With no WeChat app installed, linking fails with a toast and the row stays unlinked.
        Ui.tap(app, links, R.id.ll_wechat);
        assertEquals("失败：没有安装微信", AppRule.lastToast());
        assertEquals("马上关联", text(links, R.id.tv_wechat));

        // Giving the stored customer an openId_qq and reopening the screen makes the QQ row read
        // as linked.
        app.server.table("customers").get(0).addProperty("openId_qq", "QQ42");
        links = Ui.open(app, settings, R.id.ll_login);
        assertEquals("已关联", text(links, R.id.tv_qq));
        Ui.tap(app, links, R.id.ll_qq);
        // Unlinking goes through the popup's tv_unwound button; the request sends the linked id.
        Ui.tap(app, Ui.popup().findViewById(R.id.tv_unwound));
        assertEquals("QQ42", app.server.lastParams("/app/login/updateAccountLinkUnbundled").get("openId_qq"));
        assertEquals("马上关联", text(links, R.id.tv_qq));
        // Reopening shows the server's state, not only the label updated in place.
        links = Ui.open(app, settings, R.id.ll_login);
        assertEquals("马上关联", text(links, R.id.tv_qq));
    }

    /** Job 58: feedback with a type from the popup, a reason and a photo reaches the server. */
    @Test
    public void sendFeedback() throws Exception {
        PersonalFeedbackActivity feedback = Ui.open(app, settings, R.id.ll_feedback);
        Ui.tap(app, feedback, R.id.ll_type);
        // The popup's second row is 功能建议, which is sent as type 2.
        Ui.tap(app, Ui.row(Ui.popup().findViewById(R.id.rv_list), 1));
        assertEquals("功能建议", text(feedback, R.id.tv_type));
        ((EditText) feedback.findViewById(R.id.et_question)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        MyGridView grid = feedback.findViewById(R.id.gv_list);
        // The grid's last cell adds a photo; after one pick it holds the photo plus that cell, 2
        // in all, and one photo is stored.
        Ui.pickPhoto(app, feedback, () -> grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0));
        assertEquals(2, grid.getAdapter().getCount());
        Ui.tap(app, feedback, R.id.btn_exit);
        assertEquals("提交成功，感谢您的反馈", AppRule.lastToast());
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = app.server.lastParams("/app/helpCore/server/v1/saveAviceInfo");
        assertEquals("2", sent.get("type"));
        assertEquals("希望增加夜间模式", sent.get("adviceContent"));
        // customerId comes from the signed-in session.
        assertEquals("1", sent.get("customerId"));
        assertEquals(1, app.server.table("feedback").get(0).getAsJsonArray("photos").size());
    }

    /** Job 59: the cache label shows the size of the images Glide kept, and clearing empties it. */
    @Test
    public void clearImageCache() {
        // The image_catch folder under the app cache is what the cache label measures here.
        java.io.File cache = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "image_catch");
        PersonalDataActivity data = Ui.open(app, settings, R.id.ll_data);
        // Opening the profile loads images; the main looper is idled 20 ms at a time until the
        // folder holds more than one file.
        app.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return cache.list() != null && cache.list().length > 1;
        });
        data.finish();
        // A new settings screen reads the size afresh, so its label must differ from the formatted
        // zero size.
        PersonalSettingActivity again = app.start(PersonalSettingActivity.class);
        String none = android.text.format.Formatter.formatFileSize(again, 0);
        assertFalse(none.equals(text(again, R.id.tv_cache)));
        // Clearing sets the label to the same formatted zero size.
        Ui.tap(app, again, R.id.ll_cache);
        assertEquals(none, text(again, R.id.tv_cache));
    }

    /** Job 60: the version label and its inert row; the service phone opens the dialer. */
    @Test
    public void versionAndServicePhone() {
        assertEquals("V1.0", text(settings, R.id.tv_update));
        Ui.tap(app, settings, R.id.ll_update);
        // The version row starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Ui.tap(app, settings, R.id.tv_service_telephone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The service phone row only opens the dialer with the number from the string resource.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + settings.getString(R.string.string_setting_telephone), dial.getDataString());
    }

    /** Job 61: sign out asks first; 取消 keeps the session, 确定 clears it and opens sign-in. */
    @Test
    public void signOut() {
        Ui.tap(app, settings, R.id.bt_login);
        // The first tap opens a confirm dialog with this question instead of signing out.
        assertTrue(Ui.text(Ui.dialog(), "确认退出吗？") != null);
        // 取消 leaves isLogin true and starts no screen.
        Ui.press(app, "取消");
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Ui.tap(app, settings, R.id.bt_login);
        // 确定 clears isLogin, sets customerId to -1, finishes settings and opens LoginActivity.
        Ui.press(app, "确定");
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        assertEquals(-1, AppRule.customerId());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class, app.followNext().getClass());
    }
}

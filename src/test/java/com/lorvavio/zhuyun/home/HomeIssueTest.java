/*
 * Exercises the home tab's question screen under Robolectric with the stub server. open() copies
 * test photos into the app's external pictures folder, sets the signed-in state and follows the
 * home tab's entry to the screen, keeping it in issue for the helpers. The pick helpers open a
 * dialog by clicking a row, set its NumberPicker or DatePicker directly and press 确定. addPhotos
 * runs the image picker activity by hand and feeds its result back to the screen. The tests then
 * check the sent parameters, the toasts and whether the screen finishes.
 */
package com.lorvavio.zhuyun.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.SPUtils;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.HomeIssueActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeIssueTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by open(); every other helper reads the screen through it, so open() must run first in
     * each test.
     */
    private HomeIssueActivity issue;

    /** Opens the question screen from the home tab's "提问" entry, with n photos on the device. */
    private void open(boolean signedIn, int photos) throws Exception {
        // The copies are named p0.png, p1.png and so on, all from the stub server's blue.png.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < photos; i++) {
            Files.copy(Paths.get("stubs/server/static/blue.png"), new File(dir, "p" + i + ".png").toPath());
        }
        // Signed out here means clearing every SPUtils preference rather than signing out through
        // the app.
        if (signedIn) app.signIn();
        else SPUtils.getInstance().clear();
        MainActivity main = app.start(MainActivity.class);
        // The first shown tab fragment is taken as the home page; its ll_pose view opens the
        // question screen.
        MainTabsTest.shown(main).get(0).getView().findViewById(R.id.ll_pose).performClick();
        issue = (HomeIssueActivity) app.followNext();
    }

    /**
     * Settles after the click so that dialogs and server replies caused by it are in place before
     * the next step.
     */
    private void click(int id) {
        issue.findViewById(id).performClick();
        app.settle();
    }

    /** Presses 确定 on the open picker dialog. */
    private static void submit() {
        // The newest dialog is the picker that the last click opened.
        Dialog d = ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), "确定");
    }

    /**
     * Walks the view tree depth first and clicks the first TextView whose text equals text. A
     * match whose performClick returns false does not stop the search. Returns whether a click was
     * handled, and false when nothing matched.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Depth-first search for the first view, v itself included, that is an instance of type;
     * returns null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private void pickGender(int index) {
        click(R.id.ll_gender);
        // Sets the picker's value directly instead of scrolling it; in askQuestionWithPhotos index
        // 1 shows as 女 and is sent as sex "2".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(index);
        submit();
    }

    private void pickBirthday(int year, int month, int day) {
        click(R.id.ll_birthday);
        // DatePicker months are zero-based, so updateDate(1990, 4, 1) means 1 May 1990, which the
        // test expects to be sent as birthDate " 1990-05-01".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        submit();
    }

    private GridView grid() {
        return issue.findViewById(R.id.gv_list);
    }

    /** Taps the grid's add tile, picks the first n files in the picker and confirms. */
    private void addPhotos(int n) {
        // The add tile is the grid's last item, so its position is the count minus one; with two
        // photos that is position 2.
        int last = grid().getAdapter().getCount() - 1;
        grid().performItemClick(null, last, last);
        // The screen starts the picker for a result, and the test starts that activity itself from
        // the captured intent.
        Intent started = shadowOf(issue).getNextStartedActivityForResult().intent;
        BoxingActivity picker = app.start(BoxingActivity.class, started);
        GridView files = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first n file tiles by position, then presses the first TextView found depth
        // first in the picker as the confirm button.
        for (int i = 0; i < n; i++) files.performItemClick(null, i, i);
        find(picker.getWindow().getDecorView(), TextView.class).performClick();
        // Passes the picker's result code and data back to the question screen as if the picker
        // had finished on its own.
        shadowOf(issue).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    /** Job 19: gender, birth date, text and two photos go to the server; the reply is shown and the screen closes. */
    @Test
    public void askQuestionWithPhotos() throws Exception {
        open(true, 2);
        pickGender(1);
        assertEquals("女", ((TextView) issue.findViewById(R.id.tv_gender)).getText().toString());
        pickBirthday(1990, 4, 1);
        ((EditText) issue.findViewById(R.id.et_question)).setText("备孕需要注意什么？");
        addPhotos(2);
        // Two photos plus the add tile make three grid items.
        assertEquals(3, grid().getAdapter().getCount());
        click(R.id.btn_exit);
        assertEquals("提问成功，医生会尽快回复", AppRule.lastToast());
        assertTrue(issue.isFinishing());
        // The request carries the chosen values, and customerId "1" for the signed-in user.
        Map<String, String> sent = app.server.lastParams("/app/customer/v1/server/saveCustomerSearchInfo");
        assertEquals("2", sent.get("sex"));
        assertEquals(" 1990-05-01", sent.get("birthDate"));
        assertEquals("备孕需要注意什么？", sent.get("content"));
        assertEquals("1", sent.get("customerId"));
        String stored = MainTabsTest.rows(app, "questions").get(0).toString();
        // The stored row lists its photos under upload/; splitting the text on upload/ into three
        // parts means exactly two photo paths.
        assertTrue(stored, stored.contains("\"photos\":[\"upload/") && stored.split("upload/").length == 3);
    }

    /** Job 19 checks: the first missing field is named; nothing is sent until all are given. */
    @Test
    public void questionInputChecks() throws Exception {
        open(true, 0);
        // Each press names only the first missing field: content, which whitespace alone does not
        // fill, then gender, then birthday.
        click(R.id.btn_exit);
        assertEquals("内容不能为空", AppRule.lastToast());
        ((EditText) issue.findViewById(R.id.et_question)).setText("   ");
        click(R.id.btn_exit);
        assertEquals("内容不能为空", AppRule.lastToast());
        ((EditText) issue.findViewById(R.id.et_question)).setText("问题");
        click(R.id.btn_exit);
        assertEquals("请选择性别", AppRule.lastToast());
        pickGender(0);
        click(R.id.btn_exit);
        assertEquals("请选择生日", AppRule.lastToast());
        // After every refused press nothing has reached the server and the screen is still open.
        assertNull(app.server.lastParams("/app/customer/v1/server/saveCustomerSearchInfo"));
        assertFalse(issue.isFinishing());
    }

    /** Job 19 photo limit: five photos at most; the add tile goes at five and comes back when one is removed. */
    @Test
    public void photoLimitIsFive() throws Exception {
        // Seven photos on the device let the second pick ask for more than fit.
        open(true, 7);
        addPhotos(3);
        // Three photos plus the add tile.
        assertEquals(4, grid().getAdapter().getCount());
        addPhotos(3);
        // Only two more fit under the limit of five, so the picker refuses the third with a toast;
        // the grid then holds five photos and no add tile.
        assertEquals("最多只能选择2张", AppRule.lastToast());
        assertEquals(5, grid().getAdapter().getCount());
        // Builds the first tile's view from the adapter and presses its remove icon. The count
        // stays five: four photos plus the add tile, which returns.
        View tile = grid().getAdapter().getView(0, null, grid());
        tile.findViewById(R.id.iv_colse).performClick();
        assertEquals(5, grid().getAdapter().getCount());
    }

    /** Job 19 signed out: the server refuses, the screen stays open and the button can be pressed again. */
    @Test
    public void signedOutQuestionIsRefused() throws Exception {
        open(false, 0);
        pickGender(0);
        pickBirthday(1990, 0, 1);
        ((EditText) issue.findViewById(R.id.et_question)).setText("问题");
        click(R.id.btn_exit);
        // With preferences cleared the request goes out with customerId "-1". The refusal leaves
        // the screen open and the send button enabled for another try.
        assertEquals("-1", app.server.lastParams("/app/customer/v1/server/saveCustomerSearchInfo").get("customerId"));
        assertFalse(issue.isFinishing());
        assertTrue(issue.findViewById(R.id.btn_exit).isEnabled());
    }
}

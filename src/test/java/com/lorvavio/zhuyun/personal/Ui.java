package com.lorvavio.zhuyun.personal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.lorvavio.zhuyun.AppRule;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the personal screens: tap a row and land on its screen, use dialogs and pickers. */
final class Ui {
    private Ui() {
    }

    /** Taps a view and lets what it started settle. */
    static void tap(AppRule app, View v) {
        v.performClick();
        app.settle();
    }

    static void tap(AppRule app, Activity a, int id) {
        tap(app, a.findViewById(id));
    }

    /** Signs in customer 1 and shows the personal tab of the main screen, as the user finds it. */
    static MainActivity centre(AppRule app) {
        app.signIn();
        MainActivity main = app.start(MainActivity.class);
        tap(app, main, R.id.ll_bottom_personal);
        return main;
    }

    /** Taps a view of the activity and starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(AppRule app, Activity from, int id) {
        tap(app, from, id);
        return (T) app.followNext();
    }

    /** The first view below root showing exactly this text. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view of a type below root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** Taps the dialog button with this text. */
    static void press(AppRule app, String button) {
        text(dialog(), button).performClick();
        app.settle();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lays a list out as on screen and returns its row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Puts a PNG in the picker's folder, taps the add view and picks it as the user does; the screen gets the result. */
    static void pickPhoto(AppRule app, Activity screen, Runnable tapAdd) throws Exception {
        File dir = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (InputStream in = Ui.class.getResourceAsStream("/static/blue.png")) {
            Files.copy(in, new File(dir, "photo.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        tapAdd.run();
        BoxingActivity picker = (BoxingActivity) app.followNext();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        if (!picker.isFinishing()) {
            // Several may be picked; the bar above the grid confirms them.
            ((ViewGroup) grid.getParent()).getChildAt(0).performClick();
        }
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }
}

// Stand-in part of Android-PickerView: the bar colours and mask both pickers' builders set, and the bottom dialog they show.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

class PickerStyle {
    String title = "";
    int titleBgColor = 0xFFF5F5F5;
    int titleColor = Color.BLACK;
    int cancelColor = 0xFF057DFF;
    int submitColor = 0xFF057DFF;
    /** Colour of the mask over the screen behind the dialog; only its alpha is used. */
    int backgroundId = 0x99000000;

    /** Shows content under a 取消 / title / 确定 bar; 确定 closes the dialog and then calls onSubmit. */
    Dialog show(Context context, View content, View.OnClickListener onSubmit) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.addView(text(context, "取消", cancelColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(text(context, title, titleColor), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text(context, "确定", submitColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.getChildAt(0).setOnClickListener(v -> dialog.dismiss());
        bar.getChildAt(2).setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit.onClick(v);
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(content);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(Color.alpha(backgroundId) / 255f);
        dialog.show();
        return dialog;
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}

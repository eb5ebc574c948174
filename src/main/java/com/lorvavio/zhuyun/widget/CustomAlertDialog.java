/*
 * Builds a dialog whose whole view is made in code by a Builder, then maps button taps to the
 * three listener callbacks.
 */
package com.lorvavio.zhuyun.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 通用对话框，界面在代码里搭建：标题（为空时不显示）、可选的加载圈、消息和一排按钮。
 * 按钮 0 回调 positiveButtonClick，按钮 1 回调 neutralButtonClick，按钮 2 回调
 * negativeButtonClick；点击任一按钮后对话框关闭。
 */
public class CustomAlertDialog extends Dialog {

    private CustomAlertDialog(Context context) {
        super(context);
        // Must run before any content is set on the window, which is why it is in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public interface DialogButtonClickListener {
        void positiveButtonClick();

        void negativeButtonClick();

        void neutralButtonClick();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean isLoading;
        /**
         * Defaults to true: the back key closes the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String[] buttons;
        private DialogButtonClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIsLoading(boolean isLoading) {
            this.isLoading = isLoading;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 两个参数都可以为 null（无按钮的等待框）
         */
        public Builder addButton(String[] buttons, DialogButtonClickListener listener) {
            this.buttons = buttons;
            this.listener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context);
            // 16 dp turned into pixels; at density 2 this is 32 px, and the bottom and inner
            // paddings use half, 16 px.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding / 2);
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setTextSize(18);
                root.addView(tvTitle);
            }
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(0, padding / 2, 0, padding / 2);
            // The spinner sits to the left of the message in the same horizontal row, and the
            // message then gets left padding to keep them apart.
            if (isLoading) {
                content.addView(new ProgressBar(context));
            }
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextColor(Color.DKGRAY);
            tvMessage.setTextSize(16);
            tvMessage.setPadding(isLoading ? padding : 0, 0, 0, 0);
            content.addView(tvMessage);
            root.addView(content);
            // A null or empty button array leaves no button bar, giving a dialog that only the
            // back key can close when cancelable is true.
            if (buttons != null && buttons.length > 0) {
                LinearLayout buttonBar = new LinearLayout(context);
                buttonBar.setGravity(Gravity.END);
                for (int i = 0; i < buttons.length; i++) {
                    // A final copy of i for the click listener, which is created now and runs
                    // later.
                    final int index = i;
                    Button button = new Button(context);
                    button.setText(buttons[i]);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the listener runs, even when no listener
                            // was given.
                            dialog.dismiss();
                            if (listener == null) {
                                return;
                            }
                            if (index == 0) {
                                listener.positiveButtonClick();
                            } else if (index == 1) {
                                listener.neutralButtonClick();
                            } else {
                                listener.negativeButtonClick();
                            }
                        }
                    });
                    buttonBar.addView(button);
                }
                root.addView(buttonBar);
            }
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Touches outside never close the dialog, whatever setCancelable was given.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}

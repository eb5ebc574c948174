/*
 * Drives a button through a 60-second, one-second-step countdown.
 */
package com.lorvavio.zhuyun.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的 60 秒倒计时。计时中按钮不可点并显示剩余秒数；结束或 stop 后恢复原文字。
 */
public class VerifiCodeCountTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence normalText;

    public VerifiCodeCountTimer(Button button) {
        // 60 000 ms total with a tick every 1000 ms.
        super(60 * 1000, 1000);
        this.button = button;
        this.normalText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 rounds the remaining seconds up: 59 500 ms shows 60, and 500 ms shows 1,
        // never 0.
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(normalText);
    }

    /**
     * 停止倒计时，按钮立即可以再次获取验证码
     */
    public void stop() {
        // cancel alone does not call onFinish, so it is called here to enable the button and put
        // its text back.
        cancel();
        onFinish();
    }
}

/*
 * A FrameLayout holding a centred vertical column of spinner, title, detail and button. Each show
 * call resets every part, so text or a listener passed earlier is cleared unless it is passed
 * again. hide only hides this view and leaves its parts as they were.
 */
package com.lorvavio.zhuyun.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 覆盖在内容上的加载/空状态视图：加载圈、标题、说明和一个按钮，视图在代码里搭建。
 * 创建时即处于加载状态；为 null 的文字和按钮不显示。
 */
public class QMUIEmptyView extends FrameLayout {
    private final ProgressBar mLoadingView;
    private final TextView mTitleTextView;
    private final TextView mDetailTextView;
    private final Button mButton;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingView = new ProgressBar(context);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.DKGRAY);
        // setTextSize with one argument takes sp, so the title is 16 sp and the detail 14 sp.
        mTitleTextView.setTextSize(16);
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextColor(Color.GRAY);
        mDetailTextView.setTextSize(14);
        mButton = new Button(context);
        container.addView(mLoadingView);
        container.addView(mTitleTextView);
        container.addView(mDetailTextView);
        container.addView(mButton);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts out visible with only the spinner showing, because every text is null.
        show(true);
    }

    /**
     * 显示加载状态
     */
    public void show() {
        show(true);
    }

    public void show(boolean loading) {
        show(loading, null, null, null, null);
    }

    public void show(boolean loading, String title, String detail, String buttonText, OnClickListener onButtonClickListener) {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        setText(mTitleTextView, title);
        setText(mDetailTextView, detail);
        setText(mButton, buttonText);
        // Replaced even when null, which drops a listener set by an earlier call.
        mButton.setOnClickListener(onButtonClickListener);
        // Makes the view visible again after hide, whichever overload was used.
        setVisibility(VISIBLE);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides that part.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

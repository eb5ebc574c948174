/*
 * Builds one TextView per notice as children of a ViewFlipper, which shows one child at a time
 * and, once started, advances on the flip interval using the slide animations set in the
 * constructor.
 */
package com.lorvavio.zhuyun.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的公告栏，每条文字一行，每 3 秒向上翻一条；点击回调该条在列表中的位置。
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips, and each slide takes 500 ms, so a notice rests about 2.5 s.
        setFlipInterval(3000);
        // Fractions of the view's own height: the incoming line moves from one height below (1f)
        // into place, and the outgoing one from place to one height above (-1f), so text travels
        // upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 用新列表替换全部条目并开始翻动
     */
    public void startWithList(List<String> notices) {
        // Old lines are dropped first, so repeated calls replace the items rather than adding to
        // them; an empty list leaves the view blank.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.DKGRAY);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener works whether
                    // it is called before or after startWithList.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice has nothing to flip to.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}

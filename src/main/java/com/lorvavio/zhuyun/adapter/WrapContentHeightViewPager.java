/*
 * Sizes the ViewPager to the height of one chosen child instead of filling its parent. onMeasure
 * measures the child at index current with an unbounded height and then forces that height as an
 * exact spec for the pager. resetHeight changes the index and resets the layout params so that a
 * new measure pass runs. The parent's layout params must be LinearLayout.LayoutParams, because
 * resetHeight casts to that type.
 */
package com.lorvavio.zhuyun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WrapContentHeightViewPager extends ViewPager {
    /**
     * Last height worked out in onMeasure. It is kept between passes, so when no child exists at
     * current, the pager keeps its previous height, which starts at 0.
     */
    private int height = 0;
    /**
     * Child index whose height decides the pager's height. It is set only through resetHeight and
     * starts at 0.
     */
    private int current = 0;

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);

    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // child 是当前加载的view
        if (getChildCount() > current) {
            // This is the child at position current among the pager's children.
            View child = getChildAt(current);
            if (child != null) {
                // An UNSPECIFIED height lets the child report its full natural height rather than
                // one limited by the pager.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec
                        .UNSPECIFIED));

                if (child instanceof WebView) {
                    // WebView's content height can differ from its measured height; it is in CSS
                    // pixels, so it is scaled to device pixels.
                    int h = ((WebView) child).getContentHeight();
                    // webview特殊处理
                    height = (int) (h * getResources().getDisplayMetrics().density);
                } else {
                    // For other views, the unconstrained measured height is used as it stands.
                    height = child.getMeasuredHeight();
                }
            }
        }
        // EXACTLY makes the pager take the chosen height whatever the parent offered. For example,
        // a 600-pixel child gives a 600-pixel pager.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec
                .EXACTLY));
    }

    /**
     * Call this when the page changes, with the index of the page whose height should apply.
     */
    public void resetHeight(int current) {// 保持高度为当前itemView的高度
        this.current = current;
        // When the index is out of range, only current is stored and no layout is requested.
        if (getChildCount() > current) {

            // If no params exist yet, new full-width params are created.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            } else {
                // The 0 is only a placeholder. setLayoutParams requests a new layout, and
                // onMeasure then replaces the height with the measured height of the child at
                // current.
                layoutParams.height = 0;
            }
            setLayoutParams(layoutParams);
        }
    }
}

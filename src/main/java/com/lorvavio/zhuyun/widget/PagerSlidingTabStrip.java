/*
 * A horizontally scrolling row of TextView tabs, bound to a ViewPager through setViewPager, which
 * must be called before notifyDataSetChanged because that method reads pager. The pager's events
 * drive two kinds of state. selectedPosition sets tab colours through updateTabStyles.
 * scrollPosition and scrollOffset place the indicator in onDraw while a page is dragged. Each
 * event is then passed on to an optional delegate listener.
 */
package com.lorvavio.zhuyun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签，文字取自适配器的 getPageTitle。选中的标签用选中色，
 * 其下画一条同色指示线（左右各缩进 indicatorPadding）；点击标签切换页面。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds one TextView per page in page order; updateTabStyles casts its children and onDraw
     * looks them up by page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * Optional listener that receives each pager event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int selectedPosition;
    /**
     * The page at the left of the current drag and the fraction (0 up to 1) dragged toward the
     * next page, as ViewPager reports them.
     */
    private int scrollPosition;
    private float scrollOffset;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int tabBackgroundResId;
    private int textSize;
    private int indicatorPadding;
    private boolean shouldExpand = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches tabsContainer to at least the view's width, so weighted tabs can share it.
        setFillViewport(true);
        // Scrolling containers skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        // The default 14 sp converted to pixels, because setTextSize and updateTabStyles work in
        // px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 按适配器当前的标题重建全部标签，所以适配器须先 notifyDataSetChanged
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // adapter is non-null here because count is 0 when it is null.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only asks the pager to move; the colours and the indicator follow
                    // from the PageListener callbacks.
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Clamped so a stale current item still points at a real tab: item 4 with 3 tabs gives 2.
        // With no tabs it is 0, and onDraw draws nothing.
        selectedPosition = count == 0 ? 0 : Math.min(pager.getCurrentItem(), count - 1);
        scrollPosition = selectedPosition;
        // Clears any half-finished drag, so the indicator sits fully under the selected tab.
        scrollOffset = 0f;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            } else {
                // Removes a background left by an earlier setTabBackground call.
                tab.setBackground(null);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before tabs exist, or when a rebuild has left scrollPosition beyond the
        // last tab.
        if (tabsContainer.getChildCount() == 0 || scrollPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(scrollPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Example: tab 0 spans 0–100 and tab 1 spans 100–250; an offset of 0.4 gives left 40 and
        // right 160, so the bar slides and stretches between them.
        if (scrollOffset > 0f && scrollPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // The colour is read on every draw, so setSelectedTextColorResource also recolours the
        // bar.
        indicatorPaint.setColor(selectedTextColor);
        canvas.drawRect(left + indicatorPadding, getHeight() - indicatorHeight,
                right - indicatorPadding, getHeight(), indicatorPaint);
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100 px tab at left 500 in a 300 px strip scrolls to 500 - (300 -
            // 100) / 2 = 400; smoothScrollTo clamps targets outside the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /**
     * 0 表示没有背景
     */
    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * 单位 px
     */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorPadding(int paddingPx) {
        indicatorPadding = paddingPx;
        invalidate();
    }

    /**
     * true 时标签平分宽度，false 时按文字宽度排列、可横向滚动；在下次 notifyDataSetChanged 生效
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator moves during a drag; the tab colours wait for onPageSelected.
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            // Keeps the newly selected tab in view when the tabs are wider than the strip.
            scrollToTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}

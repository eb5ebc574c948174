/*
 * A WebView built in code that sends heights to one callback, fixed at construction, from two
 * events that can each fire more than once during the view's life.
 */
package com.lorvavio.zhuyun.widget;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvavio.zhuyun.activity.ServiceDetailActivity;

/**
 * 在页面加载完成时和自身尺寸变化（包括第一次布局）时通过回调报告高度，供外层 ViewPager 调整高度。
 */
public class CustomWebview extends WebView {
    private final ServiceDetailActivity.WebviewHeightCallback callback;

    public CustomWebview(Context context, ServiceDetailActivity.WebviewHeightCallback callback) {
        super(context);
        this.callback = callback;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // CustomWebview.this is used because the anonymous client has no callback of its
                // own; the field is assigned before setWebViewClient, so it is set by the time a
                // page finishes.
                CustomWebview.this.callback.onHeightChange(getContentHeight());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // h is the new view height in pixels; this also runs on the first layout, when ow and oh
        // are 0, so the callback can fire before any page has loaded.
        callback.onHeightChange(h);
    }
}

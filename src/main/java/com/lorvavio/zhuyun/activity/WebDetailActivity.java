/*
 * Shows a server-hosted text page inside a WebView under a title bar, and an integer "type" extra
 * picks which page. onCreate binds the views. initView sets up the WebView, sends tel: links to
 * the system and loads the page for type 1 or 2. The back icon finishes the activity.
 * initImmersionBar tints the status bar over mTopView.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;

public class WebDetailActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Read from the launching Intent in initView; only the values 1 and 2 lead to a page being
     * loaded.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns the @BindView fields and wires the back icon to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, i.e. 8 MB.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Pages are always fetched from the network instead of being served from the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        // Replaces the WebView's default user agent with the system http.agent property.
        mWebView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Defaults to 0 when the extra is absent. Types 1 and 2 call the same path and differ only
        // in the query value, e.g. type 2 loads base + /app/article/registerProtocol?type=2. Any
        // other value leaves the title and the WebView empty.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mTvTopTitle.setText("用户注册协议");
            mWebView.loadUrl(OkHttpHerlper.getBaseUrl() + "/app/article/registerProtocol?type=" + type);
        } else if (type == 2) {
            mTvTopTitle.setText("购买须知");
            mWebView.loadUrl(OkHttpHerlper.getBaseUrl() + "/app/article/registerProtocol?type=" + type);
        }

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView is used as the status-bar spacer. 0.2f is the status-bar alpha ImmersionBar
        // uses on devices that cannot switch to a dark font.
        mImmersionBar.statusBarView(this.mTopView).statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f).init();
    }


}

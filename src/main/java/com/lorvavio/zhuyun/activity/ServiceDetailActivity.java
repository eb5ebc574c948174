/*
 * Shows one service product, loaded by its productId. initView reads the id from the starting
 * Intent, and initData posts it with the customer id. On success, the response fills the price
 * header and banner, the hospital card with its tag cloud, and a two-page pager: an HTML
 * description and a process image. The wait dialog shown at the start is dismissed on error, or
 * once the description WebView reports its height. Taps on buy, hospital, phone and online-contact
 * all go through onViewClicked, which uses the loaded entity and hotline numbers.
 */
package com.lorvavio.zhuyun.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorvavio.zhuyun.GlideApp;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.WrapContentHeightViewPager;
import com.lorvavio.zhuyun.entity.ServiceDetailEntity;
import com.lorvavio.zhuyun.flowlayout.FlowLayout;
import com.lorvavio.zhuyun.flowlayout.TagAdapter;
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;
import com.lorvavio.zhuyun.utils.GlideImageLoader;
import com.lorvavio.zhuyun.utils.HtmlFormat;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.SafeRunnable;
import com.lorvavio.zhuyun.widget.CustomWebview;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务详情
 */

public class ServiceDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_saleprice)
    TextView mTvSaleprice;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_hospitalName)
    TextView mTvHospitalName;
    @BindView(R.id.iv_isIdentification)
    ImageView mIvIsIdentification;
    @BindView(R.id.tv_synopsis)
    TextView mTvSynopsis;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mTagFlowlayout;
    @BindView(R.id.ll_orderState_1)
    LinearLayout mLlOrderState1;
    @BindView(R.id.ll_orderState_2)
    LinearLayout mLlOrderState2;
    @BindView(R.id.tl_tab)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.vp_service_info)
    WrapContentHeightViewPager mVpServiceInfo;
    @BindView(R.id.ll_call_phone)
    RelativeLayout mLlCallPhone;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_hospital)
    LinearLayout mLlHospital;
    /**
     * Holds the full banner image URLs. It is cleared before each fill, so a reload replaces the
     * list instead of appending to it.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Null until the request succeeds. The hospital click branch checks it before use.
     */
    private ServiceDetailEntity mEntity;
    /**
     * Falls back to an empty string when the Intent has no productId extra.
     */
    private String productId = "";
    private ServiceInfoAdapter mServiceInfoPagerAdapter;
    private Intent intent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    /**
     * Taken from the response and dialled by the ll_call_phone click.
     */
    private String consumerHotline;
    /**
     * Shown, and copied on long press, in the popup opened by tv_online.
     */
    private String hotLine_QQ;
    /**
     * Replaced each time initPop runs. The close button dismisses whichever popup is current.
     */
    private UniversalPopWindow universalPopWindow;
    @BindView(R.id.tv_online)
    TextView mTvOnline;

    /**
     * Puts the id under the "productId" key, which handleIntent reads back.
     */
    public static void action(Context context,String productId) {
        Intent intent=new Intent(context,ServiceDetailActivity.class);
        intent.putExtra("productId",productId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleIntent() {
        Intent intent=getIntent();
        // A missing extra gives an empty string instead of null, so the request always has a
        // productId value.
        productId = intent.hasExtra("productId") ? intent.getStringExtra("productId") : "";
    }

    @Override
    protected void initData() {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("productId",productId);
        // The concatenation with an empty string turns customerId into the String that the params
        // map needs.
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/productInfo/v1/getServerProductInfo", TAG, params, this, new OkHttpHerlper.DownloadDataListener<ServiceDetailEntity>(ServiceDetailEntity.class) {
            @Override
            public void onSuccess(ServiceDetailEntity response) {
                // mEntity is assigned first, because initServiceInfo and initHispitalView read it
                // directly as well as through their arguments.
                mEntity = response;
                consumerHotline = response.getConsumerHotline();
                hotLine_QQ = response.getHotLine_QQ();
                initServiceInfo(mEntity.getServerMap());
                initHispitalView(mEntity.getHospitalMap());
                initServiceInfoAdapter(mEntity.getServerMap());
            }

            @Override
            public void onError(Response response) {
                // Only the error path dismisses the dialog here. On success it stays up until the
                // WebView height callback runs.
                dismissDialog();
            }
        });
    }

    private void initServiceInfo(ServiceDetailEntity.ServerMapBean serverMap) {
        mTvProduct.setText(serverMap.getProductName());
        mTvSaleprice.setText(getString(R.string.service_info_detail_saleprice_hint, JUtils.formatDouble(serverMap.getSalesPrice())));
        mTvPayment.setText(getString(R.string.service_info_detail_payment_hint, JUtils.formatDouble(Double.valueOf(serverMap.getPayment()))));
        //售价是否显示
        if (serverMap.getSalesPrice() > 0.0) {
            mLlOrderState1.setVisibility(View.VISIBLE);
            mLlOrderState2.setVisibility(View.GONE);
        } else {
            mLlOrderState1.setVisibility(View.GONE);
            mLlOrderState2.setVisibility(View.VISIBLE);
        }
        imgList.clear();
        for (int i = 0; i < mEntity.getServerImgList().size(); i++) {
            // Each URL is the response's image prefix followed by the image's relative path.
            imgList.add(mEntity.getImage_fix() + mEntity.getServerImgList().get(i).getImgUrl());
        }
        mBanner.setImages(imgList).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).start();

    }

    @Override
    protected void initView() {
        //----------设置导航的样式----------
        mPagerSlidingTabStrip.setTextColorResource(R.color.color_dark_grey);
        mPagerSlidingTabStrip.setSelectedTextColorResource(R.color.color_white_green);
        mPagerSlidingTabStrip.setTabBackground(0);
        // Converts 15sp to pixels using the display metrics. For example, with a scaled density of
        // 2.0 the text size is 30 px.
        mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mPagerSlidingTabStrip.setIndicatorPadding(JUtils.dip2px(10));

        mTvTopTitle.setText("服务详情");
        mIvBack.setOnClickListener(view -> {
            finish();
        });
        // Runs last in initView. initData depends on productId having been set here.
        handleIntent();
    }

    private void initHispitalView(ServiceDetailEntity.HospitalMapBean hospitalMap) {
        Glide.with(this)
                .load(mEntity.getImage_fix() + hospitalMap.getLogoUrl())
                .into(mIvImg);
        mTvHospitalName.setText(hospitalMap.getHospitalName());
        // Only a value of exactly 1 shows the identification badge. Any other value hides it.
        mIvIsIdentification.setVisibility(hospitalMap.getIsIdentification() == 1 ? View.VISIBLE : View.GONE);
        mTvSynopsis.setText(hospitalMap.getSynopsis());
        final List<String> tagList = new ArrayList<>();
        // Splits the comma-separated tag string. For example, "a,b,c" gives three tags, and an
        // empty string gives one empty tag. The split runs on the io scheduler and the tags arrive
        // on the main thread. The stream is bound to the activity's lifecycle.
        Observable.fromArray(hospitalMap.getTag().split(",")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleAndroid.bindActivity(lifecycle)).subscribeWith(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Called on the main thread because of observeOn, so tagList is only touched
                // there.
                tagList.add(s);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The adapter is built once, after every tag has been collected.
                mTagFlowlayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated against the flow layout so it gets that parent's layout params.
                        // It is not attached here because the flow layout adds the view itself.
                        TextView tv = (TextView) LayoutInflater.from(ServiceDetailActivity.this).inflate(R.layout.tv, mTagFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        });
    }

    private void initServiceInfoAdapter(ServiceDetailEntity.ServerMapBean serverMap) {
        // Page 0 is the WebView and page 1 is the image, matching the order of
        // ServiceInfoAdapter's titles.
        List<View> viewList = new ArrayList<>();
        WebView webView = new CustomWebview(ServiceDetailActivity.this, new WebviewHeightCallback() {
            @Override
            public void onHeightChange(int height) {
                //根据webview高度改变viewpager加载的高度
                if (isCancel()) return;
                // Each height report schedules a resize 500 ms later. The pager then measures page
                // 0, which is the WebView, and the wait dialog is dismissed.
                postDelayed(mVpServiceInfo, new SafeRunnable() {
                    @Override
                    public void run() {
                        mVpServiceInfo.resetHeight(0);
                        dismissDialog();
                    }
                }, 500);
            }
        });
        // The image prefix is used as the base URL, so relative links in the description resolve
        // against it.
        webView.loadDataWithBaseURL(mEntity.getImage_fix(), HtmlFormat.addMeta(serverMap.getDescrible()), "text/html", "utf-8", null);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        GlideApp.with(this).load(mEntity.getImage_fix() + serverMap.getServerImgInfo()).into(imageView);
        viewList.add(webView);
        viewList.add(imageView);
        mServiceInfoPagerAdapter = new ServiceInfoAdapter(viewList);
        mVpServiceInfo.setAdapter(mServiceInfoPagerAdapter);
        // The tab strip takes its tab labels from getPageTitle.
        mPagerSlidingTabStrip.setViewPager(mVpServiceInfo);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //根据当前position显示高度
                mVpServiceInfo.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_detail;
    }

    class ServiceInfoAdapter extends PagerAdapter {

        List<View> views = new ArrayList<>();
        /**
         * Labels for pages 0 and 1, looked up by position in getPageTitle. The views list must
         * therefore have no more entries than this array.
         */
        String[] title = new String[]{"服务介绍", "服务流程"};
        ServiceInfoAdapter(List<View> views) {
            this.views = views;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are created up front and reused. The same instance is added here, removed in
            // destroyItem, and matched by identity in isViewFromObject.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @OnClick({R.id.ll_call_phone, R.id.ll_hospital, R.id.tv_buy_now,R.id.tv_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_now:
                // Passes the whole loaded entity to the order submission screen.
                CommunityOrderSubmitActivity.action(activity,mEntity);
                break;
            case R.id.ll_hospital:
                // Does nothing if the detail request has not returned yet or carried no hospital.
                if (mEntity == null || mEntity.getHospitalMap() == null) return;
                Intent intent = new Intent(activity, HospitalDetailsActivity.class);
                // The hospital id is converted with Integer.valueOf and sent under the
                // "hospitalId" key.
                intent.putExtra("hospitalId", Integer.valueOf(mEntity.getHospitalMap().getHospitalId()));
                startActivity(intent);
                break;
            case R.id.ll_call_phone:
                // Dials the consumer hotline taken from the last successful response.
                JUtils.gotoDial(consumerHotline, activity);
                break;
            case R.id.tv_online:
                initPop();
                break;
        }
    }

    /**
     * Builds and shows a new centred popup on every tap, with the background dimmed to 0.7 alpha.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate
                (R.layout.item_pop_set_pwd, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(ServiceDetailActivity.this)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);

        EditText etHotLine = view.findViewById(R.id.et_hotLine);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // Concatenation with an empty string means a null hotline shows as the text "null".
        etHotLine.setText(hotLine_QQ + "");
        etHotLine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(hotLine_QQ + "");// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                Toast.makeText(activity,"已复制到剪切板，快去粘贴吧~",Toast.LENGTH_SHORT).show();

                // Returning false does not consume the long press, so the EditText's own
                // long-press handling still runs after the copy.
                return false;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set by initPop before this listener can fire. The check still
                // covers a null popup.
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * CustomWebview reports its content height through this callback. initServiceInfoAdapter uses
     * that report to resize the pager.
     */
    public interface WebviewHeightCallback {
        void onHeightChange(int height);
    }
}

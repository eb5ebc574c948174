/*
 * Shows one product's detail page: a header with a banner and description, a list of hospitals,
 * and a footer image. action() starts it with testTubeId and title extras. initView reads those
 * extras, inflates the header and footer and builds the adapter. initData then fills all three
 * parts from one request, and that request also supplies the hotline. Buy-now posts a booking and
 * opens ProductBespokeInfoActivity, and tapping a hospital opens its detail page. Requests share
 * TAG and are cancelled in onDestroy.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.ServerTopDetailAdapter;
import com.lorvavio.zhuyun.entity.BespokeInfoEntity;
import com.lorvavio.zhuyun.entity.ProductBespokeInfoEntity;
import com.lorvavio.zhuyun.utils.GlideImageLoader;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServerTopDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.ll_call_phone)
    RelativeLayout mLlCallPhone;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.tv_service_telephone)
    TextView mTvServiceTelephone;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    private ServerTopDetailAdapter mAdapter;
    private int testTubeId;
    private String title;
    private View headView;
    private Banner mBanner;
    /**
     * Each successful load appends one URL here, made of the image prefix plus the banner path.
     */
    private ArrayList<String> imgList =new ArrayList<>();
    private TextView tv_content;
    private ImageView iv_footer;
    private View footer;
    /**
     * Stays null until initData succeeds, so a dial tap before that passes null to gotoDial.
     */
    private String hotline;
    private static final String TAG = "ServerTopDetailActivity";

    /**
     * Starts this screen with the two extras that handGetIntent reads back.
     */
    public static void action(Context context, int testTubeId,String title){
        Intent intent=new Intent(context,ServerTopDetailActivity.class);
        intent.putExtra("testTubeId",testTubeId);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Header and footer are inflated without a parent because the adapter attaches them to the
        // list.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_server_detail_top,null);
        footer=LayoutInflater.from(this).inflate(R.layout.layout_server_detail_footer,null);
        iv_footer=footer.findViewById(R.id.iv_footer);
        mBanner=headView.findViewById(R.id.banner);
        tv_content=headView.findViewById(R.id.tv_content);
        // The extras must be read before the title is set and before initData sends testTubeId.
        handGetIntent();
        mTvTopTitle.setText(title);
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data, so the empty view shows until setNewData runs.
        mAdapter = new ServerTopDetailAdapter(null);
        View view = View.inflate(activity,R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(view);
        mRvList.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footer);
        // Keeps the header and footer visible alongside the empty view instead of hiding them
        // while the list is empty.
        mAdapter.setHeaderFooterEmpty(true,true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // List items are hospital entries, and the hospital id is passed on to the detail
                // screen.
                BespokeInfoEntity.HospitalListBean hospitalListBean= (BespokeInfoEntity.HospitalListBean) adapter.getItem(position);
                Intent intent=new Intent(activity,HospitalDetailsActivity.class);
                intent.putExtra("hospitalId",hospitalListBean.getHospitalId());
                startActivity(intent);
            }
        });
    }

    private void handGetIntent() {
        // A missing extra yields 0, which is then sent to the server as "0".
        testTubeId =getIntent().getIntExtra("testTubeId",0);
        title=getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        super.initData();
        // The wait dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showWaitDialog();
        Map<String,String> map =new HashMap<>();
        map.put("testTubeId",""+ testTubeId);
        OkHttpHerlper.getInstance().post("/app/productInfo/v1/getProductBespokeInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<BespokeInfoEntity>(BespokeInfoEntity.class) {
            @Override
            public void onSuccess(BespokeInfoEntity bespokeInfoEntity) {
                dismissDialog();
                // The banner gets a single image, built as the image prefix followed by the
                // relative banner path.
                imgList.add(bespokeInfoEntity.getImage_fix()+bespokeInfoEntity.getTestTubeMap().getBannerUrl());
                //设置图片加载器
                mBanner.setImages(imgList).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).start();
                hotline = bespokeInfoEntity.getConsumerHotline();
                tv_content.setText(""+bespokeInfoEntity.getTestTubeMap().getDescrible());
                // The image prefix is handed to the adapter before the hospital list replaces its
                // data.
                mAdapter.setImg(bespokeInfoEntity.getImage_fix());
                mAdapter.setNewData(bespokeInfoEntity.getHospitalList());
                // The footer image URL is the same prefix plus the product image path, with a
                // placeholder while loading and an error drawable if it fails.
                Glide.with(activity).asBitmap().load(bespokeInfoEntity.getImage_fix()+bespokeInfoEntity.getTestTubeImgUrl()).apply(new RequestOptions().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error)).into(iv_footer);
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_buy_now, R.id.tv_service_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_now:
                saveProductBespokeInfo();
                break;
            case R.id.tv_service_telephone:
                JUtils.gotoDial(hotline, this);
                break;
        }
    }

    /**
     * 保存产品预约信息
     */
    private void saveProductBespokeInfo() {
        // Disabled so a second booking cannot be posted while one is pending; both callbacks
        // re-enable it.
        mTvBuyNow.setClickable(false);
        Map<String,String> map=new HashMap<>();
        map.put("testTubeId",""+ testTubeId);
        // customerId is not declared in this class, so it comes from the base class and is sent as
        // a string.
        map.put("customerId","" + customerId);
        OkHttpHerlper.getInstance().post("/app/productInfo/v1/server/saveProductBespokeInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<ProductBespokeInfoEntity>(ProductBespokeInfoEntity.class) {
            @Override
            public void onSuccess(ProductBespokeInfoEntity productBespokeInfoEntity) {
                mTvBuyNow.setClickable(true);
                // Only code 1000 opens the booking screen; any other code re-enables the button
                // without telling the user.
                if(productBespokeInfoEntity.getError_code()==1000)
                    ProductBespokeInfoActivity.action(activity,productBespokeInfoEntity,title);
            }

            @Override
            public void onError(Response response) {
                mTvBuyNow.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail and booking requests tagged with TAG so their callbacks do not reach
        // views after the screen is gone.
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_server_top_detail;
    }
}

/*
 * Shows a confirmation screen for one community service order and submits it to the server. The
 * order's ServiceDetailEntity travels in as a serialized "entity" extra through action, is read
 * back by handleIntent at the start of initData, and then fills the image, texts, prices and the
 * order-state panel. Tapping submit disables the button and posts productId and customerId;
 * success either opens the next order screen and finishes, or passes the error on to logout. The
 * button is re-enabled in both callbacks so a failed request can be retried.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.OrderSubmitEntity;
import com.lorvavio.zhuyun.entity.ServiceDetailEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CommunityOrderSubmitActivity extends BaseActivity {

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
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_totalSales)
    TextView mTvTotalSales;
    @BindView(R.id.tv_hospitalName)
    TextView mTvHospitalName;
    @BindView(R.id.tv_synopsis)
    TextView mTvSynopsis;
    @BindView(R.id.tv_salesPrice)
    TextView mTvSalesPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_bottom_payment)
    TextView mTvBottomPayment;
    @BindView(R.id.tv_bottom_submit)
    TextView mTvBottomSubmit;
    @BindView(R.id.ll_orderState_1)
    LinearLayout mLlOrderState1;
    @BindView(R.id.ll_orderState_2)
    LinearLayout mLlOrderState2;


    private String TAG = CommunityOrderSubmitActivity.class.getSimpleName();
    private ServiceDetailEntity serviceDetailEntity;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    protected void initView() {
        super.initView();
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the help icon would show at zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_service_order_determination_help);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTopRight.setCompoundDrawables(null, null, drawable, null);
        mTvTopRight.setText(getResources().getString(R.string.string_order_buy_instructions));
        mTvTopTitle.setText(getResources().getString(R.string.string_order_completed));
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run first: every line below dereferences serviceDetailEntity, so the activity needs
        // to have been started with the "entity" extra that action puts in.
        handleIntent();
        Glide.with(CommunityOrderSubmitActivity.this)
                .asBitmap()
                .load(serviceDetailEntity.getImage_fix() + serviceDetailEntity.getServerMap().getLogoUrl())
                .apply(new RequestOptions().centerInside().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error))
                .into(mIvImg);
        mTvHospitalName.setText(serviceDetailEntity.getServerMap().getProductName());
        mTvSynopsis.setText(serviceDetailEntity.getHospitalMap().getHospitalName());
        mTvTotalSales.setText(getResources().getString(R.string.string_hospital_appointment,
                serviceDetailEntity.getServerMap().getTotalSales()));
        mTvSalesPrice.setText(getResources().getString(R.string.service_info_detail_saleprice_hint,
                JUtils.formatDouble(serviceDetailEntity.getServerMap().getSalesPrice())));
        mTvPayment.setText(getResources().getString(R.string.service_order_appointment_payment,
                JUtils.formatDouble(serviceDetailEntity.getServerMap().getPayment())));
        mTvBottomPayment.setText(getResources().getString(R.string.service_order_pay_money,
                JUtils.formatDouble(serviceDetailEntity.getServerMap().getPayment())));
        // The pay block stays hidden on this screen whatever the payment amount is.
        mLlPay.setVisibility(View.GONE);

        // A positive sales price shows the first order-state panel, and zero or less shows the
        // second. For example, a free service with salesPrice 0 gets ll_orderState_2.
        if (serviceDetailEntity.getServerMap().getSalesPrice() > 0) {
            mLlOrderState1.setVisibility(View.VISIBLE);
            mLlOrderState2.setVisibility(View.GONE);
        } else {
            mLlOrderState1.setVisibility(View.GONE);
            mLlOrderState2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * @param serviceDetailEntity 服务详情
     */
    public static void action(Context activity, ServiceDetailEntity serviceDetailEntity) {
        Intent intent = new Intent(activity, CommunityOrderSubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", serviceDetailEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    private void handleIntent() {
        serviceDetailEntity = (ServiceDetailEntity) getIntent().getSerializableExtra("entity");
    }


    @OnClick({R.id.iv_back, R.id.tv_bottom_submit, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Opens the purchase-instructions web page. The target screen reads the integer
                // extra "type" set to 2.
                Intent intent = new Intent(activity, WebDetailActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_bottom_submit:// 提交订单
                // Disabling the button blocks repeat submissions while the request is pending.
                // Both callbacks of saveOrderInfo turn it back on.
                mTvBottomSubmit.setEnabled(false);
                saveOrderInfo();
                break;
        }
    }

    private void saveOrderInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("productId", serviceDetailEntity.getServerMap().getProductId());
        // customerId is turned into a string by concatenation, so the request always sends a
        // value.
        map.put("customerId", customerId+"");
        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/saveOrderInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<OrderSubmitEntity>(OrderSubmitEntity.class) {
            @Override
            public void onSuccess(OrderSubmitEntity orderSubmitEntity) {
                mTvBottomSubmit.setEnabled(true);
                // Error code 1000 is the only success path. Any other code goes to logout together
                // with the server message.
                if (orderSubmitEntity.getError_code() == 1000) {
                    // State 1 passes the order number on to CommunityOrderActivity. State 2 passes
                    // the order id, as a string, to CommunityOrderInfoActivity.
                    if (orderSubmitEntity.getOrderState() == 1) {
                        CommunityOrderActivity.action(activity, serviceDetailEntity, orderSubmitEntity.getOrdersNo());
                    } else if (orderSubmitEntity.getOrderState() == 2) {
                        CommunityOrderInfoActivity.action(activity, orderSubmitEntity.getOrdersId() + "");
                    }

                    // The screen closes on any success, even when the returned state is neither 1
                    // nor 2 and no next screen was opened.
                    finish();
                }else {
                    logout(orderSubmitEntity.getError_code(),orderSubmitEntity.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only re-enables submit, so the user sees no message and can tap
                // again.
                mTvBottomSubmit.setEnabled(true);
            }
        });
    }

}

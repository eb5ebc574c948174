/*
 * Shows the details of one order and lets the user act on it. A caller opens the screen through
 * action with an order id, initView reads that id back from the intent, and initData posts it
 * together with customerId to the order-info endpoint. The reply fills in the image, names,
 * prices, order number and time. The order state and refund state pick the status text and which
 * action group is visible. Button clicks either open the payment screen or post an update type;
 * after a successful update the details are fetched again, or the screen closes when the order was
 * hidden.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CommunityOrderInfoEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CommunityOrderInfoActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;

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
    @BindView(R.id.tv_payment)
    TextView mTvPayment;


    @BindView(R.id.ll_orderState_1)
    LinearLayout mLlOrderState1;
    @BindView(R.id.ll_orderState_2)
    LinearLayout mLlOrderState2;

    @BindView(R.id.line_2)
    View mLine2;
    @BindView(R.id.tv_status_order)
    TextView mTvStatusOrder;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Order id taken from the launching intent. It is null if the extra was absent, and each
     * request then sends the text "null" because of the + "" concatenation.
     */
    private String ordersId;
    /**
     * Passed as the tag argument of every post made by this screen.
     */
    private String TAG = "CommunityOrderInfoActivity";

    @BindView(R.id.tv_info_cancle_order)
    TextView mTvInfoCancleOrder;
    @BindView(R.id.tv_info_pay_order)
    TextView mTvInfoPayOrder;
    @BindView(R.id.ll_wait_pay)
    LinearLayout mLlWaitPay;

    @BindView(R.id.tv_info_refund_order)
    TextView mTvInfoRefundOrder;
    @BindView(R.id.tv_info_complete_order)
    TextView mTvInfoCompleteOrder;
    @BindView(R.id.ll_complete_pay)
    LinearLayout mLlCompletePay;

    @BindView(R.id.tv_info_delete_order)
    TextView mTvInfoDeleteOrder;
    @BindView(R.id.ll_delete_pay)
    LinearLayout mLlDeletePay;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields and the onViewClicked handler stay null or unset until this bind
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_order_info;
    }


    /**
     * Starts this screen for the given order. The extra key "ordersId" must match the key that
     * handleIntent reads.
     */
    public static void action(Context context,String  ordersId) {
        Intent intent = new Intent(context, CommunityOrderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ordersId",ordersId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void handleIntent() {
        ordersId = getIntent().getStringExtra("ordersId");
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(getResources().getString(R.string.string_order_post_payment_detail));
        // gotoOrdersInfo sends the ordersId set here, so this has to run before initData starts
        // the request.
        handleIntent();
    }

    @Override
    protected void initData() {
        super.initData();

        gotoOrdersInfo();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes mTopView as the status-bar spacer and gives it a white status bar with dark
        // status-bar text.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * Fetches the order and redraws the screen from the reply. It runs on the first load and again
     * after each successful update other than hiding, so it sets each visibility it relies on
     * rather than assuming a fresh layout.
     */
    private void gotoOrdersInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("ordersId", ordersId + "");
        map.put("customerId", customerId + "");

        OkHttpHerlper.getInstance().post("/app/orders/v1/gotoOrdersInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<CommunityOrderInfoEntity>(CommunityOrderInfoEntity.class) {
            @Override
            public void onSuccess(CommunityOrderInfoEntity communityOrderInfoEntity) {
                // 1000 is the success code. Any other code goes, with the server's message, to the
                // base activity's logout.
                if (communityOrderInfoEntity.getError_code() == 1000) {
                    // The image URL is the reply's image_fix prefix followed by the order's
                    // logoUrl. The placeholder shows while loading, and icon_error shows if the
                    // load fails.
                    Glide.with(activity)
                            .asBitmap()
                            .load(communityOrderInfoEntity.getImage_fix() + communityOrderInfoEntity.getOrders().getLogoUrl())
                            .apply(new RequestOptions().centerInside().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error))
                            .into(mIvImg);
                    // The view named for the hospital shows the product name, and mTvSynopsis
                    // shows the hospital name.
                    mTvHospitalName.setText(
                            communityOrderInfoEntity.getOrders().getProductName());
                    mTvSynopsis.setText(communityOrderInfoEntity.getOrders().getHospitalName());
                    mTvSalesPrice.setText(getResources().getString(R.string.service_info_detail_saleprice_hint,
                            JUtils.formatDouble(communityOrderInfoEntity.getOrders().getSalesPrice())));
                    mTvPayment.setText(getResources().getString(R.string.service_order_appointment_payment,
                            JUtils.formatDouble(communityOrderInfoEntity.getOrders().getPayment())));

                    mTvCreateTime.setText(communityOrderInfoEntity.getOrders().getCreateTime());
                    mTvOrderNo.setText(communityOrderInfoEntity.getOrders().getOrdersNo());

                    mTvTotalSales.setVisibility(View.GONE);
                    // A sale price above zero shows ll_orderState_1 and hides ll_orderState_2. A
                    // price of 0.00 or below, for example a free order, does the reverse.
                    if (communityOrderInfoEntity.getOrders().getSalesPrice() > 0.00) {
                        mLlOrderState1.setVisibility(View.VISIBLE);
                        mLlOrderState2.setVisibility(View.GONE);
                    } else {
                        mLlOrderState1.setVisibility(View.GONE);
                        mLlOrderState2.setVisibility(View.VISIBLE);
                    }




                    //状态  1 待支付  2 已支付 3 已完成  4 已退款 5 已取消
                    if (communityOrderInfoEntity.getOrders().getOrderState() == 1) {
                        // State 1 shows only the wait-pay group, 2 only the complete group and 3
                        // only the delete group, while 4 and 5 hide all three. Any other state
                        // matches no branch, so the status text and groups stay as the last load
                        // left them.
                        mTvStatusOrder.setText(getResources().getString(R.string.string_order_wait_pay));
                        mLlWaitPay.setVisibility(View.VISIBLE);
                        mLlCompletePay.setVisibility(View.GONE);
                        mLlDeletePay.setVisibility(View.GONE);
                    } else if (communityOrderInfoEntity.getOrders().getOrderState() == 2) {
                        mTvStatusOrder.setText(getResources().getString(R.string.string_order_hava_pay));
                        mLlWaitPay.setVisibility(View.GONE);
                        mLlCompletePay.setVisibility(View.VISIBLE);
                        mLlDeletePay.setVisibility(View.GONE);
                    } else if (communityOrderInfoEntity.getOrders().getOrderState() == 3) {
                        mTvStatusOrder.setText(getResources().getString(R.string.string_order_completed_pay));
                        mLlWaitPay.setVisibility(View.GONE);
                        mLlCompletePay.setVisibility(View.GONE);
                        mLlDeletePay.setVisibility(View.VISIBLE);
                    } else if (communityOrderInfoEntity.getOrders().getOrderState() == 4) {
                        // A refunded order offers no action group. Only the status text varies,
                        // and it follows checkState.
                        mLlWaitPay.setVisibility(View.GONE);
                        mLlCompletePay.setVisibility(View.GONE);
                        mLlDeletePay.setVisibility(View.GONE);
                        //退款审核 0默认待审核  1通过  2完成退款   3失败
                        if (communityOrderInfoEntity.getOrders().getCheckState() == 1) {
                            mTvStatusOrder.setText(getResources().getString(R.string.string_order_list_refund_status_order));
                        } else if (communityOrderInfoEntity.getOrders().getCheckState() == 2) {
                            mTvStatusOrder.setText(getResources().getString(R.string.string_order_list_refund_status_complete_order));
                        } else if (communityOrderInfoEntity.getOrders().getCheckState() == 3) {
                            // blankj StringUtils.isEmpty is true for null or zero length, so a
                            // failed refund with no reason uses the stock text. Otherwise the
                            // reason is put in brackets after 退款失败, e.g. reason X gives 退款失败(X).
                            if (StringUtils.isEmpty(communityOrderInfoEntity.getOrders().getReason())) {
                                mTvStatusOrder.setText(getResources().getString(R.string.string_order_list_refund_status_fail_order));
                            } else {
                                mTvStatusOrder.setText("退款失败(" + communityOrderInfoEntity.getOrders().getReason() + ")");
                            }
                        } else {
                            // checkState 0, or any value other than 1 to 3, falls back to the same
                            // text as an approved refund.
                            mTvStatusOrder.setText(getResources().getString(R.string.string_order_list_refund_status_order));
                        }

                    } else if (communityOrderInfoEntity.getOrders().getOrderState() == 5) {
                        mTvStatusOrder.setText(getResources().getString(R.string.string_order_cancle_pay));
                        mLlWaitPay.setVisibility(View.GONE);
                        mLlCompletePay.setVisibility(View.GONE);
                        mLlDeletePay.setVisibility(View.GONE);
                    }
                } else {
                    logout(communityOrderInfoEntity.getError_code(), communityOrderInfoEntity.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_info_cancle_order, R.id.tv_info_pay_order, R.id.tv_info_refund_order, R.id.tv_info_complete_order, R.id.tv_info_delete_order})
    public void onViewClicked(View view) {
        // The cancel, refund, complete and delete buttons map to update types 2, 4, 3 and 1, as
        // listed above updateOrders. The pay button instead opens CommunityOrderActivity with the
        // order id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_info_cancle_order:
                updateOrders(2);
                break;
            case R.id.tv_info_pay_order:
                CommunityOrderActivity.action(activity,ordersId +  "");
                break;
            case R.id.tv_info_refund_order:
                updateOrders(4);
                break;
            case R.id.tv_info_complete_order:
                updateOrders(3);
                break;
            case R.id.tv_info_delete_order:
                updateOrders(1);
                break;
        }
    }



    //type:1用户隐藏订单,2用户取消订单,3用户完成订单,4用户申请退款
    private void updateOrders(final int type) {
        // type is final so that the callback can still read it when the request returns.
        Map<String, String> map = new HashMap<>();
        map.put("ordersId", ordersId + "");
        map.put("customerId", customerId + "");
        map.put("type", type + "");

        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/updateOrders", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getError_code() == 1000) {
                    // Type 1 hides the order, so the screen closes. Other types reload the details
                    // so that the status text and action groups match the new state.
                    if (type == 1) {
                        finish();
                    } else {
                        gotoOrdersInfo();
                    }
                } else {
                    logout(baseEntity.getError_code(), baseEntity.getMessage());
                }
            }

            // A failed request leaves the shown state as it was and says so.
            @Override
            public void onError(Response<String> response) {
                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



}

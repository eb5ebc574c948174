/*
 * Shows the payment screen for a community service order and starts an Alipay or WeChat payment
 * for it. The order summary comes from one of two places: a ServiceDetailEntity passed in the
 * intent, or a saveOrderInfo request made with an ordersId. Both paths set the shared ordersNo and
 * finalAmount that the prepay request sends later, and payType follows the selected payment row.
 * Alipay runs PayTask on a worker thread and posts its result to mHandler on the main thread,
 * while WeChat hands a PayReq to msgApi. The submit button is disabled while each prepay request
 * is in flight.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.AuthResult;
import com.alipay.sdk.pay.PayResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.PayAliayEntity;
import com.lorvavio.zhuyun.entity.SaveOrderInfoEntity;
import com.lorvavio.zhuyun.entity.ServiceDetailEntity;
import com.lorvavio.zhuyun.entity.WxPayEntity;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class CommunityOrderActivity extends BaseActivity {
    /**
     * Also passed as the request tag to every OkHttpHerlper.post call made here.
     */
    private String TAG = "CommunityOrderActivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_order;
    }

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
    @BindView(R.id.line_1)
    View mLine1;
    @BindView(R.id.line_2)
    View mLine2;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @BindView(R.id.ll_orderState_1)
    LinearLayout mLlOrderState1;
    @BindView(R.id.ll_orderState_2)
    LinearLayout mLlOrderState2;

    /**
     * Set only when the activity was started with the ordersId extra.
     */
    private String ordersId;
    /**
     * Sent as the ordersNo prepay parameter; it comes from the intent extra or from the
     * saveOrderInfo response.
     */
    private String ordersNo;
    private ServiceDetailEntity serviceDetailEntity;
    /**
     * Written by initView and by the two payment rows in onViewClicked, and sent as the payType
     * prepay parameter.
     */
    private int payType;//1支付宝2微信
    /**
     * Formatted amount sent as finalAmount: the service payment in the entity path, the order
     * member price in the fetched path.
     */
    private String finalAmount;//实付


    /**
     * Pads the status bar with mTopView and switches to dark status-bar icons over the white top
     * colour.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Starts the screen for a freshly created order; entity must be non-null because handleIntent
     * reads it without a check whenever ordersId is absent.
     */
    public static void action(Context context, ServiceDetailEntity entity, String ordersNo) {
        Intent intent = new Intent(context, CommunityOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity",entity);
        bundle.putString("ordersNo",ordersNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for an existing order; the presence of the ordersId extra makes
     * handleIntent fetch the order from the server.
     */
    public static void action(Context context, String ordersId) {
        Intent intent = new Intent(context, CommunityOrderActivity.class);
        intent.putExtra("ordersId", ordersId);
        context.startActivity(intent);
    }


    /**
     * WeChat starts selected, and payType 2 is set to match that selected row.
     */
    @Override
    protected void initView() {
        super.initView();
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        mTvTopTitle.setText(getResources().getString(R.string.string_order_post_payment));
        mTvBottomSubmit.setText(getResources().getString(R.string.string_order_confirm_payment));
        mLlWechat.setSelected(true);
        mLlZfb.setSelected(false);
        payType = 2;
    }

    @Override
    protected void initData() {
        super.initData();
        handleIntent();
        mLine1.setVisibility(View.VISIBLE);
        mLine2.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Picks the data source by extra: action(ctx, "123") leads to saveOrderInfo("123"), while the
     * entity overload fills the views synchronously from the serialized entity.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("ordersId")) {
            ordersId = intent.getStringExtra("ordersId");
            saveOrderInfo(ordersId);
        } else {
            serviceDetailEntity = (ServiceDetailEntity) intent.getSerializableExtra("entity");
            ordersNo = intent.getStringExtra("ordersNo");
            // Uses the same payment value that the bottom bar shows, so the amount charged matches
            // the amount displayed.
            finalAmount=JUtils.formatDouble(serviceDetailEntity.getServerMap().getPayment());
            Glide.with(this)
                    .asBitmap()
                    .load(serviceDetailEntity.getImage_fix() + serviceDetailEntity.getServerMap().getLogoUrl())
                    .apply(new RequestOptions().centerInside().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error))
                    .into(mIvImg);
            mTvHospitalName.setText(serviceDetailEntity.getServerMap().getProductName());
            mTvSynopsis.setText(serviceDetailEntity.getHospitalMap().getHospitalName());
            mTvTotalSales.setText(getResources().getString(R.string.string_hospital_appointment, serviceDetailEntity.getServerMap().getTotalSales()));
            mTvSalesPrice.setText(getResources().getString(R.string.service_info_detail_saleprice_hint, JUtils.formatDouble(serviceDetailEntity.getServerMap().getSalesPrice())));
            mTvPayment.setText(getResources().getString(R.string.service_order_appointment_payment, JUtils.formatDouble(serviceDetailEntity.getServerMap().getPayment())));
            mTvBottomPayment.setText(getResources().getString(R.string.service_order_pay_money, JUtils.formatDouble(serviceDetailEntity.getServerMap().getPayment())));
            // A positive sales price shows the first order-state panel and anything else shows the
            // second; for example, a price of 0 shows ll_orderState_2.
            if (serviceDetailEntity.getServerMap().getSalesPrice() > 0) {
                mLlOrderState1.setVisibility(View.VISIBLE);
                mLlOrderState2.setVisibility(View.GONE);
            } else {
                mLlOrderState1.setVisibility(View.GONE);
                mLlOrderState2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the order by ordersId and customerId; only error_code 1000 fills the views, and any
     * other code goes to logout. Unlike the entity path, this path never toggles the order-state
     * panels, and onError leaves the views unfilled.
     */
    private void saveOrderInfo(String ordersId) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersId", "" + ordersId);
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/saveOrderInfo", TAG, params, new OkHttpHerlper.DownloadDataListener<SaveOrderInfoEntity>(SaveOrderInfoEntity.class) {
            @Override
            public void onSuccess(SaveOrderInfoEntity entity) {
                if (entity.getError_code() == 1000) {
                    ordersNo=entity.getOrdersNo();
                    // The amount charged here is the order's member price, which the bottom bar
                    // shows as the amount paid.
                    finalAmount=JUtils.formatDouble(entity.getOrdersMap().getMemberPrice());
                    Glide.with(activity)
                            .asBitmap()
                            .load(entity.getImage_fix() + entity.getOrdersMap().getLogoUrl())
                            .apply(new RequestOptions().centerInside().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error))
                            .into(mIvImg);
                    mTvHospitalName.setText(entity.getOrdersMap().getProductName());
                    mTvSynopsis.setText(entity.getOrdersMap().getHospitalName());
                    mTvTotalSales.setText(getResources().getString(R.string.string_hospital_appointment, entity.getOrdersMap().getTotalSales()));
                    mTvSalesPrice.setText(getResources().getString(R.string.service_info_detail_saleprice_hint, JUtils.formatDouble(entity.getOrdersMap().getSalesPrice())));
                    mTvPayment.setText(getResources().getString(R.string.service_order_appointment_payment, JUtils.formatDouble(entity.getOrdersMap().getPayment())));
                    mTvBottomPayment.setText(getResources().getString(R.string.service_order_pay_money, finalAmount));
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * Submit decides by the rows' selected state, not by payType; the two row cases keep both in
     * step and leave exactly one row selected.
     */
    @OnClick({R.id.iv_back, R.id.tv_bottom_submit, R.id.ll_zfb, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bottom_submit:
                if (mLlZfb.isSelected()) {
                    aliPay();
                } else if (mLlWechat.isSelected()) {
                    UMShareAPI shareAPI = UMShareAPI.get(this);
                    // Checks that WeChat is installed before any prepay request is sent; otherwise
                    // it shows a toast and sends nothing.
                    if (shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        wxchatPay();
                    } else {
                        Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_zfb:
                mLlWechat.setSelected(false);
                mLlZfb.setSelected(true);
                payType = 1;
                break;
            case R.id.ll_wechat:
                mLlWechat.setSelected(true);
                mLlZfb.setSelected(false);
                payType = 2;
                break;

        }
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the main thread
     * even though the Alipay result is sent from payThread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Re-enables submit once the Alipay SDK has returned, whether or not the
                    // payment succeeded.
                    mTvBottomSubmit.setClickable(true);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(CommunityOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it closes this screen and the earlier order-info and
                        // service-detail screens through HgActivityUtils.
                        HgActivityUtils.getInstance().finishActivity(CommunityOrderActivity.class);
                        HgActivityUtils.getInstance().finishActivity(CommunityOrderInfoActivity.class);
                        HgActivityUtils.getInstance().finishActivity(ServiceDetailActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(CommunityOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Treats authorization as successful only when both the status and the result code
                // match.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CommunityOrderActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CommunityOrderActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

    /**
     * Message.what values that route SDK results inside mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created in initView and used by wxchatPay, so initView must run before any WeChat payment
     * starts.
     */
    private IWXAPI msgApi;//微信支付

    /**
     * Disables submit, then posts the prepay request; on error_code 1000 it runs PayTask.payV2 on
     * a new thread, because that call waits for the Alipay flow to finish, and passes the result
     * map to mHandler as SDK_PAY_FLAG.
     */
    private void aliPay() {
        mTvBottomSubmit.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("payType", "" + payType);
        params.put("ordersNo", "" + ordersNo);
        params.put("finalAmount", finalAmount);
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/wxpay/savePrePay", TAG, params, new OkHttpHerlper.DownloadDataListener<PayAliayEntity>(PayAliayEntity.class) {
            @Override
            public void onSuccess(PayAliayEntity entity) {
                // Re-enabled as soon as the server answers, before the Alipay flow itself has
                // finished.
                mTvBottomSubmit.setClickable(true);
                if (entity.getError_code() == 1000) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(CommunityOrderActivity.this);
                            // The server's signStr is the whole order string; true asks the SDK to
                            // show its loading UI.
                            Map<String, String> result = alipay.payV2(entity.getSignStr(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mTvBottomSubmit.setClickable(true);
            }
        });

    }

    /**
     * Posts the same prepay endpoint and parameters as aliPay, but parses the reply as
     * WxPayEntity; on error_code 1000 it builds a PayReq from those fields and sends it through
     * msgApi.
     */
    private void wxchatPay() {
        mTvBottomSubmit.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("payType", "" + payType);
        params.put("ordersNo", "" + ordersNo);
        params.put("finalAmount", finalAmount);
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/wxpay/savePrePay", TAG, params, new OkHttpHerlper.DownloadDataListener<WxPayEntity>(WxPayEntity.class) {
            @Override
            public void onSuccess(WxPayEntity entity) {
                mTvBottomSubmit.setClickable(true);
                if (entity.getError_code() == 1000) {
                    PayReq request = new PayReq();
                    request.appId = entity.getAppid();
                    request.partnerId = entity.getPartnerid();
                    request.prepayId = entity.getPrepayid();
                    request.nonceStr = entity.getNoncestr();
                    // PayReq takes the timestamp as a string, so the number is concatenated with
                    // an empty string.
                    request.timeStamp = entity.getTimestamp() + "";
                    request.packageValue = "Sign=WXPay";
                    request.sign = entity.getSign();
                    request.extData = "app data";
                    // Only hands the request to WeChat; this class does not handle any payment
                    // result.
                    msgApi.sendReq(request);
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mTvBottomSubmit.setClickable(true);
            }
        });
    }


}

/*
 * Shows one advisor booking and lets the user change it. The caller passes a
 * ProductBespokeInfoEntity and a title through the Intent. initView copies the booking id, state,
 * hotline and QQ value into fields and picks one of three text sets by state. Tapping the state
 * button posts those fields to the server; on error code 1000 the reply overwrites both the fields
 * and the texts, so the next tap sends the updated id and state. The other buttons dial the
 * hotline or open a popup whose QQ value can be copied by a long press.
 */
package com.lorvavio.zhuyun.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.ProductBespokeInfoEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 自助服务详情
 */
public class ProductBespokeInfoActivity extends BaseActivity {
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
    @BindView(R.id.tv_service_telephone)
    TextView mTvServiceTelephone;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_scheme_wiexin)
    TextView mTvSchemeWiexin;
    @BindView(R.id.tv_scheme_phone)
    TextView mTvSchemePhone;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    /**
     * Read only in initView; later server replies update the separate fields below instead of this
     * object.
     */
    private ProductBespokeInfoEntity entity;
    private String title;
    private String hotline;//热线
    /**
     * Last known server state, sent unchanged as "type" on every save; a value other than 1, 2 or
     * 3 leaves the texts as the layout defines them.
     */
    private int type;//状态：当前状态:1 预定 2 取消预定 3 完成预定
    private int bespokeServerId;//自助服务主键
    private String hotLine_QQ;
    /**
     * Holds the most recent popup from initPop so its close icon can dismiss it; each new popup
     * replaces the reference.
     */
    public UniversalPopWindow universalPopWindow;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_product_bespoke_info;
    }

    /**
     * The keys "entity" and "title" must match those read in initView, which reads the entity back
     * with getSerializableExtra.
     */
    public static void action(Context context, ProductBespokeInfoEntity entity, String title) {
        Intent intent = new Intent(context, ProductBespokeInfoActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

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
        // Precondition: the entity extra and its getServerBespokeMap() must be non-null, because
        // both are dereferenced directly below.
        entity = (ProductBespokeInfoEntity) getIntent().getSerializableExtra("entity");
        title = getIntent().getStringExtra("title");
        // Appending "" makes a missing title show as the text "null" rather than passing null to
        // setText.
        mTvTopTitle.setText(title + "");
        mTvServiceTelephone.setText(JUtils.phoneNoHide(entity.getServerBespokeMap().getPhone()));
        bespokeServerId = entity.getServerBespokeMap().getBespokeServerId();
        hotline = entity.getConsumerHotline();
        type = entity.getServerBespokeMap().getServerState();
        hotLine_QQ = entity.getHotLine_QQ();

        //状态：当前状态:1 预定 2 取消预定 3 完成预定
        if (entity.getServerBespokeMap().getServerState() == 1) {
            mTvState.setText("取消预约");
            mTv1.setText("已为您预约私人顾问");
            mTv2.setText("顾问将在2个工作日拨打您的手机");
            mTv3.setText("免费解答您的疑惑，请留意来电");
            mTvServiceTelephone.setVisibility(View.VISIBLE);
        } else if (entity.getServerBespokeMap().getServerState() == 2) {
            mTvState.setText("重新预约");
            mTv1.setText("已为您取消预约");
            mTv2.setText("已为您取消私人顾问的电话预约");
            mTv3.setText("点击下方的按钮可重新预约");
            mTvServiceTelephone.setVisibility(View.GONE);
        } else if (entity.getServerBespokeMap().getServerState() == 3) {
            mTvState.setText("再次预约");
            mTv1.setText("恭喜您已经完成预约");
            mTv2.setText("你和私人顾问的预约已完成");
            mTv3.setText("点击下方的按钮可再次预约");
            mTvServiceTelephone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate; it fills the @BindView fields and routes the four
        // clickable ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_state, R.id.tv_scheme_wiexin, R.id.tv_scheme_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_state:
                saveProductBespokeInfo();
                break;
            case R.id.tv_scheme_wiexin:
                initPop();
                break;
            case R.id.tv_scheme_phone:
                // An empty or null hotline makes this tap do nothing.
                if (!StringUtils.isEmpty(hotline)) {
                    JUtils.gotoDial(hotline, ProductBespokeInfoActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a new centered popup on every call, with the background darkened at 0.7f;
     * its child views are looked up only after it is shown.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_set_pwd, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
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
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvTypeName = view.findViewById(R.id.tv_typeName);

        // Prefixing "" shows "null" when no QQ value was received.
        etHotLine.setText("" + hotLine_QQ);
        etHotLine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(hotLine_QQ + "");
                Toast.makeText(activity, "已复制到剪切板，快去粘贴吧~", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed, so the EditText's own
                // long-press handling still runs after the copy.
                return false;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the popup from the latest initPop call is reachable here.
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
            }
        });
    }

    private void saveProductBespokeInfo() {
        // The button stays disabled until the request ends, so repeated taps cannot send
        // overlapping saves; onSuccess and onError both re-enable it.
        mTvState.setClickable(false);
        /**
         * 保存 产品自助服务预定信息
         */
        Map<String, String> params = new HashMap<>();
        // Every value is sent as a string. For example, booking 5 in state 1 sends bespokeServerId
        // "5" and type "1", and the reply decides the new state.
        params.put("bespokeServerId", bespokeServerId + "");//主键
        params.put("customerId", customerId + "");
        params.put("type", type + "");//状态：当前状态:1 预定 2 取消预定 3 完成预定
        OkHttpHerlper.getInstance().post("/app/productInfo/v1/server/saveProductBespokeInfo", TAG, params, new OkHttpHerlper.DownloadDataListener<ProductBespokeInfoEntity>(ProductBespokeInfoEntity.class) {
            @Override
            public void onSuccess(ProductBespokeInfoEntity jsonObject) {
                mTvState.setClickable(true);
                // Only code 1000 applies the reply; any other code re-enables the button but keeps
                // the old fields and texts.
                if (jsonObject.getError_code() == 1000) {
                    hotline = jsonObject.getConsumerHotline();
                    bespokeServerId = jsonObject.getServerBespokeMap().getBespokeServerId();
                    type = jsonObject.getServerBespokeMap().getServerState();
                    hotLine_QQ = jsonObject.getHotLine_QQ();

                    //状态：当前状态:1 预定 2 取消预定 3 完成预定
                    if (jsonObject.getServerBespokeMap().getServerState() == 1) {
                        mTvState.setText("取消预约");
                        mTv1.setText("已为您预约私人顾问");
                        mTv2.setText("顾问将在2个工作日拨打您的手机");
                        mTv3.setText("免费解答您的疑惑，请留意来电");
                        mTvServiceTelephone.setVisibility(View.VISIBLE);
                    } else if (jsonObject.getServerBespokeMap().getServerState() == 2) {
                        mTvState.setText("重新预约");
                        mTv1.setText("已为您取消预约");
                        mTv2.setText("已为您取消私人顾问的电话预约");
                        mTv3.setText("点击下方的按钮可重新预约");
                        mTvServiceTelephone.setVisibility(View.GONE);
                    } else if (jsonObject.getServerBespokeMap().getServerState() == 3) {
                        mTvState.setText("再次预约");
                        mTv1.setText("恭喜您已经完成预约");
                        mTv2.setText("你和私人顾问的预约已完成");
                        mTv3.setText("点击下方的按钮可再次预约");
                        mTvServiceTelephone.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response) {
                // A failed request leaves the fields and texts unchanged.
                mTvState.setClickable(true);
            }
        });
    }
}

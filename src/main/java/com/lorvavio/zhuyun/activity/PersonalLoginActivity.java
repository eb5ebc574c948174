/*
 * Lets the user behind the stored phone number link or unlink QQ and WeChat accounts. On load it
 * asks the server for the link status, stores both open ids and sets each row's label and isauth
 * flag. A row tap then clears or starts Umeng OAuth for that platform. In authListener.onComplete,
 * an unlinked platform has its new open id posted to the link endpoint. A linked platform instead
 * gets a confirmation popup whose button posts to the unbundle endpoint. Both server replies reset
 * the label and flag through the initsuccess and initFail methods, and the Umeng API receives this
 * activity's result, saved-state and destroy calls.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.AccountLinkEntity;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人主页设置绑定登陆页面
 */

public class PersonalLoginActivity extends BaseActivity {


    /**
     * Passed as the tag argument of every post call made here.
     */
    private String TAG = PersonalLoginActivity.class.getSimpleName();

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
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Set only by initsuccess and initFail; it decides whether a row tap clears or starts
     * authorization and whether onComplete links or asks to unlink.
     */
    private boolean isauthWechat;
    private boolean isauthQQ;
    /**
     * Filled by the status query or a successful link; the unlink button sends the one for its
     * platform.
     */
    private String openId_wx;
    private String openId_qq;
    /**
     * Held so the close button and the unlink reply can dismiss the popup; each new popup replaces
     * the earlier reference.
     */
    private UniversalPopWindow universalPopWindowSuccess;
    private UniversalPopWindow universalPopWindowFail;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, using mTopView as the status-bar view.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_login;
    }


    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(R.string.string_setting_login);
        // Hint text is the setting hint followed by the app name and a full stop.
        mTvHint.setText(getResources().getString(R.string.string_setting_hint) + getResources().getString(R.string.app_name) + "。");
        // Both rows start disabled so no tap can act on the isauth flags before the status query
        // has set them.
        mLlQq.setClickable(false);
        mLlWechat.setClickable(false);

    }

    @Override
    protected void initData() {
        super.initData();
        getAccountLinkStatus();
    }

    /**
     * 查询账号关联状态
     */
    private void getAccountLinkStatus() {
        Map<String, String> params = new HashMap<String, String>();
        // The phone number is read from SPUtils' default store under the key phone, the same key
        // both update requests use.
        params.put("phone", SPUtils.getInstance().getString("phone"));
        OkHttpHerlper.getInstance()
                .post("/app/login/getAccountLinkStatus", TAG, params,
                        new OkHttpHerlper.DownloadDataListener<AccountLinkEntity>(
                                AccountLinkEntity.class) {
                            @Override
                            public void onSuccess(AccountLinkEntity response) {
                                // The rows become clickable only on a reply with error_code 1000,
                                // which sets both flags; otherwise a tap would start linking an
                                // account that may already be linked.
                                mLlQq.setClickable(response.getError_code() == 1000);
                                mLlWechat.setClickable(response.getError_code() == 1000);
                                if (response.getError_code() == 1000) {
                                    // Both open ids are kept whether or not the platform is
                                    // linked; the unlink button reads them later.
                                    openId_wx = response.getOpenId_wx();
                                    openId_qq = response.getOpenId_qq();

                                    if (response.isIsBind_qq()) {
                                        initsuccessQQ();
                                    } else {
                                        initFailQQ();
                                    }

                                    if (response.isIsBind_wx()) {
                                        initsuccessWX();
                                    } else {
                                        initFailWX();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response error) {
                                // A failed query leaves both rows disabled, so only the back
                                // button still works.
                                mLlWechat.setClickable(false);
                                mLlQq.setClickable(false);
                            }
                        });

    }

    private void initFailQQ() {
        // Marks QQ as not linked and shows the red link-now label; initFailWX does the same for
        // the WeChat row.
        isauthQQ = false;
        mTvQq.setText("马上关联");//关联
        mTvQq.setTextColor(getResources().getColor(R.color.color_light_red));
    }

    private void initsuccessQQ() {
        // Marks QQ as linked with a grey label, so the next tap on the row goes through
        // deleteOauth.
        isauthQQ = true;
        mTvQq.setText("已关联");//解除关联
        mTvQq.setTextColor(getResources().getColor(R.color.color_dark_grey));
    }

    private void initFailWX() {
        isauthWechat = false;
        mTvWechat.setText("马上关联");//关联
        mTvWechat.setTextColor(getResources().getColor(R.color.color_light_red));
    }

    private void initsuccessWX() {
        isauthWechat = true;
        mTvWechat.setText("已关联");//解除关联
        mTvWechat.setTextColor(getResources().getColor(R.color.color_dark_grey));
    }


    /**
     * 账号管理 成功
     */
    private void initSuccessPop(String msg) {
        // Inflated without a parent, so the popup's size comes from the builder: screen width less
        // 100 pixels by 150 dp. On a 1080-pixel-wide screen the popup is 980 pixels wide.
        final View view = LayoutInflater.from(PersonalLoginActivity.this).inflate(R.layout.pop_account_success, null);
        // The chain ends with showAtLocation, whose result is stored so the close button can
        // dismiss this popup.
        universalPopWindowSuccess = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(ScreenUtils.getScreenWidth() - 100, JUtils.dip2px(150))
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
        // The message is set after showing, which works because the popup displays this same
        // inflated view.
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_colse = view.findViewById(R.id.tv_colse);

        tv_msg.setText(msg);

        tv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (universalPopWindowSuccess != null) {
                    universalPopWindowSuccess.dissmiss();
                }
            }
        });
    }

    /**
     * type 1 means QQ; any other value means WeChat.
     */
    private void initFailPop(final int type) {
        final View view = LayoutInflater.from(PersonalLoginActivity.this).inflate(R.layout.pop_account_fail, null);
        universalPopWindowFail = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(ScreenUtils.getScreenWidth() - 100, JUtils.dip2px(150))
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
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_colse = view.findViewById(R.id.tv_colse);
        TextView tv_unwound = view.findViewById(R.id.tv_unwound);

        tv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (universalPopWindowFail != null) {
                    universalPopWindowFail.dissmiss();
                }
            }
        });

        // Sends the stored open id for the chosen platform and an empty string for the other; the
        // unbundle reply reads that empty WeChat id to pick the row to reset.
        tv_unwound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    updateAccountLinkUnbundled("", openId_qq);
                } else {
                    updateAccountLinkUnbundled(openId_wx, "");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields and click handler through PersonalLoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    //友盟登陆
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The wait dialog stays up during authorization; each of the other three callbacks
            // dismisses it.
            showWaitDialog();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissDialog();
            String message = "";
            // For an already linked platform, a completed authorization, including one started by
            // deleteOauth, only opens the unlink confirmation and sends no link request.
            if (platform == SHARE_MEDIA.QQ) {
                if (isauthQQ) {
                    initFailPop(1);//解除qq关联
                } else {
                    String temp = "";
                    // temp is reread from the uid entry on every pass, so it ends as that value or
                    // null if uid is absent; an empty map leaves it empty.
                    for (String key : data.keySet()) {
                        message = message + key + " : " + data.get(key) + "\n";
                        temp = data.get("uid");
                    }
                    OkLogger.d("temp============", temp);
                    // QQ's id goes second with an empty WeChat id, which updateAccountLinkStatus
                    // uses to know which row to update.
                    updateAccountLinkStatus("", temp);//关联qq
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                if (isauthWechat) {
                    initFailPop(2);//解除微信关联
                } else {
                    String temp = "";
                    for (String key : data.keySet()) {
                        message = message + key + " : " + data.get(key) + "\n";
                        // WeChat's id comes from the openid entry rather than uid.
                        temp = data.get("openid");
                    }
                    OkLogger.d("temp============", temp);
                    updateAccountLinkStatus(temp, "");//关联微信
                }

            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissDialog();
            // The toast shows the SDK's error message after a failure label.
            Toast.makeText(PersonalLoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissDialog();
            Toast.makeText(PersonalLoginActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    @OnClick({R.id.iv_back, R.id.ll_qq, R.id.ll_wechat})
    public void onViewClicked(View view) {
        // Back closes the page; a row tap on a linked platform clears its stored authorization,
        // otherwise it starts a new one, and both paths report to authListener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_qq:
                if (isauthQQ) {
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListener);
                } else {
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.ll_wechat:
                if (isauthWechat) {
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                }

                break;
        }
    }

    /**
     * 关联 微信和qq
     */
    private void updateAccountLinkStatus(final String wx_id, final String qq_id) {
        Map<String, String> params = new HashMap<String, String>();
        // A link request always sends type 1, plus the device's Android ID as equipmentNumber.
        params.put("type", "1");
        params.put("phone", SPUtils.getInstance().getString("phone"));
        params.put("openId_qq", qq_id);
        params.put("openId_wx", wx_id);
        params.put("equipmentNumber", DeviceUtils.getAndroidID());

        OkHttpHerlper.getInstance()
                .post("/app/login/updateAccountLinkStatus", TAG, params,
                        new OkHttpHerlper.DownloadDataListener<BaseEntity>(
                                BaseEntity.class) {
                            @Override
                            public void onSuccess(BaseEntity response) {
                                if (response.isSuccess()) {
                                    // The linked platform is inferred from an empty wx_id: a QQ
                                    // link arrives as ("", uid), so openId_qq is set and the QQ
                                    // row turns linked.
                                    if (StringUtils.isEmpty(wx_id)) {
                                        openId_qq = qq_id;
                                        initsuccessQQ();
                                        initSuccessPop("QQ账号管理成功");
                                    } else {
                                        openId_wx = wx_id;
                                        initsuccessWX();
                                        initSuccessPop("微信账号管理成功");
                                    }
                                } else {
                                    // Any unsuccessful reply goes to logout with its error code
                                    // and message.
                                    logout(response.getError_code(), response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response error) {
                                // A network failure only shows a toast; flags and labels keep
                                // their previous values.
                                Toast.makeText(PersonalLoginActivity.this, "关联失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * 解绑 微信和qq
     */
    private void updateAccountLinkUnbundled(final String openId_wx, String openIdQq) {
        // The parameter openId_wx shadows the field of that name, so the check in the reply tests
        // the argument, not the field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", SPUtils.getInstance().getString("phone"));
        params.put("openId_qq", openIdQq);
        params.put("openId_wx", openId_wx);

        OkHttpHerlper.getInstance()
                .post("/app/login/updateAccountLinkUnbundled", TAG, params,
                        new OkHttpHerlper.DownloadDataListener<BaseEntity>(
                                BaseEntity.class) {
                            @Override
                            public void onSuccess(BaseEntity response) {
                                // The confirmation popup closes on any server reply, success or
                                // not, and on a network error.
                                if (universalPopWindowFail != null) {
                                    universalPopWindowFail.dissmiss();
                                }
                                if (response.isSuccess()) {
                                    // An empty WeChat id means QQ was unlinked: the type 1 popup
                                    // sends ("", openId_qq), and the QQ row returns to not linked.
                                    if (StringUtils.isEmpty(openId_wx)) {//qq
                                        initFailQQ();
                                    } else {//微信
                                        initFailWX();
                                    }
                                } else {
                                    logout(response.getError_code(), response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response error) {
                                if (universalPopWindowFail != null) {
                                    universalPopWindowFail.dissmiss();
                                }
                                // A network failure leaves both flags and labels unchanged.
                                Toast.makeText(PersonalLoginActivity.this, "解绑失败", Toast.LENGTH_SHORT).show();
                            }
                        });

    }

    /**
     * 回调接口
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Umeng API, which handles the return from the
        // QQ or WeChat authorization and reports it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng API after the base class has torn down.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the Umeng API save its own state into the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(bundle);
    }


}

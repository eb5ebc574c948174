/*
 * Runs the login screen, which offers password login, SMS-code login, and QQ or WeChat
 * authorization. initView builds the clickable register and agreement links, and onClick sends
 * each button to its own validation or request. The isShowLeft flag set by initleft/initRight
 * decides which form the login button validates. Every path posts to the server through
 * OkHttpHerlper, and a response with error_code 1000 stores the customer fields in SPUtils and
 * opens MainActivity. The stored "isLogin" flag makes onCreate skip this screen on later launches.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CodeEntity;
import com.lorvavio.zhuyun.entity.LoginEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.MD5;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.VerifiCodeCountTimer;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Two input panels share one screen. mLlLeft holds the phone and password fields, and mLlRight
 * holds the phone and verification-code fields; only one is visible at a time.
 */
public class LoginActivity extends BaseActivity{

    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.bt_get_code)
    Button mBtGetCode;
    @BindView(R.id.et_right_phone)
    EditText mEtRightPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_registered)
    TextView mTvRegistered;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;

    /**
     * Shared by every navigation path in this class. It is reassigned right before each
     * startActivity call, so it never carries extras over from an earlier navigation.
     */
    private Intent intent;
    /**
     * Starts true to match initView, which calls initleft. onClick reads it to choose between
     * validationLeft and validationRight.
     */
    private boolean isShowLeft = true;
    /**
     * False means the password is masked. Each tap on mIvLock flips it and swaps both the icon and
     * the transformation method.
     */
    private boolean isOpen;
    private VerifiCodeCountTimer countTimer;
    private String TAG = "LoginActivity";
    PushAgent mPushAgent = PushAgent.getInstance(this);


    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        initleft();
        // Built from mBtGetCode after the views are bound. postGetCode starts it and stops it when
        // the network request fails.
        countTimer = new VerifiCodeCountTimer(mBtGetCode);

        // Opens RegisterActivity with type 1. This class also sends type 2 from the
        // forgot-password button and type 3 after a third-party login the server does not accept.
        ClickableSpan registerSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_white_green));
                // Without this the span would use the default link underline. The color is set
                // here as well, so the clickable part keeps the same green that SpanUtils applies.
                ds.setUnderlineText(false); //无下划线


            }
        };

        ClickableSpan xieyiSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Uses the base class field activity as the context, where registerSpan uses
                // LoginActivity.this. WebDetailActivity receives type 1.
                intent = new Intent(activity, WebDetailActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_white_green));
                ds.setUnderlineText(false);
            }
        };

        // LinkMovementMethod is needed so touches on the TextView reach the ClickableSpan; without
        // it the "register now" text would draw but not respond.
        mTvRegistered.setMovementMethod(LinkMovementMethod.getInstance());
        // Joins two resource strings. The grey prefix has no span, and only the green second
        // segment carries registerSpan.
        mTvRegistered.setText(new SpanUtils()
                .append(getResources().getString(R.string.string_login_no_account))
                .setForegroundColor(getResources().getColor(R.color.color_grey))
                .append(getResources().getString(R.string.string_login_now_register))
                .setForegroundColor(getResources().getColor(R.color.color_white_green))
                .setClickSpan(registerSpan)
                .create());

        mTvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        mTvXieyi.setText(new SpanUtils()
                .append(getResources().getString(R.string.string_login_xieyi_left))
                .setForegroundColor(getResources().getColor(R.color.color_grey))
                .append(getResources().getString(R.string.string_login_xieyi_right))
                .setForegroundColor(getResources().getColor(R.color.color_white_green))
                .setClickSpan(xieyiSpan)
                .create());

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes mTopView as the status-bar spacer and uses a white bar with dark icons. The 0.2f
        // argument is passed as given.
        mImmersionBar.
                statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @OnClick({R.id.tv_left, R.id.tv_right, R.id.bt_get_code, R.id.bt_login, R.id.iv_qq, R.id.iv_weixin, R.id.iv_lock, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                initleft();
                break;
            case R.id.tv_right:
                initRight();
                break;

            case R.id.bt_get_code:
                validationCode();
                break;

            case R.id.bt_login:
                // One button serves both panels. The panel the user last chose, tracked by
                // isShowLeft, decides which fields are checked and which endpoint is called.
                if (isShowLeft) {
                    validationLeft();
                } else {
                    validationRight();
                }

                break;

            case R.id.iv_qq:
                // Authorization only starts when the client app is installed; otherwise a toast is
                // shown and authListener is never invoked.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                } else {
                    Toast.makeText(this, "没有安装qq", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_weixin:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
                }
                break;


            // HideReturnsTransformationMethod shows the text in plain form, and
            // PasswordTransformationMethod masks it again.
            case R.id.iv_lock:
                if (isOpen) {
                    isOpen = false;
                    mIvLock.setImageResource(R.drawable.icon_login_unview_password);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isOpen = true;
                    mIvLock.setImageResource(R.drawable.icon_login_view_password);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                break;
            case R.id.tv_forget_pwd:
                // Reuses RegisterActivity with type 2 instead of a separate screen.
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Umeng calls back here for both QQ and WeChat. onStart shows the wait dialog, and each of the
     * other three callbacks dismisses it first.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //弹出一个加载中对话框
            showWaitDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissDialog(); //加载框消失
            // 获取用户的信息
            String text = "";
            if (platform == SHARE_MEDIA.QQ) {
                String temp_qq = "";
                // temp_qq is overwritten on every pass with data.get("uid"). So after the loop it
                // holds the "uid" value whenever the map has any entry, and stays "" when the map
                // is empty. For example, a map with three keys yields its "uid" value, or null per
                // the Map contract if "uid" is absent.
                for (String key : data.keySet()) {
                    text += key + " : " + data.get(key) + "\n";
                    temp_qq = data.get("uid");
                }


                OkLogger.d("temp============", temp_qq);

                // The QQ id goes in the second argument and the WeChat id is left as "", so the
                // server can tell which platform authorized.
                customerFastLogin("", temp_qq);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                String temp_weixin = "";
                // Same pattern as the QQ branch, but it reads "openid", and the result goes in the
                // first argument of customerFastLogin.
                for (String key : data.keySet()) {
                    text += key + " : " + data.get(key) + "\n";
                    temp_weixin = data.get("openid");
                }

                OkLogger.d("temp============", temp_weixin);

                customerFastLogin(temp_weixin, "");
            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissDialog();
            Toast.makeText(LoginActivity.this, "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissDialog();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }


    };


    /**
     * 功能描述:三方登录
     */
    private void customerFastLogin(String openId_wx, String openId_qq) {
        // Both id keys are always sent, and exactly one of them is non-empty when called from
        // authListener. The device token is read from SPUtils, so it is whatever was stored under
        // "deviceToken" earlier, or SPUtils' default if nothing was.
        Map<String, String> params = new HashMap<>();
        params.put("openId_wx", openId_wx);
        params.put("openId_qq", openId_qq);
        params.put("deviceToken", SPUtils.getInstance().getString("deviceToken"));
        params.put("equipmentNumber", DeviceUtils.getAndroidID());

        OkHttpHerlper.getInstance().post("/app/login/customerFastLogin", TAG, params, new OkHttpHerlper.DownloadDataListener<LoginEntity>(LoginEntity.class) {
            @Override
            public void onSuccess(LoginEntity object) {

                // On success the activity is finished and the same five SPUtils keys are written
                // as in postPwd and postCode. "photoUrl" is stored as getImage_fix() prefixed to
                // the customer's photo path.
                if (object.getError_code() == 1000) {
                    //成功
                    Toast.makeText(LoginActivity.this, object.getMessage(), Toast.LENGTH_SHORT).show();
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                    SPUtils.getInstance().put("customerId", object.getCustomer().getCustomerId());
                    SPUtils.getInstance().put("isLogin", true);
                    SPUtils.getInstance().put("phone", object.getCustomer().getPhone());
                    SPUtils.getInstance().put("nickName", object.getCustomer().getNickName());
                    SPUtils.getInstance().put("photoUrl", object.getImage_fix() + object.getCustomer().getPhotoUrl());

                } else {
                    //失败  跳转至 注册
                    intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("openId_wx", openId_wx);
                    intent.putExtra("openId_qq", openId_qq);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response) {

            }
        });


    }

    /**
     * 功能描述:验证手机号和密码
     */
    private void validationLeft() {
        // Checks run in order: empty phone, then invalid phone, then empty password. Only the
        // first failure is shown, and postPwd runs only when all three pass.
        if (StringUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_login_phone_hint), Toast.LENGTH_SHORT).show();
        } else if (!JUtils.isMobileNumber(mEtPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_phone_wrong), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_login_pwd_hint), Toast.LENGTH_SHORT).show();
        } else {

            postPwd();
        }
    }

    /**
     * 功能描述:另一种方式登录
     */
    private void validationRight() {
        // Same checks as validationLeft, but against the right panel's phone and code fields,
        // ending in postCode.
        if (StringUtils.isEmpty(mEtRightPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_login_phone_hint), Toast.LENGTH_SHORT).show();
        } else if (!JUtils.isMobileNumber(mEtRightPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_phone_wrong), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mEtCode.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_login_code_hint), Toast.LENGTH_SHORT).show();
        } else {

            postCode();

        }

    }


    /**
     * 功能描述:手机号登录
     */
    private void postPwd() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("equipmentNumber", DeviceUtils.getAndroidID());
        // The trimmed password is passed through MD5.md5 twice, so the server receives the hash of
        // the hash and never the typed text.
        params.put("password", MD5.md5(MD5.md5(mEtPwd.getText().toString().trim())));
        params.put("deviceToken", SPUtils.getInstance().getString("deviceToken"));

        showWaitDialog();
        // The wait dialog shown just above is dismissed in both callbacks. Non-1000 responses go
        // to logout with the server's code and message.
        OkHttpHerlper.getInstance().post("/app/login/customerLogin", TAG, params, new OkHttpHerlper.DownloadDataListener<LoginEntity>(LoginEntity.class) {
            @Override
            public void onSuccess(LoginEntity object) {
                dismissDialog();
                if (object.getError_code() == 1000) {
                    //成功
                    Toast.makeText(LoginActivity.this, object.getMessage(), Toast.LENGTH_SHORT).show();
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                    SPUtils.getInstance().put("customerId", object.getCustomer().getCustomerId());
                    SPUtils.getInstance().put("isLogin", true);
                    SPUtils.getInstance().put("phone", object.getCustomer().getPhone());
                    SPUtils.getInstance().put("nickName", object.getCustomer().getNickName());
                    SPUtils.getInstance().put("photoUrl", object.getImage_fix() + object.getCustomer().getPhotoUrl());

                } else {
                    //失败
                    logout(object.getError_code(), object.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
            }
        });

    }

    /**
     * 功能描述:验证码登录
     */
    private void postCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtRightPhone.getText().toString().trim());
        params.put("verification", mEtCode.getText().toString().trim());
        params.put("deviceToken", SPUtils.getInstance().getString("deviceToken"));
        showWaitDialog();
        // Disabled before the request and re-enabled in both onSuccess and onError. This stops a
        // second tap from sending another code-login request while one is in flight.
        mBtLogin.setClickable(false);

        OkHttpHerlper.getInstance().post("/app/login/customerFastFreeLogin", TAG, params, new OkHttpHerlper.DownloadDataListener<LoginEntity>(LoginEntity.class) {
            @Override
            public void onSuccess(LoginEntity object) {
                dismissDialog();
                mBtLogin.setClickable(true);
                if (object.getError_code() == 1000) {
                    //成功
                    SPUtils.getInstance().put("customerId", object.getCustomer().getCustomerId());
                    SPUtils.getInstance().put("isLogin", true);
                    SPUtils.getInstance().put("phone", object.getCustomer().getPhone());
                    SPUtils.getInstance().put("photoUrl", object.getImage_fix() + object.getCustomer().getPhotoUrl());
                    SPUtils.getInstance().put("nickName", object.getCustomer().getNickName());


                    intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                } else {
                    //失败
                    logout(object.getError_code(), object.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
                mBtLogin.setClickable(true);
            }
        });

    }

    /**
     * 功能描述:验证码
     */
    private void postGetCode() {
        // The timer starts before the request is sent, so the button reacts at once. onError stops
        // it again when the request fails at the network level.
        countTimer.start();
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtRightPhone.getText().toString().trim());
        params.put("equipmentNumber", DeviceUtils.getAndroidID());
        // Sends the phone from the right panel only. validationCode has already checked it, so it
        // is non-empty and passed JUtils.isMobileNumber.
        params.put("type", "2");  //2：登录
        OkHttpHerlper.getInstance().post("/app/securityCode/getSecurityCode", TAG, params, new OkHttpHerlper.DownloadDataListener<CodeEntity>(CodeEntity.class) {
            @Override
            public void onSuccess(CodeEntity object) {
                // A 1000 response needs no action because the countdown is already running. Other
                // codes go to logout, while the timer keeps running.
                if (object.getError_code() == 1000) {
                    //成功

                } else {
                    //失败
                    logout(object.getError_code(), object.getMessage());
                }

            }

            @Override
            public void onError(Response response) {
                countTimer.stop();
            }
        });

    }


    /**
     * Selects the password tab by highlighting its label and indicator and hiding the code panel.
     * It also sets isShowLeft so the login button validates the password fields.
     */
    private void initleft() {
        mTvLeft.setSelected(true);
        mViewLeft.setBackgroundColor(getResources().getColor(R.color.color_white));

        mTvRight.setSelected(false);
        mViewRight.setBackgroundColor(getResources().getColor(R.color.color_line));

        mLlLeft.setVisibility(View.VISIBLE);
        mLlRight.setVisibility(View.GONE);
        isShowLeft = true;

    }

    /**
     * Mirror of initleft for the SMS-code tab, which sets isShowLeft to false.
     */
    private void initRight() {
        mTvLeft.setSelected(false);
        mViewLeft.setBackgroundColor(getResources().getColor(R.color.color_line));

        mTvRight.setSelected(true);
        mViewRight.setBackgroundColor(getResources().getColor(R.color.color_white));

        mLlLeft.setVisibility(View.GONE);
        mLlRight.setVisibility(View.VISIBLE);
        isShowLeft = false;
    }


    /**
     * 功能描述:验证手机号码
     */
    private void validationCode() {
        // Called only from the get-code button. It applies the same two phone checks as
        // validationRight, but not the code check, since the code has not been sent yet.
        if (StringUtils.isEmpty(mEtRightPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_login_phone_hint), Toast.LENGTH_SHORT).show();
        } else if (!JUtils.isMobileNumber(mEtRightPhone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.string_phone_wrong), Toast.LENGTH_SHORT).show();
        } else
            postGetCode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result from the QQ or WeChat client to Umeng so it can deliver the outcome
        // to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets UMShareAPI drop what it holds for this activity once the screen is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets UMShareAPI save its authorization state, so a pending QQ or WeChat callback can
        // still be delivered if the activity is recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "isLogin" flag is written as true by every successful login path here. When it is
        // set, the user goes straight to MainActivity and ButterKnife.bind is not reached.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            ButterKnife.bind(this);

        }


    }
}

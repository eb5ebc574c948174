/*
 * Screen where the user types a password twice, after a phone number and verification code were
 * obtained on an earlier screen. The intent extra type picks the request: 1 registers, 2 resets a
 * forgotten password, and any other value links a WeChat or QQ open id to the phone account and
 * then logs in with it. The phone, code and open ids arrive as intent extras read in initView, and
 * every request sends the password after two passes through MD5.md5. Each request is posted with
 * TAG, and onDestroy cancels requests under that tag.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.MainActivity;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.ForgetPwdEntity;
import com.lorvavio.zhuyun.entity.LoginEntity;
import com.lorvavio.zhuyun.entity.RegisterEntity;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.MD5;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity {

    /**
     * Tag given to every request posted here, and the tag that onDestroy cancels.
     */
    private String TAG = "SetPwdActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    /**
     * Serves as the first of two password entries: the click handler requires its trimmed text to
     * equal mEtPwd's.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.top_view)
    View mTopView;

    private String phone;       //手机号
    private String verification;    //验证码
    private int type;   //1 注册，2 忘记密码，其他为关联账号
    private Intent intent;
    /**
     * The link path sends openId_qq only when openId_wx is empty, and otherwise sends openId_wx.
     */
    private String openId_qq,openId_wx;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        phone = getIntent().getStringExtra("phone");
        verification = getIntent().getStringExtra("verification");
        openId_wx = getIntent().getStringExtra("openId_wx");
        openId_qq = getIntent().getStringExtra("openId_qq");

        // A missing extra gives 0, which falls into the account-link branch both here and in
        // onClick.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            //进入的注册页
            mTvTopTitle.setText(getResources().getString(R.string.string_registered_pwd));
        } else if (type == 2) {
            //忘记密码
            mTvTopTitle.setText(getResources().getString(R.string.string_retrieve_pwd));
        } else {
            // Link mode reuses the registration title.
            mTvTopTitle.setText(getResources().getString(R.string.string_registered_pwd));
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //设置密码按钮
            case R.id.bt_login:
                // Checks run in order and stop at the first failure with a toast: first entry
                // empty, second entry empty, entries differ, JUtils.checkPwd rejects. Both empty
                // cases show the same message.
                if (StringUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_pwd_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_pwd_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mEtPhone.getText().toString().trim().equals(mEtPwd.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_pwd_wrong_contrast), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!JUtils.checkPwd(mEtPwd.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_pwd_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dispatch matches initView: 1 registers, 2 resets, and anything else links the
                // third-party account.
                if (type == 1) {  //注册操作
                    postRegisterData();
                } else if (type == 2) {
                    //忘记密码
                    forgetPassword();
                } else {
                    //关联账号
                    if(StringUtils.isEmpty(openId_wx)){
                        // An empty or null openId_wx means the QQ id is sent and the WeChat slot
                        // gets an empty string. The other branch does the reverse.
                        updateAccountLinkStatus("",openId_qq);

                    }else {
                        updateAccountLinkStatus(openId_wx,"");
                    }
                }
                break;
        }
    }

    /**
     *微信/QQ关联账号
     */
    private void updateAccountLinkStatus(String wx_id, String qq_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("phone", phone);
        map.put("verification", verification);
        // The trimmed password goes through MD5.md5 twice. The register and reset requests hash it
        // the same way.
        map.put("password", MD5.md5(MD5.md5(mEtPwd.getText().toString().trim())));
        map.put("openId_qq", qq_id);
        map.put("openId_wx", wx_id);
        map.put("equipmentNumber", DeviceUtils.getAndroidID());
        // Disabled until a reply arrives. After a successful link it stays disabled, because
        // customerFastLogin takes over and re-enables it on its own reply.
        mBtLogin.setClickable(false);
        OkHttpHerlper.getInstance().post("/app/login/updateAccountLinkStatus", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity body) {
                // Only a successful link goes on to log in, using the same id pair that was just
                // linked.
                if(body.isSuccess()){
                        if(StringUtils.isEmpty(wx_id)){
                            customerFastLogin("",qq_id);

                        }else {
                            customerFastLogin( wx_id,"");
                        }
                } else {
                    mBtLogin.setClickable(true);
                }
            }

            @Override
            public void onError(Response response) {
                mBtLogin.setClickable(true);
            }
        });
    }
    /**
     *微信/QQ登录
     */
    private void customerFastLogin(String wx_id,String qq_id) {
        // Signs in with the open id pair, the Android ID and the deviceToken saved in SPUtils,
        // keeping the button disabled while the request runs.
        Map<String, String> map = new HashMap<>();
        map.put("openId_wx", wx_id);
        map.put("openId_qq", qq_id);
        map.put("equipmentNumber", DeviceUtils.getAndroidID());
        map.put("deviceToken", SPUtils.getInstance().getString("deviceToken"));
        mBtLogin.setClickable(false);
        OkHttpHerlper.getInstance().post("/app/login/customerFastLogin", TAG, map, new OkHttpHerlper.DownloadDataListener<LoginEntity>(LoginEntity.class) {
            @Override
            public void onSuccess(LoginEntity body) {
                // Re-enabled on any reply, including a refused login, which otherwise leaves the
                // screen unchanged.
                mBtLogin.setClickable(true);
                // Session values are written to SPUtils only when the reply both carries a
                // customer and reports success.
                if (body.getCustomer() != null) {
                    if (body.isSuccess()) {
                        SPUtils.getInstance().put("customerId", body.getCustomer().getCustomerId());       //用户id
                        SPUtils.getInstance().put("isLogin", true);
                        SPUtils.getInstance().put("phone", body.getCustomer().getPhone());  //用户手机号
                        // The avatar address is the reply's image_fix prefix joined directly to
                        // the customer's photoUrl, with no separator added.
                        SPUtils.getInstance().put("photoUrl", body.getImage_fix() + body.getCustomer().getPhotoUrl());  //用户头像
                        SPUtils.getInstance().put("nickName", body.getCustomer().getNickName());  //用户昵称
                        //关闭登录以及注册的页面
                        HgActivityUtils.getInstance().finishActivity(RegisterActivity.class);
                        HgActivityUtils.getInstance().finishActivity(LoginActivity.class);
                        intent = new Intent(SetPwdActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response response) {
                mBtLogin.setClickable(true);
            }
        });
    }
    /**
     * 忘记密码
     */
    private void forgetPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5.md5(MD5.md5(mEtPwd.getText().toString().trim())));
        map.put("verification", verification);
        showWaitDialog();
        OkHttpHerlper.getInstance().post("/app/forgetPassword/forgetPassword", TAG, map, new OkHttpHerlper.DownloadDataListener<ForgetPwdEntity>(ForgetPwdEntity.class) {
            @Override
            public void onSuccess(ForgetPwdEntity body) {
                dismissDialog();
                // 1000 is the success code checked by both the reset and register replies. Any
                // other code is passed, with the server message, to logout.
                if (body.getError_code() == 1000) {
                    //关闭注册页面
                    HgActivityUtils.getInstance().finishActivity(RegisterActivity.class);
                    // On success, closes the register screen and this one without storing any
                    // session values.
                    finish();
                } else {
                    logout(body.getError_code(), body.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
            }
        });
    }

    /**
     * 注册
     */
    private void postRegisterData() {
        // Shows the wait dialog and disables the button until either callback runs.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5.md5(MD5.md5(mEtPwd.getText().toString().trim())));
        map.put("verification", verification);
        showWaitDialog();
        mBtLogin.setClickable(false);
        OkHttpHerlper.getInstance().post("/app/register/saveCustomerRegister", TAG, map, new OkHttpHerlper.DownloadDataListener<RegisterEntity>(RegisterEntity.class) {
            @Override
            public void onSuccess(RegisterEntity body) {
                dismissDialog();
                mBtLogin.setClickable(true);
                // Success closes the register screen and this one. No session values are stored on
                // this path.
                if (body.getError_code() == 1000) {
                    //关闭注册页面
                    HgActivityUtils.getInstance().finishActivity(RegisterActivity.class);
                    finish();
                } else {
                    logout(body.getError_code(), body.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
                mBtLogin.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests carrying TAG, the tag passed to every post call in this screen.
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView id must be found in this window when bind runs, so the layout must
        // already be in place.
        ButterKnife.bind(this);
    }

}

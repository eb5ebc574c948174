/*
 * Verifies a phone number with an SMS code for one of three flows, chosen by the "type" extra:
 * register, retrieve password, or bind the phone to a WeChat or QQ account. The get-code button is
 * checked, starts a countdown, and requests a code. The response's isRegister flag then decides
 * what the submit button does. When the flag is set, the phone is linked to the third-party openId
 * and a fast login saves the customer in SPUtils and opens MainActivity. When it is not, the code
 * is checked on the server and everything is forwarded to SetPwdActivity. Every request carries
 * TAG so onDestroy can cancel it.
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
import com.lorvavio.zhuyun.entity.CodeEntity;
import com.lorvavio.zhuyun.entity.LoginEntity;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.VerifiCodeCountTimer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.et_right_phone)
    EditText mEtRightPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_get_code)
    Button mBtGetCode;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.top_view)
    View mTopView;



    private Intent intent;
    private String TAG ="RegisterActivity";
    private VerifiCodeCountTimer countTimer;
    /**
     * Set only by a successful code request, so it stays false until then and a submit made
     * without requesting a code takes the checkCustomerPhone path.
     */
    private boolean isRegister;
    private int type; //1为注册，2为找回密码，其他为绑定手机
    /**
     * Both openIds come from the launching intent and stay null when the extra is absent; they are
     * forwarded unchanged to SetPwdActivity.
     */
    private String openId_wx;
    private String openId_qq;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields 0, which falls through to the bind-phone title below.
        type=getIntent().getIntExtra("type",0);
        openId_wx=getIntent().getStringExtra("openId_wx");
        openId_qq=getIntent().getStringExtra("openId_qq");
        if(type==1)
            mTvTopTitle.setText(getResources().getString(R.string.string_register));
        else if(type==2)
            mTvTopTitle.setText(getResources().getString(R.string.string_retrieve_pwd));
        else
            mTvTopTitle.setText(getResources().getString(R.string.string_bind_phone));
        // The timer wraps the get-code button; getCode starts it, a network error stops it, and
        // onDestroy cancels it.
        countTimer = new VerifiCodeCountTimer(mBtGetCode);

    }

    @OnClick({R.id.iv_back, R.id.bt_get_code, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_get_code:
                // The empty check comes before the format check so the user sees the more specific
                // hint; both buttons repeat the same two checks on the trimmed text.
                if(StringUtils.isEmpty(mEtRightPhone.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_login_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!JUtils.isMobileNumber(mEtRightPhone.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_phone_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.bt_login:
                if(StringUtils.isEmpty(mEtRightPhone.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_login_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!JUtils.isMobileNumber(mEtRightPhone.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_phone_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code field is only required for submit, not for requesting a code.
                if(StringUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    Toast.makeText(activity, getResources().getString(R.string.string_get_code_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The WeChat id wins whenever it is non-empty; otherwise the QQ id is sent, and
                // the unused id is passed as an empty string.
                if(isRegister){
                    //绑定三方账号状态
                    if(StringUtils.isEmpty(openId_wx))
                        updateAccountLinkStatus("",openId_qq);
                    else
                        updateAccountLinkStatus(openId_wx,"");
                }else
                    checkCustomerPhone();
                break;
        }
    }

    /**
     * 绑定三方账号状态
     * @param wx_id 微信openId
     * @param qq_id QQ openId
     */
    private void updateAccountLinkStatus(final String wx_id,final  String qq_id) {
        Map<String,String> map =new HashMap<>();
        // The type sent here is the fixed string "2", independent of the screen's type field.
        map.put("type","2");
        map.put("phone",mEtRightPhone.getText().toString().trim());
        map.put("verification",mEtCode.getText().toString().trim());
        map.put("openId_qq",qq_id);
        map.put("openId_wx",wx_id);
        map.put("equipmentNumber", DeviceUtils.getAndroidID());
        // Blocks repeated submits while the request is pending; both callbacks re-enable the
        // button.
        mBtLogin.setClickable(false);
        OkHttpHerlper.getInstance().post("/app/login/updateAccountLinkStatus", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                mBtLogin.setClickable(true);
                if (baseEntity.isSuccess()){
                    // The same id choice is repeated for the login call, so a non-empty wx_id logs
                    // in through WeChat and otherwise QQ is used.
                    if(StringUtils.isEmpty(wx_id))
                        customerFastLogin("",qq_id);
                    else
                        customerFastLogin(wx_id,"");
                }else {
                    // On a failed link the server's error code and message are handed to logout
                    // and no login is attempted.
                    logout(baseEntity.getError_code(),baseEntity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mBtLogin.setClickable(true);
            }
        });
    }

    /**
     * 账号快速登录
     * @param openIdWx 微信openId
     * @param openId_qq QQ openId
     */
    private void customerFastLogin(String openIdWx,String openId_qq) {
        Map<String,String> map=new HashMap<>();
        map.put("openId_wx",openIdWx);
        map.put("openId_qq",openId_qq);
        map.put("equipmentNumber",DeviceUtils.getAndroidID());
        // The push token stored earlier under "deviceToken" is sent so the server can tie it to
        // this login.
        map.put("deviceToken", SPUtils.getInstance().getString("deviceToken"));
        OkHttpHerlper.getInstance().post("/app/login/customerFastLogin", TAG, map, new OkHttpHerlper.DownloadDataListener<LoginEntity>(LoginEntity.class) {
            @Override
            public void onSuccess(LoginEntity baseEntity) {
                // The null check runs first so the getCustomer() calls below cannot fail; a
                // success flag without a customer is treated as failure.
                if(baseEntity.getCustomer()!=null&&baseEntity.isSuccess()){
                    SPUtils.getInstance().put("customerId",baseEntity.getCustomer().getCustomerId());
                    SPUtils.getInstance().put("isLogin",true);
                    SPUtils.getInstance().put("phone",baseEntity.getCustomer().getPhone());
                    // The stored photo URL is the image prefix from the response followed by the
                    // customer's relative photo path.
                    SPUtils.getInstance().put("photoUrl",baseEntity.getImage_fix()+baseEntity.getCustomer().getPhotoUrl());
                    SPUtils.getInstance().put("nickName",baseEntity.getCustomer().getNickName());
                    // LoginActivity and this screen are both closed before MainActivity starts, so
                    // pressing back from the main screen does not return to the login flow.
                    HgActivityUtils.getInstance().finishActivity(LoginActivity.class);
                    finish();
                    intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                }else
                    logout(baseEntity.getError_code(),baseEntity.getMessage());
            }

            // Network errors are ignored here, and this call never disabled a button, so there is
            // nothing to restore.
            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 校验手机验证码
     */
    private void checkCustomerPhone() {
        Map<String,String> map=new HashMap<>();
        map.put("phone",mEtRightPhone.getText().toString().trim());
        map.put("verification",mEtCode.getText().toString().trim());
        OkHttpHerlper.getInstance().post("/app/register/checkSecurityCode", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Success is judged by error code 1000 rather than isSuccess(); any other code
                // goes to logout and the user stays on this screen.
                if(baseEntity.getError_code()==1000)
                    postIntent();
                else
                    logout(baseEntity.getError_code(),baseEntity.getMessage());
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * Forwards the verified phone and code together with the flow type and both openIds, so the
     * next screen can finish the same flow.
     */
    private void postIntent() {
        intent = new Intent(RegisterActivity.this, SetPwdActivity.class);
        intent.putExtra("phone",mEtRightPhone.getText().toString().trim());
        intent.putExtra("verification",mEtCode.getText().toString().trim());
        intent.putExtra("type",type);
        intent.putExtra("openId_wx",openId_wx);
        intent.putExtra("openId_qq",openId_qq);
        startActivity(intent);
    }

    private void getCode() {
        //请求获取验证码的接口
        countTimer.start();
        Map<String,String> map =new HashMap<>();
        map.put("phone",mEtRightPhone.getText().toString().trim());
        map.put("equipmentNumber", DeviceUtils.getAndroidID());
        // The flow type goes to the server as a string, for example 1 becomes "1".
        map.put("type",type+"");
        OkHttpHerlper.getInstance().post("/app/securityCode/getSecurityCode", TAG, map, new OkHttpHerlper.DownloadDataListener<CodeEntity>(CodeEntity.class) {
            @Override
            public void onSuccess(CodeEntity codeEntity) {
                // Only code 1000 updates isRegister; on other codes the previous value is kept and
                // the countdown keeps running.
                if(codeEntity.getError_code()==1000)
                    isRegister=codeEntity.isRegister;
                else
                    logout(codeEntity.getError_code(),codeEntity.getMessage());
            }

            @Override
            public void onError(Response response) {
                countTimer.stop();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with TAG and the countdown so no callback touches views
        // after the screen is gone.
        OkGo.getInstance().cancelTag(TAG);
        countTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }
}

/*
 * Lets the user change their password. The back icon closes the screen. The submit button runs the
 * three password fields through a chain of local checks, then posts the old and new passwords,
 * each hashed with MD5 twice, to the update endpoint along with the phone number saved in SPUtils.
 * The button stays unclickable while the request is in flight and becomes clickable again in both
 * the success and error callbacks. A response code of 1000 shows the server message and closes the
 * screen; any other code is passed to logout with its message.
 */
package com.lorvavio.zhuyun.activity;

import android.os.Bundle;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.MD5;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    /**
     * Sent as the request tag on the OkHttpHerlper post.
     */
    private String TAG = "ChangePwdActivity";

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(R.string.string_setting_password);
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
    protected int setLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks on iv_back and bt_login to onViewClicked.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                // The checks run in a fixed order and stop at the first failure with a toast.
                // Every value is trimmed first, so a field holding only spaces counts as empty.
                if (StringUtils.isEmpty(mEtOldPassword.getText().toString().trim())){
                    Toast.makeText(activity,getResources().getString(R.string.string_pwd_wrong),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mEtNewPassword.getText().toString().trim())){
                    Toast.makeText(activity,getResources().getString(R.string.string_pwd_wrong),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mEtConfirmPassword.getText().toString().trim())){
                    Toast.makeText(activity,getResources().getString(R.string.string_pwd_wrong),Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" count as a match.
                if (!mEtConfirmPassword.getText().toString().trim().equals(mEtNewPassword.getText().toString().trim())){
                    Toast.makeText(activity,getResources().getString(R.string.string_pwd_wrong_contrast),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format rule lives in JUtils.checkPwd. It is applied only to the new
                // password, and only after the two new entries agree.
                if (!JUtils.checkPwd(mEtNewPassword.getText().toString().trim())){
                    Toast.makeText(activity, getResources().getString(R.string.string_pwd_hint),Toast.LENGTH_SHORT).show();
                    return;
                }
                updatePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SPUtils.getInstance().getString("phone"));
        // Both passwords are hashed with MD5 twice before they go into the map, so the raw text is
        // never sent.
        map.put("password", MD5.md5(MD5.md5( mEtOldPassword.getText().toString().trim())));
        map.put("newPassword", MD5.md5(MD5.md5( mEtNewPassword.getText().toString().trim())));
        map.put("passwordType", "1");
        // Blocks repeat submissions until one of the callbacks below re-enables the button.
        mBtLogin.setClickable(false);

        OkHttpHerlper.getInstance().post("/app/customer/updatePassword", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                mBtLogin.setClickable(true);
                // 1000 is the only code treated as success. Every other code, together with its
                // message, goes to logout.
                if (entity.getError_code() == 1000) {
                    //修改成功
                    Toast.makeText(activity,entity.getMessage(),Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                // The button is re-enabled on failure too; without this the user could never retry
                // after a network error.
                mBtLogin.setClickable(true);
            }
        });
    }
}

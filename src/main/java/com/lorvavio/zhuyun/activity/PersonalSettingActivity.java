/*
 * Settings screen. initView fills the title, an app version label, the image cache size, and a
 * service phone line whose number is drawn as a tappable span. Taps on the bound views all reach
 * onViewClicked, which does one of five things: finishes, opens another screen, clears the image
 * disk cache and refreshes its size, dials the service number, or shows a logout confirmation.
 * Confirming logout closes open activities, removes the stored session keys and starts
 * LoginActivity. Views are bound in onCreate through PersonalSettingActivity_ViewBinding.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.utils.GlideCacheUtil;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.widget.CustomAlertDialog;

public class PersonalSettingActivity extends BaseActivity {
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
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_cache)
    LinearLayout mLlCache;
    @BindView(R.id.tv_service_telephone)
    TextView mTvServiceTelephone;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    /**
     * Reused by every navigation case. It only holds the most recently started intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fifteen @BindView fields and attaches the nine click listeners that route into
        // onViewClicked.
        ButterKnife.bind(this);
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
        mTvTopTitle.setText(getResources().getString(R.string.setting));
        // The version label is the app's version name with a "V" prefix.
        mTvUpdate.setText("V" + JUtils.getAppVersionName());
        // Shows the current image cache size as text. The size is read again after a clear so this
        // label follows it.
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());

        // Draws the phone number in the accent colour without an underline. Its onClick is empty,
        // so dialling is handled by the tv_service_telephone case of onViewClicked.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_white_green));
                ds.setUnderlineText(false);
            }
        };
        // LinkMovementMethod is what lets a TextView deliver touches to ClickableSpan ranges.
        // Without it the span is only drawn.
        mTvServiceTelephone.setMovementMethod(LinkMovementMethod.getInstance());
        // SpanUtils applies each setter to the text appended just before it. The label is
        // therefore grey, and only the number carries the green colour and the click span.
        mTvServiceTelephone.setText(new SpanUtils()
                .append(getResources().getString(R.string.string_setting_service_telephone))
                .setForegroundColor(getResources().getColor(R.color.color_grey))
                .append(getResources().getString(R.string.string_setting_telephone))
                .setForegroundColor(getResources().getColor(R.color.color_white_green))
                .setClickSpan(clickableSpan)
                .create());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_psersonal_setting;
    }


    /**
     * One handler serves all nine bound views, told apart by view id. An id with no case falls to
     * default and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_data, R.id.ll_password, R.id.ll_login, R.id.ll_feedback, R.id.ll_update, R.id.ll_cache, R.id.tv_service_telephone, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_data:
                intent = new Intent(this, PersonalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_password:
                intent = new Intent(this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login:
                intent = new Intent(this, PersonalLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent = new Intent(this, PersonalFeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_cache:
                // Clears the disk cache, then re-reads the size so the label updates in place.
                GlideCacheUtil.getInstance().cleanCatchDisk();
                mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());
                break;
            case R.id.tv_service_telephone:
                // Dials the same string resource that the span displays, so changing that string
                // changes both.
                JUtils.gotoDial(getResources().getString(R.string.string_setting_telephone), this);
                break;
            case R.id.bt_login:
                // Logout asks for confirmation first. Only the neutralButtonClick callback below
                // carries it out.
                showAlertDialog(false, "提示", "确认退出吗？",
                        new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                // Closes the open activities, removes the five session keys
                                // (customerId, isLogin, phone, nickName, photoUrl) from SPUtils
                                // storage, then opens LoginActivity. Any other stored keys are
                                // kept.
                                HgActivityUtils.getInstance().closeAllActivity();
                                SPUtils.getInstance().remove("customerId");
                                SPUtils.getInstance().remove("isLogin");
                                SPUtils.getInstance().remove("phone");
                                SPUtils.getInstance().remove("nickName");
                                SPUtils.getInstance().remove("photoUrl");
                                startActivity(new Intent(PersonalSettingActivity.this, LoginActivity.class));
                            }

                            @Override
                            public void negativeButtonClick() {

                            }
                        });

                break;
            default:
                break;
        }
    }
}

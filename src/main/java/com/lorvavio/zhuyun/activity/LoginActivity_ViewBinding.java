/*
 * Connects a LoginActivity to the views of its layout through ButterKnife. The constructor looks
 * up each required view by id and stores it in the activity's fields. For eight of them it also
 * installs a debouncing click listener that forwards every tap to the activity's single
 * onClick(View). Those eight views are also kept in private fields so unbind can later detach
 * their listeners. unbind may run only once after binding; it nulls every injected field and
 * removes each listener.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so each id is searched across the whole activity
        // content; the content view must already be set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Held so unbind can reach the activity; setting it back to null marks the binding as
        // cleared.
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // absent, so a layout without tv_left fails at bind time instead of with a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
        // castView checks the found view against TextView and throws if the layout declares
        // another type.
        target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        // Kept only so unbind can remove this listener.
        view2131231223 = view;
        // The listener drops a repeat tap that arrives before the previous one has been
        // dispatched, and sends each accepted tap to the same onClick, which tells the views apart
        // by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound as plain View, with no type check and no click handler.
        target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
        target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
        // findRequiredViewAsType does the lookup and the type check in one call; it is used where
        // no listener is attached.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'onClick'");
        target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
        view2131230933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
        target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        view2131231211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_registered is bound but gets no listener here, unlike tv_forget_pwd.
        target.mTvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'mTvRegistered'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
        target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
        view2131230936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin' and method 'onClick'");
        target.mIvWeixin = Utils.castView(view, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
        view2131230940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
        target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
        target.mEtRightPhone = Utils.findRequiredViewAsType(source, R.id.et_right_phone, "field 'mEtRightPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onClick'");
        target.mBtGetCode = Utils.castView(view, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
        view2131230782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call to unbind fails fast here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the binding counts as spent even if a later
        // step throws.
        this.target = null;

        // Nulling the injected fields stops the activity from holding on to the views after
        // unbinding.
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mViewLeft = null;
        target.mViewRight = null;
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mIvLock = null;
        target.mBtLogin = null;
        target.mTvForgetPwd = null;
        target.mTvRegistered = null;
        target.mIvQq = null;
        target.mIvWeixin = null;
        target.mTvXieyi = null;
        target.mLlLeft = null;
        target.mEtRightPhone = null;
        target.mEtCode = null;
        target.mBtGetCode = null;
        target.mLlRight = null;
        target.mTopView = null;

        // Each listener is removed before its reference is dropped. These fields are all assigned
        // in the constructor, so unbind relies on the constructor having completed.
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131230933.setOnClickListener(null);
        view2131230933 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
        view2131231211.setOnClickListener(null);
        view2131231211 = null;
        view2131230936.setOnClickListener(null);
        view2131230936 = null;
        view2131230940.setOnClickListener(null);
        view2131230940 = null;
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
    }

    /**
     * One field per view that received a listener, read only by unbind.
     */
    private View view2131231223;
    private View view2131231251;
    private View view2131230933;
    private View view2131230784;
    private View view2131231211;
    private View view2131230936;
    private View view2131230940;
    private View view2131230782;
}

/*
 * Shared base class for the app's screens. It fixes the order of creation, records each activity
 * in a global list, checks on every resume whether the account has signed in on another device,
 * and offers helpers for the keyboard, dialogs, local broadcasts and lifecycle-aware posting.
 * onCreate loads customerId, sets the layout from setLayoutId and binds the views. It then calls
 * initImmersionBar, initView, initData and setListener in that order, so subclasses override these
 * hooks rather than onCreate. The lifecycle subject receives RESUME and PAUSE events. isCancel
 * lets posted work skip itself once the screen is finishing or destroyed.
 */
package com.lorvavio.zhuyun.activity;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.utils.CallSafeInterface;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.SafeRunnable;
import com.lorvavio.zhuyun.widget.CustomAlertDialog;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用父类，实现了一些通用的方法
 */
public abstract class BaseActivity extends AppCompatActivity implements CallSafeInterface {

    /**
     * Read once in onCreate from the "customerId" preference and sent by subclasses with their
     * requests. It is not reread if the preference changes later.
     */
    public int customerId;
    /**
     * Created in the instance initializer, so it exists before onCreate. Here it only ever
     * receives RESUME and PAUSE, and as a BehaviorSubject it gives a new subscriber the latest
     * event first.
     */
    public BehaviorSubject<ActivityEvent> lifecycle;
    /**
     * Built the first time a 1003 reply arrives. While it is non-null no new conflict dialog is
     * built, so later resumes show nothing more.
     */
    private AlertDialog.Builder conflictBuilder;
    protected ImmersionBar mImmersionBar;
    /**
     * The same object as this, set in onCreate. Subclasses use it as a Context, and the
     * device-login callback checks it for null.
     */
    public BaseActivity activity;
    private CustomAlertDialog waitDialog;
    private CustomAlertDialog alertDialog;
    private InputMethodManager imm;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Taken from this instance's toString and passed as the request tag to OkHttpHerlper.
     */
    protected String TAG = this.toString();
    private Unbinder unbinder;

    {
        lifecycle = BehaviorSubject.create();
    }

    /**
     * 返回视图的布局ID
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * 设置监听, 请在 {@link #initView()} 、{@link #initData()} 后调用
     */
    protected void setListener() {}

    /**
     * 初始化界面、控件
     */
    protected void initView() {}

    /**
     * 初始化数据
     */
    protected void initData() {}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Beta.checkUpgrade(false, false);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Added here and removed in onDestroy through removeActivity. closeAllActivity in the
        // conflict dialog acts on this list.
        HgActivityUtils.getInstance().addActivity(this);
        customerId = SPUtils.getInstance().getInt("customerId");
        // Must come before ButterKnife.bind, which looks up views in this layout.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        // A subclass that overrides isImmersionBarEnabled to return false leaves mImmersionBar
        // null, and onDestroy checks for that.
        if (isImmersionBarEnabled())
            initImmersionBar();
        initView();
        // Keep this order: initView prepares the views and fields that initData's requests use,
        // and setListener runs last, as its javadoc asks.
        initData();
        setListener();
        Beta.checkUpgrade(false, false);

    }

    @Override
    protected void onResume() {
        // Emitted before super.onResume, in the same way that PAUSE is emitted before
        // super.onPause.
        lifecycle.onNext(ActivityEvent.RESUME);
        super.onResume();
        // Runs on every resume, including a return from another screen, so each resume sends one
        // request.
        checkSingleDeviceLogin();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 判断是否在其他地方登录
     */
    private void checkSingleDeviceLogin() {
        // Sends the saved phone and this device's Android ID. Only a reply with error_code 1003
        // leads to any action.
        Map<String, String> map = new HashMap<>();
        map.put("phone", SPUtils.getInstance().getString("phone"));
        map.put("deviceId", JUtils.getAndroidID());
        OkHttpHerlper.getInstance().post("/app/login/checkSingleDeviceLogin", TAG, map,
                new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Skipped when the activity is already finishing and on the login screen
                        // itself, so the dialog never appears over LoginActivity.
                        if (entity.getError_code() == 1003 && activity != null && !isFinishing() &&
                                activity.getClass() != LoginActivity.class) {
                            try {
                                if (conflictBuilder == null) {
                                    conflictBuilder = new AlertDialog.Builder(BaseActivity.this);
                                    conflictBuilder.setTitle("下线通知");
                                    conflictBuilder.setMessage("同一帐号已在其他设备登录");
                                    conflictBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishes this screen, closes all tracked activities
                                            // and removes the stored session keys. It then starts
                                            // LoginActivity in a new, cleared task, so pressing
                                            // back cannot return to the signed-out screens.
                                            dialog.dismiss();
                                            finish();
                                            HgActivityUtils.getInstance().closeAllActivity();
                                            SPUtils.getInstance().remove("customerId");
                                            SPUtils.getInstance().remove("isLogin");
                                            SPUtils.getInstance().remove("phone");
                                            SPUtils.getInstance().remove("nickName");
                                            SPUtils.getInstance().remove("photoUrl");
                                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                    // Not cancelable, so the button is the only way to close the
                                    // dialog.
                                    conflictBuilder.setCancelable(false);
                                    conflictBuilder.create().show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Response response) {

                    }
                });
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    /**
     * This method and the two below create the manager lazily, so they work even if it has not
     * been set yet.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (mLocalBroadcastManager == null) mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (mLocalBroadcastManager == null) mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    public void sendLocalBroadcast(Intent intent) {
        if (mLocalBroadcastManager == null) mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Shows the message as a short toast whatever errorCode is.
     */
    public void logout(int errorCode, String message) {
        if (errorCode == 1000) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, whether or not the
        // keyboard is hidden.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, e)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * 触摸点落在当前获得焦点的输入框之外时返回 true
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Builds the focused EditText's box from its window position and size. For example, a
            // field at left 40 and top 200, 300 wide and 50 high, gives x 40 to 340 and y 200 to
            // 250. A touch at (100, 260) falls below that box, so the method returns true. Touches
            // exactly on an edge count as outside because the comparisons are strict.
            int[] location = new int[]{0, 0};

            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreate; the Unbinder throws if the bindings were already
        // cleared.
        unbinder.unbind();
        HgActivityUtils.getInstance().removeActivity(this);
        // Set to null so that a later hideSoftKeyBoard or showSoftKeyBoard fetches the service
        // again.
        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // A wait or alert dialog still showing would leak its window with this screen.
        dismissDialog();
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
    }

    /**
     * Default setup. Subclasses that override this call super first, so mImmersionBar exists
     * before they configure it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard of the focused view as the screen closes.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }

        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }

        if ((localView != null) && (this.imm != null)) {
            this.imm.showSoftInput(localView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Loading dialog that the user cannot cancel. The overloads that take a listener are
     * cancelable and add a cancel button.
     */
    protected final CustomAlertDialog showWaitDialog() {
        return showWaitDialog("数据加载中...");
    }

    /**
     * Each call builds a new dialog and replaces waitDialog, so dismissDialog closes only the most
     * recent one.
     */
    protected final CustomAlertDialog showWaitDialog(String message) {
        CustomAlertDialog.Builder builder = createAlertDialog(true, false, "", message, null, null);
        waitDialog = builder.create();
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    protected final CustomAlertDialog showWaitDialog(DialogInterface.OnClickListener
                                                             listener) {
        return showWaitDialog("数据加载中...", listener);
    }

    protected final CustomAlertDialog showWaitDialog(String message, final DialogInterface.OnClickListener listener) {
        // The listener receives waitDialog and 0 when positiveButtonClick fires. Negative and
        // neutral clicks do nothing.
        CustomAlertDialog.Builder builder = createAlertDialog(true, true, "", message, new String[]{"取消"}, new CustomAlertDialog.DialogButtonClickListener() {
            @Override
            public void positiveButtonClick() {
                if (listener != null)
                    listener.onClick(waitDialog, 0);
            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {

            }
        });
        waitDialog = builder.create();
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    protected final void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    protected final CustomAlertDialog showAlertDialogCancle(boolean isLoading, String
            title, String message, String[] buttons, CustomAlertDialog.DialogButtonClickListener
                                                                    listener) {
        // While an alert is showing, no new one is built and the existing dialog is returned, so
        // the new title and message are not shown.
        if (alertDialog == null || !alertDialog.isShowing()) {
            CustomAlertDialog.Builder builder = createAlertDialog(isLoading, false, title,
                    message, buttons, listener);
            alertDialog = builder.create();
            if (!activity.isFinishing()) alertDialog.show();
        }
        return alertDialog;
    }

    /**
     * Same as showAlertDialogCancle, except that the dialog is cancelable.
     */
    protected final CustomAlertDialog showAlertDialog(boolean isLoading, String title, String
            message, String[] buttons, CustomAlertDialog.DialogButtonClickListener listener) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            CustomAlertDialog.Builder builder = createAlertDialog(isLoading, true, title,
                    message, buttons, listener);
            alertDialog = builder.create();
            if (!activity.isFinishing()) alertDialog.show();
        }
        return alertDialog;
    }

    private CustomAlertDialog.Builder createAlertDialog(boolean isLoading, boolean
            isCancelable,
                                                        String title, String message, String
                                                                [] buttons, CustomAlertDialog.DialogButtonClickListener listener) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setIsLoading(isLoading);
        builder.setCancelable(isCancelable);
        builder.addButton(buttons, listener);
        return builder;
    }

    /**
     * isDestroyed exists from API 17, so on older versions only isFinishing decides.
     */
    @Override
    public boolean isCancel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return true;
        }
        return isFinishing();
    }

    /**
     * Does nothing when view is null. The action runs later only if isCancel is still false at
     * that moment, so it never runs after the activity is finishing or destroyed.
     */
    public void postDelayed(View view, SafeRunnable action, long delayMillis) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCancel()) action.run();
            }
        }, delayMillis);
    }


    /**
     * Works like postDelayed but with no delay: the action runs on a later turn of the view's
     * message queue, with the same isCancel check.
     */
    public void post(View view, SafeRunnable action) {
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancel()) action.run();
            }
        });
    }
}

/*
 * Shared base for the app's fragments: it binds the host BaseActivity, reads the stored customer
 * id, and runs initData once, after the view exists and the page is visible. It also sets up the
 * status-bar helper when enabled. On every resume it asks the server whether the account is logged
 * in on another device; if so, it clears the saved login and restarts at LoginActivity. It also
 * provides wait, alert and confirm dialogs built on CustomAlertDialog, local broadcast
 * registration, and view posting that drops work once isCancel reports the fragment gone. Network
 * requests carry TAG so onDestroy can stop them.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lorvavio.zhuyun.activity.BaseActivity;
import com.lorvavio.zhuyun.activity.LoginActivity;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.utils.CallSafeInterface;
import com.lorvavio.zhuyun.utils.HgActivityUtils;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.SafeRunnable;
import com.lorvavio.zhuyun.widget.CustomAlertDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements CallSafeInterface {
    /**
     * Set in onAttach, and used as the context for dialogs, toasts and the logout flow, so those
     * helpers need the fragment attached.
     */
    protected BaseActivity activity;

    /**
     * Read from SPUtils in onCreate and sent as the customer id in subclass requests.
     */
    public int customerId;

    /**
     * Receives RESUME from onResume and PAUSE from onPause; as a BehaviorSubject it replays the
     * latest event to each new subscriber.
     */
    public io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycle = io.reactivex.subjects.BehaviorSubject.create();
    protected ImmersionBar mImmersionBar;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Once set it is never cleared, so the device-conflict dialog is built and shown at most once
     * per fragment instance.
     */
    private AlertDialog.Builder conflictBuilder;
    private CustomAlertDialog alertDialog;
    /**
     * Holds only the most recent wait dialog, because each showWaitDialog call replaces it.
     */
    private CustomAlertDialog waitDialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = ((BaseActivity) context);
    }

    /**
     * 根据Fragment是否可见设置是否加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; isCanLoadData then returns early, and onViewCreated
        // checks again later.
        isCanLoadData();
    }

    /**
     * 视图是否已创建、是否加载过数据标志位
     */
    protected boolean isInit = false, isLoad = false;

    /**
     * 判断是否可以加载数据
     */
    protected void isCanLoadData() {
        // Loads only after onViewCreated has set isInit and the hint is visible. For a ViewPager
        // page created off screen, onViewCreated sets isInit but the hint is false, so nothing
        // loads; a later setUserVisibleHint(true) sets isLoad and calls initData.
        if (!isInit) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            // isLoad is set before initData, so a call that re-enters from inside initData returns
            // early instead of loading twice.
            isLoad = true;
            initData();
        } else if (isLoad) {
            isLoad = false;
            OkHttpHerlper.stop(TAG);
        }
    }

    /**
     * Fragment.toString includes the class name and an identity hash, so each instance tags its
     * requests under its own name for OkHttpHerlper.stop.
     */
    protected String TAG = toString();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is also fetched on demand in register/unregisterLocalReceiver, in case those
        // run first.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());

        customerId = SPUtils.getInstance().getInt("customerId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Marks the view as ready, then checks again in case the page was already visible before
        // the view existed.
        isInit = true;
        isCanLoadData();
    }

    protected void initImmersionBar() {
        // Called only when isImmersionBarEnabled returns true; subclasses that return false leave
        // mImmersionBar null, which the null checks in onHiddenChanged and onDestroy allow for.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-applies the bar settings when a hidden fragment is shown again, as with
        // FragmentTransaction show/hide.
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    @Override
    public void onResume() {
        lifecycle.onNext(FragmentEvent.RESUME);
        super.onResume();
        // Runs on every resume, so the device check repeats each time the page returns to the
        // foreground.
        checkSingleDeviceLogin();
    }

    /**
     * 检查账号是否已在其他设备登录，是则提示下线并返回登录页
     */
    private void checkSingleDeviceLogin() {
        // Sends the stored phone and this device's Android ID; a reply with error_code 1003
        // triggers the offline notice.
        final Map<String, String> dataMap = new HashMap<>();
        dataMap.put("phone", SPUtils.getInstance().getString("phone"));
        dataMap.put("deviceId", JUtils.getAndroidID());
        OkHttpHerlper.getInstance().post("/app/login/checkSingleDeviceLogin", TAG, dataMap, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getError_code() == 1003) {
                    // Skips the notice when the host is finishing or is the login screen itself.
                    if (activity != null && !activity.isFinishing() && activity.getClass() != LoginActivity.class) {
                        try {
                            if (conflictBuilder == null) {
                                conflictBuilder = new AlertDialog.Builder(activity);
                                conflictBuilder.setTitle("下线通知");
                                conflictBuilder.setMessage("同一帐号已在其他设备登录");
                                conflictBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes the current activity and every tracked activity,
                                        // removes the saved login fields, then starts
                                        // LoginActivity with NEW_TASK|CLEAR_TASK so it becomes the
                                        // root of a fresh task.
                                        dialog.dismiss();
                                        activity.finish();
                                        HgActivityUtils.getInstance().closeAllActivity();
                                        SPUtils.getInstance().remove("customerId");
                                        SPUtils.getInstance().remove("isLogin");
                                        SPUtils.getInstance().remove("phone");
                                        SPUtils.getInstance().remove("nickName");
                                        SPUtils.getInstance().remove("photoUrl");

                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                });
                                // Not cancelable, so the OK button is the only way out.
                                conflictBuilder.setCancelable(false);
                                conflictBuilder.create().show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels this instance's tagged requests before the rest of teardown.
        OkHttpHerlper.stop(TAG);
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    /**
     * Shows the server message as a short toast; code 1000 and every other code take the same
     * path.
     */
    public void logout(int error_code, String message) {
        if (error_code == 1000)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses only the alert and wait dialogs the fields currently reference.
     */
    protected void closeAllDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (waitDialog != null)
            waitDialog.dismiss();
    }

    /**
     * The caller must pass each receiver registered here to unregisterLocalReceiver; the manager
     * is fetched on demand if onCreate has not run yet.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        }
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        }
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    protected final CustomAlertDialog showWaitDialog() {
        return showWaitDialog("数据加载中...");
    }

    /**
     * Builds a fresh cancelable loading dialog with no title or buttons and shows it unless the
     * host is finishing; the dialog is returned even when it is not shown.
     */
    protected final CustomAlertDialog showWaitDialog(String message) {
        waitDialog = createAlertDialog(true, "", message, null, true, null).create();
        if (!activity.isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    protected final CustomAlertDialog showWaitDialog(final DialogInterface.OnClickListener listener) {
        return showWaitDialog("数据加载中...", listener);
    }

    protected final CustomAlertDialog showWaitDialog(String message, final DialogInterface.OnClickListener listener) {
        // The single cancel button is wired as the positive button, and its click is forwarded to
        // the listener with which = 0 and the wait dialog as the DialogInterface.
        waitDialog = createAlertDialog(true, "", message, new String[]{"取消"}, true, new CustomAlertDialog.DialogButtonClickListener() {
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
        }).create();
        if (!activity.isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    protected final void dismissDialog() {
        // Touches only the wait dialog; alert dialogs need closeAllDialog.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * A cancelable notice with one OK button whose click adds nothing beyond closing.
     */
    protected final void showConfirmDialog(String message) {
        showAlertDialog(false, "提示", message, new String[]{"确定"}, true, new CustomAlertDialog.DialogButtonClickListener() {
            @Override
            public void positiveButtonClick() {

            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {

            }
        });
    }

    protected final void showConfirmFinishDialog(String message) {
        // Not cancelable, so tapping OK, which finishes the host activity, is the only way to
        // leave it.
        showAlertDialog(false, "提示", message, new String[]{"确定"}, false, new CustomAlertDialog.DialogButtonClickListener() {
            @Override
            public void positiveButtonClick() {
                activity.finish();
            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {

            }
        });
    }

    protected final CustomAlertDialog showAlertDialog(boolean isLoading, String title,
                                                      String message, String[] buttons, boolean cancelable,
                                                      CustomAlertDialog.DialogButtonClickListener listener) {
        // While an alert is showing, later calls return it unchanged and ignore their arguments.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = createAlertDialog(isLoading, title, message, buttons, cancelable, listener).create();
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        }
        return alertDialog;
    }

    private CustomAlertDialog.Builder createAlertDialog(boolean isLoading, String title,
                                                        String message, String[] buttons, boolean cancelable,
                                                        CustomAlertDialog.DialogButtonClickListener listener) {
        // Shared by wait and alert dialogs; buttons may be null, as for the plain wait dialog.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setIsLoading(isLoading);
        builder.setCancelable(cancelable);
        builder.addButton(buttons, listener);
        return builder;
    }

    @Override
    public boolean isCancel() {

        // True once the fragment is detached or not added, or once its activity is missing,
        // finishing or destroyed. isDestroyed is checked only from API 17, where it exists. post
        // and postDelayed use this to drop late work.
        if (isDetached() || !isAdded() || getActivity() == null
                || getActivity().isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing on a null root view; the delayed action runs on the UI thread only if isCancel
     * is still false when it fires.
     */
    public void postDelayed(View rootView, final SafeRunnable action, long delay) {
        if (rootView == null) {
            return;
        }
        rootView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isCancel()) {
                    action.run();
                }
            }
        }, delay);
    }

    /**
     * Same guard as postDelayed, but without a delay.
     */
    public void post(View rootView, final SafeRunnable action) {
        if (rootView == null) {
            return;
        }
        rootView.post(new Runnable() {

            @Override
            public void run() {
                if (!isCancel()) {
                    action.run();
                }
            }
        });

    }


}

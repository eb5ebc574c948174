/*
 * Hosts the app's five bottom tabs and swaps their fragments inside one container, creating each
 * on first use and hiding or showing it later. selectedFragment is the one route for every switch:
 * bar clicks, the home fragment's onSelectType callback and state restore. It records the current
 * tab in position, which click handling uses to skip reselecting the open tab. The activity also
 * starts push tracking, forwards share results and needs a second back press within two seconds to
 * close.
 */
package com.lorvavio.zhuyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavio.zhuyun.activity.BaseActivity;
import com.lorvavio.zhuyun.fragment.CommunityFragment;
import com.lorvavio.zhuyun.fragment.HomeFragment;
import com.lorvavio.zhuyun.fragment.NewsFragment;
import com.lorvavio.zhuyun.fragment.PersonalFragment;
import com.lorvavio.zhuyun.fragment.ServiceFragment;
import com.lorvavio.zhuyun.widget.OnSelectListener;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements OnSelectListener {

    @BindView(R.id.fragment_container)
    LinearLayout mFragmentContainer;
    @BindView(R.id.ll_bottom_home)
    LinearLayout mLlBottomHome;
    @BindView(R.id.ll_bottom_community)
    LinearLayout mLlBottomCommunity;
    @BindView(R.id.ll_bottom_service)
    LinearLayout mLlBottomService;
    @BindView(R.id.ll_bottom_news)
    LinearLayout mLlBottomNews;
    @BindView(R.id.ll_bottom_personal)
    LinearLayout mLlBottomPersonal;
    @BindView(R.id.tv_bottom_home)
    TextView mTvBottomHome;
    @BindView(R.id.tv_bottom_community)
    TextView mTvBottomCommunity;
    @BindView(R.id.tv_bottom_service)
    TextView mTvBottomService;
    @BindView(R.id.tv_bottom_news)
    TextView mTvBottomNews;
    @BindView(R.id.tv_bottom_personal)
    TextView mTvBottomPersonal;
    /**
     * Index of the shown tab: 0 home, 1 community, 2 service, 3 news, 4 personal, matching the
     * cases in selectedFragment.
     */
    private int position;

    /**
     * Each tab fragment stays null until first selected; after that the same instance is reused
     * and only hidden or shown.
     */
    private HomeFragment homeFragment;
    private CommunityFragment communityFragment;
    private ServiceFragment serviceFragment;
    private NewsFragment newsFragment;
    private PersonalFragment personalFragment;
    /**
     * True only while onSelectType switches to the service tab, so only that path puts true into
     * the service fragment's arguments.
     */
    private boolean isJumpValue;
    private PushAgent mPushAgent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Opens the home tab at start; this also attaches the home fragment and sets this activity
        // as its select listener.
        selectedFragment(0);
        tabSelected(mLlBottomHome, mTvBottomHome);

        setAlias();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.keyboardEnable(true).init();
    }

    /**
     * 切换到对应位置的Fragment，已创建的Fragment直接显示，不再重新创建。
     *
     * @param position 底部标签位置
     */
    private void selectedFragment(int position) {
        // One transaction per switch, so hiding the old tab and showing the new one happen
        // together at commit.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有的Fragment
        hideFragment(tran);
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // replace removes any fragment already in the container before adding home;
                    // the other tabs use add, so fragments opened earlier stay attached and are
                    // only hidden.
                    tran.replace(R.id.fragment_container, homeFragment);
                } else {
                    tran.show(homeFragment);
                }
                // Set on every selection of home, so the listener is also in place for a home
                // fragment that existed before.
                homeFragment.setOnSelectListener(MainActivity.this);
                tabSelected(mLlBottomHome, mTvBottomHome);
                break;
            case 1:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    tran.add(R.id.fragment_container, communityFragment);
                } else {
                    tran.show(communityFragment);
                }
                tabSelected(mLlBottomCommunity, mTvBottomCommunity);
                break;
            case 2:
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    tran.add(R.id.fragment_container, serviceFragment);
                } else {
                    tran.show(serviceFragment);
                }

                // A new bundle is made on each selection, so the service fragment's arguments
                // always carry the current value of isJumpValue, false unless onSelectType set it.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isJumpValue", isJumpValue);
                serviceFragment.setArguments(bundle);

                tabSelected(mLlBottomService, mTvBottomService);
                break;
            case 3:
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    tran.add(R.id.fragment_container, newsFragment);
                } else {
                    tran.show(newsFragment);
                }
                tabSelected(mLlBottomNews, mTvBottomNews);
                break;
            case 4:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    tran.add(R.id.fragment_container, personalFragment);
                } else {
                    tran.show(personalFragment);
                }
                tabSelected(mLlBottomPersonal, mTvBottomPersonal);
                break;
            default:
                // An unknown index shows nothing but still hides all tabs, and below it is stored
                // as position; for example 7 leaves the container empty.
                break;
        }

        tran.commit();
        // Set after commit so the click guards compare against the tab just requested.
        this.position = position;

    }


    //隐藏所有Fragment
    private void hideFragment(FragmentTransaction tran) {
        if (homeFragment != null) {
            tran.hide(homeFragment);
        }
        if (communityFragment != null) {
            tran.hide(communityFragment);
        }
        if (serviceFragment != null) {
            tran.hide(serviceFragment);
        }
        if (newsFragment != null) {
            tran.hide(newsFragment);
        }

        if (personalFragment != null) {
            tran.hide(personalFragment);
        }
    }

    //底部标签切换样式
    private void tabSelected(LinearLayout linearLayout, TextView textView) {
        // Resets all five bar layouts, then marks the chosen layout and its label as selected.
        mLlBottomHome.setSelected(false);
        mLlBottomCommunity.setSelected(false);
        mLlBottomNews.setSelected(false);
        mLlBottomService.setSelected(false);
        mLlBottomPersonal.setSelected(false);
        linearLayout.setSelected(true);
        textView.setSelected(true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab fragments are built anew on restore, so the old ones are not kept for the
        // fragment manager to bring back.
        outState.remove("android:support:fragments");
        // Saved so onRestoreInstanceState can reopen the same tab.
        outState.putInt("position", position);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, so restore falls back to home.
        position = savedInstanceState.getInt("position");
        // The fragment fields are null here unless they were already set, so this restore creates
        // the tab fresh.
        selectedFragment(position);
    }

    /**
     * Each branch acts only if that tab is not already open, so tapping the current tab does
     * nothing. Home and personal use a transparent status bar without fitting system windows; the
     * other three fit system windows.
     */
    @OnClick({R.id.ll_bottom_community, R.id.ll_bottom_home, R.id.ll_bottom_news, R.id.ll_bottom_service, R.id.ll_bottom_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_community:
                if (position != 1) {
                    selectedFragment(1);
                    mImmersionBar.fitsSystemWindows(true).init();
                }
                break;
            case R.id.ll_bottom_home:
                if (position != 0) {
                    selectedFragment(0);
                    mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                }
                break;
            case R.id.ll_bottom_news:
                if (position != 3) {
                    selectedFragment(3);
                    mImmersionBar.fitsSystemWindows(true).init();
                }
                break;
            case R.id.ll_bottom_service:
                if (position != 2) {
                    selectedFragment(2);
                    mImmersionBar.fitsSystemWindows(true).init();
                }
                break;
            case R.id.ll_bottom_personal:
                if (position != 4) {
                    selectedFragment(4);
                    mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                }
                break;

        }
    }

    @Override
    public void onSelectType(int floorType) {
        // Maps the home fragment's request to a tab: 1 opens news, 2 community, 3 service with the
        // jump flag; any other value is ignored.
        if (floorType == 1) {
            selectedFragment(3);
            mImmersionBar.fitsSystemWindows(true).init();
        } else if (floorType == 2) {
            selectedFragment(1);
            mImmersionBar.fitsSystemWindows(true).init();
        } else if (floorType == 3) {
            //带跳转标记切换到服务页面
            isJumpValue = true;
            selectedFragment(2);
            mImmersionBar.fitsSystemWindows(true).init();
            // Cleared right after the switch so later clicks on the service tab pass false.
            isJumpValue = false;
        }
    }


    /**
     * True during the two-second window after the first back press.
     */
    private boolean isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is fully handled here and super is never called for it, so the default back
        // behaviour never runs; the method returns false either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true; //准备退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                final Timer timer = new Timer();
                // Clears the flag on the timer's background thread 2000 ms later, then ends that
                // thread. A new Timer is created for each first press.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        isExit = false;  //取消退出
                        timer.cancel();
                    }
                }, 2 * 1000);
            } else {
                // A second back press while isExit is still true closes the activity.
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so it can finish share or login flows
        // started from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setAlias() {
    }

}

/*
 * Hosts a two-tab service screen where a radio group swaps the ll_content container between a
 * ServiceLeftFragment and a ServiceRightFragment. Each child is created and added the first time
 * its tab is chosen, and after that it is only hidden and shown, so its views and loaded data
 * survive tab switches. onCreateView puts the right child in place at once, and the listener
 * attached in onActivityCreated handles every later switch. The status bar is styled through the
 * inherited immersion-bar helper, with mTopView as the status-bar placeholder.
 */
package com.lorvavio.zhuyun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvavio.zhuyun.R;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rg_service)
    RadioGroup mRgService;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.top_view)
    View mTopView;
    private String TAG = "ServiceFragment";
    private boolean isJumpValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, null);
        ButterKnife.bind(this, view);
        // Shows the right-hand child before any radio change can fire, so the container is not
        // empty on first display; the radio listener is only attached later, in onActivityCreated.
        initRight();
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Chained after the super call; mTopView stands in for the status-bar area, and the dark
        // font keeps the icons readable on the white color_top_white background.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRgService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_one and rb_two are handled; any other checked id, including -1 when the
                // group is cleared, leaves the current child on screen.
                switch (checkedId) {
                    case R.id.rb_one:
                        initLeft();
                        break;
                    case R.id.rb_two:
                        initRight();
                        break;
                }
            }
        });
    }

    private ServiceLeftFragment serviceLeftFragment;
    private ServiceRightFragment serviceRightFragment;

    /**
     * initLeft and initRight follow the same steps: hide every child that exists, then add the
     * chosen one if it is new or show it if it was already added, all in one committed transaction
     * so the swap happens at once.
     */
    private void initLeft() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        if (serviceLeftFragment == null) {
            serviceLeftFragment = new ServiceLeftFragment();
            transaction.add(R.id.ll_content, serviceLeftFragment);
        } else {
            transaction.show(serviceLeftFragment);
        }
        transaction.commit();
    }

    private void initRight() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        if (serviceRightFragment == null) {
            serviceRightFragment = new ServiceRightFragment();
            transaction.add(R.id.ll_content, serviceRightFragment);
        } else {
            transaction.show(serviceRightFragment);
        }
        transaction.commit();
    }

    /**
     * The null checks skip children that were never created, so the first call hides nothing.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (serviceLeftFragment != null) transaction.hide(serviceLeftFragment);
        if (serviceRightFragment != null) transaction.hide(serviceRightFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

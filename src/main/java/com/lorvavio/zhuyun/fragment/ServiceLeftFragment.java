/*
 * Shows a paged hospital list from /app/hospital/v1/getHospitalList, with pull-to-refresh, endless
 * scrolling and an empty/retry view. onActivityCreated sets up the swipe layout and adapter and
 * then starts the first refresh. onRefresh reloads from the first page and replaces the rows,
 * while onLoadMoreRequested advances mPage and appends. Both requests share mPage and TAG, and
 * only error code 1000 is treated as data; other codes go to the inherited logout. onDestroy
 * cancels any request still pending under TAG.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.HospitalDetailsActivity;
import com.lorvavio.zhuyun.adapter.HospitalAdapter;
import com.lorvavio.zhuyun.entity.HospitalEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ServiceLeftFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;
    private String TAG = "ServiceLeftFragment";
    /**
     * Page cursor shared by refresh and load-more: refresh resets it, load-more advances it, and a
     * failed request of either kind rolls it back.
     */
    private Page mPage = new Page();
    private HospitalAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_left, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // The spinner and the empty view are shown before the request goes out, and the callbacks
        // later clear or replace them.
        setRefreshing(true);
        onRefresh();
        mEmptyView.show();
    }
    /**
     * Posted to the swipe layout instead of applied directly, so the change runs through the
     * view's message queue even when called during setup, before the layout has been drawn.
     */
    private void setRefreshing(final boolean refreshing) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }
    private void initAdapter() {
        // Starts with no rows; the first successful refresh fills it through setNewData.
        mAdapter = new HospitalAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row is a HospitalListBean, which is the type both
                // response paths put into the adapter.
                HospitalEntity.HospitalListBean item = (HospitalEntity.HospitalListBean) adapter.getItem(position);
                Intent intent = new Intent(activity, HospitalDetailsActivity.class);
                intent.putExtra("hospitalId",item.getHospitalId());
                startActivity(intent);
            }
        });
    }


    /**
     * 获取数据
     */
    @Override
    public void onRefresh() {
        mPage.setFirstPage();
        // Load-more is off while page one is fetched and is turned back on in both callbacks, so
        // scrolling to the end cannot request the next page in the middle of a refresh.
        mAdapter.setEnableLoadMore(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/hospital/v1/getHospitalList", TAG, map,
                new OkHttpHerlper.DownloadDataListener<HospitalEntity>(HospitalEntity.class) {
            @Override
            public void onSuccess(HospitalEntity entity) {
                mEmptyView.hide();
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // The image prefix is passed on before the rows, whatever the error code.
                mAdapter.setImg(entity.getImage_fix());
                // 1000 is the only success code; for example, a response with code 1000 and three
                // hospitals replaces the list with those three.
                if (entity.getError_code() == 1000) {
                    mAdapter.setNewData(entity.getHospitalList());
                }else {
                    logout(entity.getError_code(),entity.getMessage());
                }
                // Runs whatever the error code: a non-null but empty list brings up the empty view
                // with a retry button that repeats this refresh, while a null list leaves the
                // empty view hidden.
                if (entity.getHospitalList()!=null && entity.getHospitalList().size()==0){
                    mEmptyView.show(false, getResources().getString(R.string.emptyView_mode_desc_fail_title), null,
                            getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setRefreshing(true);
                                    onRefresh();
                                    mEmptyView.show(true);
                                }
                            });
                }
            }
            @Override
            public void onError(Response response) {
                // Uses the same rollback as the load-more path, then the empty view offers a retry
                // that calls onRefresh again.
                mPage.rollBackPage();
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                mEmptyView.show(false, null,
                        getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                        getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setRefreshing(true);
                                onRefresh();
                                mEmptyView.show(true);
                            }
                        });
            }
        });
    }

    /**
     * 获取数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request; it is rolled back on error, so the retry asks
        // for the same page.
        mPage.nextPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/hospital/v1/getHospitalList", TAG, map,
                new OkHttpHerlper.DownloadDataListener<HospitalEntity>(HospitalEntity.class) {
                    @Override
                    public void onSuccess(HospitalEntity entity) {
                        if (entity.getError_code() == 1000) {
                            // Only a non-empty page is appended; a null or empty page ends paging,
                            // and loadMoreEnd(false) keeps the no-more footer visible instead of
                            // removing it.
                            if (entity.getHospitalList() != null && entity.getHospitalList().size() > 0) {
                                mAdapter.addData(entity.getHospitalList());
                                mAdapter.loadMoreComplete();
                            } else {
                                // 没有更多了
                                mAdapter.loadMoreEnd(false);
                            }
                        }else {
                            // 没有更多了
                            mAdapter.loadMoreEnd(false);
                            // A non-1000 code also ends paging before the code and message are
                            // passed to the inherited logout.
                            logout(entity.getError_code(),entity.getMessage());
                        }
                    }
                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        // loadMoreFail puts the footer in its failed state, and tapping it asks
                        // again for the rolled-back page through this method.
                        mAdapter.loadMoreFail();
                    }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Works only because OkHttpHerlper tags its calls with the TAG passed to post; pending
        // list requests are dropped once the fragment is destroyed.
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns false so this child stays out of the immersion-bar handling; the parent
        // ServiceFragment styles the status bar.
        return false;
    }
}

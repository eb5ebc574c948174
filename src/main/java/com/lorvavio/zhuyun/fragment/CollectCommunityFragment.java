/*
 * Shows the current customer's collected communities in a pull-to-refresh, paged list.
 * onActivityCreated wires the views and adapter, then starts a first-page refresh. Scrolling to
 * the end asks for the next page; refresh and load-more share the mPage counter and roll it back
 * on network failure. Tapping an item's content opens its detail page, and its right menu button
 * deletes the collection on the server and removes the row on success. Server replies with a code
 * other than 1000 are shown through logout.
 */
package com.lorvavio.zhuyun.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.adapter.CollectCommunityAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CollectCommunityEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的社区Fragment
 */

public class CollectCommunityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    Unbinder unbinder;

    private CollectCommunityAdapter mAdapter;
    /**
     * Hides the base class TAG, so every request posted here carries this fixed name.
     */
    private String TAG = "CollectCommunityFragment";
    /**
     * Page counter shared by refresh and load-more: onRefresh resets it and onLoadMoreRequested
     * advances it.
     */
    private Page mPage = new Page();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the ButterKnife unbinder is kept so onDestroyView can clear
        // the bound views.
        View viewRoot = inflater.inflate(R.layout.fragment_collect_news, null);
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvList and mSwipeLayout; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        /**设置刷新时动画的颜色，可以设置4个*/
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // Shows the spinner and loads page one straight away, instead of going through the base
        // initData hook.
        setRefreshing(true);
        onRefresh();
    }

    private void initAdapter() {
        // Starts with no data, so the empty view shows until rows arrive.
        mAdapter = new CollectCommunityAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View vEmpty = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(vEmpty);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                CollectCommunityEntity.CommunityCollectListBean item = (CollectCommunityEntity.CommunityCollectListBean) adapter.getItem(position);
                switch (view.getId()) {
                    // content opens the detail screen by community id, and tv_right_menu starts
                    // the deletion.
                    case R.id.content: {
                        CommunityDetailActivity.action(activity, item.getCommunityId());
                        break;
                    }
                    case R.id.tv_right_menu: {
                        // The tapped item is kept and its current row removed on success.
                        deleteCommunityCollectInfo(item);
                        break;
                    }
                }
            }
        });
    }

    private void setRefreshing(final boolean refreshing) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the change to the layout's message queue, so it still takes
                // effect when called before the layout is shown.
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    private void deleteCommunityCollectInfo(final CollectCommunityEntity.CommunityCollectListBean item) {
        Map<String, String> map = new HashMap<>();
        // The collect id names the record to remove; the customer id comes from the stored login.
        map.put("collectId", item.getCollectId() + "");
        map.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/community/v1/deleteCommunityCollectInfo", TAG, map, this, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getError_code() == 1000) {
                    // Looked up by object rather than by tap position, so a row that has moved
                    // still matches; if a refresh replaced the data in between, indexOf gives -1
                    // and nothing is removed.
                    int index = mAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    // Once the last row is gone, the empty layout is set again, inflated into the
                    // RecyclerView's parent.
                    if(mAdapter.getData().size()<=0){
                        mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                    }
                } else {
                    logout(baseEntity.getError_code(), baseEntity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during the refresh so the two requests cannot both move mPage.
        mPage.setFirstPage();
        mAdapter.setEnableLoadMore(false);

        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityCollectList", TAG, map, this, new OkHttpHerlper.DownloadDataListener<CollectCommunityEntity>(CollectCommunityEntity.class) {
            @Override
            public void onSuccess(CollectCommunityEntity collectCommunityEntity) {
                // Load-more is re-enabled and the spinner stopped before the code is checked, so
                // every server reply ends the refresh.
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // getImage_fix is passed to the adapter before setNewData, even for replies with a
                // code other than 1000.
                mAdapter.setImg(collectCommunityEntity.getImage_fix());
                if (collectCommunityEntity.getError_code() == 1000) {
                    // Replaces all rows with page one.
                    mAdapter.setNewData(collectCommunityEntity.getCommunityCollectList());
                } else {
                    logout(collectCommunityEntity.getError_code(), collectCommunityEntity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back on a network failure, so the
        // retry asks for the same page.
        mPage.nextPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityCollectList", TAG, map, new OkHttpHerlper.DownloadDataListener<CollectCommunityEntity>(CollectCommunityEntity.class) {
            @Override
            public void onSuccess(CollectCommunityEntity collectCommunityEntity) {
                if (collectCommunityEntity.getError_code() == 1000) {
                    if (collectCommunityEntity.getCommunityCollectList() != null && collectCommunityEntity.getCommunityCollectList().size() > 0) {
                        // A non-empty page is appended and the load-more footer reset for the next
                        // request; an empty or null list ends paging.
                        mAdapter.addData(collectCommunityEntity.getCommunityCollectList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // An error code also ends paging, and its message is shown as a toast.
                    mAdapter.loadMoreEnd(false);
                    logout(collectCommunityEntity.getError_code(), collectCommunityEntity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                // Shows the adapter's failure footer for the page that was rolled back.
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns false, so this page leaves the status bar alone and mImmersionBar stays null.
        return false;
    }
}

/*
 * Shows the customer's saved articles in a paged list with swipe-to-refresh, and lets the user
 * open or delete an entry. onActivityCreated sets up the refresh layout and list, builds the
 * adapter and starts the first refresh. onRefresh resets the shared mPage to the first page and
 * replaces the list, while onLoadMoreRequested advances the same mPage and appends rows. Load-more
 * is switched off while a refresh is in flight, so only one request at a time moves the page
 * counter. Deletion removes a row only after the server answers with code 1000; any other code is
 * passed with its message to logout.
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
import com.lorvavio.zhuyun.activity.DetailPlayerActivity;
import com.lorvavio.zhuyun.activity.NewsDetailsInfoActivity;
import com.lorvavio.zhuyun.adapter.CollectNewsAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CollectNewsEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章收藏
 */
public class CollectNewsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the request tag with every post this fragment makes.
     */
    private String                 TAG = "CollectNewsFragment";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout             mSwipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView                   mRvList;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    private CollectNewsAdapter     mAdapter;
    /**
     * Shared by onRefresh and onLoadMoreRequested; both send its current page as the "page"
     * parameter.
     */
    private Page                   mPage   = new Page();

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_news, null);
        // Binding happens before the view is returned, so mSwipeLayout and mRvList are set by the
        // time onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mSwipeLayout and mRvList; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // The spinner is shown first, then the first page is requested right away rather than
        // waiting for a pull gesture.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data, so the empty view shows until the first page arrives.
        mAdapter = new CollectNewsAdapter(null);
        // Tied to mRvList so that scrolling near the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View emptyView = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter by the position of the tapped child view.
                final CollectNewsEntity.ShopCollectListBean itemBean = (CollectNewsEntity.ShopCollectListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.content://点击item 跳转到文章详情
                        // An article type of "1" opens the text detail screen; any other value
                        // opens the player screen, both given the article id as a string.
                        if(itemBean.getArticleType().equals("1")){
                            NewsDetailsInfoActivity.action(activity,itemBean.getArticleId()+"");
                        }else{
                            DetailPlayerActivity.action(activity,itemBean.getArticleId()+"");
                        }
                        break;
                    case R.id.tv_right_menu:
                        // Passes the tapped item, whose current row the delete callback removes.
                        deleteCmsCollect(itemBean);
                        break;
                }
            }
        });
    }

    /**
     * 设置刷新状态
     *
     * @param refreshing true 为正在刷新 false为不是正在刷新
     */
    private void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout's UI thread after work already queued there, so
        // it also applies when called from onActivityCreated.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param itemBean
     */
    private void deleteCmsCollect(final CollectNewsEntity.ShopCollectListBean itemBean) {
        Map<String,String> map = new HashMap<>();
        // Both ids are turned into strings by concatenation, since the request map holds only
        // strings.
        map.put("collectId",""+itemBean.getCollectId());
        map.put("customerId",""+customerId);
        OkHttpHerlper.getInstance().post("/app/article/server/V1/deleteCmsCollect",TAG,map,this,new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {

            @Override
            public void onSuccess(BaseEntity entity) {
                if(entity.getError_code() == 1000){
                    // The row is found again by object when the reply arrives, not by the tapped
                    // position, because rows may have shifted meanwhile; if row 3 was tapped and
                    // row 1 removed first, the bean is now at index 2. A -1 result, when a refresh
                    // has replaced the data, removes nothing.
                    int index = mAdapter.getData().indexOf(itemBean);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    // Once the last row is gone the empty view is set again, inflated into the
                    // list's parent.
                    if (mAdapter.getData().size() <= 0){
                        mAdapter.setEmptyView(R.layout.qmui_empty_view,(ViewGroup) mRvList.getParent());
                    }
                }else{
                    logout(entity.getError_code(),entity.getMessage());
                }
            }

            // On a network failure the row stays in the list.
            @Override
            public void onError(Response response) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the parameters are built, so the request always asks for the first page.
        mPage.setFirstPage();
        mAdapter.setEnableLoadMore(false);
        Map<String,String> map = new HashMap<>();
        map.put("page",mPage.getCurrentPageForString());
        map.put("customerId",""+customerId);
        OkHttpHerlper.getInstance().post("/app/article/server/v1/articleList",TAG,map,this,new OkHttpHerlper.DownloadDataListener<CollectNewsEntity>(CollectNewsEntity.class) {
            @Override
            public void onSuccess(CollectNewsEntity entity) {
                mAdapter.setEnableLoadMore(true);
                // Load-more is re-enabled and the spinner stopped before the error code is
                // checked, so a failed response still ends the refresh, as a network error does.
                setRefreshing(false);
                // The image value is handed to the adapter before the error code is checked.
                mAdapter.setImg(entity.getImage_fix());
                if(entity.getError_code() == 1000){
                    // setNewData replaces the whole list, dropping any pages added by load-more.
                    mAdapter.setNewData(entity.getShopCollectList());
                }else{
                    logout(entity.getError_code(),entity.getMessage());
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
        // The page number is advanced before the request is sent and rolled back on failure, so
        // the retry asks for the same page.
        mPage.nextPage();
        Map<String,String> map = new HashMap<>();
        map.put("page",mPage.getCurrentPageForString());
        map.put("customerId",""+customerId);
        OkHttpHerlper.getInstance().post("/app/article/server/v1/articleList",TAG,map,new OkHttpHerlper.DownloadDataListener<CollectNewsEntity>(CollectNewsEntity.class) {
            @Override
            public void onSuccess(CollectNewsEntity entity) {
                if(entity.getError_code() == 1000){
                    // A null or empty page means there is nothing more to load, so load-more ends
                    // instead of completing.
                    if(entity.getShopCollectList() != null && entity.getShopCollectList().size()>0){
                        mAdapter.addData(entity.getShopCollectList());
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd(false);
                    }
                }else{
                    // An error code also ends load-more for this list until the next refresh.
                    mAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(),entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                // Marks the footer as failed so the user can trigger the request again.
                mAdapter.loadMoreFail();
            }
        });

    }
}

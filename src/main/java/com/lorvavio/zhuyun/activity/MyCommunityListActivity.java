/*
 * Shows the current customer's own community posts in a paged list, with pull-to-refresh,
 * load-more and per-row delete. initView sets the title, resets the page, and wires the refresh
 * listener and adapter. initData then shows the spinner and calls onRefresh, which fetches page
 * one and replaces the rows. onLoadMoreRequested advances the shared Page and appends the next
 * page, rolling the page back on failure. Pull-to-refresh stays disabled until a load-more ends. A
 * row's child clicks either post a delete and remove the row on success, or open that post's
 * detail screen.
 */
package com.lorvavio.zhuyun.activity;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommunityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    private ListAdapter mAdapter;
    /**
     * Page counter shared by refresh and load-more: refresh resets it to the first page, load-more
     * steps it forward, and failed requests roll it back one step.
     */
    private Page mPage = new Page();
    /**
     * Passed as the request tag on every post call made here.
     */
    private String TAG = MyCommunityListActivity.class.getSimpleName();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }


    @Override
    protected void initData() {
        //2. 第一次加载需要显示正在刷新
        setRefreshing(true);
        //3. 在这里直接调用下拉刷新就可以获取到数据
        onRefresh();
    }

    @Override
    protected void initView() {

        //1. 设置title
        mTvTopTitle.setText(R.string.string_personal_theme);

        //2. 设置页数从第一页开始
        mPage.setFirstPage();

        //3. 设置下拉刷新的监听
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        //4. 设置 recyclerview
        mRvList.setLayoutManager(new LinearLayoutManager(activity));

        //5. 初始化适配器
        initAdapter();
    }


    private void setRefreshing(final boolean refreshing) {
        // Posted to the layout's message queue so the change runs after the view is attached;
        // setting it directly during startup may not show the spinner.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    private void initAdapter() {

        // Starts with no rows; the first onRefresh reply fills it through setNewData.
        mAdapter = new ListAdapter(null);
        //设置上拉加载
        mAdapter.setOnLoadMoreListener(this, mRvList);

        //设置加载动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mRvList.setAdapter(mAdapter);

        // Only the child ids registered in convert (tv_right_menu and content) reach this
        // listener; position indexes mAdapter.getData().
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.tv_right_menu:

                        deleteCommunity(position);
                        break;

                    case R.id.content:

                        CommunityDetailActivity.action(MyCommunityListActivity.this,mAdapter.getData().get(position).getCommunityId());
                        break;
                }
            }
        });
    }


    /**
     * Posts a delete for the row at position, sending its communityId and the customerId. A reply
     * with error_code 1000 removes that same item object from the list. Any other code is handed
     * to logout with the server's message. A network error only shows a failure toast and leaves
     * the list as it was.
     */
    private void deleteCommunity(final int position){

        //设置参数
        final CommunityEntity.CommunityListBean item = mAdapter.getData().get(position);
        Map<String,String> map = new HashMap<>();
        map.put("communityId",item.getCommunityId() + "");
        map.put("customerId",customerId + "");

        OkHttpHerlper.getInstance().post("/app/community/v1/deleteCommunityInfoByMyself",TAG,map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity object) {

                if (object.getError_code() == 1000){

                    // The row is looked up again, since the list may have been refreshed or
                    // grown before this reply.
                    int index = mAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }

                    // Deleting the last row leaves an empty list, so the empty layout is shown in
                    // its place.
                    if (mAdapter.getData().size() <= 0){
                        mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                    }

                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                }else {
                    logout(object.getError_code(),object.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches page one for this customer and replaces the whole list. It is also the first load,
     * called from initData.
     */
    @Override
    public void onRefresh() {

        //1. 重置页码到第一页
        mPage.setFirstPage();

        //2. 设置参数
        Map<String,String> map = new HashMap<>();
        map.put("page",mPage.getCurrentPageForString());
        map.put("customerId",customerId + "");

        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityListByMyself",TAG,map,
                new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
            @Override
            public void onSuccess(CommunityEntity object) {

                mSwipeLayout.setRefreshing(false);
                // Re-arms load-more, so a list that earlier reached its end via loadMoreEnd can
                // page again after a refresh.
                mAdapter.setEnableLoadMore(true);

                mAdapter.setImagefix(object.getImage_fix());

                // On an empty result the old rows are cleared and the empty view is set.
                if (object.getCommunityList() == null || object.getCommunityList().size() <= 0){
                    mAdapter.setNewData(object.getCommunityList());
                    mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                    return;
                }

                // setNewData swaps out every row, dropping pages appended by earlier load-mores.
                mAdapter.setNewData(object.getCommunityList());
            }

            @Override
            public void onError(Response response) {
                //下拉刷新失败之后需要把页数回滚一页
                mPage.rollBackPage();
                //设置刷新图标不显示
                mSwipeLayout.setRefreshing(false);
            }
        });

    }


    /**
     * Example: after a refresh the page is the first. Each load-more steps it once, and a failed
     * request steps it back, so a retry asks for the same page again.
     */
    @Override
    public void onLoadMoreRequested() {

        //设置页数增加一页
        mPage.nextPage();

        //在上拉加载的时候暂时不让下拉刷新
        mSwipeLayout.setEnabled(false);

        //设置参数
        Map<String,String> map = new HashMap<>();
        map.put("page",mPage.getCurrentPageForString());
        map.put("customerId",customerId + "");

        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityListByMyself",TAG,map,
                new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
                    @Override
                    public void onSuccess(CommunityEntity object) {

                        // Clears any spinner still showing from a refresh.
                        mSwipeLayout.setRefreshing(false);

                        if (object.getCommunityList() == null || object.getCommunityList().size() <= 0){
                            // An empty page marks the end of the list; passing false keeps the end
                            // footer visible instead of hiding it.
                            mAdapter.loadMoreEnd(false);
                        }else {
                            // The new rows are appended after the existing ones, and
                            // loadMoreComplete lets the next scroll to the bottom request another
                            // page.
                            mAdapter.addData(object.getCommunityList());
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                        }

                        //上拉刷新结束之后把刷新打开
                        mSwipeLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(Response response) {

                        //上拉刷新失败之后需要把页数回滚一页
                        mPage.rollBackPage();
                        // loadMoreFail shows the failed footer. With the page already rolled back,
                        // a retry requests the same page.
                        mAdapter.loadMoreFail();

                        //上拉刷新结束之后把刷新打开
                        mSwipeLayout.setEnabled(true);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_community_list;
    }

    /**
     * Binds each CommunityListBean to item_my_community_activity. image_fix holds the value from
     * the latest refresh reply.
     */
    class ListAdapter extends BaseQuickAdapter<CommunityEntity.CommunityListBean, BaseViewHolder>{

        private String image_fix;
        public ListAdapter(@Nullable List<CommunityEntity.CommunityListBean> data) {
            super(R.layout.item_my_community_activity, data);
        }

        public void setImagefix(String image_fix){
            this.image_fix = image_fix;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityEntity.CommunityListBean item) {

            // Registering both ids here is what lets the activity's child-click listener receive
            // taps on the delete menu and the row body.
            helper.addOnClickListener(R.id.tv_right_menu)
                    .addOnClickListener(R.id.content);

            // createTime is a string of seconds. For example, Long.parseLong gives 1700000000, and
            // times 1000 in long arithmetic gives 1700000000000 ms for TimeUtils to format.
            helper.setText(R.id.tv_title,item.getTitle())
                    .setText(R.id.tv_click_count,""+item.getClickCount())
                    .setText(R.id.tv_comment_count,"" + item.getCommentNum())
                    .setText(R.id.tv_create_time, TimeUtils.millis2String(Long.parseLong(item.getCreateTime())*1000));

        }
    }
}

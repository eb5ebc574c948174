/*
 * Shows a paged list of the current customer's comment replies, with pull-to-refresh and
 * scroll-to-load-more. initView sets up the swipe layout, the recycler view and the adapter.
 * initData then shows the spinner and calls onRefresh, which posts the first page to
 * getCommentReplyList and replaces the adapter data. onLoadMoreRequested advances mPage and
 * appends the next page, blocking pull-to-refresh while it runs. Tapping a row opens
 * CommunityDetailActivity for that reply's community id.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CommentEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 我的评论
 */

public class MyCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

   private ListAdapter mAdapter;
    /**
     * Shared by refresh and load-more: refresh resets it, load-more advances it, and both roll it
     * back when a request fails.
     */
    private Page mPage = new Page();
    /**
     * Also passed as the request tag to OkHttpHerlper.
     */
    private String TAG = MyCommentListActivity.class.getSimpleName();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads mTopView to the status bar height, tints it with color_top_white and uses dark
        // status-bar icons; keyboardEnable lets the layout move for the soft keyboard.
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        // The spinner is turned on here because onRefresh never turns it on itself; only its
        // response handlers turn it off.
        setRefreshing(true);
        onRefresh();
    }

    private void setRefreshing(final boolean refreshing) {
        // Posted so the change runs after the swipe layout is attached and laid out; setting it
        // directly during startup may not show the spinner.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected void initView() {
        mTvTopTitle.setText(R.string.string_personal_comments);
        mPage.setFirstPage();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47,223,189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no rows; BaseQuickAdapter treats null as an empty list, so rows appear only
        // once onRefresh succeeds.
        mAdapter = new ListAdapter(null);
        // Ties load-more to mRvList, so the adapter calls onLoadMoreRequested when the end of the
        // list scrolls into view.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's data list directly, which matches the tapped row
                // while the adapter has no header views.
                CommunityDetailActivity.action(MyCommentListActivity.this,mAdapter.getData().get(position).getCommunityId() );
            }
        });


    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at the first page and drops any pages appended by load-more.
        mPage.setFirstPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommentReplyList", TAG,
                map, new OkHttpHerlper.DownloadDataListener<CommentEntity>(CommentEntity.class) {
                    @Override
                    public void onSuccess(CommentEntity entity) {
                        mSwipeLayout.setRefreshing(false);
                        // Re-enables load-more, which an earlier loadMoreEnd may have stopped.
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.setImagefix(entity.getImage_fix());
                        if (entity.getCommentReplyList() != null&&entity.getCommentReplyList().size()>0) {
                            mAdapter.setNewData(entity.getCommentReplyList());
                        } else {
                            // A null or empty list clears the old rows and shows the empty view.
                            mAdapter.setNewData(entity.getCommentReplyList());
                            mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        mSwipeLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the map is built, so the request carries the following page number.
        mPage.nextPage();
        // Pull-to-refresh stays disabled until this request ends, so a refresh cannot reset mPage
        // while a later page is in flight; both handlers re-enable it.
        mSwipeLayout.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommentReplyList", TAG, map,
                new OkHttpHerlper.DownloadDataListener<CommentEntity>(CommentEntity.class) {
            @Override
            public void onSuccess(CommentEntity entity) {
                mSwipeLayout.setRefreshing(false);
                // A null or empty page means there is nothing more to append.
                if (entity.getCommentReplyList() != null&&entity.getCommentReplyList().size()>0) {
                    mAdapter.addData(entity.getCommentReplyList());
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreComplete();
                } else {
                    // Passing false keeps the end-of-list footer visible rather than hiding it; no
                    // further load-more requests come until a refresh re-enables load-more.
                    mAdapter.loadMoreEnd(false);
                }
                mSwipeLayout.setEnabled(true);
            }

            // On error the footer offers a retry of the same page.
            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                mAdapter.loadMoreFail();
                mSwipeLayout.setEnabled(true);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_comment_list;
    }

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Binds one CommentReplyListBean to each row of item_my_comment_activity.
     */
    class ListAdapter extends BaseQuickAdapter<CommentEntity.CommentReplyListBean, BaseViewHolder> {

        private String image_fix;

        public ListAdapter(@Nullable List<CommentEntity.CommentReplyListBean> data) {
            super(R.layout.item_my_comment_activity, data);
        }

        public void setImagefix(String image_fix) {
            this.image_fix = image_fix;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity.CommentReplyListBean item) {


            // Sets nickname, title, reply text and creation time, chaining the calls on the same
            // holder.
            helper.setText(R.id.tv_nick_name, item.getNickName())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_reply, item.getReplyContent())
                    .setText(R.id.tv_create_time, TimeUtils.millis2String(item.getCreateTime() * 1000L));


        }
    }
}

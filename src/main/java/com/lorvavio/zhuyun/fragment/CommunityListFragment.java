/*
 * Shows one category of community posts as a pull-to-refresh list that loads more pages as the
 * user scrolls. onCreateView reads categoryId, inflates two header layouts and then builds the
 * adapters. initData starts the first refresh. onRefresh fetches the first page and replaces the
 * list, while onLoadMoreRequested fetches the next page and appends it. Both share mPage, which is
 * stepped back when a request fails. For category 0 only, the main list gets two headers, each
 * holding a nested list of top or essence posts, and every list uses ListAdapter to pick a layout
 * per item type.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lorvavio.zhuyun.GlideApp;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.CommunityEssenceListActivity;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Page cursor shared by refresh and load-more: refresh resets it to the first page, load-more
     * advances it before sending, and both roll it back on error.
     */
    private Page mPage = new Page();
    private ListAdapter mAdapter;
    /**
     * A value of 0 turns on the top and essence headers in initAdapter and the header updates in
     * onRefresh.
     */
    private int categoryId = 0;

    /**
     * Both header adapters are created only when categoryId is 0 and stay null otherwise, so any
     * use of them must sit behind the same check.
     */
    private ListAdapter mTopHeaderAdapter;
    private ListAdapter mEssenceHeaderAdapter;

    /**
     * Like the header adapters, these exist only for category 0, which is why setEssenceCount
     * checks for null.
     */
    private TextView mTvEssenceCount;
    private ImageView mIvEssenceMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_list, null);
        ButterKnife.bind(this, view);
        // Must run before initAdapter, which decides on categoryId whether to build the headers.
        handleIntent();
        // Both header views are inflated before initAdapter because it looks up the nested
        // RecyclerViews and essence controls inside them.
        topHeaderView = inflater.inflate(R.layout.fragment_community_list_top_header, null);
        essenceHeaderView = inflater.inflate(R.layout.fragment_community_list_essence_header, null);
        initView();
        initAdapter();
        return view;
    }

    @Override
    protected void initData() {
        setRefreshing(true);
        onRefresh();
    }

    private void setRefreshing(final boolean refreshing) {
        // Posting the change queues it on the view's message queue so it runs after the current
        // setup, rather than setting the state on the spot.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    private void handleIntent() {
        // Bundle.getInt returns 0 for a missing key, so a fragment created without this argument
        // gets the category-0 headers.
        categoryId = getArguments().getInt("categoryId");
    }

    private void initView() {
        mPage.setFirstPage();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void initAdapter() {
        mAdapter = new ListAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The empty view is attached to the RecyclerView's parent.
        mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
        //点击跳转
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> CommunityDetailActivity.action(getActivity(), mAdapter.getData().get(position).getCommunityId()));
        if (categoryId == 0) {
            mTopHeaderAdapter = new ListAdapter(null);
            mTopHeaderAdapter.setOnItemClickListener((adapter, itemView, position) -> CommunityDetailActivity.action(getActivity(), mTopHeaderAdapter.getData().get(position).getCommunityId()));
            RecyclerView topRecyclerView = topHeaderView.findViewById(R.id.rv_list);
            topRecyclerView.setAdapter(mTopHeaderAdapter);
            topRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

            mEssenceHeaderAdapter = new ListAdapter(null);
            mEssenceHeaderAdapter.setOnItemClickListener((adapter, itemView, position) -> CommunityDetailActivity.action(getActivity(), mEssenceHeaderAdapter.getData().get(position).getCommunityId()));
            RecyclerView essenceRecyclerView = essenceHeaderView.findViewById(R.id.rv_list);
            essenceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mTvEssenceCount = essenceHeaderView.findViewById(R.id.tv_essence_count);
            mIvEssenceMore = essenceHeaderView.findViewById(R.id.iv_essence_more);
            mIvEssenceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(CommunityEssenceListActivity.class);
                }
            });
            essenceRecyclerView.setAdapter(mEssenceHeaderAdapter);
            // Headers are added in this order, so the top list sits above the essence list.
            mAdapter.addHeaderView(topHeaderView);
            // Starts hidden and is shown only after a refresh returns a non-empty essence list.
            essenceHeaderView.setVisibility(View.GONE);
            mAdapter.addHeaderView(essenceHeaderView);
            // Keeps the headers visible alongside the empty view when the main list has no items.
            mAdapter.setHeaderAndEmpty(true);
        }

        mRvList.setAdapter(mAdapter);
    }

    View topHeaderView;
    View essenceHeaderView;

    private void setEssenceCount(int count) {
        if (null != mTvEssenceCount) {
            mTvEssenceCount.setText(getString(R.string.community_essence_count, count));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts paging, so a pull after several loaded pages asks for the
        // first page again.
        mPage.setFirstPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        // The category is sent as a string, for example 0 becomes "0".
        map.put("communityCategoryId", categoryId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityList", TAG, map, this, new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
            @Override
            public void onSuccess(CommunityEntity entity) {
                mSwipeLayout.setRefreshing(false);
                // Re-enables paging, which an earlier loadMoreEnd may have stopped.
                mAdapter.setEnableLoadMore(true);
                // Stores the prefix that essence-type rows put before each photo URL.
                mAdapter.setImagefix(entity.getImage_fix());
                // The headers are updated only when the normal list is non-empty. An empty or null
                // list clears the list, so the empty view shows, and leaves the headers in place.
                if (entity.getCommunityList() != null && entity.getCommunityList().size() > 0) {
                    //处理头部
                    if (categoryId == 0) {
                        // A null top list leaves the earlier top items in place instead of
                        // clearing them.
                        if (null != entity.getCommunityTopList()) {
                            mTopHeaderAdapter.setNewData(entity.getCommunityTopList());
                            mTopHeaderAdapter.notifyDataSetChanged();
                        }
                        // No shown code sets this header back to GONE, so once it is shown it
                        // stays visible even if a later refresh returns no essence posts.
                        if (null != entity.getCommunityEssenceList() && entity.getCommunityEssenceList().size() > 0) {
                            essenceHeaderView.setVisibility(View.VISIBLE);
                            mEssenceHeaderAdapter.setNewData(entity.getCommunityEssenceList());
                            mEssenceHeaderAdapter.setImagefix(entity.getImage_fix());
                            setEssenceCount(entity.getCommunityEssenceCount());
                        }
                    }
                }
                mAdapter.setNewData(entity.getCommunityList());
            }

            @Override
            public void onError(Response response) {
                // Steps mPage back after a failed refresh.
                mPage.rollBackPage();
                mSwipeLayout.setRefreshing(false);
                isLoad = false;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so after the first page this asks for the next
        // one; onError steps it back so a retry asks for the same page.
        mPage.nextPage();
        // Swipe refresh is turned off while the request runs, so a refresh cannot reset mPage in
        // the middle of it, and both callbacks turn it back on.
        mSwipeLayout.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("communityCategoryId", categoryId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityList", TAG, map, new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
            @Override
            public void onSuccess(CommunityEntity entity) {
                mSwipeLayout.setRefreshing(false);
                if (entity.getCommunityList() != null && entity.getCommunityList().size() > 0) {
                    mAdapter.addData(entity.getCommunityList());
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreComplete();
                } else {
                    // An empty or null page ends paging until the next refresh calls
                    // setEnableLoadMore(true); passing false keeps the end footer in view.
                    mAdapter.loadMoreEnd(false);
                }
                mSwipeLayout.setEnabled(true);
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                mSwipeLayout.setEnabled(true);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 社区列表，按条目类型（置顶、精华、普通）选择布局
     */
    class ListAdapter extends BaseQuickAdapter<CommunityEntity.CommunityListBean, BaseViewHolder> {

        /**
         * These must match the values returned by getType on the server items; these three are the
         * only types given layouts.
         */
        private static final int TYPE_TOP = 1;
        private static final int TYPE_ESSENCE = 2;
        private static final int TYPE_COMMON = 3;

        /**
         * Used only when binding essence-type rows, as a prefix to the photo URL.
         */
        private String image_fix;

        public void setImagefix(String image_fix) {
            this.image_fix = image_fix;
        }

        public ListAdapter(@Nullable List<CommunityEntity.CommunityListBean> data) {
            super(R.layout.item_community_common, data);
            // The layout for each row is chosen from the item's own getType value, not from its
            // position.
            setMultiTypeDelegate(new MultiTypeDelegate<CommunityEntity.CommunityListBean>() {
                @Override
                protected int getItemType(CommunityEntity.CommunityListBean communityListBean) {
                    return communityListBean.getType();
                }
            });
            getMultiTypeDelegate().registerItemType(TYPE_TOP, R.layout.item_community_top)
                    .registerItemType(TYPE_ESSENCE, R.layout.item_community_essence)
                    .registerItemType(TYPE_COMMON, R.layout.item_community_common);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityEntity.CommunityListBean item) {
            // A view type outside 1 to 3 matches no case, so such a row is left unbound.
            switch (helper.getItemViewType()) {
                case TYPE_TOP:
                    helper.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_nick_name, item.getNickName())
                            .setText(R.id.tv_click_count, item.getClickCount() + "")
                            .setText(R.id.tv_comment_count, item.getCommentNum() + "");
                    break;
                case TYPE_COMMON:
                    helper.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_nick_name, item.getNickName())
                            .setText(R.id.tv_create_time, JUtils.getStandardDate(item.getCreateTime()))
                            .setText(R.id.tv_click_count, item.getClickCount() + "")
                            .setText(R.id.tv_comment_count, item.getCommentNum() + "");
                    break;
                case TYPE_ESSENCE:
                    // The image URL is built by joining the two strings, so it depends on
                    // setImagefix having been called for this adapter first; a null prefix becomes
                    // the text "null".
                    GlideApp.with(mContext).load(image_fix + item.getPhotoUrl())
                            .circleCrop()
                            .placeholder(R.drawable.icon_default_head_portrait)
                            .into((ImageView) helper.getView(R.id.iv_icon));
                    helper.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_nick_name, item.getNickName())
                            .setText(R.id.tv_click_count, item.getClickCount() + "")
                            .setText(R.id.tv_comment_count, item.getCommentNum() + "");
                    break;
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

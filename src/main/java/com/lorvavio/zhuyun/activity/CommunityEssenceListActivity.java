/*
 * Shows a paged list of featured ("essence") community posts. Refresh and load-more both POST a
 * page number to the essence list endpoint and share the mPage counter: refresh resets it to the
 * first page and replaces the adapter data, while load-more advances it and appends. The adapter
 * builds each avatar URL by prefixing the image_fix value from the latest refresh response to the
 * row's photo URL. Tapping a row opens the detail screen with that row's community id. initData
 * relies on the adapter that initView creates.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.GlideApp;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityEssenceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private ListAdapter mAdapter;

    /**
     * Current page shared by refresh and load-more; each request sends its string form as the
     * "page" parameter.
     */
    private Page mPage = new Page();

    /**
     * Passed as the request tag on every post call from this screen.
     */
    private String TAG = CommunityEssenceListActivity.class.getSimpleName();
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        // 自动刷新
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    protected void initView() {
        mTvTopTitle.setText("精华");
        mPage.setFirstPage();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置Recyclerview
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // 初始化适配器
        initAdapter();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {

        mAdapter = new ListAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data list, which holds only the essence rows
            // set by refresh or load-more.
            CommunityDetailActivity.action(CommunityEssenceListActivity.this, mAdapter.getData().get(position).getCommunityId());
        });
        mRvList.setAdapter(mAdapter);
    }


    @Override
    public void onRefresh() {
        // A pull always restarts from the first page, whatever page load-more had reached.
        mPage.setFirstPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityEssenceList", TAG, map, new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
            @Override
            public void onSuccess(CommunityEntity bean) {
                mSwipeLayout.setRefreshing(false);
                // Re-arms load-more, which an earlier loadMoreEnd may have switched off.
                mAdapter.setEnableLoadMore(true);
                // Set before setNewData so the rows bound by that call already use the new prefix.
                mAdapter.setImagefix(bean.getImage_fix());
                if (bean.getCommunityEssenceList() != null && bean.getCommunityEssenceList().size() > 0) {
                    mAdapter.setNewData(bean.getCommunityEssenceList());
                } else {
                    // An empty first page clears the old rows and shows the empty view.
                    mAdapter.setNewData(bean.getCommunityEssenceList());
                    mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                }
            }

            @Override
            public void onError(Response response) {
                // mPage was just reset by setFirstPage above, and this call runs on that reset
                // counter.
                mPage.rollBackPage();
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before building the request, so the "page" value sent is the next page.
        mPage.nextPage();
        // Pull-to-refresh is blocked until this request finishes, so a refresh cannot reset mPage
        // while a later page is on its way; both callbacks switch it back on.
        mSwipeLayout.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());

        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityEssenceList", TAG, map, new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
            @Override
            public void onSuccess(CommunityEntity bean) {
                mSwipeLayout.setRefreshing(false);
                if (bean.getCommunityEssenceList() != null && bean.getCommunityEssenceList().size() > 0) {
                    mAdapter.addData(bean.getCommunityEssenceList());
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreComplete();
                } else {
                    // An empty or null page ends paging; false keeps the end footer visible.
                    mAdapter.loadMoreEnd(false);
                }
                mSwipeLayout.setEnabled(true);
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                // The footer offers a retry of the same page.
                mAdapter.loadMoreFail();
                mSwipeLayout.setEnabled(true);
            }
        });
    }


    /**
     * Binds CommunityListBean rows into item_community_essence_activity views.
     */
    class ListAdapter extends BaseQuickAdapter<CommunityEntity.CommunityListBean, BaseViewHolder> {

        /**
         * Prefix for avatar URLs, taken from the latest refresh response.
         */
        private String image_fix;

        public void setImagefix(String image_fix){
            this.image_fix = image_fix;
        }

        public ListAdapter(@Nullable List<CommunityEntity.CommunityListBean> data) {
            super(R.layout.item_community_essence_activity, data);

        }

        @Override
        protected void convert(BaseViewHolder viewHolder, CommunityEntity.CommunityListBean item) {

            // Example: a prefix "p/" with photo "a.jpg" loads "p/a.jpg", cropped to a circle, with
            // the default head image shown until it loads.
            GlideApp.with(mContext).load(image_fix+ item.getPhotoUrl()).circleCrop()
                    .placeholder(R.drawable.icon_default_head_portrait).into((ImageView) viewHolder.getView(R.id.iv_icon));
            // Counts are joined to "" so the CharSequence overload of setText is used; a bare int
            // would be read as a string resource id.
            viewHolder
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_nick_name, item.getNickName())
                    .setText(R.id.tv_click_count, "" + item.getClickCount())
                    .setText(R.id.tv_comment_count, "" + item.getCommentNum());
            // Every row gets the same essence icon on the left of its title, replacing any other
            // compound drawables on that TextView.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_community_essence_list_essence);
            ((TextView) viewHolder.getView(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_essence_list;
    }
}

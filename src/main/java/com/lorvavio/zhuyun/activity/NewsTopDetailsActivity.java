/*
 * Shows a paged, pull-to-refresh list of articles for one category, whose id and name arrive as
 * intent extras. initView sets up the swipe layout and RecyclerView, builds the adapter, then
 * loads the first page through onRefresh. Scrolling to the end calls onLoadMoreRequested, which
 * advances the shared Page cursor and appends the rows it gets back. Both loads post to the same
 * endpoint with page, customerId and categoryId, and differ only in how they apply the reply.
 * Tapping a row opens either an article screen or a player screen, depending on the row's article
 * type.
 */
package com.lorvavio.zhuyun.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.NewsTopDetailsAdapter;
import com.lorvavio.zhuyun.entity.NewsTopDetailsEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class NewsTopDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private String TAG = "NewsTopDetailsActivity";
    private NewsTopDetailsAdapter mAdapter;
    /**
     * Page cursor shared by both loads: onRefresh resets it and onLoadMoreRequested advances it
     * before each request; a failed request moves it back. Load more is switched off while a
     * refresh is in flight, so the cursor cannot move past the first page before that page arrives.
     */
    private Page mPage = new Page();

    /**
     * Read from the "categoryId" extra, 0 when the extra is absent, and sent with every list
     * request.
     */
    private int categoryId;

    private String categoryName;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // The title comes straight from the "categoryName" extra, so it is null when the caller
        // passes no name.
        mTvTopTitle.setText(categoryName);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // Shows the spinner by hand, because onRefresh is called directly here and not through a
        // swipe gesture.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * Posts to the layout's message queue so the change runs on the UI thread after pending
     * layout, which lets initView call it before the view is measured.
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
        // The list starts with no data. setNewData fills it on refresh and addData grows it on
        // load more, and the inflated empty view shows while there are no rows.
        mAdapter = new NewsTopDetailsAdapter(null);
        // Ties load more to mRvList, so reaching the end of that list calls onLoadMoreRequested on
        // this activity.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View view = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(view);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsTopDetailsEntity.CmsListBean item = (NewsTopDetailsEntity.CmsListBean) adapter.getItem(position);
                // An article type of "1" opens the article details screen and any other value
                // opens the player. In both cases the numeric id is passed as a string.
                if (item.getArticleType().equals("1")) {
                    NewsDetailsInfoActivity.action(NewsTopDetailsActivity.this,
                            item.getArticleId() + "");
                } else {
                    DetailPlayerActivity.action(activity,
                            item.getArticleId() + "");
                }
            }
        });

    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Starting from the first page and disabling load more stops an end-of-list scroll from
        // asking for the next page while this request runs. onSuccess and onError turn it back on.
        mPage.setFirstPage();
        mAdapter.setEnableLoadMore(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", customerId + "");
        map.put("categoryId", categoryId+"");
        OkHttpHerlper.getInstance().post("/app/article/v1/getSgzyCmsBycategoryIdList", TAG, map, new OkHttpHerlper.DownloadDataListener<NewsTopDetailsEntity>(NewsTopDetailsEntity.class) {
            @Override
            public void onSuccess(NewsTopDetailsEntity entity) {
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // The image value goes to the adapter before the error code is checked, so it is
                // applied even when the reply reports an error.
                mAdapter.setImg(entity.getImage_fix());

                // Only code 1000 replaces the rows. Any other code keeps the current rows and
                // passes the code and message to logout.
                if (entity.getError_code() == 1000) {
                    mAdapter.setNewData(entity.getCmsList());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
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
        // The cursor moves before the request is built, so a load right after a refresh asks for
        // the page after the first one.
        mPage.nextPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", customerId + "");
        map.put("categoryId", categoryId+"");
        OkHttpHerlper.getInstance().post("/app/article/v1/getSgzyCmsBycategoryIdList", TAG, map, new OkHttpHerlper.DownloadDataListener<NewsTopDetailsEntity>(NewsTopDetailsEntity.class) {
            @Override
            public void onSuccess(NewsTopDetailsEntity entity) {
                if (entity.getError_code() == 1000) {
                    // A successful reply with a null or empty list ends paging instead of
                    // appending nothing.
                    if (entity.getCmsList() != null && entity.getCmsList().size() > 0) {
                        mAdapter.addData(entity.getCmsList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // An error reply also ends paging, so further scrolls send no request until
                    // the next refresh.
                    mAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the back click. Views can be used only after this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_top_details;
    }
}

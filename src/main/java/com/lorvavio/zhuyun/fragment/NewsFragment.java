/*
 * Shows a news list: pull-to-refresh articles from getSgzyCmsArticleList, under a header that
 * holds a four-column grid of categories. onActivityCreated sets up both lists and calls
 * onRefresh, which sends the first page together with customerId and fills both the article
 * adapter and the category adapter. onLoadMoreRequested sends later pages and appends only
 * articles, so categories come from refreshes alone. A category tap opens NewsTopDetailsActivity
 * with its name and id, and an article tap opens a text or player detail depending on articleType.
 * initImmersionBar colours the status bar area through mTopView.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.DetailPlayerActivity;
import com.lorvavio.zhuyun.activity.NewsDetailsInfoActivity;
import com.lorvavio.zhuyun.activity.NewsTopDetailsActivity;
import com.lorvavio.zhuyun.adapter.NewsAdapter;
import com.lorvavio.zhuyun.adapter.NewsTopAdapter;
import com.lorvavio.zhuyun.entity.NewsEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：NewsFragment
 */
public class NewsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;
    @BindView(R.id.top_view)
    View mTopView;

    private String TAG = "NewsFragment";
    /**
     * Shared page cursor: reset by onRefresh and advanced or rolled back by onLoadMoreRequested.
     */
    private Page mPage = new Page();
    private NewsAdapter mAdapter;
    /**
     * The category grid lives inside topView, which is added to the article adapter as a header,
     * so it scrolls with the articles.
     */
    private RecyclerView rv_list_top;
    private NewsTopAdapter newsTopAdapter;
    private View topView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, inflate);
        // The header is inflated without a parent because the adapter attaches it as a header
        // view.
        topView = inflater.inflate(R.layout.layout_news_top, null);
        rv_list_top = topView.findViewById(R.id.rv_list_top);
        rv_list_top.setLayoutManager(new GridLayoutManager(activity, 4));
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mSwipeLayout.setOnRefreshListener(this);
        // initAdapter has to run before onRefresh, because onRefresh uses mAdapter and
        // newsTopAdapter at once.
        initAdapter();
        setRefreshing(true);
        onRefresh();
        // Shows the empty view in its loading state until the first response hides it or shows a
        // failure.
        mEmptyView.show(true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView is used as the status bar placeholder and is coloured white with dark status
        // bar text.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initAdapter() {
        mAdapter = new NewsAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRvList.setAdapter(mAdapter);
        mAdapter.addHeaderView(topView);
        // The category adapter starts with no data; only onRefresh fills it.
        newsTopAdapter = new NewsTopAdapter(null);
        rv_list_top.setAdapter(newsTopAdapter);
        newsTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsEntity.CmsCategoryListBean item = (NewsEntity.CmsCategoryListBean) adapter.getItem(position);
                Intent intent = new Intent(activity, NewsTopDetailsActivity.class);
                intent.putExtra("categoryName", item.getCategoryName());
                intent.putExtra("categoryId", item.getCategoryId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsEntity.CmsListBean item = (NewsEntity.CmsListBean) adapter.getItem(position);
                // articleType 1 opens the text detail; every other value opens the player detail,
                // both keyed by the article id as a string.
                if (item.getArticleType() == 1) {
                    NewsDetailsInfoActivity.action(activity, "" + item.getArticleId());
                } else {
                    DetailPlayerActivity.action(activity, "" + item.getArticleId());
                }

            }
        });
    }

    private void setRefreshing(final boolean refreshing) {
        // Posted so that the change runs from the layout's queue instead of being applied
        // directly.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        mPage.setFirstPage();
        // Load-more is switched off during a refresh, so a footer request cannot advance mPage
        // while it is being reset.
        mAdapter.setEnableLoadMore(false);
        Map<String, String> params = new HashMap<>();
        params.put("page", mPage.getCurrentPageForString());
        // customerId comes from BaseFragment and goes as a string.
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/article/v1/getSgzyCmsArticleList", TAG, params, new OkHttpHerlper.DownloadDataListener<NewsEntity>(NewsEntity.class) {

            @Override
            public void onSuccess(NewsEntity entity) {
                mEmptyView.hide();
                setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                // The image prefix is set on both adapters before the error code is checked, so
                // they receive it even when the data is rejected.
                mAdapter.setImg(entity.getImage_fix());
                newsTopAdapter.setImg(entity.getImage_fix());
                if (entity.getError_code() == 1000) {
                    // Only error code 1000 replaces the articles and the categories together; any
                    // other code is passed with its message to logout.
                    mAdapter.setNewData(entity.getCmsList());
                    newsTopAdapter.setNewData(entity.getCmsCategoryList());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
                // An empty article list shows the failure title with a retry that restarts the
                // refresh; a null list skips this check.
                if (entity.getCmsList() != null) {
                    if (entity.getCmsList().size() == 0) {
                        mEmptyView.show(false, getResources().getString(R.string.emptyView_mode_desc_fail_title), null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setRefreshing(true);
                                onRefresh();
                                mEmptyView.show(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Load-more is re-enabled even on failure, and the retry button repeats the
                // refresh from the first page.
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                mEmptyView.show(false, null, getResources().getString(R.string.emptyView_mode_desc_fail_desc), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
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

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request and is rolled back when the request fails.
        mPage.nextPage();
        Map<String, String> params = new HashMap<>();
        params.put("page", mPage.getCurrentPageForString());
        params.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/article/v1/getSgzyCmsArticleList", TAG, params, new OkHttpHerlper.DownloadDataListener<NewsEntity>(NewsEntity.class) {
            @Override
            public void onSuccess(NewsEntity entity) {

                // On code 1000 a non-empty page is appended and the footer reset, while an empty
                // or null page ends loading; any other code ends loading and is passed to logout.
                if (entity.getError_code() == 1000) {
                    if (entity.getCmsList() != null && entity.getCmsList().size() > 0) {
                        mAdapter.addData(entity.getCmsList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            // A failure offers a retry of the same page in the load-more footer.
            @Override
            public void onError(Response<String> response) {
                mPage.rollBackPage();
                mAdapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Shows one article, chosen by the articleId extra, as a list header above its paged comments, and
 * lets the customer like, dislike, collect and comment. initView wires the views and starts
 * loadInfo, which fills the header on a refresh and appends comment pages otherwise. Tapping a
 * comment's reply count stores articleCommentId and opens a popup whose own adapter and Page are
 * driven by loadReplies. saveComment serves both the bottom bar (type 1) and the popup (type 2)
 * and reloads whichever list it posted to; every response whose error_code is not 1000 goes to
 * logout with its code and message.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.DetailPlayerAdapter;
import com.lorvavio.zhuyun.adapter.DetailPlayerPopAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.DetailPlayerPopEntity;
import com.lorvavio.zhuyun.entity.FabulousInfoEntity;
import com.lorvavio.zhuyun.entity.NewsDetailsInfoEntity;
import com.lorvavio.zhuyun.utils.HtmlFormat;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情：标题、正文、赞/踩/收藏和评论；点评论的回复数打开回复弹窗。与视频详情共用接口和评论适配器。
 */
public class NewsDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the title, web body and the like/dislike/collect views; it is added to the comment
     * adapter as a header, so it scrolls together with the comments.
     */
    private View mTopView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRvList;
    private TextView mTvTitle, mTvTopCount, mTvTreadCount, mTvCollect;
    private WebView mWebContent;
    private EditText mEtComment;
    private DetailPlayerAdapter mAdapter;
    private DetailPlayerPopAdapter mPopAdapter;
    private SwipeRefreshLayout mPopSwipeLayout;
    /**
     * Paging state for the comment list; loadInfo resets it on refresh or advances it before it
     * reads the page to send.
     */
    private Page mPage = new Page();
    /**
     * Separate paging state for the reply popup, so loading replies never moves the comment list's
     * page.
     */
    private Page mPopPage = new Page();
    /**
     * Read from the "articleId" extra that action puts, and sent as text in every article request
     * here.
     */
    private String articleId;
    /**
     * Passed as the tag argument of each OkHttpHerlper post made by this screen.
     */
    private String TAG = "NewsDetailsInfoActivity";
    /**
     * 回复弹窗所属的评论
     */
    private int articleCommentId;

    /**
     * The extra key here must match the one initView reads.
     */
    public static void action(Context context, String articleId) {
        Intent intent = new Intent(context, NewsDetailsInfoActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_details_info;
    }

    /**
     * Pads top_view under the status bar, uses a white bar with dark icons, and turns on
     * ImmersionBar's keyboard handling so the bottom comment input stays visible when the soft
     * keyboard opens.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(findViewById(R.id.top_view))
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        articleId = getIntent().getStringExtra("articleId");
        ((TextView) findViewById(R.id.tv_top_title)).setText("资讯详情");
        mSwipeLayout = findViewById(R.id.swipeLayout);
        mRvList = findViewById(R.id.rv_list);
        mEtComment = findViewById(R.id.et_comment);
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // Inflated with mRvList as parent only for layout params and not attached; the adapter
        // attaches it as its header below.
        mTopView = LayoutInflater.from(this).inflate(R.layout.layout_news_details_top, mRvList, false);
        mTvTitle = mTopView.findViewById(R.id.tv_title);
        mWebContent = mTopView.findViewById(R.id.web_content);
        mTvTopCount = mTopView.findViewById(R.id.tv_topCount);
        mTvTreadCount = mTopView.findViewById(R.id.tv_treadCount);
        mTvCollect = mTopView.findViewById(R.id.tv_Collect);
        // Back and send live in the activity layout, the three vote/collect views in the header;
        // all five go to onClick.
        for (View v : new View[]{findViewById(R.id.iv_back), findViewById(R.id.tv_send), mTvTopCount, mTvTreadCount, mTvCollect}) {
            v.setOnClickListener(this);
        }
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeLayout.setOnRefreshListener(() -> loadInfo(true));
        mRvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // Starts with no rows; the first loadInfo(true) supplies them.
        mAdapter = new DetailPlayerAdapter(null);
        // Fires loadInfo(false) when the list nears its end; loadInfo turns load-more off during a
        // refresh and back on when the answer arrives.
        mAdapter.setOnLoadMoreListener(() -> loadInfo(false), mRvList);
        mAdapter.addHeaderView(mTopView);
        mAdapter.setEmptyView(View.inflate(activity, R.layout.qmui_empty_view, null));
        // Keeps the article header on screen together with the empty view, so an article with zero
        // comments still shows its title and body.
        mAdapter.setHeaderAndEmpty(true);
        mRvList.setAdapter(mAdapter);
        // Only a tap on a comment's reply count reacts: it stores that comment's id, which
        // loadReplies and a type 2 saveComment both read, then opens the popup.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_count) {
                articleCommentId = ((NewsDetailsInfoEntity.ArticlecommentListBean) adapter.getItem(position)).getArticleCommentId();
                initPop();
            }
        });
        // setRefreshing does not call the refresh listener, so the spinner is shown by hand and
        // the first load is started directly.
        mSwipeLayout.setRefreshing(true);
        loadInfo(true);
    }

    @Override
    public void onClick(View view) {
        // Like sends type 1 and dislike type 2; send posts a type 1 comment from the bottom bar
        // input.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_topCount:
                saveFabulousInfo(1);
                break;
            case R.id.tv_treadCount:
                saveFabulousInfo(2);
                break;
            case R.id.tv_Collect:
                saveShopCollect();
                break;
            case R.id.tv_send:
                saveComment(1, mEtComment);
                break;
        }
    }

    /**
     * 文章详情和评论：refresh 为 true 时从第一页取并刷新正文，否则加载下一页评论
     */
    private void loadInfo(final boolean refresh) {
        // A refresh restarts at the first page and disables load-more so scrolling cannot start a
        // next-page request while the first page is still loading.
        if (refresh) {
            mPage.setFirstPage();
            mAdapter.setEnableLoadMore(false);
        } else {
            mPage.nextPage();
        }
        // All values are sent as strings; customerId is a field of a superclass.
        Map<String, String> map = new HashMap<>();
        map.put("articleId", "" + articleId);
        map.put("customerId", "" + customerId);
        map.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/article/server/v1/getSgzyCmsInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<NewsDetailsInfoEntity>(NewsDetailsInfoEntity.class) {
            @Override
            public void onSuccess(NewsDetailsInfoEntity entity) {
                // Every answer clears the spinner and re-enables load-more, and image_fix is
                // handed to the adapter before any rows are set or added.
                mSwipeLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.setImg(entity.getImage_fix());
                // Any code other than 1000 stops further paging and leaves the code and message to
                // logout.
                if (entity.getError_code() != 1000) {
                    mAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(), entity.getMessage());
                } else if (refresh) {
                    mAdapter.setNewData(entity.getArticlecommentList());
                    NewsDetailsInfoEntity.CmsMapBean cms = entity.getCmsMap();
                    mTvTitle.setText(cms.getTitle());
                    mWebContent.loadDataWithBaseURL(entity.getImage_fix(), HtmlFormat.addMeta(cms.getContent()), "text/html", "utf-8", null);
                    mTvTopCount.setText(cms.getTopCount() + "");
                    mTvTreadCount.setText(cms.getTreadCount() + "");
                    mTvTopCount.setSelected(entity.isIsTop());
                    mTvTreadCount.setSelected(entity.isIsTread());
                    mTvCollect.setSelected(entity.isIsCollect());
                    // 赞或踩过之后两个按钮都不能再点，收藏过之后收藏不能再点
                    mTvTopCount.setClickable(!entity.isIsTop() && !entity.isIsTread());
                    mTvTreadCount.setClickable(!entity.isIsTop() && !entity.isIsTread());
                    mTvCollect.setClickable(!entity.isIsCollect());
                } else if (entity.getArticlecommentList() != null && entity.getArticlecommentList().size() > 0) {
                    mAdapter.addData(entity.getArticlecommentList());
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onError(Response response) {
                // A failed request clears the spinner and re-enables load-more but leaves the rows
                // already shown.
                mSwipeLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 回复弹窗，关闭时恢复底部评论栏
     */
    private void initPop() {
        // Inflated without a parent because it becomes the popup's content rather than part of the
        // activity layout.
        final View popView = LayoutInflater.from(this).inflate(R.layout.pop_detail_player, null);
        final View bottom = findViewById(R.id.ll_bottom);
        // The bottom bar is hidden while the popup is open so only the popup's own input is
        // visible.
        bottom.setVisibility(View.GONE);
        // Full screen width, screen height less 230dp, anchored at the bottom; on a 1920px-tall
        // screen at density 3 that is 1920 - 690 = 1230px, leaving the top of the screen
        // uncovered.
        final UniversalPopWindow popWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .setAnimationStyle(R.style.popwindow_anim_style)
                .size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(230))
                .setView(popView)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnDissmissListener(() -> bottom.setVisibility(View.VISIBLE))
                .create()
                .showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        // mPopSwipeLayout and mPopAdapter are replaced each time a popup opens, so loadReplies
        // updates the most recently opened popup.
        mPopSwipeLayout = popView.findViewById(R.id.pop_swipeLayout);
        RecyclerView popRvList = popView.findViewById(R.id.pop_rv_list);
        // The popup's input reuses the et_comment id of the bottom bar, so it must be looked up
        // inside popView, not the activity.
        final EditText popEtComment = popView.findViewById(R.id.et_comment);
        mPopSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mPopSwipeLayout.setOnRefreshListener(() -> loadReplies(true));
        popRvList.setLayoutManager(new LinearLayoutManager(activity));
        popRvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mPopAdapter = new DetailPlayerPopAdapter(null);
        mPopAdapter.setOnLoadMoreListener(() -> loadReplies(false), popRvList);
        mPopAdapter.setEmptyView(View.inflate(activity, R.layout.qmui_empty_view, null));
        popRvList.setAdapter(mPopAdapter);
        popView.findViewById(R.id.tv_colse).setOnClickListener(v -> popWindow.dissmiss());
        // Send here posts type 2, a reply to the comment stored in articleCommentId.
        popView.findViewById(R.id.tv_send).setOnClickListener(v -> saveComment(2, popEtComment));
        mPopSwipeLayout.setRefreshing(true);
        loadReplies(true);
    }

    /**
     * 一条评论的回复：refresh 为 true 时取第一页，否则加载下一页
     */
    private void loadReplies(final boolean refresh) {
        // Same paging pattern as loadInfo, applied to mPopPage and mPopAdapter.
        if (refresh) {
            mPopPage.setFirstPage();
            mPopAdapter.setEnableLoadMore(false);
        } else {
            mPopPage.nextPage();
        }
        Map<String, String> map = new HashMap<>();
        map.put("articleCommentId", "" + articleCommentId);
        map.put("page", mPopPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/article/server/v1/getVideoCommentList", TAG, map, new OkHttpHerlper.DownloadDataListener<DetailPlayerPopEntity>(DetailPlayerPopEntity.class) {
            @Override
            public void onSuccess(DetailPlayerPopEntity entity) {
                mPopSwipeLayout.setRefreshing(false);
                mPopAdapter.setEnableLoadMore(true);
                mPopAdapter.setImg(entity.getImage_fix());
                if (entity.getError_code() != 1000) {
                    mPopAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(), entity.getMessage());
                } else if (refresh) {
                    // A refresh replaces all replies; later pages append until one arrives null or
                    // empty.
                    mPopAdapter.setNewData(entity.getCommentList());
                } else if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                    mPopAdapter.addData(entity.getCommentList());
                    mPopAdapter.loadMoreComplete();
                } else {
                    mPopAdapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onError(Response response) {
                mPopSwipeLayout.setRefreshing(false);
                mPopAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 赞（1）或踩（2），成功后两个按钮都锁定，数量用服务器返回的
     */
    private void saveFabulousInfo(final int type) {
        // type is 1 or 2 exactly as onClick passes it.
        Map<String, String> map = new HashMap<>();
        map.put("articleId", "" + articleId);
        map.put("customerId", "" + customerId);
        map.put("type", "" + type);
        OkHttpHerlper.getInstance().post("/app/article/server/v1/saveFabulousInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<FabulousInfoEntity>(FabulousInfoEntity.class) {
            @Override
            public void onSuccess(FabulousInfoEntity entity) {
                // Success marks only the tapped view but locks both, the same rule loadInfo
                // applies on refresh; both counts are replaced by the server's totals instead of
                // being raised locally.
                if (entity.getError_code() == 1000) {
                    (type == 1 ? mTvTopCount : mTvTreadCount).setSelected(true);
                    mTvTopCount.setClickable(false);
                    mTvTreadCount.setClickable(false);
                    mTvTopCount.setText("" + entity.getTopCount());
                    mTvTreadCount.setText("" + entity.getTreadCount());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            // On failure nothing changes, so the views stay clickable and the tap can be repeated.
            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 收藏，没有取消收藏
     */
    private void saveShopCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", "" + articleId);
        map.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/customer/saveShopCollect", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Success marks collect and locks it, the same state a refresh shows when
                // isIsCollect is true.
                if (entity.getError_code() == 1000) {
                    mTvCollect.setSelected(true);
                    mTvCollect.setClickable(false);
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 评论文章（type 1）或回复评论（type 2），空内容不发送；成功后清空输入并刷新对应列表
     */
    private void saveComment(final int type, final EditText input) {
        // The keyboard is hidden before the empty check, so a blank send still closes it; trim
        // makes input of only spaces count as empty.
        KeyboardUtils.hideSoftInput(input);
        String content = input.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("customerId", "" + customerId);
        map.put("content", content);
        // Only one target id is sent, picked by type: the article for 1, the stored comment for 2.
        if (type == 1) {
            map.put("articleId", "" + articleId);
        } else {
            map.put("articleCommentId", "" + articleCommentId);
        }
        OkHttpHerlper.getInstance().post("/app/article/server/v1/saveVideocomment", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getError_code() == 1000) {
                    // The input is cleared only on success, so text survives a failed send; type 1
                    // reloads the article from its first page and scrolls to the top, type 2
                    // reloads the popup's replies.
                    input.setText("");
                    if (type == 1) {
                        loadInfo(true);
                        mRvList.scrollToPosition(0);
                    } else {
                        loadReplies(true);
                    }
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }
}

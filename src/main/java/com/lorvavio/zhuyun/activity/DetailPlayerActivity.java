/*
 * Shows one video article: a player at the top, the article brief with vote and collect buttons, a
 * paged comment list, and a bottom popup with the replies to one chosen comment. The field type
 * switches the screen between two modes. 1 drives the article detail and its comment list, and 2
 * drives the popup's reply list; onRefresh, onLoadMoreRequested and saveVideocomment all branch on
 * it. The first successful detail response supplies the video URL that builds the player. The
 * player's onPrepared callback then enables rotation and sets isPlay, which gates configuration
 * handling and release. Opening a reply popup sets type to 2 before loading, and dismissing the
 * popup sets it back to 1.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.DetailPlayerAdapter;
import com.lorvavio.zhuyun.adapter.DetailPlayerPopAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.DetailPlayerPopEntity;
import com.lorvavio.zhuyun.entity.FabulousInfoEntity;
import com.lorvavio.zhuyun.entity.NewsDetailsInfoEntity;
import com.lorvavio.zhuyun.utils.LandLayoutVideo;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情
 */
public class DetailPlayerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inline player configured by initPlayer; getCurPlay returns it unless a fullscreen window
     * player exists.
     */
    @BindView(R.id.detail_player)
    LandLayoutVideo mDetailPlayer;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Selected state shows the user's tread vote; clickability is cleared once either vote button
     * has been used.
     */
    @BindView(R.id.tv_treadCount)
    TextView mTvTreadCount;
    /**
     * Selected state shows the user's top vote; it shares the lock rule with the tread button.
     */
    @BindView(R.id.tv_topCount)
    TextView mTvTopCount;
    @BindView(R.id.tv_Collect)
    TextView mTvCollect;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.ll_bottom_send)
    LinearLayout mLlBottomSend;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * mLlTop and mLlBottom are hidden while the reply popup is open and shown again when it is
     * dismissed.
     */
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Set in onPrepared once the video is ready; until then onConfigurationChanged does nothing
     * and onDestroy skips the player release.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so onConfigurationChanged ignores rotations while the
     * activity is paused.
     */
    private boolean isPause;
    /**
     * Created disabled in initView, enabled in onPrepared, and toggled by the player's lock
     * button.
     */
    private OrientationUtils orientationUtils;
    /**
     * The popup and its view fields below are replaced each time initPop runs, and they stay null
     * until the first reply popup is opened; saveVideocomment checks pop_et_comment for that
     * reason.
     */
    private UniversalPopWindow universalPopWindow;
    private SwipeRefreshLayout pop_swipeLayout;
    private RecyclerView pop_rv_list;
    private TextView tv_colse;
    private EditText pop_et_comment;
    private TextView pop_tv_send;
    private DetailPlayerAdapter mAdapter;
    private DetailPlayerPopAdapter detailPlayerPopAdapter;
    /**
     * articleId comes from the intent extra; content holds the trimmed text of the comment being
     * sent and is set just before saveVideocomment runs.
     */
    private String articleId, content;
    private String TAG = "DetailPlayerActivity";
    /**
     * Thumbnail view handed to the player builder in initPlayer.
     */
    private ImageView imageView;
    private GSYVideoOptionBuilder gsyVideoOption;
    /**
     * Paging state for the main comment list, advanced by load-more and reset by refresh.
     */
    private Page mPage = new Page();
    /**
     * Paging state for the popup's reply list, kept apart so the two lists page independently.
     */
    private Page mPopPage = new Page();
    /**
     * type 1 means the article and its comments, and 2 means replies to the comment whose id is in
     * articleCommentId; the same value is sent as the type of a new comment.
     */
    private int type = 1, articleCommentId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Ties the status bar to mTopView with a black colour and keyboard handling on; initPop,
        // the popup's dismiss listener and onConfigurationChanged run the same kind of init again.
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_black).keyboardEnable(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Starts this screen for one article; the id travels as the articleId extra that initView
     * reads.
     */
    public static void action(Context context, String articleId) {
        Intent intent = new Intent(context, DetailPlayerActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be read before onRefresh runs below, because the first detail request sends it.
        articleId = getIntent().getStringExtra("articleId");
        // Gives the rich text library a cache directory for this context.
        RichText.initCacheDir(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mSwipeLayout.setOnRefreshListener(this);
        // initAdapter has to run before onRefresh, which calls mAdapter.setEnableLoadMore straight
        // away.
        initAdapter();
        // Shows the spinner and loads the detail at once; type is still 1 here, so onRefresh takes
        // the detail branch.
        setRefreshing(true);
        onRefresh();
        // initPlayer later passes this view to the builder as the video thumbnail.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        resolveNormalVideoUI();

        // resolveNormalVideoUI hides the back button, and this shows it again and routes it
        // through onBackPressed. Orientation is restored and any fullscreen window is left before
        // the activity closes.
        mDetailPlayer.getBackButton().setVisibility(View.VISIBLE);
        mDetailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Orientation handling stays off here and is switched on only in onPrepared, once the
        // video can play.
        orientationUtils = new OrientationUtils(this, mDetailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

    }

    private void setRefreshing(final boolean run) {
        // Posting the change to the view's queue lets the indicator also be switched from initView
        // before the layout has been laid out.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(run);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Starts with no data; reaching the end of mRvList calls onLoadMoreRequested, and the
        // empty view shows while the list has no items.
        mAdapter = new DetailPlayerAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        View empty_view = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(empty_view);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The comment id and type 2 are stored before initPop, because initPop calls
                    // onRefresh at once and onRefresh reads both. The bottom and top bars stay
                    // hidden until the popup is dismissed.
                    case R.id.tv_count:
                        NewsDetailsInfoEntity.ArticlecommentListBean articlecommentListBean = (NewsDetailsInfoEntity.ArticlecommentListBean) adapter.getItem(position);
                        articleCommentId = articlecommentListBean.getArticleCommentId();
                        type = 2;
                        mLlBottom.setVisibility(View.GONE);
                        mLlTop.setVisibility(View.GONE);
                        initPop();
                        break;
                }
            }
        });
    }

    /**
     * 初始化Pop中的视图
     */
    private void initPop() {
        // Applies the bar setup again before the popup shows; the dismiss listener repeats it
        // afterwards.
        mImmersionBar.keyboardEnable(true).init();
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_detail_player, null);
        // The popup spans the screen width and leaves 230dp of the screen above it. For example, a
        // 1920px-tall screen at density 3 gives 230dp = 690px, so the popup is 1230px tall,
        // anchored at the bottom.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .setAnimationStyle(R.style.popwindow_anim_style)
                .size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(230))
                .setView(pop_view)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restoring the bars and type 1 makes later refresh, load-more and send
                        // act on the article again.
                        mLlBottom.setVisibility(View.VISIBLE);
                        mLlTop.setVisibility(View.VISIBLE);
                        type = 1;
                        mImmersionBar.keyboardEnable(true).init();
                    }
                })
                .create()
                .showAtLocation(pop_view, Gravity.BOTTOM, 0, 0);
        // The popup layout reuses the ids et_comment and tv_send, but looking them up in pop_view
        // returns the popup's own copies, not the bound main views.
        pop_swipeLayout = pop_view.findViewById(R.id.pop_swipeLayout);
        pop_rv_list = pop_view.findViewById(R.id.pop_rv_list);
        pop_et_comment = pop_view.findViewById(R.id.et_comment);
        pop_tv_send = pop_view.findViewById(R.id.tv_send);
        tv_colse = pop_view.findViewById(R.id.tv_colse);
        pop_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The popup's swipe layout reports to this activity too; onRefresh takes the reply branch
        // because type is 2.
        pop_swipeLayout.setOnRefreshListener(this);
        pop_rv_list.setLayoutManager(new LinearLayoutManager(activity));
        // initPopAdapter must come before onRefresh, which calls
        // detailPlayerPopAdapter.setEnableLoadMore at once.
        initPopAdapter();
        // Set directly rather than through setRefreshing, which only drives the main swipe layout.
        pop_swipeLayout.setRefreshing(true);
        onRefresh();
        tv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which puts the bars and type back.
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
            }
        });
        pop_tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set to 2 before the empty check and the keyboard is hidden; text that is
                // blank or only whitespace sends nothing.
                type = 2;
                KeyboardUtils.hideSoftInput(pop_et_comment);
                if (StringUtils.isEmpty(pop_et_comment.getText().toString().trim())) {
                    return;
                }
                content = pop_et_comment.getText().toString().trim();
                saveVideocomment();
            }
        });
    }

    /**
     * pop初始化Adapter
     */
    private void initPopAdapter() {
        // Reply adapter built fresh for each popup; its load-more also calls onLoadMoreRequested,
        // which picks the reply branch while type is 2.
        detailPlayerPopAdapter = new DetailPlayerPopAdapter(null);
        detailPlayerPopAdapter.setOnLoadMoreListener(this, pop_rv_list);
        pop_rv_list.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        View empty_view = View.inflate(activity, R.layout.qmui_empty_view, null);
        detailPlayerPopAdapter.setEmptyView(empty_view);
        pop_rv_list.setAdapter(detailPlayerPopAdapter);
    }

    /**
     * The tread button sends vote kind 2, the top button vote kind 1, collect saves the article,
     * and send posts a top-level comment from the main box.
     */
    @OnClick({R.id.tv_treadCount, R.id.tv_topCount, R.id.tv_Collect, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_treadCount:
                saveFabulousInfo(2);
                break;
            case R.id.tv_topCount:
                saveFabulousInfo(1);
                break;
            case R.id.tv_Collect:
                saveShopCollect();
                break;
            case R.id.tv_send:
                // type 1 is set before the empty check, so an empty send still leaves the screen
                // in article mode.
                type = 1;
                if (StringUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    return;
                }
                content = mEtComment.getText().toString().trim();
                saveVideocomment();
                break;

        }
    }

    /**
     * 点赞
     *
     * @param type
     */
    private void saveFabulousInfo(final int type) {
        // The parameter type hides the field, so the request and the success branch use the vote
        // kind (1 top, 2 tread), not the list mode.
        Map<String, String> map = new HashMap<>();
        map.put("articleId", "" + articleId);
        map.put("customerId", "" + customerId);
        map.put("type", "" + type);
        OkHttpHerlper.getInstance().post("/app/article/server/v1/saveFabulousInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<FabulousInfoEntity>(FabulousInfoEntity.class) {
            @Override
            public void onSuccess(FabulousInfoEntity entity) {
                // On error_code 1000 the voted button is selected and both are made unclickable,
                // so one vote is allowed per load, and both counts come from the response. For
                // example, a top vote answered with topCount 8 and treadCount 2 selects the top
                // button and shows 8 and 2. Other codes go to logout with the server's message.
                if (entity.getError_code() == 1000) {
                    if (type == 1) {
                        mTvTopCount.setSelected(true);
                    } else {
                        mTvTreadCount.setSelected(true);
                    }
                    mTvTopCount.setClickable(false);
                    mTvTreadCount.setClickable(false);
                    mTvTopCount.setText("" + entity.getTopCount());
                    mTvTreadCount.setText("" + entity.getTreadCount());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            // A network failure leaves both buttons and counts as they were.
            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 收藏
     */
    private void saveShopCollect() {
        // Posts article and customer ids; success selects the collect button and makes it
        // unclickable until a refresh reports the state again.
        Map<String, String> map = new HashMap<>();
        map.put("articleId", "" + articleId);
        map.put("customerId", "" + customerId);
        OkHttpHerlper.getInstance().post("/app/customer/saveShopCollect", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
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

    private void initPlayer(String url) {
        // Touch gestures are on, automatic rotation and landscape lock are off, locking in
        // fullscreen is allowed, the seek ratio is 1 and nothing is cached while playing; build
        // applies all of this to mDetailPlayer.
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        //开始播放了才能旋转和全屏
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        // Because orientationUtils is enabled and isPlay is set only here,
                        // onConfigurationChanged and the release in onDestroy only act once
                        // playback is ready.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // Leaving fullscreen also calls orientationUtils.backToProtVideo, the same
                        // call onBackPressed makes first.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // A locked player disables orientationUtils, and unlocking enables it
                        // again.
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Progress is only logged; nothing else reads it.
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        })
                .build(mDetailPlayer);

        // Replaces the player's fullscreen click so orientationUtils rotates before the window
        // fullscreen starts.
        mDetailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mDetailPlayer.startWindowFullscreen(DetailPlayerActivity.this, true, true);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Orientation is restored first. backFromWindowFull then consumes the press if a
        // fullscreen window was showing, and only otherwise does the activity close.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay returns the fullscreen player while one exists, so pause acts on the player
        // that is on screen.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the same player that onPause paused, chosen through getCurPlay.
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // The player is released only if onPrepared ran; the orientation listener is released
        // whenever it was created.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing happens before playback is prepared or while paused. Otherwise the bar setup is
        // applied again and the player handles the change with orientationUtils, with the same two
        // true flags given to startWindowFullscreen.
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_black).keyboardEnable(true).init();
            } else {
                mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_black).keyboardEnable(true).init();
            }
            mDetailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void resolveNormalVideoUI() {
        // The inline player shows neither a title nor, until initView shows it again, a back
        // button.
        mDetailPlayer.getTitleTextView().setVisibility(View.GONE);
        mDetailPlayer.getBackButton().setVisibility(View.GONE);
    }

    private GSYVideoPlayer getCurPlay() {
        // The fullscreen window player is a separate instance from mDetailPlayer, so lifecycle
        // calls go to it while it exists.
        if (mDetailPlayer.getFullWindowPlayer() != null) {
            return mDetailPlayer.getFullWindowPlayer();
        }
        return mDetailPlayer;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        /**
         * 如果是获取详情
         */
        if (type == 1) {
            // The detail refresh starts again at the first page, and load-more is off until the
            // answer arrives so an end-of-list scroll cannot request the next page mid-refresh.
            // The same endpoint returns the article data and the first comment page.
            mPage.setFirstPage();
            mAdapter.setEnableLoadMore(false);
            Map<String, String> map = new HashMap<>();
            map.put("articleId", "" + articleId);
            map.put("customerId", "" + customerId);
            map.put("page", mPage.getCurrentPageForString());
            OkHttpHerlper.getInstance().post("/app/article/server/v1/getSgzyCmsVideoInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<NewsDetailsInfoEntity>(NewsDetailsInfoEntity.class) {
                @Override
                public void onSuccess(NewsDetailsInfoEntity entity) {
                    // Spinner and load-more are reset before the error check, so they reset for
                    // any answered request; setImg receives the same image_fix prefix used to
                    // build the video URL.
                    setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.setImg(entity.getImage_fix());
                    if (entity.getError_code() == 1000) {
                        // setNewData replaces the whole list, dropping any pages added by
                        // load-more.
                        mAdapter.setNewData(entity.getArticlecommentList());
                        // The brief is shown as a dark grey label followed by the brief text in
                        // grey.
                        mTvContent.setText(new SpanUtils().append("简介：").setForegroundColor(getResources().getColor(R.color.color_dark_grey)).append(entity.getCmsMap().getBrief()).setForegroundColor(getResources().getColor(R.color.color_grey)).create());
                        mTvTopCount.setSelected(entity.isIsTop());
                        mTvTreadCount.setSelected(entity.isIsTread());
                        mTvCollect.setSelected(entity.isIsCollect());
                        mTvTopCount.setText(entity.getCmsMap().getTopCount() + "");
                        mTvTreadCount.setText(entity.getCmsMap().getTreadCount() + "");
                        // A top or a tread vote locks both buttons, matching saveFabulousInfo;
                        // only when neither vote is set are both clickable.
                        if (entity.isIsTop() || entity.isIsTread()) {
                            mTvTopCount.setClickable(false);
                            mTvTreadCount.setClickable(false);
                        } else {
                            mTvTopCount.setClickable(true);
                            mTvTreadCount.setClickable(true);
                        }

                        if (entity.isIsCollect()) {
                            mTvCollect.setClickable(false);
                        } else {
                            mTvCollect.setClickable(true);
                        }
                        // Skipped once isPlay is true, so later refreshes, such as the one after
                        // posting a comment, keep the current video. The URL is the image_fix
                        // prefix joined to the articleVideo path.
                        if (!isPlay) {
                            initPlayer(entity.getImage_fix() + entity.getCmsMap().getArticleVideo());
                        }
                    } else {
                        logout(entity.getError_code(), entity.getMessage());
                    }
                }

                @Override
                public void onError(Response response) {
                    // Load-more is turned back on even after a failed refresh, so paging can
                    // continue from the first page.
                    mAdapter.setEnableLoadMore(true);
                    setRefreshing(false);
                }
            });
        } else {
            /**
             * 如果是获取评论
             */
            mPopPage.setFirstPage();
            // The reply refresh uses mPopPage and sends only the comment id and page, without
            // customerId; it drives the popup's swipe layout directly.
            detailPlayerPopAdapter.setEnableLoadMore(false);
            Map<String, String> map = new HashMap<>();
            map.put("articleCommentId", "" + articleCommentId);
            map.put("page", mPopPage.getCurrentPageForString());
            OkHttpHerlper.getInstance().post("/app/article/server/v1/getVideoCommentList", TAG, map, new OkHttpHerlper.DownloadDataListener<DetailPlayerPopEntity>(DetailPlayerPopEntity.class) {
                @Override
                public void onSuccess(DetailPlayerPopEntity entity) {
                    // The popup spinner and load-more are reset before the error check, as in the
                    // detail branch.
                    pop_swipeLayout.setRefreshing(false);
                    detailPlayerPopAdapter.setEnableLoadMore(true);
                    detailPlayerPopAdapter.setImg(entity.getImage_fix());
                    if (entity.getError_code() == 1000) {
                        // Replaces the reply list with the first page of replies.
                        detailPlayerPopAdapter.setNewData(entity.getCommentList());
                    } else {
                        logout(entity.getError_code(), entity.getMessage());
                    }
                }

                @Override
                public void onError(Response response) {
                    detailPlayerPopAdapter.setEnableLoadMore(true);
                    pop_swipeLayout.setRefreshing(false);
                }
            });

        }

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        /**
         * 如果是加载详情
         */
        if (type == 1) {
            // The page moves forward before the request and is moved back on error, so a failed
            // page is asked for again.
            mPage.nextPage();
            // Same endpoint as the detail refresh, now sent with the advanced page.
            Map<String, String> map = new HashMap<>();
            map.put("articleId", "" + articleId);
            map.put("customerId", "" + customerId);
            map.put("page", mPage.getCurrentPageForString());
            OkHttpHerlper.getInstance().post("/app/article/server/v1/getSgzyCmsVideoInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<NewsDetailsInfoEntity>(NewsDetailsInfoEntity.class) {
                @Override
                public void onSuccess(NewsDetailsInfoEntity entity) {
                    if (entity.getError_code() == 1000) {
                        // A non-empty page is appended and load-more stays on. A null or empty
                        // list ends paging with loadMoreEnd(false), and a code other than 1000
                        // also ends it before logout.
                        if (entity.getArticlecommentList() != null && entity.getArticlecommentList().size() > 0) {
                            mAdapter.addData(entity.getArticlecommentList());
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    } else {
                        mAdapter.loadMoreEnd(false);
                        logout(entity.getError_code(), entity.getMessage());
                    }
                }

                @Override
                public void onError(Response response) {
                    mPage.rollBackPage();
                    // loadMoreFail shows the adapter's failure footer instead of ending paging.
                    mAdapter.loadMoreFail();
                }
            });
        } else {
            /**
             * 如果是加载评论
             */
            mPopPage.nextPage();
            // Reply paging mirrors the detail branch with mPopPage and the comment id.
            Map<String, String> map = new HashMap<>();
            map.put("articleCommentId", "" + articleCommentId);
            map.put("page", mPopPage.getCurrentPageForString());
            OkHttpHerlper.getInstance().post("/app/article/server/v1/getVideoCommentList", TAG, map, new OkHttpHerlper.DownloadDataListener<DetailPlayerPopEntity>(DetailPlayerPopEntity.class) {
                @Override
                public void onSuccess(DetailPlayerPopEntity entity) {
                    if (entity.getError_code() == 1000) {
                        // A non-empty reply page is appended; a null or empty list, or a code
                        // other than 1000, ends reply paging.
                        if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                            detailPlayerPopAdapter.addData(entity.getCommentList());
                            detailPlayerPopAdapter.loadMoreComplete();
                        } else {
                            detailPlayerPopAdapter.loadMoreEnd(false);
                        }
                    } else {
                        detailPlayerPopAdapter.loadMoreEnd(false);
                        logout(entity.getError_code(), entity.getMessage());
                    }
                }

                @Override
                public void onError(Response response) {
                    // Puts mPopPage back so the failed reply page is requested again on the next
                    // load-more.
                    mPopPage.rollBackPage();
                    detailPlayerPopAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * 保存评论
     */
    private void saveVideocomment() {

        // Sends the text in content with the current type: type 1 adds articleId for a top-level
        // comment, and type 2 adds articleCommentId for a reply.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("customerId", "" + customerId);
        map.put("content", "" + content);
        if (type == 1) {
            map.put("articleId", "" + articleId);
        } else {
            map.put("articleCommentId", "" + articleCommentId);
        }
        OkHttpHerlper.getInstance().post("/app/article/server/v1/saveVideocomment", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Both input boxes are cleared. The reply list is scrolled only if a popup has
                // been created, since pop_et_comment is null before that. onRefresh then reloads
                // whichever list type selects, and the main list is scrolled to the top.
                if (entity.getError_code() == 1000) {
                    mEtComment.setText("");
                    if (pop_et_comment != null) {
                        pop_et_comment.setText("");
                        pop_rv_list.scrollToPosition(0);
                    }
                    onRefresh();
                    mRvList.scrollToPosition(0);
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                // The typed text is kept on failure, so the user can send it again.
                Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

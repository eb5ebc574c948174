/*
 * Shows one community post with its images and a paged list of comments, and lets the user
 * favorite the post and post comments or replies. Data arrives either as a serialized
 * CommunityDetailEntity in the intent, which is shown at once, or as a communityId, which makes
 * onRefresh fetch page one from getCommunityInfo. setData fills the header through initHeader and
 * replaces the comment list, onLoadMoreRequested appends later pages, and replyComment posts a
 * comment and redraws from the entity the server returns. mEntity, communityId, mPage, mReplyBean
 * and mImgUrlList are shared across these callbacks, and initData relies on the adapters that
 * initView creates.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.GlideApp;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CommunityDetailEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.utils.SpannableStringUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_comment)
    EditText mEtComment;

    /**
     * Handles both the back arrow and the send button, and a send with empty text does nothing.
     * The reply id is the tapped comment's commentReplyId when mReplyBean is set, otherwise 0, and
     * replyComment then leaves prevReplyId out so the comment is top-level.
     */
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_send:
                String content = mEtComment.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                replyComment(content, mReplyBean == null ? 0 : mReplyBean.getCommentReplyId());
                break;

            case R.id.et_comment:
                mReplyBean = null;
                break;

        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes mTopView to the status bar area and uses dark status-bar icons on the white bar;
        // keyboardEnable lets the layout move so the comment box stays above the soft keyboard.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * Page counter for the comment list: onRefresh and replyComment reset it to the first page,
     * onLoadMoreRequested advances it, and the error callbacks call rollBackPage.
     */
    private Page mPage = new Page();

    @Override
    protected void initView() {
        // The wait dialog is dismissed in the onRefresh callbacks, or in initData when the detail
        // comes with the intent.
        showWaitDialog();
        mPage.setFirstPage();
        mTvTopTitle.setText("详情页面");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mRvImgList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        initHeaderView();
    }

    /**
     * Header views looked up with plain findViewById in initHeaderView rather than bound by
     * ButterKnife, so the binding's unbind does not clear them.
     */
    TextView tvTitle;
    TextView tvViewsCount;
    TextView tvName;
    ImageView ivAvatar;
    TextView tvContent;
    TextView tvFavorite;
    TextView tvCreateTime;
    TextView tvCommentCount;

    private void initHeaderView() {


        tvTitle = findViewById(R.id.tv_title);
        tvViewsCount = findViewById(R.id.tv_count);
        tvName = findViewById(R.id.tv_name);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvContent = findViewById(R.id.tv_content);
        tvFavorite = findViewById(R.id.tv_favorite);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvCommentCount = findViewById(R.id.tv_comment_count);
    }

    /**
     * Fills the header from the entity's communityMap. A null entity leaves everything unchanged,
     * and a null communityMap skips the post fields but still sets the favorite state and comment
     * count. The avatar URL and each post image URL are formed by putting getImage_fix() in front
     * of the stored path.
     */
    private void initHeader(CommunityDetailEntity entity) {

        if (entity != null) {
            CommunityDetailEntity.CommunityMapBean communityMap = entity.getCommunityMap();
            if (communityMap != null) {

                tvTitle.setText(communityMap.getTitle());
                tvViewsCount.setText(communityMap.getClickCount() + "");
                tvName.setText(communityMap.getNickName());
                tvContent.setText(communityMap.getContent());
                tvCreateTime.setText(JUtils.getStandardDate(communityMap.getCreateTime()));

                GlideApp.with(this).load(entity.getImage_fix() + communityMap.getPhotoUrl())
                        .placeholder(R.drawable.icon_default_head_portrait)
                        .circleCrop()
                        .into(ivAvatar);

                // Cleared first so a refresh does not append duplicates. For example
                // "@a.jpg@@b.jpg" splits into "", "a.jpg", "", "b.jpg", and the filter keeps only
                // "a.jpg" and "b.jpg".
                mImgUrlList.clear();
                // image paths are joined with '@'
                Observable.fromArray(communityMap.getImgUrl().split("@"))
                        .filter(s -> !TextUtils.isEmpty(s))
                        .subscribeWith(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                mImgUrlList.add(entity.getImage_fix() + s);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // No scheduler is set, so fromArray emits synchronously and the
                                // adapter receives the whole list once, after every path has been
                                // added.
                                mImgListAdapter.setNewData(mImgUrlList);
                            }
                        });
            }

            // The selected state marks the post as favorited; addFavorite sets it to true after a
            // successful save.
            tvFavorite.setSelected(entity.isFavorite());
            tvCommentCount.setText(getString(R.string.community_detail_comment_count_hint, entity.getCommentReplyCount()));
        }

    }

    @BindView(R.id.rv_img)
    RecyclerView mRvImgList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Binds one comment row: avatar, time, nick name and content, plus a quoted block when the
     * comment answers another. setImagefix must be called before rows bind, since image_fix is put
     * in front of each avatar path.
     */
    class CommentListAdapter extends BaseQuickAdapter<CommunityDetailEntity.CommentReplyListBean,
            BaseViewHolder> {

        private String image_fix;

        public CommentListAdapter(@Nullable List<CommunityDetailEntity.CommentReplyListBean> data) {
            super(R.layout.item_community_detail_comment, data);
        }

        public void setImagefix(String imagefix) {
            this.image_fix = imagefix;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityDetailEntity.CommentReplyListBean item) {

            GlideApp.with(mContext)
                    .load(image_fix + item.getPhotoUrl())
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .circleCrop()
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            helper.setText(R.id.tv_create_time, item.getCreateTime())
                    .setText(R.id.tv_nick_name, item.getNickName())
                    .setText(R.id.tv_content, item.getContent());

            // Makes tv_reply report to the child-click listener set in initAdapter, which picks
            // the reply target.
            helper.addOnClickListener(R.id.tv_reply);
            // A positive prevReplyId marks a reply: the quoted block shows the earlier commenter's
            // nick name in dark yellow, four spaces, then the quoted text. Both branches set
            // visibility because rows are recycled and may still show a previous row's state.
            if (item.getPrevReplyId() > 0) {

                helper.setText(R.id.tv_reference, new SpannableStringUtils.Builder()
                        .append(item.getPrevNickName())
                        .setForegroundColor(getResources().getColor(R.color.color_yellow_dark))
                        .append("    ").append(item.getProtContent()).create());

                helper.setGone(R.id.ll_reference, true);
            } else {
                helper.setGone(R.id.ll_reference, false);
            }

        }

    }

    private CommentListAdapter mAdapter;

    private ImgListAdapter mImgListAdapter;

    /**
     * Binds each image URL as it stands, because initHeader has already prefixed the entries;
     * shape_bg shows while loading and icon_error if the load fails.
     */
    class ImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String image_fix;

        public ImgListAdapter(@Nullable List<String> data) {
            super(R.layout.item_community_detail_image, data);
        }

        public void setImagefix(String fix) {
            image_fix = fix;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideApp.with(mContext).load(item)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_bg)
                            .error(R.drawable.icon_error))
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }

    /**
     * Both adapters start with no data and get content later from setData and initHeader.
     * Load-more is attached to mRvList, so scrolling to its end calls onLoadMoreRequested.
     */
    private void initAdapter() {

        mImgListAdapter = new ImgListAdapter(null);
        mRvImgList.setAdapter(mImgListAdapter);

        mAdapter = new CommentListAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(activity, ViewPagerImgShowActivity.class);
                intent.putStringArrayListExtra("imgList", mImgUrlList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_reply) {

                    // Remembers the tapped comment as the reply target. If it belongs to the
                    // current customerId the target is dropped, so a tap on one's own comment
                    // leaves the next send top-level; otherwise the soft keyboard opens for
                    // typing.
                    mReplyBean = mAdapter.getData().get(position);


                    if (mReplyBean == null || customerId != mReplyBean.getCustomerId()) {

                        showSoftKeyBoard();
                    } else {
                        mReplyBean = null;
                    }

                }

            }
        });
        mRvList.setAdapter(mAdapter);
    }

    /**
     * mEntity holds the last loaded detail and is read by addFavorite; communityId identifies the
     * post in every request.
     */
    private CommunityDetailEntity mEntity;
    private int communityId;

    /**
     * Opens the page by id only; initData then loads everything through onRefresh.
     */
    public static void action(Context context, int communityId) {

        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    /**
     * Opens the page with an already loaded entity, which initData shows without a first network
     * call; the entity travels in the bundle as a Serializable.
     */
    public static void action(Context context, CommunityDetailEntity entity) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        // An entity extra wins over an id. With an entity, communityId comes from its communityMap
        // and stays at its default 0 if that map is null. Without one, a missing id reads as -1
        // and closes the page, while 0 or more calls onRefresh, which also closes the wait dialog
        // opened in initView.
        if (getIntent().hasExtra("entity")) {
            mEntity = (CommunityDetailEntity) getIntent().getSerializableExtra("entity");
            mImgListAdapter.setImagefix(mEntity.getImage_fix());
            mAdapter.setImagefix(mEntity.getImage_fix());
            setData(mEntity);
            dismissDialog();

            if (mEntity.getCommunityMap() != null) {
                communityId = mEntity.getCommunityMap().getCommunityId();
            }
        } else {
            communityId = getIntent().getIntExtra("communityId", -1);
            if (communityId > -1) {
                onRefresh();
            } else {
                finish();
            }
        }
    }

    /**
     * Reloads page one of the post and its comments. Success replaces mEntity, redraws through
     * setData and turns load-more back on after an earlier page may have ended it; both outcomes
     * stop the spinner and close the wait dialog.
     */
    @Override
    public void onRefresh() {


        mPage.setFirstPage();

        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("communityId", communityId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityInfo", TAG, map,
                this, new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {
                    @Override
                    public void onSuccess(CommunityDetailEntity data) {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.setEnableLoadMore(true);
                        mImgListAdapter.setImagefix(data.getImage_fix());
                        mAdapter.setImagefix(data.getImage_fix());
                        mEntity = data;
                        setData(data);
                        dismissDialog();
                    }

                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        mSwipeLayout.setRefreshing(false);
                        dismissDialog();
                    }
                });
    }

    /**
     * A null mEntity or an already favorited post only shows the 已收藏 toast and sends nothing. A
     * response with isSuccess false changes nothing and shows no toast; a successful one selects
     * the button and calls setIsCollect(1) on mEntity.
     */
    @OnClick(R.id.tv_favorite)
    public void addFavorite() {
        if (mEntity == null || mEntity.isFavorite()) {
            Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/saveCommunityCollectInfo", TAG, map,
                this, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
                    @Override
                    public void onSuccess(BaseEntity data) {

                        if (data.isSuccess()) {
                            tvFavorite.setSelected(true);
                            mEntity.setIsCollect(1);
                            Toast.makeText(CommunityDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        Toast.makeText(CommunityDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Redraws the header and replaces the comment list with the entity's first page. When that
     * list is null or empty, qmui_empty_view is set as the empty view, inflated into mRvList's
     * parent.
     */
    private void setData(CommunityDetailEntity entity) {


        initHeader(entity);

        if (entity.getCommentReplyList() != null && entity.getCommentReplyList().size() > 0) {
            mAdapter.setNewData(entity.getCommentReplyList());

        } else {
            mAdapter.setNewData(entity.getCommentReplyList());
            mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
        }
    }


    /**
     * Comment the next send replies to, or null for a top-level comment; set by the tv_reply child
     * click and cleared after a successful send.
     */
    private CommunityDetailEntity.CommentReplyListBean mReplyBean;

    /**
     * Posts the comment, with prevReplyId sent only for a positive id. The answer is a full
     * CommunityDetailEntity, so success redraws the header and first comment page through setData,
     * as a refresh does, but mEntity is not replaced. Failure also clears the typed text and shows
     * 评论失败.
     */
    private void replyComment(String content, int preReplyId) {
        mPage.setFirstPage();
        Map<String, String> map = new HashMap<>();
        if (preReplyId > 0) {
            map.put("prevReplyId", preReplyId + "");
        }
        map.put("content", content);
        map.put("communityId", communityId + "");
        map.put("customerId", customerId + "");

        OkHttpHerlper.getInstance().post("/app/community/v1/saveCommentReplyInfo", TAG, map,
                this, new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {
                    @Override
                    public void onSuccess(CommunityDetailEntity data) {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.setImagefix(data.getImage_fix());
                        setData(data);

                        mEtComment.getText().clear();
                        // The reply target is used once; the next send is a top-level comment.
                        mReplyBean = null;
                    }

                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        mEtComment.getText().clear();
                        mSwipeLayout.setRefreshing(false);
                        Toast.makeText(CommunityDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the next comment page and appends it. Pull-to-refresh is disabled while the request
     * runs, so a refresh does not reset mPage while a page is loading, and both callbacks enable
     * it again. A null or empty page ends load-more with loadMoreEnd(false), which keeps the end
     * footer visible, and sets home_trade_empty_item_layout as the empty view.
     */
    @Override
    public void onLoadMoreRequested() {
        mPage.nextPage();
        mSwipeLayout.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("communityId", communityId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityInfo", TAG, map,
                this, new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {
                    @Override
                    public void onSuccess(CommunityDetailEntity data) {
                        mSwipeLayout.setRefreshing(false);
                        if (data.getCommentReplyList() != null && data.getCommentReplyList().size() > 0) {
                            mAdapter.addData(data.getCommentReplyList());
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.setEmptyView(R.layout.home_trade_empty_item_layout, (ViewGroup) mRvList.getParent());
                            mAdapter.loadMoreEnd(false);
                        }
                        mSwipeLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        mAdapter.loadMoreFail();
                        mSwipeLayout.setEnabled(true);
                    }
                });
    }

    /**
     * Full URLs of the post's images, filled by initHeader and handed to the image viewer; it is
     * an ArrayList because putStringArrayListExtra requires one.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();
}

/*
 * Lists the user's reply messages with pull-to-refresh and paged loading, and lets each row be
 * deleted or opened. initData sets up the swipe layout and adapter, shows the spinner and calls
 * onRefresh, which resets mPage to the first page and replaces the adapter data.
 * onLoadMoreRequested advances mPage and appends the next page. Both requests post the same page,
 * type and customer id fields to the same endpoint, so they differ only in page number and in
 * whether data is replaced or appended. Tapping a row's right menu deletes that message on the
 * server and then removes the row, and tapping its content opens CommunityDetailActivity with the
 * message's business id.
 */
package com.lorvavio.zhuyun.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.ReplyAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.OrderMsgEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:帖子回复
 */
public class InvitationReplyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String TAG = InvitationReplyActivity.class.getSimpleName();
    private ReplyAdapter mAdapter;
    /**
     * Shared page counter: onRefresh resets it, onLoadMoreRequested advances it, and both read it
     * when building the request.
     */
    private Page mPage = new Page();
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText("帖子回复");
    }

    @Override
    protected void initData() {
        super.initData();
        mSwipeLayout.setOnRefreshListener(this);
        // Spinner colour of the pull-to-refresh indicator.
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter must exist before onRefresh runs, because onRefresh touches mAdapter right
        // away.
        initAdapter();
        // Shows the spinner for the first load, since calling onRefresh directly does not show it;
        // the callbacks hide it.
        setRefreshing(true);
        onRefresh();
    }


    private void initAdapter() {
        mAdapter = new ReplyAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View view = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(view);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold SendMsgListBean items taken from the message-list responses.
                OrderMsgEntity.SendMsgListBean sendMsgListBean = (OrderMsgEntity.SendMsgListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_right_menu:
                        // The tapped row is looked up again once the server confirms the delete.
                        deleteMessage(sendMsgListBean.getMessageId(), position);
                        break;
                    case R.id.content:
                        CommunityDetailActivity.action(activity, sendMsgListBean.getBusinessId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void deleteMessage(int msgId, int position) {
        final OrderMsgEntity.SendMsgListBean item = mAdapter.getData().get(position);
        Map<String, String> map = new HashMap<>();
        // Only one id is sent, as a string, under the key ids.
        map.put("ids", msgId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/tdeleteMessageList", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getError_code() == 1000) {
                    // The row is removed only after a success code, so a request that fails leaves
                    // it in place. It is found again, since the list may have changed meanwhile.
                    int index = mAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    // When the last row goes, a fresh empty view is inflated into the list's
                    // parent so the blank state shows.
                    if (mAdapter.getData().size() <= 0) {
                        mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                    }
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setRefreshing(final boolean refreshing) {
        // Posted to the layout's message queue, so the change runs on the UI thread after pending
        // work, including calls made during setup before the layout is measured.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invitation_reply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        mPage.setFirstPage();
        // Paging is switched off while the first page loads, so a load-more cannot run against the
        // page being reset; the callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage.getCurrentPageForString());
        map.put("type", "1");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getSendMsgList", TAG, map, new OkHttpHerlper.DownloadDataListener<OrderMsgEntity>(OrderMsgEntity.class) {
            @Override
            public void onSuccess(OrderMsgEntity entity) {
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                if (entity.getError_code() == 1000) {
                    // Replaces all rows and drops any pages that were appended before.
                    mAdapter.setNewData(entity.getSendMsgList());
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
        // Advanced before the request is built, so the request asks for the page after the last
        // one loaded.
        mPage.nextPage();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage.getCurrentPageForString());
        map.put("type", "1");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getSendMsgList", TAG, map, new OkHttpHerlper.DownloadDataListener<OrderMsgEntity>(OrderMsgEntity.class) {
            @Override
            public void onSuccess(OrderMsgEntity entity) {
                if (entity.getError_code() == 1000) {
                    // A null or empty page means there is no more data, and loadMoreEnd(false)
                    // stops further requests with the end footer left visible. Otherwise the rows
                    // are appended, and loadMoreComplete lets the next scroll request again.
                    if (entity.getSendMsgList() != null && entity.getSendMsgList().size() > 0) {
                        mAdapter.addData(entity.getSendMsgList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // Paging also ends on a non-success code, before the code and message are
                    // passed to logout.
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
}

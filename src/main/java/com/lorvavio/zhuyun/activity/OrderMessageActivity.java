/*
 * Lists messages of one kind, chosen by the "type" extra, with pull-to-refresh, paged loading and
 * deletion of single rows. initView sets the title from the type. initData sets up the swipe
 * layout and list, builds the adapter and starts the first load through onRefresh. Refresh and
 * load more post to the same endpoint with currentPage, type and customerId and share one Page
 * cursor. Delete posts a message id and, on success, removes that row locally without reloading
 * the list.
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
import com.lorvavio.zhuyun.adapter.OrderMsgAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.OrderMsgEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class OrderMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private String TAG = "OrderMessageActivity";
    private OrderMsgAdapter mAdapter;
    /**
     * Page cursor shared by both loads: onRefresh resets it and onLoadMoreRequested advances it;
     * a failed request moves it back. Load more stays off until a refresh reply or failure arrives.
     */
    private Page mPage = new Page();

    /**
     * Read in initView, 0 when the extra is absent. It picks the title, is sent with every list
     * request and is passed to the adapter on each refresh reply.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
    // Type 3 shows "Order messages". Any other value, including the default 0, shows "System
    // messages".
    if (type == 3) {
        mTvTopTitle.setText("订单消息");
    }else {
        mTvTopTitle.setText("系统消息");

    }


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // Shows the spinner by hand, since the call below goes around the swipe gesture.
        setRefreshing(true);
        onRefresh();

    }

    /**
     * 适配器初始化
     */
    private void initAdapter() {
        // The list starts with no data. Refresh fills it with setNewData, load more appends with
        // addData, and the empty view shows while there are no rows.
        mAdapter = new OrderMsgAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View view = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(view);
        mRvList.setAdapter(mAdapter);
        // Handles clicks on child views inside a row rather than on whole rows. Only the
        // tv_right_menu child starts a delete, and the switch ignores any other child id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderMsgEntity.SendMsgListBean item = (OrderMsgEntity.SendMsgListBean) adapter.getItem(position);
                switch (view.getId()) {
                    //删除
                    case R.id.tv_right_menu:
                        deleteMessage(item.getMessageId(), item);
                        break;

                }
            }
        });
    }

    /**
     * 删除信息
     *
     * @param messageId
     * @param item
     */
    private void deleteMessage(int messageId, final OrderMsgEntity.SendMsgListBean item) {
        // Sends a single id in the "ids" field, together with the customer id.
        Map<String, String> map = new HashMap<>();
        map.put("ids", messageId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/tdeleteMessageList", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getError_code() == 1000) {
                    // The row is looked up again by the tapped item, as a refresh or another delete
                    // may have moved it, and removed only after the reply has code 1000, so a
                    // failed delete leaves the row in place.
                    int position = mAdapter.getData().indexOf(item);
                    if (position >= 0) {
                        mAdapter.remove(position);
                    }
                    // After the last row is removed, a fresh empty view is attached, with the
                    // list's parent as the inflation root.
                    if (mAdapter.getData().size() <= 0) {
                        mAdapter.setEmptyView(R.layout.qmui_empty_view, (ViewGroup) mRvList.getParent());
                    }
                } else {
                    // Any code other than 1000 keeps the row and passes the code and message to
                    // logout.
                    logout(entity.getError_code(), entity.getMessage());
                }

            }

            @Override
            public void onError(Response response) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts to the layout's queue so the spinner change runs after pending layout, which lets
     * initData call it safely early.
     */
    private void setRefreshing(final boolean refreshing) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to the first page and disabling load more stops an end-of-list scroll from
        // requesting the next page while this request runs.
        mPage.setFirstPage();
        mAdapter.setEnableLoadMore(false);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage.getCurrentPageForString());
        map.put("type", type + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getSendMsgList", TAG, map, new OkHttpHerlper.DownloadDataListener<OrderMsgEntity>(OrderMsgEntity.class) {
            @Override
            public void onSuccess(OrderMsgEntity entity) {
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // The adapter gets the type before the error check, so it is set even when the
                // reply reports an error.
                mAdapter.setType(type);
                // Only code 1000 replaces the rows. Other codes keep the current rows and go to
                // logout.
                if (entity.getError_code() == 1000) {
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
        // The cursor moves before the request, so the first load more after a refresh asks for the
        // page after the first one.
        mPage.nextPage();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage.getCurrentPageForString());
        map.put("type", type + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getSendMsgList", TAG, map, new OkHttpHerlper.DownloadDataListener<OrderMsgEntity>(OrderMsgEntity.class) {
            @Override
            public void onSuccess(OrderMsgEntity entity) {

                if (entity.getError_code() == 1000) {
                    // A successful reply with a null or empty list ends paging, so the adapter
                    // stops asking for more.
                    if (entity.getSendMsgList() != null && entity.getSendMsgList().size() > 0) {
                        mAdapter.addData(entity.getSendMsgList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // An error reply also ends paging until the next refresh, then hands the code
                    // and message to logout.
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
    protected int setLayoutId() {
        // Supplies the layout whose ids the view bindings look up.
        return R.layout.activity_order_message;
    }
}

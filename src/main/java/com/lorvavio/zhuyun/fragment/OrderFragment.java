/*
 * Shows one tab's orders in a pull-to-refresh list with load-more paging. onRefresh resets the
 * page counter and replaces all rows; onLoadMoreRequested advances it and appends. The tab number
 * read from the arguments goes into every list request along with the page and customerId. Row
 * taps open the order detail, and row buttons either open payment or post an update and then
 * reload the list.
 */
package com.lorvavio.zhuyun.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityOrderActivity;
import com.lorvavio.zhuyun.activity.CommunityOrderInfoActivity;
import com.lorvavio.zhuyun.adapter.PersonalOrderListAdapter;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.OrderEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单：one page of PersonalOrderActivity. The "orderState" argument is the tab index: 0 all,
 * 1 待支付, 2 已支付, 3 已完成, 4 退款. The row buttons act as the ones on the order detail screen.
 */
public class OrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both views are looked up in onCreateView; every later method uses them, so none may run
     * before the view exists.
     */
    SwipeRefreshLayout mSwipeLayout;
    RecyclerView mRvList;
    private PersonalOrderListAdapter mAdapter;
    /**
     * Shared by refresh and load-more: refresh sets it to the first page, load-more advances it
     * and rolls it back when a request fails.
     */
    private Page mPage = new Page();
    private int orderState;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout_ attributes on the XML root are ignored and
        // the container decides the size.
        View view = inflater.inflate(R.layout.fragment_order, null);
        mSwipeLayout = view.findViewById(R.id.swipeLayout);
        mRvList = view.findViewById(R.id.rv_list);
        // Needs an arguments Bundle; getInt gives 0, the all-orders tab, when the key is absent,
        // but a missing Bundle throws NullPointerException.
        orderState = getArguments().getInt("orderState");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // onRefresh and onResume use mAdapter, so it is built here together with the view.
        initAdapter();
        return view;
    }

    /**
     * Loads the first page once the tab is first shown.
     */
    @Override
    protected void initData() {
        super.initData();
        // setRefreshing(true) does not call onRefresh, so the spinner is shown by hand and the
        // load started explicitly.
        mSwipeLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Reloads a loaded page when its screen comes back, as an order may have changed on its
     * detail screen; the first load is already under way then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The isRefreshing check avoids a second list request while the load started by initData
        // or a pull is still running.
        if (isLoad && !mSwipeLayout.isRefreshing()) {
            onRefresh();
        }
    }

    private void initAdapter() {
        // Starts with no rows; the empty view set below shows until data arrives.
        mAdapter = new PersonalOrderListAdapter(null);
        // Binds load-more to mRvList, so scrolling near its end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setEmptyView(View.inflate(activity, R.layout.qmui_empty_view, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen takes the id as a String, e.g. order 42 becomes "42".
                CommunityOrderInfoActivity.action(activity, mAdapter.getItem(position).getOrdersId() + "");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int ordersId = mAdapter.getItem(position).getOrdersId();
                switch (view.getId()) {
                    case R.id.tv_pay_order:
                        // Paying opens CommunityOrderActivity instead of posting an update; the
                        // list can reload through onResume on return.
                        CommunityOrderActivity.action(activity, ordersId + "");
                        break;
                    case R.id.tv_cancle_order:
                        // Each button maps to one updateOrders type: cancel 2, refund 4, complete
                        // 3, and the delete button 1.
                        updateOrders(ordersId, 2);
                        break;
                    case R.id.tv_refund_order:
                        updateOrders(ordersId, 4);
                        break;
                    case R.id.tv_complete_order:
                        updateOrders(ordersId, 3);
                        break;
                    case R.id.tv_delete_order:
                        updateOrders(ordersId, 1);
                        break;
                }
            }
        });
    }

    //type:1用户隐藏订单,2用户取消订单,3用户完成订单,4用户申请退款
    private void updateOrders(int ordersId, int type) {
        // The form carries the order id, the inherited customerId and the type, all as Strings.
        Map<String, String> map = new HashMap<>();
        map.put("ordersId", ordersId + "");
        map.put("customerId", customerId + "");
        map.put("type", type + "");
        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/updateOrders", TAG, map, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                // 1000 marks success; the whole list then reloads from the first page so the
                // changed row shows its new state or drops out of the tab.
                if (entity.getError_code() == 1000) {
                    onRefresh();
                } else {
                    // Any other code is passed with the server's message to the inherited logout.
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * Called only after the page change in onRefresh and onLoadMoreRequested, so each request
     * carries the page just set.
     */
    private Map<String, String> listParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("customerId", customerId + "");
        map.put("orderState", orderState + "");
        return map;
    }

    @Override
    public void onRefresh() {
        mPage.setFirstPage();
        // Load-more is off while the first page loads, so a scroll cannot advance mPage
        // mid-refresh; success turns it back on.
        mAdapter.setEnableLoadMore(false);
        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/getOrdersList", TAG, listParams(), new OkHttpHerlper.DownloadDataListener<OrderEntity>(OrderEntity.class) {
            @Override
            public void onSuccess(OrderEntity entity) {
                mAdapter.setEnableLoadMore(true);
                mSwipeLayout.setRefreshing(false);
                // Set before the code check, so the image_fix value is stored even for an error
                // response.
                mAdapter.setImg(entity.getImage_fix());
                if (entity.getError_code() == 1000) {
                    // setNewData replaces every row, dropping pages added by earlier load-more
                    // calls.
                    mAdapter.setNewData(entity.getOrdersList());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                // Only stops the spinner; the rows already shown stay.
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before listParams runs, so the request asks for the next page.
        mPage.nextPage();
        OkHttpHerlper.getInstance().post("/app/orders/sever/v1/getOrdersList", TAG, listParams(), new OkHttpHerlper.DownloadDataListener<OrderEntity>(OrderEntity.class) {
            @Override
            public void onSuccess(OrderEntity entity) {
                // An empty or missing list, or any code other than 1000, counts as the end:
                // loadMoreEnd(false) shows the end footer and stops further load-more calls.
                if (entity.getError_code() == 1000 && entity.getOrdersList() != null && entity.getOrdersList().size() > 0) {
                    mAdapter.addData(entity.getOrdersList());
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onError(Response response) {
                // Undoes the nextPage above, so a retry asks for the same page rather than
                // skipping one.
                mPage.rollBackPage();
                // loadMoreComplete instead of loadMoreEnd leaves load-more on, so scrolling again
                // retries the request.
                mAdapter.loadMoreComplete();
            }
        });
    }
}

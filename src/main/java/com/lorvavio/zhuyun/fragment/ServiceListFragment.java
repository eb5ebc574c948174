/*
 * Shows one category of service products as a paged list, with a header holding a five-column grid
 * of bespoke entries. The category comes from the fragment arguments. onCreateView builds the
 * header and both adapters, and the first load starts from initData through BaseFragment's
 * visibility check. onRefresh and onLoadMoreRequested post to the same endpoint with page,
 * categoryId and customerId, and share mPage and TAG; refresh replaces both the grid and the list,
 * while load-more only appends list rows. The nested ListAdapter draws each product row using the
 * image prefix from the latest refresh.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Context;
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.ServerTopDetailActivity;
import com.lorvavio.zhuyun.activity.ServiceDetailActivity;
import com.lorvavio.zhuyun.adapter.ServerListTopAdapter;
import com.lorvavio.zhuyun.entity.ServiceEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;
    private Page mPage = new Page();
    private ListAdapter mAdapter;
    private String categoryName;
    // -100 means no category has been set yet
    private int categoryId = -100;

    /**
     * Header view inflated on its own and attached to mAdapter; it holds rv_list_top and the
     * divider view_line.
     */
    private View topView;
    private ServerListTopAdapter serverListTopAdapter;
    private RecyclerView rv_list_top;
    private View view_line;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_list_item, null);
        ButterKnife.bind(this, inflate);
        topView = inflater.inflate(R.layout.layout_news_top,null);
        rv_list_top = topView.findViewById(R.id.rv_list_top);
        view_line = topView.findViewById(R.id.view_line);
        // The header grid shows five bespoke entries per row.
        rv_list_top.setLayoutManager(new GridLayoutManager(activity,5));

        // handleIntent runs first so categoryId is known before any request; initView prepares the
        // swipe layout and list before initAdapter attaches the header and adapter.
        handleIntent();
        initView();
        initAdapter();
        return inflate;
    }

    /**
     * Posted through the swipe layout's queue so it also works before the first layout; the
     * network callbacks call setRefreshing on the view directly instead.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change goes through the inherited isCanLoadData; initData below is the
        // hook that starts the first refresh.
        isCanLoadData();
    }

    @Override
    protected void initData() {
        setRefreshing(true);
        onRefresh();
        mEmptyView.show();
    }

    private void handleIntent() {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument gives category 0
        // rather than the -100 sentinel; getArguments() must be non-null here.
        categoryId = getArguments().getInt("categoryId");
        categoryName = getArguments().getString("categoryName");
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
        // The empty layout is inflated into the list's parent, and setHeaderAndEmpty(true) keeps
        // the bespoke header visible while the empty view is showing.
        mAdapter.setEmptyView(R.layout.qmui_empty_view,(ViewGroup)mRvList.getParent());
        mAdapter.addHeaderView(topView);
        mAdapter.setHeaderAndEmpty(true);

        serverListTopAdapter = new ServerListTopAdapter(null);
        rv_list_top.setAdapter(serverListTopAdapter);
        serverListTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceEntity.BespokeListBean bespokeListBean = (ServiceEntity.BespokeListBean) adapter.getItem(position);
                // Opens the bespoke detail screen with the tapped entry's test-tube id and title.
                ServerTopDetailActivity.action(activity,bespokeListBean.getTestTubeId(),bespokeListBean.getTitle());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from mAdapter's own data by position and passes productId as a string.
            ServiceDetailActivity.action(this.getActivity(),mAdapter.getData().get(position).getProductId()+"");
        });
        mRvList.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    @Override
    public void onRefresh() {
        // Both request methods return early on the -100 sentinel, so no request is sent without a
        // category; handleIntent overwrites the sentinel in onCreateView.
        if (categoryId == -100) return;
        mPage.setFirstPage();
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("categoryId", categoryId + "");
        // customerId is inherited from BaseFragment and sent as text.
        map.put("customerId",customerId + "");
        // onSuccess does not check an error code; an empty result clears the old rows and header
        // entries.
        OkHttpHerlper.getInstance().post("/app/productInfo/server/v1/getServerProductList", TAG, map,
                new OkHttpHerlper.DownloadDataListener<ServiceEntity>(ServiceEntity.class) {
                    @Override
                    public void onSuccess(ServiceEntity entity) {
                        mEmptyView.hide();
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.setEnableLoadMore(true);
                        // The image prefix is stored before setNewData so the rebound rows and
                        // header cells use it.
                        mAdapter.setImagefix(entity.getImage_fix());
                        serverListTopAdapter.setImg(entity.getImage_fix());
                        if (entity.getBespokeList() != null && entity.getBespokeList().size() > 0) {
                            serverListTopAdapter.setNewData(entity.getBespokeList());
                            // The divider is shown only while a non-empty bespoke list is shown.
                            view_line.setVisibility(View.VISIBLE);
                        } else {
                            serverListTopAdapter.setNewData(entity.getBespokeList());
                            view_line.setVisibility(View.GONE);
                        }

                        // Replaces all list rows; a null or empty server list leaves the list
                        // empty, and the header-and-empty setting keeps the grid above the empty
                        // view.
                        mAdapter.setNewData(entity.getServerList());
                    }

                    @Override
                    public void onError(Response response) {
                        // Uses the same page rollback as load-more, stops the spinner and clears
                        // the inherited isLoad flag, then offers a retry that repeats this
                        // refresh.
                        mPage.rollBackPage();
                        mSwipeLayout.setRefreshing(false);
                        isLoad = false;
                        mEmptyView.show(false, null,
                                getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                getResources().getString(R.string.emptyView_mode_desc_retry),
                                new View.OnClickListener() {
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

    /**
     * 获取数据
     */
    @Override
    public void onLoadMoreRequested() {
        if (categoryId == -100) return;
        mPage.nextPage();
        // Pull-to-refresh is off for the length of a load-more request and is turned back on in
        // both callbacks, so the two requests cannot run at once.
        mSwipeLayout.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("page", mPage.getCurrentPageForString());
        map.put("categoryId", categoryId + "");
        map.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/productInfo/server/v1/getServerProductList", TAG, map,
                new OkHttpHerlper.DownloadDataListener<ServiceEntity>(ServiceEntity.class) {
                    @Override
                    public void onSuccess(ServiceEntity entity) {
                        mSwipeLayout.setRefreshing(false);
                        // Any non-empty page is appended with no error-code check. For example, if
                        // page 2 returns 10 rows they go after page 1's rows and loading is marked
                        // complete; an empty or null page ends paging and keeps the no-more footer
                        // visible.
                        if (entity.getServerList() != null && entity.getServerList().size() > 0) {
                            mAdapter.addData(entity.getServerList());
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                        } else {
                            // 没有更多了
                            mAdapter.loadMoreEnd(false);
                        }
                        mSwipeLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(Response response) {
                        mPage.rollBackPage();
                        mSwipeLayout.setEnabled(true);
                        // loadMoreFail lets the user tap the footer to retry the rolled-back page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * -----------------------------------------------------------------------------------------------
     * Adapter
     * -----------------------------------------------------------------------------------------------
     */
    class ListAdapter extends BaseQuickAdapter<ServiceEntity.ServerListBean, BaseViewHolder> {
        /**
         * URL prefix put in front of each row's logo path; every successful refresh updates it.
         */
        private String image_fix;
        public ListAdapter(@Nullable List<ServiceEntity.ServerListBean> data) {
            super(R.layout.item_hospital_details, data);
        }

        public void setImagefix(String imagefix) {
            image_fix = imagefix;
        }


        @Override
        protected void convert(BaseViewHolder holder, ServiceEntity.ServerListBean item) {
            //加载项目详情图片
            ImageView iv_img = holder.getView(R.id.iv_img);
            // Loads image_fix followed by logoUrl as a bitmap into the row image.
            Glide.with(mContext)
                    .asBitmap()
                    .load(image_fix + item.getLogoUrl())
                    .into(iv_img);
            // The title is the product name and the subtitle is the hospital name; the price is
            // formatted by JUtils.formatDouble into string_hospital_forecast.
            holder.setText(R.id.tv_hospitalName, item.getProductName())
                    .setText(R.id.tv_synopsis, item.getHospitalName())
                    .setText(R.id.tv_salesPrice, mContext.getResources().getString(R.string.string_hospital_forecast, JUtils.formatDouble(item.getSalesPrice())));
            // In this adapter library, setGone(id, true) makes the view visible and false hides
            // it, so the row divider is always shown.
            holder.setGone(R.id.view_line, true);
            holder.setText(R.id.tv_totalSales, mContext.getResources().getString(R.string.string_hospital_appointment, item.getTotalSales()));
            // Picks one of the two order-state blocks by price: for example, salesPrice 50.0 shows
            // ll_orderState_1 and hides ll_orderState_2, while 0 or less does the reverse.
            if (item.getSalesPrice() >0)
            {
                holder.setGone(R.id.ll_orderState_1, true);
                holder.setGone(R.id.ll_orderState_2, false);
            }else {
                holder.setGone(R.id.ll_orderState_1, false);
                holder.setGone(R.id.ll_orderState_2, true);
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns false so this child stays out of the immersion-bar handling.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

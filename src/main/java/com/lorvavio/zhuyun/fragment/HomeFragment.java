/*
 * Shows the home screen: a pull-to-refresh list of floors under a header that holds an image
 * banner, a scrolling title strip and two tappable areas that open DoctorFindActivity and
 * HomeIssueActivity. onActivityCreated sets up the list and then calls onRefresh, which posts the
 * first page to getHomeIndex and, on error code 1000, rebuilds the banner images, the marquee
 * titles and the adapter's floors. onLoadMoreRequested posts the following pages to the same
 * endpoint and appends their floors. Both paths share mPage: refresh resets it and load-more moves
 * it forward. Taps on floor images go through jumpActivity by floor type, while taps on "more" are
 * passed to the host's OnSelectListener.
 */
package com.lorvavio.zhuyun.fragment;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityDetailActivity;
import com.lorvavio.zhuyun.activity.DoctorFindActivity;
import com.lorvavio.zhuyun.activity.HomeIssueActivity;
import com.lorvavio.zhuyun.activity.NewsDetailsInfoActivity;
import com.lorvavio.zhuyun.activity.ServiceDetailActivity;
import com.lorvavio.zhuyun.adapter.HomeAdapter;
import com.lorvavio.zhuyun.entity.HomeEntity;
import com.lorvavio.zhuyun.utils.GlideImageLoader;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lorvavio.zhuyun.widget.MarqueeView;
import com.lorvavio.zhuyun.widget.OnSelectListener;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces so that the swipe gesture calls onRefresh and the adapter's
 * load-more footer calls onLoadMoreRequested.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keeps the binding returned by ButterKnife.bind so that onDestroyView can release it;
     * unbinding sets the three bound views back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;

    private String TAG = "HomeFragment";
    /**
     * Shared page cursor: onRefresh resets it to the first page and onLoadMoreRequested advances
     * it, so a pull-to-refresh always restarts paging.
     */
    private Page mPage = new Page();
    private HomeAdapter mAdapter;
    /**
     * The header is inflated from its own layout and added to the adapter as a header view, so the
     * banner, the marquee and the two tappable areas scroll with the floors.
     */
    private View headView;
    private Banner banner;
    private MarqueeView marqueeView;
    private LinearLayout ll_pose;
    private LinearLayout ll_doctor;
    /**
     * Set by the host through setOnSelectListener and may stay null, which is why the tv_more
     * branch checks it before calling it.
     */
    private OnSelectListener onSelectListener;
    /**
     * Both lists are reused on every refresh and cleared before they are refilled, so the banner
     * and the marquee never mix old and new entries.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the host attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, inflate);
        headView = LayoutInflater.from(activity).inflate(R.layout.layout_home_top, null);
        banner = headView.findViewById(R.id.banner);
        marqueeView = headView.findViewById(R.id.marqueeView);
        ll_pose = headView.findViewById(R.id.ll_pose);
        ll_doctor = headView.findViewById(R.id.ll_doctor);
        ll_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, DoctorFindActivity.class));
            }
        });
        ll_pose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, HomeIssueActivity.class));
            }
        });
        return inflate;
    }

    /**
     * Must be set before the user taps a floor's "more" view, or that tap does nothing.
     */
    public void setOnSelectListener(OnSelectListener onSelect) {
        this.onSelectListener = onSelect;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        // initAdapter has to run before onRefresh, because onRefresh calls
        // mAdapter.setEnableLoadMore straight away.
        initAdapter();
        setRefreshing(true);
        onRefresh();
        // Puts the empty view in its default shown state until the first response hides it or
        // replaces it with a failure message.
        mEmptyView.show();
    }

    private void initAdapter() {
        // Starts with no data; the first refresh fills it. As in NewsFragment, the load-more
        // listener is registered before setAdapter.
        mAdapter = new HomeAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRvList.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        // Each of the three image ids maps to a fixed index in the floor's floorInfo; for example,
        // tapping iv_imageUrl_02 on a floor of type 2 opens CommunityDetailActivity with the
        // integer parsed from floorInfo.get(1).getLink().
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeEntity.HomeFloorListBean item = (HomeEntity.HomeFloorListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_more:
                        if (onSelectListener != null) {
                            onSelectListener.onSelectType(item.getFloorType());
                        }
                        break;
                    case R.id.iv_imageUrl_01:
                        // These lookups need floorInfo to hold at least as many entries as the
                        // index being read (1, 2 or 3 of them).
                        jumpActivity(item.getFloorType(), item.getFloorInfo().get(0).getLink());
                        break;
                    case R.id.iv_imageUrl_02:
                        jumpActivity(item.getFloorType(), item.getFloorInfo().get(1).getLink());
                        break;
                    case R.id.iv_imageUrl_03:
                        jumpActivity(item.getFloorType(), item.getFloorInfo().get(2).getLink());
                        break;
                }
            }
        });
    }

    /**
     * Chooses the detail screen by floor type: 1 passes the link as a string to the news detail, 2
     * parses it with Integer.valueOf for the community detail, so it must be numeric, and 3 passes
     * it as a string to the service detail; any other type does nothing.
     */
    private void jumpActivity(int floorType, String link) {
        if (floorType == 1) {
            NewsDetailsInfoActivity.action(activity, "" + link);
        } else if (floorType == 2) {
            CommunityDetailActivity.action(activity, Integer.valueOf(link));
        } else if (floorType == 3) {
            ServiceDetailActivity.action(activity, "" + link);
        }
    }

    /**
     * The change is posted to the layout's queue rather than applied directly, and the null check
     * covers a runnable that runs after unbind has set mSwipeLayout to null.
     */
    private void setRefreshing(final boolean refreshing) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(refreshing);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        mPage.setFirstPage();
        // Load-more stays off while a refresh is in flight, so no footer request can advance mPage
        // while it is being reset.
        mAdapter.setEnableLoadMore(false);
        Map<String, String> params = new HashMap<>();
        params.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/home/v1/getHomeIndex", TAG, params, this, new OkHttpHerlper.DownloadDataListener<HomeEntity>(HomeEntity.class) {
            @Override
            public void onSuccess(final HomeEntity entity) {
                // The empty view is hidden, load-more is re-enabled and the spinner is stopped for
                // every successful response, whatever its error code.
                mEmptyView.hide();
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // Only error code 1000 fills the screen; any other code is passed with its message
                // to logout.
                if (entity.getError_code() == 1000) {
                    imgList.clear();
                    titleList.clear();
                    for (int i = 0; i < entity.getHomeLBTList().size(); i++) {
                        // Each banner URL is the response's image prefix joined to the item's
                        // path, e.g. "img/" + "a.png" gives "img/a.png".
                        imgList.add(entity.getImage_fix() + entity.getHomeLBTList().get(i).getBroadcastingIamgeUrl());
                    }
                    banner.setImages(imgList).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).start();
                    for (int i = 0; i < entity.getHomeCMSList().size(); i++) {
                        titleList.add(entity.getHomeCMSList().get(i).getTitle());
                    }
                    marqueeView.startWithList(titleList);
                    // The click handler captures this response's entity, so a marquee position
                    // indexes the same CMS list that titleList was built from.
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            NewsDetailsInfoActivity.action(getContext(), "" + entity.getHomeCMSList().get(position).getArticleId());
                        }
                    });
                    // The image prefix is given to the adapter before setNewData, so the rows
                    // bound from the new data can build full image URLs.
                    mAdapter.setImg(entity.getImage_fix());
                    mAdapter.setNewData(entity.getHomeFloorList());
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
                // An empty floor list shows the failure title with a retry button that restarts
                // the refresh and puts the empty view back into its loading state; a null list
                // skips this check.
                if (entity.getHomeFloorList() != null) {
                    if (entity.getHomeFloorList().size() == 0) {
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
                // Load-more is re-enabled even on failure, and the retry button repeats the whole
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

    /**
     * On code 1000 a non-empty page is appended and the footer reset for the next load, while an
     * empty or null page ends loading; any other code ends loading as well and is passed to
     * logout.
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is moved forward before the request and moved back on failure, so the retry
        // asks for the same page.
        mPage.nextPage();
        Map<String, String> params = new HashMap<>();
        params.put("page", mPage.getCurrentPageForString());
        OkHttpHerlper.getInstance().post("/app/home/v1/getHomeIndex", TAG, params, new OkHttpHerlper.DownloadDataListener<HomeEntity>(HomeEntity.class) {
            @Override
            public void onSuccess(HomeEntity entity) {

                if (entity.getError_code() == 1000) {
                    if (entity.getHomeFloorList() != null && entity.getHomeFloorList().size() > 0) {
                        mAdapter.addData(entity.getHomeFloorList());
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreEnd(false);
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            // A failed request offers a retry of the same page in the load-more footer.
            @Override
            public void onError(Response<String> response) {
                mPage.rollBackPage();
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is tied to onStart and onStop, so the marquee animates only while the fragment
        // is started.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the posted runnable in setRefreshing checks for.
        unbinder.unbind();
    }
}

/*
 * Shows the list of appointment slots for one doctor and lets the user book a slot from that list.
 * The doctor id comes in as an Intent extra set by action. BaseActivity.onCreate then calls
 * initImmersionBar, initView and initData in turn: initView reads the id and sets up the
 * RecyclerView and adapter, and initData shows the loading view and posts getSubscribeList.
 * Tapping a row's status view posts saveSubscribe. That call writes the returned record id and
 * remaining count back into the row's bean and refreshes the rows. Both requests send the
 * customerId that BaseActivity loaded from preferences.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.SubscribeAdapter;
import com.lorvavio.zhuyun.entity.SaveSubscribeEntity;
import com.lorvavio.zhuyun.entity.SubscribeEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/*
预约挂号
 */
public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;
    /**
     * Read from the "doctorId" extra in initView and sent unchanged by getSubscribeList; it is 0
     * when the extra is missing.
     */
    private int doctorId;
    /**
     * Created with null data in initAdapter and filled later by setNewData in getSubscribeList;
     * saveSubscribe refreshes its rows in place.
     */
    private SubscribeAdapter mAdapter;

    /**
     * The extra key used here must match the key that initView reads.
     */
    public static void action(Context context, int doctorId) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    /**
     * BaseActivity.onCreate calls this after the views are bound, so mTopView is ready. The super
     * call creates mImmersionBar, and this then adds a white status bar with dark icons, sized to
     * mTopView.
     */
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
        mTvTopTitle.setText("预约挂号");
        // Must be set before initData, because BaseActivity.onCreate calls initData right after
        // initView and initData sends this id.
        doctorId = getIntent().getIntExtra("doctorId", 0);
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new SubscribeAdapter(null);
        mRvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        // Clicks arrive per child view inside a row; only the tv_status view reacts.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeEntity.SubscribeListBean item = (SubscribeEntity.SubscribeListBean)
                        adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_status:
                        // Books only when the row has no record id yet (null or empty for
                        // StringUtils.isEmpty) and isBooking is 1. A row that is already booked
                        // has a record id, so a second tap on it sends nothing.
                        if (StringUtils.isEmpty(item.getRecordId()) && item.getIsBooking() == 1)
                            saveSubscribe(item.getSubscribeId(), item, position);
                        break;
                }
            }
        });
    }

    /**
     * Also serves as the retry action of the empty view: it shows the loading state again and
     * repeats the list request.
     */
    @Override
    protected void initData() {
        super.initData();
        mEmptyView.show();
        getSubscribeList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_appointment;
    }

    /**
     * super.onCreate has already set the layout, bound the views and run initView and initData by
     * the time this line runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * position is the adapter index of the tapped row, and subscribeListBean is the object for
     * that same row. On success the bean is changed in place.
     */
    private void saveSubscribe(int subscribeId, SubscribeEntity.SubscribeListBean
            subscribeListBean, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("subscribeId", subscribeId + "");
        params.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/subscribe/v1/saveSubscribe", TAG, params,
                new OkHttpHerlper.DownloadDataListener<SaveSubscribeEntity>(SaveSubscribeEntity.class) {
                    @Override
                    public void onSuccess(SaveSubscribeEntity entity) {
                        // Only an error_code of 1000 changes the row. Any other code is passed
                        // with its message to logout, which shows the message as a toast.
                        if (entity.getError_code() == 1000) {
                            subscribeListBean.setRecordId(String.valueOf(entity.getRecordId()));
                            subscribeListBean.setRemainingNumber(entity.getRemainingNumber());
                            // The count passed is the whole list size, not 1. For example, tapping
                            // position 2 in a list of 6 asks to refresh 6 items starting at 2.
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
                        } else {
                            logout(entity.getError_code(), entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        Toast.makeText(activity, "预约失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests the slots for doctorId and the current customer. The loading view that initData
     * showed stays up until a reply arrives.
     */
    private void getSubscribeList() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorId", doctorId + "");
        params.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/subscribe/v1/getSubscribeList", TAG, params,
                new OkHttpHerlper.DownloadDataListener<SubscribeEntity>(SubscribeEntity.class) {
                    @Override
                    public void onSuccess(SubscribeEntity entity) {
                        // Every reply hides the loading view. The check below shows it again only
                        // when the list is present but empty.
                        mEmptyView.hide();
                        if (entity.getError_code() == 1000) {
                            mAdapter.setNewData(entity.getSubscribeList());
                        } else {
                            logout(entity.getError_code(), entity.getMessage());
                        }
                        // A null list skips this branch. An empty list shows the failure title
                        // with a retry button, and that button reruns initData and then switches
                        // the view back to loading.
                        if (entity.getSubscribeList() != null && entity.getSubscribeList().size() == 0) {
                            mEmptyView.show(false, getResources().getString(R.string.emptyView_mode_desc_fail_title),
                                    null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            initData();
                                            mEmptyView.show(true);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        // A failed request shows the failure description with the same retry
                        // button used for an empty list.
                        mEmptyView.show(false, null, getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        initData();
                                        mEmptyView.show(true);
                                    }
                                });
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

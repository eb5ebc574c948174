/*
 * Shows a paged list of doctors from one POST endpoint, filtered by a doctor type picked with two
 * tabs (0 and 1) and by the text in the search box. Three paths call that endpoint. onRefresh runs
 * at startup, on pull, on tab change and on the keyboard's search action; it replaces the list
 * with page one for the current type and box text. onLoadMoreRequested appends the next page.
 * Typing feeds a PublishSubject that waits for an 800 ms pause, searches type 0 for the latest
 * text, switches the tabs back to the first and replaces the list. mPage is the page cursor shared
 * by all three paths, and only error_code 1000 counts as success.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.DoctorFindAdapter;
import com.lorvavio.zhuyun.entity.DoctorFindEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.Page;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 医生 找医生
 */
public class DoctorFindActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{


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
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.ll_second)
    LinearLayout mLlSecond;
    @BindView(R.id.line_1)
    View mLine1;
    @BindView(R.id.line_2)
    View mLine2;
    @BindView(R.id.et_search)
    EditText mEtSearch;


    /**
     * Page cursor shared by refresh, search and load-more. The first two reset it to page one,
     * load-more advances it, and failures roll it back.
     */
    private Page mPage = new Page();
    DoctorFindEntity doctorFindEntity;

    private DoctorFindAdapter mAdapter;
    /**
     * 0 for the first tab, 1 for the second; sent as a string by onRefresh and
     * onLoadMoreRequested, while the debounced search always sends "0".
     */
    private int type;//医生类型

    private String keyword = "";//关键词

    private PublishSubject<String> mPublishSubject;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Receives debounced search results on the main thread. It is held in mCompositeDisposable so
     * onDestroy can dispose it.
     */
    private DisposableObserver<DoctorFindEntity> mDisposableObserver;

    private boolean isSelectFirst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_find;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText("找医生");

        //刷新
        mSwipeLayout.setOnRefreshListener(this);
        // Colour of the pull-to-refresh spinner.
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //recycleview的dapter的设置
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();


        //自动刷新
        setRefreshing(true);
        onRefresh();

        //点击搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a reload; onRefresh reads the box text
                // itself. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 处理搜索按钮的点击事件


                    keyword = mEtSearch.getText().toString().trim();
                    setRefreshing(true);
                    onRefresh();

                    isSelectFirst = true;
                    //隐藏软件盘
                    KeyboardUtils.hideSoftInput(DoctorFindActivity.this);
                }
                return false;
            }
        });

        //搜索框的实时监听
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable text) {

                // Every edit, including clearing the box, goes to the subject, so a search-key
                // press can also be followed by a debounced search for the same text 800 ms later.
                startSearch(text.toString());

            }
        });
        mPublishSubject = PublishSubject.create();
        mDisposableObserver = new DisposableObserver<DoctorFindEntity>() {
            @Override
            public void onNext(DoctorFindEntity doctorFindEntity) {
                // Restyles the tabs to the first one, since these results were requested with type
                // 0, and sets type to match so load-more continues with the same type.
                OkLogger.d("onNext=========", "onNext=========关键词为：" + doctorFindEntity.getImage_fix());

                //刷新样式
                type = 0;
                mTv1.setTextColor(getResources().getColor(R.color.color_white_green));
                mLine1.setVisibility(View.VISIBLE);
                mTv2.setTextColor(getResources().getColor(R.color.color_light_grey));
                mLine2.setVisibility(View.INVISIBLE);

                mAdapter.setImg(doctorFindEntity.getImage_fix());
                mAdapter.setNewData(doctorFindEntity.getDoctorList());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // debounce keeps only the last text after an 800 ms pause: typing "a", "ab" and "abc"
        // within that time searches only "abc". switchMap disposes the previous query's inner
        // observable when a new one arrives, so a late reply for an older query is ignored by its
        // disposed emitter.
        mPublishSubject.debounce(800, TimeUnit.MILLISECONDS)
                .switchMap(new Function<String, ObservableSource<DoctorFindEntity>>() {
                    @Override
                    public ObservableSource<DoctorFindEntity> apply(String string) throws Exception {
                        return getSearchObservable(string);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver);

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mDisposableObserver);



    }

    /**
     * Pushes the current box text into the debounce chain.
     */
    private void startSearch(String string) {
        isSelectFirst = true;
        mPublishSubject.onNext(string);
    }

    /**
     * Wraps one search request in an Observable. It emits the entity and completes on error_code
     * 1000. It only completes after a network error. For any other code it hands off to logout
     * without emitting or completing, and stays open until switchMap replaces it.
     */
    private Observable<DoctorFindEntity> getSearchObservable(final String query) {
        return Observable.create(new ObservableOnSubscribe<DoctorFindEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DoctorFindEntity> emitter) throws Exception {
                OkLogger.d("SearchActivity", "开始请求，关键词为：" + query);
                // Subscribed on the main thread, so keyword, the page and the type are only used
                // from the UI thread.
                keyword = query;
                try {

                    // Resetting the cursor here makes a later load-more ask for page two of these
                    // search results.
                    mPage.setFirstPage();
                    Map<String, String> dataRequest = new HashMap<>();
                    dataRequest.put("page", mPage.getCurrentPageForString());
                    // A search lists the first tab's type, the tab that onNext selects.
                    dataRequest.put("type", "0");//医生类型
                    dataRequest.put("keyword", "" + query);//搜索关键词

                    OkHttpHerlper.getInstance().post("/app/doctor/v1/queryDoctorListByParams", TAG, dataRequest, new OkHttpHerlper.DownloadDataListener<DoctorFindEntity>(DoctorFindEntity.class) {
                        @Override
                        public void onSuccess(DoctorFindEntity doctorFindEntity) {
                            // These UI updates run even when switchMap has already dropped this
                            // query, because only the emitter is disposed, not the HTTP callback.
                            mAdapter.setEnableLoadMore(true);
                            setRefreshing(false);
                            if (doctorFindEntity.getError_code() == 1000) {

                                OkLogger.d("SearchActivity", "结束请求，关键词为：" + query);
                                emitter.onNext(doctorFindEntity);
                                emitter.onComplete();
                            } else {

                                logout(doctorFindEntity.getError_code(), doctorFindEntity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response response) {
                            setRefreshing(false);
                            emitter.onComplete();
                        }
                    });

                } catch (Exception exception) {

                    // Catches only exceptions thrown while building or posting the request; reply
                    // failures arrive through the listener's onError instead.
                    if (!emitter.isDisposed()) {
                        emitter.onError(exception);
                    }
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void initAdapter() {


        // Starts with no data; the inflated empty view is shown whenever the list is empty.
        mAdapter = new DoctorFindAdapter(null);
        // Binds load-more to mRvList, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        View emptyView = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens DoctorInfoActivity for the tapped row, passing its doctorId as the
                // "doctorId" extra.
                DoctorFindEntity.DoctorListBean doctorListBean =
                        (DoctorFindEntity.DoctorListBean) adapter.getItem(position);
                Intent intent = new Intent(activity, DoctorInfoActivity.class);
                intent.putExtra("doctorId", doctorListBean.getDoctorId());
                startActivity(intent);
            }
        });

    }

    /**
     * Posting queues the change on the layout's message queue, so it runs after any pending
     * layout; it also makes the call usable from the HTTP callbacks.
     */
    private void setRefreshing(final boolean refresh) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refresh);
            }
        });
    }

    /**
     * Each tab sets type and the highlight, then reloads page one for that type and the current
     * box text.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                type = 0;
                mTv1.setTextColor(getResources().getColor(R.color.color_white_green));
                mLine1.setVisibility(View.VISIBLE);
                mTv2.setTextColor(getResources().getColor(R.color.color_light_grey));
                mLine2.setVisibility(View.INVISIBLE);

                setRefreshing(true);
                onRefresh();
                break;
            case R.id.ll_second:
                type = 1;
                mTv2.setTextColor(getResources().getColor(R.color.color_white_green));
                mLine2.setVisibility(View.VISIBLE);
                mTv1.setTextColor(getResources().getColor(R.color.color_light_grey));
                mLine1.setVisibility(View.INVISIBLE);

                setRefreshing(true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {

        mPage.setFirstPage();
        // Load-more stays off while page one is loading, so a scroll cannot advance mPage in the
        // middle of a refresh; both callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);
        Map<String, String> dataRequest = new HashMap<>();
        dataRequest.put("page", mPage.getCurrentPageForString());
        dataRequest.put("type", "" + type);//医生类型
        // Reads the box text at request time rather than the keyword field.
        dataRequest.put("keyword", "" + mEtSearch.getText().toString().trim());//搜索关键词

        OkHttpHerlper.getInstance().post("/app/doctor/v1/queryDoctorListByParams", TAG, dataRequest, new OkHttpHerlper.DownloadDataListener<DoctorFindEntity>(DoctorFindEntity.class) {
            @Override
            public void onSuccess(DoctorFindEntity doctorFindEntity) {
                mAdapter.setEnableLoadMore(true);
                setRefreshing(false);
                // 1000 is the success code; any other code is passed with its message to logout.
                if (doctorFindEntity.getError_code() == 1000) {

                    mAdapter.setImg(doctorFindEntity.getImage_fix());
                    mAdapter.setNewData(doctorFindEntity.getDoctorList());
                } else {

                    logout(doctorFindEntity.getError_code(), doctorFindEntity.getMessage());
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


        // The page is moved on before the request and moved back on failure, so a failed page is
        // asked for again.
        mPage.nextPage();

        Map<String, String> dataRequest = new HashMap<>();
        dataRequest.put("page", mPage.getCurrentPageForString());
        dataRequest.put("type", "" + type);//医生类型
        dataRequest.put("keyword", "" + mEtSearch.getText().toString().trim());//搜索关键词

        OkHttpHerlper.getInstance().post("/app/doctor/v1/queryDoctorListByParams", TAG, dataRequest, new OkHttpHerlper.DownloadDataListener<DoctorFindEntity>(DoctorFindEntity.class) {

            @Override
            public void onSuccess(DoctorFindEntity doctorFindEntity) {

                if (doctorFindEntity.getError_code() == 1000) {

                    // An empty or null list means there are no more pages; loadMoreEnd(false)
                    // shows the end-of-list footer rather than hiding it.
                    if (doctorFindEntity.getDoctorList() != null && doctorFindEntity.getDoctorList().size() > 0) {
                        mAdapter.addData(doctorFindEntity.getDoctorList());
                        mAdapter.loadMoreComplete();

                    } else {

                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // A server error code ends loading for this list as well as going to logout.
                    mAdapter.loadMoreEnd(false);
                    logout(doctorFindEntity.getError_code(), doctorFindEntity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                mPage.rollBackPage();
                // loadMoreFail shows the failure footer; when the user taps it to retry, the
                // request asks for the same page again.
                mAdapter.loadMoreFail();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the search subscription, so no reply reaches the views after the screen is gone.
        mCompositeDisposable.clear();
    }
}

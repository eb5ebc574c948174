/*
 * Collects a feedback report and posts it as a multipart request: a chosen type, a required
 * question text, optional name and phone, and up to five local images. initView fills the fixed
 * type list and sets up the image grid. The grid's trailing add cell opens the Boxing picker, and
 * onActivityResult puts the returned paths into mImageList, which the grid adapter reads directly.
 * The type row opens a popup list whose selection writes both the label in mTvType and the numeric
 * type field. The submit button checks the label and question, then fiilAndPost turns the list
 * into files and saveAviceInfo sends them with the form fields.
 */
package com.lorvavio.zhuyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CommunityDetailEntity;
import com.lorvavio.zhuyun.entity.ImageEntity;
import com.lorvavio.zhuyun.entity.TypeEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.MyGridView;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalFeedbackActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.gv_list)
    MyGridView mGvList;

    /**
     * Upper bound on attached images; the grid's cell count, the add cell and the picker's
     * remaining count all compare against it.
     */
    private int mImageCount = 5;
    /**
     * Matched in onActivityResult to recognise results coming back from the picker.
     */
    private final int REQUEST_CODE = 0X1001;
    private BoxingConfig config;

    /**
     * Shared with MyGridViewAdapter by reference, so adding or removing here changes what the grid
     * shows once notifyDataSetChanged is called.
     */
    private List<ImageEntity> mImageList = new ArrayList<>();
    private MyGridViewAdapter adapter;
    private ArrayList<TypeEntity> mTypeList = new ArrayList<>();

    private String TAG = PersonalFeedbackActivity.class.getSimpleName();
    private RecyclerView mRvType;
    private TypeAdapter typeAdaper;
    private UniversalPopWindow universalPopWindow;
    /**
     * Numeric code of the chosen feedback type, set together with mTvType's text in the popup; it
     * stays 0 until a type is picked.
     */
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(R.string.string_setting_feedback);
        // Each label is paired with the code that ends up in the request's type field, e.g.
        // picking the third entry sends type 3.
        mTypeList.add(new TypeEntity("我有疑问", 1));
        mTypeList.add(new TypeEntity("功能建议", 2));
        mTypeList.add(new TypeEntity("闪退问题", 3));
        mTypeList.add(new TypeEntity("程序错误", 4));
        mTypeList.add(new TypeEntity("其他", 5));
        initAdapter();
    }

    /**
     * Keeps only entries with type 1, the value onActivityResult gives every picked image, and
     * maps each path to a File. With no scheduler the stream runs synchronously on the caller's
     * thread, so onComplete fires once, after every onNext, and saveAviceInfo receives the full
     * list. An empty mImageList completes at once and posts with an empty list.
     */
    private void fiilAndPost() {
        final List<File> files = new ArrayList<>();
        if (mImageList != null) {
            Observable.fromArray(mImageList.toArray(new ImageEntity[]{}))
                    .filter(new Predicate<ImageEntity>() {
                        @Override
                        public boolean test(ImageEntity imageEntity) throws Exception {
                            return imageEntity.getType() == 1;
                        }
                    })
                    .map(new Function<ImageEntity, File>() {
                        @Override
                        public File apply(ImageEntity imageEntity) throws Exception {
                            return new File(imageEntity.getPath());
                        }
                    })
                    .subscribeWith(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(File file) {
                            files.add(file);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            saveAviceInfo(files);
                        }
                    });
        }
    }

    private void saveAviceInfo(List<File> files) {
        // Stays disabled until a request callback runs, so repeated taps cannot send the same
        // report twice; both callbacks turn it back on.
        mBtnExit.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("telphone", mEtPhone.getText().toString().trim());
        map.put("adviceNickName", mEtName.getText().toString().trim());
        map.put("adviceContent", mEtQuestion.getText().toString().trim());
        map.put("customerId", customerId + "");
        // Numeric values are sent as their decimal text, e.g. type 2 becomes "2".
        map.put("type", type + "");
        Map<String, List<File>> stringListMap = new HashMap<>();
        // Coming from fiilAndPost the list is never null, so the photo part is always present,
        // possibly empty.
        if (files != null) {
            stringListMap.put("advicePhotoFileList", files);
        }
        OkHttpHerlper.getInstance()
                .postWithFile("/app/helpCore/server/v1/saveAviceInfo", TAG, map, stringListMap, new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {

                    @Override
                    public void onSuccess(CommunityDetailEntity entity) {
                        // Only a server-reported success closes the screen; otherwise the user
                        // keeps their input and the button comes back.
                        if (entity.isSuccess()) {
                            Toast.makeText(activity, entity.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        mBtnExit.setEnabled(true);
                    }

                    @Override
                    public void onError(Response response) {
                        mBtnExit.setEnabled(true);
                    }
                });

    }

    private void initAdapter() {
        // Multi-image mode; camera, gif support and the max count are added to this same config on
        // each add-cell tap.
        config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        // A transparent selector removes the grid's pressed highlight.
        mGvList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new MyGridViewAdapter(mImageList);
        mGvList.setAdapter(adapter);
        mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell reacts, and only while there is room. With 2 images getCount
                // is 3, so position 2 opens the picker asking for at most 5 - 2 = 3 more.
                if (mImageList.size() != mImageCount) {
                    if (position == adapter.getCount() - 1) {
                        config.needCamera(R.drawable.icon_community_release_add_photo).needGif().withMaxCount(mImageCount - mImageList.size());
                        Boxing.of(config).withIntent(PersonalFeedbackActivity.this, BoxingActivity.class).start(PersonalFeedbackActivity.this, REQUEST_CODE);
                    }
                }
            }
        });
    }

    /**
     * Shows each image in items plus one trailing add cell while fewer than mImageCount are
     * present.
     */
    class MyGridViewAdapter extends BaseAdapter {
        private List<ImageEntity> items;

        public MyGridViewAdapter(List<ImageEntity> items) {
            this.items = items;
        }

        /**
         * E.g. 5 items give 5 cells and no add cell; 3 items give 4 cells.
         */
        public int getCount() {
            if (items.size() == mImageCount)
                return items.size();
            return items.size() + 1;
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated for every position, so convertView is not reused and no old
            // state carries over.
            convertView = View.inflate(PersonalFeedbackActivity.this, R.layout.item_sale_service_gridview, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            // Positions inside the list show the image file cropped to the cell. The one extra
            // position shows the add icon with its close button hidden, so only real images can be
            // removed.
            if (items != null && position < items.size()) {
                Glide.with(PersonalFeedbackActivity.this).asBitmap().load(Uri.fromFile(new File(((ImageEntity) getItem(position)).getPath()))).apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.shape_bg)
                        .error(R.drawable.icon_error)).into(viewHolder.m_IvSale);
            } else if (mImageList.size() != mImageCount) {
                if (position == getCount() - 1) {
                    viewHolder.m_IvSale.setBackgroundResource(R.drawable.icon_community_release_add_photo);
                    viewHolder.m_IvColse.setVisibility(View.GONE);
                }
            }
            // Removes the item at this cell's index from the shared list and redraws the grid;
            // position is final, so the listener keeps the index it was built for.
            viewHolder.m_IvColse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * ButterKnife.bind(this, view) finds the matching ViewHolder_ViewBinding class to fill
         * these two fields.
         */
        class ViewHolder {
            @BindView(R.id.iv_sale)
            ImageView m_IvSale;
            @BindView(R.id.iv_colse)
            ImageView m_IvColse;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                List<BaseMedia> resultList = Boxing.getResult(data);
                if (resultList != null) {
                    Observable.fromArray(resultList.toArray(new BaseMedia[]{})).map(new Function<BaseMedia, ImageEntity>() {
                        @Override
                        public ImageEntity apply(BaseMedia baseMedia) throws Exception {
                            // Type 1 marks a picked image, the only kind fiilAndPost uploads.
                            return new ImageEntity(baseMedia.getPath(),1);
                        }
                    }).subscribeWith(new Observer<ImageEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ImageEntity imageEntity) {
                            // Inserting at index 0 keeps the add cell at the end and puts new
                            // picks first; picking A then B in one batch gives [B, A, ...older].
                            mImageList.add(0, imageEntity);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Refreshes the grid once after the whole batch instead of once per
                            // image.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_exit, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_exit:
                // The label is checked rather than the type field; the popup sets both together.
                if (StringUtils.isEmpty(mTvType.getText().toString().trim())) {
                    Toast.makeText(activity, "类型不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mEtQuestion.getText().toString().trim())) {
                    Toast.makeText(activity, "原因不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name and phone are optional and are sent as whatever trimmed text they hold.
                fiilAndPost();
                break;
            case R.id.ll_type:
                initPop();
                break;
        }
    }

    /**
     * Builds a new popup and type adapter on every tap, half the screen wide and centered, with
     * the background dimmed.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_type, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);
        // The list lives in the popup's own inflated view, which is why it is looked up here
        // rather than bound.
        mRvType = view.findViewById(R.id.rv_list);
        mRvType.setLayoutManager(new LinearLayoutManager(this));
        mRvType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        typeAdaper = new TypeAdapter();
        mRvType.setAdapter(typeAdaper);
        typeAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a row updates the visible label and the type code, then closes the
                // popup.
                TypeEntity entity = (TypeEntity) adapter.getItem(position);
                mTvType.setText(entity.getContent());
                type = entity.getType();
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Renders the activity's mTypeList, one row per entry showing its label.
     */
    class TypeAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {
        public TypeAdapter() {
            super(R.layout.item_feedback_type, mTypeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeEntity item) {
            helper.setText(R.id.tv_type, item.getContent());
        }
    }
}

/*
 * Screen for writing a community post: a title and a body with live character counters, a category
 * chosen from a server-fed picker, and up to mImageCount pictures chosen with Boxing and shown in
 * a grid. The grid adapter shares the mImageList object with the activity, so additions from
 * onActivityResult and removals from a cell's close button both change what the grid draws.
 * Pressing post checks content, then title, then category, turns the picked pictures into files
 * and uploads them with the form fields. On success it opens the new post's detail screen and
 * closes this one.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CommunityDetailEntity;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.entity.ImageEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.utils.SpannableStringUtils;
import com.lorvavio.zhuyun.utils.StringUtils;
import com.lorvavio.zhuyun.widget.MyGridView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityPostActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;


    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void action(Context context) {
        Intent intent = new Intent(context, CommunityPostActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_count)
    TextView mTvTitleCount;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_count)
    TextView mTvContentCount;
    @BindView(R.id.gv_list)
    MyGridView mGvList;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    private BoxingConfig config;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView takes the status bar's height. keyboardEnable lets the layout adjust when the
        // soft keyboard opens.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.iv_back, R.id.tv_category, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_category:
                getCategory();
                break;
            case R.id.tv_post:
                // Each check returns right after its toast, so only the first missing field is
                // reported, in the order content, title, category.
                content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                title = mEtTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // categoryId is only set by the picker's select listener, so the user must have
                // picked a category at least once in this screen.
                if (TextUtils.isEmpty(categoryId)) {
                    Toast.makeText(this, "分类不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                fiilAndPost(content,title,categoryId);


                break;
        }
    }

    /**
     * Keeps only entries with type 1, which is the type onActivityResult gives picked media, and
     * turns each path into a File. fromArray emits synchronously, so every file has been added
     * before onComplete calls post once. With no pictures, post still runs with an empty list. If
     * the stream errors, post is never called.
     */
    private void fiilAndPost(String content, String title, String categoryId) {
        List<File> files = new ArrayList<>();
        if (mImageList != null) {
            Observable.fromArray(mImageList.toArray(new ImageEntity[0]))
                    .filter(entity -> entity.getType() == 1)
                    .map(entity -> new File(entity.getPath()))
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
                            post(title, categoryId, content, files);
                        }
                    });
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The watcher keeps the latest text in temp and then caps it through
        // StringUtils.getLimitSubstring at 5000. When the capped string differs from the typed
        // one, the field is replaced by the capped string and the cursor is moved to its end.
        // setText runs the watcher again on the shorter text, and the "(5000/5000)" written
        // afterwards replaces that pass's counter. If the capped string comes back empty, the
        // counter is left as it was.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            String temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(temp)) {
                    StringUtils.LimitWrapper limitWrapper = StringUtils.getLimitSubstring(temp, 5000);
                    if (!TextUtils.isEmpty(limitWrapper.getStr())) {
                        if (!limitWrapper.getStr().equals(temp)) {
                            Toast.makeText(activity, "字数已超过限制", Toast.LENGTH_SHORT).show();
                            mEtContent.setText(limitWrapper.getStr());
                            mEtContent.setSelection(limitWrapper.getStr().length());

                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                            builder.append("(")
                                    .append("5000")
                                    .setForegroundColor(getResources().getColor(R.color.color_light_red))
                                    .append("/5000)");
                            mTvContentCount.setText(builder.create());
                        } else {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                            builder.append("(")
                                    .append(limitWrapper.getLength() + "")
                                    .setForegroundColor(getResources().getColor(R.color.color_light_red))
                                    .append("/5000)");
                            mTvContentCount.setText(builder.create());
                        }
                    }
                } else {
                    SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                    builder.append("(")
                            .append("0")
                            .setForegroundColor(getResources().getColor(R.color.color_light_red))
                            .append("/5000)");
                    mTvContentCount.setText(builder.create());
                }
            }
        });
        // The watcher only reacts to edits, so the counter is set to "(0/5000)" once here for the
        // empty field.
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        builder.append("(")
                .append("0")
                .setForegroundColor(getResources().getColor(R.color.color_light_red))
                .append("/5000)");
        mTvContentCount.setText(builder.create());
        // Same scheme as the content watcher, with a limit of 45 for the title.
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            String temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(temp)) {
                    StringUtils.LimitWrapper limitWrapper = StringUtils.getLimitSubstring(temp, 45);
                    if (!TextUtils.isEmpty(limitWrapper.getStr())) {
                        if (!limitWrapper.getStr().equals(temp)) {
                            Toast.makeText(activity, "字数已超过限制", Toast.LENGTH_SHORT).show();
                            mEtTitle.setText(limitWrapper.getStr());
                            mEtTitle.setSelection(limitWrapper.getStr().length());

                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                            builder.append("(")
                                    .append("45")
                                    .setForegroundColor(getResources().getColor(R.color.color_light_red))
                                    .append("/45)");
                            mTvTitleCount.setText(builder.create());
                        } else {
                            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                            builder.append("(")
                                    .append(limitWrapper.getLength() + "")
                                    .setForegroundColor(getResources().getColor(R.color.color_light_red))
                                    .append("/45)");
                            mTvTitleCount.setText(builder.create());
                        }
                    }
                } else {
                    SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                    builder.append("(")
                            .append("0")
                            .setForegroundColor(getResources().getColor(R.color.color_light_red))
                            .append("/45)");
                    mTvTitleCount.setText(builder.create());
                }
            }


        });
        // Reuses the local builder variable for the title counter's starting value, "(0/45)".
        builder = new SpannableStringUtils.Builder();
        builder.append("(")
                .append("0")
                .setForegroundColor(getResources().getColor(R.color.color_light_red))
                .append("/45)");
        mTvTitleCount.setText(builder.create());
        mTvTopTitle.setText("发帖子");
        initAdapter();
        // Replaces the config made in initAdapter. The item click handler resets the max count
        // from the remaining slots before each pick, so the mImageCount here only covers a pick
        // made before that.
        config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        config.needCamera(R.drawable.icon_community_release_add_photo).needGif().withMaxCount(mImageCount);
    }


    private MyGridViewAdapter adapter;
    /**
     * This same list object is handed to the adapter, so it must be changed in place and never
     * reassigned, or the grid would stop seeing the changes.
     */
    private List<ImageEntity> mImageList = new ArrayList<>();
    /**
     * This is the cap on the number of pictures. It also decides whether the grid shows an extra
     * add cell.
     */
    private int mImageCount = 9;

    private void initAdapter() {
        config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        // A transparent selector stops the grid from drawing a highlight on touch.
        mGvList.setSelector(new ColorDrawable(0));//去前景色
        adapter = new MyGridViewAdapter(mImageList);
        mGvList.setAdapter(adapter);

        mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the list is full, no cell opens the picker. Otherwise only the last cell,
                // which is the add cell, opens it. The max count is set to the free slots: with 3
                // pictures and a cap of 9 the picker allows 6 more.
                if (mImageList.size() != mImageCount) {
                    //添加图片按钮
                    if (position == adapter.getCount() - 1) {
                        config.needCamera(R.drawable.icon_community_release_add_photo).needGif().withMaxCount(mImageCount - mImageList.size());
                        Boxing.of(config)
                                .withIntent(CommunityPostActivity.this, BoxingActivity.class)
                                .start(CommunityPostActivity.this, REQUEST_CODE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * mCategoryList and mCategoryStrList are filled in the same order, so a picker index points to
     * the matching category bean.
     */
    private List<CommunityEntity.CommunityCategoryListBean> mCategoryList = new ArrayList<>();
    private List<String> mCategoryStrList = new ArrayList<>();
    private String TAG = CommunityPostActivity.class.getSimpleName();
    private OptionsPickerView mCategoryPickerView;

    private void getCategory() {
        // After one successful fetch, the cached names and the picker are reused without another
        // request.
        if (mCategoryStrList != null && mCategoryStrList.size() > 0 && mCategoryPickerView != null) {
            showCategoryPicker(mCategorySelectListener, mCategoryStrList);
        } else {
            // The category view is disabled while the request runs, so repeated taps can't start
            // parallel fetches. Both callbacks enable it again.
            mTvCategory.setEnabled(false);
            OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityCategoryList",
                    TAG, new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
                        @Override
                        public void onSuccess(CommunityEntity entity) {
                            if (entity.isSuccess()) {
                                // An empty or failed result shows no picker and caches nothing, so
                                // the next tap fetches again.
                                if (entity.getCommunityCategoryList() != null && entity.getCommunityCategoryList().size() > 0) {
                                    mCategoryList = entity.getCommunityCategoryList();
                                    // Names are appended to the existing list rather than
                                    // replacing it. The picker opens only after the last name has
                                    // been added.
                                    Observable.fromArray(mCategoryList.toArray(new CommunityEntity.CommunityCategoryListBean[0]))
                                            .map(bean -> bean.getCategoryName())
                                            .subscribeWith(new Observer<String>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(String string) {
                                                    mCategoryStrList.add(string);
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onComplete() {
                                                    showCategoryPicker(mCategorySelectListener, mCategoryStrList);

                                                }
                                            });
                                }
                            }
                            mTvCategory.setEnabled(true);
                        }

                        @Override
                        public void onError(Response response) {
                            mTvCategory.setEnabled(true);
                        }
                    });
        }

    }

    OptionsPickerView.OnOptionsSelectListener mCategorySelectListener=new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // The index check guards against a picker position past the end of the stored category
            // list. The id is kept as a string because it goes into the form parameters as-is.
            if (mCategoryList != null && options1 < mCategoryList.size()) {
                CommunityEntity.CommunityCategoryListBean bean = mCategoryList.get(options1);
                categoryId = bean.getCategoryId() + "";
                mTvCategory.setText(bean.getCategoryName());
            }
        }
    };

    public void showCategoryPicker(OptionsPickerView.OnOptionsSelectListener listener, List<String> list) {
        // The keyboard is hidden first so that it does not cover the bottom picker.
        hideSoftKeyBoard();
        if (mCategoryPickerView != null && mCategoryPickerView.isShowing()) {
            return;
        }
        // The picker is built only once, so the listener passed on the first call stays bound to
        // it. Later calls only reload its options.
        if (mCategoryPickerView == null) {
            mCategoryPickerView = new OptionsPickerView.Builder(this, listener)
                    .setTitleText("")
                    .setContentTextSize(18)
                    .setDividerColor(Color.DKGRAY)
                    .setSelectOptions(0, 0)
                    .setTitleBgColor(getResources().getColor(R.color.color_white_green))
                    .setTitleColor(Color.LTGRAY)
                    .setCancelColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setTextColorCenter(getResources().getColor(R.color.color_white_green))
                    .isCenterLabel(false)
                    .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                    .build();
        }


        mCategoryPickerView.setPicker(list);
        // With an empty list the options are still set, but the picker stays hidden.
        if (list != null && list.size() > 0) {
            mCategoryPickerView.show();
        }
    }

    private String categoryId;
    private String content;
    private String title;

    private void post(String title, String categoryId, String content, List<File> files) {
        // The post button stays disabled while the upload runs, which blocks double submission. It
        // is enabled again unless the post succeeds and the screen finishes.
        mTvPost.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("categoryId", categoryId);
        params.put("content", content);
        // customerId is not declared in this class.
        params.put("customerId", customerId + "");
        Map<String, List<File>> map = new HashMap<>();
        // files is never null when it comes from fiilAndPost, so the file list key is always sent,
        // possibly empty.
        if (files != null) {
            map.put("authorizeFileList", files);
        }
        OkHttpHerlper.getInstance().postWithFile("/app/community/v1/saveCommunityInfo", TAG, params, map,
                new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {
                    @Override
                    public void onSuccess(CommunityDetailEntity entity) {
                        // If the server answers without success, the button is enabled again with
                        // no message.
                        if (entity.isSuccess()) {
                            Toast.makeText(CommunityPostActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            // The detail screen opens only when the response carries the new
                            // post's data. This screen finishes either way.
                            if (entity.getCommunityMap() != null) {
                                CommunityDetailActivity.action(CommunityPostActivity.this, entity.getCommunityMap().getCommunityId());
                            }
                            finish();
                        }
                        mTvPost.setEnabled(true);
                    }

                    @Override
                    public void onError(Response response) {
                        mTvPost.setEnabled(true);
                        Toast.makeText(CommunityPostActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * The code passed to Boxing in the grid's click handler and checked again in onActivityResult.
     */
    private final int REQUEST_CODE = 0x1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    final List<BaseMedia> medias = Boxing.getResult(data);
                    if (medias != null) {
                        // Each picked item becomes a type-1 ImageEntity and is inserted at the
                        // front. A batch of A then B therefore ends up as [B, A, older…], and the
                        // add cell stays last. The grid is refreshed once, after the whole batch.
                        Observable.fromArray(medias.toArray(new BaseMedia[0]))
                                .map(media -> new ImageEntity(media.getPath(), 1))
                                .subscribeWith(new Observer<ImageEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ImageEntity imageEntity) {
                                        mImageList.add(0, imageEntity);
                                        OkLogger.d("imageEntity====", "path=====" + imageEntity.getPath());
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        adapter.notifyDataSetChanged();
                                    }


                                });
                    }

                    break;
            }
        }
    }

    class MyGridViewAdapter extends BaseAdapter {

        private List<ImageEntity> items;

        public MyGridViewAdapter(List<ImageEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Adds one trailing add cell unless the list is full. For example, 4 pictures give 5
            // cells and 9 pictures give 9 cells.
            if (items.size() == mImageCount) {
                return items.size();
            } else {
                return items.size() + 1;
            }
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new cell is inflated and bound on every call, and the recycled view argument is
            // ignored. This means no old state from a reused cell carries over.
            View rowView = View.inflate(CommunityPostActivity.this, R.layout.item_sale_service_gridview, null);
            ViewHolder holder = new ViewHolder(rowView);
            // Cells that hold a picture load the local file through Glide, center-cropped, with a
            // placeholder while loading and an error icon if the load fails.
            if (items != null && position < items.size()) {
                Glide.with(CommunityPostActivity.this)
                        .asBitmap()
                        .load(Uri.fromFile(new File(((ImageEntity) getItem(position)).getPath())))
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_bg)
                                .error(R.drawable.icon_error))
                        .into(holder.m_IvSale);
            } else {
                // The add cell shows the add icon as its background and hides its close button, so
                // it cannot remove anything.
                if (items.size() != mImageCount) {
                    //添加最后一个图片
                    if (position == getCount() - 1) {
                        holder.m_IvSale.setBackgroundResource(R.drawable.icon_community_release_add_photo);
                        holder.m_IvColse.setVisibility(View.GONE);
                    }
                }
            }

            // The close button removes the entry at this cell's position from the shared list and
            // redraws the grid. The add cell shows again as soon as the list drops below the cap.
            holder.m_IvColse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageList.remove(position);
                    notifyDataSetChanged();

                }
            });

            return rowView;
        }

        class ViewHolder {
            @BindView(R.id.iv_sale)
            ImageView m_IvSale;
            @BindView(R.id.iv_colse)
            ImageView m_IvColse;

            ViewHolder(View view) {
                // Binding goes through the generated ViewBinding class, which fills both image
                // fields from the inflated cell.
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields and @OnClick handler to the views of its content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        // The base class uses this layout resource for the screen.
        return R.layout.activity_community_post;
    }
}

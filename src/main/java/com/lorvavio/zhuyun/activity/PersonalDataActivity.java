/*
 * Loads the profile of the customer identified by customerId, shows it in labelled rows, lets the
 * user change avatar, nickname, gender, birthday and region, and posts only the changed values
 * back. getCustomerInfo fills the labels and rebuilds three parallel region lists that the region
 * picker later indexes into. onViewClicked sends each row tap to the image chooser, a text dialog
 * or a wheel picker. Those write pending edits into nickName, sex, birthDate, regionLocation, city
 * and photoFile. The exit button calls updateCustomerInfo only if at least one of these is
 * non-empty, and a successful update caches nickname and avatar path in SPUtils and then finishes
 * the activity.
 */
package com.lorvavio.zhuyun.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.ImageCompressor;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.BaseEntity;
import com.lorvavio.zhuyun.entity.CustomerInfoEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDataActivity extends BaseActivity {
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
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.ll_region)
    LinearLayout mLlRegion;
    /**
     * Passed as the request tag to both OkHttpHerlper calls.
     */
    private String TAG = "PersonalDataActivity";
    /**
     * Reassigned each time the nickname dialog is inflated, so the confirm button always reads the
     * field of the dialog currently shown.
     */
    private EditText et_nick;
    /**
     * Pending nickname, set only by the dialog's confirm button; null or empty means "not changed"
     * to updateCustomerInfo.
     */
    private String nickName;
    /**
     * Rebuilt on every birthday tap by initTimePicker; showNamePicker dismisses it if it is still
     * on screen.
     */
    private TimePickerView pvTime;
    /**
     * Most recent options picker; showNamePicker refuses to open another while this one is
     * showing.
     */
    private OptionsPickerView pvOptionsName;
    /**
     * First-level region names, kept index-aligned with contractList so picker position options1
     * maps straight back to an entry there.
     */
    private ArrayList<String> contractOneList = new ArrayList<>();
    //创建sex容器
    private ArrayList<String> sexList = new ArrayList<>();
    /**
     * One inner list per first-level region holding the names of its nextArea entries in order, so
     * (options1, options2) from the picker map to
     * contractList.get(options1).getNextArea().get(options2).
     */
    private ArrayList<ArrayList<String>> contractSecondList = new ArrayList<ArrayList<String>>();
    /**
     * Full first-level region entries with their nextArea children, used to turn picker positions
     * into area ids.
     */
    private ArrayList<CustomerInfoEntity.OneCategoryInfoBean> contractList = new ArrayList<>();
    /**
     * Pending edits: each stays null until its picker, dialog or chooser sets it, and
     * updateCustomerInfo sends only the non-empty ones; photoFile is the local path of the
     * compressed image.
     */
    private String photoFile, birthDate, sex, regionLocation, city;
    /**
     * Single-image selection with a camera entry, built in initData and used when the avatar row
     * is tapped.
     */
    private BoxingConfig config;
    /**
     * Request code for the image chooser; onActivityResult acts only on this code.
     */
    private final int REQUEST_CODE = 4097;


    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(R.string.string_setting_data);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Draws the status bar into mTopView in the top colour with dark icons so they stay
        // readable on a light background.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to the seven clickable views.
        ButterKnife.bind(this);
    }

    public PersonalDataActivity() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_psersonal_data;
    }


    @Override
    protected void initData() {
        super.initData();
        // Allows picking one image, with a camera tile using the given drawable.
        config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.drawable.icon_community_release_add_photo);
        // 设置数据源
        sexList.add("男");
        sexList.add("女");
        getCustomerInfo();


    }

    /**
     * Posts customerId and, on error_code 1000, fills the rows and rebuilds the region lists; any
     * other code goes to logout with the server message. The region row calls this again when the
     * lists are still empty.
     */
    private void getCustomerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId + "");
        OkHttpHerlper.getInstance().post("/app/customer/getCustomerInfo", TAG, params, new
                OkHttpHerlper.DownloadDataListener<CustomerInfoEntity>(CustomerInfoEntity.class) {

                    @Override
                    public void onSuccess(CustomerInfoEntity customerInfoEntity) {
                        if (customerInfoEntity.getError_code() == 1000) {
                            if (!StringUtils.isEmpty(customerInfoEntity.getBasicCustomerMap().getAddress())) {
                                mTvRegion.setText(customerInfoEntity.getBasicCustomerMap().getAddress());
                            }
                            // The server sends seconds, so the value is scaled to milliseconds
                            // first, e.g. 86400 becomes 86400000 ms, one day after the epoch; the
                            // pattern has a leading space, so the label text starts with a space,
                            // and 0 or less leaves the label as it is.
                            if (customerInfoEntity.getBasicCustomerMap().getBirthDate() > 0) {
                                mTvBirthday.setText(TimeUtils.millis2String(customerInfoEntity.getBasicCustomerMap().getBirthDate() * 1000, new SimpleDateFormat(" yyyy-MM-dd")));
                            }
                            if (!StringUtils.isEmpty(customerInfoEntity.getBasicCustomerMap().getNickName())) {
                                mTvNickname.setText(customerInfoEntity.getBasicCustomerMap().getNickName());
                            }

                            // 1 shows 男 and 2 shows 女; any other value leaves the gender label
                            // unchanged.
                            if (customerInfoEntity.getBasicCustomerMap().getSex() == 1) {
                                mTvGender.setText("男");
                            } else if (customerInfoEntity.getBasicCustomerMap().getSex() == 2) {
                                mTvGender.setText("女");
                            }

                            // The avatar URL is the image_fix prefix joined directly to photoUrl,
                            // cropped to a circle.
                            Glide.with(PersonalDataActivity.this)
                                    .asBitmap()
                                    .load(customerInfoEntity.getImage_fix() + customerInfoEntity.getBasicCustomerMap().getPhotoUrl())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mIvHead);
                            // All three lists are cleared before refilling so they stay
                            // index-aligned and do not collect duplicates when this is called a
                            // second time.
                            contractList.clear();
                            contractOneList.clear();
                            contractSecondList.clear();
                            contractList.addAll(customerInfoEntity.getOneCategoryInfo());
                            // For each first-level region, adds its name to contractOneList and
                            // one inner list of child names to contractSecondList, keeping both
                            // aligned with contractList.
                            for (int i = 0; i < customerInfoEntity.getOneCategoryInfo().size(); i++) {
                                contractOneList.add(customerInfoEntity.getOneCategoryInfo().get(i).getName());
                                ArrayList<String> contractSecondListOne = new ArrayList<>();
                                for (int j = 0; j < customerInfoEntity.getOneCategoryInfo().get(i).getNextArea().size(); j++) {
                                    contractSecondListOne.add(customerInfoEntity.getOneCategoryInfo().get(i).getNextArea().get(j).getName());
                                }
                                contractSecondList.add(contractSecondListOne);
                            }
                        } else {
                            logout(customerInfoEntity.getError_code(), customerInfoEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * 选择地址
     **/
    OptionsPickerView.OnOptionsSelectListener optionsSelectAddressListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // options1 picks the first-level entry and options2 its child; e.g. options1 = 2,
            // options2 = 0 stores the area id of contractList.get(2) and of its first child, and
            // the label shows the two names joined with no separator.
            regionLocation = contractList.get(options1).getAreaId() + "";
            city = contractList.get(options1).getNextArea().get(options2).getAreaId() + "";
            mTvRegion.setText(contractList.get(options1).getName() + contractList.get(options1).getNextArea().get(options2).getName());
            OkLogger.d("regionLocation===", "regionLocation==" + regionLocation + "city==" + city);
        }
    };

    /**
     * 选择性别
     **/
    OptionsPickerView.OnOptionsSelectListener optionsSelectSexListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            OkLogger.d("sexList===", "i===" + options1 + "====" + sexList.get(options1));
            mTvGender.setText(sexList.get(options1));
            // Index 0 (男) becomes "1"; any other index (女) becomes "2".
            if (options1 == 0) {
                sex = "1";
            } else {
                sex = "2";
            }
        }
    };

    /**
     * Closes the keyboard and any open date picker, then builds a fresh options picker for the
     * given lists and shows it only if the first-level list has items. A null second list, as the
     * gender row passes, gives a single wheel.
     */
    public void showNamePicker(OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener, ArrayList<String> contractOneList, ArrayList<ArrayList<String>> contractSecondList,
                               String firstLabel, String secondLabel) {
        JUtils.closeInputMethod(this);
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        // Returning here keeps the visible picker instead of stacking a second one on top.
        if (pvOptionsName != null && pvOptionsName.isShowing()) {
            return;
        }

        //条件选择器
        pvOptionsName = new OptionsPickerView.Builder(this, onOptionsSelectListener)
                .setTitleText("")
                .setContentTextSize(18)//设置滚轮文字大小
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setTitleBgColor(getResources().getColor(R.color.color_white_green))
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.color_white_green))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(firstLabel, secondLabel, "")
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .build();
        // The lists are set before show; with an empty first-level list the picker is built but
        // never shown.
        pvOptionsName.setPicker(contractOneList, contractSecondList);
        if (contractOneList != null && contractOneList.size() > 0) {
            pvOptionsName.show();
        }
    }

    /**
     * Builds a year-month-day picker (setType hides hours, minutes, seconds), starting at today
     * and limited to 23 Jan 1950 to 28 Dec 2050. On confirm the date is formatted with a leading
     * space, e.g. " 1990-05-17", into both birthDate and the label.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based: 0 is January and 11 below is December.
        startDate.set(1950, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 28);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthDate = TimeUtils.date2String(date, new SimpleDateFormat(" yyyy-MM-dd"));
                mTvBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat(" yyyy-MM-dd")));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setTitleBgColor(getResources().getColor(R.color.color_white_green))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }


    @OnClick({R.id.iv_back, R.id.ll_head, R.id.ll_nickname, R.id.ll_gender, R.id.ll_birthday, R.id.ll_region, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_head:
                // The chosen image comes back through onActivityResult with REQUEST_CODE.
                Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE);
                break;
            case R.id.ll_nickname:
                LayoutInflater factory = LayoutInflater.from(this);
                // A new dialog view is inflated on every tap, so earlier input is not kept.
                final View textEntryView = factory.inflate(R.layout.layout_dialog_data, null);
                et_nick = textEntryView.findViewById(R.id.et_nick);
                //提示框中的内容尽可以是列表、自定义的View等等

                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("昵称");
                dialog.setView(textEntryView);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Text is trimmed; blank input stores "", which updateCustomerInfo treats
                        // as no change, though the label is still cleared.
                        mTvNickname.setText(et_nick.getText().toString().trim());
                        nickName = et_nick.getText().toString().trim();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                // Dialog buttons exist only after show, so the colours are applied here rather
                // than before.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_white_green));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_white_green));
                break;
            case R.id.ll_gender:
                showNamePicker(optionsSelectSexListener, sexList, null, "", "");
                break;
            case R.id.ll_birthday:
                // Rebuilt on every tap, so the wheel opens on today's date each time.
                initTimePicker();
                pvTime.show();

                break;
            case R.id.ll_region:
                // With regions loaded the two-level picker opens; otherwise the profile is fetched
                // again and the user must tap once more.
                if (contractList != null && contractList.size() > 0) {
                    showNamePicker(optionsSelectAddressListener, contractOneList, contractSecondList, "", "");
                } else {
                    getCustomerInfo();
                }

                break;
            case R.id.btn_exit:
                // Runs the update only if at least one pending value is non-empty; with no edits
                // the tap does nothing and the activity stays open.
                if (!(StringUtils.isEmpty(nickName) && StringUtils.isEmpty(birthDate) && StringUtils.isEmpty(photoFile) && StringUtils.isEmpty(sex) && StringUtils.isEmpty(regionLocation) && StringUtils.isEmpty(city))) {
                    updateCustomerInfo();
                }
                break;
        }
    }

    /**
     * Sends customerId plus only the non-empty pending values, and the avatar as the file part
     * "photoFile" when one was chosen. On error_code 1000 it shows the server message, caches
     * nickname and avatar path, and finishes; other codes go to logout.
     */
    private void updateCustomerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId + "");
        if (!StringUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (!StringUtils.isEmpty(birthDate)) {
            params.put("birthDate", birthDate);
        }
        if (!StringUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!StringUtils.isEmpty(regionLocation)) {
            params.put("regionLocation", regionLocation);
        }
        if (!StringUtils.isEmpty(city)) {
            params.put("city", city);
        }
        Map<String, File> files = new HashMap<>();
        // With no new avatar the files map is empty and only the text fields are posted.
        if (photoFile != null) {
            files.put("photoFile", new File(photoFile));
        }
        OkHttpHerlper.getInstance().postWithFile("/app/customer/updateCustomerInfo", TAG, params, files, new OkHttpHerlper.DownloadDataListener<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getError_code() == 1000) {
                    Toast.makeText(activity, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    if (!StringUtils.isEmpty(nickName)) {
                        SPUtils.getInstance().put("nickName", nickName + "");
                    }
                    if (!StringUtils.isEmpty(photoFile)) {
                        SPUtils.getInstance().put("photoUrl", "file://" + photoFile);
                    }

                    PersonalDataActivity.this.finish();


                } else {
                    logout(baseEntity.getError_code(), baseEntity.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Acts only on RESULT_OK for REQUEST_CODE and looks at the first selected media; non-image
     * results are ignored. The image is compressed and its EXIF removed before photoFile is set
     * and the circular preview shown; if compression fails, nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            switch (requestCode) {
                case REQUEST_CODE:
                    final List<ImageMedia> imageMedias = new ArrayList<>(1);
                    BaseMedia temp = medias.get(0);
                    if (!(temp instanceof ImageMedia)) {
                        return;
                    }
                    ImageMedia media = (ImageMedia) temp;
                    if (media.compress(new ImageCompressor(this))) {
                        media.removeExif();
                        imageMedias.add(media);
                        photoFile = media.getPath();
                        OkLogger.d("photoFile===", photoFile);
                        Glide.with(this).asBitmap().load("file://" + photoFile).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);

                    }
            }
        }
    }
}

/*
 * Shows one doctor's profile. initView reads the doctor id from the launching intent, and initData
 * posts it to the doctor-info endpoint behind a wait dialog. The success callback fills the name,
 * hospital and synopsis, a blurred header and round avatar from one photo URL, three service rows
 * and a flow of domain tags. The view fields are filled by the generated binding that onCreate
 * attaches through ButterKnife. The click handlers close the screen or, for the appointment row,
 * hand the same doctor id to AppointmentActivity.
 */
package com.lorvavio.zhuyun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.DoctorInfoEntity;
import com.lorvavio.zhuyun.flowlayout.FlowLayout;
import com.lorvavio.zhuyun.flowlayout.TagAdapter;
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DoctorInfoActivity extends BaseActivity {

    /**
     * Passed as the request tag to OkHttpHerlper.post.
     */
    private String TAG = "DoctorInfoActivity";

    @BindView(R.id.iv_big_img)
    ImageView mIvBigImg;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_small_img)
    ImageView mIvSmallImg;
    @BindView(R.id.tv_doctorName)
    TextView mTvDoctorName;
    @BindView(R.id.tv_hospitalName)
    TextView mTvHospitalName;
    @BindView(R.id.tv_guahao)
    TextView mTvGuahao;
    @BindView(R.id.tv_mianzhen)
    TextView mTvMianzhen;
    @BindView(R.id.ll_mianzhen)
    LinearLayout mLlMianzhen;
    @BindView(R.id.tv_guwen)
    TextView mTvGuwen;
    @BindView(R.id.ll_guwen)
    LinearLayout mLlGuwen;
    @BindView(R.id.ll_guahao)
    LinearLayout mLlGuahao;
    @BindView(R.id.histroy_flowlayout)
    TagFlowLayout mHistroyFlowlayout;
    @BindView(R.id.tv_synopsis)
    TextView mTvSynopsis;

    /**
     * Defaults to 0 when the intent carries no doctorId extra, and that 0 is then sent to the
     * server as the text "0".
     */
    private int doctorId;
    private boolean isDown;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With system-window fitting off, the layout is not padded below the status bar, which is
        // made transparent.
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initView() {
        super.initView();
        doctorId = getIntent().getIntExtra("doctorId", 0);
    }

    @Override
    protected void initData() {
        // Both the success and error callbacks dismiss this dialog, so each completed request
        // closes it.
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId + "");
        OkHttpHerlper.getInstance().post("/app/doctor/v1/getDoctorInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<DoctorInfoEntity>(DoctorInfoEntity.class) {
            @Override
            public void onSuccess(DoctorInfoEntity entity) {
                dismissDialog();
                // 1000 is the only code handled as success; any other code goes to logout together
                // with the server's message. A success with a null doctor leaves every view
                // unchanged.
                if (entity.getError_code() == 1000) {
                    if (entity.getDoctor() != null) {

                        // Each of the three flags is compared with 1 exactly; any other value,
                        // such as 0 or 2, unselects the row and shows the not-enabled text, so
                        // selection and label always agree.
                        if (entity.getDoctor().getIsAppointment() == 1) {
                            mLlGuahao.setSelected(true);
                            mTvGuahao.setText("已开通");
                        } else {
                            mLlGuahao.setSelected(false);
                            mTvGuahao.setText("未开通");
                        }

                        if (entity.getDoctor().getIsConsultant() == 1) {
                            mLlGuwen.setSelected(true);
                            mTvGuwen.setText("已开通");
                        } else {
                            mLlGuwen.setSelected(false);
                            mTvGuwen.setText("未开通");
                        }

                        if (entity.getDoctor().getIsInterview() == 1) {
                            mLlMianzhen.setSelected(true);
                            mTvMianzhen.setText("已开通");
                        } else {
                            mLlMianzhen.setSelected(false);
                            mTvMianzhen.setText("未开通");
                        }

                        mTvDoctorName.setText(entity.getDoctor().getDoctorName());
                        mTvHospitalName.setText(entity.getDoctor().getHospitalName());
                        mTvSynopsis.setText(entity.getDoctor().getSynopsis());

                        // The URL is the response's image prefix joined to the relative photo path
                        // with no separator added. BlurTransformation(25, 1) blurs with radius 25
                        // and no downsampling; the placeholder shows while loading and the error
                        // drawable on failure.
                        Glide.with(DoctorInfoActivity.this)
                                .load(entity.getImage_fix() + entity.getDoctor().getPhotoUrl())
                                .apply(RequestOptions
                                        .bitmapTransform(new BlurTransformation(25, 1))
                                        .placeholder(R.drawable.shape_bg)
                                        .error(R.drawable.icon_error))
                                .into(mIvBigImg);

                        // The same URL is loaded again as a bitmap and circle-cropped for the
                        // small avatar; unlike the header it sets no placeholder or error image.
                        Glide.with(DoctorInfoActivity.this)
                                .asBitmap()
                                .load(entity.getImage_fix() + entity.getDoctor().getPhotoUrl())
                                .apply(RequestOptions
                                        .bitmapTransform(new CircleCrop()))
                                .into(mIvSmallImg);

                        // The adapter receives the doctor's domain list and builds one TextView
                        // per entry, showing its domain name.
                        mHistroyFlowlayout.setAdapter(new TagAdapter<DoctorInfoEntity.DoctorBean.DoctorDomainListBean>(entity.getDoctor().getDoctorDomainList()) {
                            @Override
                            public View getView(FlowLayout parent, int position, DoctorInfoEntity.DoctorBean.DoctorDomainListBean doctorDomainListBean) {
                                // Inflating with the flow layout as parent but attachToRoot false
                                // gives the tag the parent's layout params while leaving the flow
                                // layout to add the view itself.
                                TextView tv = (TextView) LayoutInflater.from(DoctorInfoActivity.this).inflate(
                                        R.layout.tv_doctor, mHistroyFlowlayout, false);
                                tv.setText(doctorDomainListBean.getDomainName());
                                return tv;
                            }
                        });
                    }
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks views up in the window's decor view, so the layout has to
        // be in place once super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * The binding wires only the back image to this no-argument overload, keeping it apart from
     * the row handler below.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Only the appointment row acts, opening AppointmentActivity with the same doctorId that was
     * fetched.
     */
    @OnClick({R.id.ll_mianzhen, R.id.ll_guwen, R.id.ll_guahao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_guahao:
                AppointmentActivity.action(activity, doctorId);
                break;
            case R.id.ll_mianzhen:
                break;
            case R.id.ll_guwen:
                break;
        }
    }

}

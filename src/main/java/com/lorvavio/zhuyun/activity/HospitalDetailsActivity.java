/*
 * Shows one hospital's details. It reads the hospital id from the launching intent and builds a
 * header view holding an image banner, name, phone, address, a collapsible synopsis and a
 * four-column doctor grid, and places that header above a vertical list of services. initView
 * wires the header and both adapters, then initData posts the id to the hospital-info endpoint. On
 * success the callback fills the banner, the text fields and both adapters, and stores the phone
 * number that the phone click handler dials. Tapping a service opens ServiceDetailActivity with
 * its product id, tapping a doctor opens DoctorInfoActivity with its doctor id, and the arrow
 * beside the synopsis toggles it between three lines and full length.
 */
package com.lorvavio.zhuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.HospitalDetailAdapter;
import com.lorvavio.zhuyun.adapter.HospitalDetailDoctorAdapter;
import com.lorvavio.zhuyun.entity.HospitalDetailsEntity;
import com.lorvavio.zhuyun.utils.GlideImageLoader;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 医院详情
 */
public class HospitalDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.top_view)
    View mTopView;
    private String TAG = HospitalDetailsActivity.class.getSimpleName();
    private HospitalDetailAdapter mAdapter;
    private HospitalDetailDoctorAdapter mDoctorAdapter;
    /**
     * Read from the intent extra "hospitalId" in initView, 0 when the extra is absent, and sent as
     * a string in the info request.
     */
    private int hospitalId;
    /**
     * Inflated without a parent and then added as the header of mAdapter, so it scrolls together
     * with the service list; the banner, text views, arrow and doctor grid below are all looked up
     * inside it.
     */
    private View headView;
    private Banner banner;
    /**
     * Full banner image URLs, each built as the response's image prefix followed by one item's
     * imgUrl.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private TextView tv_hospitalName, tv_phone, tv_address, tv_synopsis;
    private ImageView iv_synopsis;
    /**
     * False while the synopsis is collapsed to three lines and true while it is fully expanded; it
     * starts false to match the three-line state set in initView.
     */
    private boolean isDown;
    private RecyclerView rv_doctor;
    /**
     * Null until the info request succeeds, so the dial handler does nothing before then or when
     * the server returns an empty phone.
     */
    private String hospitaPhone;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.color_top_white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_hospital_top, null);
        banner = headView.findViewById(R.id.banner);
        tv_hospitalName = headView.findViewById(R.id.tv_hospitalName);
        tv_phone = headView.findViewById(R.id.tv_phone);
        tv_address = headView.findViewById(R.id.tv_address);
        tv_synopsis = headView.findViewById(R.id.tv_synopsis);
        iv_synopsis = headView.findViewById(R.id.iv_synopsis);
        rv_doctor = headView.findViewById(R.id.rv_doctor);
        // Four columns, so for example six doctors fill one full row and two cells of a second
        // row.
        rv_doctor.setLayoutManager(new GridLayoutManager(this, 4));

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Must run after the header views are found, because it adds headView to mAdapter and
        // attaches the doctor adapter to rv_doctor.
        initAdapter();
        mTvTopTitle.setText(R.string.string_hospital_details);
        // Registered after initAdapter, so this dial listener replaces the empty one set there and
        // is the one in effect.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(hospitaPhone)) {
                    JUtils.gotoDial(hospitaPhone, HospitalDetailsActivity.this);
                }
            }
        });
        // Initial collapsed state, matching isDown being false and the down-arrow icon.
        tv_synopsis.setMaxLines(3);
        iv_synopsis.setImageResource(R.drawable.icon_service_doctor_infermation_down);
        iv_synopsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDown) {
                    isDown = false;
                    tv_synopsis.setMaxLines(3);
                    // Restores the trailing ellipsis that the expand branch removes.
                    tv_synopsis.setEllipsize(TextUtils.TruncateAt.END);
                    iv_synopsis.setImageResource(R.drawable.icon_service_doctor_infermation_down);
                } else {
                    isDown = true;
                    tv_synopsis.setEllipsize(null);
                    // Integer.MAX_VALUE lifts the line limit so the whole synopsis shows.
                    tv_synopsis.setMaxLines(Integer.MAX_VALUE);
                    iv_synopsis.setImageResource(R.drawable.icon_service_doctor_infermation_up);
                }
            }
        });

    }

    private void initAdapter() {
        mAdapter = new HospitalDetailAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        View view = View.inflate(activity, R.layout.qmui_empty_view, null);
        mAdapter.setEmptyView(view);
        mRvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        // Added after setAdapter; setHeaderAndEmpty(true) keeps this header on screen while the
        // service list is empty, so the hospital info still shows alongside the empty view.
        mAdapter.addHeaderView(headView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product id is turned into a string by concatenation before it is passed on.
                ServiceDetailActivity.action(HospitalDetailsActivity.this, mAdapter.getData().get(position).getProductId() + "");
            }
        });

        mDoctorAdapter = new HospitalDetailDoctorAdapter(null);
        rv_doctor.setAdapter(mDoctorAdapter);
        mDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid's data comes from the DoctorListBean list set in initData, so this cast
                // matches the adapter's items.
                HospitalDetailsEntity.DoctorListBean bean = (HospitalDetailsEntity.DoctorListBean) adapter.getItem(position);
                Intent intent = new Intent(HospitalDetailsActivity.this, DoctorInfoActivity.class);
                intent.putExtra("doctorId", bean.getDoctorId());
                startActivity(intent);
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the hospital id is sent; everything else on screen is filled from the response.
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", hospitalId + "");
        OkHttpHerlper.getInstance().post("/app/hospital/v1/getHospitalInfo", TAG, map, new OkHttpHerlper.DownloadDataListener<HospitalDetailsEntity>(HospitalDetailsEntity.class) {
            @Override
            public void onSuccess(HospitalDetailsEntity entity) {
                // 1000 is the success code checked here; any other code goes, together with the
                // server message, to the inherited logout handler.
                if (entity.getError_code() == 1000) {
                    for (int i = 0; i < entity.getHospitalImgList().size(); i++) {
                        // For example, a prefix P and an imgUrl a.jpg give Pa.jpg.
                        imgList.add(entity.getImage_fix() + entity.getHospitalImgList().get(i).getImgUrl());
                    }
                    banner.setImages(imgList)
                            .setImageLoader(new GlideImageLoader())
                            .setIndicatorGravity(6)
                            .start();
                    tv_hospitalName.setText(entity.getHospital().getHospitalName());
                    tv_phone.setText(entity.getHospital().getPhone());
                    tv_address.setText(entity.getHospital().getAddress());
                    tv_synopsis.setText(entity.getHospital().getSynopsis());
                    // Both adapters get their data here, and setImg then hands each of them the
                    // same image prefix that the banner uses.
                    mDoctorAdapter.setNewData(entity.getDoctorList());
                    mAdapter.setNewData(entity.getServerList());
                    mAdapter.setImg(entity.getImage_fix());
                    mDoctorAdapter.setImg(entity.getImage_fix());
                    // Stored only at this point, which is what lets the tv_phone handler start
                    // dialling.
                    hospitaPhone = entity.getHospital().getPhone();
                } else {
                    logout(entity.getError_code(), entity.getMessage());
                }
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hospital_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click through the generated
        // HospitalDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}

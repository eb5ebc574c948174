/*
 * Binds each doctor on a specialty page to a row with name, professional title and a
 * circle-cropped photo. A default doctor drawable stands in when no photo is available.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.HospitalDetailsEntity;

import java.util.List;

/**
 * 专科详情 名医坐诊
 */

public class HospitalDetailDoctorAdapter extends BaseQuickAdapter<HospitalDetailsEntity.DoctorListBean, BaseViewHolder> {

    /**
     * Photo URL prefix, set through setImg.
     */
    private String image_fix;

    public HospitalDetailDoctorAdapter(@Nullable List<HospitalDetailsEntity.DoctorListBean> data) {
        super(R.layout.item_hospital_doctor, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalDetailsEntity.DoctorListBean item) {

        helper.setText(R.id.tv_doctorName, item.getDoctorName())
              .setText(R.id.tv_professional, item.getProfessional());
        ImageView imageView = helper.getView(R.id.iv_photoUrl);
        // The same default drawable appears while the photo loads and when the load fails, so the
        // row shows it instead of an empty image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_service_hospital_infermation_default_doctor)
                .error(R.drawable.icon_service_hospital_infermation_default_doctor)
                .fallback(R.drawable.icon_service_hospital_infermation_default_doctor);
        // circleCrop is added to the per-bind options object. Glide applies the crop to the loaded
        // photo, not to the placeholder drawable.
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getPhotoUrl())
                .apply(options.circleCrop())
                .into(imageView);

    }
}

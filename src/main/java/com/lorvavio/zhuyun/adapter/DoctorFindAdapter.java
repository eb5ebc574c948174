/*
 * Fills each doctor row with name, professional title, hospital and synopsis. It also loads a
 * circle-cropped photo from image_fix followed by the photo path.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.DoctorFindEntity;

import java.util.List;

/**
 * 发现首页 左侧列表列表
 */

public class DoctorFindAdapter extends BaseQuickAdapter<DoctorFindEntity.DoctorListBean, BaseViewHolder> {

    private String image_fix;

    public DoctorFindAdapter(@Nullable List<DoctorFindEntity.DoctorListBean> data) {
        super(R.layout.item_doctor_find_list, data);
    }


    /**
     * Call this before the list binds; every photo URL is this prefix followed by the item's path.
     */
    public void setImg(String image_fix){
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorFindEntity.DoctorListBean item) {

        helper.setText(R.id.tv_doctorName, item.getDoctorName()).setText(R.id.tv_professional, item.getProfessional())
                .setText(R.id.tv_hospitalName, item.getHospitalName()).setText(R.id.tv_synopsis, item.getSynopsis());

        ImageView imageView = helper.getView(R.id.iv_photoUrl);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getPhotoUrl())
                .apply(new RequestOptions().circleCrop())
                .into(imageView);
    }
}

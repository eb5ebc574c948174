/*
 * Shows each service item of a specialty detail page: logo, product name, hospital name, a price
 * text and an appointment count. It switches between two order-state blocks depending on the
 * price.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.HospitalDetailsEntity;
import com.lorvavio.zhuyun.utils.JUtils;

import java.util.List;

/**
 * 专科详情通用
 */

public class HospitalDetailAdapter extends BaseQuickAdapter<HospitalDetailsEntity.ServerListBean, BaseViewHolder> {

    /**
     * Logo URL prefix, set through setImg.
     */
    private String image_fix;

    public HospitalDetailAdapter(@Nullable List<HospitalDetailsEntity.ServerListBean> data) {
        super(R.layout.item_hospital_details, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalDetailsEntity.ServerListBean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getLogoUrl())
                .into(imageView);

        helper.setText(R.id.tv_hospitalName, item.getProductName())
                .setText(R.id.tv_synopsis, item.getHospitalName());
        // The price is formatted with two decimals into the forecast string.
        helper.setText(R.id.tv_salesPrice,
                mContext.getResources().getString(R.string.string_hospital_forecast, JUtils.formatDouble(item.getSalesPrice())));

        // setGone(id, true) makes the view visible here. A price above zero shows block 1 and
        // hides block 2. A price of zero or below does the opposite, e.g. 0.0 shows only
        // ll_orderState_2.
        if (item.getSalesPrice() > 0) {
            helper.setGone(R.id.ll_orderState_1, true);
            helper.setGone(R.id.ll_orderState_2, false);
        } else {
            helper.setGone(R.id.ll_orderState_1, false);
            helper.setGone(R.id.ll_orderState_2, true);
        }
        // getTotalSales fills the format argument of string_hospital_appointment, so the
        // resource's placeholder must match its type.
        helper.setText(R.id.tv_totalSales,
                mContext.getResources().getString(R.string.string_hospital_appointment, item.getTotalSales()));

    }
}

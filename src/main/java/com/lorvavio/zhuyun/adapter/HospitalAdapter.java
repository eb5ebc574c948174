/*
 * Binds each hospital row with its logo, name and synopsis. It fills a TagFlowLayout with one
 * inflated TextView per comma-separated tag. A new TagAdapter is built on every bind, so a
 * recycled row shows only the current item's tags.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.HospitalEntity;
import com.lorvavio.zhuyun.flowlayout.FlowLayout;
import com.lorvavio.zhuyun.flowlayout.TagAdapter;
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 首页 左侧列表
 */

public class HospitalAdapter extends BaseQuickAdapter<HospitalEntity.HospitalListBean, BaseViewHolder> {

    /**
     * Logo URL prefix, set through setImg.
     */
    private String image_fix;

    public HospitalAdapter(@Nullable List<HospitalEntity.HospitalListBean> data) {
        super(R.layout.item_service_left_fragment, data);
    }


    public void setImg(String image_fix){
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalEntity.HospitalListBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getLogoUrl())
                .into(imageView);

        helper.setText(R.id.tv_hospitalName, item.getHospitalName())
                .setText(R.id.tv_synopsis, item.getSynopsis());

        // Tags are split on commas: "a,b,c" gives three tags. An empty string gives one empty tag,
        // and a null tag throws here.
        String[] tagArrays = item.getTag().split(",");
        TagFlowLayout tagFlowLayout = helper.getView(R.id.histroy_flowlayout);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tagArrays) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                // The view is inflated against the flow layout for its layout params, but with
                // attachToRoot false, so it is only returned and not added.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.tv, tagFlowLayout, false);
                tv.setText(str);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }
}

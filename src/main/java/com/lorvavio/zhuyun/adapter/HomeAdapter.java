/*
 * Builds each home floor row: three floor images, a category header image and a "more" link. All
 * images load from image_fix joined with a server path. The link and the three images are
 * registered as child click targets. The styling of the "more" link depends on the row's adapter
 * position.
 */
package com.lorvavio.zhuyun.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.HomeEntity;

import java.util.List;

/**
 * 首页Adapter
 */

public class HomeAdapter extends BaseQuickAdapter<HomeEntity.HomeFloorListBean, BaseViewHolder> {

    private String image_fix;

    public HomeAdapter(@Nullable List<HomeEntity.HomeFloorListBean> data) {
        super(R.layout.item_list_home, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.HomeFloorListBean item) {

        // Each of these four views reports its own child click, and the listener tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_more)
                .addOnClickListener(R.id.iv_imageUrl_01)
                .addOnClickListener(R.id.iv_imageUrl_02)
                .addOnClickListener(R.id.iv_imageUrl_03);

        ImageView imgView;
        // One centerCrop options object serves all three floor images; the category image loads
        // without it.
        RequestOptions options = new RequestOptions().centerCrop();
        // floorInfo must hold at least three entries. Indexes 0, 1 and 2 are read unconditionally,
        // so a shorter list fails while the row is being bound.
        imgView = helper.getView(R.id.iv_imageUrl_01);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getFloorInfo().get(0).getImageUrl())
                .apply(options)
                .into(imgView);
        imgView = helper.getView(R.id.iv_imageUrl_02);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getFloorInfo().get(1).getImageUrl())
                .apply(options)
                .into(imgView);
        imgView = helper.getView(R.id.iv_imageUrl_03);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getFloorInfo().get(2).getImageUrl())
                .apply(options)
                .into(imgView);
        imgView = helper.getView(R.id.iv_categoryName);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getCategoryImage())
                .into(imgView);

        // Floors at positions 1 to 3 each get their own arrow icon and text colour on the "more"
        // link; other floors get the plain grey link, also when their row was recycled.
        if (helper.getAdapterPosition() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_home_more_zybk);
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size. Without bounds the arrow would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView)helper.getView(R.id.tv_more)).setCompoundDrawables(null, null, drawable, null);
            ((TextView)helper.getView(R.id.tv_more)).setTextColor(mContext.getResources().getColor(R.color.color_home_1));
        }else if (helper.getAdapterPosition() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_home_more_sgxd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView)helper.getView(R.id.tv_more)).setCompoundDrawables(null, null, drawable, null);
            ((TextView)helper.getView(R.id.tv_more)).setTextColor(mContext.getResources().getColor(R.color.color_home_2));
        }else if (helper.getAdapterPosition() == 3) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_home_more_fwxm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView)helper.getView(R.id.tv_more)).setCompoundDrawables(null, null, drawable, null);
            ((TextView)helper.getView(R.id.tv_more)).setTextColor(mContext.getResources().getColor(R.color.color_home_3));
        }else {
            ((TextView)helper.getView(R.id.tv_more)).setCompoundDrawables(null, null, null, null);
            ((TextView)helper.getView(R.id.tv_more)).setTextColor(mContext.getResources().getColor(R.color.color_grey));
        }

    }
}

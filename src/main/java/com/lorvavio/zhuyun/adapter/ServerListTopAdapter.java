/*
 * Binds each bespoke service entry into the item_news_top cell layout also used by NewsTopAdapter.
 * It shows the logo and the title. The logo address is the prefix from setImg joined to the
 * entry's logo path, read during each bind.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.ServiceEntity;

import java.util.List;

public class ServerListTopAdapter extends BaseQuickAdapter<ServiceEntity.BespokeListBean, BaseViewHolder> {


    private String image_fix;

    public ServerListTopAdapter(@Nullable List<ServiceEntity.BespokeListBean> data) {
        super(R.layout.item_news_top, data);
    }


    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity.BespokeListBean item) {
        // CircleCrop crops the logo into a circle. The path comes from getLogoUrl rather than an
        // image field.
        Glide.with(mContext).asBitmap().load(image_fix + item.getLogoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_title, item.getTitle());
    }
}

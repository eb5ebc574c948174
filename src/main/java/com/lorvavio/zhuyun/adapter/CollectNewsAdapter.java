/*
 * Binds each collected news entry to a row with its cover image, title and creation time. It also
 * registers the menu and content views for child clicks.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CollectNewsEntity;

import java.util.List;

/**
 * 新闻收藏
 */

public class CollectNewsAdapter extends BaseQuickAdapter<CollectNewsEntity.ShopCollectListBean, BaseViewHolder> {

    /**
     * Prefix put in front of each image path; set it with setImg before rows are bound.
     */
    private String image_fix;

    public CollectNewsAdapter(@Nullable List<CollectNewsEntity.ShopCollectListBean> data) {
        super(R.layout.item_collect_news, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectNewsEntity.ShopCollectListBean item) {

        helper.addOnClickListener(R.id.tv_right_menu)
                .addOnClickListener(R.id.content);
        ImageView img_photoUrl = helper.getView(R.id.iv_img);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getImgUrl())
                .into(img_photoUrl);

        // The creation time is displayed as received, with no time conversion.
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_create_time, item.getCreateTime());
    }
}

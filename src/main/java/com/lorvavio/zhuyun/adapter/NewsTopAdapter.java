/*
 * Binds each news category into an item_news_top cell, showing its image and its category name.
 * The image address is the prefix stored by setImg followed by the category's image path, read
 * when each cell is bound. So setImg must run before the list shows, or the cells must be rebound
 * afterwards.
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
import com.lorvavio.zhuyun.entity.NewsEntity;

import java.util.List;

public class NewsTopAdapter extends BaseQuickAdapter<NewsEntity.CmsCategoryListBean, BaseViewHolder> {


    private String image_fix;

    public NewsTopAdapter(@Nullable List<NewsEntity.CmsCategoryListBean> data) {
        super(R.layout.item_news_top, data);
    }

    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity.CmsCategoryListBean item) {
        // bitmapTransform with CircleCrop crops the bitmap into a circle before it reaches the
        // ImageView. The top count is not shown in this layout.
        Glide.with(mContext).asBitmap().load(image_fix + item.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_title, item.getCategoryName());
    }
}

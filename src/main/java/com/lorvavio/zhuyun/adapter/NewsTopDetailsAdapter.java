/*
 * Binds each entry of a category's article list into an item_news_top_details row: the image,
 * title, top count and creation time. The image address is the prefix from setImg joined to the
 * entry's image path. The prefix is read on every bind, so it should be set before the data
 * appears.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.NewsTopDetailsEntity;

import java.util.List;

public class NewsTopDetailsAdapter extends BaseQuickAdapter<NewsTopDetailsEntity.CmsListBean, BaseViewHolder> {


    private String image_fix;

    public NewsTopDetailsAdapter(@Nullable List<NewsTopDetailsEntity.CmsListBean> data) {
        super(R.layout.item_news_top_details, data);
    }

    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTopDetailsEntity.CmsListBean item) {
        // No RequestOptions are applied here, so Glide applies its default handling based on the
        // ImageView's scale type.
        Glide.with(mContext).asBitmap().load(image_fix + item.getImgUrl()).into(((ImageView) helper.getView(R.id.iv_img)));
        // The top count is turned into text by appending an empty string, because an int passed to
        // setText would be taken as a resource id.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_topCount, item.getTopCount() + "")
                .setText(R.id.tv_createTime, item.getCreateTime());
    }
}

/*
 * Binds each news entry into an item_news_list row. Glide loads the image, center-cropped, and the
 * row shows the title, top count and creation time. The image address is the prefix given to
 * setImg followed by the entry's image path, and convert reads the prefix each time a row is
 * bound.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.NewsEntity;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsEntity.CmsListBean, BaseViewHolder> {


    /**
     * Prefix joined to each entry's image path. It is read at bind time, so rows bound after a
     * later setImg call use the new value.
     */
    private String image_fix;

    public NewsAdapter(@Nullable List<NewsEntity.CmsListBean> data) {
        super(R.layout.item_news_list, data);
    }

    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity.CmsListBean item) {

        RequestOptions options = new RequestOptions()
                .centerCrop();
        // asBitmap decodes the image as a single still bitmap. The center crop fills the ImageView
        // before it is drawn.
        Glide.with(mContext).asBitmap().load(image_fix + item.getImgUrl()).apply(options).into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_topCount, item.getTopCount() + "")
                .setText(R.id.tv_createTime, item.getCreateTime());
    }
}

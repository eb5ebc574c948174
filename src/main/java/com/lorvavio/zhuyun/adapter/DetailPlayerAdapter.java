/*
 * Binds news comments to rows showing a circular avatar, nickname, a date built by
 * JUtils.getStandardDate, the reply count and the comment text.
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
import com.lorvavio.zhuyun.entity.NewsDetailsInfoEntity;
import com.lorvavio.zhuyun.utils.JUtils;

import java.util.List;

/**
 * 新闻详情评论
 */

public class DetailPlayerAdapter extends BaseQuickAdapter<NewsDetailsInfoEntity.ArticlecommentListBean, BaseViewHolder> {


    /**
     * Avatar URL prefix; null until setImg is called.
     */
    private String image_fix;

    public DetailPlayerAdapter(@Nullable List<NewsDetailsInfoEntity.ArticlecommentListBean> data) {
        super(R.layout.item_detail_player, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailsInfoEntity.ArticlecommentListBean item) {

        // Taps on the count view reach the adapter's child click listener instead of the item
        // click.
        helper.addOnClickListener(R.id.tv_count);
        ImageView img_photoUrl = helper.getView(R.id.iv_head);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getPhotoUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img_photoUrl);
        // The count gets + "" so that the CharSequence overload of setText is used. A bare int
        // would be taken as a string resource id. The create time is likewise passed to
        // getStandardDate as text.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_create_time, JUtils.getStandardDate(item.getCreateTime() + ""))
                .setText(R.id.tv_count, item.getCommentCounts() + "")
                .setText(R.id.tv_content, item.getContent());

    }
}

/*
 * Binds the entries of the expanded comment list into the same row layout as the news comments,
 * but hides the reply count. Each row shows a circular avatar, the nickname, a formatted date and
 * the text.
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
import com.lorvavio.zhuyun.entity.DetailPlayerPopEntity;
import com.lorvavio.zhuyun.utils.JUtils;

import java.util.List;

/**
 *  新闻详情评论更多
 */

public class DetailPlayerPopAdapter extends BaseQuickAdapter<DetailPlayerPopEntity.CommentListBean, BaseViewHolder> {


    /**
     * Prefix for avatar paths. It is null until setImg is called, in which case the URL starts
     * with the text null.
     */
    private String image_fix;

    public DetailPlayerPopAdapter(@Nullable List<DetailPlayerPopEntity.CommentListBean> data) {
        super(R.layout.item_detail_player, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPlayerPopEntity.CommentListBean item) {

        ImageView img_photoUrl = helper.getView(R.id.iv_head);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getPhotoUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img_photoUrl);
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_create_time, JUtils.getStandardDate(item.getCreateTime() + ""))
                .setText(R.id.tv_content, item.getContent());
        // false sets the count view to GONE, so this list shows no count and has no count tap
        // target.
        helper.setGone(R.id.tv_count,false);
    }
}

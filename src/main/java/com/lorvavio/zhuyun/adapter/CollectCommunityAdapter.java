/*
 * Binds each collected community post to a row with a circular avatar, title and creation time.
 * The right-side menu and the content area report taps to the adapter's child click listener.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CollectCommunityEntity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 社区收藏适配器
 */

public class CollectCommunityAdapter extends BaseQuickAdapter<CollectCommunityEntity.CommunityCollectListBean, BaseViewHolder> {

    /**
     * URL prefix put in front of every photo path. It stays null until setImg is called, and
     * string concatenation then starts the address with the text null.
     */
    private String image_fix;

    public CollectCommunityAdapter(@Nullable List<CollectCommunityEntity.CommunityCollectListBean> data) {
        super(R.layout.item_collect_community, data);
    }

    public void setImg(String img_url){
        this.image_fix = img_url;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectCommunityEntity.CommunityCollectListBean item) {

        helper.addOnClickListener(R.id.tv_right_menu)
                .addOnClickListener(R.id.content);
        ImageView img_photoUrl = helper.getView(R.id.iv_img_circle);
        Glide.with(mContext).asBitmap()
                .load(image_fix + item.getPhotoUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img_photoUrl);

        // createTime is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic,
        // e.g. 1,600,000,000 becomes 1,600,000,000,000. The pattern's leading space carries into
        // the displayed text.
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_create_time, TimeUtils.millis2String(item.getCreateTime() * 1000L, new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss")));
    }
}

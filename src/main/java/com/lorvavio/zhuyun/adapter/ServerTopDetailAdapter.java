/*
 * Binds each hospital into an item_service_left_fragment row. It loads the logo, shows the name
 * and synopsis, and fills a TagFlowLayout with the hospital's tags. The tag string is split on
 * commas, and each piece becomes one TextView inflated from the tv layout. A new TagAdapter is
 * attached on every bind, so a recycled row's flow layout is rebuilt for its current item.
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
import com.lorvavio.zhuyun.entity.BespokeInfoEntity;
import com.lorvavio.zhuyun.flowlayout.FlowLayout;
import com.lorvavio.zhuyun.flowlayout.TagAdapter;
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;

import java.util.List;

public class ServerTopDetailAdapter extends BaseQuickAdapter<BespokeInfoEntity.HospitalListBean, BaseViewHolder> {


    private String image_fix;

    public ServerTopDetailAdapter(@Nullable List<BespokeInfoEntity.HospitalListBean> data) {
        super(R.layout.item_service_left_fragment, data);
    }

    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }

    @Override
    protected void convert(BaseViewHolder helper, BespokeInfoEntity.HospitalListBean item) {

        // The logo address is the prefix from setImg followed by the hospital's logo path.
        Glide.with(mContext).asBitmap().load(image_fix + item.getLogoUrl()).into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_hospitalName, item.getHospitalName())
                .setText(R.id.tv_synopsis, item.getSynopsis());
        // For example, "a,b" yields two tags, "a" and "b". A string with no comma yields one tag.
        // Java's split drops trailing empty pieces, so "a," also yields one tag.
        String[] lables = item.getTag().split(",");
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.histroy_flowlayout);
        // The anonymous adapter captures the final tagFlowLayout so that getView can pass it as
        // the inflation parent.
        tagFlowLayout.setAdapter(new TagAdapter<String>(lables) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating against the flow layout with attachToRoot false gives the tag that
                // parent's layout params without adding it. The flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

        });
    }
}

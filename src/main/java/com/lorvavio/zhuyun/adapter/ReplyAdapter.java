/*
 * Binds reply messages into item_reply_list rows, showing the content and the creation time. It
 * registers the right menu and the content area as child-click targets for the owning screen.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.OrderMsgEntity;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<OrderMsgEntity.SendMsgListBean, BaseViewHolder> {
    public ReplyAdapter(@Nullable List<OrderMsgEntity.SendMsgListBean> data) {
        super(R.layout.item_reply_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgEntity.SendMsgListBean item) {
        // These click targets match those of OrderMsgAdapter, so both lists can be driven by the
        // same swipe-menu handling.
        helper.addOnClickListener(R.id.tv_right_menu)
                .addOnClickListener(R.id.content);
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_create_time, item.getCreateTime());
    }
}

/*
 * Binds order message entries into item_order_message rows: the creation time, plus the content
 * text styled with SpanUtils. The type value given through setType decides the content. When it is
 * 3, a red underlined clickable link follows the content and opens the order info screen for the
 * message's business id. Clicks on the right menu and on the content area are registered as child
 * clicks.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityOrderInfoActivity;
import com.lorvavio.zhuyun.entity.OrderMsgEntity;

import java.util.List;

public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgEntity.SendMsgListBean, BaseViewHolder> {
    /**
     * Message category from setType. It starts at 0 until set, and only 3 turns on the detail
     * link.
     */
    private int type;

    public OrderMsgAdapter(@Nullable List<OrderMsgEntity.SendMsgListBean> data) {
        super(R.layout.item_order_message, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderMsgEntity.SendMsgListBean item) {
        // These children report clicks through the adapter's child-click listener, so the owning
        // screen handles swipe-menu and row taps.
        helper.addOnClickListener(R.id.tv_right_menu)
                .addOnClickListener(R.id.content);
        helper.setText(R.id.tv_create_time, item.getCreateTime());

        //构建clickableSpan
        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The business id is turned into a String before it is passed to the info screen.
                CommunityOrderInfoActivity.action(mContext, item.getBusinessId() + "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look so the span draws red and underlined, matching
                // the link's foreground color.
                ds.setColor(mContext.getResources().getColor(R.color.color_order_red));
                ds.setUnderlineText(true);
            }
        };
        ((TextView) helper.getView(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());
        // Only type 3 gets the link. Any other type shows the plain grey content, and the movement
        // method set just above has no span to act on.
        if (type == 3) {
            ((TextView) helper.getView(R.id.tv_content)).setText(new SpanUtils()
                    .append(item.getContent()).setForegroundColor(mContext.getResources().getColor(R.color.color_light_grey))
                    .append("   ").append("查看详情").setForegroundColor(mContext.getResources().getColor(R.color.color_order_red)).setClickSpan(clickSpan)
                    .create());
        } else {
            ((TextView) helper.getView(R.id.tv_content)).setText(new SpanUtils()
                    .append(item.getContent()).setForegroundColor(mContext.getResources().getColor(R.color.color_light_grey))
                    .create());
        }
    }
}

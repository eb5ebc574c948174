/*
 * Binds appointment slots into item_appointment_list rows. Each row shows a styled date line, a
 * count and price line, and a status button registered as a child-click target. The start time is
 * in seconds and becomes milliseconds for TimeUtils; it is multiplied by 1000L so the product is
 * computed as a long. The button's label and background come from whether the slot already has a
 * record id, and otherwise from its booking flag.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.SubscribeEntity;
import com.lorvavio.zhuyun.utils.JUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 预约列表
 */
public class SubscribeAdapter extends BaseQuickAdapter<SubscribeEntity.SubscribeListBean, BaseViewHolder> {

    public SubscribeAdapter(@Nullable List<SubscribeEntity.SubscribeListBean> data) {
        super(R.layout.item_appointment_list, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, SubscribeEntity.SubscribeListBean item) {
        // Taps on the status button go to the child-click listener, so the screen decides whether
        // a tap books the slot.
        helper.addOnClickListener(R.id.tv_status);
        // A sceneTimes of 1 picks the first label. Every other value, including 0, picks the
        // second.
        String s = item.getSceneTimes() == 1 ? "上午" : "下午";
        ((TextView) helper.getView(R.id.tv_date)).setText(new SpanUtils()
                .append(TimeUtils.millis2String(item.getStartTime() * 1000L, new SimpleDateFormat(" yyyy-MM-dd")))
                .append("    ").append(item.getWeekday())
                .append("    ").append(s).setForegroundColor(mContext.getResources().getColor(R.color.color_dark_grey))
                .create());
        ((TextView) helper.getView(R.id.tv_count)).setText(new SpanUtils()
                .append("妇产科门诊—预约剩余：")
                .append(item.getRemainingNumber() + "").setForegroundColor(mContext.getResources().getColor(R.color.color_doctor_text))
                .append("    ")
                .append("¥" + JUtils.formatDouble(item.getExpense())).setForegroundColor(mContext.getResources().getColor(R.color.color_light_red))

                .create());
        // An empty record id means the user has no booking for this slot. A non-empty id always
        // shows the booked label with the unselected background.
        if (StringUtils.isEmpty(item.getRecordId())) {
            // Booking flag 0 shows the no-slot label and 3 the full label, both with the
            // unselected background. Only 1 gets the selectable background. Any other flag matches
            // no branch and keeps the recycled row's label and background.
            if (item.getIsBooking() == 0) {
                helper.setText(R.id.tv_status, "无号");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_guahao_unselect);
            } else if (item.getIsBooking() == 1) {
                helper.setText(R.id.tv_status, "预约");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_guahao_select);
            } else if (item.getIsBooking() == 3) {
                helper.setText(R.id.tv_status, "约满");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_guahao_unselect);
            }
        } else {
            helper.setText(R.id.tv_status, "已预约");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_guahao_unselect);
        }
    }
}

/*
 * Binds each order into an item_order_list row. It loads the logo, fills in the names and the
 * formatted price, and then shows or hides the action buttons based on the order state.
 * setGone(id, true) shows a view and setGone(id, false) removes it from layout. Each handled state
 * sets all six action and status views, so a recycled row carries no visibility over from its
 * earlier order. States outside 1 to 5 match no branch and leave the views as they were.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.OrderEntity;
import com.lorvavio.zhuyun.utils.JUtils;

import java.util.List;

public class PersonalOrderListAdapter extends BaseQuickAdapter<OrderEntity.OrdersListBean, BaseViewHolder> {

    /**
     * Image prefix joined to each order's logo path. It is null until setImg is called.
     */
    private String image_fix;

    public PersonalOrderListAdapter(@Nullable List<OrderEntity.OrdersListBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.OrdersListBean item) {
        // The five action buttons report taps through the child-click listener, so the hosting
        // screen decides what each action does.
        helper.addOnClickListener(R.id.tv_pay_order)
                .addOnClickListener(R.id.tv_cancle_order)
                .addOnClickListener(R.id.tv_refund_order)
                .addOnClickListener(R.id.tv_complete_order)
                .addOnClickListener(R.id.tv_delete_order);
        Glide.with(mContext).asBitmap().load(image_fix + item.getLogoUrl()).into((ImageView) helper.getView(R.id.iv_img));
        // The product name goes into tv_hospitalName and the hospital name into tv_synopsis. The
        // price is formatted by JUtils.formatDouble and inserted into the string resource.
        helper.setText(R.id.tv_hospitalName, item.getProductName())
                .setText(R.id.tv_synopsis, item.getHospitalName())
                .setText(R.id.tv_salesPrice, mContext.getResources().getString(R.string.string_hospital_forecast, JUtils.formatDouble(item.getSalesPrice())));
        // setVisible with false makes the view invisible but keeps its space, unlike setGone,
        // which removes it from layout.
        helper.setVisible(R.id.tv_totalSales, false);
        // State 1 shows only the pay and cancel buttons.
        if (item.getOrderState() == 1) {
            helper.setGone(R.id.tv_pay_order, true);
            helper.setGone(R.id.tv_cancle_order, true);
            helper.setGone(R.id.tv_refund_order, false);
            helper.setGone(R.id.tv_complete_order, false);
            helper.setGone(R.id.tv_delete_order, false);
            helper.setGone(R.id.tv_status_order, false);
        } else if (item.getOrderState() == 2) {
            helper.setGone(R.id.tv_pay_order, false);
            helper.setGone(R.id.tv_cancle_order, false);
            helper.setGone(R.id.tv_refund_order, true);
            helper.setGone(R.id.tv_complete_order, true);
            helper.setGone(R.id.tv_delete_order, false);
            helper.setGone(R.id.tv_status_order, false);
        } else if (item.getOrderState() == 3) {
            helper.setGone(R.id.tv_pay_order, false);
            helper.setGone(R.id.tv_cancle_order, false);
            helper.setGone(R.id.tv_refund_order, false);
            helper.setGone(R.id.tv_complete_order, false);
            helper.setGone(R.id.tv_delete_order, true);
            helper.setGone(R.id.tv_status_order, false);
        } else if (item.getOrderState() == 4) {
            helper.setGone(R.id.tv_pay_order, false);
            helper.setGone(R.id.tv_cancle_order, false);
            helper.setGone(R.id.tv_refund_order, false);
            helper.setGone(R.id.tv_complete_order, false);
            helper.setGone(R.id.tv_delete_order, false);
            helper.setGone(R.id.tv_status_order, true);
            if (item.getCheckState() == 1) {
                helper.setText(R.id.tv_status_order, mContext.getResources().getString(R.string.string_order_list_refund_status_order));
            } else if (item.getCheckState() == 2) {
                helper.setText(R.id.tv_status_order, mContext.getResources().getString(R.string.string_order_list_refund_status_complete_order));
            } else if (item.getCheckState() == 3) {
                // With a reason, for example "timeout", the label becomes the literal prefix, then
                // "timeout", then a closing parenthesis. Without one, the string resource is used.
                if (StringUtils.isEmpty(item.getReason())) {
                    helper.setText(R.id.tv_status_order, mContext.getResources().getString(R.string.string_order_list_refund_status_fail_order));
                } else {
                    helper.setText(R.id.tv_status_order, "退款失败(" + item.getReason() + ")");
                }

            } else {
                helper.setText(R.id.tv_status_order, mContext.getResources().getString(R.string.string_order_list_refund_status_order));
            }

        } else if (item.getOrderState() == 5) {
            helper.setGone(R.id.tv_pay_order, false);
            helper.setGone(R.id.tv_cancle_order, false);
            helper.setGone(R.id.tv_refund_order, false);
            helper.setGone(R.id.tv_complete_order, false);
            helper.setGone(R.id.tv_delete_order, false);
            helper.setText(R.id.tv_status_order, mContext.getResources().getString(R.string.string_order_list_has_cancle_order));
            helper.setGone(R.id.tv_status_order, true);
        }
    }


    /**
     * Sets the logo prefix. It takes effect for rows bound after the call.
     */
    public void setImg(String image_fix) {
        this.image_fix = image_fix;
    }
}

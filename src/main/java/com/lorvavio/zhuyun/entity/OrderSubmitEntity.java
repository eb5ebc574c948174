/*
 * Holds an order number, a numeric id and a state from one reply, which Gson parses from keys
 * named exactly like the three fields.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

public class OrderSubmitEntity extends BaseEntity {


    /**
     * ordersNo :
     * ordersId : 0
     * orderState : 0
     */

    private String ordersNo;
    /**
     * ordersNo is text while ordersId is a separate int, and a missing ordersId reads as 0.
     */
    private int ordersId;
    private int orderState;

    public static OrderSubmitEntity objectFromData(String str) {

        return new Gson().fromJson(str, OrderSubmitEntity.class);
    }

    public String getOrdersNo() {
        return ordersNo;
    }

    public void setOrdersNo(String ordersNo) {
        this.ordersNo = ordersNo;
    }

    public int getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(int ordersId) {
        this.ordersId = ordersId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}

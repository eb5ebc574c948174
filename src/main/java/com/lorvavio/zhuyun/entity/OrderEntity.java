/*
 * Holds a page of the customer's orders as row beans read through getters; OrderFragment receives
 * it from the order list request and shows the rows.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of the customer's orders.
 */
public class OrderEntity extends BaseEntity {

    private List<OrdersListBean> ordersList;

    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    /**
     * One order row; orderState and checkState as in CommunityOrderInfoEntity.
     */
    public static class OrdersListBean {
        /**
         * OrderFragment sends this id, turned into a String, to the detail screen, the payment
         * screen and the update request.
         */
        private int ordersId;
        private String logoUrl;
        private String productName;
        private String hospitalName;
        private double salesPrice;
        /**
         * Both states are plain ints whose codes are defined by CommunityOrderInfoEntity, not
         * here; an unfilled row reads 0 for both.
         */
        private int orderState;
        private int checkState;
        private String reason;

        public int getOrdersId() {
            return ordersId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getCheckState() {
            return checkState;
        }

        public String getReason() {
            return reason;
        }
    }
}

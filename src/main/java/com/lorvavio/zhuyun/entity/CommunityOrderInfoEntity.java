/*
 * Response for one order's detail, all inside the nested orders object; its state is given by two
 * ints, orderState for the order's progress and checkState for the refund review, plus reason as
 * text.
 */
package com.lorvavio.zhuyun.entity;

/**
 * Detail of one order.
 */
public class CommunityOrderInfoEntity extends BaseEntity {

    private OrdersBean orders;

    public OrdersBean getOrders() {
        return orders;
    }

    /**
     * orderState: 1 unpaid, 2 paid, 3 completed, 4 refunded, 5 cancelled; checkState: refund
     * review.
     */
    public static class OrdersBean {
        private String logoUrl;
        private String productName;
        private String hospitalName;
        /**
         * salesPrice and payment are doubles, so format them for display, e.g.
         * String.format("%.2f", 9.9) gives "9.90".
         */
        private double salesPrice;
        private double payment;
        private String createTime;
        /**
         * The order number is text, kept apart from any numeric id.
         */
        private String ordersNo;
        private int orderState;
        private int checkState;
        private String reason;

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

        public double getPayment() {
            return payment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrdersNo() {
            return ordersNo;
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

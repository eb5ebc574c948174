/*
 * Carries an order number plus one nested bean with the product, hospital, sales count and three
 * prices of an order being paid again. Only getters are given, so each field stays null or zero
 * until filled from outside.
 */
package com.lorvavio.zhuyun.entity;

/**
 * An existing order reopened for payment.
 */
public class SaveOrderInfoEntity extends BaseEntity {

    /**
     * The order number as text, separate from the numeric ordersId used in list rows.
     */
    private String ordersNo;
    private OrdersMapBean ordersMap;

    public String getOrdersNo() {
        return ordersNo;
    }

    public OrdersMapBean getOrdersMap() {
        return ordersMap;
    }

    /**
     * The order; memberPrice is the amount charged.
     */
    public static class OrdersMapBean {
        private double memberPrice;
        private String logoUrl;
        private String productName;
        private String hospitalName;
        private int totalSales;
        private double salesPrice;
        /**
         * salesPrice and payment are kept alongside memberPrice; all three are doubles, so
         * comparing them with == can fail on rounding.
         */
        private double payment;

        public double getMemberPrice() {
            return memberPrice;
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

        public int getTotalSales() {
            return totalSales;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        public double getPayment() {
            return payment;
        }
    }
}

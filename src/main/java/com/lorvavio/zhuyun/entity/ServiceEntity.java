/*
 * Holds the data for the products screen: the category list used as tabs, the booking items shown
 * as banners, and a page of product rows. Each list has only a getter, so all three are null until
 * filled from outside. The product row type has the same fields as
 * HospitalDetailsEntity.ServerListBean but is a separate class.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Product categories, booking banners and a page of products.
 */
public class ServiceEntity extends BaseEntity {

    private List<ServerCategoryListBean> serverCategoryList;
    private List<BespokeListBean> bespokeList;
    private List<ServerListBean> serverList;

    public List<ServerCategoryListBean> getServerCategoryList() {
        return serverCategoryList;
    }

    public List<BespokeListBean> getBespokeList() {
        return bespokeList;
    }

    public List<ServerListBean> getServerList() {
        return serverList;
    }

    /**
     * One product category (a tab).
     */
    public static class ServerCategoryListBean {
        /**
         * Pairs the id of a tab with the label shown on it.
         */
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * One booking item.
     */
    public static class BespokeListBean {
        /**
         * The only id a booking item carries; title and logoUrl are for display.
         */
        private int testTubeId;
        private String title;
        private String logoUrl;

        public int getTestTubeId() {
            return testTubeId;
        }

        public String getTitle() {
            return title;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }

    /**
     * One product row.
     */
    public static class ServerListBean {
        /**
         * Distinct from HospitalDetailsEntity.ServerListBean despite identical fields, so a list
         * adapter written for one type cannot take the other directly.
         */
        private int productId;
        private String logoUrl;
        private String productName;
        private String hospitalName;
        /**
         * A double, so a displayed price should be rounded, e.g. to two decimals.
         */
        private double salesPrice;
        private int totalSales;

        public int getProductId() {
            return productId;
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

        public int getTotalSales() {
            return totalSales;
        }
    }
}

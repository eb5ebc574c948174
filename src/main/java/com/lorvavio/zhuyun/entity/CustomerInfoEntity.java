/*
 * Response combining the customer's profile with a two-level region tree: a list of provinces,
 * each holding its cities in nextArea, where both levels carry an areaId and a name.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * The customer's profile plus the region tree used to pick a location.
 */
public class CustomerInfoEntity extends BaseEntity {

    private BasicCustomerMapBean basicCustomerMap;
    private List<OneCategoryInfoBean> oneCategoryInfo;

    public BasicCustomerMapBean getBasicCustomerMap() {
        return basicCustomerMap;
    }

    public List<OneCategoryInfoBean> getOneCategoryInfo() {
        return oneCategoryInfo;
    }

    /**
     * Profile; birthDate is epoch seconds, sex 1 male, 2 female.
     */
    public static class BasicCustomerMapBean {
        private String address;
        /**
         * A long of seconds, so multiply by 1000 for millisecond APIs such as java.util.Date; it
         * stays 0 when the field is absent.
         */
        private long birthDate;
        private String nickName;
        /**
         * Values other than 1 and 2, such as a missing field's 0, have no meaning listed.
         */
        private int sex;
        private String photoUrl;

        public String getAddress() {
            return address;
        }

        public long getBirthDate() {
            return birthDate;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    /**
     * A province with its cities.
     */
    public static class OneCategoryInfoBean {
        private String name;
        private int areaId;
        /**
         * Null when the key is absent, so check it before reading a province's cities.
         */
        private List<NextAreaBean> nextArea;

        public String getName() {
            return name;
        }

        public int getAreaId() {
            return areaId;
        }

        public List<NextAreaBean> getNextArea() {
            return nextArea;
        }

        /**
         * A city.
         */
        public static class NextAreaBean {
            private String name;
            private int areaId;

            public String getName() {
                return name;
            }

            public int getAreaId() {
                return areaId;
            }
        }
    }
}

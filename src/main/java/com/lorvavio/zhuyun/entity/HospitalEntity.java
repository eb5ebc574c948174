/*
 * Holds a page of hospital rows, each with an id, logo, name, synopsis and one tag string, read
 * through getters only.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of hospitals.
 */
public class HospitalEntity extends BaseEntity {

    private List<HospitalListBean> hospitalList;

    public List<HospitalListBean> getHospitalList() {
        return hospitalList;
    }

    /**
     * One hospital row; tag is comma-separated.
     */
    public static class HospitalListBean {
        private int hospitalId;
        private String logoUrl;
        private String hospitalName;
        private String synopsis;
        /**
         * One String for all tags; splitting on commas gives them one by one, e.g. "a,b" yields
         * two tags. Null when unfilled.
         */
        private String tag;

        public int getHospitalId() {
            return hospitalId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTag() {
            return tag;
        }
    }
}

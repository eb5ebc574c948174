/*
 * Holds a page of doctor search results as a list of row beans exposed only through getters; no
 * code here sets a field, so the list starts null and numbers zero until filled from outside.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of doctors matching a search.
 */
public class DoctorFindEntity extends BaseEntity {

    private List<DoctorListBean> doctorList;

    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    /**
     * One doctor row.
     */
    public static class DoctorListBean {
        /**
         * Reads 0 when the row was never filled, since int fields default to zero.
         */
        private int doctorId;
        private String doctorName;
        private String professional;
        private String hospitalName;
        private String synopsis;
        private String photoUrl;

        public int getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getProfessional() {
            return professional;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}

/*
 * Wraps a single doctor record behind getters: three service flags, display text and a nested list
 * of practice fields. The outer doctor reference and the inner list are null until filled from
 * outside, since nothing in these classes assigns them.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * One doctor's detail.
 */
public class DoctorInfoEntity extends BaseEntity {

    private DoctorBean doctor;

    public DoctorBean getDoctor() {
        return doctor;
    }

    /**
     * The isAppointment, isConsultant and isInterview flags are 1 when the service is open.
     */
    public static class DoctorBean {
        /**
         * Kept as int rather than boolean; an unfilled flag reads 0, which is not 1 and so counts
         * as closed.
         */
        private int isAppointment;
        private int isConsultant;
        private int isInterview;
        private String doctorName;
        private String hospitalName;
        private String synopsis;
        private String photoUrl;
        /**
         * May be null as well as empty; each bean in it carries only a name.
         */
        private List<DoctorDomainListBean> doctorDomainList;

        public int getIsAppointment() {
            return isAppointment;
        }

        public int getIsConsultant() {
            return isConsultant;
        }

        public int getIsInterview() {
            return isInterview;
        }

        public String getDoctorName() {
            return doctorName;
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

        public List<DoctorDomainListBean> getDoctorDomainList() {
            return doctorDomainList;
        }

        /**
         * One field the doctor works in.
         */
        public static class DoctorDomainListBean {
            private String domainName;

            public String getDomainName() {
                return domainName;
            }
        }
    }
}

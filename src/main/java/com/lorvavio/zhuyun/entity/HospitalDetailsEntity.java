/*
 * Gathers everything shown for one hospital: a list of banner images, one bean with its name,
 * phone, address and synopsis, a list of its doctors and a list of its products. Each part has
 * only a getter, so references stay null and numbers zero until filled from outside. The nested
 * row types share names with types in other entity classes but are separate classes.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * One hospital with its images, doctors and products.
 */
public class HospitalDetailsEntity extends BaseEntity {

    private List<HospitalImgListBean> hospitalImgList;
    /**
     * A single bean, not a list; null until filled.
     */
    private HospitalBean hospital;
    private List<DoctorListBean> doctorList;
    /**
     * ServerListBean here has the same fields as ServiceEntity.ServerListBean but is a distinct
     * type, so code written for one cannot take the other without conversion.
     */
    private List<ServerListBean> serverList;

    public List<HospitalImgListBean> getHospitalImgList() {
        return hospitalImgList;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public List<ServerListBean> getServerList() {
        return serverList;
    }

    /**
     * One banner image.
     */
    public static class HospitalImgListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * The hospital itself.
     */
    public static class HospitalBean {
        private String hospitalName;
        private String phone;
        private String address;
        private String synopsis;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }

    /**
     * One doctor of the hospital.
     */
    public static class DoctorListBean {
        /**
         * A shorter doctor row than DoctorFindEntity.DoctorListBean: it has no hospitalName or
         * synopsis.
         */
        private int doctorId;
        private String doctorName;
        private String professional;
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

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    /**
     * One product of the hospital.
     */
    public static class ServerListBean {
        private int productId;
        private String logoUrl;
        private String productName;
        private String hospitalName;
        /**
         * A double, so it carries binary rounding; unformatted, a sum such as 0.1 + 0.2 prints as
         * 0.30000000000000004.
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

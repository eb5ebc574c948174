/*
 * Models one JSON reply that Gson turns into a top-level object holding a single nested
 * TestTubeMapBean and a list of HospitalListBean entries. The nested objects are filled in the
 * same fromJson pass that objectFromData starts, and callers reach them through getTestTubeMap and
 * getHospitalList. The nested objectFromData methods parse one inner JSON object on its own,
 * without the enclosing reply.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

import java.util.List;

public class BespokeInfoEntity extends BaseEntity {


    /**
     * testTubeImgUrl :
     * testTubeMap : {"bannerUrl":"","describle":"","testTubeId":9}
     * consumerHotline :
     * hospitalList : [{"hospitalName":"","synopsis":"","hospitalId":0,"logoUrl":""}]
     */

    private String testTubeImgUrl;
    /**
     * Filled from the object under the key testTubeMap. It stays null when that key is absent or
     * set to JSON null, so callers must check it before reading testTubeId.
     */
    private TestTubeMapBean testTubeMap;
    private String consumerHotline;
    /**
     * Holds the ArrayList that Gson builds from the JSON array. If the key is missing this stays
     * null rather than becoming an empty list.
     */
    private List<HospitalListBean> hospitalList;

    public static BespokeInfoEntity objectFromData(String str) {

        return new Gson().fromJson(str, BespokeInfoEntity.class);
    }

    public String getTestTubeImgUrl() {
        return testTubeImgUrl;
    }

    public void setTestTubeImgUrl(String testTubeImgUrl) {
        this.testTubeImgUrl = testTubeImgUrl;
    }

    public TestTubeMapBean getTestTubeMap() {
        return testTubeMap;
    }

    public void setTestTubeMap(TestTubeMapBean testTubeMap) {
        this.testTubeMap = testTubeMap;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public List<HospitalListBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalListBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public static class TestTubeMapBean {
        /**
         * bannerUrl :
         * describle :
         * testTubeId : 9
         */

        private String bannerUrl;
        private String describle;
        /**
         * This is an int, so a missing testTubeId key reads as 0, exactly like a literal 0 in the
         * JSON.
         */
        private int testTubeId;

        public static TestTubeMapBean objectFromData(String str) {

            return new Gson().fromJson(str, TestTubeMapBean.class);
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getDescrible() {
            return describle;
        }

        public void setDescrible(String describle) {
            this.describle = describle;
        }

        public int getTestTubeId() {
            return testTubeId;
        }

        public void setTestTubeId(int testTubeId) {
            this.testTubeId = testTubeId;
        }
    }

    /**
     * Each element of hospitalList maps to one of these, with JSON keys named exactly like its
     * fields.
     */
    public static class HospitalListBean {
        /**
         * hospitalName :
         * synopsis :
         * hospitalId : 0
         * logoUrl :
         */

        private String hospitalName;
        private String synopsis;
        /**
         * The hospital id is an int here, while ServiceDetailEntity.HospitalMapBean keeps it as a
         * String, so the two types hold the same kind of id in different Java types.
         */
        private int hospitalId;
        private String logoUrl;
        /**
         * Neither tag nor isIdentification appears in the sample above. Gson sets them only when
         * the reply carries those keys; otherwise they stay null and 0.
         */
        private String tag;
        private int isIdentification;

        /**
         * Parses a JSON object that holds one hospital's keys, without the surrounding reply
         * object.
         */
        public static HospitalListBean objectFromData(String str) {

            return new Gson().fromJson(str, HospitalListBean.class);
        }

        public int getIsIdentification() {
            return isIdentification;
        }

        public void setIsIdentification(int isIdentification) {
            this.isIdentification = isIdentification;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}

/*
 * Parses a reply whose subscribeList array Gson turns into SubscribeListBean entries, each
 * carrying counts, times, ids, a fee and status values. The millisecond dates are longs, but the
 * flags use mixed types: isBooking is an int while status and isBreach are Strings. Comparisons
 * must therefore use the matching type for each field.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

import java.util.List;

public class SubscribeEntity extends BaseEntity {


    /**
     * This is null, not empty, when the reply has no subscribeList key.
     */
    private List<SubscribeListBean> subscribeList;

    public static SubscribeEntity objectFromData(String str) {

        return new Gson().fromJson(str, SubscribeEntity.class);
    }

    public List<SubscribeListBean> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SubscribeListBean> subscribeList) {
        this.subscribeList = subscribeList;
    }

    public static class SubscribeListBean {
        /**
         * bookingNumber : 0
         * createDate : 0
         * remainingNumber : 0
         */

        private int startTime;
        /**
         * bookingNumber and remainingNumber are read independently; nothing in this class derives
         * one from the other or keeps them in step.
         */
        private int bookingNumber;
        /**
         * A millisecond time, like updateDate, so it is a long.
         */
        private long createDate;
        private int remainingNumber;
        /**
         * This is a String here, whereas LoginEntity's CustomerBean keeps customerId as an int. A
         * JSON number 10 arrives in this field as "10".
         */
        private String customerId;
        private double expense;
        private int doctorId;
        private int subscribeId;
        private String weekday;
        /**
         * Held as a String, so a JSON number 1 arrives as "1". It must be compared as text, as in
         * "1".equals(getStatus()), not with ==.
         */
        private String status;
        private long updateDate;
        private int sceneTimes;
        /**
         * An int flag, unlike the String isBreach below, so one is checked against 1 and the other
         * against "1".
         */
        private int isBooking;

        private String recordId;
        private String isBreach;

        /**
         * Parses one entry object on its own, outside the subscribeList array.
         */
        public static SubscribeListBean objectFromData(String str) {

            return new Gson().fromJson(str, SubscribeListBean.class);
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public int getIsBooking() {
            return isBooking;
        }

        public void setIsBooking(int isBooking) {
            this.isBooking = isBooking;
        }

        //是否违约(1是 0否) 比如客户预约了  没来 这个值为1.
        public String getIsBreach() {
            return isBreach;
        }

        public void setIsBreach(String isBreach) {
            this.isBreach = isBreach;
        }

        //状态（0进行中 1结束）
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        //场次
        public int getSceneTimes() {
            return sceneTimes;
        }

        public void setSceneTimes(int sceneTimes) {
            this.sceneTimes = sceneTimes;
        }

        //更新时间
        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        //场次开始时间
        public int getStartTime() {
            return startTime;
        }

        /**
         * Takes an int, unlike the long setters for createDate and updateDate. A millisecond
         * timestamp such as 1432867216000 exceeds the int maximum of 2147483647 and would not fit
         * here.
         */
        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        //预约人
        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        //咨询费用
        public double getExpense() {
            return expense;
        }

        public void setExpense(double expense) {
            this.expense = expense;
        }

        //周
        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        //医生标识
        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public int getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(int subscribeId) {
            this.subscribeId = subscribeId;
        }

        public int getBookingNumber() {
            return bookingNumber;
        }

        public void setBookingNumber(int bookingNumber) {
            this.bookingNumber = bookingNumber;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public void setRemainingNumber(int remainingNumber) {
            this.remainingNumber = remainingNumber;
        }
    }
}

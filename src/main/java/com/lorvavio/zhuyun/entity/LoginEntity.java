/*
 * Wraps a login reply whose only declared field is the nested customer object, which Gson fills in
 * the same pass that objectFromData starts. Only keys that match a declared field survive parsing.
 * The sample's customerTypeId, createDate and updateDate have no field in CustomerBean, so their
 * values are dropped. getCustomer returns null when the reply has no customer object.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

public class LoginEntity extends BaseEntity {


    /**
     * customer : {"customerId":10,"loginName":"","password":"","lockedState":0,"isVIP":0,"nickName":"","realName":"","licenseStatue":0,"customerTypeId":10,"createDate":1432867216000,"updateDate":1432867216000,"phone":"","openId_wx":"","openId_qq":"","companyId":"","tradePassword":"","uncompanyId":"","photoUrl":"","reputationValue":0}
     */

    private CustomerBean customer;

    public static LoginEntity objectFromData(String str) {

        return new Gson().fromJson(str, LoginEntity.class);
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    /**
     * Field names double as JSON keys. Renaming one, for example openId_wx, makes Gson silently
     * stop filling it, with no error raised.
     */
    public static class CustomerBean {
        /**
         * customerId : 10
         * loginName :
         * password :
         * lockedState : 0
         * isVIP : 0
         * nickName :
         * realName :
         * licenseStatue : 0
         * customerTypeId : 10
         * createDate : 1432867216000
         * updateDate : 1432867216000
         * phone :
         * openId_wx :
         * openId_qq :
         * companyId :
         * tradePassword :
         * uncompanyId :
         * photoUrl :
         * reputationValue : 0
         */

        private int customerId;
        private String loginName;
        private String password;
        /**
         * lockedState is kept as an int code, so after parsing a missing key cannot be told apart
         * from a literal 0.
         */
        private int lockedState;
        /**
         * This is an int, not a boolean: a JSON true under isVIP makes Gson throw instead of
         * parsing.
         */
        private int isVIP;
        private String nickName;
        private String realName;
        private int licenseStatue;//":0=未认证//  1=手持证件照//2=手持证书//3=提交证件照//4=提交证书//5=认证通过
        private String phone;
        private String openId_wx;
        private String openId_qq;
        /**
         * This is a String. RegisterEntity's sample carries companyId as the quoted "2", and Gson
         * also reads a bare JSON number into a String as its text.
         */
        private String companyId;
        private String tradePassword;
        private String uncompanyId;
        private String photoUrl;
        private int reputationValue;

        /**
         * Parses a customer object on its own, without the outer customer wrapper that
         * LoginEntity.objectFromData expects.
         */
        public static CustomerBean objectFromData(String str) {

            return new Gson().fromJson(str, CustomerBean.class);
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTradePassword() {
            return tradePassword;
        }

        public void setTradePassword(String tradePassword) {
            this.tradePassword = tradePassword;
        }

        public String getOpenId_wx() {
            return openId_wx;
        }

        public void setOpenId_wx(String openId_wx) {
            this.openId_wx = openId_wx;
        }

        public String getUncompanyId() {
            return uncompanyId;
        }

        public void setUncompanyId(String uncompanyId) {
            this.uncompanyId = uncompanyId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getLockedState() {
            return lockedState;
        }

        public void setLockedState(int lockedState) {
            this.lockedState = lockedState;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns the raw code. Nothing here checks it against the listed values, so an unexpected
         * number passes through unchanged.
         */
        public int getLicenseStatue() {
            return licenseStatue;
        }

        public void setLicenseStatue(int licenseStatue) {
            this.licenseStatue = licenseStatue;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getReputationValue() {
            return reputationValue;
        }

        public void setReputationValue(int reputationValue) {
            this.reputationValue = reputationValue;
        }

        public String getOpenId_qq() {
            return openId_qq;
        }

        public void setOpenId_qq(String openId_qq) {
            this.openId_qq = openId_qq;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}

/*
 * Adds no fields to BaseEntity, so the sample's customer object has no field to land in here.
 */
package com.lorvavio.zhuyun.entity;

public class RegisterEntity extends BaseEntity {

    /**
     * customer : {"customerId":4,"loginName":"","lockedState":0,"isVIP":0,"nickName":"abcd","realName":"","licenseStatue":0,"customerTypeId":10,"createDate":1500277923000,"updateDate":1500277923000,"phone":"","openId_wx":"","openId_qq":"","companyId":"2","photoUrl":""}
     */

}

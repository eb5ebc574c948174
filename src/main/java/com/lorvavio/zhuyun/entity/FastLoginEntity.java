package com.lorvavio.zhuyun.entity;

/**
 * Declares no fields, so none of the keys listed below are kept when parsed into this type.
 */
public class FastLoginEntity extends BaseEntity {


    /**
     * customerId : 3
     * nickName : abcd
     * realName :
     * phone :
     * licenseStatue : 0
     * customerTypeId : 10
     * openId_wx :
     * openId_qq :
     */

}

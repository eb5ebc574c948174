package com.lorvavio.zhuyun.entity;

/**
 * No fields are declared, so "isExistCustomer" and "phone" are dropped on parsing.
 */
public class ForgetPwdEntity extends BaseEntity {

    /**
     * isExistCustomer : true
     * phone :
     */

}

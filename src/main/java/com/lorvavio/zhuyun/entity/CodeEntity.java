/*
 * Holds a verification string and an isRegister flag. Unlike most entities here, it has no parsing
 * method of its own.
 */
package com.lorvavio.zhuyun.entity;

public class CodeEntity extends BaseEntity {

    /**
     * verification :
     */

    private String verification;
    /**
     * The field is public and is also exposed through isRegister(), so both paths read and write
     * the same value.
     */
    public boolean isRegister;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }


}

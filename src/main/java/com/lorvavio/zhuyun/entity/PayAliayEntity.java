/*
 * Holds one signStr value that Gson copies verbatim from the reply. This class neither splits nor
 * checks the key=value pairs inside it.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

public class PayAliayEntity extends BaseEntity {


    /**
     * signStr : partner=""&app_id=""&seller_id=""&out_trade_no=""&subject=""&body=""&total_fee="0.01"&notify_url=""&service="YFT_APP_DIRECT"&payment_type="1"&_input_charset="utf-8"&it_b_pay="1d"&return_url=""&sign=""&sign_type="RSA"
     */

    private String signStr;

    public static PayAliayEntity objectFromData(String str) {

        return new Gson().fromJson(str, PayAliayEntity.class);
    }

    /**
     * Returns the whole string, or null when the reply had no signStr key.
     */
    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }
}

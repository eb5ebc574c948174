/*
 * Parses a reply that holds a nested ServerBespokeMapBean and two contact strings. It also
 * implements Serializable, so an instance can be written with Java object serialization.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class ProductBespokeInfoEntity extends BaseEntity implements Serializable {


    /**
     * serverBespokeMap : {"bespokeServerId":1,"phone":"","serverState":0}
     * hotLine_QQ :
     * consumerHotline :
     */

    private ServerBespokeMapBean serverBespokeMap;
    /**
     * The JSON key must be exactly hotLine_QQ, case included, for Gson to fill this field.
     */
    private String hotLine_QQ;
    private String consumerHotline;

    public static ProductBespokeInfoEntity objectFromData(String str) {

        return new Gson().fromJson(str, ProductBespokeInfoEntity.class);
    }

    public ServerBespokeMapBean getServerBespokeMap() {
        return serverBespokeMap;
    }

    public void setServerBespokeMap(ServerBespokeMapBean serverBespokeMap) {
        this.serverBespokeMap = serverBespokeMap;
    }

    public String getHotLine_QQ() {
        return hotLine_QQ;
    }

    public void setHotLine_QQ(String hotLine_QQ) {
        this.hotLine_QQ = hotLine_QQ;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    /**
     * This must implement Serializable too. Serializing the outer object writes serverBespokeMap,
     * and a non-Serializable value there would throw NotSerializableException.
     */
    public static class ServerBespokeMapBean implements Serializable{
        /**
         * bespokeServerId : 1
         * phone :
         * serverState : 0
         */

        private int bespokeServerId;
        private String phone;
        /**
         * An int code read as sent; a missing key gives 0, the same as the sample value.
         */
        private int serverState;

        /**
         * Parses only the inner object, such as the value found under serverBespokeMap, without
         * the outer reply.
         */
        public static ServerBespokeMapBean objectFromData(String str) {

            return new Gson().fromJson(str, ServerBespokeMapBean.class);
        }

        public int getBespokeServerId() {
            return bespokeServerId;
        }

        public void setBespokeServerId(int bespokeServerId) {
            this.bespokeServerId = bespokeServerId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getServerState() {
            return serverState;
        }

        public void setServerState(int serverState) {
            this.serverState = serverState;
        }
    }
}

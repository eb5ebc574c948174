/*
 * Models a service-detail reply that carries its own status fields (message, error_code, success)
 * instead of extending BaseEntity. It also holds a hospital object, a server object and a list of
 * images. The class implements Serializable, as do all three nested beans, so the whole tree can
 * be written with Java serialization. Unlike its neighbours it has no objectFromData, so any Gson
 * parser must be given this class directly, with JSON keys matching the field names exactly.
 */
package com.lorvavio.zhuyun.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailEntity implements Serializable {


    /**
     * hospitalMap : {"hospitalId":"1","hospitalName":"","synopsis":"","logoUrl":""}
     * ServerImgList : [{"imgUrl":"","productImgId":"1"}]
     * consumerHotline :
     * serverMap : {"describle":"","logoUrl":"","payment":100,"productId":"","productName":"","salesPrice":200,"serverImgInfo":"","totalSales":80}
     * hotLine_QQ :
     * image_fix :
     */
    private String message;
    /**
     * This is an int, so a missing error_code key and an error code of 0 read the same.
     */
    private int error_code;
    private String consumerHotline;
    private HospitalMapBean hospitalMap;
    private ServerMapBean serverMap;
    private String hotLine_QQ;
    private String image_fix;
    /**
     * The field name starts with a capital S to match the JSON key ServerImgList. Gson maps by
     * field name, so lowercasing it would leave the list null.
     */
    private List<ServiceImg> ServerImgList;
    /**
     * A missing success key leaves this false, so an incomplete reply reads as unsuccessful.
     */
    private boolean success;

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public String getHotLine_QQ() {
        return hotLine_QQ;
    }

    public void setHotLine_QQ(String hotLine_QQ) {
        this.hotLine_QQ = hotLine_QQ;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public ServerMapBean getServerMap() {
        return serverMap;
    }

    public void setServerMap(ServerMapBean serverMap) {
        this.serverMap = serverMap;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public HospitalMapBean getHospitalMap() {
        return hospitalMap;
    }

    public void setHospitalMap(HospitalMapBean hospitalMap) {
        this.hospitalMap = hospitalMap;
    }

    public String getImage_fix() {
        return image_fix;
    }

    public void setImage_fix(String image_fix) {
        this.image_fix = image_fix;
    }

    public List<ServiceImg> getServerImgList() {
        return ServerImgList;
    }

    /**
     * The assignment needs no this. prefix, because the parameter is lowercase serverImgList and
     * so does not shadow the capitalised field.
     */
    public void setServerImgList(List<ServiceImg> serverImgList) {
        ServerImgList = serverImgList;
    }

    /**
     * Holds the product or service data under the key serverMap, with each JSON key copied into
     * the field of the same name.
     */
    public static class ServerMapBean implements Serializable {
        /**
         * describle :
         * logoUrl :
         * payment : 100
         * productId :
         * productName :
         * salesPrice : 200
         * serverImgInfo :
         * totalSales : 80
         */

        private String describle;
        private String logoUrl;
        /**
         * payment and salesPrice are doubles, so the sample's integer 100 is read as 100.0, and a
         * price such as 199.5 keeps its decimals.
         */
        private double payment;
        private String productId;
        private String productName;
        private double salesPrice;
        private String serverImgInfo;
        /**
         * totalSales is an int, so a fractional JSON value such as 80.5 makes Gson throw rather
         * than round.
         */
        private int totalSales;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(double salesPrice) {
            this.salesPrice = salesPrice;
        }

        public double getPayment() {
            return payment;
        }

        public void setPayment(double payment) {
            this.payment = payment;
        }

        public int getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(int totalSales) {
            this.totalSales = totalSales;
        }

        public String getDescrible() {
            return describle;
        }

        public void setDescrible(String describle) {
            this.describle = describle;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getServerImgInfo() {
            return serverImgInfo;
        }

        public void setServerImgInfo(String serverImgInfo) {
            this.serverImgInfo = serverImgInfo;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Has the same keys as BespokeInfoEntity.HospitalListBean, but hospitalId is a String here,
     * matching the quoted "1" in the sample. The two beans are separate types and are not
     * interchangeable.
     */
    public static class HospitalMapBean implements Serializable{
        /**
         * hospitalId : 1
         * hospitalName :
         * synopsis :
         * logoUrl :
         */

        private String hospitalId;
        private String hospitalName;
        private String synopsis;
        private String logoUrl;
        /**
         * tag and isIdentification are absent from the sample, so they stay null and 0 unless the
         * reply includes them.
         */
        private String tag;
        private int isIdentification;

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

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * One element of ServerImgList. Both fields are Strings, so the sample's quoted productImgId
     * "1" is kept as text, not as a number.
     */
    public static class ServiceImg implements Serializable{
        private String imgUrl;
        private String productImgId;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getProductImgId() {
            return productImgId;
        }

        public void setProductImgId(String productImgId) {
            this.productImgId = productImgId;
        }
    }
}

/*
 * Parses a message-summary reply in which Gson turns the readList JSON array into ReadListBean
 * objects in the same pass. Nothing here sorts, filters or merges the entries; they keep the order
 * of the array.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

import java.util.List;

public class MsgEntity extends BaseEntity {


    /**
     * readList : [{"content":"","countNumber":1,"createTime":"","type":3,"typeName":""}]
     */

    private List<ReadListBean> readList;

    public static MsgEntity objectFromData(String str) {

        return new Gson().fromJson(str, MsgEntity.class);
    }

    /**
     * Returns the list Gson built, or null when the reply lacks readList, so a loop over it needs
     * a null check first.
     */
    public List<ReadListBean> getReadList() {
        return readList;
    }

    public void setReadList(List<ReadListBean> readList) {
        this.readList = readList;
    }

    public static class ReadListBean {
        /**
         * content :
         * countNumber : 1
         * createTime :
         * type : 3//消息类型 1系统消息  2 咨询消息 3订单信息
         * typeName :
         */

        private String content;
        /**
         * Holds one count per entry; an absent countNumber key reads as 0.
         */
        private int countNumber;
        /**
         * Kept as the raw String from the reply. Nothing here parses it into a date, unlike the
         * long millisecond fields in SubscribeEntity.
         */
        private String createTime;
        /**
         * Stored as the raw int, so a value outside the listed codes is kept as it is.
         */
        private int type;
        private String typeName;

        public static ReadListBean objectFromData(String str) {

            return new Gson().fromJson(str, ReadListBean.class);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(int countNumber) {
            this.countNumber = countNumber;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

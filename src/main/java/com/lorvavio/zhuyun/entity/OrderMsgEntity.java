package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of messages; businessId is the community id or order id the message is about.
 */
public class OrderMsgEntity extends BaseEntity {

    private List<SendMsgListBean> sendMsgList;

    public List<SendMsgListBean> getSendMsgList() {
        return sendMsgList;
    }

    /**
     * One message.
     */
    public static class SendMsgListBean {
        private int messageId;
        private int businessId;
        private String content;
        private String createTime;

        public int getMessageId() {
            return messageId;
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

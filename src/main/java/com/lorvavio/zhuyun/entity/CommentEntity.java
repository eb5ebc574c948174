package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of replies made to or by the customer on community posts.
 */
public class CommentEntity extends BaseEntity {

    private List<CommentReplyListBean> commentReplyList;

    public List<CommentReplyListBean> getCommentReplyList() {
        return commentReplyList;
    }

    /**
     * One reply with the post it belongs to; createTime is epoch seconds.
     */
    public static class CommentReplyListBean {
        private int communityId;
        private String nickName;
        private String title;
        private String replyContent;
        private long createTime;

        public int getCommunityId() {
            return communityId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTitle() {
            return title;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}

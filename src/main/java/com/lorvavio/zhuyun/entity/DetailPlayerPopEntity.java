/*
 * Holds one page of replies as a list of beans read only through getters; nothing in the class
 * assigns a field, so each stays null or zero until filled from outside.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of replies to one article comment.
 */
public class DetailPlayerPopEntity extends BaseEntity {

    /**
     * Null, not empty, when never filled, so a reader should check before iterating.
     */
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * One reply; createTime is epoch seconds.
     */
    public static class CommentListBean {
        private String photoUrl;
        private String nickName;
        private long createTime;
        private String content;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}

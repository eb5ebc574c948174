/*
 * Response for one community post: the post in communityMap, one page of its replies, a separate
 * reply total and a collect flag. isCollect keeps the server's int; isFavorite turns it into a
 * boolean, and setIsCollect lets the holder change the flag after the response has arrived.
 */
package com.lorvavio.zhuyun.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A community post with a page of its replies. Serializable, with its beans, because it is handed
 * on in a Bundle.
 */
public class CommunityDetailEntity extends BaseEntity implements Serializable {

    private CommunityMapBean communityMap;
    /**
     * commentReplyCount is a separate total, not this list's size.
     */
    private List<CommentReplyListBean> commentReplyList;
    private int commentReplyCount;
    /**
     * 1 means the customer has collected this post.
     */
    private int isCollect;

    public CommunityMapBean getCommunityMap() {
        return communityMap;
    }

    public List<CommentReplyListBean> getCommentReplyList() {
        return commentReplyList;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    /**
     * Takes the raw int, so passing 1 makes isFavorite true and any other value makes it false.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Only exactly 1 is true; 0, 2, or a missing field left at Java's default 0 all give false.
     */
    public boolean isFavorite() {
        return isCollect == 1;
    }

    /**
     * The post itself; imgUrl joins relative image paths with '@'.
     */
    public static class CommunityMapBean implements Serializable {
        private int communityId;
        private String title;
        private int clickCount;
        private String nickName;
        private String content;
        /**
         * A String here, unlike the long epoch-second times of the list entities.
         */
        private String createTime;
        private String photoUrl;
        private String imgUrl;

        public int getCommunityId() {
            return communityId;
        }

        public String getTitle() {
            return title;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * One reply; prevReplyId above 0 means it quotes the earlier reply prevNickName/protContent.
     */
    public static class CommentReplyListBean implements Serializable {
        private int commentReplyId;
        private int customerId;
        private String photoUrl;
        private String nickName;
        private String content;
        private String createTime;
        /**
         * A missing field stays 0, which reads as a plain reply with no quote.
         */
        private int prevReplyId;
        private String prevNickName;
        private String protContent;

        public int getCommentReplyId() {
            return commentReplyId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPrevReplyId() {
            return prevReplyId;
        }

        public String getPrevNickName() {
            return prevNickName;
        }

        public String getProtContent() {
            return protContent;
        }
    }
}

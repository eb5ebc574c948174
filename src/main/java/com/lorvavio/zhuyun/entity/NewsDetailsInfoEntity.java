/*
 * Combines one article (title, body, brief, up and down vote totals, optional video path), the
 * first page of its top-level comments, and three booleans telling whether the current customer
 * has voted up, voted down or collected it. Getters expose each part; nothing here assigns fields,
 * so the flags start false and references null.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * An article or video with the customer's vote/collect flags and a page of its comments.
 */
public class NewsDetailsInfoEntity extends BaseEntity {

    private CmsMapBean cmsMap;
    private List<ArticlecommentListBean> articlecommentList;
    /**
     * The getters for these three flags are named isIsTop, isIsTread and isIsCollect, with the
     * prefix doubled, and callers must use those names.
     */
    private boolean isTop;
    private boolean isTread;
    private boolean isCollect;

    public CmsMapBean getCmsMap() {
        return cmsMap;
    }

    public List<ArticlecommentListBean> getArticlecommentList() {
        return articlecommentList;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public boolean isIsTread() {
        return isTread;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    /**
     * The article; articleVideo is a path relative to image_fix.
     */
    public static class CmsMapBean {
        private String title;
        private String content;
        private String brief;
        /**
         * Totals over all readers, separate from the customer's own isTop and isTread flags on the
         * outer class.
         */
        private int topCount;
        private int treadCount;
        private String articleVideo;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getBrief() {
            return brief;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getTreadCount() {
            return treadCount;
        }

        public String getArticleVideo() {
            return articleVideo;
        }
    }

    /**
     * One top-level comment; createTime is epoch seconds, commentCounts the reply count.
     */
    public static class ArticlecommentListBean {
        private int articleCommentId;
        private String photoUrl;
        private String nickName;
        /**
         * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date, e.g.
         * 1600000000 becomes 1600000000000.
         */
        private long createTime;
        /**
         * Lets a row show how many replies it has without loading them; the replies themselves
         * come as a page of DetailPlayerPopEntity.CommentListBean.
         */
        private int commentCounts;
        private String content;

        public int getArticleCommentId() {
            return articleCommentId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCommentCounts() {
            return commentCounts;
        }

        public String getContent() {
            return content;
        }
    }
}

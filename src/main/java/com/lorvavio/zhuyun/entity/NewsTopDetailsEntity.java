/*
 * Holds a page of article rows for a single category, read through getters only; the row type
 * mirrors NewsEntity.CmsListBean except for the type of articleType.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of articles of one category.
 */
public class NewsTopDetailsEntity extends BaseEntity {

    private List<CmsListBean> cmsList;

    public List<CmsListBean> getCmsList() {
        return cmsList;
    }

    /**
     * One article row; here articleType is compared as the String "1".
     */
    public static class CmsListBean {
        /**
         * Being a String, it can be null; a null value is not "1", so it falls on the video side
         * of that comparison.
         */
        private String articleType;
        private int articleId;
        private String imgUrl;
        private String title;
        private int topCount;
        private String createTime;

        public String getArticleType() {
            return articleType;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Holds a page of article rows together with the list of article categories, both read through
 * getters only. Each row carries a type number that separates text from video, an id, image,
 * title, up-vote count and a creation time string; each category has a name, id and image.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of articles plus the article categories.
 */
public class NewsEntity extends BaseEntity {

    private List<CmsListBean> cmsList;
    private List<CmsCategoryListBean> cmsCategoryList;

    public List<CmsListBean> getCmsList() {
        return cmsList;
    }

    public List<CmsCategoryListBean> getCmsCategoryList() {
        return cmsCategoryList;
    }

    /**
     * One article row; articleType 1 is text, anything else video.
     */
    public static class CmsListBean {
        /**
         * An int here, while NewsTopDetailsEntity keeps the same field as a String, so one
         * comparison cannot serve both: 1 here, "1" there.
         */
        private int articleType;
        private int articleId;
        private String imgUrl;
        private String title;
        private int topCount;
        /**
         * A String here, unlike the long epoch seconds of the comment beans, so it needs no
         * conversion to show but cannot be compared numerically.
         */
        private String createTime;

        public int getArticleType() {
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

    /**
     * One article category.
     */
    public static class CmsCategoryListBean {
        private String categoryName;
        private int categoryId;
        private String imgUrl;

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

/*
 * Response body for the collected-articles list; each row gives the article id to open, the
 * collect id of its record and a type string that picks text or video.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of the customer's collected articles.
 */
public class CollectNewsEntity extends BaseEntity {

    private List<ShopCollectListBean> shopCollectList;

    public List<ShopCollectListBean> getShopCollectList() {
        return shopCollectList;
    }

    /**
     * One collected article; articleType "1" is text, anything else video.
     */
    public static class ShopCollectListBean {
        /**
         * Kept as text, so the check is a string comparison with "1"; null or "01" would therefore
         * count as video.
         */
        private String articleType;
        private int articleId;
        private int collectId;
        private String imgUrl;
        private String title;
        /**
         * Unlike the collected-posts row, createTime here is a String rather than a long.
         */
        private String createTime;

        public String getArticleType() {
            return articleType;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getCollectId() {
            return collectId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

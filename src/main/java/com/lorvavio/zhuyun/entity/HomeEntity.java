/*
 * Holds the three home-screen lists: banner images, headlines that point to an article id, and
 * floors of image tiles, each a list of small beans read through getters. A floor pairs a type
 * number with its tiles, and that type decides how each tile's link string is read. Nothing here
 * assigns fields, so every list is null until filled from outside.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Home page: banner, headlines and floors.
 */
public class HomeEntity extends BaseEntity {

    private List<HomeLBTListBean> homeLBTList;
    private List<HomeCMSListBean> homeCMSList;
    private List<HomeFloorListBean> homeFloorList;

    public List<HomeLBTListBean> getHomeLBTList() {
        return homeLBTList;
    }

    public List<HomeCMSListBean> getHomeCMSList() {
        return homeCMSList;
    }

    public List<HomeFloorListBean> getHomeFloorList() {
        return homeFloorList;
    }

    /**
     * One banner image.
     */
    public static class HomeLBTListBean {
        private String broadcastingIamgeUrl;

        public String getBroadcastingIamgeUrl() {
            return broadcastingIamgeUrl;
        }
    }

    /**
     * One headline.
     */
    public static class HomeCMSListBean {
        private String title;
        private int articleId;

        public String getTitle() {
            return title;
        }

        public int getArticleId() {
            return articleId;
        }
    }

    /**
     * One floor; floorInfo needs at least three entries.
     */
    public static class HomeFloorListBean {
        private int floorType;
        /**
         * Nothing in this class checks the size, so a list shorter than three is passed on as it
         * is.
         */
        private List<FloorInfoBean> floorInfo;
        private String categoryImage;

        public int getFloorType() {
            return floorType;
        }

        public List<FloorInfoBean> getFloorInfo() {
            return floorInfo;
        }

        public String getCategoryImage() {
            return categoryImage;
        }
    }

    /**
     * One floor tile; link is an article, community or product id depending on floorType.
     */
    public static class FloorInfoBean {
        private String imageUrl;
        /**
         * Held as a String whatever kind of id it carries; only the enclosing floor's floorType
         * tells which kind it is.
         */
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }
    }
}

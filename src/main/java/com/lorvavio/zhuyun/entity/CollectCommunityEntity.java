/*
 * Response body for the collected-posts list: the BaseEntity status fields plus one page of posts,
 * each giving the post id to open and the collect id of its collection record.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Page of the customer's collected community posts.
 */
public class CollectCommunityEntity extends BaseEntity {

    private List<CommunityCollectListBean> communityCollectList;

    public List<CommunityCollectListBean> getCommunityCollectList() {
        return communityCollectList;
    }

    /**
     * One collected post; createTime is epoch seconds.
     */
    public static class CommunityCollectListBean {
        private int communityId;
        private int collectId;
        private String photoUrl;
        private String title;
        /**
         * A long of seconds, so multiply by 1000 for millisecond APIs such as java.util.Date.
         */
        private long createTime;

        public int getCommunityId() {
            return communityId;
        }

        public int getCollectId() {
            return collectId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}

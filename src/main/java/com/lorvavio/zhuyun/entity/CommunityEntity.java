/*
 * One response type shared by several community endpoints: categories for tabs, a plain post list,
 * pinned and essence lists, and an essence total. A list absent from the JSON keeps Java's default
 * of null, so each list needs a null check before use.
 */
package com.lorvavio.zhuyun.entity;

import java.util.List;

/**
 * Community categories and post lists; each endpoint fills only the keys it sends.
 */
public class CommunityEntity extends BaseEntity {

    private List<CommunityCategoryListBean> communityCategoryList;
    private List<CommunityListBean> communityList;
    private List<CommunityListBean> communityTopList;
    private List<CommunityListBean> communityEssenceList;
    /**
     * An int total kept apart from communityEssenceList's size; it stays 0 when not sent.
     */
    private int communityEssenceCount;

    public List<CommunityCategoryListBean> getCommunityCategoryList() {
        return communityCategoryList;
    }

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public List<CommunityListBean> getCommunityTopList() {
        return communityTopList;
    }

    public List<CommunityListBean> getCommunityEssenceList() {
        return communityEssenceList;
    }

    public int getCommunityEssenceCount() {
        return communityEssenceCount;
    }

    /**
     * One community category (a tab).
     */
    public static class CommunityCategoryListBean {
        /**
         * categoryName is the tab label; categoryId is the value that tab stands for.
         */
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * One post row; type 1 top, 2 essence, 3 common; createTime is epoch seconds as a String.
     */
    public static class CommunityListBean {
        private int communityId;
        /**
         * One bean class serves all three post lists, so compare type with 1, 2 or 3 to tell a
         * row's kind.
         */
        private int type;
        private String title;
        private String nickName;
        private int clickCount;
        private int commentNum;
        /**
         * Seconds held as text, so parse with Long.parseLong and multiply by 1000 for
         * milliseconds, e.g. "1500000000" gives 1500000000000.
         */
        private String createTime;
        private String photoUrl;

        public int getCommunityId() {
            return communityId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public int getClickCount() {
            return clickCount;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}

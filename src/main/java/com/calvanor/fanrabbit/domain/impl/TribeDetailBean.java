/*
 * Models a tribe's home page reply. detail carries the tribe's profile, its counters, the user's
 * membership and sign-in flags, and lists of games, managers, groups and courses. Gson fills every
 * field, counters and flags are text, and any missing key leaves null. The group list uses the
 * item type from TribeArmyListBean, while GameListBean here is a nested type separate from
 * same-named classes elsewhere.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A tribe's home page.
 */
public class TribeDetailBean extends BaseBean {

    /**
     * Everything sits under detail, so callers check getDetail for null before reading any field.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {

        private String id;
        private String uid;
        private String name;
        private String avatar;
        /**
         * star, member, contribution, active and newActive are numbers sent as text. Parse them
         * before doing arithmetic, and treat null as a missing key.
         */
        private String star;
        /**
         * slogn has no annotation, so it reads the key spelled exactly so, and renaming the field
         * stops it being filled.
         */
        private String slogn;
        private String introduction;
        private String member;
        private String contribution;
        private String active;
        @SerializedName("new_active")
        private String newActive;
        /**
         * Latest announcement.
         */
        private String bulletin;
        /**
         * "1" when the user is a member.
         */
        @SerializedName("is_join")
        private String isJoin;
        /**
         * "1" when the user has signed in today.
         */
        @SerializedName("is_sign")
        private String isSign;
        /**
         * Chat group of the tribe.
         */
        @SerializedName("easemob_id")
        private String easemobId;
        /**
         * The annotated lists keep their JSON keys, so the Java names can change. Each list is
         * null, not empty, when its key is missing.
         */
        @SerializedName("game_list")
        private List<GameListBean> gameList;
        @SerializedName("manager_list")
        private List<ManagerListBean> managerList;
        /**
         * The items share TribeArmyListBean.ArmyListBean.DataBean, so a group here has the same
         * fields, including isJoin, as in the paged group list.
         */
        @SerializedName("army_list")
        private List<TribeArmyListBean.ArmyListBean.DataBean> armyList;
        @SerializedName("course_list")
        private List<GlobalCourseListBean> courseList;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStar() {
            return star;
        }

        public String getSlogn() {
            return slogn;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMember() {
            return member;
        }

        public String getContribution() {
            return contribution;
        }

        public String getActive() {
            return active;
        }

        public String getNewActive() {
            return newActive;
        }

        public String getBulletin() {
            return bulletin;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getEasemobId() {
            return easemobId;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public List<ManagerListBean> getManagerList() {
            return managerList;
        }

        public List<TribeArmyListBean.ArmyListBean.DataBean> getArmyList() {
            return armyList;
        }

        public List<GlobalCourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * This GameListBean holds one game's id, name and icon, unlike
         * SearchResultBean.GameListBean, which is a page. Refer to the nested type through its
         * outer class so the two are not mixed up.
         */
        public static class GameListBean extends BaseBean {

            @SerializedName("game_id")
            private String gameId;
            @SerializedName("game_name")
            private String gameName;
            @SerializedName("icon_url")
            private String iconUrl;

            public String getGameId() {
                return gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }

        /**
         * One manager on the home page, with id, name, avatar and position.
         */
        public static class ManagerListBean extends BaseBean {

            @SerializedName("user_id")
            private String userId;
            @SerializedName("user_name")
            private String userName;
            private String avatar;
            /**
             * Position as sent, or null when missing.
             */
            private String position;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPosition() {
                return position;
            }
        }
    }
}

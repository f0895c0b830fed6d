/*
 * Gson model of another user's page: detail holds the profile, tribe the tribe they belong to, and
 * relationship how they stand with the current user, while remark and the private-chat flag sit at
 * the top level. Flags and counts all arrive as strings, so callers compare text such as "1" or
 * "2", not numbers. relationship is a public field with no getter, and its fields keep the JSON's
 * snake_case names since they carry no @SerializedName.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Another user's profile, tribe and relation to the current user.
 */
public class UserDetailBean extends BaseBean {

    /**
     * Null when the reply has no detail object.
     */
    private DetailBean detail;
    private TribeBean tribe;
    private String remark;
    /**
     * "2" when private chat from the group is not allowed.
     */
    @SerializedName("is_army_temporay_call")
    private String isArmyTemporayCall;
    /**
     * Read directly, not through a getter; null when the reply omits it.
     */
    public Relationship relationship;

    public DetailBean getDetail() {
        return detail;
    }

    public TribeBean getTribe() {
        return tribe;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsArmyTemporayCall() {
        return isArmyTemporayCall;
    }

    /**
     * Profile fields; id and uid are separate keys and both are kept.
     */
    public static class DetailBean extends BaseBean {

        private String id;
        private String uid;
        private String username;
        private String avatar;
        private String level;
        /**
         * "1" boy, "3" hidden.
         */
        private String gender;
        private String birthday;
        private String introduction;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

    /**
     * The tribe the user belongs to; member and star are kept as text, as the reply gives them.
     */
    public static class TribeBean extends BaseBean {

        private String id;
        private String uid;
        private String name;
        private String avatar;
        private String member;
        private String star;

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

        public String getMember() {
            return member;
        }

        public String getStar() {
            return star;
        }
    }

    /**
     * Fields are public and named as the JSON keys, so Gson maps them without annotations.
     */
    public static class Relationship extends BaseBean {

        /**
         * The current user's note on this user, read from my_remark, apart from the top-level
         * remark.
         */
        public String my_remark;
        /**
         * "1" friend, "0" not.
         */
        public String is_my_friend;
    }
}

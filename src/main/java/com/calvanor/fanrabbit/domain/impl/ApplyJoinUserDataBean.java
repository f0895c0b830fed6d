/*
 * Gson model for a join application reply. The outer object holds only the nested apply_user_data
 * object, whose text fields carry the applicant's profile and message. Every field, birthday and
 * gender included, stays a string, so callers compare codes such as "1" and "0" as text.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * An application to join a group, with the applicant's profile.
 */
public class ApplyJoinUserDataBean extends BaseBean {

    /**
     * Gson reads the JSON key apply_user_data into this field. A reply without that key leaves it
     * null, so check it before reading the profile.
     */
    @SerializedName("apply_user_data")
    private ApplyUserDataBean applyUserData;

    public ApplyUserDataBean getApplyUserData() {
        return applyUserData;
    }

    /**
     * Declared static so Gson can build it without an outer instance. Fields without
     * SerializedName map to JSON keys of the same name.
     */
    public static class ApplyUserDataBean extends BaseBean {

        private String uid;
        private String username;
        private String avatar;
        /**
         * "1" boy, any other value girl.
         */
        private String gender;
        private String level;
        private String introduction;
        /**
         * "0" when the user has not set one.
         */
        private String birthday;
        /**
         * The text the applicant wrote.
         */
        private String content;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContent() {
            return content;
        }
    }
}

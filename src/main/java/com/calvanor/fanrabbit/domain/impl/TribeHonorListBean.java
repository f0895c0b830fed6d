/*
 * Holds one page of a tribe's contribution ranking: data lists members with their avatar, level,
 * gender, position and totals, and lastPage marks the end of paging. Items keep the order the
 * reply gives, since nothing here sorts them.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of a tribe's contribution ranking.
 */
public class TribeHonorListBean extends BaseBean {

    private List<DataBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<DataBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }

    public static class DataBean extends BaseBean {

        @SerializedName("user_id")
        private String userId;
        private String avatar;
        private String username;
        /**
         * Level and gender arrive as text and are null when missing.
         */
        private String level;
        private String gender;
        /**
         * positionType is the code to branch on, and positionName is its display text.
         */
        @SerializedName("position_type")
        private String positionType;
        @SerializedName("position_name")
        private String positionName;
        /**
         * Total contribution as text. Parse it before summing or comparing, since "9" sorts after
         * "10" as a string.
         */
        @SerializedName("contribution_total")
        private String contributionTotal;
        private String honor;

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel() {
            return level;
        }

        public String getGender() {
            return gender;
        }

        public String getPositionType() {
            return positionType;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getContributionTotal() {
            return contributionTotal;
        }

        public String getHonor() {
            return honor;
        }
    }
}

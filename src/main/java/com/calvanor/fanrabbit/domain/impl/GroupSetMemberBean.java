/*
 * Gson model for the group settings screens: army_data holds the group as GroupDataBean and
 * manager_list holds its managers. ManagerListBean is its own nested type with profile fields as
 * text, separate from the TribeUserInfoBean used in other member replies.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A group and its managers, for the group settings screens.
 */
public class GroupSetMemberBean extends BaseBean {

    @SerializedName("army_data")
    private GroupDataBean armyData;
    @SerializedName("manager_list")
    private List<ManagerListBean> managerList;

    public GroupDataBean getArmyData() {
        return armyData;
    }

    public List<ManagerListBean> getManagerList() {
        return managerList;
    }

    /**
     * Declared static for Gson. user_id maps to userId, the other keys map by name, and there are
     * no setters.
     */
    public static class ManagerListBean extends BaseBean {

        @SerializedName("user_id")
        private String userId;
        private String username;
        private String avatar;
        private String level;
        private String gender;
        private String introduction;

        public String getUserId() {
            return userId;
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

        public String getIntroduction() {
            return introduction;
        }
    }
}

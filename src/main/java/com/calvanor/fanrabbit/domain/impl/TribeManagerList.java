/*
 * Gson-mapped model of a tribe's leadership: one chairman record plus a list of position groups,
 * each holding its own member list. Fields are filled from the JSON keys named by @SerializedName
 * or, where there is none, by the field's own name, and keys missing from the reply leave fields
 * null. Apart from positionNum, every value is read-only once parsed.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The chairman and the managers of a tribe, by position.
 */
public class TribeManagerList extends BaseBean {

    /**
     * Null when the reply carries no chairman object.
     */
    @SerializedName("chairman_info")
    private ChairmanInfoBean chairmanInfo;
    /**
     * One entry per position group, in the order the reply lists them.
     */
    @SerializedName("manager_list")
    private List<ManagerListBean> managerList;

    public ChairmanInfoBean getChairmanInfo() {
        return chairmanInfo;
    }

    public List<ManagerListBean> getManagerList() {
        return managerList;
    }

    /**
     * The chairman's own record, with the same profile fields as a member row but no positionId.
     */
    public static class ChairmanInfoBean extends BaseBean {

        @SerializedName("user_id")
        private String userId;
        private String avatar;
        private String gender;
        private String username;
        private String level;
        private String position;
        private String introduction;

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel() {
            return level;
        }

        public String getPosition() {
            return position;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

    /**
     * A position group: its name, its id and a count, all kept as text, plus the members who hold
     * it.
     */
    public static class ManagerListBean extends BaseBean {

        private String position;
        @SerializedName("position_id")
        private String positionId;
        @SerializedName("position_num")
        private String positionNum;
        /**
         * Members holding this position, read from the JSON key "list"; null when the key is
         * absent.
         */
        private List<ListBean> list;

        public String getPosition() {
            return position;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getPositionNum() {
            return positionNum;
        }

        /**
         * The only setter in this model, so positionNum is the one value a caller can replace on a
         * parsed list.
         */
        public void setPositionNum(String positionNum) {
            this.positionNum = positionNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A member row; it repeats position and positionId, so a row still tells its position when
         * taken out of its group.
         */
        public static class ListBean extends BaseBean {

            @SerializedName("user_id")
            private String userId;
            private String username;
            private String avatar;
            private String gender;
            private String level;
            private String position;
            @SerializedName("position_id")
            private String positionId;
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

            public String getGender() {
                return gender;
            }

            public String getLevel() {
                return level;
            }

            public String getPosition() {
                return position;
            }

            public String getPositionId() {
                return positionId;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}

/*
 * Holds one page of a tribe's groups: armyList wraps the data list and lastPage, and each DataBean
 * describes one group with its member counts and the user's join flag. DataBean is also the item
 * type of TribeDetailBean's army list, so changing it changes both.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The groups (legions) of a tribe, one page of them.
 */
public class TribeArmyListBean extends BaseBean {

    /**
     * Null when the reply has no army_list key, so check it before calling getData.
     */
    @SerializedName("army_list")
    private ArmyListBean armyList;

    public ArmyListBean getArmyList() {
        return armyList;
    }

    public static class ArmyListBean extends BaseBean {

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

            @SerializedName("army_id")
            private String armyId;
            @SerializedName("army_title")
            private String armyTitle;
            private String icon;
            /**
             * hasMember and stintMember are counts sent as text. Parse both to numbers before
             * comparing them, since "9" sorts after "10" as text.
             */
            @SerializedName("has_member")
            private String hasMember;
            @SerializedName("stint_member")
            private String stintMember;
            /**
             * "1" when the user is in the group.
             */
            @SerializedName("is_join")
            private String isJoin;

            public String getArmyId() {
                return armyId;
            }

            public String getArmyTitle() {
                return armyTitle;
            }

            public String getIcon() {
                return icon;
            }

            public String getHasMember() {
                return hasMember;
            }

            public String getStintMember() {
                return stintMember;
            }

            public String getIsJoin() {
                return isJoin;
            }
        }
    }
}

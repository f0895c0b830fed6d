/*
 * Gson model of one tribe position with every right it may hold: positionInfo wraps the position's
 * name and an authority list, one entry per right. Each right carries display texts and two flags
 * kept as strings, so callers compare them as text such as "1" rather than as booleans.
 * isPermission is the only value with a setter, so it is the one flag a caller can change on the
 * parsed object.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A tribe position and its rights.
 */
public class TribePositionInfoBean extends BaseBean {

    /**
     * Null when the reply has no position_info object.
     */
    @SerializedName("position_info")
    private PositionInfoBean positionInfo;

    public PositionInfoBean getPositionInfo() {
        return positionInfo;
    }

    public static class PositionInfoBean extends BaseBean {

        private String position;
        private List<AuthorityBean> authority;

        public String getPosition() {
            return position;
        }

        public List<AuthorityBean> getAuthority() {
            return authority;
        }

        /**
         * One right of the position; name, introduction, description and remark are shown as
         * given.
         */
        public static class AuthorityBean extends BaseBean {

            private String name;
            private String introduction;
            private String description;
            private String remark;
            @SerializedName("is_set")
            private String isSet;
            /**
             * "1" when the position has this right.
             */
            @SerializedName("is_permission")
            private String isPermission;

            public String getName() {
                return name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getDescription() {
                return description;
            }

            public String getRemark() {
                return remark;
            }

            public String getIsSet() {
                return isSet;
            }

            public String getIsPermission() {
                return isPermission;
            }

            /**
             * Changes the flag on this object only; nothing here stores or sends it.
             */
            public void setIsPermission(String isPermission) {
                this.isPermission = isPermission;
            }
        }
    }
}

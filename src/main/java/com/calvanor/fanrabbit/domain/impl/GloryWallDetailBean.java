/*
 * Gson model of the glory wall detail reply. is_permission tells whether the user may edit, and
 * detail holds the entry itself. Unlike GlobalGloryBean, the entry here carries a description and
 * has no id, top flag or selection.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * One glory wall entry and whether the user may edit it.
 */
public class GloryWallDetailBean extends BaseBean {

    /**
     * "1" for a tribe manager.
     */
    @SerializedName("is_permission")
    private String isPermission;
    /**
     * null when the reply has no detail object.
     */
    private DetailBean detail;

    public String getIsPermission() {
        return isPermission;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean extends BaseBean {

        private String title;
        private String image;
        private String description;
        /**
         * Epoch seconds.
         */
        @SerializedName("created_date")
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}

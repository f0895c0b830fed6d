/*
 * Holds a tribe's glory wall: topList carries the pinned entries in full, while otherList pages
 * the rest with data and lastPage. Both use GlobalGloryBean items, so one view can render either.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A tribe's glory wall: the pinned entries and one page of the others.
 */
public class TribeFameWallListBean extends BaseBean {

    /**
     * "1" for a tribe manager.
     */
    @SerializedName("is_permission")
    private String isPermission;
    /**
     * topList is not paged, so only otherList needs lastPage checks when loading more.
     */
    @SerializedName("top_list")
    private List<GlobalGloryBean> topList;
    /**
     * Null when the other_list key is missing, so check it before calling getData.
     */
    @SerializedName("other_list")
    private OtherListBean otherList;

    public String getIsPermission() {
        return isPermission;
    }

    public List<GlobalGloryBean> getTopList() {
        return topList;
    }

    public OtherListBean getOtherList() {
        return otherList;
    }

    public static class OtherListBean extends BaseBean {

        private List<GlobalGloryBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<GlobalGloryBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }
    }
}

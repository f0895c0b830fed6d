/*
 * Gson model of a tribe's positions, read from "position_list": each entry has an id, a name and
 * only the names of its rights as plain strings, where TribePositionInfoBean carries full right
 * objects with their flags.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The positions of a tribe.
 */
public class TribePositionList extends BaseBean {

    @SerializedName("position_list")
    private List<PositionListBean> positionList;

    public List<PositionListBean> getPositionList() {
        return positionList;
    }

    public static class PositionListBean extends BaseBean {

        /**
         * The id as text, as the reply gives it.
         */
        private String id;
        private String position;
        /**
         * Names of the rights.
         */
        private List<String> authority;

        public String getId() {
            return id;
        }

        public String getPosition() {
            return position;
        }

        public List<String> getAuthority() {
            return authority;
        }
    }
}

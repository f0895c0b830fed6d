/*
 * Carries one page of tribe or group announcements. The outer object holds the user's permission
 * flag and wraps the page, whose data list holds the notices and whose lastPage tells the caller
 * when to stop paging. Gson fills everything from the reply, and missing keys leave null.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Announcements of a tribe or group, one page of them.
 */
public class NoticeListBean extends BaseBean {

    /**
     * "1" when the user may publish and delete.
     */
    @SerializedName("has_position_authority")
    private String hasPositionAuthority;
    /**
     * The wrapper is keyed as bullent_in_list, spelled exactly as the reply sends it. Changing the
     * annotation string breaks the mapping.
     */
    @SerializedName("bullent_in_list")
    private BullentInListBean bullentInList;

    public String getHasPositionAuthority() {
        return hasPositionAuthority;
    }

    public BullentInListBean getBullentInList() {
        return bullentInList;
    }

    public static class BullentInListBean extends BaseBean {

        private List<DataBean> data;
        /**
         * Last page number as text. Parse it and compare it with the page just loaded to decide
         * whether to request another.
         */
        @SerializedName("last_page")
        private String lastPage;

        public List<DataBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }

        public static class DataBean extends BaseBean {

            private String id;
            /**
             * Owner ids are kept as text, and either one is null when its key is missing.
             */
            @SerializedName("tribe_id")
            private String tribeId;
            @SerializedName("army_id")
            private String armyId;
            private String title;
            private String username;
            private String content;
            /**
             * Epoch seconds.
             */
            private String created;
            private List<String> images;

            public String getId() {
                return id;
            }

            public String getTribeId() {
                return tribeId;
            }

            public String getArmyId() {
                return armyId;
            }

            public String getTitle() {
                return title;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getCreated() {
                return created;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}

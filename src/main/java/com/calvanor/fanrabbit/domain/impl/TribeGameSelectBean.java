/*
 * Carries the data for picking a tribe's games: the slot values, the games already chosen as a
 * flat list, and one page of hot games with lastPage. Every game item uses GlobalTribeGameBean.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Games a tribe can add: its slots, the chosen games and one page of hot games.
 */
public class TribeGameSelectBean extends BaseBean {

    /**
     * The field and its type are both named tribeDataBean. Java tells them apart by context, and
     * the JSON key is tribe_data_bean.
     */
    @SerializedName("tribe_data_bean")
    private tribeDataBean tribeDataBean;
    @SerializedName("hot_game_list")
    private HotGameListBean hotGameList;
    /**
     * Chosen games arrive as a plain list, not paged, and the list is null when the key is
     * missing.
     */
    @SerializedName("tribe_game_list")
    private List<GlobalTribeGameBean> tribeGameList;

    public tribeDataBean getTribeDataBean() {
        return tribeDataBean;
    }

    public HotGameListBean getHotGameList() {
        return hotGameList;
    }

    public List<GlobalTribeGameBean> getTribeGameList() {
        return tribeGameList;
    }

    public static class tribeDataBean extends BaseBean {

        @SerializedName("game_select")
        private String gameSelect;
        @SerializedName("game_allow")
        private String gameAllow;

        public String getGameSelect() {
            return gameSelect;
        }

        public String getGameAllow() {
            return gameAllow;
        }
    }

    public static class HotGameListBean extends BaseBean {

        private List<GlobalTribeGameBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<GlobalTribeGameBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }
    }
}

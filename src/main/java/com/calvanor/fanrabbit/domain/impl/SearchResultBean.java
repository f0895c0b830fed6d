/*
 * Gathers search results by kind: tribes, games, three kinds of topics and goods, each wrapped as
 * a page with its data list and last page. A reply fills only the lists for the search that was
 * made, so the others stay null and callers read only the one they asked for.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Search results; each list is present for the search type that asks for it.
 */
public class SearchResultBean extends BaseBean {

    @SerializedName("tribe_list")
    private TribeListBean tribeList;
    @SerializedName("game_list")
    private GameListBean gameList;
    /**
     * These public fields have no annotation and take the JSON key from their own names, so the
     * names must not change.
     */
    public TopicListBean strategy_topic_list;
    public TopicListBean water_topic_list;
    public TopicListBean trade_topic_list;
    public GoodsListBean goods_list;

    public TribeListBean getTribeList() {
        return tribeList;
    }

    public GameListBean getGameList() {
        return gameList;
    }

    public static class TribeListBean extends BaseBean {

        private List<GlobalTribeBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<GlobalTribeBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }
    }

    public static class GameListBean extends BaseBean {

        private List<GlobalGameBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<GlobalGameBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }
    }

    public static class TopicListBean extends BaseBean {

        private List<TopicBean> data;
        /**
         * The field has no annotation, so its name must stay last_page to match the key.
         */
        private String last_page;

        public List<TopicBean> getData() {
            return data;
        }

        public String getLast_page() {
            return last_page;
        }
    }

    /**
     * The fields are public and have no getters, so read data and last_page directly.
     */
    public static class GoodsListBean extends BaseBean {

        public List<GoodsBean> data;
        public String last_page;
    }
}

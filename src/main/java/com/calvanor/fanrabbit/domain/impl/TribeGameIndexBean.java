/*
 * Carries a page of a tribe's games and the tribe's data in one reply. tribeGameList pages
 * GlobalTribeGameBean items with lastPage, and tribeData holds contribution, the expansion rule,
 * star and the game slot values. Both parts are null when their keys are missing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The games of a tribe, one page of them, and the tribe's game slots.
 */
public class TribeGameIndexBean extends BaseBean {

    @SerializedName("tribe_game_list")
    private TribeGameListBean tribeGameList;
    @SerializedName("tribe_data")
    private TribeDataBean tribeData;

    public TribeGameListBean getTribeGameList() {
        return tribeGameList;
    }

    public TribeDataBean getTribeData() {
        return tribeData;
    }

    public static class TribeGameListBean extends BaseBean {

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

    public static class TribeDataBean extends BaseBean {

        private String contribution;
        /**
         * Expansion rule as text, or null when missing.
         */
        @SerializedName("expansion_rule")
        private String expansionRule;
        private String star;
        /**
         * gameSelect and gameAllow are slot values sent as text. Parse them before comparing,
         * since "9" is greater than "10" as strings. TribeGameSelectBean carries the same pair.
         */
        @SerializedName("game_select")
        private String gameSelect;
        @SerializedName("game_allow")
        private String gameAllow;

        public String getContribution() {
            return contribution;
        }

        public String getExpansionRule() {
            return expansionRule;
        }

        public String getStar() {
            return star;
        }

        public String getGameSelect() {
            return gameSelect;
        }

        public String getGameAllow() {
            return gameAllow;
        }
    }
}

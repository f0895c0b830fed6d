/*
 * Process-wide store of goods categories per game id, filled by callers and kept until the process
 * ends.
 */
package com.calvanor.fanrabbit.context;

import android.util.SparseArray;

import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;

import java.util.List;

/**
 * Keeps, for the app's lifetime, data fetched once and reused across screens: the goods
 * categories of each game.
 */
public class GlobalExtraInfoManager {
    private static final GlobalExtraInfoManager INSTANCE = new GlobalExtraInfoManager();
    private final SparseArray<List<GoodsCateBean>> goodsCategories = new SparseArray<>();

    public static GlobalExtraInfoManager getInstance() {
        return INSTANCE;
    }

    public List<GoodsCateBean> getReferGoodsCategories(int gameId) {
        // Returns null when nothing has been stored for that game, so callers must fetch it.
        return goodsCategories.get(gameId);
    }

    public void putGoodsCategories(int gameId, List<GoodsCateBean> categories) {
        // Putting the same game id again replaces the earlier list.
        goodsCategories.put(gameId, categories);
    }
}

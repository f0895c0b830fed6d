/*
 * Wraps the list of selected games, each a GlobalGameBean, read from the selected_game key.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * 推荐游戏列表的数据封装
 */
public class RecommendGameListBean extends BaseBean {
	/**
	 * Null when the key is missing, so callers check before iterating.
	 */
	@SerializedName("selected_game")
	private List<GlobalGameBean> selectedGame;

	public List<GlobalGameBean> getSelectedGame() {
		return selectedGame;
	}

	public void setSelectedGame(List<GlobalGameBean> selectedGame) {
		this.selectedGame = selectedGame;
	}
}

/*
 * Wraps a list of position strings that Gson reads from the recommend_position key, with a getter
 * and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class RecommendPositionBean extends BaseBean {
	@SerializedName("recommend_position")
	private List<String> recommendPosition;

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<String> getRecommendPosition() {
		return recommendPosition;
	}

	public void setRecommendPosition(List<String> recommendPosition) {
		this.recommendPosition = recommendPosition;
	}
}

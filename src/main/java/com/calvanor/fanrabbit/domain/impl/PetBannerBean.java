/*
 * Holds a banner's id and image, with getters named getId and getImg that drop the m prefix of the
 * fields.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * 宠物Banner实体
 * 
 */
public class PetBannerBean extends BaseBean {
	private String mId;
	private String mImg;

	public String getImg() {
		return mImg;
	}

	public void setImg(String mImg) {
		this.mImg = mImg;
	}

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}
}

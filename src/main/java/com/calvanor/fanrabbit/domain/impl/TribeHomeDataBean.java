/*
 * Holds three tribe lists. One is a ranked list wrapped in TribeRankListBean; the other two are
 * TribeInfoBean lists read from official_tribe_list and my_tribe_list. SerializedName binds the
 * JSON keys to the m-prefixed private fields, while the getters and setters drop the prefix.
 * Renaming a field therefore leaves the keys unchanged, but editing an annotation string changes
 * which key is read.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TribeHomeDataBean extends BaseBean {

    @SerializedName("tribe_list")
    private TribeRankListBean mRankTribes;

    @SerializedName("official_tribe_list")
    private List<TribeInfoBean> mOfficialTribeList;

    @SerializedName("my_tribe_list")
    private List<TribeInfoBean> mMyTribeList;

    public TribeRankListBean getRankTribes() {
        return mRankTribes;
    }

    public void setRankTribes(TribeRankListBean mRankTribes) {
        this.mRankTribes = mRankTribes;
    }

    public List<TribeInfoBean> getOfficialTribeList() {
        return mOfficialTribeList;
    }

    public void setOfficialTribeList(List<TribeInfoBean> mOfficialTribeList) {
        this.mOfficialTribeList = mOfficialTribeList;
    }

    public List<TribeInfoBean> getMyTribeList() {
        return mMyTribeList;
    }

    public void setMyTribeList(List<TribeInfoBean> mMyTribeList) {
        this.mMyTribeList = mMyTribeList;
    }
}

/*
 * Gson model for a keyword search of tribe members. member_list holds one page of
 * TribeUserInfoBean entries and last_page, both of which are null when their keys are missing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Tribe members found by a keyword, one page of them.
 */
public class CommonMemberListBean extends BaseBean {

    @SerializedName("member_list")
    private MemberListBean memberList;

    public MemberListBean getMemberList() {
        return memberList;
    }

    public static class MemberListBean extends BaseBean {

        /**
         * data is null, not empty, when the reply has no data key.
         */
        private List<TribeUserInfoBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<TribeUserInfoBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }
    }
}

/*
 * Gson model for the group members reply. Only all_member_list is paged, through last_page, while
 * apply_list and manager_list arrive whole. Applicants use GlobalUserBean, and members and
 * managers use TribeUserInfoBean, so the lists carry different fields. The group limit and the
 * chat flag come along as text.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Members of a group: one page of all members, the managers and the join applications.
 */
public class GroupMemberListBean extends BaseBean {

    @SerializedName("all_member_list")
    private AllMemberListBean allMemberList;
    /**
     * null when the reply has no apply_list key.
     */
    @SerializedName("apply_list")
    private List<GlobalUserBean> applyList;
    @SerializedName("manager_list")
    private List<TribeUserInfoBean> managerList;
    /**
     * Member limit of the group.
     */
    @SerializedName("army_stint_member")
    private String armyStintMember;
    /**
     * "1" when members may chat privately.
     */
    @SerializedName("army_temporay_call")
    private String armyTemporayCall;

    public AllMemberListBean getAllMemberList() {
        return allMemberList;
    }

    public List<GlobalUserBean> getApplyList() {
        return applyList;
    }

    public List<TribeUserInfoBean> getManagerList() {
        return managerList;
    }

    public String getArmyStintMember() {
        return armyStintMember;
    }

    public String getArmyTemporayCall() {
        return armyTemporayCall;
    }

    public static class AllMemberListBean extends BaseBean {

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

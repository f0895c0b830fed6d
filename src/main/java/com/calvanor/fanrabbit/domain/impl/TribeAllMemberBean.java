/*
 * Groups a tribe's member list and manager list. Gson's SerializedName maps the member_list and
 * manager_list keys onto camel-case private fields, which plain getters and setters expose.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TribeAllMemberBean extends BaseBean {

    @SerializedName("member_list")
    private MemberManageSearchListBean memberList;
    @SerializedName("manager_list")
    private List<TribeUserInfoBean> managerList;

    public MemberManageSearchListBean getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberManageSearchListBean memberList) {
        this.memberList = memberList;
    }

    public List<TribeUserInfoBean> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<TribeUserInfoBean> managerList) {
        this.managerList = managerList;
    }
}

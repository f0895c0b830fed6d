/*
 * Holds one page of UserInfoBean results, with total and page values kept as strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class UserQueryBean extends BaseBean {

    public String total;
    public String perPage;
    public String currentPage;
    public String lastPage;
    public List<UserInfoBean> users;
}

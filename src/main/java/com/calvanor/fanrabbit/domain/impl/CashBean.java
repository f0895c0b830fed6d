/*
 * Public string fields plus one nested UserInfoBean, user_info; all default to null and none are
 * computed.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class CashBean extends BaseBean {
    public String user_id;
    public String app_id;
    public String total;
    public String amount;
    public String cash_out_account;
    public String cash_out_type;
    public String cash_out_type_id;

    public UserInfoBean user_info;
}

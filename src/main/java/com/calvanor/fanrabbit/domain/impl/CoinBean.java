/*
 * Seven public string fields, gold included, stored as text with no parsing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class CoinBean extends BaseBean {

    public String id;
    public String user_id;
    public String gold;
    public String type;
    public String remark;
    public String created_at;
    public String too_coin_id;
}

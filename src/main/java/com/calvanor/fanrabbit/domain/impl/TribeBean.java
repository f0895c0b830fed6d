/*
 * Holds a tribe's logo, name and id as plain public strings, the same three fields TradeBean has.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class TribeBean extends BaseBean {

    public String tribe_logo;
    public String tribe_name;
    public String tribe_id;
}

/*
 * Holds a tribe's logo, name and id as plain public strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class TradeBean extends BaseBean {

    public String tribe_logo;
    public String tribe_name;
    public String tribe_id;
}

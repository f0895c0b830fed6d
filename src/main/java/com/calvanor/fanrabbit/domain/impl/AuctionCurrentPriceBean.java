/*
 * Holds three public strings, user_id, price and offer_name, with no behaviour.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class AuctionCurrentPriceBean extends BaseBean{

    public String user_id;
    public String price;
    public String offer_name;
}

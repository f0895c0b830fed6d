/*
 * Public-field record with mostly string values; has_break and is_self are booleans that default
 * to false, and img_url holds a list of strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class AuctionDetailBean extends BaseBean{

    public String name;
    public String bids;
    public String img_cover_url;
    public String auction_start_at;
    public String auction_end_at;
    public String first_amount;
    public String total_amount;
    public boolean has_break;
    public String detail;
    public boolean is_self;
    public List<String> img_url;
    public String rooms;


}

/*
 * Public string fields plus a nested GlobalGameBean, game, alongside the separate string game_id;
 * nothing in this code ties the two together.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class GiftBean extends BaseBean{

    public String category_id;
    public String name;
    public String id;
    public String instruction;
    public String content;
    public String expired_time;
    public String effective_time;
    public String source_package_id;
    public String os;
    public String game_id;
    public GlobalGameBean game;
}

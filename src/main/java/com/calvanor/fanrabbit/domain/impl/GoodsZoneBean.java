/*
 * Gson model of one zone, with id and name as text mapped to JSON keys of the same names.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A game zone that goods are sold in.
 */
public class GoodsZoneBean extends BaseBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Plain Gson model of one QQ contact. The fields map to JSON keys of the same names, snake case
 * kept, since none has SerializedName.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A customer service QQ account.
 */
public class CustomerQQ extends BaseBean {

    private String qq;
    private String qq_name;
    private String qq_headimg;

    public String getQq() {
        return qq;
    }

    public String getQq_name() {
        return qq_name;
    }

    public String getQq_headimg() {
        return qq_headimg;
    }
}

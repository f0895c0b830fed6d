/*
 * Private id, h5_remark and refuse_msg fields exposed only through plain getters and setters.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class CheckLegalizeObj extends BaseBean {

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int id;

    /**
     * Has no default, so the getter returns null until a value is stored.
     */
    private String h5_remark;
    /**
     * 拒绝原因
     */
    private String refuse_msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getH5_remark() {
        return h5_remark;
    }

    public void setH5_remark(String h5_remark) {
        this.h5_remark = h5_remark;
    }

    public String getRefuse_msg() {
        return refuse_msg;
    }

    public void setRefuse_msg(String refuse_msg) {
        this.refuse_msg = refuse_msg;
    }
}

/*
 * Gson model of the seller's phone, QQ and WeChat as text, with one check across all three.
 */
package com.calvanor.fanrabbit.domain.impl;

import android.text.TextUtils;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * The seller's contact details.
 */
public class MerchantContactInfoBean extends BaseBean {

    private String phone;
    private String qq;
    private String wechat;

    /**
     * Phone, QQ and WeChat all given, as the goods publish form requires.
     */
    public boolean isContactFullFill() {
        // TextUtils.isEmpty is true for both null and "", so a missing key or an empty value makes
        // this false. A value of spaces still counts as given.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(qq) && !TextUtils.isEmpty(wechat);
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}

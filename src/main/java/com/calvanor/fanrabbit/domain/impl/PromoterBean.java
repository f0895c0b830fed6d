/*
 * Returns the promoter application the user sent, read-only once Gson parses it. The annotated
 * fields map snake_case keys to camelCase names.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * The user's promoter application, as it was sent.
 */
public class PromoterBean extends BaseBean {

    @SerializedName("real_name")
    private String realName;
    @SerializedName("id_card")
    private String idCard;
    @SerializedName("receipt_type")
    private String receiptType;
    private String account;
    /**
     * Application status is kept as text, so compare it as a string and allow for null when the
     * key is missing.
     */
    private String status;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getAccount() {
        return account;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Collects flags and two nested records, IdentifyInfoBean and TribeInfoBean, that Gson fills from
 * one JSON response by SerializedName. Flags arrive as strings such as "0" or "1", and isCanCreate
 * combines three of them into a single boolean. getRoleType and
 * TribeInfoBean.getHasTribeDataRevise substitute "0" for missing values, while every other getter
 * returns its field as stored, null included.
 */
package com.calvanor.fanrabbit.domain.impl;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.io.Serializable;

public class CreateTribeCheckBean extends BaseBean {

    @SerializedName("image_domain")
    private String imageDomain;
    @SerializedName("is_audit")
    private String isAudit;
    /**
     * Starts as "0", so a response without role_type keeps "0"; an explicit JSON null or
     * setRoleType(null) can still leave it null.
     */
    @SerializedName("role_type")
    private String roleType = "0";
    @SerializedName("is_bind_phone")
    private String isBindPhone;
    @SerializedName("is_identify_verify")
    private String isIdentifyVerify;
    /**
     * identifyInfo and tribeInfo stay null when the response lacks identify_info or tribe_info, so
     * read them with a null check.
     */
    @SerializedName("identify_info")
    private IdentifyInfoBean identifyInfo;
    @SerializedName("tribe_info")
    private TribeInfoBean tribeInfo;

    public String getImageDomain() {
        return imageDomain;
    }

    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    /**
     * Returns "0" only when the field is null; any other value, the empty string included, comes
     * back unchanged.
     */
    public String getRoleType() {
        if (roleType == null) {
            return "0";
        } else {
            return roleType;
        }
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getIsIdentifyVerify() {
        return isIdentifyVerify;
    }

    public void setIsIdentifyVerify(String isIdentifyVerify) {
        this.isIdentifyVerify = isIdentifyVerify;
    }

    /**
     * All three checks must hold: isAudit "0", roleType "0" and isBindPhone "1" give true, while
     * isBindPhone "0" or a null isAudit gives false. The constants sit on the left of equals, so
     * null fields yield false instead of throwing. roleType is read directly, not through
     * getRoleType, so a null roleType gives false here even though getRoleType reports "0".
     */
    public boolean isCanCreate() {
        return "0".equals(isAudit) && "0".equals(roleType) && "1".equals(isBindPhone);
    }

    public IdentifyInfoBean getIdentifyInfo() {
        return identifyInfo;
    }

    public void setIdentifyInfo(IdentifyInfoBean identifyInfo) {
        this.identifyInfo = identifyInfo;
    }

    public TribeInfoBean getTribeInfo() {
        return tribeInfo;
    }

    public void setTribeInfo(TribeInfoBean tribeInfo) {
        this.tribeInfo = tribeInfo;
    }

    /**
     * Serializable, so it can pass through Java serialization on its own; its private fields map
     * snake_case JSON keys such as real_name and id_card to camelCase names.
     */
    public static class IdentifyInfoBean implements Serializable {

        @SerializedName("card_back")
        private String cardBack;
        @SerializedName("card_front")
        private String cardFront;
        @SerializedName("real_name")
        private String realName;
        @SerializedName("id_card")
        private String idCard;
        @SerializedName("receipt_type")
        private String receiptType;
        @SerializedName("account")
        private String account;
        @SerializedName("status")
        private String status;

        public String getCardBack() {
            return cardBack;
        }

        public void setCardBack(String cardBack) {
            this.cardBack = cardBack;
        }

        public String getCardFront() {
            return cardFront;
        }

        public void setCardFront(String cardFront) {
            this.cardFront = cardFront;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(String receiptType) {
            this.receiptType = receiptType;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        /**
         * These three public fields have no SerializedName and no accessors, so under Gson's
         * default naming they match the keys bankName, bankBranch and bankCardUrl exactly.
         */
        public String bankName;
        public String bankBranch;
        public String bankCardUrl;
    }

    /**
     * Mapped key by key through SerializedName; hasTribeCourse and hasTribeDataRevise use
     * camelCase keys, while the other keys are snake_case or single words.
     */
    public static class TribeInfoBean extends BaseBean {

        /**
         * TextUtils.isEmpty is true for both null and "", so a missing or blank value reads as "0"
         * and "1" passes through unchanged. The setter stores whatever it receives, so the
         * fallback happens only on read.
         */
        public String getHasTribeDataRevise() {
            return TextUtils.isEmpty(hasTribeDataRevise) ? "0" : hasTribeDataRevise;
        }

        public void setHasTribeDataRevise(String hasTribeDataRevise) {
            this.hasTribeDataRevise = hasTribeDataRevise;
        }

        @SerializedName("tribe_id")
        private String tribeId;
        @SerializedName("domain")
        private String domain;
        @SerializedName("hasTribeCourse")
        private String hasTribeCourse;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("name")
        private String name;
        /**
         * Filled from the key slogn, spelled exactly so.
         */
        @SerializedName("slogn")
        private String slogn;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("status")
        private String status;
        @SerializedName("hasTribeDataRevise")
        private String hasTribeDataRevise;

        public String getTribeId() {
            return tribeId;
        }

        public void setTribeId(String tribeId) {
            this.tribeId = tribeId;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getHasTribeCourse() {
            return hasTribeCourse;
        }

        public void setHasTribeCourse(String hasTribeCourse) {
            this.hasTribeCourse = hasTribeCourse;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlogn() {
            return slogn;
        }

        public void setSlogn(String slogn) {
            this.slogn = slogn;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

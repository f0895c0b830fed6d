/*
 * Tribe categories, each carrying the lowercase string returned by getValue.
 */
package com.calvanor.fanrabbit.domain.enums;

public enum TribeCateTag {
    TRIBE_MINE("mine"), //我的部落
    /**
     * "official" matches AppConstant.TYPE_OFFICIAL_TRIBE.
     */
    TRIBE_OFFICIAL("official"), //官方部落
    TRIBE_NORMAL("normal"); //普通部落

    private String mValue;

    TribeCateTag(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}

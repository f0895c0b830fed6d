/*
 * Three tribe category tags, each carrying a lowercase string value read through getValue.
 */
package com.calvanor.fanrabbit.domain;

public enum TribeCateTag {

    TRIBE_MINE("mine"),TRIBE_OFFICIAL("official"),TRIBE_NORMAL("normal");

    private String mValue;

    TribeCateTag(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}

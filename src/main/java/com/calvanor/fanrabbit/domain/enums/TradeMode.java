/*
 * Trade modes mapped to the numeric codes listed in the comment.
 */
package com.calvanor.fanrabbit.domain.enums;

public enum TradeMode {

    /*1:担保模式 2:寄售模式*/
    MODE_GUARANTEE(1),
    MODE_CONSIGNMENT(2);

    /**
     * Values start at 1, so getValue never equals ordinal(); convert through getValue, not
     * position.
     */
    private int mValue;

    TradeMode(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}

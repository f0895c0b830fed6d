/*
 * Prefixes a field name with a fixed prompt phrase; a null name gives the phrase followed by
 * "null".
 */
package com.calvanor.fanrabbit.helper;

/**
 * Texts of the form checks.
 */
public class TipsHelper {

    /** The tip for a required field left empty, e.g. "请填写商品名称". */
    public static String getFullFillTips(String fieldName) {
        return "请填写" + fieldName;
    }
}

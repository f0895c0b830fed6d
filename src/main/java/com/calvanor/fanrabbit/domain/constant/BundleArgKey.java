/*
 * String keys for passing arguments between screens; every value differs, so no two keys overwrite
 * each other in one argument map.
 */
package com.calvanor.fanrabbit.domain.constant;

public class BundleArgKey {
    public static final String ARG_WECHAT = "arg_wechat";
    public static final String ARG_QQ = "arg_qq";
    public static final String ARG_PHONE = "arg_phone";
    /**
     * The URL list and start index are passed together under this key and ARG_IMAGE_POSITION.
     */
    public static final String ARG_IMAGE_URLS = "arg_image_urls";
    public static final String ARG_IMAGE_POSITION = "arg_image_position";
    public static final String ARG_GOODS_CATE = "arg_goods_cate";
}

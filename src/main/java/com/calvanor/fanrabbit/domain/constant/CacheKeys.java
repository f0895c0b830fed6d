package com.calvanor.fanrabbit.domain.constant;

/**
 * 持久化缓存key管理类
 */

public class CacheKeys {
    /*应用账号*/
    public final static String KEY_APP_ACCOUNT = "key_app_account";
    /*游戏账号*/
    public final static String KEY_GAME_ACCOUNT = "key_game_account_";
    /*游戏密码*/
    public final static String KEY_GAME_PASSWORD = "key_game_password_";
    /*版本号*/
    public final static String KEY_VERSION_CODE = "version_code";
    /*启动页信息*/
    public final static String KEY_SPLASH_DATA = "key_splash_data";
    /*是否展示宠物提示*/
    public final static String KEY_PET_TIP_SHOWED = "key_pet_tip_showed";
    /*审核状态*/
    public final static String KEY_AUDIT_STATUS = "key_audit_status";
    /*保存上一次使用gif的缓存*/
    public final static String KEY_GIF_TIME = "key_gif_time_";
    /*设备id*/
    public final static String KEY_DEVICE_ID = "key_device_id";
}

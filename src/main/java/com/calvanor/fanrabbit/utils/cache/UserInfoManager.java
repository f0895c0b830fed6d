/*
 * Holds the logged-in user's profile and several app-wide flags. The user is cached in a static
 * field and stored as JSON under USER_KEY in SharedPref. getUser falls back to that JSON, setUser
 * writes both, and logout clears both and also signs out of chat and the push alias. Version, UUID
 * and red-dot values are plain preference entries.
 */
package com.calvanor.fanrabbit.utils.cache;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.utils.ChatHelper;

import java.util.UUID;

/**
 * 用户信息管理
 */

public class UserInfoManager {

  private static final String USER_KEY = "sp_user_info";

  private static UserInfoBean sUserInfoBean;

  /**
   * Kept only in memory, so it is lost when the process ends.
   */
  private static MerchantContactInfoBean sUserMerchantContactInfo;

  /**
   * 获取商户联系信息
   */
  public static MerchantContactInfoBean getUserMerchantContactInfo() {
    return sUserMerchantContactInfo;
  }

  /**
   * 存储商户联系信息
   */
  public static void setUserMerchantContactInfo(MerchantContactInfoBean contactInfo) {
    sUserMerchantContactInfo = contactInfo;
  }

  /**
   * 退出登录
   */
  public static void logout() {
    // With the cache cleared and the stored JSON removed, the next getUser reloads nothing, so
    // isLogin returns false.
    sUserInfoBean = null;
    SharedPref.getInstance(FanRabbitApplication.getInstance())
            .remove(USER_KEY);
    ChatHelper.logoutIm();
    FanRabbitApplication.setJPushAlias(null);
  }

  /**
   * 是否已经登录
   *
   * @return true 登录 false 未登录
   */
  public static boolean isLogin() {
    // A user loaded without a token counts as logged out.
    return getUser() != null && !TextUtils.isEmpty(getUser().getToken());
  }

  /**
   * 获取 - 当前的用户信息
   */
  public static UserInfoBean getUser() {
    // The cache is refreshed from storage whenever it is empty or lacks a token; Gson returns null
    // when no JSON is stored.
    if (sUserInfoBean == null || TextUtils.isEmpty(sUserInfoBean.getToken())) {
      String user = SharedPref.getInstance(FanRabbitApplication.getInstance())
              .getString(USER_KEY, null);
      Gson gson = new Gson();
      sUserInfoBean = gson.fromJson(user, UserInfoBean.class);
    }

    return sUserInfoBean;
  }

  /**
   * 保存 - 当前的用户信息
   */
  public static void setUser(UserInfoBean user) {
    if (null == user) {
      return;
    }
    Gson gson = new Gson();
    // 带有 token 时直接保存
    if(user.getToken() != null){
      SharedPref.getInstance(FanRabbitApplication.getInstance())
              .putString(USER_KEY, gson.toJson(user));
      sUserInfoBean = user;
      return;
    }
    // A profile fetched without a token keeps the current session token, e.g. saving a new
    // nickname with a null token stores it under the old token.
    UserInfoBean oldUser = getUser();
    if(oldUser != null && oldUser.getToken() != null){
      user.setToken(oldUser.getToken());
    }

    SharedPref.getInstance(FanRabbitApplication.getInstance())
            .putString(USER_KEY, gson.toJson(user));
    sUserInfoBean = user;
  }

  public static void setVersion(String version) {
    SharedPref.getInstance(FanRabbitApplication.getInstance())
            .putString("appVersion", version);
  }

  public static String getOldVersion() {
    return SharedPref.getInstance(FanRabbitApplication.getInstance())
            .getString("appVersion", null);
  }

  /**
   * 判断是否首次启动或版本已变更
   *
   * @return 是否应该显示引导页
   */
  public static boolean isShowGuidePage() {
    String oldVersion = getOldVersion();
    String newVersion = Kits.Package.getVersionName(FanRabbitApplication.getInstance());
    // A first launch, with no stored version, records the current one and shows the guide.
    if (Kits.Empty.check(oldVersion)) {
      setVersion(newVersion);
      return true;
    }

    // Example: stored "1.0" with installed "1.1" saves "1.1" and returns true; the next call then
    // returns false.
    if (!oldVersion.equals(newVersion)) {
      setVersion(newVersion);
      return true;
    }

    return false;
  }

  public static boolean isUserBan() {
    return true;
  }

  public static boolean isJoinTribe() {
    return false;
  }

  public static String getUUID() {
    String uuid = SharedPref.getInstance(FanRabbitApplication.getInstance())
            .getString("uuid", null);
    // Generated once and persisted, so later calls return the same value until the preference is
    // cleared.
    if (uuid == null) {
      uuid = UUID.randomUUID()
              .toString();
      SharedPref.getInstance(FanRabbitApplication.getInstance())
              .putString("uuid", uuid);
    }
    return uuid;
  }

  /**
   * 获取 是否显示小红点
   */
  public static boolean isShowRedMine() {
    // Defaults to true, so the dot shows until setShowRedMine(false) is called.
    return SharedPref.getInstance(FanRabbitApplication.getInstance())
            .getBoolean("redMine", true);
  }

  public static void setShowRedMine(boolean redMine) {
    SharedPref.getInstance(FanRabbitApplication.getInstance())
            .putBoolean("redMine", redMine);
  }

  /**
   * 获取 是否显示小红点
   */
  public static boolean isShowRedWallet() {
    return SharedPref.getInstance(FanRabbitApplication.getInstance())
            .getBoolean("redWallet", true);
  }

  public static void setShowRedWallet(boolean redWallet) {
    SharedPref.getInstance(FanRabbitApplication.getInstance())
            .putBoolean("redWallet", redWallet);
  }
}

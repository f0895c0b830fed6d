/*
 * Runs the main screen's network calls (online-state and app-open reporting, version lookup,
 * legalization check, game-account verification and merchant contact lookup) and reports each
 * result to the MainActivity view. Every request follows one pattern: a loader singleton returns
 * an Rx stream, a dialog transformer and the view's lifecycle binding are composed onto it, and an
 * ApiSubscriber calls the view's matching method. Version checking takes two calls: versionsCode
 * reports a "stable" string to the view, and versionsInfo takes a version string and reports a
 * VersionBean or a failure. isUserBan and parseServerPickerDatas make no request.
 */
package com.calvanor.fanrabbit.ui.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.impl.CheckLegalizeObj;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.EBusinessLoader;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.activity.mine.UserBanActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainActivity> {

   /**
    * Sends the online state with no loading dialog. The empty onSuccess ignores the result, so
    * errors get only the base ApiSubscriber handling.
    */
   public void online(int onlineState) {
      ConfigLoader.getInstance()
          .online(onlineState)
          .compose(dontShowDialog())
          .compose(getV().bindToLifecycle())
          .subscribe(new ApiSubscriber<Object>(getV()) {
             @Override public void onSuccess(Object o) {

             }
          });
   }

   /**
    * Checks the cached ban flag locally with no request. A banned user is sent to UserBanActivity
    * and the calling activity finishes; otherwise nothing happens.
    */
   public void isUserBan(Activity activity) {
      if (UserInfoManager.isUserBan()) {
         UserBanActivity.toUserBanActivity(activity);
         activity.finish();
      }
   }

   public void versionsCode() {
      ConfigLoader.getInstance()
          .versionsCode("1")
          .compose(this.<JsonObject>dontShowDialog(JsonObject.class))
          .compose(getV().bindToLifecycle())
          .subscribe(new ApiSubscriber<JsonObject>(getV()) {
             @Override public void onSuccess(JsonObject jsonObject) {
                // Gson's get returns null for a missing member, so a response without "stable"
                // throws a NullPointerException here instead of reaching the view.
                String paramsStr = jsonObject.get("stable").getAsString();
                getV().onVersionCodeSuccess(paramsStr);
             }
          });
   }

   public void versionsInfo(String version) {
      ConfigLoader.getInstance()
          .versionsInfo(version, "1", AppContext.getsInstance().getChannelId())
          .compose(this.<VersionBean>dontShowDialog(VersionBean.class))
          .compose(getV().bindToLifecycle())
          .subscribe(new ApiSubscriber<VersionBean>(getV()) {
             @Override public void onSuccess(VersionBean versionBean) {
                getV().onVersionInfoSuccess(versionBean);
             }

             // super runs first so the base failure handling takes place, then the view is told
             // with no error details.
             @Override protected void onFail(NetError error) {
                super.onFail(error);
                getV().onVersionInfoFail();
             }
          });
   }

   public void openApp() {
      ConfigLoader.getInstance()
          .openApp()
          .compose(getV().bindToLifecycle())
          .compose(dontShowDialog())
          .subscribe(new ApiSubscriber<Object>(getV()) {
             @Override public void onSuccess(Object o) {

             }
          });
   }

   /**
    * gameNickname is not sent with the request; the closure carries it and returns it to the view
    * along with the result.
    */
   public void isLegalizeUserInfo(String gameNickname) {
      MyOrderLoader.getInstance()
          .isLegalizeUserInfo()
          .compose(getV().bindToLifecycle())
          .compose(dontShowDialog())
          .subscribe(new ApiSubscriber<CheckLegalizeObj>(getV()) {
             @Override public void onSuccess(CheckLegalizeObj checkLegalizeObj) {
                getV().getLegalizeUserInfo(checkLegalizeObj, gameNickname);
             }

             // These three overrides only delegate to super and add no view handling, so failures
             // reach the view only through the base subscriber.
             @Override public void onError(Throwable t) {
                super.onError(t);
             }

             @Override protected void onFail(NetError error) {
                super.onFail(error);
             }

             @Override public void onComplete() {
                super.onComplete();
             }
          });
   }

   /**
    * inputGameAccount is echoed back with the result so the view can tell which account was
    * verified. inputGameServer only goes into the request.
    */
   public void verifyGameAccount(int businessGameID, final String inputGameAccount, String inputGameServer) {
      EBusinessLoader.getInstance()
          .verifyGameAccount(businessGameID, inputGameAccount, inputGameServer)
          .compose(this.<GameAccountVerifyResultBean>showLoadingDialog(true, GameAccountVerifyResultBean.class))
          .compose(getV().bindToLifecycle())
          .subscribe(new ApiSubscriber<GameAccountVerifyResultBean>(getV()) {
             @Override public void onSuccess(GameAccountVerifyResultBean verifyResult) {
                getV().onGameAccountVerifySuccess(inputGameAccount,verifyResult);
             }

             @Override public void onError(Throwable t) {
                super.onError(t);
                // The view receives only the throwable's message, which can be null for exceptions
                // created without one.
                getV().onGameAccountVerifyError(t.getMessage());
             }
          });
   }

   /**
    * Wraps each server bean, in input order, as a picker entry labelled by its server name, with
    * the bean kept as the payload. An empty list yields an empty result; the input must not be
    * null.
    */
   public List<PickerSimpleBean> parseServerPickerDatas(@NonNull List<GameAccountVerifyResultBean.GameServerBean> serverBeanList) {
      List<PickerSimpleBean> pickerSimpleBeanList = new ArrayList<PickerSimpleBean>();
      for (int i = 0;i<serverBeanList.size();i++) {
         GameAccountVerifyResultBean.GameServerBean serverBean = serverBeanList.get(i);
         PickerSimpleBean pickerSimpleBean = new PickerSimpleBean(serverBean.getServerName(),serverBean);
         pickerSimpleBeanList.add(pickerSimpleBean);
      }
      return pickerSimpleBeanList;
   }

   /**
    * Uses the cached user's token. On error the view receives null, so onUserMerchantContactResult
    * must treat a null bean as a failed lookup.
    */
   public void queryMerchantContactInfo() {
      EBusinessLoader.getInstance()
              .tradeGoodsSeller(UserInfoManager.getUser().getToken())
              .compose(showLoadingDialog())
              .compose(getV().bindToLifecycle())
              .subscribe(new ApiSubscriber<MerchantContactInfoBean>(getV()){
                 @Override public void onSuccess(MerchantContactInfoBean bean) {
                    getV().onUserMerchantContactResult(bean);
                 }

                 @Override public void onError(Throwable t) {
                    super.onError(t);
                    getV().onUserMerchantContactResult(null);
                 }
              });
   }
}

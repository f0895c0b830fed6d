/*
 * Gives the rest of the app one shared object for wallet, payment, cash-out and auction payment
 * calls to remote HTTP services, each returned as a Flowable wrapping a SimpleResponse. The public
 * methods forward their arguments unchanged to one of two Retrofit interfaces declared at the
 * bottom, except where a fixed value is filled in for the caller. The constructor builds both
 * interfaces once from two different base URLs: WalletCalvaNorHostService serves only payAlipay
 * and payWechat, and WalletService serves all the other calls. The constructor is private, so
 * callers reach the object only through getInstance and share both service fields.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.AlipayPayBean;
import com.calvanor.fanrabbit.domain.impl.BannerBean;
import com.calvanor.fanrabbit.domain.impl.CashBean;
import com.calvanor.fanrabbit.domain.impl.CashRecordObj;
import com.calvanor.fanrabbit.domain.impl.CoinBean;
import com.calvanor.fanrabbit.domain.impl.CoinRecordBean;
import com.calvanor.fanrabbit.domain.impl.PayInfoBean;
import com.calvanor.fanrabbit.domain.impl.RadishBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.impl.WalletBean;
import com.calvanor.fanrabbit.domain.impl.WalletGameBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state besides the two service handles, so each public method is a single pass-through
 * call. This class adds no error handling of its own, so whatever the Flowable emits reaches the
 * caller unchanged.
 */
public class WalletLoader extends ObjectLoader {

    /**
     * Built for the API base URL and used by every public method except payAlipay and payWechat.
     */
    private WalletService mWalletService;
    /**
     * Built for the second host URL and used only by payAlipay and payWechat, whose paths
     * alipay/app and wechatpay/app resolve against that host instead of the API base.
     */
    private WalletCalvaNorHostService mWalletCalvaNorHostService;

    /**
     * Each service comes from the inherited getRetrifitService, given a base URL and an interface
     * class. Retrofit resolves the relative endpoint paths (no leading slash) against that base
     * URL, so changing either ApiUrl value moves every call of the matching interface.
     */
    private WalletLoader() {
        mWalletService = getRetrifitService(ApiUrl.getApiBaseUrl(), WalletService.class);
        mWalletCalvaNorHostService = getRetrifitService(ApiUrl.getCalvaNorHostUrl(), WalletCalvaNorHostService.class);
    }

    /**
     * Initialization-on-demand holder: the JVM runs this class's static initializer, and so the
     * constructor, only when getInstance first reads INSTANCE. Class initialization is
     * thread-safe, so concurrent first calls still share one instance.
     */
    private static class SingletonHolder {
        static WalletLoader INSTANCE = new WalletLoader();
    }

    /**
     * Returns the same WalletLoader on every call; the first call triggers construction of both
     * services.
     */
    public static WalletLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<PayInfoBean>> payInfoGet(String userId) {
        return mWalletService.payInfoGet(userId);
    }

    public Flowable<SimpleResponse<WalletBean>> wallet() {
        return mWalletService.wallet();
    }

    /**
     * Passes token and amount as query parameters to wallet/recharge-alipay and hands back the raw
     * JsonObject payload without mapping it to a bean.
     */
    @Deprecated
    public Flowable<SimpleResponse<JsonObject>> walletAlipay(String token, String amount) {
        return mWalletService.walletAlipay(token, amount);
    }

    /**
     * Calls trade/pay/wechat/test with only an amount, and the result is a bare String, not the
     * WXPayBean the other WeChat payment methods return.
     */
    public Flowable<SimpleResponse<String>> walletWechat(String amount) {
        return mWalletService.walletWechat(amount);
    }

    public Flowable<SimpleResponse<List<BannerBean>>> walletBanner() {
        return mWalletService.walletBanner();
    }

    /**
     * Posts username and amount as form fields; the reply body is typed as Object, so callers can
     * rely only on the SimpleResponse wrapper, not on a typed body.
     */
    public Flowable<SimpleResponse<Object>> walletRechargeCat(String username, String amount) {
        return mWalletService.walletRechargeCat(username, amount);
    }

    public Flowable<SimpleResponse<Object>> checkPassword(String password) {
        return mWalletService.checkPassword(password);
    }

    /**
     * The account log is read by GET with type, start_time, end_time and page in the query string,
     * while tradeWalletCashRecord sends the same four values as a form POST; the int page is
     * converted to text, e.g. page 2 becomes page=2.
     */
    public Flowable<SimpleResponse<CoinRecordBean>> walletAccountLog(String type, String startTime, String endTime, int page) {
        return mWalletService.walletAccountLog(type, startTime, endTime, page);
    }

    public Flowable<SimpleResponse<CashRecordObj>> tradeWalletCashRecord(String type, String startTime, String endTime, int page) {
        return mWalletService.tradeWalletCashRecord(type, startTime, endTime, page);
    }

    /**
     * Returns a single CashRecordObj.CashRecordBean for the given id, the element type inside the
     * CashRecordObj that the two list methods return.
     */
    public Flowable<SimpleResponse<CashRecordObj.CashRecordBean>> tradeWalletCashOutDetail(String id) {
        return mWalletService.tradeWalletCashOutDetail(id);
    }

    /**
     * Lists by page only, with no type or time range, and posts to trade/wallet/cash-out, a
     * different path from the cash-out-set request that tradeWalletCashOut uses.
     */
    public Flowable<SimpleResponse<CashRecordObj>> tradeWalletCashOutList(int page) {
        return mWalletService.tradeWalletCashOutList(page);
    }

    public Flowable<SimpleResponse<Object>> walletIssetPassword() {
        return mWalletService.walletIssetPassword();
    }

    /**
     * Password comes first, then username, matching the interface's parameter order; swapping them
     * here would post each value under the other's field name.
     */
    public Flowable<SimpleResponse<Object>> checkCatUser(String password, String username) {
        return mWalletService.checkCatUser(password, username);
    }

    public Flowable<SimpleResponse<WalletGameBean>> walletGamePackage(String type) {
        return mWalletService.walletGamePackage(type);
    }

    public Flowable<SimpleResponse<Object>> walletSendCode(String phone) {
        return mWalletService.walletSendCode(phone);
    }

    /**
     * One of only two methods routed to the second host; user_id and total_amount go in the query
     * string of a GET, and the Alipay result arrives as a String.
     */
    public Flowable<SimpleResponse<String>> payAlipay(String userId, String totalAmount) {
        return mWalletCalvaNorHostService.payAlipay(userId, totalAmount);
    }

    /**
     * Sends the same query parameters as payAlipay to the second host, but the result is parsed
     * into a WXPayBean.
     */
    public Flowable<SimpleResponse<WXPayBean>> payWechat(String userId, String totalAmount) {
        return mWalletCalvaNorHostService.payWechat(userId, totalAmount);
    }

    /**
     * Both password entries are posted exactly as given; this method does not compare fir_pay_pwd
     * with sec_pay_pwd itself.
     */
    public Flowable<SimpleResponse<Object>> paySetPayPwd(String firPayPwd, String secPayPwd) {
        return mWalletService.paySetPayPwd(firPayPwd, secPayPwd);
    }

    /**
     * Posts the code, phone, sms_type and both new password entries together in one form request
     * to pay/retrieve_pwd.
     */
    public Flowable<SimpleResponse<Object>> payUpdatePayPwd(String code, String phone, String smsType, String firPayPwd, String secPayPwd) {
        return mWalletService.payUpdatePayPwd(code, phone, smsType, firPayPwd, secPayPwd);
    }

    /**
     * Unlike the other record lists, the body is a plain List of CoinBean rather than a wrapper
     * bean.
     */
    public Flowable<SimpleResponse<List<CoinBean>>> tooRecord(int page) {
        return mWalletService.tooRecord(page);
    }

    /**
     * This method and the next two reach interface methods marked deprecated, but they carry no
     * such mark themselves, so their callers get no compiler warning.
     */
    public Flowable<SimpleResponse<RadishBean>> radishRecord(int page) {
        return mWalletService.radishRecord(page);
    }

    public Flowable<SimpleResponse<RadishBean>> radishUser() {
        return mWalletService.radishUser();
    }

    public Flowable<SimpleResponse<Object>> radishExtract(int number) {
        return mWalletService.radishExtract(number);
    }

    /**
     * Callers pass nothing; the literal "placer" is always sent as the value of the placer form
     * field.
     */
    public Flowable<SimpleResponse<CashBean>> tradeWallet() {
        return mWalletService.tradeWallet("placer");
    }

    public Flowable<SimpleResponse<UserInfoBean>> tradeWalletWechatInfo(String code) {
        return mWalletService.tradeWalletWechatInfo(code);
    }

    public Flowable<SimpleResponse<CashBean>> tradeWalletCashOut(String account, String type, String amount) {
        return mWalletService.tradeWalletCashOut(account, type, amount);
    }

    /**
     * Fills iosType with the fixed value "0" so callers supply only the amount; tradePayCoinWechat
     * does the same.
     */
    public Flowable<SimpleResponse<AlipayPayBean>> tradePayCoinAlipay(String amount) {
        return mWalletService.tradePayCoinAlipay("0", amount);
    }

    public Flowable<SimpleResponse<WXPayBean>> tradePayCoinWechat(String amount) {
        return mWalletService.tradePayCoinWechat("0", amount);
    }

    /**
     * Sends only a total, with no order or goods id, unlike auctionPayAlipay below.
     */
    public Flowable<SimpleResponse<AlipayPayBean>> auctionFalsifyPayAlipay(String total) {
        return mWalletService.auctionFalsifyPayAlipay(total);
    }

    public Flowable<SimpleResponse<WXPayBean>> auctionFalsifyPayWechat(String total) {
        return mWalletService.auctionFalsifyPayWechat(total);
    }

    public Flowable<SimpleResponse<AlipayPayBean>> auctionPayAlipay(String orderId, String goodsId, String takerName, String takerPhone, String takerQq) {
        return mWalletService.auctionPayAlipay(orderId, goodsId, takerName, takerPhone, takerQq);
    }

    public Flowable<SimpleResponse<WXPayBean>> auctionPayWechat(String orderId, String goodsId, String takerName, String takerPhone, String takerQq) {
        return mWalletService.auctionPayWechat(orderId, goodsId, takerName, takerPhone, takerQq);
    }

    /**
     * Package-private Retrofit interface that the constructor binds to the second host URL.
     */
    interface WalletCalvaNorHostService {
        @GET("alipay/app")
        Flowable<SimpleResponse<String>> payAlipay(@Query("user_id") String userId, @Query("total_amount") String totalAmount);

        @GET("wechatpay/app")
        Flowable<SimpleResponse<WXPayBean>> payWechat(@Query("user_id") String userId, @Query("total_amount") String totalAmount);
    }

    interface WalletService {
        @GET("pay/news")
        Flowable<SimpleResponse<PayInfoBean>> payInfoGet(@Query("user_id") String userId);

        @GET("wallet")
        Flowable<SimpleResponse<WalletBean>> wallet();

        @GET("wallet/recharge-alipay")
        Flowable<SimpleResponse<JsonObject>> walletAlipay(@Query("token") String token, @Query("amount") String amount);

        @GET("trade/pay/wechat/test")
        Flowable<SimpleResponse<String>> walletWechat(@Query("amount") String amount);

        @GET("wallet/banner")
        Flowable<SimpleResponse<List<BannerBean>>> walletBanner();

        @FormUrlEncoded
        @POST("wallet/recharge-cat")
        Flowable<SimpleResponse<Object>> walletRechargeCat(@Field("username") String username, @Field("amount") String amount);

        @FormUrlEncoded
        @POST("wallet/check-password")
        Flowable<SimpleResponse<Object>> checkPassword(@Field("password") String password);

        @GET("wallet/account-log")
        Flowable<SimpleResponse<CoinRecordBean>> walletAccountLog(@Query("type") String type, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page") int page);

        /**
         * Same four values as walletAccountLog, but sent as form fields in a POST body instead of
         * a query string.
         */
        @FormUrlEncoded
        @POST("trade/wallet/cash-detail")
        Flowable<SimpleResponse<CashRecordObj>> tradeWalletCashRecord(@Field("type") String type, @Field("start_time") String startTime, @Field("end_time") String endTime, @Field("page") int page);

        @FormUrlEncoded
        @POST("trade/wallet/cash-out-detail")
        Flowable<SimpleResponse<CashRecordObj.CashRecordBean>> tradeWalletCashOutDetail(@Field("id") String id);

        @FormUrlEncoded
        @POST("trade/wallet/cash-out")
        Flowable<SimpleResponse<CashRecordObj>> tradeWalletCashOutList(@Field("page") int page);

        @GET("wallet/isset-password")
        Flowable<SimpleResponse<Object>> walletIssetPassword();

        @FormUrlEncoded
        @POST("wallet/check-cat-user")
        Flowable<SimpleResponse<Object>> checkCatUser(@Field("password") String password, @Field("username") String username);

        @GET("wallet/get-game-package")
        Flowable<SimpleResponse<WalletGameBean>> walletGamePackage(@Query("type") String type);

        @FormUrlEncoded
        @POST("wallet/send-code")
        Flowable<SimpleResponse<Object>> walletSendCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("pay/set_pay_pwd")
        Flowable<SimpleResponse<Object>> paySetPayPwd(@Field("fir_pay_pwd") String firPayPwd, @Field("sec_pay_pwd") String secPayPwd);

        @FormUrlEncoded
        @POST("pay/retrieve_pwd")
        Flowable<SimpleResponse<Object>> payUpdatePayPwd(@Field("code") String code, @Field("phone") String phone, @Field("sms_type") String smsType, @Field("fir_pay_pwd") String firPayPwd, @Field("sec_pay_pwd") String secPayPwd);

        @GET("pay/too_record")
        Flowable<SimpleResponse<List<CoinBean>>> tooRecord(@Query("page") int page);

        /**
         * Marked deprecated here but still called by radishRecord, radishUser and radishExtract
         * above.
         */
        @Deprecated
        @GET("radish/record")
        Flowable<SimpleResponse<RadishBean>> radishRecord(@Query("page") int page);

        @Deprecated
        @GET("radish/user")
        Flowable<SimpleResponse<RadishBean>> radishUser();

        @Deprecated
        @FormUrlEncoded
        @POST("radish/extract")
        Flowable<SimpleResponse<Object>> radishExtract(@Field("number") int number);

        /**
         * The single field is named placer, matching the constant that tradeWallet sends.
         */
        @FormUrlEncoded
        @POST("trade/wallet/wallet")
        Flowable<SimpleResponse<CashBean>> tradeWallet(@Field("placer") String placer);

        @FormUrlEncoded
        @POST("trade/wallet/wechat-login")
        Flowable<SimpleResponse<UserInfoBean>> tradeWalletWechatInfo(@Field("code") String code);

        @FormUrlEncoded
        @POST("trade/wallet/cash-out-set")
        Flowable<SimpleResponse<CashBean>> tradeWalletCashOut(@Field("account") String account, @Field("type") String type, @Field("amount") String amount);

        /**
         * iosType is part of the form body; WalletLoader always fills it with "0".
         */
        @FormUrlEncoded
        @POST("trade/pay/alipay/pay-app-coin")
        Flowable<SimpleResponse<AlipayPayBean>> tradePayCoinAlipay(@Field("iosType") String iosType, @Field("amount") String amount);

        @FormUrlEncoded
        @POST("trade/pay/wechat/pay-app-coin")
        Flowable<SimpleResponse<WXPayBean>> tradePayCoinWechat(@Field("iosType") String iosType, @Field("amount") String amount);

        @FormUrlEncoded
        @POST("auction/pay/alipay/falsify-pay-app")
        Flowable<SimpleResponse<AlipayPayBean>> auctionFalsifyPayAlipay(@Field("total") String total);

        @FormUrlEncoded
        @POST("auction/pay/wechat/falsify-pay-app")
        Flowable<SimpleResponse<WXPayBean>> auctionFalsifyPayWechat(@Field("total") String total);

        @FormUrlEncoded
        @POST("auction/pay/alipay/pay-app")
        Flowable<SimpleResponse<AlipayPayBean>> auctionPayAlipay(@Field("order_id") String orderId, @Field("goods_id") String goodsId, @Field("taker_name") String takerName, @Field("taker_phone") String takerPhone, @Field("taker_qq") String takerQq);

        @FormUrlEncoded
        @POST("auction/pay/wechat/pay-app")
        Flowable<SimpleResponse<WXPayBean>> auctionPayWechat(@Field("order_id") String orderId, @Field("goods_id") String goodsId, @Field("taker_name") String takerName, @Field("taker_phone") String takerPhone, @Field("taker_qq") String takerQq);
    }
}

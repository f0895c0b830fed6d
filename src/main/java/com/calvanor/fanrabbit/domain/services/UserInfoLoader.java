package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.BindInfoBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Singleton wrapper over two Retrofit interfaces: UserInfoService on the API base URL and
 * UserInfoUcenterService on the ucenter URL. Parameter names here often differ from the form keys
 * actually sent, so the wire name is noted where they differ.
 */
public class UserInfoLoader extends ObjectLoader {
    private UserInfoService mUserInfoService;
    private UserInfoUcenterService mUcenterService;


    private UserInfoLoader() {

        // Both services are built directly through XApi with the second argument true, not through
        // getRetrifitService as TaskLoader does.
        mUserInfoService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(UserInfoService.class);
        mUcenterService = XApi.getInstance().getRetrofit(ApiUrl.getApiUcenterUrl(), true).create(UserInfoUcenterService.class);
    }

    public static UserInfoLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Package-private, so INSTANCE is reachable from this package. The loader is built when this
     * holder is first initialized.
     */
    static class SingletonHolder {
        static UserInfoLoader INSTANCE = new UserInfoLoader();
    }

    /**
     * 用户绑定手机号接口
     *
     * @param unionid  union_id
     * @param phone    手机号码
     * @param password 密码
     * @return DataNullBean
     */
    public Flowable<SimpleResponse<DataNullBean>> userBindPhone(String unionid, String phone, String password) {
        // unionid is sent as form field "code", not "union_id".
        return mUserInfoService.userBindPhone(unionid, phone, password);
    }

    /**
     * 注册接口
     *
     * @param phone       手机号码
     * @param validCode   验证码
     * @param password    密码
     * @param code        邀请码(可选)
     * @param smsType     类型
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> register(String phone, String validCode, String password, String code, String smsType) {
        // code is sent as "invitedCode" and smsType as "type". A null code is dropped from the
        // form instead of sent empty.
        return mUserInfoService.register(phone, validCode, password, code,smsType);

    }

    /**
     * 微信登陆
     *
     * @param wechatAuthCode 微信登陆返回code
     * @param env            项目平台
     * @return UserInfoBean
     */

    public Flowable<SimpleResponse<UserInfoBean>> doWeChatLogin(String wechatAuthCode, String env) {
        // env is sent as "platform".
        return mUserInfoService.doWeChatLogin(wechatAuthCode, env);
    }

    /**
     * qq 新浪登陆
     *
     * @param filedMap
     * @return UserInfoBean
     */

    public Flowable<SimpleResponse<UserInfoBean>> doQqSinaLogin(Map<String, String> filedMap) {
        // Each map entry becomes one form field as given. A null map, a null key or a null value
        // makes Retrofit reject the request with IllegalArgumentException.
        return mUserInfoService.doQqSinaLogin(filedMap);
    }

    /**
     * 手机号登陆
     *
     * @param phone
     * @param password
     * @return UserInfoBean
     */

    public Flowable<SimpleResponse<UserInfoBean>> doPhoneLogin(String phone, String password) {
        return mUserInfoService.doPhoneLogin(phone, password);
    }

    /**
     * 绑定在线聊天账号
     *
     * @param bindTokenValue autoToken
     * @return UserInfoBean
     */

    @Deprecated
    public Flowable<SimpleResponse<UserInfoBean>> bindEaseMob(String bindTokenValue) {
        return mUserInfoService.bindEaseMob(bindTokenValue);
    }

    /**
     * 获取好友基本信息
     *
     * @param friendId friendId
     * @return UserDetailBean
     */
    public Flowable<SimpleResponse<UserDetailBean>> getUserDetail(String friendId) {
        return mUserInfoService.getUserDetail(friendId);
    }

    /**
     * 用户信息
     *
     * @param id          用户ID
     * @param getTribe    是否获取部落动态
     * @param getGamesCount 是否获取游戏数量
     * @return UserInfoBean
     */
    public Flowable<SimpleResponse<UserInfoBean>> usersGet(String id,String getTribe, String getGamesCount) {
        // This hits the same endpoint as usersInfo and the deprecated overload, and only the query
        // string differs. A null getTribe or getGamesCount is omitted from the URL.
        return mUserInfoService.usersGet(id, getTribe, getGamesCount);
    }

    /**
     * 用户信息
     *
     * @param id          用户ID
     * @param token       token
     * @param getTribe    是否获取部落动态
     * @param getGamesCount 是否获取游戏数量
     * @return UserInfoBean
     */
    @Deprecated
    public Flowable<SimpleResponse<UserInfoBean>> usersGet(String id, String token, String getTribe, String getGamesCount) {
        // token travels in the query string, so it becomes part of the request URL.
        return mUserInfoService.usersGet(id, token, getTribe, getGamesCount);
    }

    /**
     * 用户信息(新)
     *
     * @param id          用户ID
     * @return UserInfoBean
     */
    public Flowable<SimpleResponse<UserInfoBean>> usersInfo(String id) {
        // Hits users/{id} with no query parameters at all.
        return mUserInfoService.usersInfo(id);
    }

    /**
     * 修改用户信息
     *
     * @param id           用户ID
     * @param username     用户名
     * @param avatar       用户头像
     * @param gender       用户性别
     * @param introduction 用户简介
     * @param birthday     用户生日
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> usersUpdate(String id, String username, String avatar, String gender, String introduction, String birthday) {
        // PUT with a form body to users/{id}. Fields passed as null are left out, so only non-null
        // values reach the server.
        return mUserInfoService.usersUpdate(id, username, avatar, gender, introduction, birthday);
    }

    /**
     * 用户游戏列表
     *
     * @param id   用户ID
     * @param type 筛选类型
     * @param page 分页
     * @return GameMineListBean
     */
    public Flowable<SimpleResponse<GameMineListBean>> gamesGet(String id, String type, String page) {
        // page is sent as a string query parameter, and a null page omits it.
        return mUserInfoService.gamesGet(id, type, page);
    }

    /**
     * 发送短信验证码
     *
     * @param phone   手机号码
     * @param smsType 短信类型
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> doSmsCode(String phone, String smsType) {
        // Posts to register/sms on the ucenter URL.
        return mUcenterService.doSmsCode(phone, smsType);
    }

    /**
     * 重置密码
     *
     * @param phone    手机号码
     * @param smsCode  验证码
     * @param password 密码
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> doReSetPassWord(String phone, String smsCode, String password) {
        // smsCode is sent as form field "code".
        return mUcenterService.doReSetPassWord(phone, smsCode, password);
    }

    /**
     * 修改密码
     *
     * @return TokenBean
     */
    public Flowable<SimpleResponse<TokenBean>> updatePassWord(String center_id, String password, String password_confirm, String nonAes) {
        // Both password and password_confirm are sent as given, and nothing here checks that they
        // match. nonAes is sent under its own name.
        return mUcenterService.updatePassWord(center_id, password, password_confirm, nonAes);
    }

    /**
     * 检测验证码
     *
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> doCheckCode(String phone, String smsCode, String sms_type) {
        // smsCode is sent as "code", while sms_type keeps its name.
        return mUcenterService.doCheckCode(phone, smsCode, sms_type);
    }

    /**
     * 获取用户绑定信息
     *
     * @param filed_id 用户ID
     * @return BindInfoBean
     */
    public Flowable<SimpleResponse<BindInfoBean>> getBindsInfo(String filed_id) {
        // filed_id fills the binds/{id} path. A null value makes Retrofit reject the request.
        return mUcenterService.getBindsInfo(filed_id);
    }

    /**
     * 解除绑定
     *
     * @param type      social类型
     * @param center_id 用户ID
     * @return TokenBean
     */
    public Flowable<SimpleResponse<TokenBean>> unbindType(String type, String center_id) {
        // type selects the path segment of unbind/{type}, and center_id goes in the form body.
        return mUcenterService.unbindType(type, center_id);
    }

    /**
     * 绑定第三方账号
     *
     * @return TokenBean
     */
    public Flowable<SimpleResponse<TokenBean>> bindType(String type, String center_id, String code, Map<String, String> fileMap) {
        // Entries of fileMap are appended after center_id and code. A key repeating either name is
        // sent a second time instead of replacing it. A null fileMap or a null entry makes
        // Retrofit reject the request.
        return mUcenterService.bindType(type, center_id, code, fileMap);
    }

    public Flowable<SimpleResponse<Object>> requestAuthCode(String phoneNum, String smsCode) {
        return mUcenterService.requestAuthCode(phoneNum, smsCode);
    }

    /**
     * 绑定手机号
     *
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> bindingPhone(String phoneNum, String smsCode, String replace, String password) {
        return mUcenterService.bindingPhone(phoneNum, smsCode, replace, password);
    }

    /**
     * token is sent as form field "encryptData".
     */
    public Flowable<SimpleResponse<Object>> check(String token, String nonAes) {
        return mUcenterService.check(token, nonAes);
    }


    /**
     * Paths here resolve against the ucenter URL, not the API base URL.
     */
    interface UserInfoUcenterService {
        /**
         * 注册新版接口
         *
         * @param phone     手机号码
         * @param smsType   短信类型
         * @return Object
         */
        @FormUrlEncoded
        @POST("register/sms")
        Flowable<SimpleResponse<Object>> doSmsCode(@Field("phone") String phone, @Field("sms_type") String smsType);

        /**
         * 检测验证码并设置密码
         *
         * @param phone      手机号码
         * @param smsCode    验证码
         * @param password   密码
         * @return Object
         */
        @FormUrlEncoded
        @POST("user/reset")
        Flowable<SimpleResponse<Object>> doReSetPassWord(@Field("phone") String phone, @Field("code") String smsCode,
                                                   @Field("password") String password);

        @FormUrlEncoded
        @POST("password")
        Flowable<SimpleResponse<TokenBean>> updatePassWord(@Field("center_id") String center_id, @Field("password") String password,
                                                               @Field("password_confirm") String password_confirm,@Field("nonAes")String nonAes);


        @FormUrlEncoded
        @POST("code/check")
        Flowable<SimpleResponse<Object>> doCheckCode(@Field("phone") String phone, @Field("code") String smsCode,
                                                        @Field("sms_type") String sms_type);

        /**
         * 获取用户绑定信息
         *
         * @param filed_id 用户ID
         * @return BindInfoBean
         */
        @GET("binds/{id}")
        Flowable<SimpleResponse<BindInfoBean>> getBindsInfo(@Path("id") String filed_id);

        /**
         * @param type      social类型
         * @param center_id 用户ID
         * @return TokenBean
         */
        @FormUrlEncoded
        @POST("unbind/{type}")
        Flowable<SimpleResponse<TokenBean>> unbindType(@Path("type") String type, @Field("center_id") String center_id);

        @FormUrlEncoded
        @POST("binding/{type}")
        Flowable<SimpleResponse<TokenBean>> bindType(@Path("type") String type, @Field("center_id") String center_id,@Field("code")String code,@FieldMap
                Map<String,String> fileMap);

        /**
         * Same endpoint and fields as doSmsCode, and the second argument fills sms_type whatever
         * its name.
         */
        @FormUrlEncoded
        @POST("register/sms")
        @Deprecated
        Flowable<SimpleResponse<Object>> requestAuthCode(@Field("phone") String phoneNum,@Field("sms_type") String smsCode);

        /**
         * 绑定手机号
         *
         * @param phoneNum      手机号
         * @param smsCode   验证码
         * @param replace    是否替换
         * @param password     密码
         * @return Object
         */
        @FormUrlEncoded
        @POST("binding/phone")
        Flowable<SimpleResponse<Object>> bindingPhone(@Field("phone") String phoneNum,@Field("code") String smsCode,@Field("replace") String replace
        ,@Field("password") String password);

        /**
         * 检测密码
         * @param token
         * @return Object
         */

        @Deprecated
        @FormUrlEncoded
        @POST("password/check")
        Flowable<SimpleResponse<Object>>  check(@Field("encryptData")String token,@Field("nonAes")String nonAes);



    }


    /**
     * Paths here resolve against the API base URL. users/{id} is shared by both usersGet
     * overloads, usersInfo and the PUT in usersUpdate.
     */
    interface UserInfoService {
        /**
         * 用户绑定手机号接口
         *
         * @param unionid  union_id
         * @param phone    手机号码
         * @param password 密码
         * @return DataNullBean
         */
        @FormUrlEncoded
        @POST("user/userBindPhone")
        Flowable<SimpleResponse<DataNullBean>> userBindPhone(@Field("code") String unionid, @Field("phone") String phone,
                                                             @Field("password") String password);

        /**
         * 注册接口
         *
         * @param phone       手机号码
         * @param validCode   验证码
         * @param password    密码
         * @param invitedCode 邀请码(可选)
         * @param type
         * @return Object
         */
        @FormUrlEncoded
        @POST("user/register")
        Flowable<SimpleResponse<Object>> register(@Field("phone") String phone, @Field("code") String validCode,
                                                  @Field("password") String password, @Field("invitedCode") String invitedCode, @Field("type") String type);

        /**
         * 微信登陆
         *
         * @param wechatAuthCode 微信登陆返回code
         * @param env            项目平台
         * @return UserInfoBean
         */

        @FormUrlEncoded
        @POST("login/chat")
        Flowable<SimpleResponse<UserInfoBean>> doWeChatLogin(@Field("code") String wechatAuthCode, @Field("platform") String env);

        /**
         * qq 新浪登陆
         *
         * @param filedMap
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("login/social")
        Flowable<SimpleResponse<UserInfoBean>> doQqSinaLogin(@FieldMap Map<String, String> filedMap);

        /**
         * 手机号登陆
         *
         * @param phone
         * @param password
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("login/phone")
        Flowable<SimpleResponse<UserInfoBean>> doPhoneLogin(@Field("phone") String phone, @Field("password") String password);

        /**
         * 绑定在线聊天账号
         *
         * @param bindTokenValue autoToken
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("user/bindEaseMob")
        @Deprecated
        Flowable<SimpleResponse<UserInfoBean>> bindEaseMob(@Field("token") String bindTokenValue);

        /**
         * 获取好友基本信息
         *
         * @param friendId friendId
         * @return UserDetailBean
         */

        @GET("user/detail/{friendId}")
        Flowable<SimpleResponse<UserDetailBean>> getUserDetail(@Path("friendId") String friendId);

        /**
         * 用户信息
         *
         * @param id          用户ID
         * @param getTribe    是否获取部落动态
         * @param getGamesCount 是否获取游戏数量
         * @return UserInfoBean
         */

        @GET("users/{id}")
        Flowable<SimpleResponse<UserInfoBean>> usersGet(@Path("id") String id, @Query("getTribe") String getTribe, @Query("getGamesCount") String getGamesCount);

        /**
         * 用户信息
         *
         * @param id          用户ID
         * @param token       token
         * @param getTribe    是否获取部落动态
         * @param getGamesCount 是否获取游戏数量
         * @return UserInfoBean
         */

        @GET("users/{id}")
        @Deprecated
        Flowable<SimpleResponse<UserInfoBean>> usersGet(@Path("id") String id, @Query("token") String token, @Query("getTribe") String getTribe, @Query("getGamesCount") String getGamesCount);

        /**
         * 用户信息(新)
         *
         * @param id          用户ID
         *
         * @return UserInfoBean
         */

        @GET("users/{id}")
        Flowable<SimpleResponse<UserInfoBean>> usersInfo(@Path("id") String id);


        /**
         * 修改用户信息
         *
         * @param id           用户ID
         * @param username     用户名
         * @param avatar       用户头像
         * @param gender       用户性别
         * @param introduction 用户简介
         * @param birthday     用户生日
         * @return Object
         */
        @FormUrlEncoded
        @PUT("users/{id}")
        Flowable<SimpleResponse<Object>> usersUpdate(@Path("id") String id, @Field("username") String username,
                                                     @Field("avatar") String avatar, @Field("gender") String gender, @Field("introduction") String introduction, @Field("birthday") String birthday);

        /**
         * 用户游戏列表
         *
         * @param id   用户ID
         * @param type 筛选类型
         * @param page 分页
         * @return GameMineListBean
         */
        @GET("users/{id}/games")
        Flowable<SimpleResponse<GameMineListBean>> gamesGet(@Path("id") String id, @Query("type") String type, @Query("page") String page);

    }
}

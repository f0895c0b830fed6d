/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, with one abstract method per
 * request. Retrofit builds the implementation from the annotations, so each annotation fully
 * defines the HTTP method, the path, and how each argument is encoded. Every method returns a
 * Flowable of SimpleResponse wrapping the parsed body type; with an RxJava call adapter nothing is
 * sent until that Flowable is subscribed, and each subscription makes its own call. Relative paths
 * resolve against the base URL the Retrofit instance is built with, while annotations that spell
 * out a full URL bypass it for the ucenter, bbs, pay and api hosts. The methods share no state and
 * impose no call order among themselves.
 */
package com.calvanor.fanrabbit.utils.net;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.domain.impl.ApplyJoinUserDataBean;
import com.calvanor.fanrabbit.domain.impl.BannerBean;
import com.calvanor.fanrabbit.domain.impl.BindInfoBean;
import com.calvanor.fanrabbit.domain.impl.CategoryBean;
import com.calvanor.fanrabbit.domain.impl.CoinBean;
import com.calvanor.fanrabbit.domain.impl.CoinRecordBean;
import com.calvanor.fanrabbit.domain.impl.CommentLickBean;
import com.calvanor.fanrabbit.domain.impl.CommentListBean;
import com.calvanor.fanrabbit.domain.impl.CommentTribeMemberListBean;
import com.calvanor.fanrabbit.domain.impl.CommonMemberListBean;
import com.calvanor.fanrabbit.domain.impl.CourseListBean;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.FriendApplyBean;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GameCommentList;
import com.calvanor.fanrabbit.domain.impl.GameDetailInfoBean;
import com.calvanor.fanrabbit.domain.impl.GameExpansionBean;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.domain.impl.GameTribeSearchBean;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.domain.impl.GroupDataBean;
import com.calvanor.fanrabbit.domain.impl.GroupListBean;
import com.calvanor.fanrabbit.domain.impl.GroupManageIndexBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.domain.impl.GroupState;
import com.calvanor.fanrabbit.domain.impl.IndexMenuBean;
import com.calvanor.fanrabbit.domain.impl.IndexRankingBean;
import com.calvanor.fanrabbit.domain.impl.IndexRecommendBean;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.domain.impl.MemberManageSearchListBean;
import com.calvanor.fanrabbit.domain.impl.NewsBean;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.domain.impl.PayInfoBean;
import com.calvanor.fanrabbit.domain.impl.PromoterBean;
import com.calvanor.fanrabbit.domain.impl.PromotionConf;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.RadishBean;
import com.calvanor.fanrabbit.domain.impl.RecommendBean;
import com.calvanor.fanrabbit.domain.impl.RecommendGameListBean;
import com.calvanor.fanrabbit.domain.impl.RecommendPositionBean;
import com.calvanor.fanrabbit.domain.impl.RecommendTribeListBean;
import com.calvanor.fanrabbit.domain.impl.RecordListBean;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.impl.SystemBean;
import com.calvanor.fanrabbit.domain.impl.TaskBean;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;
import com.calvanor.fanrabbit.domain.impl.TribeBean;
import com.calvanor.fanrabbit.domain.impl.TribeCancelPositionBean;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.impl.TribeHomeDataBean;
import com.calvanor.fanrabbit.domain.impl.TribeHonorListBean;
import com.calvanor.fanrabbit.domain.impl.TribeIndexBean;
import com.calvanor.fanrabbit.domain.impl.TribeManageMenuBean;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;
import com.calvanor.fanrabbit.domain.impl.TribePositionInfoBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.domain.impl.TribeRankListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserDetailBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserQueryBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.impl.WalletBean;
import com.calvanor.fanrabbit.domain.impl.WalletGameBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface as a whole is deprecated, so every call site gets a compiler warning, but the
 * generated proxy still works. Retrofit's create() accepts only interfaces. Each method here
 * carries exactly one HTTP-method annotation (GET, POST, PUT, DELETE or HTTP), which Retrofit
 * requires before it will build the call.
 */
@Deprecated
public interface ApiService {

    /**
     * Interface fields are implicitly public static final. The annotation values below spell out
     * the same host prefix as literals instead of concatenating this constant, so editing this
     * value alone leaves those requests unchanged.
     */
    String ucenter = "http://ucenter.example/api/";

    //wallet

    @GET("wallet")
    Flowable<SimpleResponse<WalletBean>> wallet();

    @FormUrlEncoded
    @POST("wallet/recharge-cat")
    Flowable<SimpleResponse<Object>> walletRechargeCat(@Field("username") String username, @Field("amount") String amount);

    /**
     * The path has no leading slash, so it is appended to the base URL's path; adding a leading
     * slash would drop any path segments of the base. A null type omits the query parameter, while
     * an empty string sends "type=".
     */
    @GET("wallet/get-game-package")
    Flowable<SimpleResponse<WalletGameBean>> walletGamePackage(@Query("type") String type);

    /**
     * A full URL in the annotation overrides the base URL, so this call always reaches the ucenter
     * host whatever base the Retrofit instance uses. Both fields go out exactly as the caller
     * passes them; nothing here transforms encryptData.
     */
    @FormUrlEncoded
    @POST("http://ucenter.example/api/password/check")
    Flowable<SimpleResponse<Object>> check(@Field("encryptData") String encryptData, @Field("nonAes") String nonAes);

    /**
     * The id is URL-encoded before it replaces {id}, so a value such as "a/b" is sent as "a%2Fb"
     * and stays a single path segment.
     */
    @GET("http://ucenter.example/api/binds/{id}")
    Flowable<SimpleResponse<BindInfoBean>> getBindsInfo(@Path("id") String id);

    /**
     * The request carries no parameters, only the path. The payload is typed as Object, so callers
     * get whatever the converter builds for untyped JSON, such as maps, lists or primitives,
     * rather than a bean.
     */
    @GET("wallet/isset-password")
    Flowable<SimpleResponse<Object>> walletIssetPassword();

    /**
     * The password is sent as a form field. If the argument is null the body is empty, but the
     * request is still sent.
     */
    @FormUrlEncoded
    @POST("wallet/check-password")
    Flowable<SimpleResponse<Object>> checkPassword(@Field("password") String password);

    /**
     * Only the phone number goes in the body; the reply is an untyped Object that the caller must
     * inspect.
     */
    @FormUrlEncoded
    @POST("wallet/send-code")
    Flowable<SimpleResponse<Object>> walletSendCode(@Field("phone") String phone);

    /**
     * Unlike most of the ucenter form posts here, this reply is parsed into a TokenBean, so a
     * password change hands the caller token data rather than an untyped payload. Each of the four
     * fields is omitted if null.
     */
    @FormUrlEncoded
    @POST("http://ucenter.example/api/password")
    Flowable<SimpleResponse<TokenBean>> updatePassWord(@Field("center_id") String center_id, @Field("password") String password, @Field("password_confirm") String password_confirm, @Field("nonAes") String nonAes);

    /**
     * The four fields go into the body in declaration order. A null replace or password is
     * dropped, so the server sees a missing key, not an empty one.
     */
    @FormUrlEncoded
    @POST("http://ucenter.example/api/binding/phone")
    Flowable<SimpleResponse<Object>> bindingPhone(@Field("phone") String phone, @Field("code") String code, @Field("replace") String replace, @Field("password") String password);

    /**
     * This goes to the relative user/userBindPhone path on the main API rather than the ucenter
     * host used by bindingPhone. Its field order also differs (code first), and its reply is typed
     * as DataNullBean.
     */
    @FormUrlEncoded
    @POST("user/userBindPhone")
    Flowable<SimpleResponse<DataNullBean>> userBindPhone(@Field("code") String code, @Field("phone") String phone, @Field("password") String password);

    /**
     * This is deprecated separately from the interface. token and amount travel in the query
     * string of a GET rather than in a form body, and the reply stays a raw JsonObject.
     */
    @Deprecated
    @GET("wallet/recharge-alipay")
    Flowable<SimpleResponse<JsonObject>> walletAlipay(@Query("token") String token, @Query("amount") String amount);

    /**
     * Same query shape as walletAlipay, but the body is converted to a plain String, so any
     * structure inside it is the caller's to parse.
     */
    @GET("wallet/recharge-wechat")
    Flowable<SimpleResponse<String>> walletWechat(@Query("token") String token, @Query("amount") String amount);

    /**
     * page is a primitive int, so it is always present in the query; page 0 is sent as "page=0"
     * and is never omitted the way a null String would be.
     */
    @GET("wallet/account-log")
    Flowable<SimpleResponse<CoinRecordBean>> walletAccountLog(@Query("page") int page);

    @FormUrlEncoded
    @POST("wallet/check-cat-user")
    Flowable<SimpleResponse<Object>> checkCatUser(@Field("token") String session_key, @Field("password") String password, @Field("username") String username);

    /**
     * The user id fills the path, and the ten personal and account values are form fields; each is
     * a String, so any that is null is silently left out of the body. The same data is posted with
     * camelCase keys by doCreateTribe, so key spelling must follow each endpoint.
     */
    @FormUrlEncoded
    @POST("users/{id}/promoter")
    Flowable<SimpleResponse<Object>> promoterPost(@Path("id") String id, @Field("real_name") String real_name, @Field("id_card") String id_card, @Field("card_front") String card_front, @Field("card_back") String card_back, @Field("receipt_type") String receipt_type, @Field("account") String account, @Field("account_img") String account_img, @Field("account_mechanism") String account_mechanism, @Field("account_branch") String account_branch);

    /**
     * This shares the users/{id}/promoter path with promoterPost and promoterDelete; only the HTTP
     * method chooses between reading, submitting and deleting.
     */
    @GET("users/{id}/promoter")
    Flowable<SimpleResponse<PromoterBean>> promoterInfo(@Path("id") String id);

    /**
     * DELETE with only a path parameter sends no body. The reply is an untyped Object.
     */
    @DELETE("users/{id}/promoter")
    Flowable<SimpleResponse<Object>> promoterDelete(@Path("id") String id);

    /**
     * begin_time and end_time are plain strings, so the caller chooses their format; images is one
     * string field, so several images must be joined into it by the caller.
     */
    @FormUrlEncoded
    @POST("users/{id}/appeal")
    Flowable<SimpleResponse<Object>> appealPromoter(@Path("id") String id, @Field("begin_time") String begin_time, @Field("end_time") String end_time, @Field("news") String news, @Field("phone") String phone, @Field("images") String images);

    /**
     * Both values become path segments, so limit is passed as text, for example "5" giving
     * game/recommend/{gameId}/5. Each is URL-encoded separately.
     */
    @GET("game/recommend/{gameId}/{limit}")
    Flowable<SimpleResponse<List<GlobalGameBean>>> giftDetailGameRecommend(@Path("gameId") String gameId, @Path("limit") String limit);

    /**
     * A PUT with a form body. second is a primitive int, so it is always sent, for example
     * "second=60".
     */
    @FormUrlEncoded
    @PUT("online")
    Flowable<SimpleResponse<Object>> online(@Field("second") int second);

    /**
     * A parameterless GET; the caller receives only the wrapped untyped result.
     */
    @GET("system/openApp")
    Flowable<SimpleResponse<Object>> openApp();

    /**
     * Returns the same List<BannerBean> type as banner() below, but from the wallet path, so the
     * two banner sets come from different endpoints.
     */
    @GET("wallet/banner")
    Flowable<SimpleResponse<List<BannerBean>>> walletBanner();

    /**
     * images is a single form field, so any list of images must be combined into one string
     * beforehand; a null qq or phone is omitted.
     */
    @FormUrlEncoded
    @POST("feedbacks")
    Flowable<SimpleResponse<Object>> feedbacks(@Field("user_id") String user_id, @Field("content") String content, @Field("phone") String phone, @Field("qq") String qq, @Field("images") String images);

    /**
     * The reply is kept as a raw JsonObject, so the caller reads the counts by key name, and a
     * renamed key on the server shows up only at that point.
     */
    @GET("index/message-unread")
    Flowable<SimpleResponse<JsonObject>> messageUnread();

    /**
     * A POST carrying the token as a form field; the raw JsonObject reply is left for the caller
     * to interpret.
     */
    @FormUrlEncoded
    @POST("systemMessages/read")
    Flowable<SimpleResponse<JsonObject>> messageRead(@Field("token") String token);

    /**
     * Parsed straight into a list of TribeBean inside the wrapper, with no paging parameter.
     */
    @GET("index/hot-tribe")
    Flowable<SimpleResponse<List<TribeBean>>> hotTribe();

    /**
     * Here page is a String, not an int, so passing null drops paging from the query, whereas the
     * int-paged methods always send a page.
     */
    @GET("users/{id}/games")
    Flowable<SimpleResponse<GameMineListBean>> gamesGet(@Path("id") String id, @Query("type") String type, @Query("page") String page);

    /**
     * The user token goes in the query string under "token", and the reply is left untyped.
     */
    @GET("user/tribes")
    Flowable<SimpleResponse<Object>> fetchTribeMine(@Query("token") String user_token);

    /**
     * This hits the same tribe/getTribes path as fetchTribeRankData, adding only a type filter;
     * query order follows parameter order, giving "?type=x&page=1".
     */
    @GET("tribe/getTribes")
    Flowable<SimpleResponse<TribeRankListBean>> fetchTribeByCateTag(@Query("type") String type, @Query("page") int page);

    /**
     * The same endpoint as fetchTribeByCateTag, without type, so the server applies its default
     * when the filter is absent.
     */
    @GET("tribe/getTribes")
    Flowable<SimpleResponse<TribeRankListBean>> fetchTribeRankData(@Query("page") int page);

    /**
     * This overload and the next share tribe/index and differ only in the token query; Java picks
     * one by argument count.
     */
    @GET("tribe/index")
    Flowable<SimpleResponse<TribeHomeDataBean>> fetchTribeHomeData(@Query("page") int page);

    /**
     * A null token is omitted, so fetchTribeHomeData(1, null) sends exactly the same request as
     * fetchTribeHomeData(1).
     */
    @GET("tribe/index")
    Flowable<SimpleResponse<TribeHomeDataBean>> fetchTribeHomeData(@Query("page") int page, @Query("token") String token);


    /**
     * The reply stays a JsonObject, so the caller pulls the version data out by key.
     */
    @GET("versions")
    Flowable<SimpleResponse<JsonObject>> versionsCode(@Query("os") String os);

    /**
     * The version string is URL-encoded into the path; os and channel_id are queries and are
     * dropped if null.
     */
    @GET("versions/{version}")
    Flowable<SimpleResponse<VersionBean>> versionsInfo(@Path("version") String version, @Query("os") String os, @Query("channel_id") String channel_id);

    //系统通知
    @GET("systemMessages")
    Flowable<SimpleResponse<SystemBean>> systemMessages(@Query("page") int page);


    //注册
    @FormUrlEncoded
    @POST("user/register")
    Flowable<SimpleResponse<Object>> doReg(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("invitedCode") String invitedCode, @Field("type") String type);

    //验证手机号验证码
    @FormUrlEncoded
    @POST("http://ucenter.example/api/code/check")
    Flowable<SimpleResponse<Object>> doCheckCode(@Field("phone") String phone, @Field("code") String code, @Field("sms_type") String sms_type);

    //重置密码
    @FormUrlEncoded
    @POST("http://ucenter.example/api/user/reset")
    Flowable<SimpleResponse<Object>> doReSetPassWord(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    //发送短信验证
    @FormUrlEncoded
    @POST("http://ucenter.example/api/register/sms")
    Flowable<SimpleResponse<Object>> doSmsCode(@Field("phone") String phone, @Field("sms_type") String sms_type);

    //手机号登录
    @FormUrlEncoded
    @POST("login/phone")
    Flowable<SimpleResponse<UserInfoBean>> doPhoneLogin(@Field("phone") String phone, @Field("password") String password);

    //社交登錄
    @FormUrlEncoded
    @POST("login/social")
    Flowable<SimpleResponse<UserInfoBean>> doQqSinaLogin(@FieldMap Map<String, String> params);

    //微信登录
    @FormUrlEncoded
    @POST("login/chat")
    Flowable<SimpleResponse<UserInfoBean>> doWeChatLogin(@Field("code") String code, @Field("platform") String type);

    /**
     * The type is substituted into the absolute ucenter URL, so for example "abc" posts to
     * .../unbind/abc. The reply is parsed as TokenBean.
     */
    @FormUrlEncoded
    @POST("http://ucenter.example/api/unbind/{type}")
    Flowable<SimpleResponse<TokenBean>> unbindType(@Path("type") String type, @Field("center_id") String center_id);

    @FormUrlEncoded
    @POST("http://ucenter.example/api/binding/{type}")
    Flowable<SimpleResponse<TokenBean>> bindType(@Path("type") String type, @Field("center_id") String center_id, @Field("code") String code, @FieldMap Map<String, String> params);

    /**
     * 群聊.
     */
    //群组信息
    @GET("army/armyDetails")
    Flowable<SimpleResponse<GroupDataBean>> getGroupData(@Query("armyId") String armyId);

    /**
     * A null keyWord leaves out the filter; page is always sent because it is an int.
     */
    @GET("army/armyMemberList")
    Flowable<SimpleResponse<GroupMemberListBean>> getGroupMemberList(@Query("armyId") String armyId, @Query("page") int page, @Query("keyWord") String keyWord);

    /**
     * Both tribeId and armyId are sent, so the notice list is scoped by both ids.
     */
    @GET("army/armyBullentinList")
    Flowable<SimpleResponse<NoticeListBean>> getGroupNoticeList(@Query("tribeId") String tribeId, @Query("armyId") String armyId, @Query("page") int page);

    /**
     * Only the army id is sent, so the server identifies the leaving member from the request
     * context.
     */
    @FormUrlEncoded
    @POST("army/userEsc")
    Flowable<SimpleResponse<DataNullBean>> doDropOutGroup(@Field("armyId") String armyId);

    //取消屏蔽
    @FormUrlEncoded
    @POST("armyManager/removeUserBan")
    Flowable<SimpleResponse<DataNullBean>> groupRemoveBan(@Field("armyId") String armyId, @Field("dissolvedUserId") String courseId);

    //群聊信息界面获取禁言、管理员列表
    @GET("armyManager/armyManagerPage")
    Flowable<SimpleResponse<GroupSetMemberBean>> getGroupManagerList(@Query("armyId") String armyId);

    /**
     * A single-id GET whose reply is parsed into GroupManageIndexBean.
     */
    @GET("armyManager/index")
    Flowable<SimpleResponse<GroupManageIndexBean>> getGroupManageIndex(@Query("armyId") String armyId);

    /**
     * The form key is spelled "bullentinId", while deleteTribeNotice uses "bulletinId"; each must
     * match its own endpoint exactly.
     */
    @FormUrlEncoded
    @POST("armyManager/delBullentin")
    Flowable<SimpleResponse<DataNullBean>> deleteGroupNotice(@Field("armyId") String armyId, @Field("bullentinId") String bullentinId);

    /**
     * imagesJson is one string, so the caller serializes the image list before the call; a null
     * value omits the field.
     */
    @FormUrlEncoded
    @POST("armyManager/saveBullentin")
    Flowable<SimpleResponse<DataNullBean>> releaseGroupNotice(@Field("armyId") String armyId, @Field("title") String title, @Field("contents") String contents, @Field("imagesJson") String imagesJson);

    /**
     * Parsed into the same GroupSetMemberBean as getGroupManagerList, so one bean shape serves
     * both pages.
     */
    @GET("armyManager/armyBanList")
    Flowable<SimpleResponse<GroupSetMemberBean>> getGroupBanList(@Query("armyId") String armyId);

    /**
     * This targets tribeManager, not armyManager, and managerList is a single string, so several
     * managers are combined by the caller.
     */
    @FormUrlEncoded
    @POST("tribeManager/addManager")
    Flowable<SimpleResponse<DataNullBean>> addManager(@Field("positionId") String positionId, @Field("tribeId") String tribeId, @Field("managerList") String managerList);

    /**
     * isVerification is a primitive int, so it is always sent, with the value passed through as
     * is.
     */
    @FormUrlEncoded
    @POST("armyManager/managerSite")
    Flowable<SimpleResponse<DataNullBean>> changeGroupCheck(@Field("armyId") String armyId, @Field("isVerification") int isVerification);

    /**
     * receiveMsgStatus is an int and therefore always present in the body.
     */
    @FormUrlEncoded
    @POST("army/userSite")
    Flowable<SimpleResponse<DataNullBean>> setGroupMsgNotify(@Field("armyId") String armyId, @Field("receiveMsgStatus") int receiveMsgStatus);

    /**
     * The armyId and the code go together in one form post; a null code is omitted from the body.
     */
    @FormUrlEncoded
    @POST("armyManager/dissolve")
    Flowable<SimpleResponse<DataNullBean>> dissolveGroup(@Field("armyId") String armyId, @Field("code") String code);

    /**
     * Unlike the int flags nearby, the speak mode is sent as a String, so null drops it.
     */
    @FormUrlEncoded
    @POST("armyManager/siteArmySpeakMode")
    Flowable<SimpleResponse<DataNullBean>> setGroupSpeakModel(@Field("armyId") String armyId, @Field("isCanSpeakStatus") String isCanSpeakStatus);

    /**
     * Only armyId is posted, so the endpoint itself carries the operation.
     */
    @FormUrlEncoded
    @POST("armyManager/setTemporaryCall")
    Flowable<SimpleResponse<DataNullBean>> setGroupPrivateChat(@Field("armyId") String armyId);

    //设置群管理
    @FormUrlEncoded
    @POST("armyManager/addManager")
    Flowable<SimpleResponse<DataNullBean>> groupSetManager(@Field("armyId") String armyId, @Field("managerList") String managerList);

    //移除管理
    @FormUrlEncoded
    @POST("armyManager/revokeManager")
    Flowable<SimpleResponse<DataNullBean>> groupRemoveManager(@Field("armyId") String armyId, @Field("revoledUserId") String revoledUserId);

    //设置禁言
    @FormUrlEncoded
    @POST("armyManager/siteUserBan")
    Flowable<SimpleResponse<DataNullBean>> groupSetBan(@Field("armyId") String armyId, @Field("bannedUserList") String bannedUserList);

    //获取群成员列表
    @GET("armyManager/appointList")
    Flowable<SimpleResponse<GroupMemberListBean>> getGroupCanSetMember(@Query("armyId") String armyId, @Query("type") int type, @Query("page") int page, @Query("keyWord") String keyWord);

    //同意入群申请
    @FormUrlEncoded
    @POST("armyManager/agreeJoin")
    Flowable<SimpleResponse<DataNullBean>> doAgreeUser(@Field("applyId") String applyId, @Field("armyId") String armyId, @Field("applyUserId") String applyUserId);

    //拒绝入群申请
    @FormUrlEncoded
    @POST("armyManager/refuseUser")
    Flowable<SimpleResponse<DataNullBean>> doRefuseUser(@Field("applyId") String applyId, @Field("armyId") String armyId, @Field("refuseedUserId") String refuseedUserId);

    //入群申请人信息
    @GET("armyManager/applyUserInfo")
    Flowable<SimpleResponse<ApplyJoinUserDataBean>> getApplyUserData(@Query("applyId") String applyId, @Query("applyUserId") String applyUserId, @Query("armyId") String armyId);

    /**
     * The form key here is "courseId", while saveCourse sends "courserId"; keys are matched
     * literally.
     */
    @FormUrlEncoded
    @POST("tribeManager/delCourser")
    Flowable<SimpleResponse<DataNullBean>> delCourse(@Field("tribeId") String tribeId, @Field("courseId") String courseId);

    /**
     * The Java parameter type is sent under the query key "stype"; both ints are always included.
     */
    @GET("home/search")
    Flowable<SimpleResponse<SearchResultBean>> doSearch(@Query("keyword") String keyword, @Query("stype") int type, @Query("page") int page);

    /**
     * The relative v2/ prefix resolves under the same base URL, and the key is "search_type"
     * instead of "stype".
     */
    @GET("v2/home/search")
    Flowable<SimpleResponse<SearchResultBean>> v2HomeSearch(@Query("keyword") String keyword, @Query("search_type") int searchType, @Query("page") int page);

    /**
     * The body is converted into a list of strings, one suggestion per element, inside the
     * wrapper.
     */
    @GET("v2/home/search_word_suggest")
    Flowable<SimpleResponse<List<String>>> v2SearchSuggest(@Query("keyword") String keyword);

    //申请加入军团
    @FormUrlEncoded
    @POST("army/applyJoin")
    Flowable<SimpleResponse<DataNullBean>> applyJoinGroup(@Field("armyId") String armyId, @Field("applyContent") String applyContent);


    /**
     * This calls the same tribe/armyList path as getTribeArmyList but without a page and parsed
     * into GroupListBean, so the two readers expect different shapes from one endpoint.
     */
    @GET("tribe/armyList")
    Flowable<SimpleResponse<GroupListBean>> getGroupList(@Query("tribeId") String tribeId);

    /**
     * joinGroup sends only the armyId, while applyJoinGroup adds the applyContent text to a
     * different path.
     */
    @FormUrlEncoded
    @POST("army/userJoin")
    Flowable<SimpleResponse<DataNullBean>> joinGroup(@Field("armyId") String armyId);

    /**
     * A single-field post to tribe/join returning DataNullBean.
     */
    @FormUrlEncoded
    @POST("tribe/join")
    Flowable<SimpleResponse<DataNullBean>> postJoinTribe(@Field("tribeId") String tribeId);

    /**
     * 社区
     */
    @GET("http://bbs.example/app/api/categories")
    Flowable<SimpleResponse<List<CategoryBean>>> categories(@Query("parent_id") String parent_id);

    /**
     * The absolute bbs URL ends in a slash, which is kept, so this path differs from the news path
     * below by that trailing character.
     */
    @GET("http://bbs.example/app/api/topics/deals/")
    Flowable<SimpleResponse<TopicObj>> deals(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * The same paging keys as deals, but with no trailing slash.
     */
    @GET("http://bbs.example/app/api/topics/news")
    Flowable<SimpleResponse<TopicObj>> news(@Query("page") int page, @Query("per_page") int perPage);

    /**
     * This shares its URL with topics; a null category2_id is simply omitted.
     */
    @GET("http://bbs.example/app/api/topics/")
    Flowable<SimpleResponse<TopicObj>> guides(@Query("category_id") String category_id, @Query("category2_id") String category2_id, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The same URL as guides, with an extra order_by_created query placed between the category ids
     * and the paging.
     */
    @GET("http://bbs.example/app/api/topics/")
    Flowable<SimpleResponse<TopicObj>> topics(@Query("category_id") String category_id, @Query("category2_id") String category2_id, @Query("order_by_created") String order_by_created, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * A form post on the bbs host; the reply is parsed into TopicGoodBean, so the caller can read
     * the result of the toggle.
     */
    @FormUrlEncoded
    @POST("http://bbs.example/app/api/topic_praises/toggle")
    Flowable<SimpleResponse<TopicGoodBean>> topicsToggle(@Field("topic_id") String topic_id);


    //banner图
    @GET("home/banner")
    Flowable<SimpleResponse<List<BannerBean>>> banner();

    /**
     * The token is posted as a form field, and the reply is parsed into a full UserInfoBean rather
     * than an empty result.
     */
    @FormUrlEncoded
    @POST("user/bindEaseMob")
    Flowable<SimpleResponse<UserInfoBean>> bindEaseMob(@Field("token") String token);

    //新闻列表
    @GET("index/data-list")
    Flowable<SimpleResponse<List<NewsBean>>> newsList();

    //首页菜单
    @GET("home/homemenu")
    Flowable<SimpleResponse<List<IndexMenuBean>>> homemenu(@Query("duobaoBox") String duobaoBox);

    //查询好友
    @GET("friends")
    Flowable<SimpleResponse<JsonObject>> friendsGet();

    //未处理的好友申请
    @GET("friendApplies/untreated")
    Flowable<SimpleResponse<String>> friendApplyUnread();

    //查询好友申请
    @GET("friendApplies")
    Flowable<SimpleResponse<List<FriendApplyBean>>> friendAppliesGet();

    //好友申请添加
    @FormUrlEncoded
    @POST("friendApplies")
    Flowable<SimpleResponse<Object>> friendAppliesAdd(@Field("friend_id") String friend_id, @Field("message") String message, @Field("remark") String remark, @Field("tribe_id") String tribe_id);

    //好友审批
    @GET("friendApplies/proving/{friendId}/{operation}")
    Flowable<SimpleResponse<Object>> friendAppliesOperation(@Path("friendId") String friendId, @Path("operation") String operation);

    //删除好友
    @HTTP(method = "DELETE", path = "friends/{friendId}", hasBody = true)
    Flowable<SimpleResponse<Object>> friendsDelete(@Path("friendId") String friendId);

    //修改备注
    @FormUrlEncoded
    @PUT("friends/{friendId}/remark")
    Flowable<SimpleResponse<Object>> friendRemark(@Path("friendId") String friendId, @Field("remark") String remark);

    /**
     * page is an int and always sent; each record arrives as a CoinBean in the list.
     */
    @GET("pay/too_record")
    Flowable<SimpleResponse<List<CoinBean>>> tooRecord(@Query("page") int page);

    /**
     * A parameterless GET parsed into ShareConfBean.
     */
    @GET("shares/app")
    Flowable<SimpleResponse<ShareConfBean>> sharesApp();

    /**
     * This GET puts the game id in the path, while the POST to shares/game sends it in the body as
     * game_id.
     */
    @GET("shares/game/{gameId}")
    Flowable<SimpleResponse<ShareConfBean>> sharesGame(@Path("gameId") String gameId);

    /**
     * Both values are form fields; a null channel is dropped.
     */
    @FormUrlEncoded
    @POST("shares/game")
    Flowable<SimpleResponse<Object>> sharesGameCount(@Field("game_id") String game_id, @Field("channel") String channel);

    //分享完成
    @FormUrlEncoded
    @POST("http://api.example/app/{version}/pet/task-complete")
    Flowable<SimpleResponse<Object>> sharesTaskComplete(@Path("version") String version, @Field("task_key") String task_key, @Field("task_id") String task_id);

    //任务列表
    @GET("user/taskList")
    Flowable<SimpleResponse<JsonObject>> taskList();

    /**
     * This and the next three task methods differ only in their final path segment, and all parse
     * into List<TaskBean>.
     */
    @GET("userTask/daily")
    Flowable<SimpleResponse<List<TaskBean>>> userTaskDaily();

    /**
     * The same result shape as userTaskDaily.
     */
    @GET("userTask/novice")
    Flowable<SimpleResponse<List<TaskBean>>> userTaskNovice();

    /**
     * The same result shape as userTaskDaily.
     */
    @GET("userTask/online")
    Flowable<SimpleResponse<List<TaskBean>>> userTaskOnline();

    /**
     * The same result shape as userTaskDaily.
     */
    @GET("userTask/tribe")
    Flowable<SimpleResponse<List<TaskBean>>> userTaskTribe();

    //领取任务奖励
    @GET("userTask/receive/{taskId}")
    Flowable<SimpleResponse<Object>> userTaskRecive(@Path("taskId") String taskId);

    /**
     * user_id is a query parameter and is omitted if null.
     */
    @GET("pay/news")
    Flowable<SimpleResponse<PayInfoBean>> payInfoGet(@Query("user_id") String user_id);

    //支付宝支付
    @GET("http://pay.example/alipay/app")
    Flowable<SimpleResponse<String>> payAlipay(@Query("user_id") String user_id, @Query("total_amount") String total_amount);

    //微信支付
    @GET("http://pay.example/wechatpay/app")
    Flowable<SimpleResponse<WXPayBean>> payWechat(@Query("user_id") String user_id, @Query("total_amount") String total_amount);

    //设置支付密码
    @FormUrlEncoded
    @POST("pay/set_pay_pwd")
    Flowable<SimpleResponse<Object>> paySetPayPwd(@Field("fir_pay_pwd") String fir_pay_pwd, @Field("sec_pay_pwd") String sec_pay_pwd);

    //找回修改支付密码
    @FormUrlEncoded
    @POST("pay/retrieve_pwd")
    Flowable<SimpleResponse<Object>> payUpdatePayPwd(@Field("code") String code, @Field("phone") String phone, @Field("sms_type") String sms_type, @Field("fir_pay_pwd") String fir_pay_pwd, @Field("sec_pay_pwd") String sec_pay_pwd);

    /**
     * The String[] bound to "codes[]" adds one form pair per element with that same key, so
     * {"a","b"} becomes codes[]=a&codes[]=b (URL-encoded). Null elements are skipped, and a null
     * array adds nothing.
     */
    @FormUrlEncoded
    @POST("giftsManager/{tribeId}")
    Flowable<SimpleResponse<Object>> giftsManagerCreate(@Path("tribeId") String tribeId,
                                                        @Field("os") String os,
                                                        @Field("category_id") String category_id,
                                                        @Field("game_id") String game_id,
                                                        @Field("effective_time") String effective_time,
                                                        @Field("expired_time") String expired_time,
                                                        @Field("name") String name,
                                                        @Field("content") String content,
                                                        @Field("instruction") String instruction,
                                                        @Field("codes[]") String[] codes,
                                                        @Field("number") String number);

    /**
     * A PUT with a form body; each of the four fields is dropped if null.
     */
    @FormUrlEncoded
    @PUT("giftsManager/{tribeId}/packageUpdate")
    Flowable<SimpleResponse<Object>> tribeGoodsUpdate(@Path("tribeId") String tribeId,
                                                       @Field("gift_package_id") String gift_package_id,
                                                       @Field("number") String number,
                                                       @Field("contribution") String contribution,
                                                       @Field("condition") String condition);

    /**
     * The personal and tribe variants below differ only in the last path segment and share the
     * GameGoods list shape.
     */
    @GET("giftsGame/{gameId}/personal")
    Flowable<SimpleResponse<List<GameGoods>>> giftsGamePersonal(@Path("gameId") String gameId);

    /**
     * The same shape as giftsGamePersonal.
     */
    @GET("giftsGame/{gameId}/tribe")
    Flowable<SimpleResponse<List<GameGoods>>> giftsGameTribe(@Path("gameId") String gameId);

    /**
     * This and the three following lists all parse into TribeGoods and page with an int that is
     * always sent.
     */
    @GET("giftsShop/{tribeId}")
    Flowable<SimpleResponse<TribeGoods>> tribeShopList(@Path("tribeId") String tribeId, @Query("page") int page);

    /**
     * GET on this path lists items, while PUT on the same path (tribeGoodsOnline) changes them.
     */
    @GET("giftsManager/{tribeId}/shelf")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsOnlineList(@Path("tribeId") String tribeId, @Query("page") int page);

    /**
     * The same paging and result shape as the shelf list.
     */
    @GET("giftsManager/{tribeId}/overdue")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsOverdueList(@Path("tribeId") String tribeId, @Query("page") int page);

    /**
     * This is a PUT to the same path the GET above reads; the form fields carry quantity, gift id
     * and conditions.
     */
    @FormUrlEncoded
    @PUT("giftsManager/{tribeId}/shelf")
    Flowable<SimpleResponse<Object>> tribeGoodsOnline(@Path("tribeId") String tribeId,
                                                      @Field("total_quantity") String total_quantity,
                                                      @Field("gift_id") String gift_id,
                                                      @Field("contribution") String contribution,
                                                      @Field("condition") String condition);


    /**
     * The Java parameter id goes out under the form key "tribe_id".
     */
    @FormUrlEncoded
    @POST("tribe/donate")
    Flowable<SimpleResponse<Object>> tribeDonate(@Field("tribe_id") String id, @Field("contribution") String contribution);

    /**
     * The same paging and shape as the other tribe goods lists.
     */
    @GET("giftsManager/{tribeId}/notShelf")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsOfflineList(@Path("tribeId") String tribeId, @Query("page") int page);

    @PUT("giftsManager/{tribeId}/downPackage/{giftId}")
    Flowable<SimpleResponse<Object>> tribeGoodsOffline(@Path("tribeId") String tribeId, @Path("giftId") String giftId);


    /**
     * key and type are dropped if null; page is always sent.
     */
    @GET("giftsUser")
    Flowable<SimpleResponse<TribeGoods>> myGiftsCenter(@Query("key") String key, @Query("type") String type, @Query("page") int page);

    /**
     * The reply is parsed into the nested TribeGoods.DataBean, a single item, not the list
     * wrapper.
     */
    @GET("giftsManager/{tribeId}/package/{packageId}")
    Flowable<SimpleResponse<TribeGoods.DataBean>> tribeGoodsApplyDetail(@Path("tribeId") String tribeId, @Path("packageId") String packageId);

    /**
     * The tribe id goes in the path, and the package id and number go in the body.
     */
    @FormUrlEncoded
    @POST("giftsManager/{tribeId}/receivePlatformPackage")
    Flowable<SimpleResponse<Object>> tribeGoodsApply(@Path("tribeId") String tribeId, @Field("gift_package_id") String gift_package_id, @Field("number") String number);

    /**
     * A paged TribeGoods list from the log path.
     */
    @GET("giftsManager/{tribeId}/log")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsLog(@Path("tribeId") String tribeId, @Query("page") int page);

    /**
     * A paged TribeGoods list from the platformShelf path.
     */
    @GET("giftsManager/{tribeId}/platformShelf")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsCenter(@Path("tribeId") String tribeId, @Query("page") int page);

    /**
     * Two path placeholders, each encoded on its own, so both ids must be non-null.
     */
    @GET("giftsPackage/{packageId}/{codeId}")
    Flowable<SimpleResponse<TribeGoods>> tribeGoodsDetail(@Path("packageId") String packageId, @Path("codeId") String codeId);

    /**
     * A POST with neither fields nor form encoding sends an empty body; the package id is carried
     * only in the path.
     */
    @POST("giftsPackage/{packageId}/receive")
    Flowable<SimpleResponse<Object>> tribeGoodsGet(@Path("packageId") String packageId);

    /**
     * mobile is the only form field, so a null value leaves the body empty.
     */
    @FormUrlEncoded
    @POST("giftsPackage/{packageId}/preordain")
    Flowable<SimpleResponse<Object>> tribeGoodsPreOrder(@Path("packageId") String packageId, @Field("mobile") String mobile);

    /**
     * This has the same shape as tribeGoodsGet, an empty-body POST identified only by the path.
     */
    @POST("giftsPackage/{packageId}/dig")
    Flowable<SimpleResponse<Object>> tribeGoodsDig(@Path("packageId") String packageId);

    /**
     * This sends "gift_id", while goodsOnlineGiven sends "gift_package_id" to another path; the
     * key follows which list the item came from.
     */
    @FormUrlEncoded
    @POST("giftsManager/{tribeId}/giftGiveUser")
    Flowable<SimpleResponse<Object>> goodsOfflineGiven(@Path("tribeId") String tribeId, @Field("give_user_id") String give_user_id, @Field("gift_id") String gift_id, @Field("number") String number);


    /**
     * The path uses the user id. Any null profile field is omitted from the PUT body instead of
     * being sent empty.
     */
    @FormUrlEncoded
    @PUT("users/{id}")
    Flowable<SimpleResponse<Object>> usersUpdate(@Path("id") String user_id, @Field("username") String username, @Field("avatar") String avatar, @Field("gender") String gender, @Field("introduction") String introduction, @Field("birthday") String birthday);

    /**
     * The counterpart of goodsOfflineGiven, using the packageGiveUser path and the gift_package_id
     * key.
     */
    @FormUrlEncoded
    @POST("giftsManager/{tribeId}/packageGiveUser")
    Flowable<SimpleResponse<Object>> goodsOnlineGiven(@Path("tribeId") String tribeId, @Field("give_user_id") String give_user_id, @Field("gift_package_id") String gift_package_id, @Field("number") String number);

    /**
     * This and the two usersGet overloads all call users/{id}; they differ only in which optional
     * queries are attached.
     */
    @GET("users/{id}")
    Flowable<SimpleResponse<UserInfoBean>> usersInfo(@Path("id") String user_id);

    /**
     * A null token, getTribe or getGamesCount is left out of the query string.
     */
    @GET("users/{id}")
    Flowable<SimpleResponse<UserInfoBean>> usersGet(@Path("id") String user_id, @Query("token") String token, @Query("getTribe") String getTribe, @Query("getGamesCount") String getGamesCount);

    /**
     * This equals the overload above called with a null token.
     */
    @GET("users/{id}")
    Flowable<SimpleResponse<UserInfoBean>> usersGet(@Path("id") String user_id, @Query("getTribe") String getTribe, @Query("getGamesCount") String getGamesCount);

    /**
     * The same call is used for both states, so the server decides whether to pin or unpin.
     */
    @FormUrlEncoded
    @POST("tribeManager/topFamewalls")
    Flowable<SimpleResponse<DataNullBean>> postTopOrCancel(@Field("tribeId") String tribeId, @Field("famewallId") String famewallId);

    //首页推荐
    @Deprecated
    @GET("home/recommendGame")
    Flowable<SimpleResponse<IndexRecommendBean>> doGetRecommendList(@Query("page") int page);

    //今日推荐
    @GET("home/index")
    Flowable<SimpleResponse<RecommendBean>> doGetTodayRecommend();

    //首页排行
    @GET("home/gameRank")
    Flowable<SimpleResponse<IndexRankingBean>> doGetIndexRanking(@Query("page") int page);

    //社团
    @Deprecated
    @GET("tribe/index")
    Flowable<SimpleResponse<TribeIndexBean>> doGetTribeIndex(@Query("page") int page);

    /**
     * This calls home/searchPage although the result is parsed as RecommendTribeListBean, so the
     * path, not the name, fixes the endpoint.
     */
    @GET("home/searchPage")
    Flowable<SimpleResponse<RecommendTribeListBean>> doGetRecommendTribeList(@Query("page") int page);

    //精选游戏
    @GET("home/selectedGame")
    Flowable<SimpleResponse<RecommendGameListBean>> doGetRecommendGameList();

    //游戏详情
    @GET("game/detail")
    Flowable<SimpleResponse<GameDetailInfoBean>> doGetGameDetail(@Query("gameId") String gameId);

    //点赞或取消
    @FormUrlEncoded
    @POST("game/like")
    Flowable<SimpleResponse<DataNullBean>> doPostLikeOrCancel(@Field("gameId") String gameId);

    //游戏评论列表
    @GET("game/commentList")
    Flowable<SimpleResponse<GameCommentList>> doGetCommentList(@Query("gameId") String gameId, @Query("page") int page, @Query("listType") String type);

    //游戏评论点赞
    @FormUrlEncoded
    @POST("game/commentLike")
    Flowable<SimpleResponse<CommentLickBean>> doPostLikeOrCancelComment(@Field("gameCommentId") String gameCommentId);

    //游戏评论
    @FormUrlEncoded
    @POST("game/comment")
    Flowable<SimpleResponse<CommentListBean>> doPostGameComment(@Field("gameId") String gameId, @Field("content") String content);

    //获取游戏推广配置
    @GET("game/extend")
    Flowable<SimpleResponse<PromotionConf>> doGetPromotionConf(@Query("gameId") String gameId);

    //游戏预约
    @FormUrlEncoded
    @POST("game/new")
    Flowable<SimpleResponse<GameBookBean>> doBookGameNew(@Field("phone") String phone, @Field("gameId") String gameId);

    //游戏社团
    @GET("game/tribeList")
    Flowable<SimpleResponse<TribeIndexBean>> getGameTribe(@Query("gameId") String gameId, @Query("page") int page);

    //获取社团基础资料
    @GET("tribeManager/material")
    Flowable<SimpleResponse<CreateTribeCheckBean.TribeInfoBean>> getTribeInfo(@Query("tribeId") String tribeId);

    //申请修改社团资料
    @FormUrlEncoded
    @POST("tribeManager/tribeAudit")
    Flowable<SimpleResponse<DataNullBean>> applyEditTribeInfo(@Field("tribeId") String tribeId, @Field("tribeName") String tribeName, @Field("introduction") String introduction, @Field("avatar") String avatar, @Field("slogn") String slogn);

    //七牛信息
    @GET("upload/qiniu")
    Flowable<SimpleResponse<QiNiuBean>> getQiNiuInfo();

    /**
     * A single tribeId query parsed into TribeDetailBean.
     */
    @GET("tribe/detail")
    Flowable<SimpleResponse<TribeDetailBean>> getTribeDetail(@Query("tribeId") String tribeId);

    //获取社团所有成员
    @GET("tribe/getAllMemberList")
    Flowable<SimpleResponse<TribeAllMemberBean>> getTribeAllMember(@Query("tribeId") String tribeId, @Query("targetFlag") int targetFlag, @Query("page") int page);

    //转让社团列表
    @GET("tribeManager/transferMembers")
    Flowable<SimpleResponse<TribeAllMemberBean>> getTransferMembers(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

    //转让社团
    @FormUrlEncoded
    @POST("tribeManager/transfer")
    Flowable<SimpleResponse<DataNullBean>> transferTribe(@Field("tribeId") String tribeId, @Field("toUserId") String toUserId);

    //取消转让
    @FormUrlEncoded
    @POST("tribeManager/cancelTransfer")
    Flowable<SimpleResponse<DataNullBean>> cancelTransferTribe(@Field("tribeId") String tribeId);

    //解散社团
    @FormUrlEncoded
    @POST("tribeManager/dissolve")
    Flowable<SimpleResponse<DataNullBean>> dismissTribe(@Field("tribeId") String tribeId, @Field("phone") String phone, @Field("code") String code);

    //军团列表
    @GET("tribe/armyList")
    Flowable<SimpleResponse<TribeArmyListBean>> getTribeArmyList(@Query("tribeId") String tribeId, @Query("page") int page);

    //推荐职位
    @GET("tribeManager/recommendPosition")
    Flowable<SimpleResponse<RecommendPositionBean>> getRecommendPositionList(@Query("tribeId") String tribeId);

    //任命列表
    @GET("tribeManager/managerList")
    Flowable<SimpleResponse<TribeManagerList>> getManagerList(@Query("tribeId") String tribeId);

    /**
     * keyWord is dropped if null; page is always sent.
     */
    @GET("tribeManager/armyInviteList")
    Flowable<SimpleResponse<InviteListBean>> getInviteList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

    /**
     * A single-id GET returning the manager menu bean.
     */
    @GET("tribeManager/menuList")
    Flowable<SimpleResponse<TribeManageMenuBean>> getManageMenuList(@Query("tribeId") String tribeId);

    //社团名片信息
    @GET("tribe/userCard")
    Flowable<SimpleResponse<TribeUserInfoBean>> getTribeUserInfo(@Query("tribeId") String tribeId, @Query("viewedUserId") String viewedUserId);

    //职位列表
    @GET("tribeManager/positionList")
    Flowable<SimpleResponse<TribePositionList>> getPositionList(@Query("tribeId") String tribeId);

    //贡献记录
    @GET("tribe/contribcutionRecord")
    Flowable<SimpleResponse<RecordListBean>> getRecordList(@Query("tribeId") String tribeId);

    //黑名单列表
    @GET("tribeManager/blackList")
    Flowable<SimpleResponse<MemberListBean>> getBlackList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

    //黑名单移除
    @FormUrlEncoded
    @POST("tribeManager/relieve")
    Flowable<SimpleResponse<DataNullBean>> removeBlacklist(@Field("blackListIds") String blackListIds, @Field("tribeId") String tribeId);

    /**
     * This parses into the same MemberListBean as getBlackList, with the same query keys on a
     * different path.
     */
    @GET("tribeManager/record")
    Flowable<SimpleResponse<MemberListBean>> getJoinRecordList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

    //设置昵称
    @FormUrlEncoded
    @POST("tribeManager/setName")
    Flowable<SimpleResponse<DataNullBean>> setUserTitle(@Field("tribeId") String tribeId, @Field("operatedUserId") String operatedUserId, @Field("nickName") String nickName);

    //管理员搜索成员信息
    @GET("tribe/selectMember")
    Flowable<SimpleResponse<MemberManageSearchListBean>> managerSearchMember(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("targetFlag") String targetFlag, @Query("page") int page);

    //修改职位、权限
    @FormUrlEncoded
    @POST("tribeManager/setPermission")
    Flowable<SimpleResponse<DataNullBean>> postSetPosition(@Field("tribeId") String tribeId, @Field("position") String position, @Field("positionId") String positionId, @Field("authority") String authority);

    //新增职位
    @FormUrlEncoded
    @POST("tribeManager/addPosition")
    Flowable<SimpleResponse<DataNullBean>> postAddPosition(@Field("tribeId") String tribeId, @Field("position") String position, @Field("authority") String authority);

    //删除职位
    @FormUrlEncoded
    @POST("tribeManager/delPosition")
    Flowable<SimpleResponse<DataNullBean>> postDeletePosition(@Field("tribeId") String tribeId, @Field("positionId") String positionId);

    /**
     * A POST whose only form field is the token; the reply carries the create-check data.
     */
    @FormUrlEncoded
    @POST("tribe/createVerify")
    Flowable<SimpleResponse<CreateTribeCheckBean>> doCheckCreateTribe(@Field("token") String token);

    /**
     * Thirteen form fields in one body; null ones are omitted. The keys are camelCase here, unlike
     * the snake_case keys promoterPost uses for similar account data.
     */
    @FormUrlEncoded
    @POST("tribe/createAudit")
    Flowable<SimpleResponse<DataNullBean>> doCreateTribe(@Field("realName") String realName,
                                                         @Field("idCard") String idCard,
                                                         @Field("cardFront") String cardFront,
                                                         @Field("cardBack") String cardBack,

                                                         @Field("receiptType") String receiptType,
                                                         @Field("account") String account,
                                                         @Field("accountImg") String accountImg,
                                                         @Field("accountMechanism") String accountMechanism,
                                                         @Field("accountBranch") String accountBranch,

                                                         @Field("tribeName") String tribeName,
                                                         @Field("tribeSlogn") String tribeSlogn,
                                                         @Field("tribeIntroduction") String tribeIntroduction,
                                                         @Field("tribeAvatar") String tribeAvatar);

    /**
     * The key is spelled "bulletinId", which differs from the group delete call's "bullentinId".
     */
    @FormUrlEncoded
    @POST("tribeManager/delBulletin")
    Flowable<SimpleResponse<DataNullBean>> deleteTribeNotice(@Field("tribeId") String tribeId, @Field("bulletinId") String bulletinId);

    //社团公告列表
    @GET("tribe/bulletin")
    Flowable<SimpleResponse<NoticeListBean>> getTribeNoticeList(@Query("tribeId") String tribeId, @Query("page") int page);

    /**
     * A paged GET parsed into TribeGameIndexBean.
     */
    @GET("tribeManager/tribeGameData")
    Flowable<SimpleResponse<TribeGameIndexBean>> getTribeGameList(@Query("tribeId") String tribeId, @Query("page") int page);

    /**
     * A paged GET parsed into TribeGameSelectBean from a separate path.
     */
    @GET("tribeManager/tribeGameSelect")
    Flowable<SimpleResponse<TribeGameSelectBean>> getTribeGameSelected(@Query("tribeId") String tribeId, @Query("page") int page);

    /**
     * keyWord is omitted if null, which leaves the search unfiltered as far as this request is
     * concerned.
     */
    @GET("tribeManager/managerSelectGame")
    Flowable<SimpleResponse<GameTribeSearchBean>> getGameListBySearch(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

    /**
     * Two id-list strings travel in one post, and either one is omitted when null.
     */
    @FormUrlEncoded
    @POST("tribeManager/managerSaveGame")
    Flowable<SimpleResponse<DataNullBean>> postManagerTribeGame(@Field("tribeId") String tribeId, @Field("dGamesIds") String dGamesIds, @Field("iGamesIds") String iGamesIds);

    /**
     * Both numbers are sent as strings, and the reply is parsed into GameExpansionBean.
     */
    @FormUrlEncoded
    @POST("tribeManager/expansionGame")
    Flowable<SimpleResponse<GameExpansionBean>> postExpansionGame(@Field("tribeId") String tribeId, @Field("expansionNum") String expansionNum, @Field("expendTotalValue") String expendTotalValue);

    //删除游戏
    @FormUrlEncoded
    @POST("tribeManager/managerDelGame")
    Flowable<SimpleResponse<TribeGameDeleteBean>> postDeleteTribeGame(@Field("gameId") String gameId, @Field("tribeId") String tribeId);

    //退出社团
    @FormUrlEncoded
    @POST("tribe/esc")
    Flowable<SimpleResponse<DataNullBean>> postEscTribe(@Field("tribeId") String tribeId);

    //踢出部落
    @FormUrlEncoded
    @POST("tribeManager/outTribe")
    Flowable<SimpleResponse<DataNullBean>> kickOutTribe(@Field("kickedUserId") String kickedUserId, @Field("tribeId") String tribeId, @Field("toBlack") int toBlack);

    //军团置顶
    @FormUrlEncoded
    @POST("tribeManager/topArmy")
    Flowable<SimpleResponse<DataNullBean>> doGroupTop(@Field("tribeId") String tribeId, @Field("armyId") String armyId);

    //添加荣誉墙
    @FormUrlEncoded
    @POST("tribeManager/addFamewalls")
    Flowable<SimpleResponse<DataNullBean>> postAddGloryWall(@Field("tribeId") String tribeId, @Field("title") String title, @Field("image") String image, @Field("description") String description);

    //删除荣誉墙
    @FormUrlEncoded
    @POST("tribeManager/delFamewalls")
    Flowable<SimpleResponse<DataNullBean>> postDeleteGlory(@Field("tribeId") String tribeId, @Field("famewalls") String famewalls);

    //更新荣誉墙
    @FormUrlEncoded
    @POST("tribeManager/editFamewalls")
    Flowable<SimpleResponse<DataNullBean>> postUpdateGloryWall(@Field("tribeId") String tribeId, @Field("famewallId") String famewallId,
                                                               @Field("title") String title, @Field("image") String image, @Field("description") String description);


    /**
     * kickOutUserList is a single string, so the caller joins several user ids beforehand.
     */
    @FormUrlEncoded
    @POST("armyManager/kickOutUser")
    Flowable<SimpleResponse<DataNullBean>> kickOutUser(@Field("armyId") String armyId, @Field("kickOutUserList") String kickOutUserList);


    /**
     * The body order follows the parameters: tribeId, contents, title, imagesJson.
     */
    @FormUrlEncoded
    @POST("tribeManager/saveBulletin")
    Flowable<SimpleResponse<DataNullBean>> releaseTribeNotice(@Field("tribeId") String tribeId, @Field("contents") String contents, @Field("title") String title, @Field("imagesJson") String imagesJson);


    //同意或拒绝转让军团
    @FormUrlEncoded
    @POST("tribe/agreeTransfer")
    Flowable<SimpleResponse<Object>> agreeTransfer(@Field("tribeId") String tribeId);

    /**
     * The counterpart of agreeTransfer; both post only the tribeId and return an untyped Object.
     */
    @FormUrlEncoded
    @POST("tribe/refuseTransfer")
    Flowable<SimpleResponse<Object>> refuseTransfer(@Field("tribeId") String tribeId);

    //编辑课程路径
    @FormUrlEncoded
    @POST("tribeManager/saveCourser")
    Flowable<SimpleResponse<DataNullBean>> saveCourse(@Field("tribeId") String tribeId, @Field("pathDate") String pathDate,
                                                      @Field("courserId") String courserId, @Field("flag") String flag, @Field("contentText") String contentText);

    //课程路径列表
    @GET("tribeManager/courserList")
    Flowable<SimpleResponse<CourseListBean>> getCourseList(@Query("tribeId") String tribeId);

    /**
     * A paged GET parsed into TribeFameWallListBean.
     */
    @GET("tribe/famewallsList")
    Flowable<SimpleResponse<TribeFameWallListBean>> getTribeFameWallList(@Query("tribeId") String tribeId, @Query("page") int page);

    //军团贡献列表
    @GET("tribe/tribeContributionList")
    Flowable<SimpleResponse<TribeHonorListBean>> getTribeContributionList(@Query("tribeId") String tribeId, @Query("page") int page);

    //荣誉墙详情
    @GET("tribe/famewallsDetail")
    Flowable<SimpleResponse<GloryWallDetailBean>> getGloryWallDetail(@Query("tribeId") String tribeId, @Query("famewallId") String famewallId);

    /**
     * armyId and lordId are both form fields; each is omitted if null.
     */
    @FormUrlEncoded
    @POST("armyManager/changeLord")
    Flowable<SimpleResponse<DataNullBean>> changeLord(@Field("armyId") String armyId, @Field("lordId") String lordId);

    /**
     * This shares tribe/memberList with getMemberList but puts page first, adds keyWord and parses
     * into a different bean; the query order follows the parameter order.
     */
    @GET("tribe/memberList")
    Flowable<SimpleResponse<CommonMemberListBean>> getCommMemberList(@Query("page") int page, @Query("tribeId") String tribeId, @Query("keyWord") String keyWord);

    /**
     * The same endpoint as getCommMemberList, without keyWord, and parsed as
     * CommentTribeMemberListBean.
     */
    @GET("tribe/memberList")
    Flowable<SimpleResponse<CommentTribeMemberListBean>> getMemberList(@Query("tribeId") String tribeId, @Query("page") int page);

    //创建群聊
    @FormUrlEncoded
    @POST("tribeManager/createArmy")
    Flowable<SimpleResponse<DataNullBean>> postCreateGroupChat(@Field("tribeId") String tribeId, @Field("armyTitle") String armyTitle, @Field("gameId") String gameId, @Field("icon") String icon, @Field("isCanSpeak") String isCanSpeak, @Field("isVerification") String isVerification, @Field("userStr") String userStr);

    /**
     * The reply is parsed into TribeCancelPositionBean rather than an empty result.
     */
    @FormUrlEncoded
    @POST("tribeManager/cancelManager")
    Flowable<SimpleResponse<TribeCancelPositionBean>> postCancelManager(@Field("tribeId") String tribeId, @Field("positionId") String positionId, @Field("managerId") String managerId);

    /**
     * A single tribeId field posted to tribe/signIn.
     */
    @FormUrlEncoded
    @POST("tribe/signIn")
    Flowable<SimpleResponse<DataNullBean>> postSignIn(@Field("tribeId") String tribeId);


    //获取职位信息
    @GET("tribeManager/positionInfo")
    Flowable<SimpleResponse<TribePositionInfoBean>> getPositionInfo(@Query("tribeId") String tribeId, @Query("positionId") String positionId);

    /**
     * This takes the same three queries as tribeManagerMember, and both parse into UserQueryBean;
     * only the path differs.
     */
    @GET("tribeManager/active")
    Flowable<SimpleResponse<UserQueryBean>> tribeManagerActive(@Query("tribeId") String tribeId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * startTime and endTime are strings in whatever format the caller builds.
     */
    @GET("tribeManager/member")
    Flowable<SimpleResponse<UserQueryBean>> tribeManagerMember(@Query("tribeId") String tribeId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * The friend id is URL-encoded into the path.
     */
    @GET("user/detail/{friendId}")
    Flowable<SimpleResponse<UserDetailBean>> getUserDetail(@Path("friendId") String friendId);

    /**
     * A single armyId query parsed into GroupState.
     */
    @GET("army/status")
    Flowable<SimpleResponse<GroupState>> getGroupState(@Query("armyId") String armyId);

    /**
     * The same RadishBean type serves both this summary call and radishRecord.
     */
    @GET("radish/user")
    Flowable<SimpleResponse<RadishBean>> radishUser();

    /**
     * Paged with an int page that is always present in the query.
     */
    @GET("radish/record")
    Flowable<SimpleResponse<RadishBean>> radishRecord(@Query("page") int page);

    //提取萝卜
    @FormUrlEncoded
    @POST("radish/extract")
    Flowable<SimpleResponse<Object>> radishExtract(@Field("number") int number);
}

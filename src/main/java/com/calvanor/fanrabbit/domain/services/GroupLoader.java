/*
 * Exposes the client-side calls for the squad feature. Each public method forwards its arguments
 * unchanged to the matching method of the nested Retrofit interface GroupService and returns the
 * resulting Flowable of SimpleResponse. One instance, created lazily through the SingletonHolder
 * idiom, builds the GroupService proxy once in its constructor, and every method shares that
 * proxy. Methods that fetch data use GET with their arguments as query parameters, and the rest
 * use form-encoded POST with their arguments as form fields. No method adds checks, caching or
 * retries, so validation and error handling belong to whoever subscribes to the returned Flowable.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.ApplyJoinUserDataBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupDataBean;
import com.calvanor.fanrabbit.domain.impl.GroupListBean;
import com.calvanor.fanrabbit.domain.impl.GroupManageIndexBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.domain.impl.GroupState;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The only instance state is the service proxy, so concurrent callers share nothing but that
 * proxy.
 */
public class GroupLoader extends ObjectLoader {

    /**
     * Retrofit proxy for GroupService, assigned once in the private constructor and used by every
     * public method below; all endpoint paths resolve against the API base URL it was built with.
     */
    private GroupService mGroupService;

    private GroupLoader() {
        // Built through the inherited getRetrifitService helper, so the API base URL is read only
        // once, when the singleton is constructed.
        mGroupService = getRetrifitService(ApiUrl.getApiBaseUrl(), GroupService.class);
    }

    public static GroupLoader getInstance() {
        // The first call loads SingletonHolder, which runs the private constructor; later calls
        // return that same instance.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates INSTANCE, only when getInstance
     * first touches it, and class initialization runs once even if several threads call at the
     * same time.
     */
    private static class SingletonHolder {
        static GroupLoader INSTANCE = new GroupLoader();
    }

    public Flowable<SimpleResponse<NoticeListBean>> getGroupNoticeList(String tribeId, String armyId, int page) {
        // Notices are paged: page goes out as the page query parameter, next to tribeId and
        // armyId, on army/armyBullentinList.
        return mGroupService.getGroupNoticeList(tribeId, armyId, page);
    }

    public Flowable<SimpleResponse<DataNullBean>> deleteGroupNotice(String armyId, String bullentinId) {
        // Posts armyId and bullentinId as form fields to armyManager/delBullentin; success carries
        // no payload, hence DataNullBean.
        return mGroupService.deleteGroupNotice(armyId, bullentinId);
    }

    public Flowable<SimpleResponse<DataNullBean>> releaseGroupNotice(String armyId, String title, String contents, String imagesJson) {
        // title, contents and imagesJson are sent as separate form fields exactly as given, so any
        // packing of images into imagesJson has to happen before this call.
        return mGroupService.releaseGroupNotice(armyId, title, contents, imagesJson);

    }

    public Flowable<SimpleResponse<DataNullBean>> applyJoinGroup(String armyId, String applyContent) {
        // Sends an application with applyContent as its text to army/applyJoin, unlike joinGroup,
        // which posts only armyId to army/userJoin.
        return mGroupService.applyJoinGroup(armyId, applyContent);
    }

    public Flowable<SimpleResponse<GroupDataBean>> getGroupData(String armyId) {
        // A single GET on army/armyDetails, keyed only by armyId.
        return mGroupService.getGroupData(armyId);
    }

    //邀请好友列表
    public Flowable<SimpleResponse<InviteListBean>> getInviteList(String tribeId, String keyWord, int page) {
        // keyWord and page become query parameters; Retrofit leaves out a query parameter whose
        // value is null, so a null keyWord sends no keyWord at all.
        return mGroupService.getInviteList(tribeId, keyWord, page);
    }


    //getGroupMemberList 小队成员列表
    public Flowable<SimpleResponse<GroupMemberListBean>> getGroupMemberList(String armyId, int page, String keyWord) {
        // The argument order differs from getInviteList: here page comes before keyWord, matching
        // GroupService's parameter order.
        return mGroupService.getGroupMemberList(armyId, page, keyWord);
    }

    //部落里的小队
    public Flowable<SimpleResponse<GroupListBean>> getGroupList(String tribeId) {
        // Hits tribe/armyList with only tribeId and parses the result into GroupListBean;
        // getTribeArmyList uses the same path with a page parameter and parses into
        // TribeArmyListBean.
        return mGroupService.getGroupList(tribeId);
    }

    //这个不用了
    @Deprecated
    public Flowable<SimpleResponse<DataNullBean>> doGroupTop(String tribeId, String armyId) {
        // Posts tribeId and armyId to tribeManager/topArmy.
        return mGroupService.doGroupTop(tribeId, armyId);
    }

    //加入小队
    public Flowable<SimpleResponse<DataNullBean>> joinGroup(String armyId) {
        return mGroupService.joinGroup(armyId);
    }

    //设置群通知
    public Flowable<SimpleResponse<DataNullBean>> setGroupMsgNotify(String armyId, int receiveMsgStatus) {
        // receiveMsgStatus goes out as an integer form field to army/userSite, unchecked.
        return mGroupService.setGroupMsgNotify(armyId, receiveMsgStatus);
    }

    //审核拒绝
    public Flowable<SimpleResponse<DataNullBean>> doRefuseUser(String applyId, String armyId, String refuseedUserId) {
        // Refusal and agreement both identify the application by applyId plus armyId but name the
        // user field differently, refuseedUserId here and applyUserId in doAgreeUser; these field
        // names must match the server exactly.
        return mGroupService.doRefuseUser(applyId, armyId, refuseedUserId);
    }

    //同意
    public Flowable<SimpleResponse<DataNullBean>> doAgreeUser(String applyId, String armyId, String applyUserId) {
        // Posts to armyManager/agreeJoin with the same three values as a refusal.
        return mGroupService.doAgreeUser(applyId, armyId, applyUserId);
    }


    //改变小队审核模式
    public Flowable<SimpleResponse<DataNullBean>> changeGroupCheck(String armyId, int isVerification) {
        // isVerification is passed through unchecked as an int form field to
        // armyManager/managerSite.
        return mGroupService.changeGroupCheck(armyId, isVerification);
    }

    //修改队长
    public Flowable<SimpleResponse<DataNullBean>> changeLord(String armyId, String lordId) {
        // Posts the new lordId for armyId to armyManager/changeLord.
        return mGroupService.changeLord(armyId, lordId);
    }

    //玩家申请信息
    public Flowable<SimpleResponse<ApplyJoinUserDataBean>> getApplyUserData(String applyId,
                                                                            String applyUserId, String armyId) {
        // GET armyManager/applyUserInfo with all three ids as query parameters; the wrapper's
        // argument order, applyId, applyUserId, armyId, must match GroupService's.
        return mGroupService.getApplyUserData(applyId, applyUserId, armyId);
    }

    public Flowable<SimpleResponse<GroupManageIndexBean>> getGroupManageIndex(String armyId) {
        // Loads armyManager/index for one armyId.
        return mGroupService.getGroupManageIndex(armyId);
    }

    //解散小队
    public Flowable<SimpleResponse<DataNullBean>> dissolveGroup(String armyId, String code) {
        // code is posted next to armyId to armyManager/dissolve and is not checked here.
        return mGroupService.dissolveGroup(armyId, code);
    }

    //getGroupState
    public Flowable<SimpleResponse<GroupState>> getGroupState(String armyId) {
        // GET army/status for armyId, parsed into GroupState.
        return mGroupService.getGroupState(armyId);
    }

    //getGroupManagerList 设置管理员页面
    public Flowable<SimpleResponse<GroupSetMemberBean>> getGroupManagerList(String armyId) {
        // The manager page and the ban list share the GroupSetMemberBean response type but use
        // separate endpoints, armyManagerPage and armyBanList.
        return mGroupService.getGroupManagerList(armyId);
    }

    //getGroupBanList 封禁管理页面
    public Flowable<SimpleResponse<GroupSetMemberBean>> getGroupBanList(String armyId) {
        // GET armyManager/armyBanList for armyId.
        return mGroupService.getGroupBanList(armyId);
    }

    //getGroupCanSetMember 可以设为管理员或者禁止的成员列表
    public Flowable<SimpleResponse<GroupMemberListBean>> getGroupCanSetMember(String armyId, int type, int page, String keyWord) {
        // type, page and keyWord become query parameters on armyManager/appointList; type is
        // passed through without being checked against any set of values.
        return mGroupService.getGroupCanSetMember(armyId, type, page, keyWord);
    }

    //setGroupSpeakModel
    public Flowable<SimpleResponse<DataNullBean>> setGroupSpeakModel(String armyId, String isCanSpeakStatus) {
        // Unlike the int flags elsewhere, isCanSpeakStatus is a String and is sent as the form
        // field without conversion.
        return mGroupService.setGroupSpeakModel(armyId, isCanSpeakStatus);
    }

    //groupRemoveBan
    public Flowable<SimpleResponse<DataNullBean>> groupRemoveBan(String armyId, String dissolvedUserId) {
        // Posts a single user id under the form field dissolvedUserId to
        // armyManager/removeUserBan.
        return mGroupService.groupRemoveBan(armyId, dissolvedUserId);
    }

    //groupSetBan
    public Flowable<SimpleResponse<DataNullBean>> groupSetBan(String armyId, String bannedUserList) {
        // bannedUserList is one String form field, and no joining of ids happens here, so the
        // caller must build it in the list format armyManager/siteUserBan accepts.
        return mGroupService.groupSetBan(armyId, bannedUserList);
    }

    //groupSetManager
    public Flowable<SimpleResponse<DataNullBean>> groupSetManager(String armyId, String managerList) {
        // managerList is likewise one form field holding every user to promote.
        return mGroupService.groupSetManager(armyId, managerList);
    }

    //groupRemoveManager
    public Flowable<SimpleResponse<DataNullBean>> groupRemoveManager(String armyId, String revoledUserId) {
        // The form field name revoledUserId is what goes over the wire, so renaming the @Field in
        // GroupService changes the request.
        return mGroupService.groupRemoveManager(armyId, revoledUserId);
    }

    //getTribeArmyList
    public Flowable<SimpleResponse<TribeArmyListBean>> getTribeArmyList(String tribeId, int page) {
        // Paged counterpart to getGroupList on the same tribe/armyList path.
        return mGroupService.getTribeArmyList(tribeId, page);
    }

    //doDropOutGroup 退出小队
    public Flowable<SimpleResponse<DataNullBean>> doDropOutGroup(String armyId) {
        // Posts only armyId to army/userEsc; no user id is sent as a field.
        return mGroupService.doDropOutGroup(armyId);
    }


    //kickOutUser 踢出小队
    public Flowable<SimpleResponse<DataNullBean>> kickOutUser(String armyId, String kickOutUserList) {
        // kickOutUserList, like bannedUserList, is one form field holding every user to remove.
        return mGroupService.kickOutUser(armyId, kickOutUserList);
    }

    //setGroupPrivateChat
    public Flowable<SimpleResponse<DataNullBean>> setGroupPrivateChat(String armyId) {
        // Posts only armyId to armyManager/setTemporaryCall; no on or off value is sent.
        return mGroupService.setGroupPrivateChat(armyId);
    }

    interface GroupService {

        //小队公告列表
        @GET("army/armyBullentinList")
        Flowable<SimpleResponse<NoticeListBean>> getGroupNoticeList(@Query("tribeId") String tribeId, @Query("armyId") String armyId, @Query("page") int page);

        //删除小队公告
        @FormUrlEncoded
        @POST("armyManager/delBullentin")
        Flowable<SimpleResponse<DataNullBean>> deleteGroupNotice(@Field("armyId") String armyId, @Field("bullentinId") String bullentinId);

        //发布小队公告
        @FormUrlEncoded
        @POST("armyManager/saveBullentin")
        Flowable<SimpleResponse<DataNullBean>> releaseGroupNotice(@Field("armyId") String armyId, @Field("title") String title, @Field("contents") String contents, @Field("imagesJson") String imagesJson);

        //申请加入小队审核
        @FormUrlEncoded
        @POST("army/applyJoin")
        Flowable<SimpleResponse<DataNullBean>> applyJoinGroup(@Field("armyId") String armyId, @Field("applyContent") String applyContent);

        //小队信息详情
        @GET("army/armyDetails")
        Flowable<SimpleResponse<GroupDataBean>> getGroupData(@Query("armyId") String armyId);

        //邀请好友列表
        @GET("tribeManager/armyInviteList")
        Flowable< SimpleResponse<InviteListBean>> getInviteList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);


        //getGroupMemberList
        @GET("army/armyMemberList")
        Flowable< SimpleResponse<GroupMemberListBean>> getGroupMemberList(@Query("armyId") String armyId, @Query("page") int page, @Query("keyWord") String keyWord);


        //部落里的小队
        @GET("tribe/armyList")
        Flowable< SimpleResponse<GroupListBean>> getGroupList(@Query("tribeId") String tribeId);


        //doGroupTop
        @FormUrlEncoded
        @POST("tribeManager/topArmy")
        Flowable< SimpleResponse<DataNullBean>> doGroupTop(@Field("tribeId") String tribeId, @Field("armyId") String armyId);

        //加入小队
        @FormUrlEncoded
        @POST("army/userJoin")
        Flowable< SimpleResponse<DataNullBean>> joinGroup(@Field("armyId") String armyId);


        //设置群通知
        @FormUrlEncoded
        @POST("army/userSite")
        Flowable< SimpleResponse<DataNullBean>> setGroupMsgNotify(@Field("armyId") String armyId, @Field("receiveMsgStatus") int receiveMsgStatus);

        //拒绝
        @FormUrlEncoded
        @POST("armyManager/refuseUser")
        Flowable< SimpleResponse<DataNullBean>> doRefuseUser(@Field("applyId") String applyId, @Field("armyId") String armyId, @Field("refuseedUserId") String refuseedUserId);

        //doAgreeUser
        @FormUrlEncoded
        @POST("armyManager/agreeJoin")
        Flowable< SimpleResponse<DataNullBean>> doAgreeUser(@Field("applyId") String applyId, @Field("armyId") String armyId, @Field("applyUserId") String applyUserId);

        //修改小队审核模式
        @FormUrlEncoded
        @POST("armyManager/managerSite")
        Flowable< SimpleResponse<DataNullBean>> changeGroupCheck(@Field("armyId") String armyId, @Field("isVerification") int isVerification);

        //修改群主
        //changeLord
        @FormUrlEncoded
        @POST("armyManager/changeLord")
        Flowable< SimpleResponse<DataNullBean>> changeLord(@Field("armyId") String armyId, @Field("lordId") String lordId);


        //getApplyUserData
        @GET("armyManager/applyUserInfo")
        Flowable< SimpleResponse<ApplyJoinUserDataBean>> getApplyUserData(@Query("applyId") String applyId, @Query("applyUserId") String applyUserId, @Query("armyId") String armyId);

        //getGroupManageIndex
        @GET("armyManager/index")
        Flowable< SimpleResponse<GroupManageIndexBean>> getGroupManageIndex(@Query("armyId") String armyId);

        //dissolveGroup
        @FormUrlEncoded
        @POST("armyManager/dissolve")
        Flowable< SimpleResponse<DataNullBean>> dissolveGroup(@Field("armyId") String armyId, @Field("code") String code);


        //getGroupState
        @GET("army/status")
        Flowable< SimpleResponse<GroupState>> getGroupState(@Query("armyId") String armyId);

        //getGroupManagerList 设置管理员页面
        @GET("armyManager/armyManagerPage")
        Flowable< SimpleResponse<GroupSetMemberBean>> getGroupManagerList(@Query("armyId") String armyId);

        //getGroupBanList 封禁管理页面
        @GET("armyManager/armyBanList")
        Flowable< SimpleResponse<GroupSetMemberBean>> getGroupBanList(@Query("armyId") String armyId);

        //getGroupCanSetMember 可以设为管理员或者禁止的成员列表
        @GET("armyManager/appointList")
        Flowable< SimpleResponse<GroupMemberListBean>> getGroupCanSetMember(@Query("armyId") String armyId, @Query("type") int type, @Query("page") int page, @Query("keyWord") String keyWord);

        //setGroupSpeakModel
        @FormUrlEncoded
        @POST("armyManager/siteArmySpeakMode")
        Flowable< SimpleResponse<DataNullBean>> setGroupSpeakModel(@Field("armyId") String armyId, @Field("isCanSpeakStatus") String isCanSpeakStatus);

        //groupRemoveBan
        @FormUrlEncoded
        @POST("armyManager/removeUserBan")
        Flowable< SimpleResponse<DataNullBean>> groupRemoveBan(@Field("armyId") String armyId, @Field("dissolvedUserId") String dissolvedUserId);

        //groupSetBan
        @FormUrlEncoded
        @POST("armyManager/siteUserBan")
        Flowable< SimpleResponse<DataNullBean>> groupSetBan(@Field("armyId") String armyId, @Field("bannedUserList") String bannedUserList);

        //groupSetManager
        @FormUrlEncoded
        @POST("armyManager/addManager")
        Flowable< SimpleResponse<DataNullBean>> groupSetManager(@Field("armyId") String armyId, @Field("managerList") String managerList);

        //groupRemoveManager
        @FormUrlEncoded
        @POST("armyManager/revokeManager")
        Flowable< SimpleResponse<DataNullBean>> groupRemoveManager(@Field("armyId") String armyId, @Field("revoledUserId") String revoledUserId);

        //getTribeArmyList
        @GET("tribe/armyList")
        Flowable< SimpleResponse<TribeArmyListBean>> getTribeArmyList(@Query("tribeId") String tribeId, @Query("page") int page);


        //doDropOutGroup 退出小队
        @FormUrlEncoded
        @POST("army/userEsc")
        Flowable< SimpleResponse<DataNullBean>> doDropOutGroup(@Field("armyId") String armyId);

        //kickOutUser 踢出小队
        @FormUrlEncoded
        @POST("armyManager/kickOutUser")
        Flowable< SimpleResponse<DataNullBean>> kickOutUser(@Field("armyId") String armyId, @Field("kickOutUserList") String kickOutUserList);

        //setGroupPrivateChat
        @FormUrlEncoded
        @POST("armyManager/setTemporaryCall")
        Flowable< SimpleResponse<DataNullBean>> setGroupPrivateChat(@Field("armyId") String armyId);
    }
}

/*
 * Wraps the tribe (community group) HTTP API so that callers get each request as an RxJava
 * Flowable of SimpleResponse. A single instance, reached through getInstance, holds a TribeService
 * built for ApiUrl's base URL. Each public method passes its arguments, unchanged and in the same
 * order, to the interface method of the same name, so the request itself is defined only by that
 * method's annotations. Reads are GET requests with query parameters and writes are form-encoded
 * POST requests. The loader keeps no state besides the service, so calls may come in any order;
 * any order the tribe workflows need is up to the callers and the server.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.CommentTribeMemberListBean;
import com.calvanor.fanrabbit.domain.impl.CommonMemberListBean;
import com.calvanor.fanrabbit.domain.impl.CourseListBean;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GameExpansionBean;
import com.calvanor.fanrabbit.domain.impl.GameTribeSearchBean;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.domain.impl.MemberManageSearchListBean;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.domain.impl.RecommendPositionBean;
import com.calvanor.fanrabbit.domain.impl.RecordListBean;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeCancelPositionBean;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.domain.impl.TribeHomeDataBean;
import com.calvanor.fanrabbit.domain.impl.TribeHonorListBean;
import com.calvanor.fanrabbit.domain.impl.TribeIndexBean;
import com.calvanor.fanrabbit.domain.impl.TribeManageMenuBean;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;
import com.calvanor.fanrabbit.domain.impl.TribePositionInfoBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.domain.impl.TribeRankListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserQueryBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Adds no logic of its own: every public method is a single delegating return. To change a
 * request, edit the annotations on TribeService; to change what callers see, edit the wrapper. A
 * new endpoint needs both an interface method and a wrapper, because the interface is private.
 */
public class TribeLoader extends ObjectLoader {

    /**
     * Set once in the constructor and never reassigned in this class. Every wrapper reads it, so
     * it must be non-null before any wrapper runs, and the constructor guarantees that.
     */
    private TribeService mTribeService;

    /**
     * Private, so the singleton holder is the only place an instance is created. Extra instances
     * would each do their own service lookup.
     */
    private TribeLoader() {
        // The base URL is read once, here, when the singleton is built. Paths on the interface
        // such as "tribe/index" are relative and are resolved against it, so they must not start
        // with a slash if they are meant to keep any path prefix in that base URL.
        mTribeService = getRetrifitService(ApiUrl.getApiBaseUrl(), TribeService.class);
    }

    /**
     * Holder idiom. The JVM runs the static initializer of this nested class at most once, on the
     * first getInstance call, so concurrent first callers share one instance without any locking,
     * and nothing is built until a caller needs it.
     */
    private static class SingletonHolder {
        /**
         * Touching INSTANCE runs the constructor and so the service lookup. If the constructor
         * throws, the first call gets ExceptionInInitializerError and every later getInstance call
         * gets NoClassDefFoundError; the JVM does not retry.
         */
        static TribeLoader INSTANCE = new TribeLoader();
    }

    /**
     * Entry point for all callers. It returns the same object on every call for the life of the
     * class loader.
     */
    public static TribeLoader getInstance() {
        // Reading the field is what triggers the lazy creation described on the holder.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取部落联盟首页信息
     *
     * @return
     */
    @Deprecated
    public Flowable<SimpleResponse<TribeIndexBean>> doGetTribeIndex(int page) {
        // Hits the same "tribe/index" endpoint as fetchTribeHomeData with the same page parameter,
        // but the body is parsed as TribeIndexBean. Both methods send identical requests and
        // differ only in the target type.
        return mTribeService.doGetTribeIndex(page);
    }

    /**
     * 部落首页信息
     *
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeHomeDataBean>> fetchTribeHomeData(int page) {
        // Sends GET tribe/index?page=N. The page number goes out as decimal text and is not
        // checked here, so zero or negative values are passed straight to the server.
        return mTribeService.fetchTribeHomeData(page);
    }

    /**
     * 部落排行榜数据
     *
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeRankListBean>> fetchTribeRankData(int page) {
        // GET tribe/getTribes with only page. With no type parameter the request is the same one
        // fetchTribeByCateTag sends when its type is null.
        return mTribeService.fetchTribeRankData(page);
    }

    /**
     * Same endpoint and result type as fetchTribeRankData, plus a type query parameter.
     */
    public Flowable<SimpleResponse<TribeRankListBean>> fetchTribeByCateTag(String type, int page) {
        // Retrofit drops a @Query whose value is null, so type == null gives exactly the rank-data
        // request. An empty string still sends "type=" with no value.
        return mTribeService.fetchTribeByCateTag(type, page);
    }

    /**
     * 获取我的部落信息
     *
     * @param token
     * @return
     */
    public Flowable<SimpleResponse<Object>> fetchTribeMine(String token) {
        // The token is sent explicitly as a query parameter, so it ends up in the URL. The result
        // is typed as Object, so callers have to inspect the payload at runtime instead of relying
        // on a bean.
        return mTribeService.fetchTribeMine(token);
    }

    /**
     * 创建部落审核检测
     *
     * @return
     */
    public Flowable<SimpleResponse<CreateTribeCheckBean>> doCheckCreateTribe(String token) {
        // Unlike fetchTribeMine, the token here goes in the form-encoded POST body, not the URL.
        // The result bean is CreateTribeCheckBean, whose nested TribeInfoBean is also the result
        // type of getTribeInfo.
        return mTribeService.doCheckCreateTribe(token);
    }

    /**
     * 申请创建部落
     *
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> doCreateTribe(String realName, String idCard, String cardFront, String cardBack,
                                                                String receiptType, String account, String accountImg, String accountMechanism,
                                                                String accountBranch, String tribeName, String tribeSlogn, String tribeIntroduction,
                                                                String tribeAvatar) {
        // Thirteen String arguments are passed by position in the same order as the interface's
        // form fields. Swapping two adjacent arguments at a call site still compiles and silently
        // sends values under the wrong field names, so callers must keep this order. A null
        // argument leaves that field out of the body.
        return mTribeService.doCreateTribe(realName, idCard, cardFront, cardBack,
                receiptType, account, accountImg, accountMechanism,
                accountBranch, tribeName, tribeSlogn, tribeIntroduction,
                tribeAvatar);
    }

    /**
     * 获取部落详细信息
     *
     * @param id
     * @return
     */
    public Flowable<SimpleResponse<TribeDetailBean>> getTribeDetail(String id) {
        // The parameter is named id here but goes out as the tribeId query parameter.
        return mTribeService.getTribeDetail(id);
    }

    /**
     * 加入部落
     *
     * @param tribeId 部落id
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postJoinTribe(String tribeId) {
        // Form POST to tribe/join with tribeId as the only field. The result is DataNullBean, so
        // success or failure has to be read from the SimpleResponse wrapper.
        return mTribeService.postJoinTribe(tribeId);
    }

    /**
     * 退出部落
     *
     * @param tribeId 部落id
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postEscTribe(String tribeId) {
        // Same shape as postJoinTribe, posted to tribe/esc.
        return mTribeService.postEscTribe(tribeId);
    }

    /**
     * 发布部落公告信息
     *
     * @param tribeId
     * @param contents
     * @param title
     * @param imagesJson
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> releaseTribeNotice(String tribeId, String contents, String title, String imagesJson) {
        // imagesJson is sent as one form field exactly as the caller built it; this loader neither
        // builds nor checks its JSON. Field order in the body follows the interface: tribeId,
        // contents, title, imagesJson.
        return mTribeService.releaseTribeNotice(tribeId, contents, title, imagesJson);
    }

    /**
     * 部落公告列表
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<NoticeListBean>> getTribeNoticeList(String tribeId, int page) {
        // Paged GET on tribe/bulletin; this read path is under "tribe/" while the write paths for
        // notices are under "tribeManager/".
        return mTribeService.getTribeNoticeList(tribeId, page);
    }

    /**
     * 获取部落值班分配列表部门
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<TribeManagerList>> getManagerList(String tribeId) {
        // One GET with no paging, so the server returns the whole duty list for the tribe in a
        // single TribeManagerList.
        return mTribeService.getManagerList(tribeId);
    }

    /**
     * 删除部落公告
     *
     * @param tribeId
     * @param bulletinId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> deleteTribeNotice(String tribeId, String bulletinId) {
        // bulletinId identifies one notice; the loader sends only that one id per call.
        return mTribeService.deleteTribeNotice(tribeId, bulletinId);
    }

    /**
     * 获取部落信息（部落管理） 获取我的审核信息（审核信息列表）
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<CreateTribeCheckBean.TribeInfoBean>> getTribeInfo(String tribeId) {
        // The result type is the nested CreateTribeCheckBean.TribeInfoBean, so this reuses the
        // model that doCheckCreateTribe returns instead of a bean of its own.
        return mTribeService.getTribeInfo(tribeId);
    }

    /**
     * 申请修改部落信息
     *
     * @param tribeId
     * @param tribeName
     * @param introduction
     * @param avatar
     * @param slogn
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> applyEditTribeInfo(String tribeId, String tribeName, String introduction, String avatar,
                                                                     String slogn) {
        // Posted to tribeManager/tribeAudit. The field names introduction, avatar and slogn differ
        // from the tribeIntroduction, tribeAvatar and tribeSlogn that doCreateTribe sends, so the
        // two forms cannot share one field map.
        return mTribeService.applyEditTribeInfo(tribeId, tribeName, introduction, avatar, slogn);
    }

    /**
     * 获取战队课表
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<CourseListBean>> getCourseList(String tribeId) {
        // No page parameter, so the whole course list comes back in one response.
        return mTribeService.getCourseList(tribeId);
    }

    /**
     * 新增课表/课表调整
     *
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> saveCourse(String tribeId, String pathDate, String courserId, String flag, String contentText) {
        // Arguments go out as the form fields tribeId, pathDate, courserId, flag and contentText;
        // note the "courser" spelling in the wire name. For example, following the interface note,
        // adding a new timetable entry means courserId "0" and flag "1". pathDate is a String, so
        // its date format is whatever the caller formats.
        return mTribeService.saveCourse(tribeId, pathDate, courserId, flag, contentText);
    }

    /**
     * 删除课表
     *
     * @param tribeId
     * @param courseId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> delCourse(String tribeId, String courseId) {
        // Sends the id as form field "courseId", while saveCourse uses "courserId"; the wire names
        // must be kept exactly as they are, even though the spellings differ.
        return mTribeService.delCourse(tribeId, courseId);
    }

    /**
     * 加入记录/申请记录
     *
     * @param tribeId
     * @param keyWord
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<MemberListBean>> getJoinRecordList(String tribeId, String keyWord, int page) {
        // A null keyWord leaves the parameter out of the URL entirely, while an empty string sends
        // "keyWord=" with no value. Callers that mean "no filter" should pick one consistently.
        return mTribeService.getJoinRecordList(tribeId, keyWord, page);
    }

    /**
     * 黑名单
     *
     * @return
     */
    public Flowable<SimpleResponse<MemberListBean>> getBlackList(String tribeId, String keyWord, int page) {
        // Same parameters and the same MemberListBean result as getJoinRecordList, on
        // tribeManager/blackList, so a single list screen can render both.
        return mTribeService.getBlackList(tribeId, keyWord, page);
    }

    /**
     * 获取部落内个人名片信息
     *
     * @param tribeId
     * @param viewedUserId
     * @return
     */
    public Flowable<SimpleResponse<TribeUserInfoBean>> getTribeUserInfo(String tribeId, String viewedUserId) {
        // viewedUserId is the user whose card is shown. The viewing user is not passed here, so it
        // is whatever identity the request carries otherwise.
        return mTribeService.getTribeUserInfo(tribeId, viewedUserId);
    }

    /**
     * 取消部门管理
     *
     * @param tribeId
     * @param positionId
     * @param managerId
     * @return
     */
    public Flowable<SimpleResponse<TribeCancelPositionBean>> postCancelManager(String tribeId, String positionId, String managerId) {
        // Unlike most writes, this returns a TribeCancelPositionBean payload instead of
        // DataNullBean, so callers can read data back from the cancellation.
        return mTribeService.postCancelManager(tribeId, positionId, managerId);
    }

    /**
     * 获取部落所有部门类型
     *
     * @return
     */
    public Flowable<SimpleResponse<TribePositionList>> getPositionList(String tribeId) {
        // GET tribeManager/positionList with no paging.
        return mTribeService.getPositionList(tribeId);
    }

    /**
     * 请求添加部门，返回推荐或所有的部门名List
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<RecommendPositionBean>> getRecommendPositionList(String tribeId) {
        // GET tribeManager/recommendPosition; per the existing note, the list may be either
        // recommended or all position names, and the request itself carries nothing that picks
        // between them.
        return mTribeService.getRecommendPositionList(tribeId);
    }

    /**
     * 获取某一个部落管理详情
     *
     * @param tribeId
     * @param positionId
     * @return
     */
    public Flowable<SimpleResponse<TribePositionInfoBean>> getPositionInfo(String tribeId, String positionId) {
        // Both ids go out as query parameters; positionId picks the one position inside the tribe.
        return mTribeService.getPositionInfo(tribeId, positionId);
    }

    /**
     * 添加部门
     *
     * @param tribeId
     * @param position
     * @param authority
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postAddPosition(String tribeId, String position, String authority) {
        // authority is sent as one opaque string field; its format is decided by the caller, not
        // here.
        return mTribeService.postAddPosition(tribeId, position, authority);
    }

    /**
     * 修改部门
     *
     * @param tribeId
     * @param position
     * @param positionId
     * @param authority
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postSetPosition(String tribeId, String position, String positionId, String authority) {
        // Posted to tribeManager/setPermission. Argument order is tribeId, position, positionId,
        // authority, with the name before the id, which differs from postCancelManager and
        // postDeletePosition.
        return mTribeService.postSetPosition(tribeId, position, positionId, authority);
    }

    /**
     * 删除部门
     *
     * @param tribeId
     * @param positionId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postDeletePosition(String tribeId, String positionId) {
        // Form POST to tribeManager/delPosition with tribeId and positionId.
        return mTribeService.postDeletePosition(tribeId, positionId);
    }

    /**
     * 获取发布帖子的成员列表信息
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<CommentTribeMemberListBean>> getMemberList(String tribeId, int page) {
        // Uses the same path, tribe/memberList, as getCommMemberList but without keyWord, and
        // parses the body as CommentTribeMemberListBean instead of CommonMemberListBean.
        return mTribeService.getMemberList(tribeId, page);
    }

    /**
     * 踢出部落
     *
     * @param tribeId
     * @param kickedUserId
     * @param toBlack
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> kickOutTribe(String kickedUserId, String tribeId, int toBlack) {
        // Argument order is kickedUserId first and tribeId second, unlike most methods here and
        // unlike the order listed in the javadoc above. toBlack is an int sent as decimal text,
        // for example 1 goes out as "toBlack=1".
        return mTribeService.kickOutTribe(kickedUserId, tribeId, toBlack);
    }

    /**
     * 部落内部设置昵称
     *
     * @param tribeId
     * @param operatedUserId
     * @param nickName
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> setUserTitle(String tribeId, String operatedUserId, String nickName) {
        // Posted to tribeManager/setName. The Java name setUserTitle and the field nickName refer
        // to the same value.
        return mTribeService.setUserTitle(tribeId, operatedUserId, nickName);
    }

    /**
     * 部门人员设置
     *
     * @param positionId
     * @param tribeId
     * @param managerList
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> addManager(String positionId, String tribeId, String managerList) {
        // positionId comes before tribeId. managerList is sent as a single form field, so several
        // managers have to be packed into that one string by the caller.
        return mTribeService.addManager(positionId, tribeId, managerList);
    }

    /**
     * 获取部落荣耀榜
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeHonorListBean>> getTribeContributionList(String tribeId, int page) {
        // Despite the "contribution" name, the result bean is TribeHonorListBean, from the
        // tribe/tribeContributionList endpoint.
        return mTribeService.getTribeContributionList(tribeId, page);
    }

    /**
     * 获取部落名人堂列表
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeFameWallListBean>> getTribeFameWallList(String tribeId, int page) {
        // Paged GET on tribe/famewallsList, parsed as TribeFameWallListBean.
        return mTribeService.getTribeFameWallList(tribeId, page);
    }

    /**
     * 移除黑名单
     *
     * @param blackListIds
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> removeBlacklist(String blackListIds, String tribeId) {
        // blackListIds comes first and carries one or more ids in a single form field; the way
        // several ids are joined is left to the caller.
        return mTribeService.removeBlacklist(blackListIds, tribeId);
    }

    /**
     * 获取部落管理菜单
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<TribeManageMenuBean>> getManageMenuList(String tribeId) {
        // No paging; the whole menu comes back in one TribeManageMenuBean.
        return mTribeService.getManageMenuList(tribeId);
    }

    /**
     * 部落管理搜索成员列表
     *
     * @param tribeId
     * @param keyWord
     * @param targetFlag
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<MemberManageSearchListBean>> managerSearchMember(String tribeId, String keyWord, String targetFlag, int page) {
        // targetFlag is a String here but an int in getTribeAllMember; Retrofit turns both into
        // the same text, so "0" and 0 produce the same query.
        return mTribeService.managerSearchMember(tribeId, keyWord, targetFlag, page);
    }

    /**
     * 获取本部落所有成员
     *
     * @param tribeId
     * @param targetFlag
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeAllMemberBean>> getTribeAllMember(String tribeId, int targetFlag, int page) {
        // Paged GET on tribe/getAllMemberList. The int targetFlag is written into the query as
        // decimal text.
        return mTribeService.getTribeAllMember(tribeId, targetFlag, page);
    }

    /**
     * 获取部落名人堂详情
     *
     * @param tribeId
     * @param famewallId
     * @return
     */
    public Flowable<SimpleResponse<GloryWallDetailBean>> getGloryWallDetail(String tribeId, String famewallId) {
        // Both ids are query parameters; famewallId picks one entry.
        return mTribeService.getGloryWallDetail(tribeId, famewallId);
    }

    /**
     * 添加名人堂
     *
     * @param tribeId
     * @param title
     * @param image
     * @param description
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postAddGloryWall(String tribeId, String title, String image, String description) {
        // The image is passed as a String field, not as multipart data, so it must be something
        // already uploaded or encoded by the caller.
        return mTribeService.postAddGloryWall(tribeId, title, image, description);
    }

    /**
     * 修改名人堂
     *
     * @param tribeId
     * @param famewallId
     * @param title
     * @param image
     * @param description
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postUpdateGloryWall(String tribeId, String famewallId, String title, String image,
                                                                      String description) {
        // Same fields as postAddGloryWall plus famewallId, posted to editFamewalls.
        return mTribeService.postUpdateGloryWall(tribeId, famewallId, title, image, description);
    }

    /**
     * 删除名人堂
     *
     * @param tribeId
     * @param famewalls
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postDeleteGlory(String tribeId, String famewalls) {
        // The plural famewalls field carries one or more ids in a single value; the separator is
        // up to the caller.
        return mTribeService.postDeleteGlory(tribeId, famewalls);
    }

    /**
     * 获取普通成员列表（发布名人堂、创建聊天室时的成员列表）
     *
     * @return
     */
    public Flowable<SimpleResponse<CommonMemberListBean>> getCommMemberList(int page, String tribeId, String keyWord) {
        // page is the first argument here, unlike the other paged methods. This is the same
        // tribe/memberList path as getMemberList with keyWord added; a null keyWord leaves it out,
        // which makes the request identical to getMemberList's apart from the target bean.
        return mTribeService.getCommMemberList(page, tribeId, keyWord);
    }

    /**
     * 置顶或取消置顶名人堂
     *
     * @param tribeId
     * @param famewallId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postTopOrCancel(String tribeId, String famewallId) {
        // The request carries only the two ids and no direction flag, so whether the entry ends up
        // on top or not is decided by the server.
        return mTribeService.postTopOrCancel(tribeId, famewallId);
    }

    /**
     * 签到
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postSignIn(String tribeId) {
        // Form POST to tribe/signIn with tribeId as the only field.
        return mTribeService.postSignIn(tribeId);
    }

    /**
     * 获取部落战队已选中游戏列表和部分未选中游戏
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeGameIndexBean>> getTribeGameList(String tribeId, int page) {
        // Paged GET on tribeManager/tribeGameData.
        return mTribeService.getTribeGameList(tribeId, page);
    }

    /**
     * 获取部落战队未选中的游戏列表和全部的游戏列表关键字搜索
     *
     * @param tribeId
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeGameSelectBean>> getTribeGameSelected(String tribeId, int page) {
        // Although the javadoc mentions keyword search, no keyword parameter is sent; only tribeId
        // and page go out.
        return mTribeService.getTribeGameSelected(tribeId, page);
    }

    /**
     * 多选删除已选游戏和多选保存游戏
     *
     * @param tribeId
     * @param dGamesIds
     * @param iGamesIds
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postManagerTribeGame(String tribeId, String dGamesIds, String iGamesIds) {
        // Both id lists share one request. Retrofit leaves out a @Field whose value is null, so a
        // caller can pass null for dGamesIds or iGamesIds to send only additions or only
        // deletions.
        return mTribeService.postManagerTribeGame(tribeId, dGamesIds, iGamesIds);
    }

    /**
     * 删除单个已选游戏
     *
     * @param gameId
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<TribeGameDeleteBean>> postDeleteTribeGame(String gameId, String tribeId) {
        // gameId comes before tribeId. The result is a TribeGameDeleteBean, not DataNullBean.
        return mTribeService.postDeleteTribeGame(gameId, tribeId);
    }

    /**
     * 解散部落
     *
     * @param tribeId
     * @param phone
     * @param code
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> dismissTribe(String tribeId, String phone, String code) {
        // phone and code are posted with the tribe id in the same form body. The code must have
        // been obtained by the caller beforehand; this loader does not request it.
        return mTribeService.dismissTribe(tribeId, phone, code);
    }

    /**
     * 移交部落
     *
     * @param tribeId
     * @param toUserId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> transferTribe(String tribeId, String toUserId) {
        // Form POST with tribeId and toUserId. Its outcome is handled by cancelTransferTribe,
        // agreeTransfer and refuseTransfer, which take only tribeId.
        return mTribeService.transferTribe(tribeId, toUserId);
    }

    /**
     * 获取移交成员列表（所有人）
     *
     * @param tribeId
     * @param keyWord 搜索关键字
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<TribeAllMemberBean>> getTransferMembers(String tribeId, String keyWord, int page) {
        // Shares TribeAllMemberBean with getTribeAllMember, but filters by keyWord instead of
        // targetFlag.
        return mTribeService.getTransferMembers(tribeId, keyWord, page);
    }

    /**
     * 部落游戏扩展
     *
     * @param tribeId
     * @param expansionNum
     * @param expendTotalValue
     * @return
     */
    public Flowable<SimpleResponse<GameExpansionBean>> postExpansionGame(String tribeId, String expansionNum, String expendTotalValue) {
        // Both counts are Strings, so any numeric formatting or validation is left to the caller;
        // the response comes back as a GameExpansionBean.
        return mTribeService.postExpansionGame(tribeId, expansionNum, expendTotalValue);
    }

    /**
     * 创建聊天室获取游戏列表
     *
     * @param tribeId
     * @param keyWord
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<GameTribeSearchBean>> getGameListBySearch(String tribeId, String keyWord, int page) {
        // Paged keyword search on tribeManager/managerSelectGame; null keyWord is left out of the
        // query.
        return mTribeService.getGameListBySearch(tribeId, keyWord, page);
    }

    /**
     * 创建聊天室
     *
     * @param tribeId
     * @param armyTitle
     * @param gameId
     * @param icon
     * @param isCanSpeak
     * @param isVerification
     * @param userStr
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> postCreateGroupChat(String tribeId, String armyTitle, String gameId, String icon, String isCanSpeak, String isVerification, String userStr) {
        // Posted to tribeManager/createArmy. All seven values are Strings passed by position,
        // including the yes/no flags isCanSpeak and isVerification and the userStr member list, so
        // swapped arguments still compile.
        return mTribeService.postCreateGroupChat(tribeId, armyTitle, gameId, icon, isCanSpeak, isVerification, userStr);
    }

    /**
     * 取消转让
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<DataNullBean>> cancelTransferTribe(String tribeId) {
        // Form POST to tribeManager/cancelTransfer with only tribeId.
        return mTribeService.cancelTransferTribe(tribeId);
    }

    /**
     * 获取部落贡献记录
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<RecordListBean>> getRecordList(String tribeId) {
        // No paging. The path segment "contribcutionRecord" is sent verbatim, so it must not be
        // altered when the endpoint is touched.
        return mTribeService.getRecordList(tribeId);
    }

    /**
     * 部落捐赠
     *
     * @param tribeId
     * @param contribution
     * @return
     */
    public Flowable<SimpleResponse<Object>> tribeDonate(String tribeId, String contribution) {
        // On the wire the tribe id goes out as form field "tribe_id", not the "tribeId" every
        // other method uses, so the interface annotation must keep that name. The response is
        // untyped Object.
        return mTribeService.tribeDonate(tribeId, contribution);
    }

    /**
     * 同意部落移交
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<Object>> agreeTransfer(String tribeId) {
        // Form POST to tribe/agreeTransfer; the payload is untyped Object, so callers inspect it
        // at runtime.
        return mTribeService.agreeTransfer(tribeId);
    }

    /**
     * 拒绝转让
     *
     * @param tribeId
     * @return
     */
    public Flowable<SimpleResponse<Object>> refuseTransfer(String tribeId) {
        // Counterpart of agreeTransfer on tribe/refuseTransfer, with the same single field and
        // untyped result.
        return mTribeService.refuseTransfer(tribeId);
    }

    /**
     * Member statistics for a time range, parsed as UserQueryBean.
     */
    public Flowable<SimpleResponse<UserQueryBean>> tribeManagerMember(String tribeId, String startTime, String endTime) {
        // startTime and endTime are passed through as text; their format and range checks are left
        // to the caller and the server.
        return mTribeService.tribeManagerMember(tribeId, startTime, endTime);
    }

    /**
     * Activity statistics for a time range, also parsed as UserQueryBean.
     */
    public Flowable<SimpleResponse<UserQueryBean>> tribeManagerActive(String tribeId, String startTime, String endTime) {
        // Same query shape as tribeManagerMember, on tribeManager/active.
        return mTribeService.tribeManagerActive(tribeId, startTime, endTime);
    }

    private interface TribeService {
        /**
         * TODO 废弃
         *
         * @return
         */
        @Deprecated
        @GET("tribe/index")
        Flowable<SimpleResponse<TribeIndexBean>> doGetTribeIndex(@Query("page") int page);


        /**
         * Shares "tribe/index" with the deprecated method above; Retrofit allows two methods on
         * one path, and here they differ only in the type the body is read into.
         */
        @GET("tribe/index")
        Flowable<SimpleResponse<TribeHomeDataBean>> fetchTribeHomeData(@Query("page") int page);

        /**
         * GET tribe/getTribes with only the page query parameter.
         */
        @GET("tribe/getTribes")
        Flowable<SimpleResponse<TribeRankListBean>> fetchTribeRankData(@Query("page") int page);

        /**
         * Same path as fetchTribeRankData with an extra type query parameter.
         */
        @GET("tribe/getTribes")
        Flowable<SimpleResponse<TribeRankListBean>> fetchTribeByCateTag(@Query("type") String type, @Query("page") int page);

        @GET("user/tribes")
        Flowable<SimpleResponse<Object>> fetchTribeMine(@Query("token") String token);

        /**
         * 创建部落验证
         *
         * @param token
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/createVerify")
        Flowable<SimpleResponse<CreateTribeCheckBean>> doCheckCreateTribe(@Field("token") String token);


        /**
         * 申请创建部落
         *
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/createAudit")
        Flowable<SimpleResponse<DataNullBean>> doCreateTribe(@Field("realName") String realName, @Field("idCard") String idCard, @Field("cardFront") String cardFront,
                                                             @Field("cardBack") String cardBack, @Field("receiptType") String receiptType, @Field("account") String account,
                                                             @Field("accountImg") String accountImg, @Field("accountMechanism") String accountMechanism,
                                                             @Field("accountBranch") String accountBranch, @Field("tribeName") String tribeName,
                                                             @Field("tribeSlogn") String tribeSlogn, @Field("tribeIntroduction") String tribeIntroduction,
                                                             @Field("tribeAvatar") String tribeAvatar);


        /**
         * 获取部落详细信息
         *
         * @param tribeId 部落id
         * @return
         */
        @GET("tribe/detail")
        Flowable<SimpleResponse<TribeDetailBean>> getTribeDetail(@Query("tribeId") String tribeId);

        /**
         * 加入部落
         *
         * @param tribeId 部落id
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/join")
        Flowable<SimpleResponse<DataNullBean>> postJoinTribe(@Field("tribeId") String tribeId);

        /**
         * 退出部落
         *
         * @param tribeId 部落id
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/esc")
        Flowable<SimpleResponse<DataNullBean>> postEscTribe(@Field("tribeId") String tribeId);

        /**
         * 发布部落公告
         *
         * @param tribeId
         * @param contents
         * @param title
         * @param imagesJson
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/saveBulletin")
        Flowable<SimpleResponse<DataNullBean>> releaseTribeNotice(@Field("tribeId") String tribeId, @Field("contents") String contents,
                                                                  @Field("title") String title, @Field("imagesJson") String imagesJson);

        /**
         * 部落公告列表
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribe/bulletin")
        Flowable<SimpleResponse<NoticeListBean>> getTribeNoticeList(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 获取部落值班部门列表（所属部落的部门列表的人员信息）
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/managerList")
        Flowable<SimpleResponse<TribeManagerList>> getManagerList(@Query("tribeId") String tribeId);

        /**
         * 删除部落公告
         *
         * @param tribeId
         * @param bulletinId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/delBulletin")
        Flowable<SimpleResponse<DataNullBean>> deleteTribeNotice(@Field("tribeId") String tribeId, @Field("bulletinId") String bulletinId);

        /**
         * 获取部落信息（部落管理） 获取我的审核信息（审核信息列表）
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/material")
        Flowable<SimpleResponse<CreateTribeCheckBean.TribeInfoBean>> getTribeInfo(@Query("tribeId") String tribeId);

        /**
         * 申请修改部落信息
         *
         * @param tribeId
         * @param tribeName
         * @param introduction
         * @param avatar
         * @param slogn
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/tribeAudit")
        Flowable<SimpleResponse<DataNullBean>> applyEditTribeInfo(@Field("tribeId") String tribeId, @Field("tribeName") String tribeName,
                                                                  @Field("introduction") String introduction, @Field("avatar") String avatar,
                                                                  @Field("slogn") String slogn);

        /**
         * 获取战队课表
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/courserList")
        Flowable<SimpleResponse<CourseListBean>> getCourseList(@Query("tribeId") String tribeId);

        /**
         * 新增课表/课表调整 params
         * tribeId	Int 部落ID
         * courserId	Int	课程ID、0为添加新的课程表
         * pathDate	Date	课程表日期
         * contentText	String	课程表内容
         * flag Int 类型 1代表新增课程表和课程调整 2代表无课程： 调整则传历史记录ID
         *
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/saveCourser")
        Flowable<SimpleResponse<DataNullBean>> saveCourse(@Field("tribeId") String tribeId, @Field("pathDate") String pathDate,
                                                          @Field("courserId") String courserId, @Field("flag") String flag,
                                                          @Field("contentText") String contentText);

        /**
         * 删除课表
         *
         * @param tribeId
         * @param courseId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/delCourser")
        Flowable<SimpleResponse<DataNullBean>> delCourse(@Field("tribeId") String tribeId, @Field("courseId") String courseId);

        /**
         * 加入记录/申请记录
         *
         * @param tribeId
         * @param keyWord
         * @param page
         * @return
         */
        @GET("tribeManager/record")
        Flowable<SimpleResponse<MemberListBean>> getJoinRecordList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord,
                                                                   @Query("page") int page);

        /**
         * 黑名单列表
         *
         * @param tribeId
         * @param keyWord
         * @param page
         * @return
         */
        @GET("tribeManager/blackList")
        Flowable<SimpleResponse<MemberListBean>> getBlackList(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

        /**
         * 获取部落内个人名片信息
         *
         * @param tribeId      部落id
         * @param viewedUserId 被看着的用户id（查看方传入=被查看用户的ID）
         * @return
         */
        @GET("tribe/userCard")
        Flowable<SimpleResponse<TribeUserInfoBean>> getTribeUserInfo(@Query("tribeId") String tribeId, @Query("viewedUserId") String viewedUserId);

        /**
         * 取消部门人员（设置职位）
         *
         * @param tribeId
         * @param positionId
         * @param managerId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/cancelManager")
        Flowable<SimpleResponse<TribeCancelPositionBean>> postCancelManager(@Field("tribeId") String tribeId, @Field("positionId") String positionId,
                                                                            @Field("managerId") String managerId);


        /**
         * 获取部落所有部门名List
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/positionList")
        Flowable<SimpleResponse<TribePositionList>> getPositionList(@Query("tribeId") String tribeId);

        /**
         * 请求添加部门，返回推荐或所有的部门名List
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/recommendPosition")
        Flowable<SimpleResponse<RecommendPositionBean>> getRecommendPositionList(@Query("tribeId") String tribeId);

        /**
         * 获取某一个部落管理详情
         *
         * @param tribeId
         * @param positionId
         * @return
         */
        @GET("tribeManager/positionInfo")
        Flowable<SimpleResponse<TribePositionInfoBean>> getPositionInfo(@Query("tribeId") String tribeId, @Query("positionId") String positionId);

        /**
         * 添加部门
         *
         * @param tribeId
         * @param position
         * @param authority
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/addPosition")
        Flowable<SimpleResponse<DataNullBean>> postAddPosition(@Field("tribeId") String tribeId, @Field("position") String position,
                                                               @Field("authority") String authority);

        /**
         * 修改部门
         *
         * @param tribeId
         * @param position
         * @param positionId
         * @param authority
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/setPermission")
        Flowable<SimpleResponse<DataNullBean>> postSetPosition(@Field("tribeId") String tribeId, @Field("position") String position,
                                                               @Field("positionId") String positionId, @Field("authority") String authority);

        /**
         * 删除部门
         *
         * @param tribeId
         * @param positionId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/delPosition")
        Flowable<SimpleResponse<DataNullBean>> postDeletePosition(@Field("tribeId") String tribeId, @Field("positionId") String positionId);

        /**
         * 获取成员列表（能发布帖子的成员）
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribe/memberList")
        Flowable<SimpleResponse<CommentTribeMemberListBean>> getMemberList(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 踢出部落（可以拉黑单个或多个）
         * 	其中toBlack是一个0-1标识符
         * @param tribeId
         * @param kickedUserId
         * @param toBlack
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/outTribe")
        Flowable<SimpleResponse<DataNullBean>> kickOutTribe(@Field("kickedUserId") String kickedUserId,
                                                            @Field("tribeId") String tribeId, @Field("toBlack") int toBlack);
        /**
         * 部落内部设置昵称（在名片处可以编辑、保存）
         *   如果是本人编辑、保存则operatedUserId与token中的id为同一人
         * @param tribeId
         * @param operatedUserId
         * @param nickName
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/setName")
        Flowable<SimpleResponse<DataNullBean>> setUserTitle(@Field("tribeId") String tribeId, @Field("operatedUserId") String operatedUserId,
                                                            @Field("nickName") String nickName);
        /**
         * 部门人员设置
         *
         * @param positionId
         * @param tribeId
         * @param managerList
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/addManager")
        Flowable<SimpleResponse<DataNullBean>> addManager(@Field("positionId") String positionId, @Field("tribeId") String tribeId,
                                                          @Field("managerList") String managerList);


        /**
         * 获取部落荣耀榜
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribe/tribeContributionList")
        Flowable<SimpleResponse<TribeHonorListBean>> getTribeContributionList(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 获取部落名人堂列表
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribe/famewallsList")
        Flowable<SimpleResponse<TribeFameWallListBean>> getTribeFameWallList(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 移除黑名单（可以传入多个）
         *
         * @param blackListIds
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/relieve")
        Flowable<SimpleResponse<DataNullBean>> removeBlacklist(@Field("blackListIds") String blackListIds, @Field("tribeId") String tribeId);

        /**
         * 获取部落管理菜单
         *
         * @param tribeId
         * @return
         */
        @GET("tribeManager/menuList")
        Flowable<SimpleResponse<TribeManageMenuBean>> getManageMenuList(@Query("tribeId") String tribeId);

        /**
         * 部落管理搜索成员列表
         *
         * @param tribeId
         * @param keyWord
         * @param targetFlag 条件标识（0：部门成员列表，1：普通成员列表）
         * @return
         */
        @GET("tribe/selectMember")
        Flowable<SimpleResponse<MemberManageSearchListBean>> managerSearchMember(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord,
                                                                                 @Query("targetFlag") String targetFlag, @Query("page") int page);

        /**
         * 获取本部落所有成员
         *
         * @param tribeId
         * @param targetFlag 0：部门成员列表，1：普通成员列表
         * @param page
         * @return
         */
        @GET("tribe/getAllMemberList")
        Flowable<SimpleResponse<TribeAllMemberBean>> getTribeAllMember(@Query("tribeId") String tribeId, @Query("targetFlag") int targetFlag,
                                                                       @Query("page") int page);

        /**
         * 获取部落名人堂详情
         *
         * @param tribeId
         * @param famewallId
         * @return
         */
        @GET("tribe/famewallsDetail")
        Flowable<SimpleResponse<GloryWallDetailBean>> getGloryWallDetail(@Query("tribeId") String tribeId, @Query("famewallId") String famewallId);

        /**
         * 添加名人堂
         *
         * @param tribeId
         * @param title
         * @param image
         * @param description
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/addFamewalls")
        Flowable<SimpleResponse<DataNullBean>> postAddGloryWall(@Field("tribeId") String tribeId, @Field("title") String title,
                                                                @Field("image") String image, @Field("description") String description);

        /**
         * 修改名人堂
         *
         * @param tribeId
         * @param famewallId
         * @param title
         * @param image
         * @param description
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/editFamewalls")
        Flowable<SimpleResponse<DataNullBean>> postUpdateGloryWall(@Field("tribeId") String tribeId, @Field("famewallId") String famewallId,
                                                                   @Field("title") String title, @Field("image") String image, @Field("description") String description);

        /**
         * 删除名人堂（可以传入多个）
         *
         * @param tribeId
         * @param famewalls
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/delFamewalls")
        Flowable<SimpleResponse<DataNullBean>> postDeleteGlory(@Field("tribeId") String tribeId, @Field("famewalls") String famewalls);

        /**
         * 获取普通成员列表（发布名人堂、创建聊天室时的成员列表）
         *
         * @return
         */
        @GET("tribe/memberList")
        Flowable<SimpleResponse<CommonMemberListBean>> getCommMemberList(@Query("page") int page, @Query("tribeId") String tribeId,
                                                                         @Query("keyWord") String keyWord);

        /**
         * 置顶或取消置顶名人堂
         *
         * @param tribeId
         * @param famewallId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/topFamewalls")
        Flowable<SimpleResponse<DataNullBean>> postTopOrCancel(@Field("tribeId") String tribeId, @Field("famewallId") String famewallId);

        /**
         * 签到
         *
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/signIn")
        Flowable<SimpleResponse<DataNullBean>> postSignIn(@Field("tribeId") String tribeId);

        /**
         * 获取部落战队已选中游戏列表和部分未选中游戏
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribeManager/tribeGameData")
        Flowable<SimpleResponse<TribeGameIndexBean>> getTribeGameList(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 获取部落战队未选中的游戏列表和全部的游戏列表关键字搜索
         *
         * @param tribeId
         * @param page
         * @return
         */
        @GET("tribeManager/tribeGameSelect")
        Flowable<SimpleResponse<TribeGameSelectBean>> getTribeGameSelected(@Query("tribeId") String tribeId, @Query("page") int page);

        /**
         * 多选删除已选游戏和多选保存游戏
         *
         * @param tribeId
         * @param dGamesIds 选删除游戏ID
         * @param iGamesIds 选保存游戏ID
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/managerSaveGame")
        Flowable<SimpleResponse<DataNullBean>> postManagerTribeGame(@Field("tribeId") String tribeId, @Field("dGamesIds") String dGamesIds,
                                                                    @Field("iGamesIds") String iGamesIds);

        /**
         * 删除单个已选游戏
         *
         * @param gameId
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/managerDelGame")
        Flowable<SimpleResponse<TribeGameDeleteBean>> postDeleteTribeGame(@Field("gameId") String gameId, @Field("tribeId") String tribeId);

        /**
         * 解散部落
         *
         * @param tribeId
         * @param phone
         * @param code
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/dissolve")
        Flowable<SimpleResponse<DataNullBean>> dismissTribe(@Field("tribeId") String tribeId, @Field("phone") String phone, @Field("code") String code);

        /**
         * 移交部落
         *
         * @param tribeId
         * @param toUserId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/transfer")
        Flowable<SimpleResponse<DataNullBean>> transferTribe(@Field("tribeId") String tribeId, @Field("toUserId") String toUserId);

        /**
         * 获取移交成员列表（所有人）
         *
         * @param tribeId
         * @param keyWord 搜索关键字
         * @param page
         * @return
         */
        @GET("tribeManager/transferMembers")
        Flowable<SimpleResponse<TribeAllMemberBean>> getTransferMembers(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord,
                                                                        @Query("page") int page);

        /**
         * 部落游戏扩展
         *
         * @param tribeId
         * @param expansionNum
         * @param expendTotalValue
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/expansionGame")
        Flowable<SimpleResponse<GameExpansionBean>> postExpansionGame(@Field("tribeId") String tribeId, @Field("expansionNum") String expansionNum, @Field("expendTotalValue") String expendTotalValue);

        /**
         * 创建聊天室获取游戏列表
         *
         * @param tribeId
         * @param keyWord
         * @param page
         * @return
         */
        @GET("tribeManager/managerSelectGame")
        Flowable<SimpleResponse<GameTribeSearchBean>> getGameListBySearch(@Query("tribeId") String tribeId, @Query("keyWord") String keyWord, @Query("page") int page);

        /**
         * 创建群聊
         *
         * @param tribeId
         * @param armyTitle
         * @param gameId
         * @param icon
         * @param isCanSpeak
         * @param isVerification
         * @param userStr
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/createArmy")
        Flowable<SimpleResponse<DataNullBean>> postCreateGroupChat(@Field("tribeId") String tribeId, @Field("armyTitle") String armyTitle,
                                                                   @Field("gameId") String gameId, @Field("icon") String icon,
                                                                   @Field("isCanSpeak") String isCanSpeak, @Field("isVerification") String isVerification,
                                                                   @Field("userStr") String userStr);

        /**
         * 取消转让
         *
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribeManager/cancelTransfer")
        Flowable<SimpleResponse<DataNullBean>> cancelTransferTribe(@Field("tribeId") String tribeId);

        /**
         * 获取部落贡献记录
         *
         * @param tribeId
         * @return
         */
        @GET("tribe/contribcutionRecord")
        Flowable<SimpleResponse<RecordListBean>> getRecordList(@Query("tribeId") String tribeId);

        /**
         * 部落捐赠
         *
         * @param tribeId
         * @param contribution
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/donate")
        Flowable<SimpleResponse<Object>> tribeDonate(@Field("tribe_id") String tribeId, @Field("contribution") String contribution);

        /**
         * 同意部落移交
         *
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/agreeTransfer")
        Flowable<SimpleResponse<Object>> agreeTransfer(@Field("tribeId") String tribeId);

        /**
         * 拒绝转让
         *
         * @param tribeId
         * @return
         */
        @FormUrlEncoded
        @POST("tribe/refuseTransfer")
        Flowable<SimpleResponse<Object>> refuseTransfer(@Field("tribeId") String tribeId);

        /**
         * 成员数据按时间段查询
         * 参数:tribeId:部落ID, startTime:开始时间, endTime:结束时间
         *
         * @return
         */
        @GET("tribeManager/member")
        Flowable<SimpleResponse<UserQueryBean>> tribeManagerMember(@Query("tribeId") String tribeId, @Query("startTime") String startTime, @Query("endTime") String endTime);

        /**
         * 活跃数据按时间段查询
         * 参数:tribeId:部落ID, startTime:开始时间, endTime:结束时间
         * @param tribeId
         * @param startTime
         * @param endTime
         * @return
         */
        @GET("tribeManager/active")
        Flowable<SimpleResponse<UserQueryBean>> tribeManagerActive(@Query("tribeId") String tribeId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    }
}

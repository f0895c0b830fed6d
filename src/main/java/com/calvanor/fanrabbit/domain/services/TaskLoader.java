/*
 * Exposes the app's task and share endpoints as RxJava Flowable calls through one shared
 * TaskLoader instance. The private constructor builds two Retrofit interfaces against two base
 * URLs, and each public method forwards its arguments unchanged to one of them. Only
 * sharesTaskComplete goes through the host-URL service; every other call uses TaskService on the
 * API base URL. No state is kept beyond the two service proxies, so calls need no particular
 * order.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.impl.TaskBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class TaskLoader extends ObjectLoader {

    /**
     * Proxy resolved against ApiUrl.getApiBaseUrl(); backs every public method except
     * sharesTaskComplete.
     */
    private TaskService mTaskService;
    /**
     * Proxy resolved against ApiUrl.getApiHostBaseUrl(); used only for the share-completion POST.
     */
    private TaskBaseService mTaskBaseService;

    /**
     * Private so the holder's instance is the only one; both base URLs are read once, when this
     * constructor runs.
     */
    private TaskLoader() {
        mTaskService = getRetrifitService(ApiUrl.getApiBaseUrl(), TaskService.class);
        mTaskBaseService = getRetrifitService(ApiUrl.getApiHostBaseUrl(), TaskBaseService.class);
    }

    public static TaskLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance() call, so the
     * constructor runs once, lazily, under class-initialization locking.
     */
    private static class SingletonHolder {
        static TaskLoader INSTANCE = new TaskLoader();
    }


    /**
     * 获取新手任务
     *
     * @return List<TaskBean>
     */
    public Flowable<SimpleResponse<List<TaskBean>>> userTaskNovice() {
        // Like the other methods, hands back the service's Flowable as is; the request is made
        // only when it is subscribed.
        return mTaskService.userTaskNovice();
    }

    /**
     * 获取日常任务
     *
     * @return List<TaskBean>
     */
    public Flowable<SimpleResponse<List<TaskBean>>> userTaskDaily() {
        return mTaskService.userTaskDaily();
    }

    /**
     * 获取部落任务
     *
     * @return List<TaskBean>
     */
    public Flowable<SimpleResponse<List<TaskBean>>> userTaskTribe() {
        return mTaskService.userTaskTribe();
    }

    /**
     * 领取奖励
     *
     * @param taskId task_id
     * @return Object
     */
    public Flowable<SimpleResponse<Object>> userTaskReceive(String taskId) {
        // taskId fills the {taskId} path segment, so "42" gives GET userTask/receive/42; claiming
        // a reward is a GET, not a POST.
        return mTaskService.userTaskReceive(taskId);
    }


    /**
     * 获取app微信分享配置参数
     *
     * @return ShareConfBean
     */
    public Flowable<SimpleResponse<ShareConfBean>> sharesApp() {
        return mTaskService.sharesApp();
    }


    /**
     * 分享成功回调
     */
    public Flowable<SimpleResponse<Object>> sharesTaskComplete(String version, String task_key, String task_id) {
        // version fills the path, so "v2" posts to app/v2/pet/task-complete with task_key and
        // task_id as form fields.
        return mTaskBaseService.sharesTaskComplete(version, task_key, task_id);
    }

    /**
     * 获取任务列表
     *
     * @return JsonObject
     */
    @Deprecated
    public Flowable<SimpleResponse<JsonObject>> taskList() {
        return mTaskService.taskList();
    }

    /**
     * 获取在线任务
     * @return  List<TaskBean>
     */
    public Flowable<SimpleResponse<List<TaskBean>>> userTaskOnline() {
        return mTaskService.userTaskOnline();
    }


    interface TaskService {

        @GET("userTask/novice")
        Flowable<SimpleResponse<List<TaskBean>>> userTaskNovice();

        @GET("userTask/daily")
        Flowable<SimpleResponse<List<TaskBean>>> userTaskDaily();

        @GET("userTask/tribe")
        Flowable<SimpleResponse<List<TaskBean>>> userTaskTribe();

        @GET("userTask/receive/{taskId}")
        Flowable<SimpleResponse<Object>> userTaskReceive(@Path("taskId") String taskId);

        @GET("user/taskList")
        Flowable<SimpleResponse<JsonObject>> taskList();

        @GET("userTask/online")
        Flowable<SimpleResponse<List<TaskBean>>> userTaskOnline();

        @GET("shares/app")
        Flowable<SimpleResponse<ShareConfBean>> sharesApp();
    }

    interface TaskBaseService {
        @POST("app/{version}/pet/task-complete")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>>
        sharesTaskComplete(@Path("version") String version, @Field("task_key") String task_key, @Field("task_id") String task_id);
    }

}

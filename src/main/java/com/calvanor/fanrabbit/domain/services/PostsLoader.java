/*
 * Forwards two topic calls: toggling a praise on one topic and listing topics by category, page by
 * page. Unlike the loaders built on getApiBaseUrl, its proxy targets ApiUrl.getBBSApi(), so these
 * relative paths resolve against that other base URL. The single instance is created lazily
 * through the holder class.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PostsLoader extends ObjectLoader {
    /**
     * Proxy bound to the getBBSApi() base URL; building it from getApiBaseUrl would send these
     * paths to the main API instead.
     */
    private PostsService mPostsService;

    private PostsLoader() {
        mPostsService = XApi.getInstance().getRetrofit(ApiUrl.getBBSApi(), true).create(PostsService.class);
    }

    public static PostsLoader getInstance() {
        return PostsLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<TopicGoodBean>> topicsToggle(String topicId) {
        return mPostsService.topicsToggle(topicId);
    }

    public Flowable<SimpleResponse<TopicObj>> guides(String categoryId, String category2Id, int page, int perPage) {
        // Values map positionally onto query keys, and Retrofit leaves out a null query value,
        // e.g. guides("3", null, 1, 20) requests topics/?category_id=3&page=1&per_page=20.
        return mPostsService.guides(categoryId, category2Id, page, perPage);
    }

    interface PostsService {
        //文章点赞，取消点赞
        @POST("topic_praises/toggle")
        @FormUrlEncoded
        Flowable<SimpleResponse<TopicGoodBean>> topicsToggle(@Field("topic_id") String topicId);

        /**
         * 浏览文章
         * @param categoryId
         * @param category2Id
         * @param page
         * @param perPage
         * @return
         */
        @GET("topics/")
        Flowable<SimpleResponse<TopicObj>> guides(@Query("category_id") String categoryId, @Query("category2_id")String category2Id,
                                                  @Query("page") int page, @Query("per_page") int perPage);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call; JVM class initialization guarantees a single
         * instance.
         */
        static PostsLoader INSTANCE = new PostsLoader();
    }
}

/*
 * Maps the game-related server calls onto a Retrofit GameService built once against the API base
 * URL: detail, likes, comments, tribe list, sharing and booking. Every public method is a one-line
 * pass-through that returns a cold Flowable. The calls mix GET requests carrying query or path
 * values with form-encoded POSTs. The singleton is created lazily by the holder class on the first
 * getInstance call.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.CommentLickBean;
import com.calvanor.fanrabbit.domain.impl.CommentListBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GameCommentList;
import com.calvanor.fanrabbit.domain.impl.GameDetailInfoBean;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.impl.TribeIndexBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class GameLoader extends ObjectLoader {

    private GameService mGameService;

    /**
     * The proxy is created once here and shared by all calls through the singleton.
     */
    private GameLoader() {
        mGameService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(GameService.class);
    }

    public static GameLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sent as GET game/detail with gameId as a query value. Retrofit drops a null query value, so
     * a null id would send no gameId at all.
     */
    public Flowable<SimpleResponse<GameDetailInfoBean>> doGetGameDetail(String gameId) {
        return mGameService.doGetGameDetail(gameId);
    }

    /**
     * One POST serves both liking and unliking. Only the id is sent, so the outcome depends on the
     * server's state for that game.
     */
    public Flowable<SimpleResponse<DataNullBean>> doPostLikeOrCancel(String gameId) {
        return mGameService.doPostLikeOrCancel(gameId);
    }

    /**
     * page and listType are added as query values; for page 1 the request carries page=1 alongside
     * gameId and listType.
     */
    public Flowable<SimpleResponse<GameCommentList>> doGetCommentList(String gameId, int page, String listType) {
        return mGameService.doGetCommentList(gameId, page, listType);
    }

    public Flowable<SimpleResponse<CommentListBean>> doPostGameComment(String gameId, String content) {
        return mGameService.doPostGameComment(gameId, content);
    }

    /**
     * Although the parameter is named gameId, it is posted as gameCommentId, so callers must pass
     * a comment's id.
     */
    public Flowable<SimpleResponse<CommentLickBean>> doPostLikeOrCancelComment(String gameId) {
        return mGameService.doPostLikeOrCancelComment(gameId);
    }

    /**
     * Pages through the tribe list with gameId and page as query values.
     */
    public Flowable<SimpleResponse<TribeIndexBean>> getGameTribe(String gameId, int page) {
        return mGameService.getGameTribe(gameId, page);
    }

    /**
     * The id goes into the path, giving shares/game/ followed by the id. sharesGameCount instead
     * posts to shares/game with the id in the game_id field.
     */
    public Flowable<SimpleResponse<ShareConfBean>> sharesGame(String gameId) {
        return mGameService.sharesGame(gameId);
    }

    /**
     * Records a share on the given channel. The reply body is untyped Object.
     */
    public Flowable<SimpleResponse<Object>> sharesGameCount(String gameId, String channel) {
        return mGameService.sharesGameCount(gameId, channel);
    }

    /**
     * Takes phone before gameId, matching the interface order and the reverse of the other
     * methods, which take gameId first.
     */
    public Flowable<SimpleResponse<GameBookBean>> doBookGameNew(String phone, String gameId) {
        return mGameService.doBookGameNew(phone, gameId);
    }

    interface GameService {
        @GET("game/detail")
        Flowable<SimpleResponse<GameDetailInfoBean>> doGetGameDetail(@Query("gameId") String gameId);

        @FormUrlEncoded
        @POST("game/like")
        Flowable<SimpleResponse<DataNullBean>> doPostLikeOrCancel(@Field("gameId") String gameId);

        @GET("game/commentList")
        Flowable<SimpleResponse<GameCommentList>> doGetCommentList(@Query("gameId") String gameId, @Query("page") int page, @Query("listType") String listType);

        @FormUrlEncoded
        @POST("game/comment")
        Flowable<SimpleResponse<CommentListBean>> doPostGameComment(@Field("gameId") String gameId, @Field("content") String content);


        @FormUrlEncoded
        @POST("game/commentLike")
        Flowable<SimpleResponse<CommentLickBean>> doPostLikeOrCancelComment(@Field("gameCommentId") String gameId);

        @GET("game/tribeList")
        Flowable<SimpleResponse<TribeIndexBean>> getGameTribe(@Query("gameId") String gameId, @Query("page") int page);

        /**
         * The path value is URL-encoded by Retrofit before it is placed in the path.
         */
        @GET("shares/game/{gameId}")
        Flowable<SimpleResponse<ShareConfBean>> sharesGame(@Path("gameId") String gameId);


        @FormUrlEncoded
        @POST("shares/game")
        Flowable<SimpleResponse<Object>> sharesGameCount(@Field("game_id") String gameId, @Field("channel") String channel);

        @FormUrlEncoded
        @POST("game/new")
        Flowable<SimpleResponse<GameBookBean>> doBookGameNew(@Field("phone") String phone, @Field("gameId") String gameId);

    }


    /**
     * Loaded only on the first getInstance call, so the Retrofit proxy is not built until then.
     */
    private static class SingletonHolder {
        static GameLoader INSTANCE = new GameLoader();
    }

}

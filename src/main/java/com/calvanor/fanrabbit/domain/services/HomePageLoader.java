/*
 * Gathers the home-screen requests behind one lazily created singleton: banners, the menu, hot
 * tribes, news, rankings, trade goods, and forum categories, news and topics. Each public method
 * forwards its arguments unchanged to one of three Retrofit proxies built in the constructor. Two
 * are built from HomeService against the main API base URL and one from HomeBBSService against the
 * forum base URL. Every call is a GET returning a Flowable of SimpleResponse.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.BannerBean;
import com.calvanor.fanrabbit.domain.impl.CategoryBean;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.IndexMenuBean;
import com.calvanor.fanrabbit.domain.impl.IndexRankingBean;
import com.calvanor.fanrabbit.domain.impl.IndexRecommendBean;
import com.calvanor.fanrabbit.domain.impl.NewsBean;
import com.calvanor.fanrabbit.domain.impl.RecommendBean;
import com.calvanor.fanrabbit.domain.impl.RecommendGameListBean;
import com.calvanor.fanrabbit.domain.impl.RecommendTribeListBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.domain.impl.TribeBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 主界面主页一些请求
 */

public class HomePageLoader extends ObjectLoader {
    /**
     * Built directly from XApi's Retrofit for the API base URL; serves every HomeService call
     * except tradeGoodsIndexList.
     */
    private HomeService mHomeService;

    /**
     * A second HomeService proxy on the same base URL, but built with the inherited
     * getRetrifitService helper; only tradeGoodsIndexList goes through it, so moving that call to
     * mHomeService would change which Retrofit setup handles it.
     */
    private HomeService mHomeTradeService;

    /**
     * Proxy for the forum endpoints, built against ApiUrl.getBBSApi() instead of the main API base
     * URL.
     */
    private HomeBBSService mHomeBBSService;

    /**
     * Both base URLs are read once, here, when the singleton is first created.
     */
    private HomePageLoader() {
        mHomeService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(HomeService.class);
        mHomeTradeService = getRetrifitService(ApiUrl.getApiBaseUrl(), HomeService.class);
        mHomeBBSService = XApi.getInstance().getRetrofit(ApiUrl.getBBSApi(), true).create(HomeBBSService.class);
    }

    public static HomePageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first loads this holder class; the JVM runs that initialization
         * only once.
         */
        static HomePageLoader INSTANCE = new HomePageLoader();
    }

    /**
     * 游戏推荐
     */
    @Deprecated
    public Flowable<SimpleResponse<IndexRecommendBean>> doGetRecommendList(int page) {
        return mHomeService.doGetRecommendList(page);
    }

    /**
     * 首页轮播图
     */
    public Flowable<SimpleResponse<List<BannerBean>>> banner() {
        return mHomeService.banner();
    }

    /**
     * 首页功能
     */
    public Flowable<SimpleResponse<List<IndexMenuBean>>> homemenu(String duobaoBox) {
        // duobaoBox is sent as a query parameter on home/homemenu; a null value leaves the
        // parameter out.
        return mHomeService.homemenu(duobaoBox);
    }

    /**
     * 热门部落
     */
    public Flowable<SimpleResponse<List<TribeBean>>> hotTribe() {
        return mHomeService.hotTribe();
    }

    /**
     * 首页新闻
     */
    public Flowable<SimpleResponse<List<NewsBean>>> newsList() {
        return mHomeService.newsList();
    }

    /**
     * 今日推荐
     */
    @Deprecated
    public Flowable<SimpleResponse<RecommendBean>> doGetTodayRecommend() {
        return mHomeService.doGetTodayRecommend();
    }

    /**
     * 排行榜
     */
    public Flowable<SimpleResponse<IndexRankingBean>> doGetIndexRanking(int page) {
        // page is the only parameter of home/gameRank.
        return mHomeService.doGetIndexRanking(page);
    }

    /**
     * 推荐部落列表
     */
    @Deprecated
    public Flowable<SimpleResponse<RecommendTribeListBean>> doGetRecommendTribeList(int page) {
        return mHomeService.doGetRecommendTribeList(page);
    }

    /**
     * 推荐游戏列表
     */
    @Deprecated
    public Flowable<SimpleResponse<RecommendGameListBean>> doGetRecommendGameList() {
        return mHomeService.doGetRecommendGameList();
    }


    /**
     * 讨论区板块
     * GET "categories"
     */
    public Flowable<SimpleResponse<List<CategoryBean>>> categories(String parent_id) {
        // parent_id becomes a query parameter on the forum's categories path; passing null leaves
        // parent_id out of the URL.
        return mHomeBBSService.categories(parent_id);
    }

    /**
     * 讨论区新闻
     * GET "topics/news"
     */
    public Flowable<SimpleResponse<TopicObj>> news(int page, int per_page) {
        // Both page and per_page are sent, so the caller sets the page size of forum news.
        return mHomeBBSService.news(page, per_page);
    }


    /**
     * 交易区首页
     */
    public Flowable<SimpleResponse<List<GoodsBean>>> tradeGoodsIndexList() {
        return mHomeTradeService.tradeGoodsIndexList();
    }


    public Flowable<SimpleResponse<TopicObj>> topics(String category_id, String category2_id, String order_by_created, int page, int per_page) {
        // All five arguments become query parameters on topics/; a null among category_id,
        // category2_id and order_by_created is left out, while page and per_page are ints and are
        // always sent.
        return mHomeBBSService.topics(category_id, category2_id, order_by_created, page, per_page);
    }

    interface HomeBBSService {
        @GET("categories")
        Flowable<SimpleResponse<List<CategoryBean>>> categories(@Query("parent_id") String parent_id);

        @GET("topics/news")
        Flowable<SimpleResponse<TopicObj>> news(@Query("page") int page, @Query("per_page") int per_page);

        /**
         * The trailing slash is part of the path, so requests go to topics/ and not topics.
         */
        @GET("topics/")
        Flowable<SimpleResponse<TopicObj>> topics(@Query("category_id") String category_id, @Query("category2_id") String category2_id, @Query("order_by_created") String order_by_created, @Query("page") int page, @Query("per_page") int per_page);
    }

    /**
     * Served by both mHomeService and mHomeTradeService; the wrapper methods above decide which
     * proxy each call goes through.
     */
    interface HomeService {
        //推荐游戏
        @Deprecated
        @GET("home/recommendGame")
        Flowable<SimpleResponse<IndexRecommendBean>> doGetRecommendList(@Query("page") int page);

        //今日推荐
        @GET("home/index")
        Flowable<SimpleResponse<RecommendBean>> doGetTodayRecommend();

        //首页轮播图
        @GET("home/banner")
        Flowable<SimpleResponse<List<BannerBean>>> banner();

        //首页功能
        @GET("home/homemenu")
        Flowable<SimpleResponse<List<IndexMenuBean>>> homemenu(@Query("duobaoBox") String duobaoBox);

        //热门部落
        @GET("index/hot-tribe")
        Flowable<SimpleResponse<List<TribeBean>>> hotTribe();

        //首页新闻
        @GET("index/data-list")
        Flowable<SimpleResponse<List<NewsBean>>> newsList();

        //排行榜
        @GET("home/gameRank")
        Flowable<SimpleResponse<IndexRankingBean>> doGetIndexRanking(@Query("page") int page);

        //推荐部落列表
        @GET("home/searchPage")
        Flowable<SimpleResponse<RecommendTribeListBean>> doGetRecommendTribeList(@Query("page") int page);

        //推荐游戏列表
        @GET("home/selectedGame")
        Flowable<SimpleResponse<RecommendGameListBean>> doGetRecommendGameList();

        //交易区首页列表
        @GET("trade/goods/index-list")
        Flowable<SimpleResponse<List<GoodsBean>>> tradeGoodsIndexList();
    }

}

/*
 * Runs three search GETs against the main API: the older home/search, the v2 home search and a v2
 * list of suggested words for a keyword. doSearch and v2HomeSearch return the same
 * SearchResultBean but differ in path and in the key for the search type, stype versus
 * search_type. Every method forwards its arguments unchanged through one lazily created instance.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页搜索
 */

public class SearchLoader extends ObjectLoader {
    private SearchService mSearchService;

    private SearchLoader() {
        mSearchService = getRetrifitService(ApiUrl.getApiBaseUrl(), SearchService.class);
    }

    public static SearchLoader getInstance() {
        return SearchLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<SearchResultBean>> doSearch(String keyword, int stype, int page) {
        // The type goes out under the key stype; the v2 call sends the same kind of value as
        // search_type.
        return mSearchService.doSearch(keyword, stype, page);
    }

    public Flowable<SimpleResponse<SearchResultBean>> v2HomeSearch(String keyword, int searchType, int page){
        // Builds a query such as v2HomeSearch("abc", 1, 2) giving GET
        // v2/home/search?keyword=abc&search_type=1&page=2, with Retrofit URL-encoding the keyword.
        return mSearchService.v2HomeSearch(keyword, searchType, page);
    }

    public Flowable<SimpleResponse<List<String>>> v2SearchSuggest(String keyword){
        // Keyword is the only query parameter, and the body is read as a plain list of strings
        // rather than a result bean; Retrofit omits a null keyword from the URL.
        return mSearchService.v2SearchSuggest(keyword);
    }

    interface SearchService {

        /**
         * 搜索
         *
         * @param keyword
         * @param stype   搜索类型
         * @param page
         * @return
         */
        @GET("home/search")
        Flowable<SimpleResponse<SearchResultBean>> doSearch(@Query("keyword") String keyword, @Query("stype") int stype, @Query("page") int page);

        //首页搜索（v2）
        @GET("v2/home/search")
        Flowable<SimpleResponse<SearchResultBean>> v2HomeSearch(@Query("keyword") String keyword, @Query("search_type") int searchType, @Query("page") int page);

        //搜索联想词
        @GET("v2/home/search_word_suggest")
        Flowable<SimpleResponse<List<String>>> v2SearchSuggest(@Query("keyword")  String keyword);

    }

    private static class SingletonHolder {
        /**
         * First access through getInstance builds the single loader and its proxy.
         */
        static SearchLoader INSTANCE = new SearchLoader();
    }
}

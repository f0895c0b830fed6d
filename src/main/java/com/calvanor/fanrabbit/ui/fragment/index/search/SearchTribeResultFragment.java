/*
 * Shows the tribe results of a search as a paged list and opens the tribe's detail page when any
 * row is tapped. Every request, first from initData and then from onRefresh and onLoadMore, takes
 * its keyword from the static SearchResultActivity.keyword. The presenter answers through
 * setResultData, addResultData, setPage and loadError.
 */
package com.calvanor.fanrabbit.ui.fragment.index.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeBean;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.search.SearchResultTribeListAdapter;
import com.calvanor.fanrabbit.ui.presenter.index.SearchTribeResultPresenter;

public class SearchTribeResultFragment extends BaseFragment<SearchTribeResultPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_search_result_list)
    XRecyclerContentLayout mXlvSearchResultList;
    SearchResultTribeListAdapter resultTribeListAdapter;
    public static SearchTribeResultFragment newInstance(String keyword){
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        SearchTribeResultFragment fra=new SearchTribeResultFragment();
        fra.setArguments(bundle);
        return fra;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initResultList();
        // The first page is fetched as soon as the list is set up, so SearchResultActivity.keyword
        // must already hold the search text when this fragment initialises.
        getPresenter().getSearchTribeResult(SearchResultActivity.keyword,1);
    }
    private void initResultList() {
        mXlvSearchResultList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        resultTribeListAdapter = new SearchResultTribeListAdapter(context);
        mXlvSearchResultList.getRecyclerView().setAdapter(resultTribeListAdapter);
        mXlvSearchResultList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvSearchResultList.getRecyclerView().useDefLoadMoreView();
        // Every tap opens the tribe's detail page by id, whatever its tag.
        resultTribeListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeBean, SearchResultTribeListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeBean model, int tag, SearchResultTribeListAdapter.ViewHolder aholder) {
                TribeDetailActivity.toTribeDetailActivity(context,model.getId());
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_simple;
    }
    @Override
    public SearchTribeResultPresenter newPresenter() {
        return new SearchTribeResultPresenter();
    }

    /**
     * Replaces the whole list; addResultData appends the next page's items instead.
     */
    public void setResultData(SearchResultBean.TribeListBean result) {
        resultTribeListAdapter.setData(result.getData());
    }

    public void addResultData(SearchResultBean.TribeListBean result) {
        resultTribeListAdapter.addData(result.getData());
    }

    /**
     * Forwards the presenter's current and total page counts to the list's paging state.
     */
    public void setPage(int currentPage,int totalPage) {
        mXlvSearchResultList.getRecyclerView().setPage(currentPage,totalPage);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 with the current shared keyword.
        getPresenter().getSearchTribeResult(SearchResultActivity.keyword,1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getSearchTribeResult(SearchResultActivity.keyword,page);
    }

    public void loadError(boolean isLoadMore) {
        // Load-more failures mark the footer as failed; refresh failures only stop the refresh
        // spinner.
        if (isLoadMore) {
            mXlvSearchResultList.getRecyclerView().loadMoreError();
        }else {
            mXlvSearchResultList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}

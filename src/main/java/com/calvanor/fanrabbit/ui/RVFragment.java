/*
 * A base fragment that shows a paged list in a RecyclerView inside a pull-to-refresh layout, while
 * subclasses fetch the data. bindUI finds the RVView, creates the adapter through adapterCreate
 * and attaches the load-more listener, so it must run before any other method here touches
 * mAdapter or the views. A pull-down or autoRefresh resets the page and calls onDataRefresh.
 * Reaching the list end calls onDataLoadMore. The subclass then reports back through setData or
 * onDataFail, which use isRefresh to choose between replacing and appending and to decide which
 * indicator to stop.
 */
package com.calvanor.fanrabbit.ui;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;

import java.util.List;

/**
 * <p>
 * fragment展示列表
 * 添加顶部
 */

public abstract class RVFragment<T extends BaseQuickAdapter> extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public T mAdapter;
    private static final int PAGE_START = 1;
    /**
     * 记录页码
     */
    public int pageIndex = PAGE_START;
    /**
     * True while a refresh is in flight and false during a load-more; setData and onDataFail
     * branch on it.
     */
    public boolean isRefresh = true;
    /**
     * 下拉刷新建议不要设置太长,1000内就行了
     */
    private static final int delayMillis = 500;
    /**
     * Static and mutable, so a change affects every instance; any response shorter than this is
     * treated as the last page.
     */
    public static int PAGE_SIZE = 5;
    private RVView rvView;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        rvView = (RVView) rootView.findViewById(R.id.base_project_rv);
        mRecyclerView = rvView.recyclerView;
        mSwipeRefreshLayout = rvView.swipeRefreshLayout;
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = adapterCreate();
        initAdapter();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Load-more is switched off so it cannot fire during a refresh; setData (after its
            // delay) or onDataFail turns it back on.
            pageIndex = PAGE_START;
            isRefresh = true;
            mAdapter.setEnableLoadMore(false);
            onDataRefresh();
        }
    };
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            isRefresh = false;
            onDataLoadMore();
        }
    };

    public RVFragment setEnableLoadMore(boolean b) {
        mAdapter.setEnableLoadMore(b);
        return this;
    }

    /**
     * 设置下拉刷新
     */
    public RVFragment setEnableRefresh(boolean b) {
        mSwipeRefreshLayout.setEnabled(b);
        return this;
    }


    /**
     * RecyclerView 获取数据完成，设置数据
     */
    public void setData(List data) {
        // Incremented on every call, even for an empty result; after a refresh returns page 1,
        // pageIndex becomes 2, ready for the next load.
        pageIndex++;
        int size = (data == null ? 0 : data.size());
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }

        // With PAGE_SIZE 5, a reply of 3 items ends paging, while 5 items leave load-more open for
        // another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
            Log.i("RVFragment", "no more data");
        } else {
            mAdapter.loadMoreComplete();
        }

        if (isRefresh) {
            // Keeps the spinner visible for the delay before hiding it. Handler() binds to the
            // calling thread's looper, so setData must be called on a looper thread, normally the
            // main one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, delayMillis);

        }
    }

    /**
     * RecyclerView 获取数据失败
     */
    public void onDataFail() {
        // pageIndex is not advanced here, so a retry asks for the same page again.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
    }

    private void initAdapter() {
        mAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView);
        // Requests the next page while items are still left below the visible area, instead of
        // waiting for the last item.
        mAdapter.setPreLoadNumber(10);
        mRecyclerView.setAdapter(mAdapter);
    }

    //=============================需要覆写的方法============================================
    public abstract T adapterCreate();

    public abstract void onDataRefresh();

    public abstract void onDataLoadMore();

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Posted so it runs once the layout is attached. setRefreshing(true) alone does not invoke
        // the listener, so the listener is called directly.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
    }

    /**
     * 添加头布局
     */
    protected void addHeader(View view) {
        mAdapter.addHeaderView(view);
    }
}

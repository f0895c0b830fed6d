/*
 * Lists the user's gift packages of one type, taken from the fragment arguments, in a paged
 * recycler. initData wires the layout, sets this fragment as the refresh/load-more listener and
 * attaches the adapter before asking the presenter for page 1. Refresh and load-more request page
 * 1 or the given page with the same type. Results come back through setData, addData and setPage,
 * and failures through loadError; tapping a row opens the gift detail for that package and item.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.activity.index.GiftsDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyGiftsAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.MyGiftsPresenter;

import java.util.List;

public class MyGiftsFragment extends BaseFragment<MyGiftsPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_my_gifts_list)
    XRecyclerContentLayout xRecyclerContentLayout;

    private MyGiftsAdapter adapter;
    String type;

    public static MyGiftsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyGiftsFragment fragment = new MyGiftsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gifts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // type is read first because the adapter and every request use it.
        type = getArguments().getString("type");
        setDefConfRecyclerView(xRecyclerContentLayout);
        xRecyclerContentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        adapter = new MyGiftsAdapter(context, type);
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<TribeGoods.DataBean, MyGiftsAdapter.MyGiftsHolder>() {
            @Override
            public void onItemClick(int position, TribeGoods.DataBean dataBean, int tag, MyGiftsAdapter.MyGiftsHolder holder) {
                super.onItemClick(position, dataBean, tag, holder);
                // The detail screen is given the item's package id and its own id.
                GiftsDetailActivity.to(context, dataBean.packageX.id, dataBean.id);
            }
        });
        // The first argument is always an empty string in these requests.
        getPresenter().getMyGifts("", type, 1);
    }

    @Override
    public void onRefresh() {
        getPresenter().getMyGifts("", type, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getMyGifts("", type, page);
    }

    @Override
    public MyGiftsPresenter newPresenter() {
        return new MyGiftsPresenter();
    }


    public void setData(List<TribeGoods.DataBean> dataBeanList) {
        adapter.setData(dataBeanList);
    }

    public void addData(List<TribeGoods.DataBean> dataBeanList) {
        adapter.addData(dataBeanList);
    }

    /**
     * Tells the recycler the current and total page count so it can stop offering load-more.
     */
    public void setPage(int currentPage, int total) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, total);
    }

    /**
     * A failed load-more is marked on the recycler; a failed refresh only stops the spinner.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            xRecyclerContentLayout.getRecyclerView().loadMoreError();
        } else {
            xRecyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}

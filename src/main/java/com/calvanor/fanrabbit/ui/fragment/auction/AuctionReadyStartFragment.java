/*
 * Lists auctions of type 1 using the same layout, paging and presenter callbacks as the
 * current-auction list, 12 items per page. Page 1 is fetched on resume, on becoming visible and on
 * pull-to-refresh, and load-more asks for the page the list reports. setData and addData store the
 * hasBreak flag alongside the items. A tapped item first requires login and then opens the
 * break-promise screen only when that flag is true; otherwise the tap does nothing further.
 */
package com.calvanor.fanrabbit.ui.fragment.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.AuctionChannelBean;
import com.calvanor.fanrabbit.ui.activity.auction.BreakPromiseActivity;
import com.calvanor.fanrabbit.ui.adapter.auction.AuctionChannelAdapter;
import com.calvanor.fanrabbit.ui.presenter.auction.AuctionReadyStartPresenter;

import java.util.List;

public class AuctionReadyStartFragment extends BaseFragment<AuctionReadyStartPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_auction)
    XRecyclerContentLayout xlvAuction;
    Unbinder unbinder;
    /**
     * Sent with every request and passed to the adapter; the current-auction list uses 2.
     */
    private int mType = 1;
    private AuctionChannelAdapter adapter;
    private int versionCode;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Holds the flag from the most recent setData or addData, read when an item is tapped.
     */
    private boolean mHasBreak;

    @Override
    public int getLayoutId() {
        // Reuses the current-auction layout, so both fragments bind the same view ids.
        return R.layout.fragment_auction_now;
    }


    public static AuctionReadyStartFragment newInstance() {
        Bundle bundle = new Bundle();
        AuctionReadyStartFragment instance = new AuctionReadyStartFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initData(Bundle bundle) {
        setDefConfRecyclerView(xlvAuction);

        adapter = new AuctionChannelAdapter(context, mType, xlvAuction);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xlvAuction.getRecyclerView().setLayoutManager(linearLayoutManager);
        xlvAuction.getRecyclerView().setAdapter(adapter);
        View footer = LayoutInflater.from(context).inflate(R.layout.footer_my_transaction_bottom, null);
        xlvAuction.getRecyclerView().addFooterView(footer);
        xlvAuction.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        versionCode = Kits.Package.getVersionCode(context);
        adapter.setRecItemClick(new RecyclerItemCallback<AuctionChannelBean, AuctionChannelAdapter.MyTransactionHolder>() {
            @Override
            public void onItemClick(int position, AuctionChannelBean model, Object tag, AuctionChannelAdapter.MyTransactionHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // When judeIsLogin returns false the tap is dropped here.
                if (!getPresenter().judeIsLogin(context)) return;
                // Only a true flag leads anywhere; with false, a logged-in tap has no further
                // effect.
                if (mHasBreak)
                    BreakPromiseActivity.to(context);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of 12 on every resume.
        getPresenter().getAuctionGoods(mType, versionCode + "", 12, 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Also reloads page 1 when the fragment becomes the visible page.
            getPresenter().getAuctionGoods(mType, versionCode + "", 12, 1);
        }
    }

    /**
     * Replaces the list for a page-1 result. addData appends later pages.
     */
    public void setData(List<AuctionChannelBean> data, boolean hasBreak) {
        mHasBreak = hasBreak;
        adapter.setData(data);
    }

    public void addData(List<AuctionChannelBean> data, boolean hasBreak) {
        mHasBreak = hasBreak;
        adapter.addData(data);
    }

    public void setPage(int page, int pageSize) {
        xlvAuction.getRecyclerView().setPage(page, pageSize);
    }

    /**
     * A failed load-more shows the footer error. A failed refresh only stops the spinner.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            xlvAuction.getRecyclerView().loadMoreError();
        } else {
            xlvAuction.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public AuctionReadyStartPresenter newPresenter() {
        return new AuctionReadyStartPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's item timers before the views go away.
        adapter.cancelAllTimers();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().getAuctionGoods(mType, versionCode + "", 12, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // Uses the same type, version and page size as the page-1 requests so pages stay
        // consistent.
        getPresenter().getAuctionGoods(mType, versionCode + "", 12, page);
    }
}

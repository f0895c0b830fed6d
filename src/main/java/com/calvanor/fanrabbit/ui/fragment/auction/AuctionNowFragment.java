/*
 * Lists auctions of type 2 in a paged vertical list with a footer, fetched through the presenter
 * 12 items per page. The presenter reports back through setData, addData, setPage and loadError,
 * and each data call also updates the hasBreak flag. Page 1 is requested on resume, when the
 * fragment becomes visible, and on pull-to-refresh. Load-more requests the page the list reports.
 * A tapped item requires login, then opens either the break-promise screen or the auction room,
 * depending on the last flag received.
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
import com.calvanor.fanrabbit.ui.activity.auction.AuctionActivity;
import com.calvanor.fanrabbit.ui.activity.auction.BreakPromiseActivity;
import com.calvanor.fanrabbit.ui.adapter.auction.AuctionChannelAdapter;
import com.calvanor.fanrabbit.ui.presenter.auction.AuctionNowPresenter;

import java.util.List;

public class AuctionNowFragment extends BaseFragment<AuctionNowPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_auction)
    XRecyclerContentLayout xlvAuction;
    Unbinder unbinder;
    /**
     * Sent with every request and handed to the adapter; the ready-start list uses 1 instead.
     */
    private int mType = 2;
    private AuctionChannelAdapter adapter;
    /**
     * The app's version code, sent as a string with each request.
     */
    private int versionCode;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Holds the flag from the most recent setData or addData and is read at tap time, so a tap
     * reflects the latest page loaded.
     */
    private boolean mHasBreak;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_auction_now;
    }


    public static AuctionNowFragment newInstance() {
        Bundle bundle = new Bundle();
        AuctionNowFragment instance = new AuctionNowFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initData(Bundle bundle) {
        setDefConfRecyclerView(xlvAuction);
        // The adapter receives the list layout and owns per-item timers, which onDestroyView
        // cancels.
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
                // A true flag diverts every tap to BreakPromiseActivity. Otherwise the item's
                // rooms and goods id (made a string by appending "") open AuctionActivity.
                if (mHasBreak)
                    BreakPromiseActivity.to(context);
                else
                    AuctionActivity.to(context, model.getRooms(), model.getGoods_id() + "");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of 12 each time the fragment resumes.
        getPresenter().getAuctionGoods(mType, versionCode + "", 12, 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Also reloads page 1 when the fragment becomes the visible page, independent of
            // onResume.
            getPresenter().getAuctionGoods(mType, versionCode + "", 12, 1);
        }
    }

    @Override
    public AuctionNowPresenter newPresenter() {
        return new AuctionNowPresenter();
    }

    /**
     * Replaces the whole list, used for a page-1 result. addData appends a later page.
     */
    public void setData(List<AuctionChannelBean> data, boolean hasBreak) {
        mHasBreak = hasBreak;
        adapter.setData(data);
    }

    public void addData(List<AuctionChannelBean> data, boolean hasBreak) {
        mHasBreak = hasBreak;
        adapter.addData(data);
    }

    /**
     * Passes the presenter's paging values to the recycler view, which supplies the page number
     * for onLoadMore.
     */
    public void setPage(int page, int pageSize) {
        xlvAuction.getRecyclerView().setPage(page, pageSize);
    }


    /**
     * A failed load-more shows the footer error. A failed refresh only stops the pull-to-refresh
     * spinner.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            xlvAuction.getRecyclerView().loadMoreError();
        } else {
            xlvAuction.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the adapter's item timers before the views are released, so they stop running
        // against a destroyed view.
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
        // Keeps type, version and page size equal to the page-1 calls so pages line up.
        getPresenter().getAuctionGoods(mType, versionCode + "", 12, page);
    }
}

/*
 * Lists the user's published auctions for one second type given to newInstance, twelve per page,
 * with pull-to-refresh and load-more. initData reads that type, hides the tab strip, sets up the
 * adapter and footer, installs the row callback, and asks for page 1. The presenter answers
 * through setData or addData, setPage, the empty/list toggles, loadError and
 * auctionOperationSuccess. A row callback branches on the tag ("item" or "btn") and on the row's
 * status_id.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderBean;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionActivity;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionCreatePreviewActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyAuctionReleaseAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.MyAuctionReleasePresenter;

import java.util.List;

/**
 * "我发布的": the auctions the user published. A row opens the preview of an auction under review,
 * the room of a running one, else the auction; its button deletes an ended or refused auction
 * (status 1, 8) or puts an unsold one up again (status 5).
 */
public class MyAuctionReleaseFragment extends BaseFragment<MyAuctionReleasePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    /** auction/order/operation types. */
    private static final String OPERATION_DELETE = "1";
    private static final String OPERATION_AGAIN = "2";
    /** Statuses of the published list. */
    private static final int STATUS_RUNNING = 2;
    private static final int STATUS_REVIEW = 3;

    @BindView(R.id.xlv_my_transaction_buy)
    XRecyclerContentLayout mXlvTransactionManager;
    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private MyAuctionReleaseAdapter adapter;
    /**
     * Sent as the first type with every list request.
     */
    private final int firstType = 3;
    /**
     * Stays 0 until initData reads it; Bundle.getInt also gives 0 if childSelect was never put.
     */
    private int secondType = 0;

    public static MyAuctionReleaseFragment newInstance(int childSelect) {
        Bundle bundle = new Bundle();
        bundle.putInt("childSelect", childSelect);
        MyAuctionReleaseFragment fragment = new MyAuctionReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        secondType = getArguments().getInt("childSelect");
        // The shared layout has a tab strip that this list does not use.
        tabLayout.setVisibility(View.GONE);
        adapter = new MyAuctionReleaseAdapter(context, "拍卖");
        mXlvTransactionManager.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mXlvTransactionManager.getRecyclerView().setAdapter(adapter);
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_my_transaction_bottom, null);
        mXlvTransactionManager.getRecyclerView().addFooterView(footerView);
        mXlvTransactionManager.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        adapter.setRecItemClick(new RecyclerItemCallback<MyAuctionOrderBean, MyAuctionReleaseAdapter.MyTransactionHolder>() {
            @Override
            public void onItemClick(int i, MyAuctionOrderBean model, Object tag, MyAuctionReleaseAdapter.MyTransactionHolder holder) {
                super.onItemClick(i, model, tag, holder);
                // Status 3 opens the preview. Status 2 opens the auction with its rooms, and any
                // other status opens it with null rooms. For example, status 6 calls
                // AuctionActivity.to(context, null, goodsId).
                if ("item".equals(tag) && model.getStatus_id() == STATUS_REVIEW) {
                    AuctionCreatePreviewActivity.to(context, model.getGoods_id());
                } else if ("item".equals(tag)) {
                    // a running auction opens its room, any other its detail
                    AuctionActivity.to(context, model.getStatus_id() == STATUS_RUNNING ? model.getRooms() : null, model.getGoods_id());
                } else if ("btn".equals(tag)) {
                    // Only status 5 offers to auction again; any other status with a button offers
                    // deletion.
                    boolean again = model.getStatus_id() == 5;
                    new SimpleWarningDialog.Builder(context)
                            .setCancelable(true)
                            .setRightLabel("确定")
                            .setLeftLabel("取消")
                            .setWarning(again ? "是否要再拍一次" : "是否要删除该拍卖")
                            .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                                @Override
                                public void onRightBtnClick() {
                                    // Confirming sends "2" to auction again or "1" to delete, with
                                    // the goods id. Cancelling or dismissing does nothing.
                                    getPresenter().auctionOperation(again ? OPERATION_AGAIN : OPERATION_DELETE, model.getGoods_id());
                                }

                                @Override
                                public void onLeftBtnClick() {
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
        // Same request as onRefresh, so the first answer replaces the list.
        getPresenter().getMyReleaseList(firstType, secondType, 12, 1);
    }

    @Override
    public MyAuctionReleasePresenter newPresenter() {
        return new MyAuctionReleasePresenter();
    }

    public void setData(List<MyAuctionOrderBean> list) {
        adapter.setData(list);
    }

    public void addData(List<MyAuctionOrderBean> list) {
        adapter.addData(list);
    }

    public void setPage(int pageNum, int allCount) {
        mXlvTransactionManager.getRecyclerView().setPage(pageNum, allCount);
    }

    public void showRecycleView() {
        emptyView.setVisibility(View.GONE);
        mXlvTransactionManager.setVisibility(View.VISIBLE);
    }

    public void setEmptyView() {
        mXlvTransactionManager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * true marks load-more as failed so it can be retried; false only stops the refresh spinner.
     */
    public void loadError(boolean hasLoadMore) {
        if (hasLoadMore) {
            mXlvTransactionManager.getRecyclerView().loadMoreError();
        } else {
            mXlvTransactionManager.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Type "2" shows the re-auction message; any other type shows the deletion message. The list
     * is not reloaded here.
     */
    public void auctionOperationSuccess(String type) {
        showTs(OPERATION_AGAIN.equals(type) ? "已重新发起拍卖" : "该拍卖已删除");
    }

    @Override
    public void onRefresh() {
        getPresenter().getMyReleaseList(firstType, secondType, 12, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getMyReleaseList(firstType, secondType, 12, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_transaction;
    }
}

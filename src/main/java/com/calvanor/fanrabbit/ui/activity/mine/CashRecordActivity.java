/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. initData
 * sets the title, builds the list and asks MyPresenter for page 1. onRefresh asks for page 1
 * again, and onLoadMore asks for the page the list passes in. MyPresenter fetches a page through
 * WalletLoader, passes the page numbers to the list, and then replaces the rows for page 1 or
 * appends them for later pages. On an error it calls loadError to stop the spinner or mark the
 * load-more as failed. Tapping a row opens that record's detail screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CashRecordObj;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

import java.util.List;

public class CashRecordActivity extends BaseActivity<CashRecordActivity.MyPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout recyclerContentLayout;

    /**
     * This adapter is created in initList and is filled by setData and addData.
     */
    MyAdapter myAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("提现记录");
        initList();
        // The first load always asks for page 1, so its result replaces the list contents.
        getPresenter().tradeWalletCashOutList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void to(Context content) {
        content.startActivity(new Intent(content, CashRecordActivity.class));

    }


    private void initList() {
        recyclerContentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new MyAdapter(context);
        recyclerContentLayout.getRecyclerView().setAdapter(myAdapter);
        // Turns on the list's default load-more footer, which leads to onLoadMore calls.
        recyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        recyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        recyclerContentLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        myAdapter.setRecItemClick(new RecyclerItemCallback<CashRecordObj.CashRecordBean, MyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CashRecordObj.CashRecordBean model, int tag, MyAdapter.ViewHolder holder) {
                // Passes the tapped record's cash_out_id to the detail screen.
                CashRecordDetailActivity.to(context,model.cash_out_id);
            }
        });
    }

    /**
     * Used for page 1 results; it replaces all rows.
     */
    public void setData(List<CashRecordObj.CashRecordBean> beanList) {
        myAdapter.setData(beanList);
    }

    /**
     * Used for results after page 1; it appends to the existing rows.
     */
    public void addData(List<CashRecordObj.CashRecordBean> beanList) {
        myAdapter.addData(beanList);
    }

    @OnClick({

    })
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_record;
    }

    @Override
    public void onRefresh() {
        getPresenter().tradeWalletCashOutList(1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().tradeWalletCashOutList(page);
    }

    /**
     * isLoadMore is page > 1 from the presenter, so a page 1 failure stops the refresh spinner,
     * and later failures mark the footer as failed.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            recyclerContentLayout.getRecyclerView().loadMoreError();
        } else {
            recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Passes the current and total page counts to the list for its load-more handling.
     */
    public void setPage(int cur_page, int total_page) {
        recyclerContentLayout.getRecyclerView().setPage(cur_page, total_page);
    }

    class MyPresenter extends BasePresenter<CashRecordActivity> {
        public void tradeWalletCashOutList(int page) {

            // The loading dialog is shown during the request, and bindToLifecycle ties the
            // subscription to the activity's lifecycle.
            WalletLoader.getInstance().tradeWalletCashOutList(page)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CashRecordObj>(getV()) {
                        @Override
                        public void onSuccess(CashRecordObj cashRecordObj) {
                            // total_page from the response is turned into an Integer before it is
                            // passed with the requested page number.
                            getV().setPage(page, Integer.valueOf(cashRecordObj.total_page));
                            // Example: a request for page 3 appends its records, and a request for
                            // page 1, whether initial or from refresh, replaces them.
                            if (page > 1) {
                                getV().addData(cashRecordObj.data);
                            } else {
                                getV().setData(cashRecordObj.data);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The page number tells loadError whether a refresh or a load-more
                            // failed.
                            getV().loadError(page > 1);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                        }
                    });
        }
    }


    class MyAdapter extends SimpleRecAdapter<CashRecordObj.CashRecordBean, MyAdapter.ViewHolder> {


        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder newViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // data is the adapter's list, as filled through setData and addData.
            final CashRecordObj.CashRecordBean bean = data.get(position);
            holder.tvDate.setText(bean.cash_out_created_time);
            holder.tvCount.setText("￥" + bean.cash_out_amount);
            holder.tvTitle.setText("提现到" + bean.cash_out_account);
            holder.tvStatus.setText(bean.cash_out_status);

            // A new listener is set on each bind and captures this position. The record is read
            // from data again when the row is tapped, and nothing happens if no item callback is
            // set.
            holder.itemView.setOnClickListener((v) -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            });

        }

        /**
         * ButterKnife.bind in the constructor fills these four fields through
         * CashRecordActivity$MyAdapter$ViewHolder_ViewBinding.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvTitle)
            TextView tvTitle;

            @BindView(R.id.tvDate)
            TextView tvDate;

            @BindView(R.id.tvCount)
            TextView tvCount;

            @BindView(R.id.tvStatus)
            TextView tvStatus;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wallet_cash_record;
        }
    }

}

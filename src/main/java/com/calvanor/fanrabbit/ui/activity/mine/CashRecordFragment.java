/*
 * Shows a paged, pull-to-refresh list of wallet records in an XRecyclerContentLayout, filtered by
 * type, start date and end date. initData sets up the list and requests page 1. Refresh and
 * dataGet also request page 1, and load-more requests the page that the recycler view passes in.
 * The presenter sends each page number to WalletLoader. On success it updates the recycler's page
 * state and then either replaces the adapter data (page 1) or appends to it (later pages). On
 * error it stops the refresh spinner or marks a load-more error. MyAdapter renders each record
 * with a signed, coloured amount.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.content.Context;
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
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CashRecordObj;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

import java.util.List;

/**
 * The fragment itself is the refresh and load-more listener, so the filter fields below are read
 * again on every request.
 */
public class CashRecordFragment extends BaseFragment<CashRecordFragment.MyPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener{


    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout recyclerContentLayout;

    MyAdapter myAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initList();
        // The dates are still null at this point unless a caller set them before initData ran.
        getPresenter().tradeWalletCashRecord(type,dateStart,dateEnd,1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The filter fields are public so that a host can change them. type starts as "0", and both
     * dates start as null.
     */
    public String dateStart, dateEnd,type = "0";
    /**
     * After changing the filters, a caller uses this to reload the list from page 1, so the stale
     * rows are replaced rather than appended to.
     */
    public void dataGet () {
        getPresenter().tradeWalletCashRecord(type,dateStart,dateEnd,1);
    }

    private void initList() {
        recyclerContentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new MyAdapter(context);
        recyclerContentLayout.getRecyclerView().setAdapter(myAdapter);
        // Enables the library's default footer view, which setPage and loadMoreError later drive.
        recyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        recyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        recyclerContentLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        myAdapter.setRecItemClick(new RecyclerItemCallback<CashRecordObj.CashRecordBean, MyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CashRecordObj.CashRecordBean model, int tag, MyAdapter.ViewHolder holder) {
            }
        });
    }


    public void setData(List<CashRecordObj.CashRecordBean> data) {
        myAdapter.setData(data);
    }

    public void addData(List<CashRecordObj.CashRecordBean> data) {
        myAdapter.addData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_record;
    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().tradeWalletCashRecord(type,dateStart,dateEnd,1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().tradeWalletCashRecord(type,dateStart,dateEnd,page);
    }

    class MyPresenter extends BasePresenter<CashRecordFragment> {


        public void tradeWalletCashRecord(String type ,String dateStart ,String dateEnd,int page) {
            WalletLoader.getInstance().tradeWalletCashRecord(type,dateStart,dateEnd,page)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CashRecordObj>(getV()) {
                        @Override
                        public void onSuccess(CashRecordObj model) {
                            // setPage runs before the data is applied, so the footer knows whether
                            // more pages exist. For example, page 2 of a total_page of 2 leaves
                            // nothing further to load. If model.total_page cannot be converted by
                            // Integer.valueOf, the exception happens here, before any data is
                            // applied.
                            getV().setPage(page, Integer.valueOf(model.total_page));
                            // For example, page 1 replaces the whole list with model.data, while
                            // page 3 appends its rows after the rows already shown.
                            if(page > 1){
                                getV().addData(model.data);
                            } else {
                                getV().setData(model.data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed page 1 stops the pull-to-refresh spinner, while a failed
                            // later page puts the load-more footer into its error state.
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

    /**
     * Only one of the two widgets is touched in each case, so a refresh error leaves the footer as
     * it was.
     */
    public void loadError(boolean isLoadMore) {
        if(isLoadMore){
            recyclerContentLayout.getRecyclerView().loadMoreError();
        } else {
            recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void setPage(int page, int pageCount) {
        recyclerContentLayout.getRecyclerView().setPage(page, pageCount);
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
        public int getLayoutId() {
            return R.layout.item_wallet_record;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // data is the adapter's backing list from SimpleRecAdapter; position indexes directly
            // into it.
            CashRecordObj.CashRecordBean bean = data.get(position);

            holder.tvDate.setText(bean.log_time);

            // Only the exact string "0" counts as incoming and is shown as +￥ in red. Any other
            // value, including null, is shown as -￥ in green. For example, a cash value of 30
            // gives "+￥30" or "-￥30".
            if ("0".equals(bean.in_or_out)){
                holder.tvCount.setText("+￥" + bean.cash);
                holder.tvCount.setTextColor(getResources().getColor(R.color.red_color));
            }else {
                holder.tvCount.setText("-￥" + bean.cash);
                holder.tvCount.setTextColor(getResources().getColor(R.color.green_color));
            }
            holder.tvTitle.setText(bean.cash_type);

            // The lambda captures the position at bind time, and the item is looked up again from
            // data when the click happens.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCount)
            TextView tvCount;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor means each recycled holder binds its three text views
                // only once.
                ButterKnife.bind(this, itemView);
            }
        }


    }
}

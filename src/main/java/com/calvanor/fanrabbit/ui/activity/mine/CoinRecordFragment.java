/*
 * Shows a paged, pull-to-refresh list of wallet coin records and loads each page through the
 * nested presenter. Resume, refresh and dataGet all request page 1. Load-more requests the page
 * index that the list supplies. Every request is filtered by the public type, dateStart and
 * dateEnd fields, which start as "0", null and null. On success the presenter passes the page
 * count to the list, then replaces the adapter data for page 1 or appends it for later pages. On
 * error it resets the matching loading indicator. The adapter draws each record as a title, a date
 * and a signed amount.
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
import com.calvanor.fanrabbit.domain.impl.CoinRecordBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

import java.util.List;

public class CoinRecordFragment extends BaseFragment<CoinRecordFragment.MyPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    public String dateEnd;
    public String dateStart;
    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout recyclerContentLayout;
    MyAdapter myAdapter;
    /**
     * This is the default filter sent with every request. Callers may change these public fields
     * before calling dataGet.
     */
    public String type="0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_record;
    }

    @Override public void initData(Bundle savedInstanceState) {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so coming back to the screen replaces any appended
        // pages with the first page only.
        getPresenter().walletAccountLog(type,dateStart,dateEnd,1);
    }

    public void dataGet() {
        getPresenter().walletAccountLog(type,dateStart,dateEnd,1);
    }

    private void initList() {
        // initData runs this first. setData, addData and the presenter callbacks all use myAdapter
        // and the recycler view it configures.
        recyclerContentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new MyAdapter(context);
        recyclerContentLayout.getRecyclerView().setAdapter(myAdapter);
        recyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh and load-more gestures now call onRefresh and onLoadMore on this
        // fragment.
        recyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        recyclerContentLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        myAdapter.setRecItemClick(new RecyclerItemCallback<CoinRecordBean.ResultBean,MyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CoinRecordBean.ResultBean model, int tag, MyAdapter.ViewHolder holder) {
            }
        });
    }
    public void setData(List<CoinRecordBean.ResultBean> data) {
        myAdapter.setData(data);
    }
    public void addData(List<CoinRecordBean.ResultBean> data) {
        myAdapter.addData(data);
    }

    @OnClick({})
    public void onClick(View v) {
        v.getId();
    }


    @Override public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().walletAccountLog(type,dateStart,dateEnd,1);
    }

    @Override
    public void onLoadMore(int pageIndex) {
        // The list's page index is passed through unchanged, so any value above 1 makes the
        // presenter append rows rather than replace them.
        getPresenter().walletAccountLog(type,dateStart,dateEnd,pageIndex);
    }

    class MyPresenter extends BasePresenter<CoinRecordFragment> {

        public void walletAccountLog(String type, String start, String end, int page) {
            // A loading dialog is shown while the call runs. The subscription is tied to the
            // fragment's lifecycle, so results are not delivered to a destroyed view.
            WalletLoader.getInstance().walletAccountLog(type,start, end,page).compose(this.<CoinRecordBean>showLoadingDialog())
                    .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<CoinRecordBean>(getV()) {
                @Override
                public void onSuccess(CoinRecordBean result) {
                    // The loaded page number and the total page count are reported to the list
                    // before the rows are applied.
                    getV().setPage(page, Integer.valueOf(result.getPagination().getPageTotal()));
                    // Page 1 comes from resume, refresh or dataGet and replaces the list. Page 2
                    // and above append, so a load-more of page 3 adds its rows after pages 1 and
                    // 2.
                    if (page > 1) {
                        getV().addData(result.getResult());

                    } else {
                        getV().setData(result.getResult());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The page number decides which indicator to reset: the load-more footer for
                    // pages after the first, or the refresh spinner for page 1.
                    getV().loadError(page>1);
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
    public void loadError(boolean isLoadMore){
        if (isLoadMore) {
            recyclerContentLayout.getRecyclerView().loadMoreError();
        }else{
            recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
    public void setPage(int page, int pageTotal) {
        recyclerContentLayout.getRecyclerView().setPage(page,pageTotal);
    }



    class MyAdapter extends SimpleRecAdapter<CoinRecordBean.ResultBean,MyAdapter.ViewHolder>{

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wallet_record;
        }

        @Override
        public ViewHolder newViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            CoinRecordBean.ResultBean resultBean = data.get(position);
            holder.tvDate.setText(resultBean.getCreated_at());
            // An In_or_out value of "0" marks income, shown as "+￥" and the amount in red. Any
            // other value, including null, is shown as an outlay with "-￥" in green.
            if ("0".equals(resultBean.getIn_or_out())){
                holder.tvCount.setText("+￥"+resultBean.getChange_amount());
                holder.tvCount.setTextColor(getResources().getColor(R.color.red_color));
            }else{
                holder.tvCount.setText("-￥"+resultBean.getChange_amount());
                holder.tvCount.setTextColor(getResources().getColor(R.color.green_color));
            }
            // Only types "1", "2" and "3" set a title. Any other value clears tvTitle.
            if ("1".equals(resultBean.getType())){
                holder.tvTitle.setText("充值");
            }else if ("2".equals(resultBean.getType())){
                holder.tvTitle.setText("充值猫币");
            }else if ("3".equals(resultBean.getType())){
                holder.tvTitle.setText("利息");
            }else{
                holder.tvTitle.setText("");
            }
            // The listener keeps this bind's position and reads data at click time. It does
            // nothing if no item callback has been set.
            holder.itemView.setOnClickListener(v -> {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position, data.get(position),0,holder);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCount)
            TextView tvCount;
            public ViewHolder(View itemView) {
                super(itemView);
                // This fills the three annotated text views from the row's item view.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}

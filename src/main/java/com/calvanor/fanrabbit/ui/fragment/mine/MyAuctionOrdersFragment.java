package com.calvanor.fanrabbit.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderBean;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;
import com.calvanor.fanrabbit.ui.activity.mine.AuctionOrderDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyAuctionAdapter;

import java.util.List;

/**
 * The auction orders of one side (first_type 1 won, 2 sold), by state: the screen of MyAuctionBuyFragment
 * and MyAuctionSellFragment, which name their presenter's list and unread calls. Same screen as
 * MyTransactionBuyFragment over auction orders.
 */
public abstract class MyAuctionOrdersFragment<P> extends BaseFragment<P> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_my_transaction_buy)
    XRecyclerContentLayout mXlvTransactionManager;
    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private MyAuctionAdapter adapter;
    private View footerView;
    /** first_type of auction/order/list: 1 won, 2 sold. */
    protected final int firstType;
    /** type_id of this side's unread counts: "3" won, "4" sold. */
    private final String unreadTypeId;
    protected int secondType = 0;

    MyAuctionOrdersFragment(int firstType, String unreadTypeId) {
        this.firstType = firstType;
        this.unreadTypeId = unreadTypeId;
    }

    /** Asks the presenter for the unread counts. */
    abstract void loadUnreadInfo();

    /** Asks the presenter for that page of the orders in the selected state. */
    abstract void loadOrders(int page);

    @Override
    public void initData(Bundle bundle) {

        setDefConfRecyclerView(mXlvTransactionManager);

        String[] tabs = {"全部", "待付款", "交易中", "交易成功"};
        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.my_transaction_buy_tab);

                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tab_text = (TextView) tabView.findViewById(R.id.tab_tv);
                    TextView tab_info = (TextView) tabView.findViewById(R.id.tab_info);
                    tab_text.setText(tabs[i]);
                    tab_info.setVisibility(View.GONE);

                    if (i == 0) {
                        tab_text.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        }

        loadUnreadInfo();
        loadOrders(1);


        adapter = new MyAuctionAdapter(context, firstType);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mXlvTransactionManager.getRecyclerView().setLayoutManager(manager);
        mXlvTransactionManager.getRecyclerView().setAdapter(adapter);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_my_transaction_bottom, null);
        mXlvTransactionManager.getRecyclerView().addFooterView(footerView);
        mXlvTransactionManager.getRecyclerView().setOnRefreshAndLoadMoreListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                secondType = tab.getPosition();
                mXlvTransactionManager.getRecyclerView().refreshData();
                if (tab.getCustomView() != null) {
                    TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    TextView tab_info = (TextView) tab.getCustomView().findViewById(R.id.tab_info);
                    tab_text.setTextColor(Color.parseColor("#333333"));
                    tab_info.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    tab_text.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<MyAuctionOrderBean, MyAuctionAdapter.MyTransactionHolder>() {
            @Override
            public void onItemClick(int position, MyAuctionOrderBean model, Object tag, MyAuctionAdapter.MyTransactionHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // the row and its button both open the order's detail (state, countdown, contact)
                AuctionOrderDetailActivity.to(context, model.getOrder_id());
            }
        });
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

    public void getUnReadNum(List<UnreadObj> unreadNum) {
        for (int i = 0; i < unreadNum.size(); i++) {
            if (unreadNum.get(i).getType_id().equals(unreadTypeId)) {
                int wait_pay = unreadNum.get(i).getUnread_info().getWait_pay();
                int paymented = unreadNum.get(i).getUnread_info().getPaymented();
                int trade_finish = unreadNum.get(i).getUnread_info().getTrade_finish();
                if (wait_pay>0) {
                    setUnreadNum(1,wait_pay);
                }
                if (paymented>0) {
                    setUnreadNum(2,paymented);
                }
                if (trade_finish>0) {
                    setUnreadNum(3,trade_finish);
                }
            }
        }
    }

    public void setUnreadNum(int index,int number){
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView tab_info = (TextView) tabView.findViewById(R.id.tab_info);
                tab_info.setVisibility(View.VISIBLE);
                if (number>99) {
                    tab_info.setText("99+");
                } else {
                    tab_info.setText(number+"");
                }
            }
        }
    }

    public void showRecycleView() {
        mXlvTransactionManager.setVisibility(View.VISIBLE);
    }

    public void setEmptyView() {
        mXlvTransactionManager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void loadError(boolean hasLoadMore) {
        if (hasLoadMore) {
            mXlvTransactionManager.getRecyclerView().loadMoreError();
        } else {
            mXlvTransactionManager.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        loadOrders(1);
    }

    @Override
    public void onLoadMore(int page) {
        loadOrders(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_transaction;
    }

}

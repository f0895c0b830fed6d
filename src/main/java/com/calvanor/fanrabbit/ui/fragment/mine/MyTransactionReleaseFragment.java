/*
 * Shows the user's own released listings in a list that can be refreshed and paged, and lets the
 * user open, take down or delete each listing. initData builds the hidden tab bar, asks the
 * presenter for page 1, and wires up the adapter, the footer and the refresh and load-more
 * listener, then the tab and item-click handlers. The presenter answers through setData, addData,
 * setPage, showRecycleView, setEmptyView, loadError and deleteGoodSuccess. onRefresh and
 * onLoadMore send further requests with the same filter values.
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
import com.calvanor.fanrabbit.domain.impl.MyOrderBuyBean;
import com.calvanor.fanrabbit.ui.adapter.mine.MyTransactionReleaseAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTransactionReleasePresenter;

import java.util.List;

public class MyTransactionReleaseFragment extends BaseFragment<MyTransactionReleasePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_my_transaction_buy)
    XRecyclerContentLayout mXlvTransactionManager;
    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private MyTransactionReleaseAdapter adapter;
    /**
     * These are the filter values passed as the first two arguments of every list request.
     * secondType is static, so all instances share it, and it also picks the tab that initData
     * selects.
     */
    private int firstType = 3;
    private static int secondType = 0;

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static MyTransactionReleaseFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        MyTransactionReleaseFragment fragment = new MyTransactionReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        String[] tabs = {"全部", "审核中", "在售中", "已出售", "已下架"};
        for (String str : tabs) {
            TabLayout.Tab tab = tabLayout.newTab().setText(str);
            tabLayout.addTab(tab);
        }
        // The five tabs are still created so that getTabAt(secondType) below has a tab to return.
        // It returns null for an index outside 0–4, so secondType must stay in that range.
        tabLayout.setVisibility(View.GONE);
        // Requests page 1. Later pages arrive through onLoadMore with the page number the list
        // supplies.
        getPresenter().getMyReleaseList(firstType, secondType, 12, 1);

        adapter = new MyTransactionReleaseAdapter(context, "交易");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mXlvTransactionManager.getRecyclerView().setLayoutManager(manager);
        mXlvTransactionManager.getRecyclerView().setAdapter(adapter);
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_my_transaction_bottom, null);
        mXlvTransactionManager.getRecyclerView().addFooterView(footerView);
        // Pull-to-refresh and scrolling to the end of the list call onRefresh and onLoadMore
        // below.
        mXlvTransactionManager.getRecyclerView().setOnRefreshAndLoadMoreListener(this);

        // Selecting the tab before the listener is added keeps this first selection from
        // triggering refreshData.
        tabLayout.getTabAt(secondType ).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mXlvTransactionManager.getRecyclerView().refreshData();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<MyOrderBuyBean, MyTransactionReleaseAdapter.MyTransactionHolder>() {
            @Override
            public void onItemClick(int i, MyOrderBuyBean model, Object tag, MyTransactionReleaseAdapter.MyTransactionHolder holder) {
                super.onItemClick(i, model, tag, holder);
                // The adapter reports which part was tapped through tag: "item" opens the goods
                // detail page, and "btn" acts on the listing according to its status.
                if (tag.equals("item")) {
                    GoodsDetailActivity.to(context, model.getGoods_id() + "");
                } else if (tag.equals("btn")) {
                    // Status 1 offers taking the listing down, with code "2". Any other status
                    // offers deletion, with code "1". No request is sent unless the user confirms
                    // with the right-hand button.
                    if (model.getStatus() == 1) {
                        //下架
                        new SimpleWarningDialog.Builder(context)
                                .setCancelable(true)
                                .setRightLabel("确定")
                                .setLeftLabel("取消")
                                .setWarning("是否要下架该商品信息")
                                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                                    @Override
                                    public void onRightBtnClick() {
                                        getPresenter().deleteGoods(model.getGoods_id() + "", "2");
                                    }

                                    @Override
                                    public void onLeftBtnClick() {

                                    }
                                })
                                .build()
                                .show();
                    } else {
                        //删除
                        new SimpleWarningDialog.Builder(context)
                                .setCancelable(true).setRightLabel("确定")
                                .setLeftLabel("取消")
                                .setWarning("是否要删除该商品信息")
                                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                                    @Override
                                    public void onRightBtnClick() {
                                        getPresenter().deleteGoods(model.getGoods_id() + "", "1");
                                    }

                                    @Override
                                    public void onLeftBtnClick() {

                                    }
                                })
                                .build()
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public MyTransactionReleasePresenter newPresenter() {
        return new MyTransactionReleasePresenter();
    }

    public void setData(List<MyOrderBuyBean> list) {
        adapter.setData(list);
    }

    public void addData(List<MyOrderBuyBean> list) {
        adapter.addData(list);
    }

    /**
     * Passes the current page number and the total count on to the list's paging.
     */
    public void setPage(int pageNum, int allCount) {
        mXlvTransactionManager.getRecyclerView().setPage(pageNum, allCount);
    }

    public void showRecycleView() {
        mXlvTransactionManager.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state: hides the list and shows the placeholder view.
     */
    public void setEmptyView() {
        mXlvTransactionManager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * hasLoadMore true means a later page failed, so the list shows its load-more error. Otherwise
     * a first-page load failed, and only the refresh spinner is stopped.
     */
    public void loadError(boolean hasLoadMore) {
        if (hasLoadMore) {
            mXlvTransactionManager.getRecyclerView().loadMoreError();
        } else {
            mXlvTransactionManager.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * "1" is the delete code sent from the confirmation dialog, so any other value, such as "2",
     * is reported as taken off sale.
     */
    public void deleteGoodSuccess(String status) {
        if ("1".equals(status)) {
            showTs("该商品已删除");
        } else {
            showTs("该商品已下架");
        }

    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh always starts again at page 1 with the current filter values.
        getPresenter().getMyReleaseList(firstType, secondType, 12, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // The list supplies page, for example 2 after the first page, and it is passed on
        // unchanged.
        getPresenter().getMyReleaseList(firstType, secondType, 12, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_transaction;
    }

}

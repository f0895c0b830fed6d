/*
 * Lists the auctions the user won by passing 1 and "3" to MyAuctionOrdersFragment and sending its
 * load calls to MyAuctionBuyPresenter.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.os.Bundle;

import com.calvanor.fanrabbit.ui.presenter.mine.MyAuctionBuyPresenter;

/**
 * "我拍到的": the auctions the user won, by state.
 */
public class MyAuctionBuyFragment extends MyAuctionOrdersFragment<MyAuctionBuyPresenter> {

    public MyAuctionBuyFragment() {
        super(1, "3");
    }

    public static MyAuctionBuyFragment newInstance() {
        Bundle bundle = new Bundle();
        MyAuctionBuyFragment fragment = new MyAuctionBuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MyAuctionBuyPresenter newPresenter() {
        return new MyAuctionBuyPresenter();
    }

    @Override
    void loadUnreadInfo() {
        getPresenter().getUnReadInfo();
    }

    @Override
    void loadOrders(int page) {
        // Asks for the orders of the base class's first and second type, twelve per page, for the
        // page the base class gives.
        getPresenter().getAuctionOrderList(firstType, secondType, 12, page);
    }
}

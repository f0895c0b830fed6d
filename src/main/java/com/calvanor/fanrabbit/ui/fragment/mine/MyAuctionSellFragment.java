/*
 * Lists the user's sold auctions by passing 2 and "4" to MyAuctionOrdersFragment and sending its
 * load calls to MyAuctionSellPresenter.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.os.Bundle;

import com.calvanor.fanrabbit.ui.presenter.mine.MyAuctionSellPresenter;

/**
 * "我卖出的": the user's auctions that were sold, by state.
 */
public class MyAuctionSellFragment extends MyAuctionOrdersFragment<MyAuctionSellPresenter> {

    public MyAuctionSellFragment() {
        super(2, "4");
    }

    public static MyAuctionSellFragment newInstance() {
        Bundle bundle = new Bundle();
        MyAuctionSellFragment fragment = new MyAuctionSellFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MyAuctionSellPresenter newPresenter() {
        return new MyAuctionSellPresenter();
    }

    @Override
    void loadUnreadInfo() {
        getPresenter().getUnReadInfo();
    }

    @Override
    void loadOrders(int page) {
        // Asks for the base class's first and second type, twelve per page, for the page the base
        // class gives.
        getPresenter().getMySellList(firstType, secondType, 12, page);
    }
}

/*
 * Presenter for the auction activity; it adds nothing beyond what BasePresenter provides.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.MyAuctionActivity;

public class MyAuctionPresenter extends BasePresenter<MyAuctionActivity> {
}

/*
 * Loads one page of auction goods for AuctionReadyStartFragment with no loading dialog, bound to
 * the fragment's lifecycle. category, product_name and show_allow_status are passed to the loader
 * unchanged. When the returned data is present, the fragment's paging state is updated, then page
 * 1 replaces the list and later pages append, both with the has_break flag. An error tells the
 * fragment whether a load-more failed.
 */
package com.calvanor.fanrabbit.ui.presenter.auction;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.AuctionChannelBean;
import com.calvanor.fanrabbit.domain.impl.MyAuctionObj;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.ui.fragment.auction.AuctionReadyStartFragment;

import java.util.List;

public class AuctionReadyStartPresenter extends BasePresenter<AuctionReadyStartFragment> {

   public void getAuctionGoods(int category, String product_name, int show_allow_status, final int page) {
      MyAuctionLoader.getInstance()
              .getAuctionGoods(category, product_name, show_allow_status, page)
              .compose(this.<MyAuctionObj>dontShowDialog(MyAuctionObj.class))
              .compose(getV().bindToLifecycle())
              .subscribe(new ApiSubscriber<MyAuctionObj>(getV()) {
                 @Override public void onSuccess(MyAuctionObj obj) {
                    List<AuctionChannelBean> auctionChannelBeans = obj.data;
                    // A null data list leaves the fragment untouched, with no page update and no
                    // setData or addData call.
                    if (auctionChannelBeans != null) {
                       getV().setPage(page, obj.total_page);
                       boolean breakPromise = obj.has_break;//判断是否有违约订单
                       // For example, page 1 replaces the list through setData, while page 2 or
                       // higher appends through addData; any page of 1 or lower is treated as a
                       // fresh load.
                       if (page > 1) {
                          getV().addData(auctionChannelBeans,breakPromise);
                       } else {
                          getV().setData(auctionChannelBeans,breakPromise);
                       }
                    }
                 }

                 @Override public void onError(Throwable t) {
                    super.onError(t);
                    // Passes true only when page is above 1, letting the view tell a failed
                    // load-more from a failed first load.
                    getV().loadError(page > 1);
                 }

                 // These overrides only call super and add nothing beyond the base subscriber.
                 @Override protected void onFail(NetError error) {
                    super.onFail(error);
                 }

                 @Override public void onComplete() {
                    super.onComplete();
                 }
              });


   }

}

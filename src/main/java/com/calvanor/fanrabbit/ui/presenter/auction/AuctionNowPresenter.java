/*
 * Loads one page of currently running auction goods for AuctionNowFragment without a loading
 * dialog, bound to the fragment's lifecycle. A successful page with data updates the paging state
 * first, then either replaces the list or appends to it, passing along the has_break flag. On an
 * error the fragment is told whether the failed request was a load-more.
 */
package com.calvanor.fanrabbit.ui.presenter.auction;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.AuctionChannelBean;
import com.calvanor.fanrabbit.domain.impl.MyAuctionObj;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.ui.fragment.auction.AuctionNowFragment;

import java.util.List;

public class AuctionNowPresenter extends BasePresenter<AuctionNowFragment> {
   public void getAuctionGoods(int auctionCategory, String keyword, int type, final int page) {
      MyAuctionLoader.getInstance()
          .getAuctionGoods(auctionCategory, keyword, 12, page)
          .compose(this.<MyAuctionObj>dontShowDialog(MyAuctionObj.class))
          .compose(getV().bindToLifecycle())
          .subscribe(new ApiSubscriber<MyAuctionObj>(getV()) {
             @Override public void onSuccess(MyAuctionObj obj) {
                List<AuctionChannelBean> auctionChannelBeans = obj.data;
                // A null data list skips every view call, so paging and the shown list keep their
                // previous state.
                if (auctionChannelBeans != null) {
                   getV().setPage(page, obj.total_page);
                   boolean breakPromise = obj.has_break;//判断是否有违约订单
                   // Example: page 1 calls setData and replaces the list; page 3 calls addData and
                   // appends. Any page of 1 or lower counts as a fresh load.
                   if (page > 1) {
                      getV().addData(auctionChannelBeans,breakPromise);
                   } else {
                      getV().setData(auctionChannelBeans,breakPromise);
                   }
                }
             }

             @Override public void onError(Throwable t) {
                super.onError(t);
                // page > 1 tells the view the failure came from loading more rather than from a
                // first load or refresh; page 2 passes true and page 1 passes false.
                getV().loadError(page > 1);
             }

             // These two overrides only call super and add nothing beyond the base subscriber's
             // behaviour.
             @Override protected void onFail(NetError error) {
                super.onFail(error);
             }

             @Override public void onComplete() {
                super.onComplete();
             }
          });
   }
}

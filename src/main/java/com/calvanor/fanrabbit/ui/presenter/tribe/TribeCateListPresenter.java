/*
 * Fills a tribe list screen from one of two sources. fetchRankTribeData pages through tribes for a
 * category tag. fetchTribeMine loads the current user's tribes as a single page. Both push rows
 * into the view with addData followed by setPage. Both report failure through loadError, whose
 * flag tells the view which source failed: true for the category list, false for the user's own
 * tribes.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.domain.impl.TribeRankListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeCateListActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.lang.reflect.Type;
import java.util.List;

public class TribeCateListPresenter extends BasePresenter<TribeCateListActivity> {

    public void fetchRankTribeData(String tabName, final int page) {
        // The subscriber is built without the view, and the request is composed with
        // dontShowDialog.
        TribeLoader.getInstance().fetchTribeByCateTag(tabName, page)
                .compose(dontShowDialog(TribeRankListBean.class))
                .compose(getV().<TribeRankListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeRankListBean>() {
                    @Override
                    public void onSuccess(TribeRankListBean rankListBean) {
                        // addData runs before setPage, so the rows for this page are in place
                        // before the view learns the last page from getLastPage.
                        getV().addData(page, rankListBean.getTribeInfoBeanList());
                        getV().setPage(page, rankListBean.getLastPage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // true marks a failure of the category list, as opposed to the false used
                        // by fetchTribeMine.
                        getV().loadError(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void fetchTribeMine() {
        // When UserInfoManager reports no login, the view gets loadError(false) and no request is
        // sent, since the token below is read from the logged-in user.
        if (!UserInfoManager.isLogin()) {
            getV().loadError(false);
            return;
        }
        TribeLoader.getInstance().fetchTribeMine(UserInfoManager.getUser().getToken())
                .compose(dontShowDialog())
                .compose(getV().<Object>bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response arrives as an untyped Object. Gson serialises it back to
                        // JSON and parses it again with a TypeToken for List<TribeInfoBean>. For
                        // example, a list of generic maps becomes a list of typed TribeInfoBean
                        // objects with the same fields.
                        Gson gson = new GsonBuilder().create();
                        Type listType = new TypeToken<List<TribeInfoBean>>() {
                        }.getType();
                        List<TribeInfoBean> mList = gson.fromJson(gson.toJson(o), listType);
                        // The user's tribes arrive all at once, so they are added as page 1, and
                        // setPage(1, 1) marks page 1 as also the last page.
                        getV().addData(1, mList);
                        getV().setPage(1, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // false tells the view this failure came from the user's own tribe list.
                        getV().loadError(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}

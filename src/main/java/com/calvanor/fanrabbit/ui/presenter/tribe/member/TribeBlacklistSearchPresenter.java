/*
 * Search-screen counterpart of the blacklist presenter, used by TribeBlacklistSearchActivity.
 * getBlacklist sends the keyword and page to TribeLoader.getBlackList. getSelectIds serializes the
 * picked users' ids to a JSON array, and relieveBlacklist passes that string to removeBlacklist.
 * Unlike the non-search screen, the first page of results shows a loading dialog.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeBlacklistSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TribeBlacklistSearchPresenter extends BasePresenter<TribeBlacklistSearchActivity> {
    /**
     * page is final so the subscriber can echo it back to the view in both callbacks.
     */
    public void getBlacklist(String tribeId,String keyword,final int page) {
        TribeLoader.getInstance().getBlackList(tribeId,keyword,page)
                .compose(page == 1 ? showLoadingDialog(false,MemberListBean.class):dontShowDialog(MemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MemberListBean>(getV()) {
                    @Override
                    public void onSuccess(MemberListBean memberListBean) {
                        getV().getDataSuccess(page,memberListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the default error handling, the view is told which page failed.
                        getV().loadError(page);
                    }
                });
    }

    /**
     * Collects each user's id in list order and returns Gson's JSON form. For example, ids "3" and
     * "5" give ["3","5"], an empty list gives [], and a null list throws at list.size().
     */
    public String getSelectIds(List<GlobalUserBean> list) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0;i<list.size();i++){
            ids.add(list.get(i).getId());
        }
        return new Gson().toJson(ids);
    }

    /**
     * Takes (ids, tribeId), in the loader's order. removeSuccess is called only when removal
     * succeeds.
     */
    public void relieveBlacklist(String ids,String tribeId) {
        // ids is the JSON array string built by getSelectIds.
        TribeLoader.getInstance().removeBlacklist(ids, tribeId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                            getV().showTs("移除成功");
                            getV().removeSuccess();
                    }
                });
    }
}

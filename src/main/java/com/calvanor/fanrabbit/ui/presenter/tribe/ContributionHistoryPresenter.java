/*
 * Fetches a tribe's contribution record list via TribeLoader and gives it to
 * ContributionHistoryActivity.setRecordListData, with no loading dialog and bound to the activity
 * lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.RecordListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.ContributionHistoryActivity;

public class ContributionHistoryPresenter extends BasePresenter<ContributionHistoryActivity> {
    public void getContributionHistory(String tribeId){
        TribeLoader.getInstance().getRecordList(tribeId).
                compose(dontShowDialog(RecordListBean.class)).
                compose(getV().bindToLifecycle()).
                subscribe(new ApiSubscriber<RecordListBean>() {
                    @Override
                    public void onSuccess(RecordListBean bean) {
                        getV().setRecordListData(bean.getRecordList()); // 获取贡献历史记录
                    }
                });
    }
}

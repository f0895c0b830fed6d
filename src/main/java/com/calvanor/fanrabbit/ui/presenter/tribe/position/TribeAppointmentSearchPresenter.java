/*
 * Searches tribe members by keyword and appoints the checked results to a position.
 * getCommonMemberList pages through the search results and reports success or failure for the
 * requested page. postAddManager works as on the member-list screen. It filters the checked
 * entries on an IO thread and collects their user ids. Then, on the main thread, it sends them as
 * one comma-joined string to addManager, or prompts the user when none are checked.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.position;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CommonMemberListBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribeAppointmentSearchActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TribeAppointmentSearchPresenter extends BasePresenter<TribeAppointmentSearchActivity> {
    /**
     * The loader takes the page first, then the tribe id and the keyword.
     */
    public void getCommonMemberList(String tribeId, String key, final int page) {
        TribeLoader.getInstance().getCommMemberList(page,tribeId,key).compose(dontShowDialog()).compose(getV().<CommonMemberListBean>bindToLifecycle()).subscribe(new ApiSubscriber<CommonMemberListBean>() {
            @Override
            public void onSuccess(CommonMemberListBean commonMemberListBean) {
                getV().getSearchResultSuc(page,commonMemberListBean);
            }

            // Failures arrive as a NetError through onFail; after the base handling, the view is
            // told which page failed.
            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                getV().getSearchResultErr(page);
            }
        });
    }
    public void postAddManager(final String posId, final String tribId, List<TribeUserInfoBean> users) {
        // Filtering and mapping run on the IO scheduler; toList waits for the whole input before
        // emitting one list.
        Flowable.fromIterable(users).subscribeOn(Schedulers.io()).compose(getV().<TribeUserInfoBean>bindToLifecycle()).filter(new Predicate<TribeUserInfoBean>() {
            @Override
            public boolean test(@NonNull TribeUserInfoBean bean) throws Exception {
                return bean.getCheckFlag().equals("1");
            }
        }).map(new Function<TribeUserInfoBean, String>() {
            @Override
            public String apply(@NonNull TribeUserInfoBean bean) throws Exception {
                return bean.getUserId();
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(@NonNull List<String> list) throws Exception {
                // For selected ids "3", "5" and "8" the loop builds "3,5,8,", and deleteCharAt
                // leaves "3,5,8".
                if (!list.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        builder.append(list.get(i));
                        builder.append(",");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    // All chosen users go in one request; success calls addManagerSuc on the view.
                    TribeLoader.getInstance().addManager(tribId, posId, builder.toString()).compose(getV().bindToLifecycle()).compose(TribeAppointmentSearchPresenter.this.<DataNullBean>showLoadingDialog()).subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                        @Override
                        public void onSuccess(DataNullBean s) {
                            getV().addManagerSuc();
                        }
                    });
                } else {
                    // Reached when no entry had checkFlag "1", which includes an empty input list.
                    getV().showTs("请选择要任命的成员");
                }
            }
        });
    }
}

/*
 * Loads tribe members page by page and appoints the checked ones to a position. postAddManager
 * takes the member list, keeps the entries whose checkFlag is "1" and maps them to user ids on an
 * IO thread. It then collects the ids into one list and switches to the main thread. There it
 * either joins the ids into a comma-separated string for a single addManager request or, when
 * nothing was checked, shows a toast asking the user to pick members.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.position;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CommentTribeMemberListBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribeAppointmentActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TribeAppointmentPresenter extends BasePresenter<TribeAppointmentActivity> {

    /**
     * The page is echoed to getMemberListSuc so the view knows which page arrived.
     */
    public void getMemberList(String id, final int page) {
        TribeLoader.getInstance().getMemberList(id, page).compose(dontShowDialog()).compose(getV().<CommentTribeMemberListBean>bindToLifecycle()).subscribe(new ApiSubscriber<CommentTribeMemberListBean>() {
            @Override
            public void onSuccess(CommentTribeMemberListBean commentTribeMemberListBean) {
                getV().getMemberListSuc(commentTribeMemberListBean, page);
            }
        });

    }

    public void postAddManager(final String posId, final String tribId, List<TribeUserInfoBean> users) {
        // The ids keep the order of the input list, and only a flag exactly equal to "1" counts as
        // checked.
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
                // Example: checked ids "7" and "9" build "7,9,", and deleteCharAt drops the last
                // comma to give "7,9"; the list is non-empty here, so there is always a trailing
                // comma to remove.
                if (!list.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        builder.append(list.get(i));
                        builder.append(",");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    // One request appoints all selected users to posId at once; addManagerSuc
                    // fires only on success.
                    TribeLoader.getInstance().addManager(tribId, posId, builder.toString()).compose(getV().bindToLifecycle()).compose(TribeAppointmentPresenter.this.<DataNullBean>showLoadingDialog()).subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                        @Override
                        public void onSuccess(DataNullBean s) {
                            getV().addManagerSuc();
                        }
                    });
                } else {
                    getV().showTs("请选择要任命的成员");
                }
            }
        });
    }


}

/*
 * Loads a course list for the tribe development screen through TribeLoader.getCourseList and
 * passes the list inside the result to TribeDevelopmentActivity. The request is composed with
 * dontShowDialog and bound to the view lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CourseListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDevelopmentActivity;

public class TribeDevelopmentPresenter extends BasePresenter<TribeDevelopmentActivity> {

    public void getDevelopment(String param) {
        TribeLoader.getInstance().getCourseList(param)
                .compose(dontShowDialog(CourseListBean.class))
                .compose(getV().<CourseListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseListBean>(getV()) {
                    @Override
                    public void onSuccess(CourseListBean courseListBean) {
                        // Only getCourseList() is handed on; any other fields of CourseListBean
                        // are not used by this presenter.
                        getV().loadCourseListSuccess(courseListBean.getCourseList());
                    }
                });
    }

}

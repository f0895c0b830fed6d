/*
 * Saves or deletes a tribe development timeline entry through TribeLoader. Each request shows a
 * loading dialog, is bound to the activity lifecycle, and ends with a message and finish() on
 * success.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.EditDevelopmentActivity;

public class EditDevelopmentPresenter extends BasePresenter<EditDevelopmentActivity> {

    public void addEvent(String teamId,String timeTitle, final String flag,String date,String content){
        // date is parsed by Kits.Date.parseYmdDot and divided by 1000 to turn milliseconds into
        // seconds, so 86,400,000 ms is sent as "86400". Note that saveCourse takes the time before
        // timeTitle, unlike this method's parameter order.
        TribeLoader.getInstance().saveCourse(teamId,String.valueOf(Kits.Date.parseYmdDot(date) / 1000L) ,timeTitle,flag,content)
                 .compose(showLoadingDialog(false,DataNullBean.class))
                  .compose(getV().bindToLifecycle())
                 .subscribe(new ApiSubscriber<DataNullBean>(){
                     @Override
                     public void onSuccess(DataNullBean bean) {
                         // flag "1" shows the publish message and any other value shows the edit
                         // message. flag must not be null. This subscriber is built without the
                         // view.
                         getV().showTs(flag.equals("1")?"发布成功":"修改成功");
                         getV().finish();
                     }
                 });
    }

    public void deleteCourse(String teamId,String nodeId){
        TribeLoader.getInstance().delCourse(teamId,nodeId)
                 .compose(showLoadingDialog(false,DataNullBean.class))
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                      @Override
                      public void onSuccess(DataNullBean bean) {
                          // Unlike addEvent, this subscriber is given the view. Errors still get
                          // only the base handling, and the activity stays open.
                          getV().showTs("删除成功");
                          getV().finish();
                      }
                  });
    }

}

/*
 * Loads a position's details and the suggested positions, and saves a position's name and
 * permission set. postModifyPosition is the entry point for saving. It checks the name and turns
 * the permission list into a flat JSON object string. It then calls postAddNewPosition when no
 * position id is given, or postSetNewPosition to update an existing position. Both save paths end
 * in the same addPositionSuc callback.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.position;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.RecommendPositionBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionInfoBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribePositionAddActivity;

import java.util.List;

public class TribePositionAddPresenter extends BasePresenter<TribePositionAddActivity> {

    /**
     * Fetches one position's info by tribe id and position id and hands it to getPositionListSuc.
     */
    public void getPositionInfoList(String id, String posId) {
        TribeLoader.getInstance().getPositionInfo(id, posId).compose(dontShowDialog()).compose(getV().<TribePositionInfoBean>bindToLifecycle()).subscribe(new ApiSubscriber<TribePositionInfoBean>(getV(), true) {
            @Override
            public void onSuccess(TribePositionInfoBean tribePositionInfoBean) {
                getV().getPositionListSuc(tribePositionInfoBean);
            }
        });
    }

    /**
     * Fetches the suggested positions for the tribe under a loading dialog.
     */
    public void getRecommendPositionList(String id) {
        TribeLoader.getInstance().getRecommendPositionList(id).compose(showLoadingDialog()).compose(getV().<RecommendPositionBean>bindToLifecycle()).subscribe(new ApiSubscriber<RecommendPositionBean>(getV(), true) {
            @Override
            public void onSuccess(RecommendPositionBean recommendPositionBean) {
                getV().getRecommendSuc(recommendPositionBean);
            }
        });

    }

    /**
     * Creates a new position, with the permission JSON as its authority value.
     */
    private void postAddNewPosition(String tribeId, String name, String authority) {
        TribeLoader.getInstance().postAddPosition(tribeId, name, authority).compose(showLoadingDialog()).compose(getV().<DataNullBean>bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().addPositionSuc();
            }
        });
    }


    /**
     * Updates the existing position posId; the view gets the same callback as for a create.
     */
    private void postSetNewPosition(String tribeId, String name, String posId, String authority) {
        TribeLoader.getInstance().postSetPosition(tribeId, name, posId, authority).compose(showLoadingDialog()).compose(getV().<DataNullBean>bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().addPositionSuc();
            }
        });
    }

    public void postModifyPosition(String pid, String tid, String name, List<TribePositionInfoBean.PositionInfoBean.AuthorityBean> data) {
        // An empty name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            getV().showTs("请输入职位名称");
            return;
        }
        // Builds {"name":1,...} from the permission flags
        StringBuilder json = new StringBuilder();
        json.append("{");
        for (int i = 0; i < data.size(); i++) {
            // A blank flag is written back as "0" on the caller's bean, so the passed list is
            // changed as a side effect.
            if (TextUtils.isEmpty(data.get(i).getIsPermission())) {
                data.get(i).setIsPermission("0");
            }
            json.append("\"");
            json.append(data.get(i).getName());
            json.append("\"");
            json.append(":");
            // Any value other than "1" becomes 0. Example: entries ("post","1") and ("ban","2")
            // yield {"post":1,"ban":0}.
            if (data.get(i).getIsPermission().equals("1")){
                json.append("1");
            }else {
                json.append("0");
            }
            json.append(",");

        }
        // Drops the trailing comma after the last entry.
        json.deleteCharAt(json.length() - 1);
        json.append("}");
        XLog.e(json.toString());
        // An empty or null pid means the position does not exist yet, so it is created rather than
        // updated.
        if (TextUtils.isEmpty(pid)) {
            postAddNewPosition(tid, name, json.toString());
        } else {
            postSetNewPosition(tid, name, pid, json.toString());
        }
    }
}

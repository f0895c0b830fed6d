/*
 * Shows the tribe task list and reacts to taps on a task's action. Each time the screen resumes,
 * the presenter's userTaskTribe request runs, and its result arrives in onTribeTaskSuccess, which
 * replaces the adapter's rows. A tap reaches onOperate through the adapter listener. A finished
 * but unclaimed task is claimed through the presenter, whose success callback shows a toast and
 * reloads the list. Any other task opens the screen where it can be done, chosen by its key.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.TaskBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.mine.AccountBindActivity;
import com.calvanor.fanrabbit.ui.activity.mine.SettingActivity;
import com.calvanor.fanrabbit.ui.activity.mine.UserInfoActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyTaskListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeTaskPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.List;

public class TribeTaskActivity extends BaseActivity<TribeTaskPresenter> implements MyTaskListAdapter.OnOperationListener {

    @BindView(R.id.xlv_tribal_task)
    XRecyclerView mXlvTribalTask;

    /**
     * Created in initList during initData, so it exists before onResume starts the first load that
     * fills it.
     */
    MyTaskListAdapter tribeAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("部落任务");
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only once, lets progress made in the screens opened from
        // onOperate show when the user comes back.
        getPresenter().userTaskTribe();
    }

    /**
     * Starts this screen with the given id stored under the "tribeId" extra.
     */
    public static void toTribeTaskActivity(Activity activity, String trible_id) {
        Router.newIntent(activity).to(TribeTaskActivity.class)
                .putString("tribeId", trible_id)
                .launch();
    }

    private void initList() {
        mXlvTribalTask.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not pass its scrolling on to an enclosing
        // nested-scrolling parent.
        mXlvTribalTask.setNestedScrollingEnabled(false);
        tribeAdapter = new MyTaskListAdapter(context);
        mXlvTribalTask.setAdapter(tribeAdapter);
        // Registers this activity so the adapter's operation taps land in onOperate.
        tribeAdapter.setOnOperationListener(this);
    }

    @Override
    public TribeTaskPresenter newPresenter() {
        return new TribeTaskPresenter();
    }

    /**
     * Replaces all rows with the fresh list, matching one full load per resume or claim.
     */
    public void onTribeTaskSuccess(List<TaskBean> taskList) {
        tribeAdapter.setData(taskList);
    }

    public void onUserTaskReciveSuccess() {
        showTs("领取成功");
        // Reloads after a claim so the claimed task's updated state replaces its old row.
        getPresenter().userTaskTribe();
    }

    @Override
    public void onOperate(TaskBean taskBean){
        Log.i("key","value=>"+taskBean.key);
        // A task is claimable only when its completed count equals its total by equals and
        // receive_at is still null. For example, completion 3 of total 3 with no receive time is
        // claimed, while 2 of 3, or 3 of 3 already received, falls through to the key routing
        // below.
        if (taskBean.schedule_completion.equals(taskBean.schedule_total)&&taskBean.receive_at==null){
            getPresenter().userTaskReceive(taskBean.id);
        }else {
            // Several keys share one destination: case labels stacked without a break run the same
            // branch.
            switch (taskBean.key) {
                //上传头像
                case "upload:user:avatar":
                case "update:user:username":
                case "update:user:birthday":
                case "update:user:gender":
                    UserInfoActivity.toUserInfoActivity(context);
                    break;
                case "binding:user:phone":
                    AccountBindActivity.toAccountBindActivity(context);
                    break;
                //点赞游戏
                case "like:game":
                case "download:game":
                case "share:game":
                case "create:game:comment":
                    MainActivity.toMainActivity(context);
                    // The home tab is picked with a static call made right after the start
                    // request.
                    MainActivity.setTabByPosition(HomePageTag.HOME_INDEX_PAGE);
                    break;
                //加入部落
                case "join:tribe":
                    MainActivity.toMainActivity(context);
                    MainActivity.setTabByPosition(HomePageTag.HOME_TRIBE_PAGE);
                    break;
                //添加好友
                case "add:friend":
                    SearchTribeActivity.toSearchTribeActivity(context);
                    break;
                case "open:app":
                    // This key only shows a toast and opens nothing.
                    showTs("关闭并且打开App");
                    break;
                case "share:app":
                    SettingActivity.toSettingActivity(context);
                    break;
                //分享部落
                //进入部落
                case "share:tribe":
                case "tribe:sign":
                case "tribe:continuity:sign":
                case "tribe:donate":
                case "tribe:continuity:donate":
                    // Tribe tasks need the user's own tribe. With a cached tribe and a non-null
                    // id, the tribe detail screen opens; otherwise a toast says there is none.
                    UserInfoBean userInfoBean = UserInfoManager.getUser();
                    UserInfoBean.TribleBean tribleBean = userInfoBean.getTribe();
                    if (tribleBean != null && tribleBean.getTribe_id() != null) {
                        TribeDetailActivity.toTribeDetailActivity(context, tribleBean.getTribe_id());
                    } else {
                        showTs("暂无部落");
                    }
                    break;
                // Keys not listed here do nothing.
                default:
                    break;
            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_trible_task;
    }

}

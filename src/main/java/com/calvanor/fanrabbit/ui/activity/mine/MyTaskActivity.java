/*
 * Shows the user's level and contribution from the cached profile, then asks the presenter for
 * tasks on every resume. The results arrive through the on...Success callbacks, which fill the
 * online-time bar and the three lists. All three lists use the same adapter type and route taps
 * back through onOperate. onOperate either claims a finished reward and reloads, or opens the
 * screen that matches the task's key.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.TaskBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyTaskListAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTaskPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.widget.MyTaskTimeProgressBar;

import java.util.List;

/**
 * The user's tasks: today's online time, then the novice, tribe and daily lists. Tapping a finished
 * task claims its reward; any other task opens the screen where it is done (as TribeTaskActivity).
 */
public class MyTaskActivity extends BaseActivity<MyTaskPresenter> implements MyTaskListAdapter.OnOperationListener {

    @BindView(R.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvComtribution)
    TextView tvComtribution;
    @BindView(R.id.pb_online)
    MyTaskTimeProgressBar mPbOnline;
    @BindView(R.id.xlv_novice_task)
    XRecyclerView mXlvNoviceTask;
    @BindView(R.id.xlv_tribal_task)
    XRecyclerView mXlvTribalTask;
    @BindView(R.id.xlv_daily_task)
    XRecyclerView rvDailyTask;

    /**
     * One adapter per list, created in initData and filled later by the matching callback.
     */
    MyTaskListAdapter noviceAdapter;
    MyTaskListAdapter tribeAdapter;
    MyTaskListAdapter dailyAdapter;

    public static void toMyTaskActivity(Activity activity) {
        Router.newIntent(activity).to(MyTaskActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_task));
        noviceAdapter = initList(mXlvNoviceTask);
        tribeAdapter = initList(mXlvTribalTask);
        dailyAdapter = initList(rvDailyTask);
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null) {
            // An empty level shows Lv.1 and an empty contribution shows 0. A null user leaves both
            // texts as the layout has them.
            tvLevel.setText("Lv." + (TextUtils.isEmpty(user.getLevel()) ? "1" : user.getLevel()));
            tvComtribution.setText(getString(R.string.text_mine_contribution,
                    TextUtils.isEmpty(user.contribution) ? "0" : user.contribution));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume means progress made on the screens opened from onOperate shows up
        // when the user comes back.
        getPresenter().myTaskTest();
    }

    private MyTaskListAdapter initList(XRecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        MyTaskListAdapter adapter = new MyTaskListAdapter(context);
        adapter.setOnOperationListener(this);
        list.setAdapter(adapter);
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    public MyTaskPresenter newPresenter() {
        return new MyTaskPresenter();
    }

    /** The online-time task: minutes online today against the minutes it asks for. */
    public void onOnlineTaskSuccess(List<TaskBean> tasks) {
        // Only the first task is read. A null or empty list leaves the bar and the text unchanged.
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        TaskBean online = tasks.get(0);
        int done = toInt(online.schedule_completion);
        // A total of 0 or one that cannot be parsed becomes 1, so the bar never has a zero max.
        // For example, completion "45" of total "60" shows 45 of 60, and "90" of "60" fills the
        // bar while the text still shows 90.
        int total = Math.max(1, toInt(online.schedule_total));
        mPbOnline.setMax(total);
        mPbOnline.setProgress(Math.min(done, total));
        mTvOnlineTime.setText(getString(R.string.format_online_minutes, done, total));
    }

    /**
     * Parsing through double accepts values like "30.0" and truncates "12.7" to 12. Null or
     * non-numeric text throws a RuntimeException, which is caught and gives 0.
     */
    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void onDailyTaskSuccess(List<TaskBean> tasks) {
        dailyAdapter.setData(tasks);
    }

    public void onNoviceTaskSuccess(List<TaskBean> tasks) {
        noviceAdapter.setData(tasks);
    }

    public void onTribeTaskSuccess(List<TaskBean> tasks) {
        tribeAdapter.setData(tasks);
    }

    public void onUserTaskReciveSuccess() {
        showTs("领取成功");
        // Reloads every list so the claimed task shows its new state.
        getPresenter().myTaskTest();
    }

    @Override
    public void onOperate(TaskBean taskBean) {
        // A task counts as finished when its completion and total strings are equal and it has no
        // receive time; only then is the reward claimed.
        if (taskBean.schedule_completion != null && taskBean.schedule_completion.equals(taskBean.schedule_total)
                && taskBean.receive_at == null) {
            getPresenter().userTaskReceive(taskBean.id);
            return;
        }
        // An unfinished task without a key does nothing.
        if (taskBean.key == null) {
            return;
        }
        switch (taskBean.key) {
            case "upload:user:avatar":
            case "update:user:username":
            case "update:user:birthday":
            case "update:user:gender":
                // Profile-editing tasks all open the user info screen.
                UserInfoActivity.toUserInfoActivity(context);
                break;
            case "binding:user:phone":
                AccountBindActivity.toAccountBindActivity(context);
                break;
            case "like:game":
            case "download:game":
            case "share:game":
            case "create:game:comment":
                MainActivity.toMainActivity(context);
                // Starts MainActivity and then selects its home tab through the static
                // setTabByPosition.
                MainActivity.setTabByPosition(HomePageTag.HOME_INDEX_PAGE);
                break;
            case "join:tribe":
                MainActivity.toMainActivity(context);
                MainActivity.setTabByPosition(HomePageTag.HOME_TRIBE_PAGE);
                break;
            case "share:app":
                SettingActivity.toSettingActivity(context);
                break;
            case "share:tribe":
            case "tribe:sign":
            case "tribe:continuity:sign":
            case "tribe:donate":
            case "tribe:continuity:donate":
                // Tribe tasks need the user's own tribe id; without one a toast appears and
                // nothing opens.
                UserInfoBean.TribleBean tribe = UserInfoManager.getUser().getTribe();
                if (tribe != null && tribe.getTribe_id() != null) {
                    TribeDetailActivity.toTribeDetailActivity(context, tribe.getTribe_id());
                } else {
                    showTs("暂无部落");
                }
                break;
            // Unknown keys are ignored.
            default:
                break;
        }
    }
}

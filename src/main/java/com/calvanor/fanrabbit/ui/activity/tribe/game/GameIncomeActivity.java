/*
 * Shows a tribe's game-income list. to() launches the screen with the tribe id as the "tribeId"
 * extra. initData sets the title, configures the list and asks the presenter for page 1. The
 * presenter answers through getTribeGameListSuc, which loads the returned game entries into the
 * adapter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.GameIncomeAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.game.GameIncomePresenter;

import java.util.List;

public class GameIncomeActivity extends BaseActivity<GameIncomePresenter> {

    @BindView(R.id.xlv_active_list)
    XRecyclerContentLayout mXlvActiveList;

    private GameIncomeAdapter mTribeActiveAdapter;

    private String tribeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("游戏分成");
        tribeId = getIntent().getStringExtra("tribeId");

        initActiveList();
        getPresenter().getTribeGameList(tribeId, 1);
    }

    private void initActiveList() {
        mTribeActiveAdapter = new GameIncomeAdapter(context);

        // The shared configuration from the base activity is applied first, so the refresh flag,
        // layout manager and adapter set below are the last ones written.
        setDefConfRecyclerView(mXlvActiveList);
        // Pull-to-refresh is turned off, so the list is loaded only by the single request made in
        // initData.
        mXlvActiveList.refreshEnabled(false);
        mXlvActiveList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvActiveList.getRecyclerView().setAdapter(mTribeActiveAdapter);
    }

    @Override
    public GameIncomePresenter newPresenter() {
        return new GameIncomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_active;
    }

    public static void to(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .putString("tribeId", tribeId)
                .to(GameIncomeActivity.class)
                .launch();
    }

    /**
     * A null bean leaves the current list untouched. Otherwise the adapter's data is replaced with
     * the data list nested in the bean's tribe game list, rather than having that data added to
     * it.
     */
    public void getTribeGameListSuc(TribeGameIndexBean tribeGameIndexBean, int page) {
        if (tribeGameIndexBean != null) {
            List<GlobalTribeGameBean> data = tribeGameIndexBean.getTribeGameList().getData();
            mTribeActiveAdapter.setData(data);
        }
    }
}

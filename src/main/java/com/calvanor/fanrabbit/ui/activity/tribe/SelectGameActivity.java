/*
 * Lets the user pick one of a tribe's games. The tribe id from the "tribeId" extra goes to the
 * presenter, which loads page 1 and hands the result back through getTribeGameSuc into a single
 * list. A tap on a row posts the game's id and name on the shared event bus and closes the screen.
 * The caller therefore learns the choice only through that event, not through an activity result.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.SelectGameEvent;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.TribeGameHotAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.SelectGamePresenter;

/**
 * 选择所属游戏: the tribe's own games; a tap posts SelectGameEvent (ManagerUploadActivity) and
 * closes the picker.
 */
public class SelectGameActivity extends BaseActivity<SelectGamePresenter> {
    @BindView(R.id.xlv_select_game_list)
    XRecyclerContentLayout xlvSelectGameList;

    private TribeGameHotAdapter mAdapter;

    /**
     * Starts the picker through the router, putting the tribe id in the "tribeId" extra that
     * initData reads back.
     */
    public static void toSelectGameActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(SelectGameActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("选择游戏");
        String tribeId = getIntent().getStringExtra("tribeId");
        mAdapter = new TribeGameHotAdapter(context);
        setDefConfRecyclerView(xlvSelectGameList);
        // Pull-to-refresh is off and no load-more listener is set, so page 1 is the only page ever
        // requested.
        xlvSelectGameList.refreshEnabled(false);
        xlvSelectGameList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        xlvSelectGameList.getRecyclerView().setAdapter(mAdapter);
        mAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeGameBean, TribeGameHotAdapter.TribeGameHotHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeGameBean model, int tag, TribeGameHotAdapter.TribeGameHotHolder holder) {
                // The event is posted before closeSelf, so a subscriber gets the id and name while
                // this screen is still closing.
                BusProvider.getBus().post(new SelectGameEvent(model.getGameId(), model.getGameName()));
                closeSelf();
            }
        });
        getPresenter().getTribeGameSelected(tribeId, 1);
    }

    @Override
    public SelectGamePresenter newPresenter() {
        return new SelectGamePresenter();
    }

    /**
     * Called by the presenter with the loaded page. The page argument is not used and the
     * adapter's data is replaced outright. A null bean leaves the list as it was.
     */
    public void getTribeGameSuc(TribeGameSelectBean bean, int page) {
        if (bean != null) {
            mAdapter.setData(bean.getTribeGameList());
        }
    }
}

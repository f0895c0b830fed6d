/*
 * Shows one tribe's game list and its contribution summary, and lets the user add, open or delete
 * games and buy more game slots with contribution. initData reads the tribe id, sets up the list
 * and its "add game" header, and onResume or a swipe reloads page 1 through the presenter. The
 * public ...Suc methods take results, fill the list and header views, and store the total
 * contribution and per-slot cost. The expansion dialog reads those two stored values, so it can
 * only work out a cost after a list load has set them.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GameExpansionBean;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.TribeGameListAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.game.TribeGamePresenter;

import java.util.List;

/**
 * 部落 游戏 页
 */
public class TribeGameActivity extends BaseActivity<TribeGamePresenter> {
    @BindView(R.id.rb_tribe_rating)
    RatingBar mRbTribeRating;
    @BindView(R.id.sw_game_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_game_add)
    TextView mTvGameAdd;
    @BindView(R.id.tv_tribe_contribution)
    TextView mTvTribeContribution;
    @BindView(R.id.tv_tribe_game_more)
    TextView mTvTribeGameMore;
    @BindView(R.id.tv_tribe_game_select_tips)
    TextView mTvTribeGameSelectTips;
    @BindView(R.id.xlv_game_list)
    XRecyclerView mXlvGameList;
    private TribeGameListAdapter mTribeGameListAdapter;
    /**
     * Read from the "tribeId" extra in initData; it is null if the launcher passed none, and every
     * presenter call sends it as it is.
     */
    private String mTribeId = null;
    private View mHeader;
    /**
     * Total and per-slot contribution stay null until the first list load sets them;
     * postExpansionSuc later updates only the total.
     */
    private Double mAllContribution;
    private Double mCostContribution;
    private SimpleTitleDialog mDeleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_game;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitleBar(getString(R.string.text_tribe_game));
        mTribeId = getIntent().getStringExtra("tribeId");
        initGameList();
        initHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add-game screen, so new games appear
        // without a manual refresh.
        getPresenter().getTribeGameList(mTribeId,1);
    }

    /**
     * 显示 添加游戏 头部
     */
    private void initHeader() {
        mXlvGameList.removeAllHeaderView();
        mHeader = View.inflate(context, R.layout.header_game_add, null);
        mXlvGameList.addHeaderView(mHeader);
        // Tapping anywhere on the header opens the same add-game screen as the tv_game_add button.
        mHeader.setOnClickListener(v -> TribeGameAddActivity.toTribeGameAddActivity(context, mTribeId));
    }

    /**
     * 添加游戏列表
     */
    private void initGameList() {
        mTribeGameListAdapter = new TribeGameListAdapter(context);
        mXlvGameList.setLayoutManager(new LinearLayoutManager(context));
        mXlvGameList.setAdapter(mTribeGameListAdapter);
        mXlvGameList.useDefLoadMoreView();
        mXlvGameList.setNestedScrollingEnabled(false);
        mTribeGameListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeGameBean, TribeGameListAdapter.TribeGameListHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeGameBean model, int tag, TribeGameListAdapter.TribeGameListHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The tag tells which part of the row was tapped: 0 asks to confirm a delete, 1
                // opens game details, and 2 shows a toast that there is no Android version.
                switch (tag) {
                    case 0://删除
                        showDeleteDialog(position,model.getGameId());
                        break;
                    case 1://游戏详情
                        GameDetailActivity.toGameDetailActivity(context, model.getGameId());
                        break;
                    case 2://无安卓版本提示
                        getvDelegate().toastShort(getString(R.string.text_game_no_android_version));
                        break;
                }
            }
        });

        // The list's own pull-to-refresh is turned off so that only the outer SwipeRefreshLayout
        // handles a pull.
        mXlvGameList.setRefreshEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getPresenter().getTribeGameList(mTribeId,1);
        });
    }

    @Override
    public TribeGamePresenter newPresenter() {
        return new TribeGamePresenter();
    }

    /**
     * Puts the tribe id under the same "tribeId" key that initData reads.
     */
    public static void toTribeGameActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeGameActivity.class).putString("tribeId", tribeId).launch();
    }

    @OnClick({R.id.tv_tribe_game_more, R.id.tv_game_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tribe_game_more:
                showAddGameDialog();
                break;
            case R.id.tv_game_add:
                TribeGameAddActivity.toTribeGameAddActivity(context, mTribeId);
                break;
        }
    }

    /**
     * 显示添加 游戏Dialog
     */
    TextView mTvCapacityAll;
    TextView mTvCapacityCost;
    ImageButton mIbCapacityMinus;
    TextView mTvCapacityAmount;
    ImageButton mIbCapacityAdd;
    TextView mTvCapacityLost;
    private SimpleNoTitleDialog mExpansionDialog;

    /**
     * Builds the dialog view only on the first open; each later open resets the amount to 0 and
     * attaches the button listeners again.
     */
    private void showAddGameDialog() {
        if (mExpansionDialog == null) {
            View view = View.inflate(context, R.layout.dialog_game_add, null);
            mExpansionDialog = new SimpleNoTitleDialog(context).addContentView(view);
            mExpansionDialog.setBtnText(getString(R.string.text_confirm));
            mTvCapacityAll = ButterKnife.findById(view, R.id.tv_capacity_all);
            mTvCapacityCost = ButterKnife.findById(view, R.id.tv_capacity_cost);
            mIbCapacityMinus = ButterKnife.findById(view, R.id.ib_capacity_minus);
            mTvCapacityAmount = ButterKnife.findById(view, R.id.tv_capacity_amount);
            mIbCapacityAdd = ButterKnife.findById(view, R.id.ib_capacity_add);
            mTvCapacityLost = ButterKnife.findById(view, R.id.tv_capacity_lost);
        }
        mTvCapacityAmount.setText("0");
        mIbCapacityAdd.setOnClickListener(v -> {
            // Without the stored totals no cost can be worked out, so the add button does nothing.
            if (mAllContribution == null || mCostContribution == null) {
                return;
            }
            int num = Integer.valueOf(mTvCapacityAmount.getText().toString());
            // The amount only goes up while the remainder stays at or above zero; with a total of
            // 100 and a cost of 30, going from 2 to 3 leaves 10, and the next tap would leave -20,
            // so it is refused.
            double last = mAllContribution - (mCostContribution * (num + 1));
            if (last >= 0) {
                mTvCapacityAmount.setText(String.valueOf(num + 1));
                mTvCapacityLost.setText(String.valueOf(last));
            }
        });

        mIbCapacityMinus.setOnClickListener(v -> {
            int num = Integer.valueOf(mTvCapacityAmount.getText().toString());
            if (num > 0) {
                mTvCapacityAmount.setText(String.valueOf(num - 1));
                // Works the remainder out again for the lower amount: with 100 and 30, going from
                // 3 to 2 shows 40.
                mTvCapacityLost.setText(String.valueOf(mAllContribution - ((num - 1) * mCostContribution)));
            }
        });


        mTvCapacityAll.setText(String.valueOf(mAllContribution));
        mTvCapacityCost.setText(String.valueOf(mCostContribution));
        mTvCapacityLost.setText(String.valueOf(mAllContribution));
        mExpansionDialog.show();
        // On confirm, a nonzero amount is posted together with its total cost (amount × per-slot
        // cost) as strings; an amount of 0 posts nothing, and the dialog closes in both cases.
        mExpansionDialog.addBtnClickListener(view -> {
            int num = Integer.valueOf(mTvCapacityAmount.getText().toString());
           if(num !=0){
               getPresenter().postExpansionGame(mTribeId, String.valueOf(num), String.valueOf(mCostContribution * num));
           }
            mExpansionDialog.dismiss();
        });
    }

    /**
     * 显示删除 游戏
     * @param position
     * @param gameId
     */
    private void showDeleteDialog(int position,String gameId) {
        if(mDeleteDialog == null){
            View view = View.inflate(context, R.layout.view_cancel_position_layout, null);
            TextView cancelView = view.findViewById(R.id.tv_cancel_view);
            mDeleteDialog = new SimpleTitleDialog(context).addContentView(view);
            mDeleteDialog.setTitleText(getString(R.string.text_delete_tips));
            mDeleteDialog.setBtnText(getString(R.string.text_make_sure));
            cancelView.setText(R.string.text_confirm_delete_game);
        }
        // Attached on each open so that the click deletes the game at this call's position and
        // gameId, even though the dialog itself is reused.
        mDeleteDialog.addBtnClickListener(view -> {
            mDeleteDialog.dismiss();
            getPresenter().postDeleteGame(mTribeId,gameId,position);
        });
        mDeleteDialog.show();
    }

    /**
     * 一系列数据
     * @param tribeGameIndexBean
     * @param page
     */
    public void getTribeGameListSuc(TribeGameIndexBean tribeGameIndexBean,int page) {
        // A null result is ignored and leaves the list and the stored totals as they were; the
        // contribution strings are parsed with Double.valueOf, which throws on text that is not a
        // number.
        if(tribeGameIndexBean !=null) {
            List<GlobalTribeGameBean> tribeGameList = tribeGameIndexBean.getTribeGameList().getData();
            TribeGameIndexBean.TribeDataBean tribeData = tribeGameIndexBean.getTribeData();
            mAllContribution = Double.valueOf(tribeData.getContribution());
            mCostContribution = Double.valueOf(tribeData.getExpansionRule());
            // Gives the list the current page and the parsed last page, which it uses for
            // load-more paging.
            mXlvGameList.setPage(page,Integer.valueOf(tribeGameIndexBean.getTribeGameList().getLastPage()));
            fillGameList(tribeGameList,page);
            fillGameInfo(tribeData);
        }
    }

    /**
     * 填充列表数据
     * @param tribeGameList
     * @param page
     */
    private void fillGameList(List<GlobalTribeGameBean> tribeGameList,int page) {
        // Stops the swipe spinner that a pull started, once data arrives.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Page 1 replaces the adapter's data and later pages append to it.
        if(page >1){ mTribeGameListAdapter.addData(tribeGameList);} else{
            mTribeGameListAdapter.setData(tribeGameList);
        }
        // The add-game header is shown only while the list is empty; it is removed once there are
        // items.
        if(mTribeGameListAdapter.getItemCount() >0){
            mXlvGameList.removeHeaderView(mHeader);
        }
    }

    /**
     * 填充游戏配置 包括贡献度
     * @param bean
     */
    private void fillGameInfo(TribeGameIndexBean.TribeDataBean bean) {
        if(bean !=null){
            mRbTribeRating.setRating(Float.valueOf(bean.getStar()));
            mTvTribeContribution.setText(bean.getContribution());

            // Fills the tip with the selected and allowed game counts; deleteTribeGameSuc and
            // postExpansionSuc refresh the same tip from their own results.
            mTvTribeGameSelectTips.setText(String.format(getString(R.string.text_game_tribe_num_tips),bean.getGameSelect(),bean.getGameAllow()));
        }
    }

    /**
     * 删除列表一项数据
     * @param position
     * @param gameId
     */
    public void deleteTribeGameSuc(int position,String gameId,TribeGameDeleteBean deleteBean) {
        // Removes the row by gameId, not by position; the tip is updated only when the result is
        // non-null.
        mTribeGameListAdapter.remoOneItem(gameId);
        if(deleteBean !=null){
            mTvTribeGameSelectTips.setText(String.format(getString(R.string.text_game_tribe_num_tips),deleteBean.getGameSelect(),deleteBean.getGameAllow()));
        }
    }

    /**
     * 扩容后
     * @param gameExpansionBean
     */
    public void postExpansionSuc(GameExpansionBean gameExpansionBean) {
        if(gameExpansionBean !=null){
            mTvTribeGameSelectTips.setText(String.format(getString(R.string.text_game_tribe_num_tips),gameExpansionBean.getGameSelect(),gameExpansionBean.getGameAllow()));
            mTvTribeContribution.setText(gameExpansionBean.getContribution());
            // Stores the new total so the next expansion dialog starts from the balance left after
            // spending.
            mAllContribution = Double.valueOf(gameExpansionBean.getContribution());
        }
    }
}

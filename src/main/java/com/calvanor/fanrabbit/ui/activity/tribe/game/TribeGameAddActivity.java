/*
 * Lets a tribe manager change which games the tribe lists. The tribe's current games appear in a
 * horizontal strip in the header, above a paged list of hot games. Every load goes through the
 * presenter's getTribeGameSelected, and its result arrives in getTribeGameSuc: page 1 fills the
 * header, the counts and the hot list, while later pages append hot games. Tapping a hot game
 * toggles its flag and its id in addToTop, and removing a header game records its id in
 * deleteFromTop and moves the game back into the hot list. Submit sends both lists as comma-joined
 * strings, and the presenter's success callback closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.TribeGameHotAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.TribeGameSelectedAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.game.TribeGameAddPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 部落游戏添加
 */


public class TribeGameAddActivity extends BaseActivity<TribeGameAddPresenter> {

    @BindView(R.id.rlv_game_hot_list)
    XRecyclerContentLayout mRlvGameHotList;
    @BindView(R.id.ll_game_submit)
    LinearLayout mLlGameSubmit;

    /**
     * Not bound by ButterKnife: these views live in the header layout and are looked up in
     * initHeader, so they stay null until initData has run it.
     */
    TextView mTvGameSelectedNum;
    RecyclerView mRlvGameSelectedList;


    /**
     * Inflated once and added as the hot list's header view, so the selected strip scrolls
     * together with the hot games.
     */
    private View mHeader;


    private TribeGameHotAdapter mTribeGameHotAdapter;
    private TribeGameSelectedAdapter mTribeGameSelectedAdapter;

    private String mTribeID;
    /**
     * Ids of games that were already selected and that the user removed from the header during
     * this visit; sent as the delete list on submit.
     */
    private List<String> deleteFromTop = new ArrayList<>();
    /**
     * Ids of hot games picked during this visit; sent as the add list on submit, and
     * removeOrInsertOtherList keeps it free of duplicates.
     */
    private List<String> addToTop = new ArrayList<>();
    /**
     * Ids checked while pages load: any hot game whose id is here gets its flag set to "1";
     * cleared on pull-to-refresh.
     */
    private List<String> resultList = new ArrayList<>();

    private int mMaxSelect = 10;   //最多可选取游戏数 = 允许最大数-已选数
    /**
     * mSelected counts selected games including pending picks; mAllAllowSelect is the tribe's cap
     * from the server and stays 0 until the first page 1 response, so earlier taps only show the
     * toast.
     */
    private int mSelected = 0;
    private int mAllAllowSelect = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_game_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeID = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_add_tribe_game));
        // Order matters: initSelectedGame uses the RecyclerView found in the header, and
        // initHotGame attaches mHeader, so initHeader must run first.
        initHeader();
        initSelectedGame();
        initHotGame();
        getPresenter().getTribeGameSelected(mTribeID, 1);
    }


    private void initHeader() {
        mHeader = View.inflate(context, R.layout.header_tribe_game_add, null);
        mTvGameSelectedNum = mHeader.findViewById(R.id.tv_game_selected_num);
        mRlvGameSelectedList = mHeader.findViewById(R.id.rlv_game_selected_list);
    }


    /**
     * 加载热门游戏数据
     *
     * @param tribeGameList
     */
    private void loadHotGame(List<GlobalTribeGameBean> tribeGameList, int page) {
        // Page 1 replaces the hot adapter's contents; any later page is appended after them.
        if (page > 1) {
            loadDataWithResultList(tribeGameList, false);
        } else {
            loadDataWithResultList(tribeGameList, true);
        }

    }

    /**
     * 标记已选游戏并加载到热门列表
     * @param tribeGameList
     * @param isClearOld
     */
    private void loadDataWithResultList(List<GlobalTribeGameBean> tribeGameList, boolean isClearOld) {
        // Items are flagged off the main thread and gathered with toList(), so the adapter gets
        // one batch on the main thread rather than one call per game.
        Flowable.fromIterable(tribeGameList)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(new Function<GlobalTribeGameBean, GlobalTribeGameBean>() {
                    @Override
                    public GlobalTribeGameBean apply(GlobalTribeGameBean globalTribeGameBean) throws Exception {
                        // The flag is only ever raised here and never reset to "0", so every game
                        // not in resultList keeps the flag the server sent.
                        if (resultList.contains(globalTribeGameBean.getGameId())) {
                            globalTribeGameBean.setSelectedFlag("1");
                        }

                        return globalTribeGameBean;
                    }
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GlobalTribeGameBean>>() {
                    @Override
                    public void accept(List<GlobalTribeGameBean> globalTribeGameBeans) throws Exception {
                        if (isClearOld) {
                            mTribeGameHotAdapter.setData(globalTribeGameBeans);
                        } else {
                            mTribeGameHotAdapter.addData(globalTribeGameBeans);
                        }
                    }
                });
    }

    /**
     * Re-flags every game already in the hot adapter whose id is in gameIdList, then swaps the
     * adapter's contents for the flagged copy.
     */
    private void updateAdapterDataAfterResult(List<String> gameIdList) {
        Flowable.fromIterable(mTribeGameHotAdapter.getDataSource())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(new Function<GlobalTribeGameBean, GlobalTribeGameBean>() {
                    @Override
                    public GlobalTribeGameBean apply(GlobalTribeGameBean globalTribeGameBean) throws Exception {
                        if (gameIdList.contains(globalTribeGameBean.getGameId())) {
                            globalTribeGameBean.setSelectedFlag("1");
                        }
                        return globalTribeGameBean;
                    }
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GlobalTribeGameBean>>() {
                    @Override
                    public void accept(List<GlobalTribeGameBean> globalTribeGameBeans) throws Exception {
                        mTribeGameHotAdapter.clearData();
                        mTribeGameHotAdapter.setData(globalTribeGameBeans);
                    }
                });
    }

    private void initHotGame() {
        mTribeGameHotAdapter = new TribeGameHotAdapter(context);
        mRlvGameHotList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mRlvGameHotList.getRecyclerView().setAdapter(mTribeGameHotAdapter);
        mRlvGameHotList.getRecyclerView().setNestedScrollingEnabled(false);
        mRlvGameHotList.getRecyclerView().useDefLoadMoreView();
        // The header has to be added after the adapter is set, because it carries the
        // selected-games strip and its count text.
        mRlvGameHotList.getRecyclerView().addHeaderView(mHeader);

        mTribeGameHotAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeGameBean, TribeGameHotAdapter.TribeGameHotHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeGameBean model, int tag, TribeGameHotAdapter.TribeGameHotHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 toggles selection, tag 1 opens the game's details, and any other tag only
                // shows the no-Android-version toast.
                if (tag == 0) {
                    // Deselecting only takes the id out of addToTop; deleteFromTop is filled only
                    // from the header strip.
                    if (model.getSelectedFlag().equals("1")) {                //已选再点击,删除列表,updateElement
                        model.setSelectedFlag("0");
                        removeOrInsertOtherList(model.getGameId(), false);
                        mTribeGameHotAdapter.updateElement(model, position);
                        mSelected -= 1;
                    } else {                                                  //未选状态
                        // Two limits apply: the total may not reach the tribe's cap, and pending
                        // picks may not exceed mMaxSelect. Example: allow 10 and 7 selected gives
                        // mMaxSelect 3; after three picks mSelected is 10, and the fourth tap
                        // shows the toast with "3".
                        if (mSelected < mAllAllowSelect) {
                            if (addToTop.size() < mMaxSelect) {
                                model.setSelectedFlag("1");
                                removeOrInsertOtherList(model.getGameId(), true);
                                mTribeGameHotAdapter.updateElement(model, position);
                                mSelected += 1;
                            } else {
                                if (mMaxSelect <= 10) {
                                    getvDelegate().toastShort(String.format(
                                            getString(R.string.text_add_game_too_more_allow), String.valueOf(mMaxSelect)));
                                } else {
                                    getvDelegate().toastShort(getString(R.string.text_add_game_too_more));
                                }
                            }
                        } else {
                            getvDelegate().toastShort(String.format(
                                    getString(R.string.text_add_game_too_more_allow), String.valueOf(mMaxSelect)));
                        }
                    }

                } else if (tag == 1) {
                    GameDetailActivity.toGameDetailActivity(context, model.getGameId());
                } else {
                    getvDelegate().toastShort(getString(R.string.text_game_no_android_version));
                }
            }
        });

        mRlvGameHotList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pending picks and removals are discarded before page 1 is fetched again.
                addToTop.clear();
                resultList.clear();
                deleteFromTop.clear();
                getPresenter().getTribeGameSelected(mTribeID, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeGameSelected(mTribeID, page);
            }
        });

    }

    /**
     * 加载已选游戏
     * @param tribeGameList
     */
    private void loadSelectedGame(List<GlobalTribeGameBean> tribeGameList) {
        mTribeGameSelectedAdapter.setData(tribeGameList);
    }

    /**
     * 初始化已选游戏列表
     */
    private void initSelectedGame() {
        mTribeGameSelectedAdapter = new TribeGameSelectedAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvGameSelectedList.setLayoutManager(linearLayoutManager);
        mRlvGameSelectedList.setAdapter(mTribeGameSelectedAdapter);
        mRlvGameSelectedList.setNestedScrollingEnabled(false);
        mTribeGameSelectedAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeGameBean, TribeGameSelectedAdapter.TribeGameSelectedHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeGameBean model, int tag, TribeGameSelectedAdapter.TribeGameSelectedHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 removes the game from the header, tag 1 opens its details, tag 2 shows a
                // toast, and any other tag is ignored.
                switch (tag) {
                    case 0:           //删除
                        deleteFromTopList(model.getGameId(), position);
                        break;
                    case 1:    //游戏详情
                        GameDetailActivity.toGameDetailActivity(context, model.getGameId());
                        break;
                    case 2:
                        getvDelegate().toastShort(getString(R.string.text_game_no_android_version));
                        break;
                }
            }
        });
    }




    @Override
    public TribeGameAddPresenter newPresenter() {
        return new TribeGameAddPresenter();
    }

    @OnClick(R.id.ll_game_submit)
    public void onViewClicked() {
        XLog.e("addToTop=" + addToTop.toString());
        XLog.e("deleteFromTop=" + deleteFromTop.toString());
        // If nothing changed, the screen just closes and no request is sent.
        if (!deleteFromTop.isEmpty() || !addToTop.isEmpty()) {
            getPresenter().postTribeManagerGame(mTribeID, List2String(deleteFromTop), List2String(addToTop));
        } else {
            finish();
        }
    }

    /**
     * Joins ids with commas and returns null for an empty list, so the presenter receives null for
     * whichever side has no changes. Example: ["5","9"] builds "5,9," and the trailing comma is
     * then removed, giving "5,9".
     */
    private String List2String(List<String> list) {
        if (list.isEmpty()) return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * The id is recorded only once, even if the same game is removed more than once.
     */
    private void deleteFromTopList(String gameID, int position) {
        if (!deleteFromTop.contains(gameID)) {
            deleteFromTop.add(gameID);
        }
        // The bean is read before its row is removed, because removeElement shifts the positions
        // that follow.
        GlobalTribeGameBean globalTribeGameBean = mTribeGameSelectedAdapter.getDataSource().get(position);
        globalTribeGameBean.setSelectedFlag("0");
        // The removed game goes to the top of the hot list, unflagged, so it can be picked again.
        mTribeGameHotAdapter.addElement(0, globalTribeGameBean);
        mTribeGameSelectedAdapter.removeElement(position);
        mTribeGameSelectedAdapter.notifyDataSetChanged();
        mTribeGameHotAdapter.notifyDataSetChanged();
        // The counts are recomputed from the header strip. Example: allow 10 and 7 in the strip;
        // after one removal there are 6, mMaxSelect becomes 4, and the text shows 6 of 10.
        mSelected = mTribeGameSelectedAdapter.getItemCount();
        mMaxSelect = mAllAllowSelect - mSelected;
        mTvGameSelectedNum.setText(String.format(getString(R.string.text_game_selected_tips), String.valueOf(mSelected), String.valueOf(mAllAllowSelect)));
    }

    /**
     * true adds gameID to addToTop unless it is already there; false removes it if present.
     */
    private void removeOrInsertOtherList(String gameID, boolean isAddList) {
        if (isAddList) {
            if (!addToTop.contains(gameID)) {
                addToTop.add(gameID);
            }
        } else {
            if (addToTop.contains(gameID)) {
                addToTop.remove(gameID);
            }
        }
    }


    /**
     * Starts this screen, passing the tribe id under the "tribeId" key that initData reads.
     */
    public static void toTribeGameAddActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeGameAddActivity.class).putString("tribeId", tribeId).launch();
    }

    /**
     * One response fills the selected list, the hot page and the counts. The pending add and
     * delete lists are cleared after every page 1 load, so picks made before a reload are dropped.
     */
    public void getTribeGameSuc(TribeGameSelectBean tribeGameSelectBean, int page) {
        TribeGameSelectBean.tribeDataBean tribeDataBean = tribeGameSelectBean.getTribeDataBean();
        TribeGameSelectBean.HotGameListBean hotGameList = tribeGameSelectBean.getHotGameList();
        List<GlobalTribeGameBean> tribeGameList = tribeGameSelectBean.getTribeGameList();
        // Counts and caps come only from page 1 responses that include tribe data, so loading more
        // pages leaves them unchanged.
        if (null != tribeDataBean && page == 1) {
            mTvGameSelectedNum.setText(String.format(getString(R.string.text_game_selected_tips), tribeDataBean.getGameSelect(), tribeDataBean.getGameAllow()));
            // The server's strings are parsed as ints. Example: allow "10" and select "7" give
            // mMaxSelect 3, mSelected 7 and mAllAllowSelect 10.
            mMaxSelect = Integer.valueOf(tribeDataBean.getGameAllow()) - Integer.valueOf(tribeDataBean.getGameSelect());
            mSelected = Integer.valueOf(tribeDataBean.getGameSelect());
            mAllAllowSelect = Integer.valueOf(tribeDataBean.getGameAllow());
        }
        if (page == 1) {
            loadSelectedGame(tribeGameList);
        }
        // Passing the response's last page lets the list stop offering load-more once it is
        // reached.
        mRlvGameHotList.getRecyclerView().setPage(page, Integer.valueOf(hotGameList.getLastPage()));
        loadHotGame(hotGameList.getData(), page);
        if (page == 1) {
            deleteFromTop.clear();
            addToTop.clear();
        }
        // The search button is registered again on every response; the lambda reads mMaxSelect and
        // both pending lists when it is tapped, and request code 100 matches the check in
        // onActivityResult.
        setTitleBarRightImg(getString(R.string.text_add_tribe_game), R.drawable.search, v -> {
            TribeGameSearchActivity.toTribeGameSearchActivity(context, mTribeID, mMaxSelect,
                    deleteFromTop, addToTop, 100);
        });
    }

    /**
     * Called by the presenter once the submitted changes are accepted.
     */
    public void postTribeManagerGameSuc() {
        finish();
    }

    public void deleteTribeGameSuc(int position, TribeGameDeleteBean tribeGameDeleteBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful search result triggers a page 1 reload, which also resets the pending
        // lists.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getPresenter().getTribeGameSelected(mTribeID, 1);
        }
    }
}

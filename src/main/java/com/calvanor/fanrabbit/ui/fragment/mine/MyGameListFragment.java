/*
 * Shows one tab of the user's game list and drives each row's actions; the tab is chosen by an
 * integer index from the fragment arguments. The presenter delivers pages through getGameListSuc,
 * getGameListEmpty and loadErr, and the anonymous refresh/load-more listener asks it for page 1 or
 * the next page. Row taps are dispatched by tag to detail screens, app launch, install, booking or
 * a download. A download needs storage permission first; its listener callbacks then repaint the
 * matching row, post a notification and broadcast a DownLoadStatusEvent on the bus. Rows are
 * looked up at their data position plus one in the recycler.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.domain.event.DownLoadStatusEvent;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyGameAdapter;
import com.calvanor.fanrabbit.ui.presenter.message.MyGameListPresenter;
import com.calvanor.fanrabbit.utils.BookDialogUtils;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;

import java.util.List;

public class MyGameListFragment extends BaseFragment<MyGameListPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_my_game_list)
    XRecyclerContentLayout mXlvMyGameList;

    private MyGameAdapter mMyGameAdapter;
    private BookDialogUtils mBookDialogUtils;
    /**
     * Tab selector read from the arguments in initData; it is passed to every page request and to
     * the adapter, so it must be set before initReCommendList runs.
     */
    int index = 0;

    /**
     * Stores the tab index in the arguments bundle under "index", where initData reads it back; a
     * fragment built without this factory has no arguments, and initData would then call getInt on
     * null.
     */
    public static MyGameListFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        MyGameListFragment gameListFragment = new MyGameListFragment();
        gameListFragment.setArguments(bundle);
        return gameListFragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        index = getArguments().getInt("index");
        // getGameListSuc uses mMyGameAdapter, so this first result must arrive after
        // initReCommendList below has created the adapter.
        getPresenter().getGameData(index, 1);
        initReCommendList();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_game_list;
    }
    @Override
    public MyGameListPresenter newPresenter() {
        return new MyGameListPresenter();
    }
    private void initReCommendList() {
        mMyGameAdapter = new MyGameAdapter(context, index);
        mXlvMyGameList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvMyGameList.getRecyclerView().setAdapter(mMyGameAdapter);
        setDefConfRecyclerView(mXlvMyGameList);
        // Refresh always reloads page 1 of the current tab; load-more passes on the page number
        // the recycler tracks from setPage.
        mXlvMyGameList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getGameData(index, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getGameData(index, page);
            }
        });
        mMyGameAdapter.setRecItemClick(new RecyclerItemCallback<GameMineListBean.GameList, MyGameAdapter.MyGameHolder>() {
            @Override
            public void onItemClick(int position, GameMineListBean.GameList gameList, int tag, MyGameAdapter.MyGameHolder holder) {
                super.onItemClick(position, gameList, tag, holder);
                // Tag values come from the adapter: -1 and 1 both open the game detail, 0 starts a
                // download, 2 launches the installed package, 3 books a new game, 4 installs an
                // already downloaded file, and the two view ids open the detail screen on tab 1 or
                // 2.
                switch (tag) {
                    case -1:    //这是游戏详情
                        GameDetailActivity.toGameDetailActivity(context, gameList.getId());
                        break;
                    case 0:     //下载游戏
                        XLog.e("下载游戏");
                        // Without package data there is no download path, so only an error toast
                        // is shown.
                        if (gameList.getPackageX() != null) {
                            doCheckDownload(gameList.getPackageX().getDownloadPath(), gameList.getGame().getName(), position,gameList.getId(),gameList.getPackageX().getPackageName());
                        } else {
                            getvDelegate().toastShort(getString(R.string.text_download_path_err));
                        }
                        break;
                    case 1:     //游戏详情
                        XLog.e("游戏详情");
                        GameDetailActivity.toGameDetailActivity(context, gameList.getId());
                        break;
                    case 2:     //打开游戏
                        Kits.Package.openOtherApp(context, gameList.getPackageX().getPackageName(), null);
                        XLog.e("打开游戏");
                        break;
                    case 3:     //新游预定
                        XLog.e("新游预定");
                        showBookDialog(gameList.getId());
                        break;
                    case 4:     //安装游戏
                        // Install uses the cached file path recorded for this game id; if no
                        // record exists, the tap does nothing.
                        DownLoadEntity downLoadEntity = DownLoadInfoManager.queryByGameId(gameList.getId());
                        if (downLoadEntity != null) {
                            Kits.Package.installNormal(context, "com.calvanor.fanrabbit", downLoadEntity.getCachePath());
                        }
                        break;
                    case R.id.tv_my_game_tribe://部落
                        GameDetailActivity.toGameDetailActivity(context, gameList.getId(), 1);
                        break;
                    case R.id.tv_my_game_gifts://礼包
                        GameDetailActivity.toGameDetailActivity(context, gameList.getId(), 2);
                        break;
                }
            }
        });
    }
    /**
     * 检查下载状态
     */
    private void doCheckDownload(String path, String name, int position, String gameId,String packageName) {
        // Nothing is downloaded until write storage permission is granted; on refusal an alert
        // with the authorize text is shown instead.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //已授权，可以使用文件读写等操作啦
                        final Context appContext = context.getApplicationContext();
                        // getDownLoadFlag hands the row's current button text to the presenter
                        // along with the path, name, game id and package name; the listener below
                        // reacts to each state of the task.
                        getPresenter().doDownLoad(context, getDownLoadFlag(position), path, name, gameId,packageName,new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_pending), task.getId(), totalBytes, soFarBytes);
                                // Pending fills the bar (100 of 100) and shows the start-download
                                // text; every callback also posts a status event whose flag is 0,
                                // except on completion.
                                updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_start_download), 100, 100);
                                sendDownloadStatusEvent(appContext.getString(R.string.text_pending), 0);
                            }
                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_downloading), task.getId(), totalBytes, soFarBytes);
                                // The button shows the total size formatted by Kits.Calculation,
                                // while the bar tracks bytes so far against the total.
                                updateDownLoadStatus(task.getId(), true, position, Kits.Calculation.calculaSize(totalBytes), soFarBytes, totalBytes);
                                sendDownloadStatusEvent(appContext.getString(R.string.text_downloading), 0);
                            }
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_finish), 100, 100);
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_download_finish), task.getId(), 1, 1);
                                // The installer opens for the downloaded file, and the stored
                                // progress is set to total of total so the record reads as
                                // finished; the event carries 4 here.
                                Kits.Package.installNormal(context, "com.calvanor.fanrabbit", task.getPath());
                                DownLoadInfoManager.updateDownloadProgress(task.getId(), task.getTotalBytes(), task.getTotalBytes());
                                sendDownloadStatusEvent(appContext.getString(R.string.text_download_finish), 4);
                            }
                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // Pausing keeps the real byte counts on the bar and switches the
                                // text to the continue label; the notification gets 0 and 0.
                                updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_goon), soFarBytes, totalBytes);
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_download_paused), task.getId(), 0, 0);
                                sendDownloadStatusEvent(appContext.getString(R.string.text_download_paused), 0);
                            }
                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 100, 100);
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                                sendDownloadStatusEvent(appContext.getString(R.string.text_download_error), 0);
                            }
                            @Override
                            protected void warn(BaseDownloadTask task) {
                                // A warning is shown the same way as an error.
                                updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 100, 100);
                                getPresenter().showNotification(context, name, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                                sendDownloadStatusEvent(appContext.getString(R.string.text_download_error), 0);
                            }
                        });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }
    /**
     * Broadcasts a download status text and a flag on the shared bus for any subscriber.
     */
    private void sendDownloadStatusEvent(String desc, int isResume) {
        BusProvider.getBus().post(new DownLoadStatusEvent(desc, isResume));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(int page) {

    }
    /**
     * Repaints the download button of the row at data position index, found at adapter position
     * index + 1; for example, index 0 is looked up at position 1. Nothing happens unless isUpDate
     * is true, the row is on screen and its holder is a MyGameHolder, so progress for an
     * off-screen row is neither drawn nor stored. Progress and max are applied and written to
     * DownLoadInfoManager only when both are nonzero; for example, the paused call with 0 of 0
     * bytes changes only the text.
     */
    public void updateDownLoadStatus(int id, boolean isUpDate, int index, String text, int progress, int max) {
        if (isUpDate && isCurrentListViewItemVisible(index + 1, mXlvMyGameList.getRecyclerView())) { // the row's adapter position
            RecyclerView.ViewHolder holder = mXlvMyGameList.getRecyclerView().findViewHolderForAdapterPosition(index + 1);
            if (holder != null) {
                if (holder instanceof MyGameAdapter.MyGameHolder) {
                    MyGameAdapter.MyGameHolder gameHolder = (MyGameAdapter.MyGameHolder) holder;
                    if (progress != 0 && max != 0) {
                        gameHolder.getTvGameItemDown().setProgress(progress, max);
                        DownLoadInfoManager.updateDownloadProgress(id, progress, max);
                    }
                    gameHolder.getTvGameItemDown().setText(text);
                }
            }
        }
    }
    /**
     * Checks the position inclusively against the first and last visible adapter positions; the
     * layout manager must be a LinearLayoutManager or the cast fails. With no visible rows both
     * bounds are -1 (RecyclerView.NO_POSITION), so any position from 0 up returns false.
     */
    protected boolean isCurrentListViewItemVisible(int position, RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
        if (position < firstVisiblePosition || position > lastVisiblePosition) {
            return false;
        }
        return true;
    }
    /**
     * Returns the current text of the row's download button, using the same index + 1 offset, or
     * null when that row has no bound MyGameHolder, for example when it has been scrolled away.
     */
    public String getDownLoadFlag(int index) {
        String value = null;
        RecyclerView.ViewHolder holder = mXlvMyGameList.getRecyclerView().findViewHolderForAdapterPosition(index + 1);
        if (holder != null) {
            if (holder instanceof MyGameAdapter.MyGameHolder) {
                MyGameAdapter.MyGameHolder realGameHolder = (MyGameAdapter.MyGameHolder) holder;
                value = realGameHolder.getTvGameItemDown().getText().toString();
            }
        }
        return value;
    }
    /*请求数据返回*/
    public void getGameListSuc(int page, Integer totalPage, List<GameMineListBean.GameList> gameList) {
        mXlvMyGameList.notifyContent();
        mXlvMyGameList.getRecyclerView().setPage(page, totalPage);
        if (page > 1) {
            mMyGameAdapter.addData(gameList);
        } else if (gameList.isEmpty()) {
            mXlvMyGameList.showEmpty();
        } else {
            setData(gameList);
        }
    }
    /**
     * Shows the empty view without touching the adapter's current rows.
     */
    public void getGameListEmpty() {
        mXlvMyGameList.showEmpty();
    }
    private void setData(List<GameMineListBean.GameList> data) {
        mMyGameAdapter.setData(data);
        mXlvMyGameList.notifyContent();
    }
    /*预定弹窗*/
    private void showBookDialog(String gameId) {
        // Booking needs a logged-in user according to the presenter's check, and nothing is shown
        // otherwise. The dialog helper is created once and shared with the success dialog.
        if (getPresenter().judeIsLogin(getActivity())) {
            if (mBookDialogUtils == null) {
                mBookDialogUtils = new BookDialogUtils();
            }
            // The text entered in the dialog is sent together with the game id as the booking
            // request.
            mBookDialogUtils.showBookDialog(context, gameId, text -> getPresenter().doBookNewGame(gameId, text));
        }
    }
    /*预定成功后弹窗*/
    private void showBookSucDialog() {
        if (mBookDialogUtils == null) {
            mBookDialogUtils = new BookDialogUtils();
        }
        // Confirming the success dialog opens the my-game page with 3.
        mBookDialogUtils.showBookSucDialog(context, null, confirmed -> MyGameActivity.toMyGamePage(context, 3));
    }
    /*新游预约成功情况*/
    public void bookGameNewSuc(GameBookBean bookBean) {
        // Status is compared as a string: "1" shows the success dialog, "2" a failure toast and
        // "3" an already-booked toast; any other value is ignored.
        switch (bookBean.getNewStatus()) {
            case "1":
                showBookSucDialog();
                break;
            case "2":
                getvDelegate().toastShort("预约失败");
                break;
            case "3":
                getvDelegate().toastShort("您已经预约了");
                break;
        }
    }
    /**
     * When isReq is true, a failed load-more page is marked on the recycler; when it is false, the
     * refresh spinner is stopped. Both branches then return the layout to its content view.
     */
    public void loadErr(boolean isReq) {
        if (isReq) {
            mXlvMyGameList.getRecyclerView().loadMoreError();
            mXlvMyGameList.notifyContent();
        } else {
            mXlvMyGameList.getSwipeRefreshLayout().setRefreshing(false);
            mXlvMyGameList.notifyContent();
        }
    }
}

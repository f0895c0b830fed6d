/*
 * Shows the game results of a search as a paged list and handles the actions on each row:
 * downloading, opening the detail page, launching or installing a game, and booking new games.
 * initData reads the keyword that newInstance stored in the arguments, builds the list and asks
 * the presenter for page 1. The presenter answers through setResultData, addResultData, setPage,
 * loadError and bookGameNewSuc. Download callbacks update both a notification, through the
 * presenter, and the row's download button, which is found by the callback position plus one. Row
 * lookups depend on the LinearLayoutManager that initResultList installs.
 */
package com.calvanor.fanrabbit.ui.fragment.index.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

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
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.calvanor.fanrabbit.ui.adapter.search.SearchResultGameListAdapter;
import com.calvanor.fanrabbit.ui.presenter.index.SearchGameResultPresenter;
import com.calvanor.fanrabbit.utils.BookDialogUtils;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;

public class SearchGameResultFragment extends BaseFragment<SearchGameResultPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_search_result_list)
    XRecyclerContentLayout mXlvSearchResultList;
    SearchResultGameListAdapter resultGameListAdapter;
    /**
     * Read once from the arguments in initData and reused for every refresh and load-more request.
     */
    String keyword;
    public static SearchGameResultFragment newInstance(String keyword){
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        SearchGameResultFragment fra=new SearchGameResultFragment();
        fra.setArguments(bundle);
        return fra;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        keyword=getArguments().getString("keyword");
        initResultList();
        // isFirst is still true here, because only setResultData clears it.
        getPresenter().getSearchGameResult(keyword,1,isFirst);
    }
    private void initResultList() {
        mXlvSearchResultList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        resultGameListAdapter = new SearchResultGameListAdapter(context);
        mXlvSearchResultList.getRecyclerView().setAdapter(resultGameListAdapter);
        // This fragment receives the pull-to-refresh and paging callbacks, onRefresh and
        // onLoadMore.
        mXlvSearchResultList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvSearchResultList.getRecyclerView().useDefLoadMoreView();
        // The tag tells which control in the row was tapped; tags outside 0 to 4 do nothing.
        resultGameListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGameBean, SearchResultGameListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalGameBean model, int tag, SearchResultGameListAdapter.ViewHolder aholder) {
                switch (tag){
                    case 0:
                        XLog.e("下载游戏");
                        // Without package info there is no download URL, so the user only gets an
                        // error toast.
                        if (model.getPackageX()!=null) {
                            doCheckDownload(model.getPackageX().getDownloadPath(), model.getName(),position,model.getId(),model.getPackageX().getPackageName());
                        }else {
                            getvDelegate().toastShort(getString(R.string.text_download_path_err));
                        }
                        break;
                    case 1:
                        GameDetailActivity.toGameDetailActivity(context,model.getId());
                        break;
                    case 2:
                        XLog.e("打开游戏");
                        Kits.Package.openOtherApp(context, model.getPackageX().getPackageName(), null);
                        break;
                    case 3:
                        showBookDialog(model.getId());
                        XLog.e("新游预定");
                        break;
                    case 4:
                        // Install reuses the file cached by an earlier download, found by game id;
                        // with no stored record the tap is ignored.
                        DownLoadEntity entity = DownLoadInfoManager.queryByGameId(model.getId());
                        if (entity!=null){
                            Kits.Package.installNormal(context,"com.calvanor.fanrabbit",entity.getCachePath());
                        }
                        break;
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_simple;
    }

    @Override
    public SearchGameResultPresenter newPresenter() {
        return new SearchGameResultPresenter();
    }
    /**
     * Starts true and turns false once the first full result set arrives; it is passed unchanged
     * with every search request.
     */
    boolean isFirst=true;
    /**
     * Replaces the whole list with the result's data and clears isFirst; addResultData appends
     * instead.
     */
    public void setResultData(SearchResultBean.GameListBean result) {
        isFirst=false;
        resultGameListAdapter.setData(result.getData());
    }

    public void addResultData(SearchResultBean.GameListBean result) {
        resultGameListAdapter.addData(result.getData());
    }

    @Override
    public void onRefresh() {
        getPresenter().getSearchGameResult(keyword,1,isFirst);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getSearchGameResult(keyword,page,isFirst);
    }

    /**
     * Hands the current and total page counts from the presenter to the list's paging state.
     */
    public void setPage(int currentPage,int totalPage) {
        mXlvSearchResultList.getRecyclerView().setPage(currentPage,totalPage);
    }

    /**
     * Created lazily and shared by the booking dialog and the booking-success dialog.
     */
    BookDialogUtils mBookDialogUtils;

    /**
     * The dialog appears only when the presenter reports a logged-in user; its callback forwards
     * the chosen booking parameters with the game id to doBookNewGame.
     */
    private void showBookDialog(String gameId) {
        if (getPresenter().judeIsLogin(context)) {
            if (mBookDialogUtils == null) {
                mBookDialogUtils = new BookDialogUtils();
            }
            mBookDialogUtils.showBookDialog(context, gameId, bookParam -> getPresenter().doBookNewGame(gameId, bookParam));
        }
    }

    /**
     * Asks for storage write permission first. If it is refused, an alert from showAlert2AppInfo
     * is shown. Otherwise the presenter starts the download with the row's current button text as
     * the flag and this listener.
     */
    private void doCheckDownload(String fileUrl, final String fileName, final int position, final String gameId, String pkg) {
        getRxPermissions().request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                // String lookups in the callbacks below go through the application context
                // captured here.
                final Context appContext = context.getApplicationContext();
                getPresenter().doDownLoad(context, getDownLoadFlag(position), fileUrl, fileName, gameId,pkg, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_pending), task.getId(), totalBytes, soFarBytes);
                        // Zero byte counts leave the progress bar and the stored progress
                        // untouched, so only the label changes.
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_start_download), 0, 0);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_downloading), task.getId(), totalBytes, soFarBytes);
                        // The label shows the total size formatted by calculaSize, while the byte
                        // counts drive the progress bar and the stored progress.
                        updateDownLoadStatus(task.getId(), true, position, Kits.Calculation.calculaSize(totalBytes), soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_finish), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        // A count of 1 of 1 marks the notification as full before the installer is
                        // launched for the downloaded file.
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_finish), task.getId(), 1, 1);
                        Kits.Package.installNormal(context, "com.calvanor.fanrabbit", task.getPath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Pausing keeps the byte counts on the row, so the bar stays where it
                        // stopped, while the notification gets 0 of 0.
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_goon), soFarBytes, totalBytes);
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_paused), task.getId(), 0, 0);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Error and warn are handled the same way: the row shows the error label
                        // with no change to progress, and the notification gets a count of 1 of 1.
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 0, 0);
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 0, 0);
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                    }
                });
            } else {
                showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
            }
        });
    }

    /**
     * 获取下载状态标识
     * @param position
     * @return
     */
    public String getDownLoadFlag(int position){
        // Returns the text of the row's download button, or null when that row has no bound view
        // holder, for example when it is off screen.
        RecyclerView.ViewHolder holder = mXlvSearchResultList.getRecyclerView().findViewHolderForAdapterPosition(position + 1); // the row's adapter position
        if (holder != null && holder instanceof  SearchResultGameListAdapter.ViewHolder) {
            return ((SearchResultGameListAdapter.ViewHolder) holder).getTvGameItemDown().getText().toString();
        }
        return null;
    }


    /**
     * update list item
     * @param taskId
     * @param current
     * @param position
     * @param status
     * @param soFarBytes
     * @param totalBytes
     */
    public void updateDownLoadStatus(int taskId, boolean current, int position, String status, int soFarBytes, int totalBytes) {
        // Only a row that is on screen is touched; a call with current false, or for an off-screen
        // row, changes nothing, including the stored progress.
        if (current && isCurrentListViewItemVisible(position + 1, mXlvSearchResultList.getRecyclerView())) { // the row's adapter position
            RecyclerView.ViewHolder holder = mXlvSearchResultList.getRecyclerView().findViewHolderForAdapterPosition(position + 1);
            if (holder != null && holder instanceof SearchResultGameListAdapter.ViewHolder) {
                SearchResultGameListAdapter.ViewHolder vh= (SearchResultGameListAdapter.ViewHolder) holder;
                // Progress is written only when both counts are nonzero. A paused task at 512 of
                // 2048 bytes moves the bar to a quarter and saves 512/2048 under the task id,
                // while a pending call with 0 and 0 only sets the label.
                if (soFarBytes!=0&&totalBytes!=0) {
                    vh.getTvGameItemDown().setProgress(soFarBytes, totalBytes);
                    DownLoadInfoManager.updateDownloadProgress(taskId, soFarBytes, totalBytes);
                }
                vh.getTvGameItemDown().setText(status);
            }
        }
    }
    /**
     * 判断当前的item是否可见
     *
     * @param position 子item position
     * @param recyclerView 列表
     * @return
     */
    protected boolean isCurrentListViewItemVisible(int position, RecyclerView recyclerView) {
        // The cast holds because initResultList installs a LinearLayoutManager. With 3 as the
        // first visible row and 8 as the last, position 5 counts as visible and position 9 does
        // not.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        return firstPosition <= position && position <= lastPosition;
    }
    public void loadError(boolean isLoadMore) {
        // A failed load-more marks the footer as failed; a failed refresh only stops the refresh
        // spinner.
        if (isLoadMore) {
            mXlvSearchResultList.getRecyclerView().loadMoreError();
        }else {
            mXlvSearchResultList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
    /**
     * 显示预约成功弹窗，可跳转到我的游戏页
     */
    private void showBookSucDialog() {
        if (mBookDialogUtils == null) {
            mBookDialogUtils = new BookDialogUtils();
        }
        mBookDialogUtils.showBookSucDialog(context, null, v -> {
            // Tapping the dialog's action opens MyGameActivity through toMyGamePage.
            MyGameActivity.toMyGamePage(context,3);
        });
    }

    public void bookGameNewSuc(GameBookBean b2) {
        // Status "1" shows the success dialog, "2" a booking-failed toast and "3" an
        // already-booked toast; any other status shows nothing.
        switch (b2.getNewStatus()){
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
}

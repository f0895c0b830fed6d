/*
 * Shows a paged, pull-to-refresh list of ranked games and turns taps on each row into login
 * checks, downloads, installs, bookings, detail screens or sharing. The presenter fetches pages
 * and calls back into setData, addData, setPage, loadError, bookGameNewSuc and
 * getPromotionConfSuc, while row taps arrive as integer tags through the adapter callback in
 * initData. Downloads go through the presenter with a listener whose callbacks refresh the row's
 * button text, post notifications and store progress. The share flow keeps the tapped game's icon
 * in a field between the request and its asynchronous reply.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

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
import com.calvanor.fanrabbit.domain.impl.PromotionConf;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.calvanor.fanrabbit.ui.adapter.index.RankingAdapter;
import com.calvanor.fanrabbit.ui.dialog.PromotionAuthTipDialog;
import com.calvanor.fanrabbit.ui.dialog.ShareDialog;
import com.calvanor.fanrabbit.ui.presenter.index.RankingPresenter;
import com.calvanor.fanrabbit.utils.BookDialogUtils;
import com.calvanor.fanrabbit.utils.ShareUtils;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.List;

/**
 * Receives pull-to-refresh and load-more events from the list, each mapped to a page request on
 * the presenter.
 */
public class RankingFragment extends BaseFragment<RankingPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.rlv_recommend_list)
    XRecyclerContentLayout mRlvRecommendList;

    private RankingAdapter mRankingAdapter;
    /**
     * Created on the first unauthorised share attempt and reused for later ones.
     */
    PromotionAuthTipDialog promotionAuthTipDialog;
    /**
     * Icon of the most recently tapped share row, read later by getPromotionConfSuc; a second
     * share tap before the reply overwrites it.
     */
    String iconUrl;
    /**
     * Created lazily and shared by the booking dialog and the booking-success dialog.
     */
    private BookDialogUtils mBookDialogUtils;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static RankingFragment newInstance() {
        Bundle bundle = new Bundle();

        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Page 1 is requested first; the presenter later hands the rows back through setData and
        // the page bounds through setPage.
        getPresenter().getRankingData(1);
        mRankingAdapter = new RankingAdapter(getActivity());
        setDefConfRecyclerView(mRlvRecommendList);
        mRlvRecommendList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Routes refresh to onRefresh (page 1 again) and scroll-to-end to onLoadMore with the
        // list's next page number.
        mRlvRecommendList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mRlvRecommendList.getRecyclerView().useDefLoadMoreView();
        mRlvRecommendList.getRecyclerView().setAdapter(mRankingAdapter);
        mRankingAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGameBean, RankingAdapter.RankingHolder>() {

            @Override
            public void onItemClick(int position, GlobalGameBean model, int tag, RankingAdapter.RankingHolder holder) {
                // Tags 1, 8 and 9 only open the detail screen and work without login; every other
                // tag sends a logged-out user to the presenter's login check and stops there.
                if (tag != 1 && tag != 8 && tag != 9 && !UserInfoManager.isLogin()) {
                    getPresenter().judeIsLogin(context);
                    return;
                }
                switch (tag) {
                    case 0:
                        XLog.e("下载游戏");
                        // Without package info there is no download path, so a toast is shown and
                        // nothing is downloaded.
                        if (model.getPackageX() != null)
                            doCheckDownload(model.getPackageX().getDownloadPath(), model.getName(), position, model.getId(), model.getPackageX().getPackageName());
                        else
                            getvDelegate().toastShort(getString(R.string.text_download_path_err));
                        break;
                    case 1:
                        XLog.e("游戏详情");
                        GameDetailActivity.toGameDetailActivity(context, model.getId());
                        break;
                    case 2:
                        XLog.e("打开游戏");
                        Kits.Package.openOtherApp(context, model.getPackageX().getPackageName(), null);
                        break;
                    case 3:
                        XLog.e("新游预定");
                        showBookDialog(model.getId());
                        break;
                    case 4:
                        // Installs the file cached by an earlier download of this game; if no
                        // download record exists the tap does nothing.
                        DownLoadEntity downLoadEntity = DownLoadInfoManager.queryByGameId(model.getId());
                        if (downLoadEntity != null) {
                            Kits.Package.installNormal(context, "com.calvanor.fanrabbit", downLoadEntity.getCachePath());
                        }
                        break;
                    case 8://立即下载
                        GameDetailActivity.toGameDetailActivity(context, model.getId(), 1);
                        break;
                    case 9://立即预约
                        GameDetailActivity.toGameDetailActivity(context, model.getId(), 2);
                        break;

                    case 10://分享
                        // The icon must be saved before the request, because the share dialog is
                        // built later in getPromotionConfSuc from this field.
                        iconUrl = model.getIconUrl();
                        getPresenter().getPromotionConf(model.getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public RankingPresenter newPresenter() {
        return new RankingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    public void setData(List<GlobalGameBean> list) {
        mRankingAdapter.setData(list);
    }

    @Override
    public void onRefresh() {
        getPresenter().getRankingData(1);
    }

    @Override
    public void onLoadMore(int curPage) {
        getPresenter().getRankingData(curPage);
    }

    public void setPage(int currentPage, String totalPage) {
        // The total arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        mRlvRecommendList.getRecyclerView().setPage(currentPage, Integer.parseInt(totalPage));
    }

    public void addData(List<GlobalGameBean> list) {
        mRankingAdapter.addData(list);
    }

    /**
     * 显示预约对话框
     *
     * @param gameId 游戏ID
     */
    private void showBookDialog(String gameId) {
        // The login check is repeated here, so the booking dialog only opens for a logged-in user.
        if (getPresenter().judeIsLogin(getActivity())) {
            if (mBookDialogUtils == null) {
                mBookDialogUtils = new BookDialogUtils();
            }
            // The dialog's boolean choice is passed straight to the presenter's booking request,
            // whose reply comes back through bookGameNewSuc.
            mBookDialogUtils.showBookDialog(context, gameId, aBoolean -> getPresenter().doBookNewGame(gameId, aBoolean));
        }
    }

    /**
     * 显示预约成功对话框
     */
    private void showBookSucDialog() {
        if (mBookDialogUtils == null) {
            mBookDialogUtils = new BookDialogUtils();
        }
        // Tapping through the success dialog opens the user's game page at section 3.
        mBookDialogUtils.showBookSucDialog(context, null, object -> MyGameActivity.toMyGamePage(context, 3));
    }

    /**
     * 新游预约结果
     */
    public void bookGameNewSuc(GameBookBean gameBookBean) {
        // Status "1" shows the success dialog, "2" and "3" show toasts, and any other value is
        // ignored.
        switch (gameBookBean.getNewStatus()) {
            case "1":
                showBookSucDialog();
                break;
            case "2":
                getvDelegate().toastShort("预约失败");
                break;
            case "3":
                getvDelegate().toastShort("您已经预约了");
                break;
            default:
                break;
        }
    }

    private void doCheckDownload(final String downloadPath, final String fileName, final int position, String gameId, String packageName) {
        // The storage permission result arrives asynchronously; the download only starts once it
        // is granted, otherwise the user is pointed to the app settings.
        getRxPermissions().request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> {
            if (aBoolean) {
                // Strings in the callbacks come from the application context because the fragment
                // may be detached by the time a download event fires, and the fragment's own
                // getString would then throw.
                final Context appContext = context.getApplicationContext();
                // The button tag read from the visible row is passed as the download flag; it is
                // null when the row is off screen.
                getPresenter().doDownLoad(context, getDownLoadFlag(position), downloadPath, fileName, gameId, packageName, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFar, int total) {
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_pending), task.getId(), total, soFar);
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_start_download), 0, 0);//刷新UI
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFar, int total) {
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_downloading), task.getId(), total, soFar);
                        // Passing real byte counts here is what lets updateDownLoadStatus persist
                        // progress, but only while the row is visible.
                        updateDownLoadStatus(task.getId(), true, position, "暂停", soFar, total);//刷新UI
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_finish), 0, 0);//刷新UI
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_finish), task.getId(), 1, 1);
                        Kits.Package.installNormal(context, "com.calvanor.fanrabbit", task.getPath());
                        // Completion is stored directly as total of total, so it is recorded even
                        // when the row is off screen and updateDownLoadStatus skips it.
                        DownLoadInfoManager.updateDownloadProgress(task.getId(), task.getTotalBytes(), task.getTotalBytes());

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFar, int total) {
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_goon), soFar, total);//刷新UI
                        // The paused notification is posted with both counts at 0, unlike
                        // completion and errors, which pass 1 of 1.
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_paused), task.getId(), 0, 0);

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 0, 0);//刷新UI
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // A warning is reported to the row and notification exactly like an error.
                        updateDownLoadStatus(task.getId(), true, position, appContext.getString(R.string.text_download_error), 0, 0);//刷新UI
                        getPresenter().showNotification(context, fileName, appContext.getString(R.string.text_download_error), task.getId(), 1, 1);
                    }
                });

            } else {
                showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
            }
        });
    }

    /**
     * 获取游戏下载按钮的Tag
     *
     * @param position 列表位置
     * @return 下载按钮的Tag，条目不可见时为null
     */
    public String getDownLoadFlag(int position) {
        // The list index is shifted by one to get the adapter position, so item 0 is looked up at
        // adapter position 1; only bound, on-screen rows return a holder.
        RecyclerView.ViewHolder holder = mRlvRecommendList.getRecyclerView().findViewHolderForAdapterPosition(position + 1);
        if (holder != null && holder instanceof RankingAdapter.RankingHolder) {
            return ((RankingAdapter.RankingHolder) holder).getTvGameItemDown().getTag().toString();
        }
        return null;
    }

    /**
     * 更新游戏下载状态和进度
     *
     * @param id         下载任务ID
     * @param needUpdate 是否需要刷新
     * @param position   列表位置
     * @param text       下载按钮文字
     */

    public void updateDownLoadStatus(int id, boolean needUpdate, int position, String text, int soFar, int total) {
        if (needUpdate) {
            // Off-screen rows are skipped entirely, so neither the button text nor the stored
            // progress changes for them.
            if (isCurrentListViewItemVisible(position + 1, mRlvRecommendList.getRecyclerView())) { // the row's adapter position
                RecyclerView.ViewHolder holder = mRlvRecommendList.getRecyclerView().findViewHolderForAdapterPosition(position + 1);
                if (holder != null && holder instanceof RankingAdapter.RankingHolder) {
                    final RankingAdapter.RankingHolder myHolder = (RankingAdapter.RankingHolder) holder;

                    // Calls that carry 0 counts, such as pending and error, only change the button
                    // text and never overwrite saved progress.
                    if (soFar != 0 && total != 0) {
                        DownLoadInfoManager.updateDownloadProgress(id, soFar, total);
                    }
                    myHolder.getTvGameItemDown().setText(text);
                }
            }
        }
    }

    protected boolean isCurrentListViewItemVisible(int position, RecyclerView mRlvRealTimeList) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRlvRealTimeList.getLayoutManager();
        // With no visible rows both calls return NO_POSITION (-1), so any shifted position of 1 or
        // more falls outside the range and the check is false.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        return (firstVisibleItemPosition <= position && position <= lastVisibleItemPosition);
    }

    /**
     * 获取推广分享配置成功
     */
    public void getPromotionConfSuc(PromotionConf promotionConf) {
        // Status "1" means sharing is allowed and opens the share sheet with the configured link,
        // title and text plus the saved icon; any other status shows the promoter-application tip
        // instead.
        if (promotionConf.getExtend().getStatus().equals("1")) {
            ShareDialog
                    .showDialog(getActivity(), getString(R.string.text_share_to))
                    .setOnItemClickListener((item, position) -> ShareUtils.getInstance().shareWeb(context, item.getShareMedia(),
                            promotionConf.getExtend().getUrl(), promotionConf.getExtend().getTitle(),
                            iconUrl, promotionConf.getExtend().getContent(), null));
        } else {
            if (promotionAuthTipDialog == null) {
                promotionAuthTipDialog = new PromotionAuthTipDialog(context);
                // Listeners are attached only once, when the dialog is first created; cancel
                // closes it and confirm opens the promoter application screen.
                promotionAuthTipDialog.setCancelBtnClickListener(view -> promotionAuthTipDialog.dismiss());
                promotionAuthTipDialog.setConfirmBtnClickListener(view -> ApplyPromoterActivity.toApplyPromoterActivity(context));
            }
            promotionAuthTipDialog.show();
        }
    }

    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            // A failed page load marks the load-more footer as failed; a failed first page or
            // refresh just stops the refresh spinner.
            mRlvRecommendList.getRecyclerView().loadMoreError();
        } else {
            mRlvRecommendList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}

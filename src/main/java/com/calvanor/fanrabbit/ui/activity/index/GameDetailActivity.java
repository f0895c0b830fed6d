/*
 * Shows one game's detail page. It reads the game id and an optional start tab from the launching
 * intent, builds a three-tab pager, and asks the presenter for the game's details on every resume.
 * The presenter answers through this class's public callbacks. They fill the header, rewire the
 * download button, toggle the like state and counts, and open the share, promotion and booking
 * dialogs. The game id, like state, like count and share image are fields shared across these
 * callbacks. Download progress reaches the same status text view from two places: a bus event and
 * a per-download listener.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.domain.event.DownLoadStatusEvent;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.PromotionConf;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.adapter.index.GameTagAdapter;
import com.calvanor.fanrabbit.ui.dialog.PromotionAuthTipDialog;
import com.calvanor.fanrabbit.ui.dialog.ShareDialog;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameDetailFragment;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameGiftsFragment;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameTribeFragment;
import com.calvanor.fanrabbit.ui.popupwindow.GameDetailCommentPpw;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GameDetailPresenter;
import com.calvanor.fanrabbit.utils.BookDialogUtils;
import com.calvanor.fanrabbit.utils.CommUtils;
import com.calvanor.fanrabbit.utils.DownBtnProgressViewUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.ShareUtils;
import com.calvanor.fanrabbit.utils.StatusBarUtil;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情
 */

public class GameDetailActivity extends BaseActivity<GameDetailPresenter> {
    @BindView(R.id.vp_game_detail_container)
    ViewPager mVpGameDetailContainer;
    @BindView(R.id.iv_game_detail_banner)
    ImageView mIvGameDetailBanner;
    @BindView(R.id.iv_game_detail_pic)
    ImageView mIvGameDetailPic;
    @BindView(R.id.tv_game_detail_name)
    TextView mTvGameDetailName;
    @BindView(R.id.tv_game_detail_size)
    TextView mTvGameDetailSize;
    @BindView(R.id.tv_game_detail_share_num)
    TextView mTvGameDetailShareNum;
    @BindView(R.id.tv_game_detail_comment_num)
    TextView mTvGameDetailCommentNum;
    @BindView(R.id.tv_game_detail_connection_num)
    TextView mTvGameDetailLikeNum;
    @BindView(R.id.tv_download_status)
    TextView mTvDownloadStatus;
    @BindView(R.id.tl_game_detail_menu)
    TabLayout mTlGameDetailMenu;
    @BindView(R.id.rlv_game_detail_tag)
    RecyclerView mRlvGameDetailGameTag;
    /**
     * Kept as a field so header callbacks can forward detail, like and comment updates to the
     * first tab.
     */
    private GameDetailFragment mGameDetailFragment;
    private GameTagAdapter mGameTagAdapter;
    /**
     * Current like state. It is sent to the presenter on click so it knows which way to toggle,
     * and updateLikeNum reads it to decide between increment and decrement.
     */
    private boolean isCollection;
    private String mGameDetailId;
    private BookDialogUtils mBookDialogUtils;
    GameDetailCommentPpw gameDetailCommentPpw;
    PromotionAuthTipDialog promotionAuthTipDialog;
    /**
     * Tab to open once. It comes from the intent, and after the first detail load it is set to -1
     * so later resumes don't jump tabs again.
     */
    int position;
    @BindView(R.id.view_need_offset)
    AppBarLayout mViewNeedOffset;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;


    /**
     * Launches without a position, so initData falls back to 0 and the detail tab opens first.
     */
    public static void toGameDetailActivity(Activity activity, String gameId) {
        Router.newIntent(activity)
                .to(GameDetailActivity.class)
                .putString("gameId", gameId)
                .launch();
    }

    /**
     * The position picks the starting tab by index in the pager's order: 0 detail, 1 tribe, 2
     * gift.
     */
    public static void toGameDetailActivity(Activity activity, String gameId, int position) {
        Router.newIntent(activity)
                .to(GameDetailActivity.class)
                .putString("gameId", gameId)
                .putInt("position", position)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mGameDetailId = getIntent().getStringExtra("gameId");
        // Defaults to 0 when the extra is missing; -1 is reserved to mean the start tab has
        // already been applied.
        position=getIntent().getIntExtra("position",0);
        // The tag list and pager must exist before onResume fetches details, because
        // getGameDetailSuc writes into mGameTagAdapter and mGameDetailFragment.
        doInitGameTag();
        doInitFragment();
        doInitEvent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The download bar is visible only when the app's audit status equals 1; for any other
        // value it is removed from layout.
        mLlDownload.setVisibility(AppContext.getsInstance().getAuditStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so counts and download state are fresh after returning from
        // other screens; each result also replaces the download click listener.
        getPresenter().getGameDetail(mGameDetailId);
    }

    private void doInitEvent() {
        // Bound to the activity lifecycle so the subscription ends with it; each event's status
        // string replaces the button text.
        BusProvider.getBus()
                .toFlowable(DownLoadStatusEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> mTvDownloadStatus.setText(event.getDownloadStatus()));
    }

    @Override
    public void setUpStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, mViewNeedOffset);
    }

    @Override
    public GameDetailPresenter newPresenter() {
        return new GameDetailPresenter();
    }

    private void doInitGameTag() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvGameDetailGameTag.setLayoutManager(linearLayoutManager);
        mGameTagAdapter = new GameTagAdapter(this);
        mRlvGameDetailGameTag.setAdapter(mGameTagAdapter);
    }

    private void doInitFragment() {
        // Title order must match the order fragments are added below, since the adapter pairs them
        // by index.
        String[] pageTitle = {getResources().getString(R.string.text_detail), getResources().getString(R.string.text_tribe)
                , getResources().getString(R.string.text_gift)};
        List<Fragment> fragments = new ArrayList<>();
        mGameDetailFragment = GameDetailFragment.newInstance(mGameDetailId);
        fragments.add(mGameDetailFragment);
        fragments.add(GameTribeFragment.newInstance(mGameDetailId));
        fragments.add(GameGiftsFragment.newInstance(mGameDetailId));

        mVpGameDetailContainer.setAdapter(new XFragmentAdapter(this.getSupportFragmentManager(), fragments, pageTitle));
        // With three fragments the limit is 2, so every tab stays alive and mGameDetailFragment
        // can receive header updates while another tab is showing.
        mVpGameDetailContainer.setOffscreenPageLimit(fragments.size() - 1);
        mTlGameDetailMenu.setupWithViewPager(mVpGameDetailContainer);
        CommUtils.setIndicator(mTlGameDetailMenu);
    }

    /**
     * Starts as the game icon URL from the detail load and is replaced by the share config's
     * thumb; it is the image for both normal and promotion shares.
     */
    private String mShareImg;
    /**
     * Local like count, parsed from the detail response and then adjusted by updateLikeNum without
     * refetching.
     */
    private int mLikeNum;//记录点赞数字
    @OnClick({R.id.iv_game_detail_back, R.id.ll_collection, R.id.ll_comment, R.id.ll_share, R.id.ll_promotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_game_detail_back://返回
                this.finish();
                break;
            case R.id.ll_collection://收藏
                // Passes the current state, not the desired one; the presenter works out the
                // toggle.
                getPresenter().collectionClick(mGameDetailId,isCollection);
                break;
            case R.id.ll_comment://评论
                // The comment box opens only when the presenter's login check passes.
                if(getPresenter().judeIsLogin(context)){
                    showCommentPopupWindow();
                }
                break;
            case R.id.ll_share://分享
                getPresenter().getShareConf(mGameDetailId);
                break;
            case R.id.ll_promotion://推广
                getPresenter().getPromotionConf(mGameDetailId);
                break;
        }
    }

    private void showCommentPopupWindow() {
        // Created lazily once and reused. Its callback receives the EditText, reads its text and
        // submits it under the current game id.
        if (gameDetailCommentPpw == null) {
            gameDetailCommentPpw = new GameDetailCommentPpw(context, view -> {
                String content = ((EditText) view).getText().toString();
                getPresenter().addGameComment(mGameDetailId, content);
            });
        }
        // Shown anchored at the bottom centre of the root view with no offset.
        gameDetailCommentPpw.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    public void updateCollectionState(boolean isSelect) {
        // Stores the state as well as swapping the icon, so later clicks and updateLikeNum see the
        // new value; the filled icon marks the liked state.
        this.isCollection = isSelect;
        Drawable drawable = getResources().getDrawable(isSelect?R.drawable.big_collection_p:R.drawable.big_collection);
        ivCollection.setImageDrawable(drawable);
    }

    public void getGameDetailSuc(GlobalGameBean bean) {
        XLog.e("the gameDetail is" + bean);
        if (bean != null) {
            mShareImg = bean.getIconUrl();
            GlideUtil.loadNormalImage(context, bean.getCoverUrl(), mIvGameDetailBanner);
            GlideUtil.loadGameIcon(context, bean.getIconUrl(), mIvGameDetailPic);
            mTvGameDetailName.setText(bean.getName());
            if (bean.getPackageX()!=null){
                mTvGameDetailSize.setText(bean.getPackageX().getSize());
            }
            mTvGameDetailShareNum.setText(bean.getShareTimes());
            mTvGameDetailCommentNum.setText(bean.getCommentTimes());
            mTvGameDetailLikeNum.setText(bean.getLikesTimes());
            // The likes text must parse as a decimal integer; this number is the base that
            // updateLikeNum adjusts.
            mLikeNum = Integer.valueOf(bean.getLikesTimes());
            mGameTagAdapter.setData(bean.getGameType());

            // "1" means liked and "2" means not liked; any other value leaves the previous state
            // and icon untouched.
            if (bean.getLikeStatus().equals("1")) {
                isCollection = true;
                updateCollectionState(true);
            } else if (bean.getLikeStatus().equals("2")) {
                isCollection = false;
                updateCollectionState(false);
            }
            mGameDetailFragment.updateHeaderInfo(bean);
            // Looked up now and captured by the click lambda below; only the install branch uses
            // its cache path.
            DownLoadEntity downLoadEntity = DownLoadInfoManager.queryByGameId(bean.getId());

            // The codes handled below are 3 book, 0 download, 4 install and 2 open; any other code
            // falls through to a path-error toast. The value is captured at load time, so clicks
            // act on the state as of the last fetch until the next resume.
            int setProgressState =DownBtnProgressViewUtil.setProgressState(context,bean,mTvDownloadStatus);

            mLlDownload.setOnClickListener(v -> {
                // Booking opens the dialog only when isNew is "2"; otherwise it only toasts that
                // the game is already booked.
                if (setProgressState==3) {//预约
                    if (bean.getIsNew().equals("2")) {
                        showBookDialog(bean.getId());
                    } else {
                        getvDelegate().toastShort(getString(R.string.text_is_booked));
                    }
                } else {
                    // Without package info, clicks outside the booking case do nothing.
                    if (bean.getPackageX()!=null){
                        if (setProgressState == 0) {//下载
                            doCheckDownload(bean.getPackageX().getDownloadPath(), bean.getName(), bean.getId(),
                                    bean.getPackageX().getPackageName());
                        } else if (setProgressState == 4) {//安装
                            // Install needs a cached download record; without one the click is
                            // silently ignored.
                            if (downLoadEntity != null) {
                                Kits.Package.installNormal(context, "com.calvanor.fanrabbit", downLoadEntity.getCachePath());
                            }
                        } else if (setProgressState==2) {//打开
                            Kits.Package.openOtherApp(context, bean.getPackageX().getPackageName(), null);
                        }else {
                            getvDelegate().toastShort(getString(R.string.text_download_path_err));
                        }
                    }
                }
            });
        }
        // Runs once after the first detail response, even when the bean is null, then disables
        // itself by storing -1.
        if (position != -1) {
            mVpGameDetailContainer.setCurrentItem(position, false);
            position = -1;
        }
    }

    private void showBookDialog(String gameId) {
            // Requires login. The helper is created lazily, and the dialog's checkbox result is
            // forwarded to doBookNewGame, whose outcome arrives in bookGameNewSuc.
            if (getPresenter().judeIsLogin(this)) {
                if (mBookDialogUtils == null) {
                    mBookDialogUtils = new BookDialogUtils();
                }
                mBookDialogUtils.showBookDialog(context, gameId, isChecked -> {
                    getPresenter().doBookNewGame(gameId, isChecked);
                });
            }
    }

    private void showBookSucDialog() {
        if (mBookDialogUtils == null) {
            mBookDialogUtils = new BookDialogUtils();
        }
        // Purely informational; the result callback does nothing.
        mBookDialogUtils.showBookSucDialog(context, null, result -> {

        });
    }

    //进行检测
    private void doCheckDownload(String downloadPath, String fileName, String id, String PackageName) {
        // Storage write permission is requested on each download click. On grant, the current
        // button text is passed along with the download details; on denial, an alert points the
        // user to app settings.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //权限获取成功。执行下载操作
                        getPresenter().doDownLoad(context, mTvDownloadStatus.getText().toString(), downloadPath, fileName, id, PackageName,
                                new MyFileDownloadListener(fileName));
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * One listener per download, holding the file name used as the notification title. Each
     * callback updates the notification through the presenter and rewrites the status text.
     */
    private  class MyFileDownloadListener extends FileDownloadListener {
        private String fileName;

        public MyFileDownloadListener(String fileName) {
            this.fileName = fileName;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            getPresenter().showNotification(context, fileName, getString(R.string.text_pending), task.getId(), totalBytes, soFarBytes);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_start_download));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            getPresenter().showNotification(context, fileName, getString(R.string.text_downloading), task.getId(), totalBytes, soFarBytes);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_downloading));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Passing 1 of 1 shows the notification as full regardless of the real byte counts.
            getPresenter().showNotification(context, fileName, getString(R.string.text_download_finish), task.getId(), 1, 1);
            // Install starts straight from the downloaded path. The stored progress is then set to
            // total of total, so later lookups treat the file as complete.
            Kits.Package.installNormal(context, "com.calvanor.fanrabbit", task.getPath());
            DownLoadInfoManager.updateDownloadProgress(task.getId(), task.getTotalBytes(), task.getTotalBytes());
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_finish));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            getPresenter().showNotification(context, fileName, getString(R.string.text_download_paused), task.getId(), soFarBytes, totalBytes);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_goon));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Errors and warnings are handled the same way: an error notification filled to 1 of 1
            // and error text on the button.
            getPresenter().showNotification(context, fileName, getString(R.string.text_download_error), task.getId(), 1, 1);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_error));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            getPresenter().showNotification(context, fileName, getString(R.string.text_download_error), task.getId(), 1, 1);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_error));
        }
    }


    /**
     * 更新点赞数据
     */
    public void updateLikeNum() {
        // Reads isCollection as already toggled, so it must be called after updateCollectionState.
        // If liked, the count goes up, for example 5 to 6. If not liked, it goes down only when it
        // was at least 1, so 0 stays 0 and the fragment is not updated.
        int temp= mLikeNum;
        if (isCollection) {
            mLikeNum += 1;
            mTvGameDetailLikeNum.setText(String.valueOf(mLikeNum));
            mGameDetailFragment.updateLikeNum(String.valueOf(mLikeNum),true);
        } else {
            if (temp>=1) {
                mLikeNum -= 1;
                mTvGameDetailLikeNum.setText(String.valueOf(mLikeNum));
                mGameDetailFragment.updateLikeNum(String.valueOf(mLikeNum),false);
            }
        }
    }

    /**
     * Updates the header and the detail tab with the new count, then reloads that tab's comment
     * list.
     */
    public void updateCommentNum(String commentNum){
        mTvGameDetailCommentNum.setText(commentNum);
        mGameDetailFragment.updateCommentNum(commentNum);
        mGameDetailFragment.reLoadCommentList();
    }

    public void getShareConfSuc(ShareConfBean bean) {
        // The thumb replaces the icon as share image here and stays for any later promotion share.
        mShareImg=bean.thumb;
        // Each platform item shares the configured web page. onStart reports the share to the
        // presenter with the platform name, and the other outcomes are only logged.
        ShareDialog.showDialog(this,getString(R.string.text_share_to)).setOnItemClickListener((view1, position) -> {
           ShareUtils
                   .getInstance()
                   .shareWeb(context,view1.getShareMedia(),bean.url,bean.title,mShareImg,bean.summary,new UMShareListener() {
                       @Override
                       public void onStart(SHARE_MEDIA share_media) {
                           XLog.e("onStart");
                           getPresenter().getShareCount(mGameDetailId,share_media.getName());
                       }
                       @Override
                       public void onResult(SHARE_MEDIA share_media) {
                           XLog.e("onResult");
                       }
                       @Override
                       public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                           XLog.e("error"+throwable.getMessage());
                       }
                       @Override
                       public void onCancel(SHARE_MEDIA share_media) {
                       }
                   });
        });
    }

    public void getPromotionConfSuc(PromotionConf promotionConf) {
        // Status "1" shares the promotion link with no result listener. Any other status shows the
        // tip dialog, which is built once and reused.
        if (promotionConf.getExtend().getStatus().equals("1")) { // 判断是否已经获得审核通过
            ShareDialog.showDialog(this,getString(R.string.text_share_to)).setOnItemClickListener((view1, position) -> {
                ShareUtils
                        .getInstance()
                        .shareWeb(context,view1.getShareMedia(),promotionConf.getExtend().getUrl(),promotionConf.getExtend().getTitle()
                                ,mShareImg,promotionConf.getExtend().getContent(),null);
            });
        } else {
            if (promotionAuthTipDialog == null) {
                promotionAuthTipDialog = new PromotionAuthTipDialog(context);
                promotionAuthTipDialog.setCancelBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     promotionAuthTipDialog.dismiss();
                    }
                });
                promotionAuthTipDialog.setConfirmBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens the promoter application screen without dismissing the tip
                        // dialog.
                        ApplyPromoterActivity.toApplyPromoterActivity(context);
                    }
                });
            }
            promotionAuthTipDialog.show();
        }
    }

    public void bookGameNewSuc(GameBookBean bean) {
        // "1" shows the success dialog, "2" toasts booking failed and "3" toasts already booked;
        // any other status does nothing.
        switch (bean.getNewStatus()) {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

}

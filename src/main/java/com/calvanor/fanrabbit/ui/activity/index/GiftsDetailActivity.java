/*
 * Shows the detail of one tribe gift and lets the user book, claim or dig a code for it. initData
 * reads the packageId and codeId extras and asks the presenter for the detail; the presenter
 * reports back through the public on* methods. fillData fills the views from the returned DataBean
 * and attaches an action to the button according to the gift's state. onOperation opens the
 * matching dialog and passes the user's choice to the presenter. A five-column grid of recommended
 * games can be reloaded; gameTag carries the category from the last result into the next request.
 * After a successful claim, the dialog's button downloads, installs or opens the game, with
 * MyFileDownloadListener updating the notification and the button text.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.adapter.GiftsDetailRecommendGamesListAdapter;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GiftsDetailPresenter;
import com.calvanor.fanrabbit.utils.BookGoodsDialogUtils;
import com.calvanor.fanrabbit.utils.DownBtnProgressViewUtil;
import com.calvanor.fanrabbit.utils.GiftsDialogUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.calvanor.fanrabbit.widget.FilletProgressBarView;

import java.util.List;

public class GiftsDetailActivity extends BaseActivity<GiftsDetailPresenter> {

    @BindView(R.id.tv_exchange_period)
    TextView tvExchangeDate;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.iv_tribe_gifts_pic)
    ImageView ivIcon;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.tv_tribe_gifts_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_rush_count)
    TextView tvRushCount;

    @BindView(R.id.tv_used_method)
    TextView tv_used_method;
    @BindView(R.id.tv_tribe_gifts_contribution)
    TextView tvContribution;

    @BindView(R.id.ivAndroid)
    ImageView ivAndroid;
    @BindView(R.id.ivIos)
    ImageView ivIos;

    @BindView(R.id.clickHolder)
    View view;

    @BindView(R.id.rlRecommendContainer)
    View rlRecommendContainer;
    @BindView(R.id.pb_tribe_gifts_progress)
    FilletProgressBarView progressBarView;
    @BindView(R.id.tv_tribe_gifts_tips)
    TextView mTvTribeGiftsTips;
    @BindView(R.id.btn_tribe_gifts_get_number)
    TextView mBtnTribeGiftsGetNumber;
    @BindView(R.id.tv_games_recommend_tip)
    TextView tvRecommentTip;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_change_recommend)
    ImageView ivChangeRecommend;
    @BindView(R.id.ll_change_recommend)
    View llChangeRecommend;

    String packageId;
    String codeId;
    /**
     * gameTag stays null until the first onGetGameRecommendSuccess, so a reload requested before
     * then sends null to the presenter.
     */
    String gameTag;
    Animation changeRecommendAnim;
    GiftsDetailRecommendGamesListAdapter recommendGamesListAdapter;
    GiftsDialogUtil giftsDialogUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gifts_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The grid and the animation are built before the presenter is called, so the adapter and
        // the animation already exist when the recommendation callback uses them.
        initRecommendGamesList();
        initChangeRecommendAnim();
        giftsDialogUtil = new GiftsDialogUtil();
        // Both extras are read without defaults; to() puts codeId as null when it is called from
        // the book-success dialog.
        packageId = getIntent().getStringExtra("packageId");
        codeId = getIntent().getStringExtra("codeId");
        getPresenter().getGiftsDetail(packageId, codeId);
    }


    @Override
    public GiftsDetailPresenter newPresenter() {
        return new GiftsDetailPresenter();
    }


    public void onGetGiftsDetailSuccess(TribeGoods.DataBean data) {
        fillData(data);
    }

    @SuppressLint("SetTextI18n")
    private void fillData(TribeGoods.DataBean data) {
        // Without game info the icon is not touched, and the title falls back to the bare gift
        // name instead of "[game]gift", for example "[X]Y".
        if (data.game != null) {
            GlideUtil.loadTribePic(context, data.game.icon_token, ivIcon);
        }
        if (data.gift != null) {
            tvContent.setText(data.gift.content);
            if (data.game != null) {
                tvGoodsName.setText("[" + data.game.name + "]" + data.gift.name);
            } else {
                tvGoodsName.setText(data.gift.name);
            }
            // Both timestamps are parsed as year-month-day-hour-minute-second and shown without
            // seconds, joined as "start 到 end".
            tvExchangeDate.setText(Kits.Date.getYmdhmCn(Kits.Date.parseYmdhms(data.gift.effective_time)) + "到" + Kits.Date.getYmdhmCn(Kits.Date.parseYmdhms(data.gift.expired_time)));
            tv_used_method.setText(data.gift.instruction);
            setTitleBar(data.gift.name);
            SpannableString spannableString2 = new SpannableString(String.format(getString(R.string.text_gifts_games_recommend_format), data.gift.name));
            // The blue span starts at offset 2 and covers the gift name's length, so it marks
            // exactly the name only when the format string puts the name after two characters; for
            // the name "ABC" it covers offsets 2 to 5.
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_4787fc)), 2, data.gift.name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRecommentTip.setText(spannableString2);
        }
        //贡献值
        tvContribution.setText(data.contribution);
        //类别   1：礼包 2：激活码 3：充值卡 4：周边
        String category = "礼包";
        if (data.gift != null) {
            switch (data.gift.category_id) {
                case "1":
                    category = "礼包";
                    break;
                case "2":
                    category = "激活码";
                    break;
                case "3":
                    category = "充值卡";
                    break;
                case "4":
                    category = "周边";
                    break;
                default:
                    break;
            }
            tvCategory.setText(category);
        }
        //OS 适用系统（1：都适用 2：Android 3：iOS）
        switch (data.getOs()) {
            case "1":
                ivIos.setVisibility(View.VISIBLE);
                ivAndroid.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivIos.setVisibility(View.GONE);
                ivAndroid.setVisibility(View.VISIBLE);
                break;
            case "3":
                ivIos.setVisibility(View.VISIBLE);
                ivAndroid.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //领取状态  1：可预约 2：已预约 3：已领取 4：已领完 5：可领取 6：可淘号
        switch (data.state) {
            case "1":
                //预约
                mBtnTribeGiftsGetNumber.setText("预约");
                progressBarView.setVisibility(View.GONE);
                tvRushCount.setVisibility(View.VISIBLE);
                tvRushCount.setText("已预约" + data.preordain_quantity + "次");
                mBtnTribeGiftsGetNumber.setOnClickListener(v -> onOperation(data, 1));
                break;
            case "2":
                // For state 2 the button is disabled rather than given a listener, so it only
                // shows the booked label.
                mBtnTribeGiftsGetNumber.setEnabled(false);
                mBtnTribeGiftsGetNumber.setText("已预约");
                progressBarView.setVisibility(View.GONE);
                tvRushCount.setVisibility(View.VISIBLE);
                tvRushCount.setText("已预约" + data.preordain_quantity + "次");
                break;
            case "3":
                mBtnTribeGiftsGetNumber.setText("已领取");
                progressBarView.setVisibility(View.VISIBLE);
                tvRushCount.setVisibility(View.GONE);
                int scale = 0;
                // The "0" check skips the division when either quantity is zero. For example, used
                // 30 of 120 gives 30*100/120 = 25 percent.
                if (!("0".equals(data.used_quantity) || "0".equals(data.total_quantity))) {
                    scale = Integer.parseInt(data.used_quantity) * 100 / Integer.parseInt(data.total_quantity);
                }
                progressBarView.setProgress(scale);
                break;
            case "4":
                //已领完
                mBtnTribeGiftsGetNumber.setText("已领完");
                progressBarView.setVisibility(View.GONE);
                tvRushCount.setVisibility(View.VISIBLE);
                tvRushCount.setText("已淘" + data.naughty_quantity + "次");
                break;
            case "5":
                //可领取
                mBtnTribeGiftsGetNumber.setText("领取");
                tvRushCount.setVisibility(View.GONE);
                int scale2 = 0;
                // This is the same percentage as in state 3. In state 5 the bar stays visible and
                // the count text is hidden.
                if (!("0".equals(data.used_quantity) || "0".equals(data.total_quantity))) {
                    scale2 = Integer.parseInt(data.used_quantity) * 100 / Integer.parseInt(data.total_quantity);
                }
                progressBarView.setVisibility(View.VISIBLE);
                progressBarView.setProgress(scale2);
                mBtnTribeGiftsGetNumber.setOnClickListener(v -> onOperation(data, 5));
                break;

            case "6":
                mBtnTribeGiftsGetNumber.setText("淘号");
                progressBarView.setVisibility(View.GONE);
                tvRushCount.setVisibility(View.VISIBLE);
                tvRushCount.setText("已淘" + data.naughty_quantity + "次");
                mBtnTribeGiftsGetNumber.setOnClickListener(v -> onOperation(data, 6));
                break;

            default:

                break;
        }
    }

    private void onOperation(TribeGoods.DataBean data, int i) {
        // The switch value matches the state code given by fillData: 1 books, 5 claims and 6 digs.
        // Any other value reopens this screen for data.id with no codeId.
        switch (i) {
            case 1:
                // The value the book dialog returns goes to the presenter together with the goods
                // id.
                new BookGoodsDialogUtils().showBookDialog(context, data.id, v -> getPresenter().tribeGoodsBook(data.id, v));
                break;
            case 5:
                //领取
                new BookGoodsDialogUtils().showGoodsGetDialog(context, data.contribution, v -> getPresenter().tribeGoodsGet(data, v));
                break;
            case 6:
                //淘号
                new BookGoodsDialogUtils().showGoodsDigDialog(context, data.contribution, () -> getPresenter().tribeGoodsDig(data));
                break;
            default:
                to(context, data.id, null);
                break;
        }

    }

    private void initChangeRecommendAnim() {
        // The rotation is one full turn around the icon's centre and takes one second. It repeats
        // without end and reverses direction on each repeat, so it runs until
        // onGetGameRecommendSuccess cancels it.
        changeRecommendAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//旋转360度
        changeRecommendAnim.setDuration(1000);
        changeRecommendAnim.setFillBefore(true);
        changeRecommendAnim.setRepeatMode(Animation.REVERSE);
        changeRecommendAnim.setRepeatCount(Animation.INFINITE);
    }

    private void initRecommendGamesList() {
        xRecyclerView.setRefreshEnabled(false);
        // Pull-to-refresh is turned off, so new recommendations come only from the
        // ll_change_recommend click.
        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recommendGamesListAdapter = new GiftsDetailRecommendGamesListAdapter(context);
        xRecyclerView.setAdapter(recommendGamesListAdapter);
    }

    /**
     * The result shows the recommendation section, stores the category for the next reload and
     * stops the icon started in onViewClicked.
     */
    public void onGetGameRecommendSuccess(List<GlobalGameBean> gameBeans, String categoryId) {
        rlRecommendContainer.setVisibility(View.VISIBLE);
        this.gameTag = categoryId;
        recommendGamesListAdapter.setData(gameBeans);
        if (changeRecommendAnim != null) {
            changeRecommendAnim.cancel();
        }
    }


    /**
     * The download starts only after WRITE_EXTERNAL_STORAGE is granted. The presenter receives the
     * button's current text and a listener that writes progress back to that same TextView; if
     * permission is refused, an alert is shown instead.
     */
    private void doCheckDownload(String downUrl, String filename, String gameId, String pkgName, TextView textView) {
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        getPresenter().doDownLoad(context, textView.getText().toString(), downUrl, filename, gameId, pkgName, new MyFileDownloadListener(filename, textView));
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * 下载文件监听器
     */
    private class MyFileDownloadListener extends FileDownloadListener {
        /**
         * fileName is passed to every notification update, and mTvDownloadStatus is the button
         * text this download reports to.
         */
        private String fileName;
        TextView mTvDownloadStatus;

        public MyFileDownloadListener(String fileName, TextView textView) {
            this.fileName = fileName;
            mTvDownloadStatus = textView;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // pending and progress both forward the byte counts to the notification and change
            // only the status string and the button label.
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_pending), task.getId(), totalBytes, soFarBytes);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_start_download));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_downloading), task.getId(), totalBytes, soFarBytes);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_downloading));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // On completion the notification gets 1 of 1 so it reads as full. The APK at
            // task.getPath() is installed, and the stored record is set to total of total so later
            // status checks see the download as finished.
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_download_finish), task.getId(), 1, 1);
            //安装
            Kits.Package.installNormal(context, "com.calvanor.fanrabbit", task.getPath());
            DownLoadInfoManager.updateDownloadProgress(task.getId(), task.getTotalBytes(), task.getTotalBytes());
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_finish));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_download_paused), task.getId(), soFarBytes, totalBytes);
            // When paused, the button shows the resume label so the user can tell the download can
            // go on.
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_goon));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Errors and warnings are handled the same way: a full notification with an error
            // label and the error text on the button.
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_download_error), task.getId(), 1, 1);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_error));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            getPresenter().showNotification(context, fileName, GiftsDetailActivity.this.getString(R.string.text_download_error), task.getId(), 1, 1);
            mTvDownloadStatus.setText(getResources().getString(R.string.text_download_error));
        }
    }


    public void onGoodsGetSuccessDialog(GlobalGameBean bean, String code) {
        // Claim and dig successes use the same dialog with different titles; its button is set up
        // by onTribeGoodsGetSuccessCheck.
        new BookGoodsDialogUtils().showGoodsGetSuccessDialog(context, "领号成功", code, bean, (data, view) -> onTribeGoodsGetSuccessCheck(data, view));
    }

    public void onGoodsDigSuccessDialog(GlobalGameBean bean, String code) {
        new BookGoodsDialogUtils().showGoodsGetSuccessDialog(context, "淘号成功", code, bean, (data, view) -> onTribeGoodsGetSuccessCheck(data, view));
    }

    private void onTribeGoodsGetSuccessCheck(GlobalGameBean data, TextView view) {
        // The cached download record and the button state are read once, when the dialog is shown,
        // and every later click acts on that snapshot.
        final DownLoadEntity entity = DownLoadInfoManager.queryByGameId(data.getId());
        int mNowDownloadStatus = DownBtnProgressViewUtil.setGiftProgressState(context, data, view);
        view.setOnClickListener(v -> {
            // A game without package info ignores clicks, because each branch below needs its
            // download path or package name.
            if (null == data.getPackageX()) {
                return;
            }
            // Status 0 starts a download, 4 installs the cached file when a record exists, 2 opens
            // the installed app, and any other value shows a path-error toast.
            if (mNowDownloadStatus == 0) {
                doCheckDownload(data.getPackageX().getDownloadPath(), data.getName(), data.getId(), data.getPackageX().getPackageName(),view);
            } else if (mNowDownloadStatus == 4) {
                if (null != entity) {
                    Kits.Package.installNormal(context, "com.calvanor.fanrabbit", entity.getCachePath());
                }
            } else if (mNowDownloadStatus == 2) {
                Kits.Package.openOtherApp(context, data.getPackageX().getPackageName(), null);
            } else {
                getvDelegate().toastShort(getString(R.string.text_download_path_err));
            }
        });
    }

    public void onTribeGoodsBookSuccess(String tribeGoodsId) {
        showBookSuccessDialog(tribeGoodsId);
    }

    private void showBookSuccessDialog(String tribeGoodsId) {
        // Tapping through from the book-success dialog opens this screen again for the booked
        // goods, with no codeId.
        new BookGoodsDialogUtils().showBookSuccessDialog(context, tribeGoodsId, v -> to(context, tribeGoodsId, null));
    }


    /**
     * The extra keys here must match the ones initData reads; codeId may be null.
     */
    public static void to(Activity activity, String id, String codeId) {
        Router.newIntent(activity)
                .to(GiftsDetailActivity.class)
                .putString("packageId", id)
                .putString("codeId", codeId)
                .launch();
    }

    @OnClick(R.id.ll_change_recommend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A reload sends the stored gameTag to the presenter and starts the spinning icon;
            // only onGetGameRecommendSuccess stops it.
            case R.id.ll_change_recommend:
                getPresenter().getGameRecommend(gameTag);
                ivChangeRecommend.startAnimation(changeRecommendAnim);
                changeRecommendAnim.start();
                break;
            default:
                break;
        }
    }

    public void setPredestineCount(String s) {
        SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.format_predestine_person_count), s));
        // The span starts at offset 2 and ends at the text's length plus 3; for s = "12" it covers
        // offsets 2 to 5.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_color)), 2, s.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setRushCount(int count) {
        SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.format_rush_count), count));
        // The span covers the count's digits from offset 2; a count of 150 gives offsets 2 to 5.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_color)), 2, String.valueOf(count).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}

/*
 * Shows one entry of a tribe's honour wall, identified by the tribe id and wall id extras that
 * toTribeGloryDetailActivity puts into the intent. Each time the page resumes it asks the
 * presenter for the detail, and the result comes in through getGloryDetailSuc, which fills the
 * image, title, date and description. The "isPermission" value in that response decides the page's
 * mode: "1" gives a title-bar delete action and a visible edit button, while any other non-empty
 * value hides them. Delete goes through a confirmation dialog to postDeleteGlory, and
 * deleteGlorySuc closes the page.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.glory.TribeGloryDetailPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class TribeGloryDetailActivity extends BaseActivity<TribeGloryDetailPresenter> {


    private String mFameWallId;
    private String mTribeId;
    @BindView(R.id.iv_glory_detail_pic)
    ImageView mIvGloryDetailPic;
    @BindView(R.id.tv_glory_detail_title)
    TextView mTvGloryDetailTitle;
    @BindView(R.id.tv_glory_detail_date)
    TextView mTvGloryDetailDate;
    @BindView(R.id.tv_glory_detail_desc)
    TextView mTvGloryDetailDesc;
    private String mPicUrl;
    @BindView(R.id.tv_glory_add_submit)
    TextView mTvGloryAddSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra keys must match the ones toTribeGloryDetailActivity writes; if an extra is
        // missing, the field is null and that null is passed on to the presenter.
        mFameWallId = getIntent().getStringExtra("fameWallId");
        mTribeId = getIntent().getStringExtra("tribeId");
        // No response has arrived yet at this point, so isManager is still false and the page
        // always starts in the read-only layout.
        updateTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is in onResume rather than initData, so the detail also reloads when the user
        // comes back from the edit screen, and saved changes show up.
        getPresenter().getGloryDetail(mTribeId, mFameWallId);

    }

    /**
     * Changed only in getGloryDetailSuc, from a non-empty permission string; it stays false until
     * the first response.
     */
    private boolean isManager = false;

    /**
     * Can be called more than once, and each call redraws the title bar and edit-button visibility
     * from the current isManager.
     */
    public void updateTitleBar() {
        if (isManager) {
            setTitleBarRightMsg(getString(R.string.text_glory_wall_detail), getString(R.string.text_delete), v -> {
                showDeleteDialog();
            });
            mTvGloryAddSubmit.setVisibility(View.VISIBLE);
        } else {
            setTitleBar(getString(R.string.text_glory_wall_detail));
            mTvGloryAddSubmit.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.tv_glory_add_submit, R.id.iv_glory_detail_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_glory_add_submit:
                TribeGloryWallEditActivity.toTribeGloryWallEditActivity(context, "3", mFameWallId,mTribeId);
                break;
            case R.id.iv_glory_detail_pic:
                // mPicUrl is null until the first detail response arrives, so a tap on the image
                // before that passes null to the big-image screen.
                BigImageActivity.toBigImageActivity(context,mPicUrl,false);
                break;
        }
    }

    @Override
    public TribeGloryDetailPresenter newPresenter() {
        return new TribeGloryDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_glory_detail;
    }

    public static void toTribeGloryDetailActivity(Activity activity, String fid, String tribeId) {
        Router.newIntent(activity).to(TribeGloryDetailActivity.class)
                .putString("tribeId", tribeId)
                .putString("fameWallId", fid).launch();
    }

    private SimpleTitleDialog mSimpleTitleDialog;

    private void showDeleteDialog() {
        // The dialog is created once and reused by later delete taps.
        if (mSimpleTitleDialog == null) {
            mSimpleTitleDialog = new SimpleTitleDialog(context);
        }
        mSimpleTitleDialog.useSencondColor();
        mSimpleTitleDialog.setTitleText("删除确认");
        mSimpleTitleDialog.setBtnText("确认删除");

        View view = LayoutInflater.from(context).inflate(R.layout.view_cancel_position_layout, null, false);
        mSimpleTitleDialog.addContentView(view);
        TextView tvCancelView = view.findViewById(R.id.tv_cancel_view);

        tvCancelView.setText("请确定是否删除该荣誉墙？");
        mSimpleTitleDialog.show();
        // Confirming sends the delete request and dismisses the dialog at once; the activity
        // itself closes only when deleteGlorySuc runs.
        mSimpleTitleDialog.addBtnClickListener(v -> {
            getPresenter().postDeleteGlory(mTribeId, mFameWallId);
            mSimpleTitleDialog.dismiss();
        });
    }


    public void getGloryDetailSuc(GloryWallDetailBean globalGloryBean) {
        if (globalGloryBean != null) {
            // A null or empty permission string leaves the current mode as it is, instead of
            // falling back to read-only.
            if (!TextUtils.isEmpty(globalGloryBean.getIsPermission())) {
                isManager = globalGloryBean.getIsPermission().equals("1");
                updateTitleBar();
            }

            GloryWallDetailBean.DetailBean detail = globalGloryBean.getDetail();
            if (detail != null) {
                mPicUrl = detail.getImage();
                GlideUtil.loadNormalImage(context, detail.getImage(), mIvGloryDetailPic);
                mTvGloryDetailTitle.setText(detail.getTitle());
                // createdDate is in seconds and is converted to milliseconds for Kits.Date, e.g.
                // "1500000000" becomes 1500000000000; a null or non-numeric value throws
                // NumberFormatException.
                mTvGloryDetailDate.setText(Kits.Date.getYmd(Long.valueOf(detail.getCreatedDate()) * 1000));
                mTvGloryDetailDesc.setText(detail.getDescription());
            }
        }
    }

    /**
     * Reached after a delete succeeds; finishing returns to the wall list, whose onResume reloads
     * page 1 without the deleted entry.
     */
    public void deleteGlorySuc() {
        finish();
    }

}

/*
 * Shows a tribe's chairman and its manager positions, and lets the user edit, add, appoint or
 * dismiss managers. The presenter fetches the list in onResume and on pull-to-refresh, then calls
 * getManagerListSuc, which fills the chairman header and hands the position rows to the adapter.
 * Clicks on rows open the add or appointment screens, keyed by mTribeId and the row's position id.
 * A dismissal goes through a confirmation dialog and then to the presenter. On success the
 * presenter calls cancelManagerSuc, which patches the matching adapter group in place instead of
 * reloading everything.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribePositionAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.position.TribePositionPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

public class TribePositionActivity extends BaseActivity<TribePositionPresenter> {


    @BindView(R.id.xlv_position_list)
    XRecyclerContentLayout mXlvPositionList;
    private TribePositionAdapter mTribePositionAdapter;
    private String mTribeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key "tribeId" must match the one written by toTribePositionActivity. onResume and
        // every click listener read mTribeId, so it has to be set before any of them run.
        mTribeId = getIntent().getStringExtra("tribeId");
        // This first title bar has no position count. getManagerListSuc replaces it with the
        // variant that includes the count once data arrives.
        setTitleBarRightMsg(getString(R.string.text_position_management), getString(R.string.text_position_edit), view -> TribePositionEditActivity.toTribePositionEditActivity(context, mTribeId));
        initPositionList();
        initHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so changes made on the edit, add or
        // appointment screens appear when the user comes back here.
        getPresenter().getManagerList(mTribeId);
    }

    private ImageView mIvHeaderPic;
    private ImageView mIvHeaderSex;
    private TextView mTvHeaderName;
    private TextView mTvHeaderLevel;
    private TextView mTvHeaderPosition;
    private TextView mTvHeaderCancel;
    private TextView mTvHeaderIntroduction;

    private void initHeader() {
        // The header is inflated with no parent and added to the recycler view, so it scrolls with
        // the rows. Its child views are cached in fields so loadHeader can fill them after each
        // fetch.
        View inflate = View.inflate(context, R.layout.header_manager_chairman, null);
        mXlvPositionList.getRecyclerView().addHeaderView(inflate);
        mIvHeaderPic = inflate.findViewById(R.id.iv_manager_avatar);
        mIvHeaderSex = inflate.findViewById(R.id.iv_manager_sex);
        mTvHeaderName = inflate.findViewById(R.id.tv_manager_name);
        mTvHeaderLevel = inflate.findViewById(R.id.tv_manager_level);
        mTvHeaderPosition = inflate.findViewById(R.id.tv_manager_position);
        mTvHeaderCancel = inflate.findViewById(R.id.tv_manager_cancel);
        mTvHeaderIntroduction = inflate.findViewById(R.id.tv_manager_introduction);
    }

    private void loadPositionList(List<TribeManagerList.ManagerListBean> lists) {
        mTribePositionAdapter.setData(lists);
    }

    private void loadHeader(TribeManagerList.ChairmanInfoBean chairmanInfoBean) {
        // A null chairman leaves the header untouched, so it keeps whatever it showed before.
        if (chairmanInfoBean != null) {
            GlideUtil.loadUserAvatar(context, chairmanInfoBean.getAvatar(), mIvHeaderPic);
            // An empty gender leaves the sex icon's visibility and image as they were.
            if (!TextUtils.isEmpty(chairmanInfoBean.getGender())) {
                if (!chairmanInfoBean.getGender().equals("3")) {//非隐藏
                    mIvHeaderSex.setVisibility(View.VISIBLE);
                    // "1" picks the man icon, and any other value that is not "3" picks the girl
                    // icon.
                    mIvHeaderSex.setImageResource(chairmanInfoBean.getGender().equals("1") ? R.drawable.is_man : R.drawable.ic_is_girl);
                } else {
                    mIvHeaderSex.setVisibility(View.GONE);
                }
            }
            mTvHeaderName.setText(chairmanInfoBean.getUsername());
            mTvHeaderLevel.setText(String.format(getString(R.string.format_user_lv), chairmanInfoBean.getLevel()));
            mTvHeaderPosition.setText(chairmanInfoBean.getPosition());
            // INVISIBLE rather than GONE hides the cancel text in the chairman header but keeps
            // its space in the layout.
            mTvHeaderCancel.setVisibility(View.INVISIBLE);
            mTvHeaderIntroduction.setText(chairmanInfoBean.getIntroduction());
        }
    }

    private void initPositionList() {
        mTribePositionAdapter = new TribePositionAdapter(context);
        setDefConfRecyclerView(mXlvPositionList);
        mXlvPositionList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvPositionList.getRecyclerView().setAdapter(mTribePositionAdapter);
        mTribePositionAdapter.setRecItemClick(new RecyclerItemCallback<TribeManagerList.ManagerListBean, TribePositionAdapter.TribePositionHolder>() {
            @Override
            public void onItemClick(int position, TribeManagerList.ManagerListBean model, int tag, TribePositionAdapter.TribePositionHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The adapter supplies the tag. Tag 2 opens the add screen with a non-empty
                // positionId, which puts that screen into edit mode. Tag 3 opens the appointment
                // screen. Any other tag is ignored.
                switch (tag) {
                    case 2:
                        TribePositionAddActivity.toTribePositionAddActivity(context, mTribeId, model.getPositionId());
                        break;
                    case 3:
                        TribeAppointmentActivity.toTribeAppointmentActivity(context, mTribeId, model.getPositionId(), model.getPosition());
                        break;
                }
            }
        });
        // Only tag 1 is handled. parentPosition is passed through the dialog and presenter, so
        // cancelManagerSuc can later find the group to update.
        mTribePositionAdapter.setOnChildListClickItemListener((parentPosition, childPosition, tag, childData) -> {
            switch (tag) {
                case 1:
                    showCancelPositionDialog(parentPosition, childData.getUsername(), childData.getPosition(), childData.getPositionId(), childData.getUserId());
                    break;
            }
        });
        mXlvPositionList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh re-requests the whole list, and onLoadMore does nothing, so
                // results are never appended page by page.
                getPresenter().getManagerList(mTribeId);
            }

            @Override
            public void onLoadMore(int currPage) {

            }
        });
    }


    @Override
    public TribePositionPresenter newPresenter() {
        return new TribePositionPresenter();
    }

    public static void toTribePositionActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribePositionActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }


    private SimpleTitleDialog mSimpleTitleDialog;

    private void showCancelPositionDialog(int parentPosition, String username, String position, String positionId, String userId) {
        // The dialog is created once and reused on later calls. Its title, button text and colour
        // are set again on every call.
        if (mSimpleTitleDialog == null) {
            mSimpleTitleDialog = new SimpleTitleDialog(context);
        }
        mSimpleTitleDialog.useSencondColor();
        mSimpleTitleDialog.setTitleText("撤职确认");
        mSimpleTitleDialog.setBtnText("确认撤销");
        // A new content view is inflated on each call so the message reflects the username and
        // position just clicked.
        View viewContent = LayoutInflater.from(context).inflate(R.layout.view_cancel_position_layout, null, false);
        mSimpleTitleDialog.addContentView(viewContent);
        TextView tv_cancel_view = viewContent.findViewById(R.id.tv_cancel_view);
        // getColor returns an int, which is concatenated as a decimal into the font colour
        // attribute. htmlEncode escapes markup characters in the username and position, and
        // String.valueOf turns a null into the text "null".
        tv_cancel_view.setText(Html.fromHtml("<font color="
                + getResources().getColor(R.color.hint_color) + ">你正在撤销</font>"
                + "<font color="
                + getResources().getColor(R.color.main_black) + ">"
                + TextUtils.htmlEncode(String.valueOf(username)) + "</font>"
                + "<font color="
                + getResources().getColor(R.color.hint_color) + ">的" + TextUtils.htmlEncode(String.valueOf(position)) + "职 位，是否确定？"
                + "</font>"));
        mSimpleTitleDialog.show();
        // Confirming only sends the request. The list changes only when the presenter calls
        // cancelManagerSuc.
        mSimpleTitleDialog.addBtnClickListener(view -> {
            getPresenter().postCancelManager(parentPosition, mTribeId, positionId, userId);
            mSimpleTitleDialog.dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_position;
    }

    /**
     * The presenter calls this after a fetch. A null result shows the empty state, and the
     * previous rows and header stay in the adapter.
     */
    public void getManagerListSuc(TribeManagerList tribeManagerList) {
        if (tribeManagerList != null) {
            TribeManagerList.ChairmanInfoBean chairmanInfoBean = tribeManagerList.getChairmanInfo();
            List<TribeManagerList.ManagerListBean> managerListBeans = tribeManagerList.getManagerList();
            // The count shown is one more than the number of manager rows, so 4 rows display "5".
            setTitleBarRightMsg(getString(R.string.text_position_management), String.format(getString(R.string.text_now_position_size), String.valueOf(managerListBeans.size() + 1)), getString(R.string.text_position_edit), view -> TribePositionEditActivity.toTribePositionEditActivity(context, mTribeId));
            loadPositionList(managerListBeans);
            loadHeader(chairmanInfoBean);
        } else {
            mXlvPositionList.showEmpty();
        }
    }

    /**
     * positionIdNum is the new count for the group at parentPosition. The count is updated first,
     * then the dismissed user's child entry is removed from that group.
     */
    public void cancelManagerSuc(String positionIdNum, int parentPosition, String positionId, String userId) {
        mTribePositionAdapter.updateItemNum(parentPosition, positionIdNum);
        mTribePositionAdapter.cancelChildItem(parentPosition, positionId, userId);
    }
}

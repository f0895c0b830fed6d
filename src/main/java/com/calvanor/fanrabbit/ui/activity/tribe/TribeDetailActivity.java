/*
 * Shows a tribe's home page, loaded by the presenter whenever the screen comes to the front.
 * initData only wires the four lists and their row clicks. onResume requests the detail, and
 * onGetTribeDetailSuccess fills every view and stores the detail that the title-bar menu reads.
 * The actions are sign-in, donate, join, leave and the manager hub. They go through the presenter,
 * and each success callback requests the detail again so counters, sign-in state and menu labels
 * follow the server.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.manage.TribeManageActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberListActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeDevelopmentAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeGamesAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeLegionAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeMemberAdapter;
import com.calvanor.fanrabbit.ui.dialog.DonateSuccessDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeDetailPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * A tribe's home page: its card, counters, latest announcement, managers, games, legions and
 * development; a member signs in daily and donates contribution, anyone joins or leaves from the
 * title bar's menu. The detail is reloaded whenever the screen returns to the front.
 */
public class TribeDetailActivity extends BaseActivity<TribeDetailPresenter> {

    @BindView(R.id.fl_tribe_title_bar)
    FrameLayout mFlTribeTitleBar;
    @BindView(R.id.iv_tribe_back)
    ImageView mIVTribeTitleBack;
    @BindView(R.id.tv_tribe_title_name)
    TextView tvTribeTitleName;
    @BindView(R.id.iv_tribe_title_more)
    ImageView ivTribeTitleMore;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_tribe_info)
    LinearLayout llTribeInfo;
    @BindView(R.id.rl_tribe_info)
    RelativeLayout rlTribeInfo;
    @BindView(R.id.iv_tribe_pic)
    ImageView ivTribePic;
    @BindView(R.id.tv_tribe_id)
    TextView tvTribeId;
    @BindView(R.id.rb_tribe_rating)
    RatingBar rbTribeRating;
    @BindView(R.id.tv_tribe_desc)
    TextView tvTribeDesc;
    @BindView(R.id.ll_mine_info)
    LinearLayout llMineInfo;
    @BindView(R.id.iv_tribe_signIn)
    ImageView ivTribeSignIn;
    @BindView(R.id.iv_donate)
    ImageView mIVDonate;
    @BindView(R.id.ll_tribe_member)
    LinearLayout mLlTribeMember;
    @BindView(R.id.tv_tribe_member_count)
    TextView tvTribeMemberCount;
    @BindView(R.id.ll_tribe_contribution)
    LinearLayout mLlTribeContribution;
    @BindView(R.id.tv_tribe_contribution_count)
    TextView tvTribeContributionCount;
    @BindView(R.id.ll_tribe_active)
    LinearLayout mLlTribeActive;
    @BindView(R.id.tv_tribe_active_num)
    TextView tvTribeActiveNum;
    @BindView(R.id.tv_tribe_active_add)
    TextView mTvTribeActiveAdd;
    @BindView(R.id.tv_tribe_introduction)
    TextView tvTribeIntroduction;
    @BindView(R.id.tv_tribe_announcement)
    TextView tvTribeAnnouncement;
    @BindView(R.id.tv_tribe_announcement_more)
    TextView tvTribeAnnouncementMore;
    @BindView(R.id.tv_tribe_honor)
    TextView tvTribeHonor;
    @BindView(R.id.tv_tribe_shop)
    TextView tvTribeShop;
    @BindView(R.id.tv_tribe_task)
    TextView tvTribeTask;
    @BindView(R.id.tv_tribe_member)
    TextView tvTribeMember;
    @BindView(R.id.rlv_tribe_member_list)
    XRecyclerView rlvTribeMemberList;
    @BindView(R.id.tv_tribe_games)
    TextView tvTribeGames;
    @BindView(R.id.rlv_tribe_games_list)
    XRecyclerView rlvTribeGamesList;
    @BindView(R.id.tv_tribe_legion)
    TextView tvTribeLegion;
    @BindView(R.id.tv_tribe_legion_more)
    TextView tvTribeLegionMore;
    @BindView(R.id.rlv_tribe_legion_list)
    XRecyclerView rlvTribeLegionList;
    @BindView(R.id.tv_tribe_development)
    TextView mTvTribeDevelopmentTips;
    @BindView(R.id.rlv_tribe_development_list)
    XRecyclerView rlvTribeDevelopmentList;
    @BindView(R.id.ly_chat_entrance_tribe_detail)
    LinearLayout mLyGroupChatEntrance;
    @BindView(R.id.toTribeTab)
    View toTribeTab;

    /**
     * Read from the "tribeId" extra and passed to every presenter call and to each sub-screen
     * opened from here.
     */
    String tribeId;
    /** Null until the first load; the join / leave menu reads it. */
    TribeDetailBean.DetailBean detail;
    TribeMemberAdapter memberAdapter;
    TribeGamesAdapter gamesAdapter;
    TribeLegionAdapter legionAdapter;
    TribeDevelopmentAdapter developmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_detail;
    }

    @Override
    public TribeDetailPresenter newPresenter() {
        return new TribeDetailPresenter();
    }

    /**
     * Nothing is loaded here; the first request comes from onResume, which runs after this method.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        mIVTribeTitleBack.setOnClickListener(v -> finish());
        memberAdapter = new TribeMemberAdapter(context);
        // A manager row opens that user's data page.
        memberAdapter.setRecItemClick(new RecyclerItemCallback<TribeDetailBean.DetailBean.ManagerListBean, TribeMemberAdapter.TribeMemberHolder>() {
            @Override
            public void onItemClick(int position, TribeDetailBean.DetailBean.ManagerListBean model, int tag, TribeMemberAdapter.TribeMemberHolder holder) {
                UserDataActivity.toUserDataActivity(context, model.getUserId());
            }
        });
        initList(rlvTribeMemberList, memberAdapter, LinearLayoutManager.HORIZONTAL);
        gamesAdapter = new TribeGamesAdapter(context);
        initList(rlvTribeGamesList, gamesAdapter, LinearLayoutManager.HORIZONTAL);
        legionAdapter = new TribeLegionAdapter(context);
        legionAdapter.setRecItemClick(new RecyclerItemCallback<TribeArmyListBean.ArmyListBean.DataBean, TribeLegionAdapter.TribeLegionHolder>() {
            @Override
            public void onItemClick(int position, TribeArmyListBean.ArmyListBean.DataBean model, int tag, TribeLegionAdapter.TribeLegionHolder holder) {
                // a joined legion opens its chat, another its data page (to join it)
                if ("1".equals(model.getIsJoin())) {
                    ChatGroupActivity.toChatGroupActivity(context, model.getArmyId());
                } else {
                    GroupDataActivity.toGroupDataActivity(context, model.getArmyId());
                }
            }
        });
        initList(rlvTribeLegionList, legionAdapter, LinearLayoutManager.VERTICAL);
        developmentAdapter = new TribeDevelopmentAdapter(context);
        initList(rlvTribeDevelopmentList, developmentAdapter, LinearLayoutManager.VERTICAL);
    }

    /**
     * Nested scrolling is turned off so that each list scrolls with the outer NestedScrollView
     * instead of on its own.
     */
    private void initList(XRecyclerView list, RecyclerView.Adapter adapter, int orientation) {
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return from a sub-screen, such as the manager hub or a
        // notice, so changes made there appear here.
        super.onResume();
        getPresenter().getTribeDetail(tribeId);
    }

    public static void toTribeDetailActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeDetailActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }

    @OnClick({R.id.iv_tribe_title_more, R.id.iv_tribe_signIn, R.id.tv_tribe_announcement, R.id.tv_tribe_announcement_more,
            R.id.tv_tribe_honor, R.id.tv_tribe_shop, R.id.tv_tribe_task, R.id.tv_tribe_legion_more, R.id.ll_tribe_member,
            R.id.ll_tribe_contribution, R.id.ll_tribe_active, R.id.iv_donate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tribe_title_more:
                showMoreMenu();
                break;
            case R.id.iv_tribe_signIn:
                // On success postSignInSuc reloads the detail, and the reload dims and disables
                // the sign-in button.
                getPresenter().postSignIn(tribeId);
                break;
            case R.id.tv_tribe_announcement:
            case R.id.tv_tribe_announcement_more:
                NoticeDetailActivity.toNoticeDetailActivity(context, tribeId);
                break;
            case R.id.tv_tribe_honor:
                TribeGloryWallActivity.toTribeGloryWallActivity(context, tribeId);
                break;
            case R.id.tv_tribe_legion_more:
                TribeLegionActivity.toTribeLegionActivity(context, tribeId);
                break;
            case R.id.tv_tribe_task:
                TribeTaskActivity.toTribeTaskActivity(context, tribeId);
                break;
            case R.id.tv_tribe_shop:
                TribeShopActivity.toTribeShopActivity(context, tribeId);
                break;
            case R.id.ll_tribe_contribution:
                TribeContributionActivity.toTribeContributionActivity(context, tribeId);
                break;
            case R.id.ll_tribe_member:
                // Before the first load the detail is null, so the member list opens with an empty
                // name.
                TribeMemberListActivity.toTribeMemberListActivity(context, detail == null ? "" : detail.getName(), tribeId);
                break;
            case R.id.ll_tribe_active:
                TribeActiveActivity.toTribeActiveActivity(context, tribeId);
                break;
            case R.id.iv_donate:
                showDonateInput();
                break;
        }
    }

    /** The tribe's chats: its legions, where a joined one opens its group chat. */
    public void onEntranceClick() {
        TribeLegionActivity.toTribeLegionActivity(context, tribeId);
    }

    /** Join or leave; a user among the tribe's managers also gets the manager hub, first. */
    private void showMoreMenu() {
        // Before the first load there is nothing to decide join or leave from, so the tap is
        // ignored.
        if (detail == null) return;
        boolean joined = "1".equals(detail.getIsJoin());
        boolean manager = false;
        // A user who is not logged in is never treated as a manager. Otherwise the user's id is
        // compared with every manager's userId, and the |= keeps the result true once any one
        // matches.
        if (detail.getManagerList() != null && UserInfoManager.isLogin()) {
            for (TribeDetailBean.DetailBean.ManagerListBean m : detail.getManagerList()) {
                manager |= UserInfoManager.getUser().getId().equals(m.getUserId());
            }
        }
        String joinItem = getString(joined ? R.string.text_esc_tribe : R.string.text_join_tribe);
        boolean showHub = manager;
        new AlertDialog.Builder(context)
                .setItems(showHub ? new String[]{getString(R.string.text_my_tribe_manage), joinItem} : new String[]{joinItem}, (dialog, which) -> {
                    if (showHub && which == 0) {
                        TribeManageActivity.toTribeManageActivity(context, tribeId, detail.getEasemobId());
                    } else if (joined) {
                        getPresenter().postEscTribe(tribeId);
                    } else {
                        getPresenter().postJoinTribe(tribeId);
                    }
                })
                .show();
    }

    private void showDonateInput() {
        EditText input = new EditText(context);
        // The number input type limits the keyboard to digits. The text is still sent to the
        // presenter as a trimmed string.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.text_donate_hint);
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_donate)
                .setView(input)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_donate, (dialog, which) -> {
                    String contribution = input.getText().toString().trim();
                    // An empty entry shows the hint as a toast and sends nothing. The positive
                    // button still closes the dialog.
                    if (TextUtils.isEmpty(contribution)) {
                        showTs(getString(R.string.text_donate_hint));
                    } else {
                        getPresenter().donate(tribeId, contribution);
                    }
                })
                .show();
    }

    public void onGetTribeDetailSuccess(TribeDetailBean bean) {
        // Replaces the stored detail that the menu and the member-list link read.
        detail = bean.getDetail();
        tvTribeTitleName.setText(detail.getName());
        GlideUtil.loadTribePic(context, detail.getAvatar(), ivTribePic);
        tvTribeId.setText(getString(R.string.format_tribe_uid, detail.getUid()));
        // The star string is parsed with Float.valueOf, so "3.5" gives three and a half stars. An
        // empty value gives 0, and any other non-numeric value throws NumberFormatException.
        rbTribeRating.setRating(TextUtils.isEmpty(detail.getStar()) ? 0 : Float.valueOf(detail.getStar()));
        tvTribeDesc.setText(detail.getSlogn());
        // sign-in and donation are for members; signing in is once a day
        llMineInfo.setVisibility("1".equals(detail.getIsJoin()) ? View.VISIBLE : View.GONE);
        boolean signed = "1".equals(detail.getIsSign());
        ivTribeSignIn.setEnabled(!signed);
        // Once signed in, the button is disabled and dimmed to 40% opacity until a later load
        // reports otherwise.
        ivTribeSignIn.setAlpha(signed ? 0.4f : 1f);
        tvTribeMemberCount.setText(detail.getMember());
        tvTribeContributionCount.setText(detail.getContribution());
        tvTribeActiveNum.setText(detail.getActive());
        // The new activity count is always shown with a leading "+", for example "+12".
        mTvTribeActiveAdd.setText("+" + detail.getNewActive());
        tvTribeIntroduction.setText(detail.getIntroduction());
        // An empty bulletin shows the no-notice text instead of a blank line.
        tvTribeAnnouncement.setText(TextUtils.isEmpty(detail.getBulletin()) ? getString(R.string.text_no_notice) : detail.getBulletin());
        memberAdapter.setData(detail.getManagerList());
        gamesAdapter.setData(detail.getGameList());
        legionAdapter.setData(detail.getArmyList());
        developmentAdapter.setData(detail.getCourseList());
        boolean noCourse = detail.getCourseList() == null || detail.getCourseList().isEmpty();
        // The development tip shows when the course list is null or empty and hides otherwise.
        mTvTribeDevelopmentTips.setVisibility(noCourse ? View.VISIBLE : View.GONE);
    }

    public void joinTribeSuc() {
        showTs(getString(R.string.text_join_tribe_success));
        // Reloading flips the menu item to leave and shows the member-only sign-in and donate row.
        getPresenter().getTribeDetail(tribeId);
    }

    /** The user already belongs to another tribe: the server's message says which. */
    public void joinTribeFail(NetError error) {
        showTs(error.getMessage());
    }

    public void escTribeSuc() {
        showTs(getString(R.string.text_esc_tribe_success));
        // Reloading flips the menu item to join and hides the member-only row.
        getPresenter().getTribeDetail(tribeId);
    }

    public void postSignInSuc() {
        getPresenter().getTribeDetail(tribeId);
    }

    public void onDonateSuccess(String contribution) {
        // The dialog shows the amount entered. The reload then updates the contribution counter.
        DonateSuccessDialog.showDialog(this, contribution);
        getPresenter().getTribeDetail(tribeId);
    }
}

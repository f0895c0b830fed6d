/*
 * Collects the settings of a new tribe group and sends them to
 * CreateGroupPresenter.postCreateGroupChat. The game and the invitee list come back from other
 * screens over the event bus; both subscriptions end with this screen's lifecycle. On submit, the
 * invitees' user ids are joined into one comma list, and both switches become "1" or "2" codes.
 * Success shows a toast and closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.SelectGameEvent;
import com.calvanor.fanrabbit.domain.event.SelectInviteListEvent;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.tribe.create.CreateGroupInviteActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.create.InviteListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.CreateGroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group (army) of the tribe: its name, its game (picked in SelectGameActivity), join
 * verification, chairman mode (only managers speak) and the members invited into it (picked in
 * CreateGroupInviteActivity or its search, shown in the list below).
 */
public class CreateGroupActivity extends BaseActivity<CreateGroupPresenter> {
    @BindView(R.id.et_create_group_name)
    EditText etCreateGroupName;
    @BindView(R.id.tv_create_group_constraint)
    TextView tvCreateGroupConstraint;
    @BindView(R.id.tv_create_game_type)
    TextView tvCreateGameType;
    @BindView(R.id.rl_create_game_type)
    RelativeLayout rlCreateGameType;
    @BindView(R.id.tv_add_check_tips)
    TextView tvAddCheckTips;
    @BindView(R.id.tv_add_check_tips_desc)
    TextView tvAddCheckTipsDesc;
    @BindView(R.id.sw_create_verification_notification)
    Switch swCreateVerificationNotification;
    @BindView(R.id.tv_add_chairman_tips)
    TextView tvAddChairmanTips;
    @BindView(R.id.tv_add_chairman_tips_desc)
    TextView tvAddChairmanTipsDesc;
    @BindView(R.id.sw_create_chairman_notification)
    Switch swCreateChairmanNotification;
    @BindView(R.id.rl_create_invite)
    RelativeLayout rlCreateInvite;
    @BindView(R.id.tv_create_submit)
    TextView tvCreateSubmit;
    @BindView(R.id.rlv_create_list)
    RecyclerView mRlvCreateList;

    /**
     * The tribe the group is created in, read from the launch intent. It is passed on to the game
     * and invite screens.
     */
    private String tribeId;
    /**
     * Stays null until a SelectGameEvent arrives, and is sent as null if no game was picked.
     */
    private String gameId;
    private InviteListAdapter mInviteListAdapter;
    /**
     * Starts empty, so a group created without invites sends an empty user string.
     */
    private List<TribeUserInfoBean> invited = new ArrayList<>();

    public static void toCreateGroupActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(CreateGroupActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    public CreateGroupPresenter newPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_create_group));
        mInviteListAdapter = new InviteListAdapter(context);
        mRlvCreateList.setLayoutManager(new LinearLayoutManager(context));
        mRlvCreateList.setAdapter(mInviteListAdapter);
        BusProvider.getBus().toFlowable(SelectGameEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(event -> {
                    // The id is kept for submission; only the name is shown.
                    gameId = event.getGameId();
                    tvCreateGameType.setText(event.getGameName());
                });
        // The invite screens post the whole selection, which replaces the one shown here.
        BusProvider.getBus().toFlowable(SelectInviteListEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(event -> {
                    invited = event.getInviterIds();
                    mInviteListAdapter.setSelectList(invited);
                    // The selection and the list shown are handed over as separate lists; the
                    // adapter's data is a copy of the selection.
                    mInviteListAdapter.setData(new ArrayList<>(invited));
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_create_game_type:
                SelectGameActivity.toSelectGameActivity(this, tribeId);
                break;
            case R.id.rl_create_invite:
                // The current selection is passed along to the invite screen.
                CreateGroupInviteActivity.toCreateGroupInviteActivity(this, tribeId, invited);
                break;
            case R.id.tv_create_submit:
                StringBuilder userStr = new StringBuilder();
                for (TribeUserInfoBean user : invited) {
                    // A comma precedes every id but the first, so users 7, 9 and 12 become
                    // "7,9,12".
                    userStr.append(userStr.length() == 0 ? "" : ",").append(user.getUserId());
                }
                // chairman mode "2" lets only the owner and managers speak; verification "2" makes
                // joining wait for a manager's approval
                getPresenter().postCreateGroupChat(tribeId, etCreateGroupName.getText().toString().trim(), gameId, null,
                        swCreateChairmanNotification.isChecked() ? "2" : "1",
                        swCreateVerificationNotification.isChecked() ? "2" : "1", userStr.toString());
                break;
        }
    }

    /**
     * Called by the presenter after the server creates the group.
     */
    public void createGroupChatSuc() {
        showTs(getString(R.string.text_create_group_suc));
        finish();
    }
}

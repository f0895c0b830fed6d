/*
 * Opens a group chat for the "groupId" extra. initData asks the presenter for the group's state.
 * getGroupStateSuccess then shows the title and member count and builds an EaseChatFragment in
 * group mode, passing the group's permissions as boolean arguments. The two toolbar buttons open
 * the notice and group-data screens, using the tribe id and group id kept in fields. Once the
 * fragment is placed, the activity subscribes to DissolveGroupEvent on the event bus and finishes
 * when one arrives; the subscription is bound to the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.DissolveGroupEvent;
import com.calvanor.fanrabbit.domain.impl.GroupState;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.chat.ChatGroupPresenter;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ChatGroupActivity extends BaseActivity<ChatGroupPresenter> {

    @BindView(R.id.tv_online_num)
    TextView mTvOnlineNum;
    @BindView(R.id.ib_right_first)
    ImageButton mIbRightFirst;
    @BindView(R.id.ib_right_second)
    ImageButton mIbRightSecond;
    @BindView(R.id.tv_title_msg)
    TextView mTitleMsg;
    /**
     * tribeId stays null until getGroupStateSuccess sets it, so a tap on the notice button before
     * then passes null for the tribe.
     */
    String tribeId;
    String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_group;
    }

    @Override
    public ChatGroupPresenter newPresenter() {
        return new ChatGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar();
        groupId = getIntent().getStringExtra("groupId");
        // Everything else on the screen, the chat fragment included, waits for this request's
        // result in getGroupStateSuccess.
        getPresenter().getGroupState(groupId);
    }

    private void initToolBar() {
    }

    //根据环信用户ID匹配用户昵称和头像
    private EaseUser getUserInfo(String easeMobId) {
        EaseUser easeUser = new EaseUser(easeMobId);
        if (easeMobId == null) {
            return easeUser;
        }
        // Without a logged-in user no nickname or avatar is set. Only the own
        // EaseMob id gets a nickname and avatar.
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null && easeMobId.equals(user.getEaseMob())) {//是否是自己
            easeUser.setNickname(user.getUsername());
            easeUser.setAvatar(user.getAvatar());
        }
        return easeUser;
    }

    public static void toChatGroupActivity(Activity activity, String groupId) {
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an instance already in the task, so
        // opening a group from deep inside one chat returns to it instead of stacking another.
        Router.newIntent(activity)
                .to(ChatGroupActivity.class)
                .putString("groupId", groupId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .launch();
    }

    /**
     * compose(bindToLifecycle()) ends the subscription with the activity's lifecycle. Each call
     * adds a separate subscription.
     */
    public void registerDissolveEvent() {
        BusProvider.getBus()
                .toFlowable(DissolveGroupEvent.class)
                .compose(bindToLifecycle())
                .subscribe(dissolveGroupEvent -> {
                    finish();
                });
    }

    @OnClick({R.id.ib_right_first, R.id.ib_right_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //公告
            case R.id.ib_right_first:
                NoticeDetailActivity.toNoticeDetailActivity(context, tribeId, groupId);
                break;
            //部队资料
            case R.id.ib_right_second:
                GroupDataActivity.toGroupDataActivity(context, groupId);
                break;
        }
    }

    public void getGroupStateSuccess(GroupState b) {
        // Stored for the notice button, which needs both the tribe id and the group id.
        tribeId = b.tribe_id;

        //设置头衔
        mTitleMsg.setText(b.getArmyTitle());
        //设置人数
        mTvOnlineNum.setText(b.getHasMember() + "人");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        EaseChatFragment easeChatFragment = new EaseChatFragment();
        // The helper is attached before the arguments and transaction so the fragment has it when
        // it is created.
        easeChatFragment.setChatFragmentHelper(new ChatHelper(this, false));
        // Replaces the provider on the shared EaseUI instance with this activity's getUserInfo,
        // which fills in only the signed-in user's own profile.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String s) {
                return getUserInfo(s);
            }
        });
        Bundle bundle = new Bundle();
        // The group's EaseMob id goes under "userId", the key the fragment reads as the
        // conversation id; the app's own group id goes separately under "groupId".
        bundle.putString("userId", b.getEaseMobId());
        // group chat type
        bundle.putInt("chatType", 2);
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null) {
            bundle.putString("myUsername", user.getUsername());
            bundle.putString("myAvatar", user.getAvatar());
            bundle.putString("myUserId", user.getId());
        }
        bundle.putString("army_icon", b.icon);
        bundle.putString("groupId", groupId);
        bundle.putString("chatTitle", b.getArmyTitle());
        bundle.putString("army_member", b.getHasMember());
        // Each flag is true only for the exact string "1"; "0" or any other value gives false, and
        // a null from a getter throws NullPointerException here.
        bundle.putBoolean("isBan", b.getIsBan().equals("1"));
        bundle.putBoolean("isCanSpeak", b.getIsCanSpeak().equals("1"));
        bundle.putBoolean("isCanPrivateChat", b.getIsTemporayCall().equals("1"));
        bundle.putBoolean("isManager", b.getIsPresident().equals("1"));
        easeChatFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, easeChatFragment, "chat");
        fragmentTransaction.commitAllowingStateLoss();

        EaseUI.getInstance().getNotifier().reset();

        // The dissolve subscription starts only here, after the group state has loaded and the
        // chat is shown.
        registerDissolveEvent();
    }
}

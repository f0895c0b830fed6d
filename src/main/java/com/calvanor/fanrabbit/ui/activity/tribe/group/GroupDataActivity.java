/*
 * Shows one group's profile and lets the user join, apply, leave or open the member list. The
 * group id comes from the intent; every onResume asks the presenter for the data, and setGroupData
 * fills the views and stores the bean that the click handlers and the leave flow read. A join goes
 * straight through the presenter when verification is "1"; otherwise ApplyJoinGroupActivity opens.
 * A leave starts at dropOutGroupPrepare; the dialog's confirm button calls dropOutGroup, and
 * dropOutSuccess leaves the EMClient group on an IO thread before closing. Any DissolveGroupEvent
 * on the bus closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hyphenate.chat.EMClient;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.entity.ChatNotifyEntity;
import com.calvanor.fanrabbit.domain.event.DissolveGroupEvent;
import com.calvanor.fanrabbit.domain.impl.GroupDataBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.group.GroupDataMemberListAdapter;
import com.calvanor.fanrabbit.ui.dialog.DropOutGroupDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupDataPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.ChatNotifyManager;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDataActivity extends BaseActivity<GroupDataPresenter> {


    @BindView(R.id.iv_group_pic)
    ImageView mIvGroupPic;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_introduction)
    TextView mTvGroupIntroduction;
    @BindView(R.id.xrv_member_list)
    XRecyclerView mXrvMemberList;
    @BindView(R.id.tv_group_send_type)
    TextView mTvGroupSendType;
    @BindView(R.id.tv_group_position)
    TextView mTvGroupPosition;
    @BindView(R.id.tv_group_check)
    TextView mTvGroupCheck;
    @BindView(R.id.sw_notify_msg)
    Switch mSwNotifyMsg;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.iv_more_member)
    ImageView mIvMoreMember;
    @BindView(R.id.tv_apply_count)
    TextView mTvApplyCount;
    @BindView(R.id.ll_group_position)
    LinearLayout mLlGroupPosition;
    @BindView(R.id.rl_settings_notification)
    RelativeLayout mRlNotificationSet;
    @BindView(R.id.ll_group_member)
    LinearLayout mLlGroupMember;
    String groupId;
    GroupDataMemberListAdapter memberListAdapter;
    /**
     * Created on first use and reused for later leave prompts.
     */
    DropOutGroupDialog simpleTitleDialog;
    /**
     * Derived from getIsInarmy in setGroupData; it decides whether btn_add leaves or joins.
     */
    boolean inGroup;
    /**
     * Null until the first getGroupData result arrives. The click handlers ignore taps until then;
     * the leave dialog reads it without a check.
     */
    GroupDataBean groupDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        setTitleBar(getString(R.string.text_group_data));
        initList();
        registerDissolveEvent();
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData reloads the group each time the screen returns to
        // the foreground, for example after the apply or manage screen closes.
        getPresenter().getGroupData(groupId);
        super.onResume();
    }

    private void initList() {
        mXrvMemberList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        memberListAdapter = new GroupDataMemberListAdapter(context);
        mXrvMemberList.setAdapter(memberListAdapter);
        // The container has a click listener, so it is clickable, its onTouchEvent returns true
        // and the list's own touch handling is skipped; taps on the member strip reach the
        // container and open the full member list.
        mXrvMemberList.setOnTouchListener((v, event) -> mLlGroupMember.onTouchEvent(event));
    }

    public static void toGroupDataActivity(Activity activity, String groupId) {
        Router.newIntent(activity).to(GroupDataActivity.class).putString("groupId", groupId).launch();
    }

    @Override
    public GroupDataPresenter newPresenter() {
        return new GroupDataPresenter();
    }

    @OnClick({R.id.btn_add, R.id.ll_group_member})
    public void onViewClicked(View view) {
        if (groupDataBean == null) return;
        switch (view.getId()) {
            case R.id.btn_add:
                // Members only see a leave action; visitors join directly or apply, depending on
                // the group's verification flag.
                if (inGroup) {
                    //退群
                    getPresenter().dropOutGroupPrepare();
                } else {
                    //申请加入
                    if (groupDataBean.getIsVerification().equals("1")) {
                        //直接加入
                        getPresenter().joinGroup(groupDataBean.getArmyId());
                    } else {
                        ApplyJoinGroupActivity.toApplyJoinGroupActivity(context, groupDataBean);
                    }
                }
                break;
            case R.id.ll_group_member:
                // Passes the raw group id, not the bean, plus the title for the next screen.
                GroupMemberListActivity.toGroupMemberListActivity(context, groupId, groupDataBean.getArmyTitle());
                break;
        }
    }

    /**
     * Every field is compared with equals on the bean's value, so each string code must be
     * non-null when this runs.
     */
    public void setGroupData(GroupDataBean bean) {
        groupDataBean = bean;
        GlideUtil.loadTribePic(context, bean.getIcon(), mIvGroupPic);
        mTvGroupName.setText(bean.getArmyTitle());
        // For armyType "1" the introduction is shown; for any other type, the owner label with the
        // username is shown.
        mTvGroupIntroduction.setText(bean.getArmyType().equals("1") ? bean.getIntroduction() : "群主：" + bean.getUsername());
        // Shows at most six members. For example, with 9 members subList(0, 6) shows the first six
        // and the more icon appears; with exactly 6, all are shown and the icon stays hidden.
        memberListAdapter.setData(bean.getMemberList().size() > 6 ? bean.getMemberList().subList(0, 6) : bean.getMemberList());
        mIvMoreMember.setVisibility(bean.getMemberList().size() > 6 ? View.VISIBLE : View.GONE);
        // A count of "0" hides the badge; any other value is shown as its text.
        mTvApplyCount.setVisibility(bean.getHasApplyRecord().equals("0") ? View.GONE : View.VISIBLE);
        mTvApplyCount.setText(bean.getHasApplyRecord());
        mTvGroupSendType.setText(bean.getIsCanSpeak().equals("1") ? "自由发言" : "主席模式");
        // "0" maps to member, "1" to admin and any other code to owner.
        mTvGroupPosition.setText(bean.getPositionType().equals("0") ? "成员" : (bean.getPositionType().equals("1") ? "管理员" : "群主"));
        inGroup = bean.getIsInarmy().equals("1");
        mBtnAdd.setText(inGroup ? "退出" : "加入");
        // Position codes "2" and "3" hide the join/leave button, so those users cannot leave from
        // here.
        mBtnAdd.setVisibility((bean.getPositionType().equals("2") || bean.getPositionType().equals("3")) ? View.GONE : View.VISIBLE);
        mLlGroupPosition.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        mTvGroupCheck.setText(bean.getIsVerification().equals("1") ? "允许部落成员加入" : "管理员审核");
        mRlNotificationSet.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        // The listener is cleared first so that setting the saved state does not count as a user
        // toggle and send a server request.
        mSwNotifyMsg.setOnCheckedChangeListener(null);
        mSwNotifyMsg.setChecked(bean.getReceiveArmyStatus().equals("1"));
        mSwNotifyMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The server receives 1 for on and 2 for off. Turning it off stores a local mute
            // record for this group and user; turning it on deletes that record.
            getPresenter().setGroupNotify(groupId, isChecked ? 1 : 2);
            if (!isChecked) {
                ChatNotifyManager.saveOrUpdate(new ChatNotifyEntity(null, groupId, UserInfoManager.getUser().getId()));
            } else {
                ChatNotifyManager.delete(groupId, UserInfoManager.getUser().getId());
            }
        });
        // Any non-member position adds a title-bar action that opens group management.
        if (!bean.getPositionType().equals("0")) {
            setTitleBarRightMsg(getString(R.string.text_group_data), "群管理", view -> {
                GroupManageActivity.toGroupManageActivity(context, groupId);
            });
        }
    }

    public void registerDissolveEvent() {
        // Closes on any dissolve event without checking which group it names; bindToLifecycle ends
        // the subscription with the activity.
        BusProvider.getBus().toFlowable(DissolveGroupEvent.class).compose(bindToLifecycle()).subscribe(event -> {
            finish();
        });
    }

    public void joinGroupSuccess() {
        showTs("加入成功");
        // Reloads so inGroup, the button text and the member-only rows reflect the new membership.
        getPresenter().getGroupData(groupId);
    }

    public void dropOutSuccess() {
        // leaveGroup runs on an IO thread. Success and error both show the same toast and finish,
        // so a chat-side failure still closes the screen.
        Flowable.just(groupDataBean.getEaseMobId()).map(s -> {
            EMClient.getInstance().groupManager().leaveGroup(groupDataBean.getEaseMobId());
            return new Object();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(o -> {
            showTs("退出成功");
            finish();
        }, throwable -> {
            showTs("退出成功");
            finish();
        });
    }

    public void showDropOutPop() {
        if (simpleTitleDialog == null) {
            simpleTitleDialog = new DropOutGroupDialog(context);
        }
        simpleTitleDialog.setTitleText("请确认是否退出该军团");
        simpleTitleDialog.setBtnText("退出军团");
        // A fresh content view is inflated and added on every call, and a new confirm listener is
        // attached after show.
        View contentView = View.inflate(context, R.layout.view_drop_out_group_tips, null);
        simpleTitleDialog.addContentView(contentView);
        simpleTitleDialog.show();
        simpleTitleDialog.addBtnClickListener(v -> {
            // Uses groupDataBean without a null check; this dialog is reached only from the leave
            // branch, which runs after the data has loaded.
            getPresenter().dropOutGroup(groupDataBean.getArmyId());
            simpleTitleDialog.dismiss();
        });
    }

    /**
     * Safe to call before the dialog was ever created.
     */
    public void dismissDropOutPop() {
        if (simpleTitleDialog != null) {
            simpleTitleDialog.dismiss();
        }
    }
}

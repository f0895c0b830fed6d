/*
 * Shows the management settings for one group and acts on them. Each resume asks the presenter for
 * the group's details, and setManageInfo fills the counts, switches and row visibility from that
 * response. Clicks are ignored until the first load has succeeded. Transferring the owner or
 * dismissing the group first needs a code sent to the user's phone, entered in one shared dialog.
 * The presenter calls back into startCountdown, checkCodeSuccess and dissolveGroupSuccess. A
 * ChangeLordEvent on the bus closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.ChangeLordEvent;
import com.calvanor.fanrabbit.domain.event.DissolveGroupEvent;
import com.calvanor.fanrabbit.domain.impl.GroupManageIndexBean;
import com.calvanor.fanrabbit.ui.activity.login.RegisterActivity;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupManagePresenter;
import com.calvanor.fanrabbit.utils.StringUtil;

public class GroupManageActivity extends BaseActivity<GroupManagePresenter> {
    @BindView(R.id.tv_manager_count)
    TextView mTvManagerCount;
    @BindView(R.id.tv_ban_count)
    TextView mTvBanCount;
    @BindView(R.id.tv_group_lord)
    TextView mTvGroupLord;
    @BindView(R.id.ll_group_lord)
    LinearLayout mLlGroupLord;
    @BindView(R.id.ll_dismiss_group)
    LinearLayout mLlDismissGroup;
    @BindView(R.id.sw_need_check)
    Switch mSwNeedCheck;
    @BindView(R.id.ll_need_check)
    LinearLayout mLlNeedCheck;
    @BindView(R.id.ll_can_speak)
    LinearLayout mLlCanSpeak;
    @BindView(R.id.sw_can_speak)
    Switch mSwCanSpeak;
    @BindView(R.id.ll_manager)
    LinearLayout mLlManager;
    @BindView(R.id.ll_drop_out)
    LinearLayout mLlDropOut;

    /**
     * Read from the launching intent in initData and passed to every presenter call and every
     * screen opened from here.
     */
    String groupId;
    /**
     * Built on the first showAuthorDialog call and reused after that, so its listeners and phone
     * text are set up only once.
     */
    SimpleTitleDialog simpleTitleDialog;
    /**
     * Created on the first startCountdown call and restarted on later calls; cancelled in
     * onDestroy.
     */
    CountDownTimer timer;
    /**
     * Assigned only when the dialog is first built, so startCountdown relies on showAuthorDialog
     * having run at least once.
     */
    TextView mTvSendCode;
    /**
     * Filled by setManageInfo; while it is empty, the owner and dismiss actions go to
     * RegisterActivity instead of the dialog.
     */
    String phone;
    /**
     * The dialog's purpose, "transfer" or "dismiss", as of its latest opening; the reused dialog's
     * listeners read it.
     */
    String authorType;
    /**
     * Set by the first successful setManageInfo and never reset, so later reloads keep clicks
     * enabled.
     */
    boolean loadSuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        setTitleBar("群管理");
        registerChangeLordEvent();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so counts and switches are refreshed after returning from the
        // manager, ban or member screens.
        getPresenter().getGroupManageInfo(groupId);
        super.onResume();
    }

    public static void toGroupManageActivity(Activity activity, String groupId) {
        Router.newIntent(activity).to(GroupManageActivity.class).putString("groupId", groupId).launch();
    }

    @Override
    public GroupManagePresenter newPresenter() {
        return new GroupManagePresenter();
    }

    @OnClick({R.id.ll_manager, R.id.ll_ban, R.id.ll_group_lord, R.id.ll_dismiss_group, R.id.ll_drop_out})
    public void onViewClicked(View view) {
        // Before the details arrive, phone and row visibility are not set yet, so every click is
        // dropped.
        if(!loadSuccess)return;
        switch (view.getId()) {
            case R.id.ll_manager:
                GroupSetManagerActivity.toGroupSetManagerActivity(context, groupId);
                break;
            case R.id.ll_ban:
                GroupSetBanActivity.toGroupSetBanActivity(context, groupId);
                break;
            case R.id.ll_group_lord:
                showAuthorDialog("transfer");
                break;
            case R.id.ll_dismiss_group:
                showAuthorDialog("dismiss");
                break;
            case R.id.ll_drop_out:
                // Opens the member picker with mode 4; checkCodeSuccess opens the same picker with
                // mode 3.
                GroupMemberPickActivity.toGroupMemberPickActivity(context,groupId,4);
                break;
        }
    }

    private void showAuthorDialog(String type) {
        // Stored before the phone check so the reused dialog's send and confirm listeners act for
        // the latest purpose.
        authorType = type;

        // With no phone, RegisterActivity is opened and the dialog is not built or shown.
        if (TextUtils.isEmpty(phone)) {
            RegisterActivity.toRegisterActivity(context, 3);
            return;
        }
        View view1;
        if (simpleTitleDialog == null) {
            simpleTitleDialog = new SimpleTitleDialog(context);
            view1 = View.inflate(context, R.layout.dialog_dismiss_tribe_author, null);
            EditText et_code = view1.findViewById(R.id.et_code);
            mTvSendCode = view1.findViewById(R.id.tv_send_code);
            TextView tv_phone_number = view1.findViewById(R.id.tv_phone_number);
            view1.findViewById(R.id.tv_send_code).setOnClickListener((v -> {
                getPresenter().sendCode(phone, authorType);
            }));
            // The masked number is written only when the dialog is first built; later phone
            // changes do not update it.
            tv_phone_number.setText(StringUtil.hidePhoneInfo(phone));
            simpleTitleDialog.addContentView(view1).setBtnText(getString(R.string.text_confirm)).addBtnClickListener((v) -> {
                // An empty code shows a toast and returns early, so the dialog stays open for
                // another try.
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    showTs("请输入验证码");
                    return;
                } else {
                    // "transfer" only verifies the code, and the presenter then leads to
                    // checkCodeSuccess. Any other type sends the code with the group id to dismiss
                    // the group.
                    if (authorType.equals("transfer")) {
                        getPresenter().checkCode(phone, et_code.getText().toString());
                    } else {
                        getPresenter().dismissGroup(groupId, et_code.getText().toString());
                    }
                }
                simpleTitleDialog.dismiss();
            });
        }
        // Set again on each showing; clearing the code field on dismiss stops an old code from
        // being reused the next time.
        simpleTitleDialog.setOnDismissListener(dialog ->
                ((EditText) simpleTitleDialog.findViewById(R.id.et_code)).setText("")
        );
        simpleTitleDialog.setTitleText(type.equals("transfer") ? "您正在更改群主，请验证身份" : "您正在解散群，请验证身份").show();
    }

    public void startCountdown() {
        if (timer == null) {
            // Runs for 60 s with a tick each second. With 59,400 ms left, the integer division
            // shows "59s".
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("发送验证码");
                }
            };
        }
        // The button stays unclickable until onFinish makes it clickable again, so only one code
        // request can run per countdown.
        mTvSendCode.setClickable(false);
        mTvSendCode.setText("重新发送(60s)");
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the button after the screen is
        // gone.
        if (timer != null)
            timer.cancel();
    }

    public void setManageInfo(GroupManageIndexBean manageInfo) {
        loadSuccess=true;
        phone = manageInfo.getPhone();
        mTvManagerCount.setText(manageInfo.getHasManager() + "个管理员");
        mTvBanCount.setText(manageInfo.getBanNum() + "人禁言中");
        mTvGroupLord.setText(manageInfo.getUsername());
        // Listeners are removed before setChecked, so setting the switches from server data does
        // not send change requests back to the presenter.
        mSwNeedCheck.setOnCheckedChangeListener(null);
        mSwCanSpeak.setOnCheckedChangeListener(null);
        // "can speak" is on only for the value "1", and "need check" is on only for the value "2".
        mSwCanSpeak.setChecked(manageInfo.getIsTemporayCall().equals("1"));
        mSwNeedCheck.setChecked(manageInfo.getIsVerification().equals("2"));
        mSwCanSpeak.setOnCheckedChangeListener((buttonView, isChecked) ->
                getPresenter().setCanPrivateChat(groupId));
        mSwNeedCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                getPresenter().changeGroupCheck(groupId, isChecked ? 2 : 1));
        // The owner-transfer and dismiss rows need armyType "2" and positionType "2" or "3". The
        // manager row needs only the position check. The need-check and drop-out rows need only
        // armyType "2".
        mLlGroupLord.setVisibility(manageInfo.getArmyType().equals("2") && (manageInfo.getPositionType().equals("2")
                || manageInfo.getPositionType().equals("3")) ? View.VISIBLE : View.GONE);
        mLlManager.setVisibility(manageInfo.getPositionType().equals("2")
                || manageInfo.getPositionType().equals("3") ? View.VISIBLE : View.GONE);
        mLlDismissGroup.setVisibility(manageInfo.getArmyType().equals("2") && (manageInfo.getPositionType().equals("2")
                || manageInfo.getPositionType().equals("3")) ? View.VISIBLE : View.GONE);
        mLlNeedCheck.setVisibility(manageInfo.getArmyType().equals("2") ? View.VISIBLE : View.GONE);
        mLlDropOut.setVisibility(manageInfo.getArmyType().equals("2") ? View.VISIBLE : View.GONE);
    }

    public void registerChangeLordEvent() {
        // The subscription is bound to the activity lifecycle, so it ends when the activity is
        // destroyed.
        BusProvider.getBus().toFlowable(ChangeLordEvent.class).compose(bindToLifecycle())
                .subscribe(changeLordEvent -> finish());
    }

    public void dissolveGroupSuccess() {
        // The event is posted before finish so other subscribers learn that the group is gone.
        BusProvider.getBus().post(new DissolveGroupEvent());
        finish();
    }

    public void checkCodeSuccess() {
        GroupMemberPickActivity.toGroupMemberPickActivity(context,groupId,3);
    }
}

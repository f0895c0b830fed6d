/*
 * Shows a tribe's management menu as a three-column grid and handles the dismiss, transfer or
 * cancel-transfer action button. initData reads the tribe and group ids from the launching intent
 * and asks the presenter for the menu. The presenter then calls back into the public methods:
 * setMenuData fills the grid and sets the flags that choose the button's action; startCountdown,
 * dismissSuccess and cancelTransferSuccess handle later results. Dismissing goes through a
 * confirmation dialog, then a verification-code dialog whose send-code view drives a 60-second
 * resend countdown.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.manage;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeManageMenuBean;
import com.calvanor.fanrabbit.ui.activity.mine.QueryPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TransferTribeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.dataquery.DataQueryActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.game.GameIncomeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.game.TribeGameActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupManageListActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupSetBanActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribePositionActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.TribeGoodsStoreActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeManageMenuGridAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.manage.TribeManagePresenter;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.utils.TipDialogUtil;

import java.util.List;

public class TribeManageActivity extends BaseActivity<TribeManagePresenter> {


    @BindView(R.id.xrl_content)
    XRecyclerView mXrlContent;
    @BindView(R.id.btn_dismiss)
    Button mBtnDismiss;
    @BindView(R.id.tv_tips)
    TextView mTvTips;


    /**
     * Not assigned anywhere in this class; the grid's real items come from setMenuData.
     */
    List menuBeanList;
    @Override
    public void initData(Bundle bundle) {
        tribeId=getIntent().getStringExtra("tribeId");
        groupId=getIntent().getStringExtra("groupId");
        setTitleBar(getString(R.string.text_my_tribe_manage));

        // The menu request is sent before initList builds the adapter, so the presenter's reply
        // must arrive after initList has run, because setMenuData writes to menuGridAdapter.
        getPresenter().getMenuList(tribeId);
        initList();
    }

    TribeManageMenuGridAdapter menuGridAdapter;

    private void initList() {
        mXrlContent.setLayoutManager(new GridLayoutManager(context,3));
        menuGridAdapter = new TribeManageMenuGridAdapter(context);
        mXrlContent.setAdapter(menuGridAdapter);
        menuGridAdapter.setData(menuBeanList);
        menuGridAdapter.setRecItemClick(new RecyclerItemCallback<TribeManageMenuBean.MenuListBean, TribeManageMenuGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeManageMenuBean.MenuListBean model, int tag, TribeManageMenuGridAdapter.ViewHolder holder) {
                // The key is the menu item's name from the server response; a name not listed here
                // does nothing when tapped.
                switch (model.getName()) {
                    case "member":
                        TribeMemberManagementActivity.toTribeMemberManagerActivity(context, tribeId);
                        break;
                    case "game":
                        TribeGameActivity.toTribeGameActivity(context,tribeId);
                        break;
                    case "gift":
                        TribeGoodsStoreActivity.toTribeWarehouseActivity(context, tribeId);
                        break;
                    case "position":
                        TribePositionActivity.toTribePositionActivity(context,tribeId);
                        break;
                    case "group":
                        GroupManageListActivity.toGroupManageListActivity(context,tribeId);
                        break;
                    case "announcement":
                        NoticeDetailActivity.toNoticeDetailActivity(context,tribeId);
                        break;
                    case "famewall":
                        TribeGloryWallActivity.toTribeGloryWallActivity(context,tribeId);
                        break;
                    case "message":
                        TribeDataActivity.toTribeDataActivity(context,tribeId);
                        break;

                    case "dataquery":
                        DataQueryActivity.toDataQueryActivity(context,tribeId);
                        break;

                    case "divide":
                        //分成
                        GameIncomeActivity.to(context,tribeId);
                        break;

                    case "incomequery":
                        // This is the only entry that opens its screen without the tribe id.
                        QueryPromoterActivity.toQueryPromoterActivity(context);
                        break;
                    case "base":
                        // This entry is keyed by the group id from the intent, not the tribe id.
                        GroupSetBanActivity.toGroupSetBanActivity(context,groupId);
                        break;

                }
            }
        });
    }

    /**
     * Both ids are taken from intent extras under the keys that toTribeManageActivity writes.
     */
    String tribeId;
    String groupId;
    public static void toTribeManageActivity(Activity activity, String tribeId,String groupId) {
        Router.newIntent(activity)
                .to(TribeManageActivity.class)
                .putString("tribeId",tribeId)
                .putString("groupId",groupId)
                .launch();
    }

    @Override
    public TribeManagePresenter newPresenter() {
        return new TribeManagePresenter();
    }

    TipDialogUtil tipDialogUtil;

    boolean canDismiss;
    boolean canTransfer;
    @OnClick(R.id.btn_dismiss)
    public void onViewClicked() {
        // canDismiss is tested before canTransfer, so the title, text, button label and action
        // below all pick dismissal when the server allows both.
        String title = canDismiss ? "请确认是否解散部落"
                : canTransfer ? "请确认是否转让部落"
                : "请确认是否取消转让";
        String content = canDismiss ? "解散部落后您将失去所有的部落收入，且不可逆操作，确定要解散部落吗？"
                : canTransfer ? "部落成员超过50人，不可解散，只能转让给部落成员，转让部落后您将失去所有的部落收入，且不可逆操作，确定要转让部落吗？"
                : "取消转让后受转让人将不可接受转让，确定取消吗？";
        String btn = canDismiss ? "确定解散"
                : canTransfer ? "确定转让" : "确定取消";
        // The tip dialog is built once and reused; only its texts are refreshed on each tap.
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(context);
            tipDialogUtil.useSecondColor();
        }
        tipDialogUtil.show(title, content, btn,
                v -> {
                    // Dismissal needs a second, code-verified step, while transfer opens its own
                    // screen and cancellation is sent straight to the presenter.
                    if (canDismiss)
                        showAuthorDialog();
                    else if (canTransfer)
                        TransferTribeActivity.toTransferTribeActivity(context,tribeId);
                    else getPresenter().cancelTransfer(tribeId);
                    tipDialogUtil.dismissDialog();
                }
                );
    }

    SimpleTitleDialog simpleTitleDialog;
    TextView mTvSendCode;
    /**
     * Set from the menu response. The code dialog and its send-code listener use it, so
     * setMenuData must have run before the button is tapped.
     */
    String phone;

    private void showAuthorDialog() {
        // The dialog is built once. The masked phone text is set at that time and is not refreshed
        // if a later menu response changes phone.
        if (simpleTitleDialog == null) {
            simpleTitleDialog = new SimpleTitleDialog(context);
            View inflate = View.inflate(context, R.layout.dialog_dismiss_tribe_author, null);
            EditText etCode = (EditText) inflate.findViewById(R.id.et_code);
            // Kept as a field because startCountdown changes this view's text and clickability.
            mTvSendCode = (TextView) inflate.findViewById(R.id.tv_send_code);
            TextView tvPhoneNumber = (TextView) inflate.findViewById(R.id.tv_phone_number);
            inflate.findViewById(R.id.tv_send_code).setOnClickListener(v -> getPresenter().sendCode(phone));
            tvPhoneNumber.setText(StringUtil.hidePhoneInfo(phone));
            simpleTitleDialog.addContentView(inflate)
                    .setTitleText("解散部落身份验证")
                    .setBtnText(getString(R.string.text_confirm))
                    .addBtnClickListener(v -> {
                        // An empty code shows a toast and returns early, so the dialog stays open
                        // for another try.
                        if (TextUtils.isEmpty(etCode.getText().toString())) {
                            showTs("请输入验证码");
                            return;
                        }
                        getPresenter().dismissTribe(tribeId, phone, etCode.getText().toString());
                        simpleTitleDialog.dismiss();
                    });
        }

        simpleTitleDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_manage;
    }


    public void setMenuData(TribeManageMenuBean bean) {
        // The server sends "1" to mean allowed. Both flags true leaves the button text unchanged,
        // and tapping it still takes the dismiss path. Both false means a transfer is already
        // pending, so the button offers cancellation and the tip explains that the request is
        // valid for seven days.
        canDismiss = bean.getIsDissolve().equals("1");
        canTransfer = bean.getIsTransfer().equals("1");
        if (canTransfer && !canDismiss)
            mBtnDismiss.setText("转让部落");
        if (canDismiss && !canTransfer)
            mBtnDismiss.setText("解散部落");
        if (!canTransfer && !canDismiss) {
            mBtnDismiss.setText("取消转让");
            mTvTips.setText("您已申请转让部落会长，转让申请在7天内有效");
        }
        phone = bean.getPhone();
        menuGridAdapter.setData(bean.getMenuList());
        // Only position type "2" sees the action button and its tip; every other type has both
        // hidden.
        mBtnDismiss.setVisibility(bean.getPositionType().equals("2") ? View.VISIBLE : View.GONE);
        mTvTips.setVisibility(bean.getPositionType().equals("2") ? View.VISIBLE : View.GONE);

    }

    CountDownTimer timer;

    public void startCountdown() {
        if (timer == null) {
            // Counts down 60 s and ticks every second. The timer is created once and restarted on
            // each call.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time, so 59 500 ms shows as 59 s.
                    mTvSendCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the send-code view becomes tappable again and
                    // returns to its original label.
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("发送验证码");
                }
            };
        }
        // Needs mTvSendCode, which exists only after showAuthorDialog has built the code dialog at
        // least once.
        mTvSendCode.setClickable(false);
        mTvSendCode.setText("重新发送(60s)");
        timer.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from ticking into the views of a destroyed activity.
        if (timer != null)
            timer.cancel();
    }

    public void dismissSuccess() {
        MainActivity.toMainActivity(context, true);
    }

    public void cancelTransferSuccess() {
        // Only a tribe too large to dismiss is handed over, so the next tap takes the transfer
        // branch again.
        canTransfer = true;
        // The button and tip are updated in place instead of requesting the menu again.
        mBtnDismiss.setText("转让部落");
        mTvTips.setText("部落成员少于50人才可以解散部落");
    }
}

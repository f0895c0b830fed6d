/*
 * Runs the goods-publishing screen for a verified game account. It reads an ArgObj from the
 * launching intent, shows the game name, account and server, and then builds two ViewPager tabs
 * holding the gold and item fragments. The public static argObj carries the chosen game and server
 * ids: the server picker writes serverId, and a successful re-verification replaces the game data
 * and clears serverId. Tapping the account opens a confirmation, then a credential dialog whose
 * submit goes to the presenter; onGameAccountVerifySuccess and onGameAccountVerifyError handle the
 * outcome. Back navigation always asks for confirmation before finishing.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.helper.PickerHelper;
import com.calvanor.fanrabbit.ui.dialog.CheckGameUserDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishGoldFragment;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishStep1Fragment;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.GoodsPublishPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsPublishActivity extends BaseActivity<GoodsPublishPresenter> {
    /**
     * Static, so the value outlives a single instance; initData overwrites it from the extras, and
     * later steps change its fields in place rather than replacing it.
     */
    public static ArgObj argObj;
    /**
     * Picker rows built from the current server list; replaced on re-verification, so a picked
     * index always refers to the latest list.
     */
    private List<PickerSimpleBean> serverList;

    @BindView(R.id.tv_goods_publish_game_name)
    TextView mTVGameName;
    @BindView(R.id.tv_goods_publish_game_server)
    TextView mTVGameServer;
    @BindView(R.id.tv_goods_publish_game_account)
    TextView mTVGameAccount;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private CheckGameUserDialog mCheckGameUserDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a missing "argObj" entry shows a prompt and finishes; the return
        // keeps the code below from using a null argObj.
        if (null == bundle || bundle.getSerializable("argObj") == null) {
            showTs("请重新验证游戏账号");
            finish();
            return;
        }
        argObj = (ArgObj) bundle.getSerializable("argObj");
        // Built before the fragments are created, so the server picker has data as soon as the
        // page is shown.
        serverList = getPresenter().parseServerPickerDatas(argObj.serverList);
        fillGameInfo(argObj.gameName, argObj.account);
        doInitFragment();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setTitleBar(R.string.title_goods_publish);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

    }

    @OnClick({R.id.tv_goods_publish_game_server, R.id.tv_goods_publish_game_account})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_publish_game_server:
                showServerPicker();
                break;
            case R.id.tv_goods_publish_game_account:
                showWarnDialog();
                break;
        }
    }

    /**
     * Fragment order must match the titles array: tab i gets titles[i], so index 0 is gold and
     * index 1 is items.
     */
    private void doInitFragment() {
        final String[] titles = {"金币", "物品"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GoodsPublishGoldFragment.newInstance());
        fragments.add(GoodsPublishStep1Fragment.newInstance());
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With two fragments the limit is 1, which keeps both pages alive; a third fragment would
        // raise it to 2 so every page stays loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);//采用这种方式预加载前面页面的数据  (缓存前一个 后一个)
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because that call rebuilds the tabs from the adapter,
        // which would drop custom views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(titles[i]));
        }
        // Marks the first tab's custom view as selected so its look matches the initial page 0.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    // 给Tab设置自定义View
    private View getTabView(String title) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_publish_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(title);
        return v;
    }

    @Override
    public GoodsPublishPresenter newPresenter() {
        return new GoodsPublishPresenter();
    }

    /**
     * 游戏账号验证成功
     */
    public void onGameAccountVerifySuccess(String account, GameAccountVerifyResultBean result) {
        dimissCheckDialog();
        // The account shown is the one the user typed, while the game name comes from the
        // verification result.
        fillGameInfo(result.getGameName(), account);
        argObj.gameName = result.getGameName();
        argObj.account = account;
        // The numeric id is turned into a string by concatenation, for example 42 becomes "42".
        argObj.gameId = result.getGameId() + "";
        // The old server belongs to the previous game, so both the stored id and the shown name
        // are cleared and must be picked again from the new list.
        argObj.serverId = null;
        mTVGameServer.setText("");
        serverList = getPresenter().parseServerPickerDatas(result.getGameServerBeans());
    }

    private void fillGameInfo(String gameName, String account) {
        mTVGameName.setText(gameName);
        mTVGameAccount.setText(account);
    }

    /**
     * 选择服务器
     */
    public void showServerPicker() {
        // With a null or empty list the tap does nothing.
        if (null == serverList || serverList.size() == 0) {
            return;
        }
        OptionsPickerView optionsPickerView = PickerHelper.getCommonStyleOptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // options1 is the row index into serverList; the cast requires each row's extra data
            // to be a GameServerBean.
            GameAccountVerifyResultBean.GameServerBean serverBean = (GameAccountVerifyResultBean.GameServerBean) serverList.get(options1).getExtraData();
            mTVGameServer.setText(serverBean.getServerName());
            // Stored as a string, for example server id 7 becomes "7".
            argObj.serverId = serverBean.getServerId() + "";
        }).build();
        optionsPickerView.setPicker(serverList);
        optionsPickerView.show();
    }

    @Override
    public boolean onBack() {
        // Both this hook and the system back key open the same confirmation; the screen finishes
        // only from the dialog's right button.
        onBackAct();
        return false;
    }

    private void onBackAct() {
        new SimpleWarningDialog.Builder(this)
                .setCancelable(true)
                .setRightLabel("确定")
                .setLeftLabel("取消")
                .setWarning("是否退出商品发布")
                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                    @Override
                    public void onRightBtnClick() {
                        finish();
                    }

                    @Override
                    public void onLeftBtnClick() {

                    }
                })
                .build().show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone never closes the screen.
        onBackAct();
    }

    /**
     * 商人联系方式
     */
    public void onUserMerchantContactResult(MerchantContactInfoBean bean) {
        // Null or incomplete contact info is ignored; only a complete record replaces the cached
        // one.
        if (null == bean || !bean.isContactFullFill()) {
            return;
        }
        // 缓存保存
        UserInfoManager.setUserMerchantContactInfo(bean);
    }

    /**
     * Serializable so it can travel in the intent extras under "argObj"; the server list is typed
     * as ArrayList, a Serializable collection.
     */
    public static class ArgObj implements Serializable {
        public String gameName;
        public String account;
        public String gameId;
        public String serverId;
        public ArrayList<GameAccountVerifyResultBean.GameServerBean> serverList;
    }

    public void onGameAccountVerifyError(String msg) {
        // The passed message is not shown; the toast text is fixed.
        Toast.makeText(this, "游戏账号验证失败", Toast.LENGTH_SHORT).show();
    }

    public void onAccountVerifyInterrupt() {
        // Closing the credential dialog ends the whole publish screen, not just the dialog.
        finish();

    }

    public void showCheckGameAccountDialog(Context context) {
        // The account field is prefilled from a cache key built from the current user's id.
        mCheckGameUserDialog = new CheckGameUserDialog.Builder(context)
                .setCachedAccount(CacheHelper.getString("key_game_account_" + UserInfoManager.getUser().getId()))
                .setCancelable(false)
                .setDismissWhenSubmit(false)
                .setTips(R.string.tips_check_game_user_dialog_tips)
                .setOpterationListener(new CheckGameUserDialog.IOperationListener() {
                    @Override
                    public void onCloseDialog() {
                        onAccountVerifyInterrupt();
                    }

                    @Override
                    public void onSubmit(String account, String password) {
                        // After sending the credentials, the account is remembered under the
                        // per-user key and any stored password key is removed, so only the account
                        // name persists.
                        getPresenter().verifyGameAccount(1, account, password);
                        if (UserInfoManager.getUser() != null) {
                            CacheHelper.putString("key_game_account_" + UserInfoManager.getUser().getId(), account);
                            CacheHelper.removeKey("key_game_password_" + UserInfoManager.getUser().getId());
                        }
                    }
                })
                .build();
        mCheckGameUserDialog.show();
    }

    private void dimissCheckDialog() {
        // Cleared after dismissing, so repeated calls do nothing until a new dialog is created;
        // because submit does not dismiss, the dialog stays open after an error for another try.
        if (null != mCheckGameUserDialog && mCheckGameUserDialog.isShowing()) {
            mCheckGameUserDialog.dismiss();
            mCheckGameUserDialog = null;
        }
    }

    public void showWarnDialog() {
        // Not cancelable, so the user must press a button; the right button opens the credential
        // dialog.
        new SimpleWarningDialog.Builder(context)
                .setCancelable(false)
                .setLeftLabel("取消")
                .setRightLabel("切换账号")
                .setWarning("需要切换猫玩账号吗？")
                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                    @Override
                    public void onRightBtnClick() {
                        showCheckGameAccountDialog(context);
                    }

                    @Override
                    public void onLeftBtnClick() {

                    }
                })
                .build().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_publish;
    }
}

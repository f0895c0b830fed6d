/*
 * Hosts the app's tabbed home screen. initData builds an ordered list of HomePageFragment pages,
 * with the trade page only when audit status is 1, and binds them to a ViewPager and TabLayout
 * with custom tab views. It then stores itself in instanceMain so the static helpers can switch
 * tabs or open the post menu. The floating submit button opens a menu: trade and auction set
 * typePublish and show a game-account dialog, a verified account fills mArgObj and goes to the
 * presenter's legalize check, and getLegalizeUserInfo routes by the returned id. Presenter results
 * also feed the version check into LaunchDialogHelper.
 */
package com.calvanor.fanrabbit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.liulishuo.filedownloader.FileDownloader;
import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.CheckLegalizeObj;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.helper.CatNavigationHelper;
import com.calvanor.fanrabbit.helper.LaunchDialogHelper;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionCreateActivity;
import com.calvanor.fanrabbit.ui.activity.ebusiness.CommitLegalizeInfoActivity;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishLegalizeActivity;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyPrizeDetailActivity;
import com.calvanor.fanrabbit.ui.dialog.AuctionAlertDialog;
import com.calvanor.fanrabbit.ui.dialog.CheckGameUserDialog;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicCreateActivity;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideFragment;
import com.calvanor.fanrabbit.ui.fragment.index.IndexFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MineFragment;
import com.calvanor.fanrabbit.ui.fragment.trade.TradeFragment;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeFragmentV2;
import com.calvanor.fanrabbit.ui.presenter.MainPresenter;
import com.calvanor.fanrabbit.ui.receiver.AppPushReceiver;
import com.calvanor.fanrabbit.utils.AndroidBug5497Workaround;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.calvanor.fanrabbit.utils.GiftsDialogUtil;
import com.calvanor.fanrabbit.utils.MyFragmentAdapter;
import com.calvanor.fanrabbit.utils.VersionUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.utils.net.TaskCounter;
import com.calvanor.fanrabbit.widget.PopTopicSubmit;
import com.reyun.tracking.sdk.Tracking;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Assigned in initData right after initFragment; the static helpers dereference it, so they
     * only work once a MainActivity has run initData.
     */
    public static MainActivity instanceMain;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivTopicSubmit)
    ImageView mIVSubmit;

    /**
     * List order is tab order; the last entry is treated as the mine tab (red dot) and the last
     * two hide the submit button. Every element must be a HomePageFragment because
     * setTabByPosition and getTabView cast to it.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set only by getTabView when the last tab's red-dot flag is on, so it can be hidden later
     * when that page is selected.
     */
    ImageView ivRed;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;
    private LaunchDialogHelper mLaunchDialogHelper;

    private CheckGameUserDialog mCheckGameUserDialog;
    /**
     * 传参
     */
    private GoodsPublishActivity.ArgObj mArgObj;

    /**
     * 0 交易 1拍卖
     */
    private int typePublish=0;
    private GiftsDialogUtil mGiftsDialogUtil;

    /**
     * Plain launch without clearing activities above an existing MainActivity.
     */
    public static void toMainActivity(Activity activity) {
        toMainActivity(activity, false);
    }

    /**
     * The "pageId" extra is read in initData, which then opens MyPrizeDetailActivity with it.
     */
    public static void toMainActivity(Activity activity, String pageId) {
        Router.newIntent(activity).to(MainActivity.class).putString("pageId", pageId).launch();

    }

    /**
     * With clearTop, FLAG_ACTIVITY_CLEAR_TOP closes activities stacked above an existing
     * MainActivity in the task instead of adding a new one on top.
     */
    public static void toMainActivity(Activity activity, boolean clearTop) {
        if (clearTop) {
            Router.newIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).to(MainActivity.class).launch();
        } else {
            Router.newIntent(activity).to(MainActivity.class).launch();
        }
    }

    /**
     * Matches by HomePageTag value rather than index: the first fragment whose tag value equals
     * tag_value gives the page to select. Because the trade page is optional, the same fragment
     * sits at different indexes, for example the tribe page is index 3 with trade present and 2
     * without it. If nothing matches, the current page is left unchanged.
     */
    public static void setTabByPosition(int tag_value) {
        int tag = -1;
        for (int i = 0; i < instanceMain.fragmentList.size(); i++) {
            HomePageFragment homePageFragment = (HomePageFragment) instanceMain.fragmentList.get(i);
            if (homePageFragment.getHomePageTag().getValue() == tag_value) {
                tag = i;
                break;
            }
        }

        if (tag != -1) {
            instanceMain.viewPager.setCurrentItem(tag);
        }
    }

    public static void setTabByPosition(HomePageTag tag) {
        setTabByPosition(tag.getValue());
    }

    /**
     * Static entry for other screens, routed through instanceMain so the login check and menu
     * anchor of the live activity are used.
     */
    public static void sPopupPostTypeSelector() {
        instanceMain.popupTopicTypeSelector();
    }


    public static void loadbbs(UserInfoBean user) {
    }

    @Override
    public MainPresenter newPresenter() {
        return new MainPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages must exist before instanceMain is published, since static callers index into
        // fragmentList.
        initFragment();
        instanceMain = this;
        // Paired with the stop call in onDestroy.
        TaskCounter.getInstance().start(this);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        getPresenter().versionsCode();

        checkPermission();

        // pageId takes priority. Only without it does page "fans" plus a non-null activity URL
        // open TopicDetailActivity, with "#/" appended, so "u" becomes "u#/".
        String pageId = getIntent().getStringExtra("pageId");
        String page = getIntent().getStringExtra("page");
        String actUrl = getIntent().getStringExtra("activity");

        if(pageId != null) {
            Intent intent = new Intent(context,MyPrizeDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", pageId);
            startActivity(intent);
        } else if("fans".equals(page) && actUrl != null) {
            System.out.println("fans=>"+page+", url=>"+actUrl);
            TopicDetailActivity.to(context, actUrl + "#/",null);
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The version callbacks call checkoutVersion on this helper, so it must exist before they
        // arrive.
        mLaunchDialogHelper = new LaunchDialogHelper(this);
    }

    @Override
    protected void onResume() {
        // Runs on every resume with a logged-in user: re-logs into IM with the user's EaseMob
        // value and sets the push alias to the user id.
        super.onResume();
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null) {
            ChatHelper.loginIm(user.getEaseMob());
            FanRabbitApplication.setJPushAlias(user.getId());
            if (AppPushReceiver.isAppPushReceiver) {
                // The push flag is cleared right after opening the message center so later resumes
                // do not open it again.
                MessageCenterActivity.to(context);
                AppPushReceiver.isAppPushReceiver = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskCounter.getInstance().stop();
    }

    @OnClick(R.id.ivTopicSubmit)
    void onSubmitClick(View view) {
        popupTopicTypeSelector();
    }

    @Override
    public void setUpStatusBar() {
        // Translucent status bar is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void popupTopicTypeSelector() {
        // Not logged in means the menu never opens; judeIsLogin decides and may act on its own.
        if (!getPresenter().judeIsLogin(context)) {
            return;
        }

        PopTopicSubmit pop = new PopTopicSubmit(this);
        pop.showMenu(mIVSubmit, new PopTopicSubmit.OnSelectListener() {
            @Override
            public void onWater() {
                // Category "6" for this choice and "1" for guide are passed as the category_id
                // extra of TopicCreateActivity.
                toTopicCreate("6");
            }

            @Override
            public void onAuction() {
                // typePublish must be set before the dialog because getLegalizeUserInfo reads it
                // later to choose auction (1) or trade (0).
                typePublish=1;
                showCheckGameAccountDialog(context);
            }

            @Override
            public void onGuide() {
                toTopicCreate("1");
            }

            @Override
            public void onTrade() {
                typePublish=0;
                showCheckGameAccountDialog(context);
            }
        });
    }
    /**
     * Kept as a field so the button listener created with it can dismiss the same dialog.
     */
    AuctionAlertDialog auctionAlertDialog;

    /**
     * Routes by bean id: 0 opens GoodsPublishLegalizeActivity, 1 and 3 open
     * CommitLegalizeInfoActivity with that code and the refuse message, and 2 continues
     * publishing. Any other id does nothing.
     */
    public void getLegalizeUserInfo(CheckLegalizeObj bean, String account) {
        switch (bean.getId()) {
            case 0:
                GoodsPublishLegalizeActivity.toGoodsPublishLegalizeActivity(context, bean, account);
                break;
            case 1:
                CommitLegalizeInfoActivity.toCommitLegalizeInfoActivity(context, 1, account, bean.getRefuse_msg());
                break;
            case 2:
                Bundle args=new Bundle();
                // mArgObj is the account, game and server data built in
                // onGameAccountVerifySuccess; it reaches the trade or auction page through this
                // bundle.
                args.putSerializable("argObj", mArgObj);
                if(typePublish==0) {

                    //发布交易
                    CatNavigationHelper.navPageWhileLogined(context, GoodsPublishActivity.class, args);
                }else if (1==typePublish){
                    //发布拍卖
                    auctionAlertDialog = new AuctionAlertDialog(context)
                            .setTitleText("拍卖须知")
                            .setContentText("1.物品拍卖申请成功提交后，工作人员将会为您的物品进行拍卖排期，并通过QQ告知您物品的具体拍卖安排；\n" +
                                    "2.上拍前需要先将物品提交至工作人员处，未成功交货的物品将不能参加拍卖；\n" +
                                    "3.物品成功交付并进入拍卖流程后，一旦被成功拍下，物品将不能退还！请您慎重考虑；\n" +
                                    "4.请您确保所提交物品来源明确，如商品来源不明，平台将有权下架您的商品；\n" +
                                    "5.卖家不能对自己上架的物品进行叫价。")
                            .setBtnText("继续发布")
                            .addBtnClickListener(view -> {
                                // Auction creation opens only after the user presses the notice's
                                // button, and the notice is then closed.
                                CatNavigationHelper.navPageWhileLogined(context, AuctionCreateActivity.class, args);
                                auctionAlertDialog.dismiss();
                            });
                    auctionAlertDialog.show();
                }    break;
            case 3:
                CommitLegalizeInfoActivity.toCommitLegalizeInfoActivity(context, 3, account, bean.getRefuse_msg());
                break;
        }
    }

    private void toTopicCreate(String type) {
        Intent intent = new Intent(this, TopicCreateActivity.class);
        intent.putExtra("category_id", type);
        startActivity(intent);
    }


    private void initFragment() {
        // Clearing first keeps a rebuild from duplicating pages.
        fragmentList.clear();


        // With audit status 1 the list is index, trade, guide, tribe, mine (5 pages); otherwise
        // trade is left out (4 pages) and the guide page gets the other title.
        fragmentList.add(IndexFragment.newInstance("首页"));
        if (AppContext.getsInstance().getAuditStatus() == 1) {
            fragmentList.add(TradeFragment.newInstance("交易"));
        }
        fragmentList.add(GuideFragment.newInstance(AppContext.getsInstance().getAuditStatus() == 1 ? "攻略" : "发现"));
        fragmentList.add(TribeFragmentV2.newInstance("部落"));
        fragmentList.add(MineFragment.newInstance("我"));

        MyPageAdapter myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragmentList);
        // Offscreen limit equal to the page count keeps every page alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(myPageAdapter);
        viewPager.setCurrentItem(0);

        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page; each then gets the icon-and-text
        // view from getTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(myPageAdapter.getTabView(i));

        }
        // Marks the first custom tab view selected to match page 0 set above.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i("onPageSelected", "p=>" + position);
                // Last page is the mine page: opening it clears the stored red-dot flag and hides
                // the dot.
                if (position == fragmentList.size() - 1) {
                    UserInfoManager.setShowRedMine(false);
                    if (ivRed != null) {
                        ivRed.setVisibility(View.GONE);
                    }
                }
                // Submit button hides on the last two pages: positions 3 and 4 when there are 5
                // pages, 2 and 3 when there are 4.
                mIVSubmit.setVisibility(position >= fragmentList.size() - 2 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last toast shows the toast again and restarts
        // the window. A second press within 2000 ms, for example at 1500 ms, exits. Both cases
        // consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, R.string.text_click_more_to_exit, Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                // Downloads are paused and the tracking SDK exited before finish so neither keeps
                // working after this screen closes.
                FileDownloader.getImpl().pauseAll();
                reyunExit();

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reyunExit() {
        Tracking.exitSdk();
    }

    /**
     * A null code, or a false result from VersionUtil.checkVersion against "1.5.0", goes straight
     * to checkoutVersion(null). Otherwise the presenter is asked for full version info, which ends
     * in onVersionInfoSuccess or onVersionInfoFail.
     */
    public void onVersionCodeSuccess(String data) {
        if (data == null) {
            mLaunchDialogHelper.checkoutVersion(null);
            return;
        }

        if (!VersionUtil.checkVersion("1.5.0", data)) {
            mLaunchDialogHelper.checkoutVersion(null);
            return;
        } else {
            getPresenter().versionsInfo(data);
        }
    }

    public void onVersionInfoSuccess(VersionBean data) {
        mLaunchDialogHelper.checkoutVersion(data);
    }

    public void onVersionInfoFail() {
        mLaunchDialogHelper.checkoutVersion(null);
    }


    /**
     * Serves pages from the outer fragmentList, so its order and the tab order are the same.
     */
    private class MyPageAdapter extends MyFragmentAdapter {

        public MyPageAdapter(FragmentManager fm, List<Fragment> listFragments) {
            super(fm, listFragments);
        }

        private View getTabView(int position) {
            // Inflated without a parent; TabLayout attaches it through setCustomView.
            View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
            HomePageFragment homePageFragment = (HomePageFragment) fragmentList.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(homePageFragment.getIconRes());
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(homePageFragment.getTitle());

            // Only the last tab, and only when the stored flag is set, shows the dot and records
            // it in ivRed. Other tabs hide any dot already recorded.
            if (position == fragmentList.size() - 1 && UserInfoManager.isShowRedMine()) {
                ivRed = (ImageView) view.findViewById(R.id.ivRed);
                ivRed.setVisibility(View.VISIBLE);
            } else if (ivRed != null) {
                ivRed.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    static int appType = 1;

    public static int getAppType(){
        return appType;
    }


    private void checkPermission() {
        // Delegates to the presenter's openApp.
        getPresenter().openApp();
    }

    /**校验游戏账号*/
    public void showCheckGameAccountDialog(Context context) {
        // Prefills the account cached under the current user's id. The dialog cannot be cancelled
        // and stays open after submit; it is closed by dimissCheckDialog on success.
        mCheckGameUserDialog = new CheckGameUserDialog.Builder(context)
                .setCachedAccount(CacheHelper.getString("key_game_account_" + UserInfoManager.getUser().getId()))
                .setCancelable(false).setDismissWhenSubmit(false).setTips(R.string.tips_check_game_user_dialog_tips)
                .setOpterationListener(new CheckGameUserDialog.IOperationListener() {
                    @Override
                    public void onSubmit(String gameAccount, String gamePassword) {
                        // Verification is requested first. The entered account is then cached per
                        // user and any stored password for that user is removed.
                        getPresenter().verifyGameAccount(1, gameAccount,gamePassword);
                        if (UserInfoManager.getUser() != null) {
                            CacheHelper.putString("key_game_account_" + UserInfoManager.getUser().getId(), gameAccount);
                            CacheHelper.removeKey("key_game_password_" + UserInfoManager.getUser().getId());
                        }
                    }

                    @Override
                    public void onCloseDialog() {

                    }
                }).build();
        mCheckGameUserDialog.show();
    }

    private void dimissCheckDialog() {
        // The field is nulled after dismissing, so a repeated call does nothing.
        if (mCheckGameUserDialog != null && mCheckGameUserDialog.isShowing()) {
            mCheckGameUserDialog.dismiss();
            mCheckGameUserDialog=null;
        }
    }

    public void onGameAccountVerifySuccess(String gameAccount, GameAccountVerifyResultBean gameAccountVerifyResultBean) {
        dimissCheckDialog();
        // The numeric game id becomes a string by concatenation with "".
        String gameId = gameAccountVerifyResultBean.getGameId() + "";
        String gameName = gameAccountVerifyResultBean.getGameName();
        mArgObj = new GoodsPublishActivity.ArgObj();
        mArgObj.account=gameAccount;
        mArgObj.gameId=gameId;
        mArgObj.gameName=gameName;
        mArgObj.serverList=(ArrayList) gameAccountVerifyResultBean.getGameServerBeans();

        // Contact info is fetched again only when none is cached or it is incomplete. The legalize
        // check for the account is requested either way.
        if(UserInfoManager.getUserMerchantContactInfo()==null || !UserInfoManager.getUserMerchantContactInfo().isContactFullFill()){
            getPresenter().queryMerchantContactInfo();
        }
        getPresenter().isLegalizeUserInfo(gameAccount);

    }
    public void onUserMerchantContactResult(MerchantContactInfoBean merchantContactInfoBean) {
        // Only complete contact info is cached; null or incomplete results are ignored, so the
        // next verification queries again.
        if(merchantContactInfoBean!=null && merchantContactInfoBean.isContactFullFill()){
            UserInfoManager.setUserMerchantContactInfo(merchantContactInfoBean);
        }

    }



    private GiftsDialogUtil getGiftsDialogUtil() {
        if(mGiftsDialogUtil==null){
            mGiftsDialogUtil=new GiftsDialogUtil();
        }
        return mGiftsDialogUtil;
    }



    public void onGameAccountVerifyError(String error) {
        // The check dialog is not dismissed here, so the user can correct the account and submit
        // again.
        Toast.makeText(this, "游戏账号验证失败", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the user's summary tab and routes taps to the user's own screens. On every resume, refresh
 * shows the cached user from UserInfoManager straight away, then asks the presenter for a fresh
 * copy, which comes back through onUserInfoSuccess. Both paths go through showUser, which switches
 * between the logged-in and logged-out views. onViewClicked lets login, settings and the pet
 * screen through for anyone; every other tap first needs the presenter's login check and then
 * dispatches on the view id.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.activity.mine.AccountBindActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.FeedbackActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyDescActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyAuctionActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyFriendActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameDownloadActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGiftPackageActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyPrizeDetailActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyTaskActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyWalletActivity;
import com.calvanor.fanrabbit.ui.activity.mine.SettingActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ShareInviteCodeActivity;
import com.calvanor.fanrabbit.ui.activity.mine.UserInfoActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ViewPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.pet.DigitalPetAdoptActivity;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MinePresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "我" tab: the signed-in user's summary (avatar, name, id, level, introduction, game counts)
 * and the entry to every screen of the user's own. Logged out, it shows the login prompt instead.
 */
public class MineFragment extends HomePageFragment<MinePresenter> {

    /** Request code of the introduction editor; its result extra is keyed by this code as text. */
    public static final int CODE_MODIFY_DESC = 101;

    /**
     * No view field is assigned in this class, yet refresh and showUser use them, so they must be
     * set before onResume reaches refresh.
     */
    CircleImageView ivHeader;
    TextView mTvMineName;
    ImageView mIvMineSex;
    TextView mTvMineLevel;
    TextView mTvMineId;
    TextView mTvMineDesc;
    LinearLayout mLlMineInfo;
    TextView mTvMineMyTask;
    TextView mTvMineMyTribe;
    TextView mTvMineMymessage;
    TextView mTvMineMyFriends;
    TextView mTvMineLikeNum;
    TextView mTvMineBookNum;
    TextView mTvMinePlayedNum;
    TextView tvContribution;
    TextView tvMinePromotion;
    RelativeLayout mRlMineGifts;
    RelativeLayout mRlMinePurse;
    RelativeLayout mTransaction;
    RelativeLayout mRlMineAccount;
    RelativeLayout mRlMineSettings;
    View viewLogin;
    View tvLogin;
    View rlInviteCode;
    View viewNotLogin;
    View viewMyPrize;
    /**
     * Red dot on the wallet row. It follows UserInfoManager.isShowRedWallet on each refresh and is
     * cleared when the wallet is opened.
     */
    View ivRed;
    View gouhai;

    /**
     * Only title and home-page tag are set; the arguments bundle stays empty.
     */
    public static MineFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setTitle(title);
        fragment.setHomePageTag(HomePageTag.HOME_MINE_PAGE);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sl_main_mine;
    }

    @Override
    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // the user is shown by onResume, which follows, and again whenever the tab comes back
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before the root view exists, and refresh touches views, so it is
        // skipped until then.
        if (mRootView != null) {
            refresh();
        }
    }

    /** Shows the cached user at once, then the server's copy when it arrives. */
    private void refresh() {
        UserInfoBean user = UserInfoManager.getUser();
        showUser(user);
        // The wallet dot is set whatever the login state.
        ivRed.setVisibility(UserInfoManager.isShowRedWallet() ? View.VISIBLE : View.GONE);
        // The server is asked only when a cached user exists; logged out, the tab keeps its
        // logged-out view.
        if (user != null) {
            getPresenter().getUserInfo(user.getId());
        }
    }

    public void onUserInfoSuccess(UserInfoBean user) {
        showUser(user);
    }

    private void showUser(UserInfoBean user) {
        // Both a cached user and isLogin are needed; if either is missing, the logged-out view
        // shows. That branch resets only the avatar and the three counts, since the name, id and
        // level sit in the hidden logged-in view.
        boolean login = user != null && UserInfoManager.isLogin();
        viewLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        viewNotLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            ivHeader.setImageResource(R.drawable.ic_def_user_pic);
            mTvMineLikeNum.setText("0");
            mTvMineBookNum.setText("0");
            mTvMinePlayedNum.setText("0");
            return;
        }
        mTvMineName.setText(user.getUsername());
        mTvMineId.setText(getString(R.string.text_mine_id, user.getId()));
        // An empty level shows as "Lv.1"; level "7" shows "Lv.7".
        mTvMineLevel.setText("Lv." + (TextUtils.isEmpty(user.getLevel()) ? "1" : user.getLevel()));
        String gender = user.getGender();
        // Gender "1" shows the boy icon and "2" the girl icon; any other value, null included,
        // hides the icon.
        mIvMineSex.setVisibility("1".equals(gender) || "2".equals(gender) ? View.VISIBLE : View.GONE);
        mIvMineSex.setImageResource("2".equals(gender) ? R.drawable.ic_is_girl : R.drawable.ic_is_boy);
        // The introduction comes from the profile when one exists, otherwise from the top-level
        // field. If it is empty, a placeholder text is shown.
        String desc = user.getProfile() != null ? user.getProfile().getIntroduction() : user.introduction;
        mTvMineDesc.setText(TextUtils.isEmpty(desc) ? getString(R.string.text_mine_desc_empty) : desc);
        // An empty contribution is shown as "0".
        tvContribution.setText(getString(R.string.text_mine_contribution,
                TextUtils.isEmpty(user.contribution) ? "0" : user.contribution));
        mTvMineLikeNum.setText(String.valueOf(user.liked_count));
        mTvMineBookNum.setText(String.valueOf(user.reserved_count));
        mTvMinePlayedNum.setText(String.valueOf(user.played_count));
        if (TextUtils.isEmpty(user.getAvatar())) {
            ivHeader.setImageResource(R.drawable.ic_def_user_pic);
        } else {
            // Glide.with(this) ties the load to the fragment's lifecycle.
            Glide.with(this).load(user.getAvatar()).into(ivHeader);
        }
    }

    /**
     * Not an override; dispatch is by view id. The three ids checked before the login gate work
     * logged out.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvLogin) {
            LoginActivity.toLoginActivity(getActivity());
            return;
        }
        if (view.getId() == R.id.rl_mine_settings) {
            SettingActivity.toSettingActivity(getActivity());
            return;
        }
        if (view.getId() == R.id.rl_pet_mine) {
            // the adoption screen shows its banner logged out and asks for login when adopting
            startActivity(new Intent(getActivity(), DigitalPetAdoptActivity.class));
            return;
        }
        if (!getPresenter().isLogin(getActivity())) {
            return;
        }
        // Read again from the cache and used below without a null check, so a passed login check
        // is taken to mean a cached user exists.
        UserInfoBean user = UserInfoManager.getUser();
        switch (view.getId()) {
            case R.id.iv_mine_pic:
                UserInfoActivity.toUserInfoActivity(getActivity());
                break;
            case R.id.tv_mine_desc:
                // Hands the editor the same introduction showUser picked, with CODE_MODIFY_DESC as
                // its request code.
                ModifyDescActivity.toModifyDescActivity(getActivity(), user.getId(),
                        user.getProfile() != null ? user.getProfile().getIntroduction() : user.introduction,
                        CODE_MODIFY_DESC);
                break;
            // The level label and the task row open the same screen.
            case R.id.tv_mine_level:
            case R.id.tv_mine_my_task:
                MyTaskActivity.toMyTaskActivity(getActivity());
                break;
            case R.id.tv_mine_my_tribe:
                getPresenter().gotoMyTrible(getActivity());
                break;
            case R.id.tv_mine_my_message:
                MessageCenterActivity.to(getActivity());
                break;
            case R.id.tv_mine_my_friends:
                MyFriendActivity.toMyFriendActivity(getActivity());
                break;
            case R.id.tv_mine_promotion:
                // Only is_promoter == 1 opens the promoter view; any other value opens the
                // application.
                if (user.is_promoter == 1) {
                    ViewPromoterActivity.toViewPromoterActivity(getActivity());
                } else {
                    ApplyPromoterActivity.toApplyPromoterActivity(getActivity());
                }
                break;
            case R.id.rl_mine_gifts:
                MyGiftPackageActivity.toMyGiftPackageActivity(getActivity());
                break;
            case R.id.rl_mine_purse:
                // The flag is cleared and the dot hidden before the wallet opens, so the dot stays
                // gone on the next refresh.
                UserInfoManager.setShowRedWallet(false);
                ivRed.setVisibility(View.GONE);
                MyWalletActivity.toMyPurseActivity(getActivity());
                break;
            case R.id.myTransaction:
                MyTransactionActivity.toMyTransactionActivity(getActivity());
                break;
            case R.id.myAuction:
                MyAuctionActivity.to(getActivity());
                break;
            case R.id.rl_mine_account:
                AccountBindActivity.toAccountBindActivity(getActivity());
                break;
            case R.id.viewMyPrize:
                startActivity(new Intent(getActivity(), MyPrizeDetailActivity.class));
                break;
            case R.id.rlInviteCode:
                ShareInviteCodeActivity.toActivity(getActivity());
                break;
            // The game screen's tab index follows the tapped count: played (and the my-game row)
            // 0, liked 1, booked 2.
            case R.id.tv_mine_my_game:
            case R.id.ll_mine_played_num:
                MyGameActivity.toMyGamePage(getActivity(), 0);
                break;
            case R.id.ll_mine_like_num:
                MyGameActivity.toMyGamePage(getActivity(), 1);
                break;
            case R.id.ll_mine_book_num:
                MyGameActivity.toMyGamePage(getActivity(), 2);
                break;
            case R.id.rl_mine_feedback:
                FeedbackActivity.toFeedBackActivity(getActivity(), user.getId());
                break;
            case R.id.rl_mine_download:
                MyGameDownloadActivity.toMyGameDownloadPage(getActivity());
                break;
            default:
                // myTopic, viewOneyuan: no screen of theirs is in the program
                break;
        }
    }
}

/*
 * Shows one member's profile inside a tribe and, depending on flags in the server response, offers
 * friend, chat, contribution and management actions. The launcher puts tribeId and userId into the
 * intent and initData reads them back. Each onResume asks the presenter for the user's info, and
 * loadUserInfoSuccess renders it, decides which buttons, badges and title-bar actions appear, and
 * fills menuBeanList once. showMenu turns that list into a popup whose item tags lead to the job,
 * title or kick-out flows. The popup and the kick-out dialog are each built on first use and then
 * reused.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MenuBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.ContributionHistoryActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeMenuAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.popupwindow.MenuPopupWindow;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeUserInfoPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class TribeUserInfoActivity extends BaseActivity<TribeUserInfoPresenter> {
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_tribe_lv)
    ImageView mIvTribeLv;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_sign_in_total_num)
    TextView mTvSignInTotalNum;
    @BindView(R.id.tv_sign_in_num)
    TextView mTvSignInNum;
    @BindView(R.id.tv_donate_total_num)
    TextView mTvDonateTotalNum;
    @BindView(R.id.tv_donate_days)
    TextView mTvDonateDays;
    @BindView(R.id.tv_join_date)
    TextView mTvJoinDate;
    @BindView(R.id.tv_last_sign_in_date)
    TextView mTvLastSignInDate;
    @BindView(R.id.tv_last_donate)
    TextView mTvLastDonate;
    @BindView(R.id.iv_last_game)
    ImageView mIvLastGame;
    @BindView(R.id.tv_last_game)
    TextView mTvLastGame;
    @BindView(R.id.ll_add_friend)
    LinearLayout mLlAddFriend;
    @BindView(R.id.ll_send_msg)
    LinearLayout mLlSendMsg;
    @BindView(R.id.rl_my_contribution)
    RelativeLayout mRlMyContribution;
    @BindView(R.id.tv_my_contribution)
    TextView mTvMyContribution;
    @BindView(R.id.tv_user_title)
    TextView mTvUserTitle;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
     /**
      * Both ids come from intent extras read in initData and are passed unchanged to every
      * presenter call and launched screen; getStringExtra leaves them null when an extra is
      * absent.
      */
     String userId,tribeId;
    /**
     * Read together by index in initMenuData: entry i of the icons pairs with entry i of the
     * titles, and the loop length comes from the icon array.
     */
    @BindArray(R.array.TribeUserInfoMenuIcon)
    TypedArray menuIconList;
    @BindArray(R.array.TribeUserInfoMenuTitle)
    TypedArray menuTitleList;
    boolean isSelf;
    private MenuPopupWindow menuPopupWindow;
    /**
     * Filled only by initMenuData and only while empty, so the reload on each resume does not add
     * duplicate entries.
     */
    private List<MenuBean> menuBeanList=new ArrayList<>();
    /**
     * Contribution value from the latest load, kept so the contribution-history screen opens with
     * the same figure this page shows.
     */
    String mMyContribution;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys must match those written by toTribeUserInfoActivity.
        userId = getIntent().getStringExtra("userId");
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_personal_tribe_info));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the job, title or kick-out
        // screens reloads the page.
        getPresenter().getUserInfo(tribeId,userId);
    }

    /**
     * The popup and its click callback are created once, and the list is set again on each show.
     * The switch matches tags against R.string ids; any other tag only dismisses the popup.
     */
    private void showMenu(View view)

    {
        if (menuPopupWindow == null) {
            menuPopupWindow = new MenuPopupWindow(context, new RecyclerItemCallback<MenuBean,TribeMenuAdapter.TribeMenuHolder>() {
                @Override
                public void onItemClick(int position, MenuBean model, int tag, TribeMenuAdapter.TribeMenuHolder holder) {
                    switch (tag) {
                        case R.string.text_set_up_job:
                            SetUpJobActivity.toSetUpJobActivity(context,userId,tribeId);
                            break;
                        case R.string.text_set_up_title:
                            SetUpUserTitleActivity.toSetUpUserTitleActivity(context,userId,tribeId);
                            break;
                        case R.string.text_kick_out_tribe:
                            showOutTribeDialog();
                            break;
                    }
                    menuPopupWindow.dismiss();
                }
            });
        }

        menuPopupWindow.setMenuList(menuBeanList);
        // The anchor is the title bar's right text, found inside the view handed over by the
        // title-bar click.
        View rightView = view.findViewById(R.id.tv_title_right);
        int menuWidth = menuPopupWindow.getMeasuredWidth();
        int rightViewWidth = rightView.getMeasuredWidth();
        // The x offset shifts the popup left of the anchor: with menuWidth 300 and rightViewWidth
        // 100 it is -(300 - 50) + 50 = -200 px, and y is 20 px down. A view that has not been
        // measured reports width 0, which changes the offset.
        menuPopupWindow.showAsDropDown(rightView,-(menuWidth-rightViewWidth/2)+50,20);
    }

    CheckBox mCbAddBlacklist;
    SimpleTitleDialog simpleTitleDialog;
    /**
     * Built on the first call only; later calls reuse the same dialog and checkbox, so the
     * blacklist tick keeps its state between openings.
     */
    private void showOutTribeDialog() {
        if (simpleTitleDialog == null) {
            View view = View.inflate(context, R.layout.dialog_kick_out_tribe, null);
           mCbAddBlacklist   = view.findViewById(R.id.cb_add_blacklist);
            simpleTitleDialog = new SimpleTitleDialog(context);
            simpleTitleDialog.useSencondColor().setBtnText("确认踢出").setTitleText(getString(R.string.text_kick_out_tribe)).addContentView(view).addBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    simpleTitleDialog.dismiss();
                    // A ticked checkbox sends 1 and an unticked one sends 0; the dialog closes
                    // before the request starts.
                    getPresenter().outTribe(tribeId,userId,mCbAddBlacklist.isChecked()?1:0);
                }
            });
        }
        simpleTitleDialog.show();
    }

    /**
     * Returns early once the list has entries, so the chairman flag from the first load fixes the
     * menu for this screen's lifetime. Non-chairmen skip index 0: with three entries they get
     * items 1 and 2, chairmen get 0, 1 and 2.
     */
    private void initMenuData(boolean isChairman) {
        if (menuBeanList.size() > 0) return;
        for (int i = 0; i < menuIconList.length(); i++) {
            if (!isChairman && i == 0) continue;//非部落长不添加第一项菜单
            // The title's resource id is stored next to its resolved text, and showMenu's switch
            // compares item tags against R.string ids.
            menuBeanList.add(new MenuBean(i,getString(menuTitleList.getResourceId(i,0)),menuTitleList.getResourceId(i,0),menuIconList.getResourceId(i,0)));
        }
    }

    /**
     * Puts the same extra keys that initData reads.
     */
    public static void toTribeUserInfoActivity(Activity activity, String tribeId, String userId) {
        Router.newIntent(activity)
                .to(TribeUserInfoActivity.class)
                .putString("tribeId", tribeId)
                .putString("userId", userId).launch();
    }

    @Override
    public TribeUserInfoPresenter newPresenter() {
        return new TribeUserInfoPresenter();
    }

    /**
     * The rl_user_info case does nothing, so taps there are consumed silently. Send-message passes
     * whatever name text is shown at that moment.
     */
    @OnClick({R.id.ll_add_friend, R.id.ll_send_msg, R.id.rl_user_info,R.id.rl_my_contribution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_friend:
                AddFriendActivity.toAddFriendActivity(context,userId);
                break;
            case R.id.ll_send_msg:
                ChatFriendActivity.toChatFriendActivity(context,userId,mTvUserName.getText().toString());
                break;
            case R.id.rl_user_info:
                break;
            case R.id.rl_my_contribution:
                ContributionHistoryActivity.toContributionHistoryActivity(context,tribeId,mMyContribution);
                break;
        }
    }

    /**
     * Server flags are string codes compared with equals. Gender "3" hides the sex icon and "1"
     * picks the boy icon. userRelation "1" means the viewer is this user, and "3" shows
     * add-friend. positionType "0" hides the rank badge and icon, "2" picks chairman styling, and
     * any other value gets the vice-chairman look.
     */
    public void loadUserInfoSuccess(TribeUserInfoBean model) {
        GlideUtil.loadUserAvatar(context, model.getAvatar(), mIvUserAvatar);
        mTvUserName.setText(model.getUsername());
        mTvUserLevel.setText("LV" + model.getLevel());
        mIvUserSex.setVisibility(model.getGender().equals("3")?View.GONE:View.VISIBLE);
        mIvUserSex.setImageResource(model.getGender().equals("1") ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        mTvUserTitle.setVisibility(TextUtils.isEmpty(model.getHonor())?View.GONE:View.VISIBLE);
        mTvUserTitle.setText(model.getHonor());
        mTvMyContribution.setText(model.getContribution());
        mMyContribution = model.getContribution();
        mTvSignInNum.setText(model.getContinuousSign());
        mTvSignInTotalNum.setText(model.getSignIn());
        mTvDonateDays.setText(model.getContinuousTotal());
        mTvDonateTotalNum.setText(model.getContributionTotal());
        // Server times are seconds; multiplying by 1000 gives the milliseconds the formatter
        // takes, e.g. "1600000000" becomes 1600000000000.
        mTvJoinDate.setText(Kits.Date.getYmdDot(Long.parseLong(model.getCreated()) * 1000));
        // An empty value or "0" means no sign-in yet, so the placeholder text replaces a date.
        mTvLastSignInDate.setText(TextUtils.isEmpty(model.getSignTime())||model.getSignTime().equals("0")?"暂无记录":Kits.Date.getYmdDot(Long.parseLong(model.getSignTime()) * 1000));
        if (TextUtils.isEmpty(model.getNewestContribution())||model.getNewestContribution().equals("0")) {
            // Only the no-record branch clears the compound drawables; the other branch keeps
            // whatever drawables the view already has.
            mTvLastDonate.setCompoundDrawables(null, null, null, null);
            mTvLastDonate.setText("暂无记录");
        }else
            mTvLastDonate.setText(model.getNewestContribution());
        mTvLastGame.setText(TextUtils.isEmpty(model.getRecentGameName())?"暂无记录":model.getRecentGameName());
        mIvLastGame.setVisibility(TextUtils.isEmpty(model.getRecentGameIcon())?View.GONE:View.VISIBLE);
        // The load runs even for an empty icon URL; in that case the view is already hidden.
        GlideUtil.loadGameIcon(context, model.getRecentGameIcon(), mIvLastGame);
        if (model.getHasPositionAuthority().equals("1")) {//是否有管理权限
            // With management rights, the title bar gets a right text that opens showMenu.
            setTitleBarRightMsg(getString(R.string.text_personal_tribe_info),getString(R.string.text_management_member),v -> showMenu(v));
        }
        // On the viewer's own card the right button goes away, the page title changes, and the
        // contribution row with its arrow appears.
        if (model.getUserRelation().equals("1")) {//是否是自己
            isSelf = true;
            hideRightBtn();
            setTitleBar("我的部落名片");
            mIvNext.setVisibility(View.VISIBLE);
            mRlMyContribution.setVisibility(View.VISIBLE);
        }
        initMenuData(model.getIsChairman().equals("1"));//是否是部落族长
        mLlAddFriend.setVisibility(model.getUserRelation().equals("3")?View.VISIBLE:View.GONE);//关系为3时显示添加好友按钮
        mLlSendMsg.setVisibility(model.getUserRelation().equals("1")?View.GONE:View.VISIBLE);//自己不能给自己私聊
        mTvLevel.setText(model.getViewedPosition());
        mTvLevel.setBackgroundResource(model.getPositionType().equals("2")?R.drawable.bg_tribe_lv_chairman_flag:R.drawable.bg_tribe_lv_vice_chairman_flag);
        mTvLevel.setTextColor(getResources().getColor(model.getPositionType().equals("2")?R.color.red_color:R.color.gifts_type_color_tribe));
        mTvLevel.setVisibility(model.getPositionType().equals("0")?View.GONE:View.VISIBLE);
        mIvTribeLv.setVisibility(model.getPositionType().equals("0")?View.GONE:View.VISIBLE);//用户在此部落的等级
        // Any position other than "0" also hides the right button, so the management entry set
        // above stays hidden for members who hold a position.
        if (!model.getPositionType().equals("0")) hideRightBtn();
        mIvTribeLv.setImageResource(model.getPositionType().equals("2")?R.drawable.ic_tribe_lv_2:R.drawable.ic_tribe_lv_1);
    }
}

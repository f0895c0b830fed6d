/*
 * Looks up views by id in an inflated layout, stores them on fields of a MineFragment and sends
 * clicks on many of them to that fragment's single onViewClicked handler. The constructor does all
 * of the binding in one pass over source: for each id it finds the view, casts it when the target
 * field is narrower than View, assigns it, and for clickable views also keeps it in a private
 * field and attaches a debouncing listener. unbind undoes this: it nulls the fragment's view
 * fields, detaches each listener that was attached and clears target. It works once per
 * constructed instance; a second call throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T extends MineFragment so the same binding class serves a subclass of the fragment,
 * writing the same inherited fields and calling the same inherited handler.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * The bound fragment; set once in the constructor and nulled at the end of unbind, which also
     * uses the null as its sign that bindings were already cleared.
     */
    protected T target;

    /**
     * Private copies of views that got a click listener, kept only so unbind can detach those
     * listeners; views bound purely as fields have no copy here.
     */
    private View ivHeaderView;
    private View mTvMineLevelView;
    private View mTvMineDescView;
    private View mTvMineMyTaskView;
    private View mTvMineMyTribeView;
    private View mTvMineMymessageView;
    private View mTvMineMyFriendsView;
    private View tvMinePromotionView;
    private View mRlMineGiftsView;
    private View mRlMinePurseView;
    private View mTransactionView;
    private View mRlMineAccountView;
    private View mRlMineSettingsView;
    private View tvLoginView;
    private View rlInviteCodeView;
    private View viewMyPrizeView;
    /**
     * From here on the views have no field on the fragment, so the fragment reaches them only
     * through the clicked view passed to onViewClicked.
     */
    private View tvMineMyGameView;
    private View llMineLikeNumView;
    private View llMineBookNumView;
    private View rlMineFeedbackView;
    private View llMinePlayedNumView;
    private View rlMineDownloadView;
    private View myTopicView;
    private View viewOneyuanView;
    private View rlPetMineView;
    private View myAuctionView;

    /**
     * Needs source to be the root under which every listed id exists; findRequiredView throws as
     * soon as one id is absent, leaving the fragment partly bound and this object not constructed.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable lookup; the listeners capture the final target,
        // not this variable, so reassigning it does not redirect earlier listeners.
        View view;
        // The description string is only used to build the exception message when the id is
        // missing or the cast fails, naming both the field and the method that depend on the view.
        view = Utils.findRequiredView(source, R.id.iv_mine_pic, "field 'ivHeader' and method 'onViewClicked'");
        // castView checks the found view against CircleImageView and throws with the field
        // description on mismatch, so a layout change of this view's type fails here instead of at
        // first use.
        target.ivHeader = Utils.castView(view, R.id.iv_mine_pic, "field 'ivHeader'", CircleImageView.class);
        ivHeaderView = view;
        // Each listener forwards the clicked view to the same onViewClicked, so the fragment must
        // tell the sources apart by v's id; the debouncing base class suppresses a click that
        // follows another one too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one call; they
        // get no listener and no private copy, so unbind only nulls the fragment field.
        target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
        target.mIvMineSex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'mIvMineSex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_level, "field 'mTvMineLevel' and method 'onViewClicked'");
        target.mTvMineLevel = Utils.castView(view, R.id.tv_mine_level, "field 'mTvMineLevel'", TextView.class);
        mTvMineLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMineId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvMineId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_desc, "field 'mTvMineDesc' and method 'onViewClicked'");
        target.mTvMineDesc = Utils.castView(view, R.id.tv_mine_desc, "field 'mTvMineDesc'", TextView.class);
        mTvMineDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container for the profile block; bound as a field only, with no click handling.
        target.mLlMineInfo = Utils.findRequiredViewAsType(source, R.id.ll_mine_info, "field 'mLlMineInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_my_task, "field 'mTvMineMyTask' and method 'onViewClicked'");
        target.mTvMineMyTask = Utils.castView(view, R.id.tv_mine_my_task, "field 'mTvMineMyTask'", TextView.class);
        mTvMineMyTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_my_tribe, "field 'mTvMineMyTribe' and method 'onViewClicked'");
        target.mTvMineMyTribe = Utils.castView(view, R.id.tv_mine_my_tribe, "field 'mTvMineMyTribe'", TextView.class);
        mTvMineMyTribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_my_message, "field 'mTvMineMymessage' and method 'onViewClicked'");
        target.mTvMineMymessage = Utils.castView(view, R.id.tv_mine_my_message, "field 'mTvMineMymessage'", TextView.class);
        mTvMineMymessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_my_friends, "field 'mTvMineMyFriends' and method 'onViewClicked'");
        target.mTvMineMyFriends = Utils.castView(view, R.id.tv_mine_my_friends, "field 'mTvMineMyFriends'", TextView.class);
        mTvMineMyFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three counters are bound here for display, while their enclosing containers
        // (ll_mine_like_num and the others) are bound further down only to receive clicks.
        target.mTvMineLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_like_num, "field 'mTvMineLikeNum'", TextView.class);
        target.mTvMineBookNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_book_num, "field 'mTvMineBookNum'", TextView.class);
        target.mTvMinePlayedNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_played_num, "field 'mTvMinePlayedNum'", TextView.class);
        target.tvContribution = Utils.findRequiredViewAsType(source, R.id.tvContribution, "field 'tvContribution'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_promotion, "field 'tvMinePromotion' and method 'onViewClicked'");
        target.tvMinePromotion = Utils.castView(view, R.id.tv_mine_promotion, "field 'tvMinePromotion'", TextView.class);
        tvMinePromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_gifts, "field 'mRlMineGifts' and method 'onViewClicked'");
        target.mRlMineGifts = Utils.castView(view, R.id.rl_mine_gifts, "field 'mRlMineGifts'", RelativeLayout.class);
        mRlMineGiftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_purse, "field 'mRlMinePurse' and method 'onViewClicked'");
        target.mRlMinePurse = Utils.castView(view, R.id.rl_mine_purse, "field 'mRlMinePurse'", RelativeLayout.class);
        mRlMinePurseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field and id names differ here (mTransaction, myTransaction); the description string
        // follows the field name so error messages match the fragment's code.
        view = Utils.findRequiredView(source, R.id.myTransaction, "field 'mTransaction' and method 'onViewClicked'");
        target.mTransaction = Utils.castView(view, R.id.myTransaction, "field 'mTransaction'", RelativeLayout.class);
        mTransactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_account, "field 'mRlMineAccount' and method 'onViewClicked'");
        target.mRlMineAccount = Utils.castView(view, R.id.rl_mine_account, "field 'mRlMineAccount'", RelativeLayout.class);
        mRlMineAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_settings, "field 'mRlMineSettings' and method 'onViewClicked'");
        target.mRlMineSettings = Utils.castView(view, R.id.rl_mine_settings, "field 'mRlMineSettings'", RelativeLayout.class);
        mRlMineSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with findRequiredView alone and no cast, so the fragment field is a plain View; it
        // is paired with viewNotLogin below, both from the same layout.
        target.viewLogin = Utils.findRequiredView(source, R.id.view_login_view, "field 'viewLogin'");
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        // No castView step because the fragment declares tvLogin as View; any widget type at this
        // id is accepted.
        target.tvLogin = view;
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlInviteCode, "field 'rlInviteCode' and method 'onViewClicked'");
        target.rlInviteCode = view;
        rlInviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound between two clickable lookups; order here does not matter because each lookup is
        // independent of the others.
        target.viewNotLogin = Utils.findRequiredView(source, R.id.view_not_login_view, "field 'viewNotLogin'");
        view = Utils.findRequiredView(source, R.id.viewMyPrize, "field 'viewMyPrize' and method 'onViewClicked'");
        target.viewMyPrize = view;
        viewMyPrizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both are plain View fields with no listener; they only need to exist in the layout.
        target.ivRed = Utils.findRequiredView(source, R.id.ivRed, "field 'ivRed'");
        target.gouhai = Utils.findRequiredView(source, R.id.gouhai, "field 'gouhai'");
        // The description mentions only the method, so a missing id reports that onViewClicked
        // depends on it, not a field.
        view = Utils.findRequiredView(source, R.id.tv_mine_my_game, "method 'onViewClicked'");
        tvMineMyGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_like_num, "method 'onViewClicked'");
        llMineLikeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_book_num, "method 'onViewClicked'");
        llMineBookNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "method 'onViewClicked'");
        rlMineFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_played_num, "method 'onViewClicked'");
        llMinePlayedNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_download, "method 'onViewClicked'");
        rlMineDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myTopic, "method 'onViewClicked'");
        myTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the other method-only bindings: found, remembered for unbind and given a
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.viewOneyuan, "method 'onViewClicked'");
        viewOneyuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pet_mine, "method 'onViewClicked'");
        rlPetMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; if any earlier lookup threw, this line is never reached and no later view
        // gets its listener.
        view = Utils.findRequiredView(source, R.id.myAuction, "method 'onViewClicked'");
        myAuctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local first so the null check and the writes below use one
        // consistent reference.
        final T target = this.target;
        // A second unbind, or one after the fields were cleared, lands here because target is
        // nulled at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field the constructor assigned on the fragment is reset to null, including views
        // bound without listeners; fragment code running after unbind will see null in each.
        target.ivHeader = null;
        target.mTvMineName = null;
        target.mIvMineSex = null;
        target.mTvMineLevel = null;
        target.mTvMineId = null;
        target.mTvMineDesc = null;
        target.mLlMineInfo = null;
        target.mTvMineMyTask = null;
        target.mTvMineMyTribe = null;
        target.mTvMineMymessage = null;
        target.mTvMineMyFriends = null;
        target.mTvMineLikeNum = null;
        target.mTvMineBookNum = null;
        target.mTvMinePlayedNum = null;
        target.tvContribution = null;
        target.tvMinePromotion = null;
        target.mRlMineGifts = null;
        target.mRlMinePurse = null;
        target.mTransaction = null;
        target.mRlMineAccount = null;
        target.mRlMineSettings = null;
        target.viewLogin = null;
        target.tvLogin = null;
        target.rlInviteCode = null;
        target.viewNotLogin = null;
        target.viewMyPrize = null;
        target.ivRed = null;
        target.gouhai = null;

        // Each listener holds the fragment through its captured target, so clearing it removes the
        // path from the view tree back to the fragment; each view is then dropped from this object
        // as well.
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
        mTvMineLevelView.setOnClickListener(null);
        mTvMineLevelView = null;
        mTvMineDescView.setOnClickListener(null);
        mTvMineDescView = null;
        mTvMineMyTaskView.setOnClickListener(null);
        mTvMineMyTaskView = null;
        mTvMineMyTribeView.setOnClickListener(null);
        mTvMineMyTribeView = null;
        mTvMineMymessageView.setOnClickListener(null);
        mTvMineMymessageView = null;
        mTvMineMyFriendsView.setOnClickListener(null);
        mTvMineMyFriendsView = null;
        tvMinePromotionView.setOnClickListener(null);
        tvMinePromotionView = null;
        mRlMineGiftsView.setOnClickListener(null);
        mRlMineGiftsView = null;
        mRlMinePurseView.setOnClickListener(null);
        mRlMinePurseView = null;
        mTransactionView.setOnClickListener(null);
        mTransactionView = null;
        mRlMineAccountView.setOnClickListener(null);
        mRlMineAccountView = null;
        mRlMineSettingsView.setOnClickListener(null);
        mRlMineSettingsView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        rlInviteCodeView.setOnClickListener(null);
        rlInviteCodeView = null;
        viewMyPrizeView.setOnClickListener(null);
        viewMyPrizeView = null;
        // Views bound only for clicks are detached the same way, since their listeners capture the
        // fragment just like the field-backed ones.
        tvMineMyGameView.setOnClickListener(null);
        tvMineMyGameView = null;
        llMineLikeNumView.setOnClickListener(null);
        llMineLikeNumView = null;
        llMineBookNumView.setOnClickListener(null);
        llMineBookNumView = null;
        rlMineFeedbackView.setOnClickListener(null);
        rlMineFeedbackView = null;
        llMinePlayedNumView.setOnClickListener(null);
        llMinePlayedNumView = null;
        rlMineDownloadView.setOnClickListener(null);
        rlMineDownloadView = null;
        myTopicView.setOnClickListener(null);
        myTopicView = null;
        viewOneyuanView.setOnClickListener(null);
        viewOneyuanView = null;
        rlPetMineView.setOnClickListener(null);
        rlPetMineView = null;
        myAuctionView.setOnClickListener(null);
        myAuctionView = null;

        // Cleared last, after every listener is gone, so a repeated call finds null at the guard
        // and throws instead of dereferencing the already-nulled private views.
        this.target = null;
    }
}

/*
 * Looks up each view of the tribe detail screen in the given root by resource id, stores it in the
 * matching field of the target activity, and attaches debounced click listeners to thirteen of
 * those views. Every required lookup throws an exception naming the field, and the method where
 * one is bound, when the id is missing or the view has another type, so the layout and the
 * activity fields must change together. Twelve of the listeners pass the clicked view to the
 * activity's onViewClicked, while the group chat entrance calls onEntranceClick. The constructor
 * binds everything; unbind then clears the target's fields and detaches each listener through the
 * views kept in this object's own fields.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

/**
 * T lets this binder fill fields declared on TribeDetailActivity or any subclass of it; the
 * superclass keeps the target reference that unbind reads back as this.target.
 */
public class TribeDetailActivity_ViewBinding<T extends TribeDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views with click listeners are also kept here as plain View references, so unbind can still
   * reach them after it has nulled the typed fields on the target.
   */
  private View ivTribeTitleMoreView;

  private View ivTribeSignInView;

  private View tvTribeAnnouncementView;

  private View tvTribeAnnouncementMoreView;

  private View tvTribeHonorView;

  private View tvTribeShopView;

  private View tvTribeTaskView;

  private View tvTribeLegionMoreView;

  private View mLyGroupChatEntranceView;

  private View mLlTribeMemberView;

  private View mLlTribeContributionView;

  private View mLlTribeActiveView;

  private View mIVDonateView;

  /**
   * Must run on the main thread because it reads views and sets listeners; the super call comes
   * first, so the superclass binding is done before anything below runs.
   */
  @UiThread
  public TribeDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text is used
    // only in the exception message thrown when source has no view with this id or the view is not
    // a TextView.
    target.tvTribeTitleName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_title_name, "field 'tvTribeTitleName'", TextView.class);
    // One scratch variable is reused for every clickable view: each one is found untyped, cast for
    // the activity field, then saved to its own field for unbind.
    View view;
    // The description names both the field and the method, so the error for a missing view reports
    // that the field binding and the click handler both depend on it.
    view = Utils.findRequiredView(source, R.id.iv_tribe_title_more, "field 'ivTribeTitleMore' and method 'onViewClicked'");
    target.ivTribeTitleMore = Utils.castView(view, R.id.iv_tribe_title_more, "field 'ivTribeTitleMore'", ImageView.class);
    // Kept only for unbind; the activity field holds the same object typed as ImageView.
    ivTribeTitleMoreView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of these listeners passes the clicked view to the same onViewClicked, so the
        // activity has to branch on which view it received.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need just one call and get no entry among this binder's own
    // fields.
    target.mFlTribeTitleBar = Utils.findRequiredViewAsType(source, R.id.fl_tribe_title_bar, "field 'mFlTribeTitleBar'", FrameLayout.class);
    target.ivTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'ivTribePic'", ImageView.class);
    target.tvTribeId = Utils.findRequiredViewAsType(source, R.id.tv_tribe_id, "field 'tvTribeId'", TextView.class);
    target.rbTribeRating = Utils.findRequiredViewAsType(source, R.id.rb_tribe_rating, "field 'rbTribeRating'", RatingBar.class);
    target.tvTribeDesc = Utils.findRequiredViewAsType(source, R.id.tv_tribe_desc, "field 'tvTribeDesc'", TextView.class);
    target.llMineInfo = Utils.findRequiredViewAsType(source, R.id.ll_mine_info, "field 'llMineInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tribe_signIn, "field 'ivTribeSignIn' and method 'onViewClicked'");
    target.ivTribeSignIn = Utils.castView(view, R.id.iv_tribe_signIn, "field 'ivTribeSignIn'", ImageView.class);
    ivTribeSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTribeInfo = Utils.findRequiredViewAsType(source, R.id.rl_tribe_info, "field 'rlTribeInfo'", RelativeLayout.class);
    target.tvTribeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_member_count, "field 'tvTribeMemberCount'", TextView.class);
    target.tvTribeContributionCount = Utils.findRequiredViewAsType(source, R.id.tv_tribe_contribution_count, "field 'tvTribeContributionCount'", TextView.class);
    target.tvTribeActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_tribe_active_num, "field 'tvTribeActiveNum'", TextView.class);
    target.tvTribeIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_tribe_introduction, "field 'tvTribeIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tribe_announcement, "field 'tvTribeAnnouncement' and method 'onViewClicked'");
    target.tvTribeAnnouncement = Utils.castView(view, R.id.tv_tribe_announcement, "field 'tvTribeAnnouncement'", TextView.class);
    tvTribeAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tribe_announcement_more, "field 'tvTribeAnnouncementMore' and method 'onViewClicked'");
    target.tvTribeAnnouncementMore = Utils.castView(view, R.id.tv_tribe_announcement_more, "field 'tvTribeAnnouncementMore'", TextView.class);
    tvTribeAnnouncementMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tribe_honor, "field 'tvTribeHonor' and method 'onViewClicked'");
    target.tvTribeHonor = Utils.castView(view, R.id.tv_tribe_honor, "field 'tvTribeHonor'", TextView.class);
    tvTribeHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tribe_shop, "field 'tvTribeShop' and method 'onViewClicked'");
    target.tvTribeShop = Utils.castView(view, R.id.tv_tribe_shop, "field 'tvTribeShop'", TextView.class);
    tvTribeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tribe_task, "field 'tvTribeTask' and method 'onViewClicked'");
    target.tvTribeTask = Utils.castView(view, R.id.tv_tribe_task, "field 'tvTribeTask'", TextView.class);
    tvTribeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTribeMember = Utils.findRequiredViewAsType(source, R.id.tv_tribe_member, "field 'tvTribeMember'", TextView.class);
    // The member, games, legion and development lists are bound only as XRecyclerView instances;
    // no layout manager or adapter is set here.
    target.rlvTribeMemberList = Utils.findRequiredViewAsType(source, R.id.rlv_tribe_member_list, "field 'rlvTribeMemberList'", XRecyclerView.class);
    target.tvTribeGames = Utils.findRequiredViewAsType(source, R.id.tv_tribe_games, "field 'tvTribeGames'", TextView.class);
    target.rlvTribeGamesList = Utils.findRequiredViewAsType(source, R.id.rlv_tribe_games_list, "field 'rlvTribeGamesList'", XRecyclerView.class);
    target.tvTribeLegion = Utils.findRequiredViewAsType(source, R.id.tv_tribe_legion, "field 'tvTribeLegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tribe_legion_more, "field 'tvTribeLegionMore' and method 'onViewClicked'");
    target.tvTribeLegionMore = Utils.castView(view, R.id.tv_tribe_legion_more, "field 'tvTribeLegionMore'", TextView.class);
    tvTribeLegionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvTribeLegionList = Utils.findRequiredViewAsType(source, R.id.rlv_tribe_legion_list, "field 'rlvTribeLegionList'", XRecyclerView.class);
    target.mTvTribeDevelopmentTips = Utils.findRequiredViewAsType(source, R.id.tv_tribe_development, "field 'mTvTribeDevelopmentTips'", TextView.class);
    target.rlvTribeDevelopmentList = Utils.findRequiredViewAsType(source, R.id.rlv_tribe_development_list, "field 'rlvTribeDevelopmentList'", XRecyclerView.class);
    // Unlike the other click targets, this one calls onEntranceClick without passing the view.
    view = Utils.findRequiredView(source, R.id.ly_chat_entrance_tribe_detail, "field 'mLyGroupChatEntrance' and method 'onEntranceClick'");
    target.mLyGroupChatEntrance = Utils.castView(view, R.id.ly_chat_entrance_tribe_detail, "field 'mLyGroupChatEntrance'", LinearLayout.class);
    mLyGroupChatEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntranceClick();
      }
    });
    // Bound as a plain View with no cast, so any view type at this id in the layout is accepted.
    target.toTribeTab = Utils.findRequiredView(source, R.id.toTribeTab, "field 'toTribeTab'");
    target.llTribeInfo = Utils.findRequiredViewAsType(source, R.id.ll_tribe_info, "field 'llTribeInfo'", LinearLayout.class);
    // A layout that puts a container other than NestedScrollView at this id fails the cast at bind
    // time, not later when the activity scrolls.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvTribeActiveAdd = Utils.findRequiredViewAsType(source, R.id.tv_tribe_active_add, "field 'mTvTribeActiveAdd'", TextView.class);
    target.mIVTribeTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_tribe_back, "field 'mIVTribeTitleBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tribe_member, "field 'mLlTribeMember' and method 'onViewClicked'");
    target.mLlTribeMember = Utils.castView(view, R.id.ll_tribe_member, "field 'mLlTribeMember'", LinearLayout.class);
    mLlTribeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tribe_contribution, "field 'mLlTribeContribution' and method 'onViewClicked'");
    target.mLlTribeContribution = Utils.castView(view, R.id.ll_tribe_contribution, "field 'mLlTribeContribution'", LinearLayout.class);
    mLlTribeContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tribe_active, "field 'mLlTribeActive' and method 'onViewClicked'");
    target.mLlTribeActive = Utils.castView(view, R.id.ll_tribe_active, "field 'mLlTribeActive'", LinearLayout.class);
    mLlTribeActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view; adding another one needs a new View field above and
    // matching detach lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_donate, "field 'mIVDonate' and method 'onViewClicked'");
    target.mIVDonate = Utils.castView(view, R.id.iv_donate, "field 'mIVDonate'", ImageView.class);
    mIVDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once: after it runs the listener-holding fields are null, and a second call
   * reaches setOnClickListener on a null field.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // that same activity whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every view field drops the activity's references into the view tree; activity code
    // that runs after unbind sees these fields as null.
    target.tvTribeTitleName = null;
    target.ivTribeTitleMore = null;
    target.mFlTribeTitleBar = null;
    target.ivTribePic = null;
    target.tvTribeId = null;
    target.rbTribeRating = null;
    target.tvTribeDesc = null;
    target.llMineInfo = null;
    target.ivTribeSignIn = null;
    target.rlTribeInfo = null;
    target.tvTribeMemberCount = null;
    target.tvTribeContributionCount = null;
    target.tvTribeActiveNum = null;
    target.tvTribeIntroduction = null;
    target.tvTribeAnnouncement = null;
    target.tvTribeAnnouncementMore = null;
    target.tvTribeHonor = null;
    target.tvTribeShop = null;
    target.tvTribeTask = null;
    target.tvTribeMember = null;
    target.rlvTribeMemberList = null;
    target.tvTribeGames = null;
    target.rlvTribeGamesList = null;
    target.tvTribeLegion = null;
    target.tvTribeLegionMore = null;
    target.rlvTribeLegionList = null;
    target.mTvTribeDevelopmentTips = null;
    target.rlvTribeDevelopmentList = null;
    target.mLyGroupChatEntrance = null;
    target.toTribeTab = null;
    target.llTribeInfo = null;
    target.mNestedScrollView = null;
    target.mTvTribeActiveAdd = null;
    target.mIVTribeTitleBack = null;
    target.mLlTribeMember = null;
    target.mLlTribeContribution = null;
    target.mLlTribeActive = null;
    target.mIVDonate = null;

    // Each anonymous listener holds the final target, so listeners are removed through the stored
    // views; otherwise the views would keep the activity reachable.
    ivTribeTitleMoreView.setOnClickListener(null);
    ivTribeTitleMoreView = null;
    ivTribeSignInView.setOnClickListener(null);
    ivTribeSignInView = null;
    tvTribeAnnouncementView.setOnClickListener(null);
    tvTribeAnnouncementView = null;
    tvTribeAnnouncementMoreView.setOnClickListener(null);
    tvTribeAnnouncementMoreView = null;
    tvTribeHonorView.setOnClickListener(null);
    tvTribeHonorView = null;
    tvTribeShopView.setOnClickListener(null);
    tvTribeShopView = null;
    tvTribeTaskView.setOnClickListener(null);
    tvTribeTaskView = null;
    tvTribeLegionMoreView.setOnClickListener(null);
    tvTribeLegionMoreView = null;
    mLyGroupChatEntranceView.setOnClickListener(null);
    mLyGroupChatEntranceView = null;
    mLlTribeMemberView.setOnClickListener(null);
    mLlTribeMemberView = null;
    mLlTribeContributionView.setOnClickListener(null);
    mLlTribeContributionView = null;
    mLlTribeActiveView.setOnClickListener(null);
    mLlTribeActiveView = null;
    mIVDonateView.setOnClickListener(null);
    mIVDonateView = null;
  }
}

/*
 * Binds GameDetailActivity's layout to its fields and click handler. The constructor looks up
 * fourteen views by id and stores them on the activity, then gives each of five clickable views a
 * debouncing listener. All five listeners call the same target.onViewClicked, so that method must
 * tell them apart by the clicked view's id. Each clickable view is also kept in a field of this
 * binding so that unbind can later detach its listener. unbind undoes the constructor: it nulls
 * every view field it set on the activity and clears each listener.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GameDetailActivity_ViewBinding<T extends GameDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five fields exist only so unbind can reach the clickable views again and remove their
   * listeners.
   */
  private View llCollectionView;
  private View llCommentView;
  private View llShareView;
  private View llPromotionView;
  private View ivBackView;

  @UiThread
  public GameDetailActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so any views it binds are set before the ones below.
    super(target, source);

    View view;
    // findRequiredViewAsType throws an exception when the layout lacks this id or the view has a
    // different type; the quoted field name is what that error message reports.
    target.mViewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'mViewNeedOffset'", AppBarLayout.class);
    target.mRlvGameDetailGameTag = Utils.findRequiredViewAsType(source, R.id.rlv_game_detail_tag, "field 'mRlvGameDetailGameTag'", RecyclerView.class);
    target.mIvGameDetailBanner = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_banner, "field 'mIvGameDetailBanner'", ImageView.class);
    target.mIvGameDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_pic, "field 'mIvGameDetailPic'", ImageView.class);
    target.mTvGameDetailName = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_name, "field 'mTvGameDetailName'", TextView.class);
    target.mTvGameDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_size, "field 'mTvGameDetailSize'", TextView.class);
    target.mTvGameDetailLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_connection_num, "field 'mTvGameDetailLikeNum'", TextView.class);
    target.mTvGameDetailShareNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_share_num, "field 'mTvGameDetailShareNum'", TextView.class);
    target.mTvGameDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_comment_num, "field 'mTvGameDetailCommentNum'", TextView.class);
    target.mTlGameDetailMenu = Utils.findRequiredViewAsType(source, R.id.tl_game_detail_menu, "field 'mTlGameDetailMenu'", TabLayout.class);
    target.mVpGameDetailContainer = Utils.findRequiredViewAsType(source, R.id.vp_game_detail_container, "field 'mVpGameDetailContainer'", ViewPager.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    target.mTvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'mTvDownloadStatus'", TextView.class);
    // A plain findRequiredView is enough here because only setOnClickListener is called on the
    // result; the quoted text names the handler method in the error message.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "method 'onViewClicked'");
    llPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_detail_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below can still be
    // cleared whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    // Nulling the fields stops the activity from keeping references to views of a layout that is
    // no longer in use.
    target.mViewNeedOffset = null;
    target.mRlvGameDetailGameTag = null;
    target.mIvGameDetailBanner = null;
    target.mIvGameDetailPic = null;
    target.mTvGameDetailName = null;
    target.mTvGameDetailSize = null;
    target.mTvGameDetailLikeNum = null;
    target.mTvGameDetailShareNum = null;
    target.mTvGameDetailCommentNum = null;
    target.mTlGameDetailMenu = null;
    target.mVpGameDetailContainer = null;
    target.ivCollection = null;
    target.mLlDownload = null;
    target.mTvDownloadStatus = null;

    // The listener is removed before the field is dropped, because each anonymous listener
    // captures target and would otherwise keep the view tied to the activity.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llPromotionView.setOnClickListener(null);
    llPromotionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects TribeDataActivity to its layout. The constructor finds the four required display views
 * and assigns them to the activity's fields. It then attaches click listeners to the info row and
 * the course row; both call onViewClicked, which tells them apart by view id. unbind releases the
 * base binding, nulls the display fields and removes both listeners from the views kept for that
 * purpose.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeDataActivity_ViewBinding<T extends TribeDataActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Both rows are kept so unbind can detach their listeners.
   */
  private View rlTribeInfoView;
  private View llTribeCourseView;

  @UiThread
  public TribeDataActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'mTvTribeName'", TextView.class);
    target.mTvTribeSlogan = Utils.findRequiredViewAsType(source, R.id.tv_tribe_slogan, "field 'mTvTribeSlogan'", TextView.class);
    target.mIvTribePic = Utils.findRequiredViewAsType(source, R.id.iv_tribe_pic, "field 'mIvTribePic'", ImageView.class);
    target.mTvTribeCourse = Utils.findRequiredViewAsType(source, R.id.tv_tribe_course, "field 'mTvTribeCourse'", TextView.class);
    View view;
    // These rows have no activity field and are looked up only to receive clicks; the lookup
    // throws if either id is missing.
    view = Utils.findRequiredView(source, R.id.rl_tribe_info, "method 'onViewClicked'");
    rlTribeInfoView = view;
    // Debouncing ignores a repeat tap that arrives before the previous click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tribe_course, "method 'onViewClicked'");
    llTribeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvTribeName = null;
    target.mTvTribeSlogan = null;
    target.mIvTribePic = null;
    target.mTvTribeCourse = null;

    rlTribeInfoView.setOnClickListener(null);
    rlTribeInfoView = null;
    llTribeCourseView.setOnClickListener(null);
    llTribeCourseView = null;
  }
}

/*
 * Looks up the title edit field and its count label in the layout and assigns them to the
 * activity. unbind runs the base unbind first and then sets both fields to null, so the activity
 * stops holding the views.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class SetUpUserTitleActivity_ViewBinding<T extends SetUpUserTitleActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SetUpUserTitleActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.mEtUserTitle = Utils.findRequiredViewAsType(source, R.id.et_user_title, "field 'mEtUserTitle'", EditText.class);
    target.mTvUserTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_user_title_num, "field 'mTvUserTitleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mEtUserTitle = null;
    target.mTvUserTitleNum = null;
  }
}

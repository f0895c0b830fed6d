/*
 * Binds the add-friend screen's avatar, name, introduction, level, sex icon, application text and
 * remark views to fields of the target activity, and clears them again on unbind. The constructor
 * lets the base binding run first and then looks up each view by id inside the source view; unbind
 * nulls every field the constructor set.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddFriendActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error, so a layout change shows up when
    // the screen opens.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.tvUserIntroduction = Utils.findRequiredViewAsType(source, R.id.tvUserIntroduction, "field 'tvUserIntroduction'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mEtApplyInfo = Utils.findRequiredViewAsType(source, R.id.et_apply_info, "field 'mEtApplyInfo'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the nulling below still has it even
    // if the base binding drops its own reference.
    T target = this.target;

    super.unbind();
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.tvUserIntroduction = null;
    target.mTvUserLevel = null;
    target.mIvUserSex = null;
    target.mEtApplyInfo = null;
    target.mEtRemark = null;
  }
}

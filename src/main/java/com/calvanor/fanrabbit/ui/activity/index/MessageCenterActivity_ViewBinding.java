/*
 * Binds the message center screen: after the base binding, it looks up one required content layout
 * by id and stores it on the activity, and unbind clears that field once the base class has
 * released its own bindings.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MessageCenterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRlvMessageContainer = Utils.findRequiredViewAsType(source, R.id.rlv_message_container, "field 'mRlvMessageContainer'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mRlvMessageContainer = null;
  }
}

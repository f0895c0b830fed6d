/*
 * Binds ModifyDescActivity's description field to the et_desc view and clears it on unbind. The
 * lookup throws if the layout lacks that id.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ModifyDescActivity_ViewBinding<T extends ModifyDescActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ModifyDescActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.etDesc = null;
  }
}

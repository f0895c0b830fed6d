/*
 * Wires the search screen's back button, keyword input and hint text from the layout into the
 * activity. The back button is stored in a field and also gets a click handler that forwards to
 * the activity's onViewClicked. Unbind clears the fields and detaches that handler.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  private View ibBackView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A single lookup serves both the field and the click binding, so a missing id fails here,
    // with both names in the message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // The view is kept so unbind can remove the listener, which would otherwise keep a reference
    // to the activity.
    ibBackView = view;
    // Taps that arrive in quick succession are dropped, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ibBack = null;
    target.etKeyword = null;
    target.tvSearchHint = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

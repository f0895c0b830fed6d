/*
 * Shows a full-width popup holding one comment field and hands typed text to a caller-supplied
 * click listener. A send action from the keyboard, or an Enter key-down, triggers the check: empty
 * text only shows a toast, while non-empty text calls the listener with the EditText as the view,
 * then clears the field and dismisses the popup. Showing the popup dims the host window to 0.4
 * alpha and toggles the soft keyboard, and the dismiss listener restores alpha to 1.0. The context
 * must be an Activity, because dimming casts it to one.
 */
package com.calvanor.fanrabbit.ui.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calvanor.fanrabbit.R;

public class GameDetailCommentPpw extends PopupWindow {

  private Context context;
  final EditText etComment;

  @SuppressLint("WrongConstant")
  public GameDetailCommentPpw(final Context context, final View.OnClickListener listener) {
    this.context = context;
    View contentView = View.inflate(context, R.layout.ppw_game_detail_comment, null);
    etComment = (EditText) contentView.findViewById(R.id.et_comment);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    // Each setSoftInputMode call replaces the stored mode, so only the resize mode set here stays
    // in effect.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setBackgroundDrawable(new BitmapDrawable());
    setFocusable(true);
    setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    etComment.setOnEditorActionListener((textView, actionId, event) -> {
      // Some keyboards send an Enter key event instead of the send action, so both are accepted;
      // checking ACTION_DOWN keeps the matching key-up from submitting a second time.
      if (actionId == EditorInfo.IME_ACTION_SEND
          || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
        // Empty text still returns true, which consumes the event and leaves the popup open for
        // more typing.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
          Toast.makeText(context, R.string.text_please_input_comment, Toast.LENGTH_SHORT).show();
          return true;
        }
        if (listener != null) {
          // The listener has to read the text from the passed EditText now, because the field is
          // cleared on the next step.
          listener.onClick(etComment);
        }
        etComment.setText("");
        dismiss();
        return true;
      }
      return false;
    });

  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    setBackgroundAlpha(0.4f);
    super.showAtLocation(parent, gravity, x, y);
    InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(100, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Changes the alpha of the whole host activity window, not the popup itself; a non-Activity
   * context makes the cast throw ClassCastException.
   */
  public void setBackgroundAlpha(float alpha) {
    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
    lp.alpha = alpha;
    ((Activity) context).getWindow().setAttributes(lp);
  }
}

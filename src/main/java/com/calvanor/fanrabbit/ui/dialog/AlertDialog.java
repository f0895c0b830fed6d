/*
 * Wraps a themed dialog around the dialog_alert layout, which has a title, an optional simple text
 * line, a confirm button, a close icon and a FrameLayout for custom content. The public
 * constructors inflate the layout and size the window through init. The fluent setters, each
 * returning this, then fill in the views before the caller shows the dialog. The close icon only
 * dismisses, and the confirm button does nothing until a listener is attached.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class AlertDialog extends Dialog {

    TextView tvTitle;
    TextView tvSimpleText;
    Button   btnConfirm;
    FrameLayout containerLayout;
    ImageView ivClose;

    private Context context;

    public AlertDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Does not run init, so no layout is inflated and the view fields stay unset on this path.
     */
    protected AlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_alert, null);
        containerLayout = (FrameLayout) view.findViewById(R.id.container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvSimpleText = (TextView) view.findViewById(R.id.tvSimpleText);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Truncated by the int cast: a 1080 px display gives 1080 * 0.832 = 898.56, so 898 px,
        // while the height wraps the content.
        layoutParams.width = (int) (d.getWidth() * 0.832);    //宽度为屏幕的0.832
        getWindow().setAttributes(layoutParams);
    }

    public AlertDialog addContentView(View view) {
        // Each call adds another child that fills the container; earlier children are not removed.
        containerLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public AlertDialog setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public AlertDialog setSimpleText(String text) {
        tvSimpleText.setVisibility(View.VISIBLE);
        tvSimpleText.setText(text);
        return this;
    }

    public AlertDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public AlertDialog addBtnClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; the confirm button does not dismiss the dialog by itself,
        // so the listener must do that if wanted.
        btnConfirm.setOnClickListener(listener);
        return this;
    }

    public AlertDialog useSencondColor() {
        // Swaps the confirm button to the alternate background drawable and the red text color
        // from resources.
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }
}

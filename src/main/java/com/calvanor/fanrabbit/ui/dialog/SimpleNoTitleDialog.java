/*
 * Builds a plain Dialog with a close icon, a confirm button and an empty FrameLayout that callers
 * fill with their own view. The public constructors inflate and size the content at once through
 * init, so the fluent setters can be chained right after construction, and each one returns this.
 * The confirm button does nothing until addBtnClickListener is called; the close icon dismisses
 * the dialog.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class SimpleNoTitleDialog extends Dialog {

    ImageView ivClose;

    FrameLayout containerLayout;

    TextView btnConfirm;
    private Context context;

    public SimpleNoTitleDialog(@NonNull Context context) {
        // Defaults to the CustomDialog theme.
        this(context, R.style.CustomDialog);
    }

    public SimpleNoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * This constructor skips init and does not save the context, so no layout is set and the view
     * fields stay null.
     */
    protected SimpleNoTitleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        View inflate = View.inflate(getContext(), R.layout.dialog_simple_no_title, null);
        containerLayout = (FrameLayout) inflate.findViewById(R.id.container);
        btnConfirm = (TextView) inflate.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dismiss());
        setContentView(inflate);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 83.2% of the display width, truncated to an int. A 1080-pixel screen gives
        // 898.56, stored as 898. Height follows the content.
        param.width = (int) (defaultDisplay.getWidth() * 0.832); // 屏幕宽度的0.832
        getWindow().setAttributes(param);
    }

    public SimpleNoTitleDialog addContentView(View view) {
        // Each call adds another child that fills the container, and earlier views are not
        // removed, so repeated calls stack views.
        containerLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return this;
    }


    public SimpleNoTitleDialog addBtnClickListener(View.OnClickListener listener) {

        btnConfirm.setOnClickListener(listener);

        return this;
    }

    /**
     * Switches the confirm button to the alternate rounded background and red text, reading
     * resources through the context saved by the constructor.
     */
    public SimpleNoTitleDialog useSencondColor() {
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }

    public SimpleNoTitleDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }


}

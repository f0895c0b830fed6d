/*
 * Shows a fixed-width popup with a title, a slot for caller-supplied content, a confirm button and
 * a close icon. The public constructors inflate the layout in init. The chaining setters then fill
 * in the title, body, button text and colours, and the button's click handler, so they rely on
 * init having run first. The close icon dismisses the dialog, while the confirm button only runs
 * whatever listener the caller attaches.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class DropOutGroupDialog extends Dialog {

    FrameLayout containerLayout;

    TextView tvTitle;

    Button btnConfirm;

    ImageView ivClose;

    private Context context;

    public DropOutGroupDialog(@NonNull Context context) {
        // Falls back to the CustomDialog theme and then runs the full setup through the themed
        // constructor.
        this(context, R.style.CustomDialog);
    }

    public DropOutGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected DropOutGroupDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.dialog_drop_out_group, null);
        containerLayout = (FrameLayout) v.findViewById(R.id.container);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(l -> dismiss());
        setContentView(v);

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 83.2% of the display, cast to int by truncation; on a 1080 px wide screen 1080
        // × 0.832 = 898.56, giving 898 px, while height follows the content.
        lp.width = (int) (display.getWidth() * 0.832); //设置提示框的宽度为手机屏幕的 83.2%

        getWindow().setAttributes(lp);
    }

    /**
     * 添加弹窗显示的内容
     */
    public DropOutGroupDialog addContentView(View view) {
        // The -1, -1 arguments are MATCH_PARENT for width and height, so the added view fills the
        // container; each call adds another child on top rather than replacing the previous one.
        containerLayout.addView(view, -1, -1);
        return this;
    }

    public DropOutGroupDialog setTitleText(String title) {
        tvTitle.setText(title);
        return this;
    }

    public DropOutGroupDialog addBtnClickListener(View.OnClickListener lis) {
        // The confirm button does not dismiss by itself, so the given listener decides whether the
        // dialog closes.
        btnConfirm.setOnClickListener(lis);
        return this;
    }

    public DropOutGroupDialog useSencondColor() {
        // Switches the confirm button to an alternate background drawable and red text, read from
        // the Context's resources.
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }

    public DropOutGroupDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }
}

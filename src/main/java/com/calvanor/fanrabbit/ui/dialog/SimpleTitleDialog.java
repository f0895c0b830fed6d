/*
 * Builds a plain Dialog with a title, an optional text body, an optional custom content area, a
 * close icon and a confirm button. When a public constructor runs, init inflates the title layout
 * and sizes the window. The fluent setters then change what is shown, and each returns this for
 * chaining. setTitleText hides the title when the text is empty, and setContentText and
 * addContentView make their areas visible when used.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class SimpleTitleDialog extends Dialog {

    TextView tvTitle, tvContent;

    ImageView ivClose;

    FrameLayout containerLayout;

    /**
     * Public, so callers can reach the confirm button directly as well as through the setters.
     */
    public TextView btnConfirm;
    private Context context;

    public SimpleTitleDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public SimpleTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Unlike the public constructors, this one saves the context but does not call init, so no
     * layout is set and the view fields stay null.
     */
    protected SimpleTitleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
       this.context= context;
    }

    private void init() {
        View inflate = View.inflate(getContext(), R.layout.dialog_simple_title, null);
        containerLayout = (FrameLayout) inflate.findViewById(R.id.container);
        tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvContent = (TextView) inflate.findViewById(R.id.tvContent);
        btnConfirm = (TextView) inflate.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dismiss());
        setContentView(inflate);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Takes 0.832 of the display width and truncates it: a 720-pixel screen gives 599.04,
        // stored as 599.
        param.width = (int) (defaultDisplay.getWidth() * 0.832); // 屏幕宽度的0.832
        getWindow().setAttributes(param);
    }

    public SimpleTitleDialog setContentText(String text){
        // Makes the text body visible before setting its text, so one call reveals it whatever its
        // visibility was before.
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(text);
        return this;
    }

    public SimpleTitleDialog addContentView(View view) {

        // Each call adds another child that fills the container without removing earlier ones; the
        // container is then made visible.
        containerLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        containerLayout.setVisibility(View.VISIBLE);

        return this;
    }

    public SimpleTitleDialog setTitleText(String msg) {
        tvTitle.setText(msg);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title, and any other
        // text shows it.
        setTitleVisible(!TextUtils.isEmpty(msg));

        return this;
    }

    public SimpleTitleDialog setTitleVisible(boolean visible) {

        // GONE rather than INVISIBLE, so a hidden title takes up no room in the layout.
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

    public SimpleTitleDialog addBtnClickListener(View.OnClickListener listener) {

        btnConfirm.setOnClickListener(listener);

        return this;
    }

    public SimpleTitleDialog useSencondColor() {
        // Same alternate rounded background and red text as the no-title dialog, read through the
        // saved context.
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }

    public SimpleTitleDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }


}

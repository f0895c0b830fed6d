/*
 * Builds a themed dialog from the dialog_auction_alert layout, with a title, content text, a
 * confirm button, a close icon and a FrameLayout for custom content. init inflates the views,
 * sizes the window and gives the confirm button a default listener that just dismisses. The fluent
 * setters then adjust text and visibility before the dialog is shown. The confirm view is public,
 * so callers can also reach it directly.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class AuctionAlertDialog extends Dialog {

    TextView     tvTitle;
    TextView     tvContent;
    public TextView     btnConfirm;
    FrameLayout  containerLayout;
    ImageView    ivClose;

    private Context context;
    public AuctionAlertDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public AuctionAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Does not run init, so nothing is inflated and the view fields stay unset on this path.
     */
    protected AuctionAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_auction_alert, null);
        containerLayout = (FrameLayout) view.findViewById(R.id.container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Truncated by the int cast: a 720 px display gives 720 * 0.832 = 599.04, so 599 px.
        layoutParams.width = (int) (d.getWidth() * 0.832);    //宽度为屏幕的0.832
        getWindow().setAttributes(layoutParams);
        // By default confirm just closes the dialog; any later addBtnClickListener call replaces
        // this, so a custom listener has to dismiss the dialog itself.
        addBtnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

    }
    public AuctionAlertDialog hideBtn(){
        btnConfirm.setVisibility(View.GONE);
        return this;
    }
    public AuctionAlertDialog setContentText(String text) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(text);
        return this;
    }
    public AuctionAlertDialog addContentView(View view) {
        // The container is made visible only once content is added; each call stacks another
        // full-size child.
        containerLayout.setVisibility(View.VISIBLE);
        containerLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public AuctionAlertDialog setTitleText(String text) {
        // The title is shown first and then hidden again by setTitleVisible when the text is null
        // or empty, so a blank title takes no space.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
        setTitleVisible(!TextUtils.isEmpty(text));
        return this;
    }
    public AuctionAlertDialog setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public AuctionAlertDialog addBtnClickListener(View.OnClickListener listener) {
        // The dialog is stored as the button tag so a shared listener can get this dialog back
        // from the clicked view, for example to dismiss it.
        btnConfirm.setTag(this);
        btnConfirm.setOnClickListener(listener);
        return this;
    }

    public AuctionAlertDialog useSencondColor() {
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }
    public AuctionAlertDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }
}

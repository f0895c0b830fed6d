/*
 * Shows a centred, full-width reward popup telling the user that a task is finished and how much
 * experience and contribution value it earned. showDialog is the entry point: it reuses or creates
 * the fragment, and newInstance stores the three strings as arguments. onCreateDialog then builds
 * an AlertDialog from the reward layout and passes that layout to initView, which reads the
 * arguments back and fills the tips text. The single button only dismisses the fragment.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class RewardDialog extends DialogFragment {

    private TextView mTvDialogTips;
    /**
     * Holds the AlertDialog built in onCreateDialog; it stays null until the framework calls that
     * method.
     */
    protected Dialog dialog;
    /**
     * Fully qualified class name, used both as the fragment-manager tag that showDialog searches
     * for and as the log tag.
     */
    private static final String TAG = RewardDialog.class.getName();

    /**
     * Stores the strings under the keys that initView reads back, so the keys in both places must
     * stay the same or the tips text gets nulls.
     */
    public static RewardDialog newInstance(String name, String exp, String honor) {

        Bundle args = new Bundle();
        args.putString("taskName", name);
        args.putString("expValue", exp);
        args.putString("honorValue", honor);
        RewardDialog fragment = new RewardDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_reward, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated separately from the builder so that initView can look up its
        // children from the same view the dialog shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.reward_dialog);
        View inflate = View.inflate(getActivity(), R.layout.dialog_reward, null);
        builder.setView(inflate); // 自定义的布局文件
        dialog = builder.create();

        // 点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        // 控制dialog的大小和位置
        Window window = dialog.getWindow();
        // If the window or its decor view is missing, only an error is logged and the theme's
        // default size and position apply.
        if (window != null && window.getDecorView() != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 去掉默认的内边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 得到LayoutParams,去设置dialog的位置和宽度
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.CENTER;
            // MATCH_PARENT width together with the zeroed decor padding lets the content span the
            // whole screen width, centred vertically.
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
        } else {
            Log.e(TAG, "window是空的或者是window.getDecorView()是空的");
        }
        // 初始化View & 填充数据
        initView(inflate);
        return dialog;
    }

    /**
     * description: 找到View并填充数据
     */
    private void initView(View parentView) {
        mTvDialogTips = (TextView) parentView.findViewById(R.id.tv_reward_tips);
        TextView mTvDialogSubmit = (TextView) parentView.findViewById(R.id.tv_reward_submit);

        // Without arguments the tips view keeps the layout's own text, and the button is still
        // wired to dismiss.
        if (getArguments() != null) {
            String taskName = getArguments().getString("taskName");
            String expValue = getArguments().getString("expValue");
            String honorValue = getArguments().getString("honorValue");

            // Html.fromHtml turns the markup from formatMsg into styled text, so the span's colour
            // applies to the reward part of the message.
            mTvDialogTips.setText(Html.fromHtml(formatMsg(taskName, expValue, honorValue)));
        }

        mTvDialogSubmit.setOnClickListener(v -> dismiss());

    }

    /**
     * Fills the placeholders in order: task, experience, contribution. For example, task "签到", exp
     * "10" and honor "5" give "您已完成签到任务，获得了<span style='color:#ffffff'>10Exp,5贡献值".
     */
    private String formatMsg(String task, String exp, String honorScore) {
        return String.format("您已完成%s任务，获得了<span style='color:#ffffff'>%sExp,%s贡献值", task, exp, honorScore);
    }

    public static RewardDialog showDialog(FragmentActivity mActivity, String task, String exp, String honorScore) {
        FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
        // If a RewardDialog with this tag already exists, it is returned as it is, so the new
        // task, exp and honor values are not applied to it.
        RewardDialog dialog = (RewardDialog) supportFragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = RewardDialog.newInstance(task, exp, honorScore);
        }
        // The isAdded check stops a second add of the same instance. commitAllowingStateLoss lets
        // the add go through even after the activity has saved its state, but then the dialog may
        // not be restored.
        if (!mActivity.isFinishing() && dialog != null && !dialog.isAdded()) {
            supportFragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

}

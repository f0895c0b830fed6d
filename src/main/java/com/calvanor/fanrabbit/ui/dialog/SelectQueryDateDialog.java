/*
 * Shows a full-width date query sheet anchored to the bottom edge, with cancel and submit buttons
 * and a wheel picker. showDialog finds or creates the fragment by its class-name tag and adds it.
 * onCreateDialog inflates the date-query layout into an AlertDialog, places its window at the
 * bottom and passes the layout to initView. initView looks up the controls, makes both buttons
 * dismiss the dialog and loads the wheel with ten strings through an ArrayWheelAdapter. No
 * selection is read back or handed to the caller.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.fragment.tribe.dataquery.DatePickerFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryDateDialog extends DialogFragment {

    TextView mTvDialogCancel;

    TextView mTvDialogSubmit;

    WheelView mVpDialogContainer;

    TabLayout mTbDialogMenu;
    /**
     * Set in onCreateDialog; null before the framework calls that method.
     */
    protected Dialog dialog;
    /**
     * Class name used as the fragment tag that showDialog looks up.
     */
    private static final String TAG = SelectQueryDateDialog.class.getName();

    /**
     * Adapter behind the wheel; initView creates it from a fresh list each time the dialog is
     * built.
     */
    private ArrayWheelAdapter<String> mWheelAdapter;

    /**
     * The bundle is empty, and nothing in this class reads arguments.
     */
    public static SelectQueryDateDialog newInstance() {

        Bundle args = new Bundle();
        SelectQueryDateDialog fragment = new SelectQueryDateDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_query, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the plain dialog style rather than the reward popup's style.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View inflate = View.inflate(getActivity(), R.layout.dialog_date_query, null);
        builder.setView(inflate); // 自定义的布局文件
        dialog = builder.create();

        // 点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        // 控制dialog的大小和位置
        Window window = dialog.getWindow();
        // If the window or its decor view is missing, only an error is logged and the theme's
        // default placement applies.
        if (window != null && window.getDecorView() != null) {
            // 去掉默认的内边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 得到LayoutParams,去设置dialog的位置和宽度
            WindowManager.LayoutParams param = window.getAttributes();
            // BOTTOM gravity with MATCH_PARENT width and zeroed decor padding makes the dialog sit
            // flush along the bottom edge of the screen.
            param.gravity = Gravity.BOTTOM;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
        } else {
            Log.e("onCreateDialog", "window是空的或者是window.getDecorView()是空的");
        }
        // 初始化View & 填充数据
        initView(inflate);
        return dialog;
    }

    /**
     * description: 找到View并填充数据
     */
    private void initView(View parentView) {
        mTvDialogSubmit = (TextView) parentView.findViewById(R.id.tv_dialog_submit);
        mTvDialogCancel = (TextView) parentView.findViewById(R.id.tv_dialog_cancel);
        // The wheel is found by the whellview id, so that spelling must match the layout.
        mVpDialogContainer = (WheelView) parentView.findViewById(R.id.whellview);
        mTbDialogMenu = (TabLayout) parentView.findViewById(R.id.tb_dialog_menu);

        // 弄几个Tabfragment
        List<Fragment> childFragment = new ArrayList<>();
        childFragment.add(DatePickerFragment.newInstance());
        childFragment.add(DatePickerFragment.newInstance());

        // cancel、submit
        mTvDialogCancel.setOnClickListener(v -> dismiss());
        // Submit does the same as cancel: it only dismisses, and no result is passed on.
        mTvDialogSubmit.setOnClickListener(v -> dismiss());

        List<String> data = new ArrayList<>();
        // Adds ten identical entries, so the wheel shows ten rows.
        for (int i = 0; i < 10; i++) {
            data.add("sdfasdfasfasfdasfasf");
        }
        mWheelAdapter = new ArrayWheelAdapter<>(data);
        mVpDialogContainer.setAdapter(mWheelAdapter);
    }

    public static SelectQueryDateDialog showDialog(FragmentActivity mActivity) {
        FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
        // An instance already registered under the tag is reused rather than replaced.
        SelectQueryDateDialog dialog = (SelectQueryDateDialog) supportFragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = SelectQueryDateDialog.newInstance();
        }
        // The add is skipped when the activity is finishing or the fragment is already added.
        // commitAllowingStateLoss allows the add after state has been saved, but then it may be
        // lost on restore.
        if (!mActivity.isFinishing() && dialog != null && !dialog.isAdded()) {
            supportFragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

}

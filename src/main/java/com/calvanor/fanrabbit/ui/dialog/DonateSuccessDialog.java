/*
 * Shows a confirmation dialog fragment that displays the donateValue string given at creation.
 * newInstance stores the value in the fragment arguments. onCreateDialog builds a support
 * AlertDialog around the dialog_donate_success layout and fills it from those arguments.
 * showDialog adds the fragment under a fixed tag unless it is already present.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class DonateSuccessDialog extends DialogFragment {
    /**
     * The fully qualified class name doubles as the fragment tag used by showDialog.
     */
    private static final String TAG = DonateSuccessDialog.class.getName();
    protected Dialog dialog;
    private TextView tvDonateValue;

    public static DonateSuccessDialog newInstance(String donateValue) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which the fragment manager restores when the fragment is
        // recreated.
        args.putString("donateValue",donateValue);
        DonateSuccessDialog fragment = new DonateSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(),R.style.reward_dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_donate_success, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null && window.getDecorView() != null) {
            // The padding is cleared and the width set to MATCH_PARENT so the layout spans the
            // window width, centered; if the window is missing, only an error is logged.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        } else {
            Log.e(TAG, "window是空的或者是window.getDecorView()是空的");
        }

        initView(view);

        return dialog;
    }

    private void initView(View view) {
        tvDonateValue = (TextView)view.findViewById(R.id.tvContribution);
        TextView tvSubmit = (TextView)view.findViewById(R.id.tv_submit);
        if(getArguments() != null){
            String donateValue = getArguments().getString("donateValue");
            tvDonateValue.setText(donateValue);
        }
        tvSubmit.setOnClickListener(v ->{
            dismiss();
        });
    }

    public static DonateSuccessDialog showDialog(FragmentActivity fragmentActivity,  String donateValue) {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        // An existing fragment under the tag is reused and keeps the value it was created with; a
        // new donateValue only goes into a freshly created one.
        DonateSuccessDialog dialog = (DonateSuccessDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = DonateSuccessDialog.newInstance(donateValue);
        }
        if (!fragmentActivity.isFinishing() && dialog != null && !dialog.isAdded()) {
            // Added only while the activity is not finishing and the fragment is not yet added;
            // commitAllowingStateLoss lets this run even after the activity state was saved.
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

}

/*
 * A DialogFragment whose dialog is an AlertDialog holding dialog_share, stretched across the
 * bottom of the screen. onCreateDialog builds the channel grid from getMenus and wires each cell
 * to dismiss the fragment and report its ShareMenuBean. showDialog reuses or adds the fragment
 * under TAG and returns it so the caller can set the listener. The title travels in the arguments,
 * while the listener lives only in the field.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.ShareMenuBean;
import com.calvanor.fanrabbit.ui.adapter.share.ShareMenuAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom sheet listing the share channels under a title. Picking one closes the sheet and hands
 * the channel to the listener, which does the share (ShareUtils).
 */
public class ShareDialog extends DialogFragment {
    /**
     * The fragment tag showDialog uses to find an existing sheet, so that method adds at most one
     * per fragment manager.
     */
    private static final String TAG = "com.calvanor.fanrabbit.ui.dialog.ShareDialog";
    private static final String ARG_TITLE = "title";

    /**
     * Not kept in the arguments, so the framework does not restore it; the null check in the click
     * handler covers a sheet that has none.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the title in the arguments bundle, which the fragment keeps and onCreateDialog reads;
     * a null title leaves the title line blank.
     */
    public static ShareDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The share channels in the order shown. MORE copies the link.
     */
    private List<ShareMenuBean> getMenus() {
        List<ShareMenuBean> menus = new ArrayList<>();
        menus.add(new ShareMenuBean(R.drawable.ic_share_wechat, getString(R.string.text_share_wechat), SHARE_MEDIA.WEIXIN));
        menus.add(new ShareMenuBean(R.drawable.ic_share_qq, getString(R.string.text_share_qq), SHARE_MEDIA.QQ));
        menus.add(new ShareMenuBean(R.drawable.ic_share_qzone, getString(R.string.text_share_qzone), SHARE_MEDIA.QZONE));
        menus.add(new ShareMenuBean(R.drawable.ic_share_sina, getString(R.string.text_share_sina), SHARE_MEDIA.SINA));
        menus.add(new ShareMenuBean(R.drawable.ic_share_link, getString(R.string.text_share_copy_link), SHARE_MEDIA.MORE));
        return menus;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_share, null);
        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Zero decor padding lets the sheet reach both screen edges; without it the decor's
            // padding would leave a margin even at MATCH_PARENT width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_share_title);
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString(ARG_TITLE));
        }
        RecyclerView rlvMenu = (RecyclerView) view.findViewById(R.id.rlv_share_menu);
        // With four columns, the five channels fill one row of four and a second row holding only
        // the copy-link cell.
        rlvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ShareMenuAdapter adapter = new ShareMenuAdapter(getActivity());
        rlvMenu.setAdapter(adapter);
        adapter.setData(getMenus());
        adapter.setRecItemClick(new RecyclerItemCallback<ShareMenuBean, ShareMenuAdapter.ShareMenuHolder>() {
            @Override
            public void onItemClick(int position, ShareMenuBean model, int tag, ShareMenuAdapter.ShareMenuHolder holder) {
                // Dismisses before calling the listener, so the sheet is already closing when the
                // share starts; the channel's shown name is passed along with the bean.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMenuClickListener(model, model.getMenuName());
                }
            }
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Reuses the sheet already added under TAG, or adds a new one. The commit runs later, so the
     * listener set on the returned dialog is in place before the sheet is built.
     */
    public static ShareDialog showDialog(FragmentActivity activity, String title) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ShareDialog dialog = (ShareDialog) fm.findFragmentByTag(TAG);
        // A sheet found under TAG is reused as it is and keeps the title it was created with; the
        // title argument only applies to a new sheet.
        if (dialog == null) {
            dialog = newInstance(title);
        }
        if (!activity.isFinishing() && !dialog.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, though such an add may be lost on restore. The isAdded check keeps a
            // reused sheet from being added twice.
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    public interface OnItemClickListener {
        /**
         * @param bean  the channel picked
         * @param share its shown name
         */
        void onMenuClickListener(ShareMenuBean bean, String share);
    }
}

/*
 * Bottom-anchored, full-width fragment dialog that lists recommended positions as MenuBean rows in
 * a RecyclerView. A caller gets it through showDialog, fills the list with setMenuList or
 * setMenuBeanList and sets an item listener. When the fragment creates its dialog, initView hands
 * the current menuBeanList to the adapter and wires the cancel and item clicks. A tapped row is
 * reported with its position and MenuBean, and then the dialog closes.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.MenuBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribeRecommendJobAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐岗位弹窗
 */

public class RecommendJobDialog extends DialogFragment {
    /**
     * Fragment tag that showDialog uses to find an existing instance, so repeated calls reuse one
     * dialog.
     */
    private static final String TAG = "com.calvanor.fanrabbit.ui.dialog.RecommendJobDialog";
    private List<String> menuList = new ArrayList<>();
    private List<MenuBean> menuBeanList = new ArrayList<>();
    protected Dialog mDialog;
    private onRecommendItemClickListener mOnRecommendItemClickListener;
    private TribeRecommendJobAdapter mTribeRecommendJobAdapter;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog, which builds the AlertDialog with it; onAttach runs before the
        // dialog is created.
        mContext = context;
    }

    public void setOnRecommendItemClickListener(onRecommendItemClickListener onRecommendItemClickListener) {
        this.mOnRecommendItemClickListener = onRecommendItemClickListener;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recommend_job, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setMenuList(List<String> menuList) {
        for (int i = 0; i < menuList.size(); i++) {
            // Each string becomes a MenuBean with its index as the first and third argument, so
            // ["A","B"] gives (0,"A",0) and (1,"B",1). Rows are appended to the existing list, so
            // a second call adds after the earlier entries.
            menuBeanList.add(new MenuBean(i, menuList.get(i), i));
        }
        this.menuList = menuList;
    }

    public void setMenuBeanList(List<MenuBean> menuBeanList) {
        // Replaces the list reference. The adapter only receives menuBeanList in initView, so both
        // setters need to be called before the dialog is created.
        this.menuBeanList = menuBeanList;
    }

    public static RecommendJobDialog newInstance() {
        Bundle args = new Bundle();
        RecommendJobDialog fragment = new RecommendJobDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_recommend_job, null);
        builder.setView(view);
        mDialog = builder.create();
        // Tapping outside the dialog closes it.
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        // Without a window the dialog is still returned, keeping its default padding, gravity and
        // width.
        if (dialogWindow == null || dialogWindow.getDecorView() == null) {
            Log.e(TAG, "window是空的或者是window.getDecorView()是空的");
        } else {
            // Removing the decor padding and setting MATCH_PARENT width with BOTTOM gravity makes
            // the dialog span the full width at the bottom edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        mTribeRecommendJobAdapter = new TribeRecommendJobAdapter(getContext());
        initView(view);
        return mDialog;
    }

    private void initView(View view) {
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        RecyclerView rlvJob = (RecyclerView) view.findViewById(R.id.rlv_list);
        rlvJob.setLayoutManager(new LinearLayoutManager(mContext));
        rlvJob.setAdapter(mTribeRecommendJobAdapter);
        mTribeRecommendJobAdapter.setData(menuBeanList);
        cancel.setOnClickListener(v -> {
            if (mDialog != null) mDialog.dismiss();
        });

        mTribeRecommendJobAdapter.setRecItemClick(new RecyclerItemCallback<MenuBean, TribeRecommendJobAdapter.TribeRecommendJobHolder>() {
            @Override
            public void onItemClick(int position, MenuBean model, int tag, TribeRecommendJobAdapter.TribeRecommendJobHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (mOnRecommendItemClickListener != null) {
                    mOnRecommendItemClickListener.onItemClick(position, model);
                    // The dismiss is inside the listener check, so with no listener set a row tap
                    // leaves the dialog open.
                    dismiss();
                }
            }
        });
    }

    public static RecommendJobDialog showDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looks for an instance already registered under TAG.
        RecommendJobDialog dialog = (RecommendJobDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = RecommendJobDialog.newInstance();
        }
        // Skips adding when the activity is finishing or the fragment is already added.
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved. The commit is scheduled rather than run at once, so the returned instance can
        // still be configured before onCreateDialog runs.
        if (!activity.isFinishing() && dialog != null && !dialog.isAdded()) {
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    public interface onRecommendItemClickListener {
        void onItemClick(int position, MenuBean menuBean);
    }
}

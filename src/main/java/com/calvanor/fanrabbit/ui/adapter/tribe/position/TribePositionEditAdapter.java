/*
 * Shows a list of tribe positions, each row with its name, a flow of permission tags and a delete
 * label, and reports taps through the adapter's item callback. Row taps and taps on any permission
 * tag arrive with EDIT_FLAG, and delete taps arrive with DELETE_FLAG, so one listener can tell
 * them apart by that tag. Each bind fills the nested tag list from the position's authority list
 * through its own tag adapter.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;

public class TribePositionEditAdapter extends SimpleRecAdapter<TribePositionList.PositionListBean, TribePositionEditAdapter.TribePositionEditHolder> {

    /**
     * Tag values passed as onItemClick's third argument: 0 for delete taps, 1 for edit taps.
     */
    private static final int DELETE_FLAG = 0;
    private static final int EDIT_FLAG = 1;

    public TribePositionEditAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public TribePositionEditHolder newViewHolder(View view) {
        return new TribePositionEditHolder(view);
    }

    @Override
    public void onBindViewHolder(TribePositionEditHolder holder, int position) {
        TribePositionList.PositionListBean positionListBean = data.get(position);
        if (null != positionListBean) {
            holder.mTvEditName.setText(positionListBean.getPosition());
            holder.setPositionDesc(context, positionListBean);
            holder.mTvEditDelete.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // Reads the item at tap time, using the position captured when the row was
                    // bound.
                    getRecItemClick().onItemClick(position, data.get(position), DELETE_FLAG, holder);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), EDIT_FLAG, holder);
                }
            });
        }
    }

    public class TribePositionEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_edit_name)
        TextView mTvEditName;
        @BindView(R.id.rlv_edit_permissions)
        NestedRecyclerView mRlvEditPermissions;
        @BindView(R.id.tv_edit_delete)
        TextView mTvEditDelete;

        TribePositionEditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Turns off click, enabled and focus state on the nested tag list so it does not take
            // focus from the row.
            mRlvEditPermissions.setClickable(false);
            mRlvEditPermissions.setEnabled(false);
            mRlvEditPermissions.setFocusable(false);
            mRlvEditPermissions.setFocusableInTouchMode(false);
            FlowLayoutManager mLayoutManager = new FlowLayoutManager();
            // The 3dp gap is converted to pixels for the screen density. It is added in the
            // constructor, which runs once per holder, so rebinding a recycled holder does not
            // stack decorations.
            mRlvEditPermissions.addItemDecoration(new SpaceItemDecoration(dp2px(3)));
            mRlvEditPermissions.setLayoutManager(mLayoutManager);
        }

        /**
         * getAuthority() must not return null, because isEmpty is called on it directly. An empty
         * list hides the tag area.
         */
        public void setPositionDesc(Context ctx, TribePositionList.PositionListBean positionListBean) {
            if (!positionListBean.getAuthority().isEmpty()) {
                mRlvEditPermissions.setVisibility(View.VISIBLE);
                // A new tag adapter is built on every bind and replaces any left by an earlier
                // bind of this recycled holder.
                TribePositionDescAdapter adapter = new TribePositionDescAdapter(ctx);
                mRlvEditPermissions.setAdapter(adapter);
                adapter.setData(positionListBean.getAuthority());
                adapter.setRecItemClick(new RecyclerItemCallback<String, TribePositionDescAdapter.TribePositionDescHolder>() {
                    @Override
                    public void onItemClick(int position, String model, int tag, TribePositionDescAdapter.TribePositionDescHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        if (getRecItemClick() != null) {
                            // Calls the outer adapter's callback with the tag's index as position
                            // and a null holder. Listeners must not assume the holder is set or
                            // that the index is the row's index.
                            getRecItemClick().onItemClick(position, positionListBean, EDIT_FLAG, null);
                        }
                    }
                });
            } else {
                mRlvEditPermissions.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Truncates to whole pixels. For example, 3dp at density 2.0 gives 6px.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_position_edit;
    }
}

/*
 * Lists tribe positions. Each row shows a title with its member count, two action labels and a
 * nested RecyclerView of the members who hold that position. Every bind builds a fresh
 * TribePositionManagerAdapter for the nested list, then attaches a callback that turns a child
 * click into onChildItemClickListener with both the parent and the child positions. Clicks on the
 * permissions and appoint labels go to the item-click callback with types 2 and 3. cancelChildItem
 * and updateItemNum edit the held beans in place and then refresh the list.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.position;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;

import java.util.List;

public class TribePositionAdapter extends SimpleRecAdapter<TribeManagerList.ManagerListBean, TribePositionAdapter.TribePositionHolder> {

    /**
     * These are the click types sent to the outer item-click callback. Member clicks in the nested
     * list go through the child listener instead.
     */
    private static final int PERMISSION_TAG = 2;
    private static final int ADD_POSITION = 3;
    /**
     * Optional listener; child clicks are dropped while it is null.
     */
    private onChildListClickItemListener mOnChildListClickItemListener;

    public TribePositionAdapter(Context context) {
        super(context);
    }

    /**
     * Removes entries from the member list of the row at position where the user id equals id,
     * then refreshes every row.
     */
    public void cancelChildItem(int position, String subPosition, String id) {
        List<TribeManagerList.ManagerListBean.ListBean> list = data.get(position).getList();
        for (int i=0;i<list.size();i++){
            if(list.get(i).getUserId().equals(id)){
                list.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the new count on the bean, so the title built with "%s(%s)" shows it after the base
     * adapter's updateElement.
     */
    public void updateItemNum(int position, String num) {
        TribeManagerList.ManagerListBean bean = data.get(position);
        bean.setPositionNum(num);
        updateElement(bean, position);
    }

    public void setOnChildListClickItemListener(onChildListClickItemListener mOnChildListClickItemListener) {
        this.mOnChildListClickItemListener = mOnChildListClickItemListener;
    }

    @Override
    public TribePositionHolder newViewHolder(View view) {
        return new TribePositionHolder(view);
    }

    @Override
    public void onBindViewHolder(TribePositionHolder holder, int position) {

        TribeManagerList.ManagerListBean bean = data.get(position);
        if (bean != null) {
            // For example, a position "Elder" with count 3 gives "Elder(3)".
            holder.mTvPositionName.setText(String.format("%s(%s)", bean.getPosition(), String.valueOf(bean.getPositionNum())));
            // This must run before getTribePositionManagerAdapter below. The holder's adapter
            // field is null until this call, and each bind replaces it with a new adapter, so the
            // child callback has to be attached afterwards.
            holder.setManagerListAdapter(context, bean.getList());
            holder.mTvPositionPermissions.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, PERMISSION_TAG, holder);
                }
            });
            holder.mTvPositionAppoint.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, ADD_POSITION, holder);
                }
            });

            // Wraps the child callback so the outer listener learns which position row the tapped
            // member belongs to. position here is the parent row captured at bind time.
            holder.getTribePositionManagerAdapter().setRecItemClick(new RecyclerItemCallback<TribeManagerList.ManagerListBean.ListBean, TribePositionManagerAdapter.TribePositionManagerHolder>() {
                @Override
                public void onItemClick(int childPosition, TribeManagerList.ManagerListBean.ListBean childBean, int childType, TribePositionManagerAdapter.TribePositionManagerHolder childViewHolder) {
                    super.onItemClick(childPosition, childBean, childType, childViewHolder);
                    if(mOnChildListClickItemListener !=null){
                        mOnChildListClickItemListener.onChildItemClickListener(position, childPosition, childType, childBean);
                    }
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_tribe_postion;
    }

    public static class TribePositionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position_name)
        TextView mTvPositionName;
        @BindView(R.id.tv_position_permissions)
        TextView mTvPositionPermissions;
        @BindView(R.id.tv_position_appoint)
        TextView mTvPositionAppoint;
        @BindView(R.id.rlv_position_list)
        RecyclerView mRlvPositionList;

        /**
         * This adapter is replaced on every setManagerListAdapter call and is null before the
         * first bind.
         */
        TribePositionManagerAdapter tribePositionManagerAdapter;

        public TribePositionManagerAdapter getTribePositionManagerAdapter() {
            return tribePositionManagerAdapter;
        }

        /**
         * Also sets a new vertical LinearLayoutManager on each call, then hands the member list to
         * the new adapter.
         */
        public void setManagerListAdapter(Context context, List<TribeManagerList.ManagerListBean.ListBean> list) {
            tribePositionManagerAdapter = new TribePositionManagerAdapter(context);
            mRlvPositionList.setLayoutManager(new LinearLayoutManager(context));
            mRlvPositionList.setAdapter(tribePositionManagerAdapter);
            tribePositionManagerAdapter.setData(list);
        }

        TribePositionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the parent row index, the child index within that row's member list, the child's
     * click type and the member bean.
     */
    public interface onChildListClickItemListener {
        void onChildItemClickListener(int parentPosition, int childPosition, int childType, TribeManagerList.ManagerListBean.ListBean childBean);
    }
}

/*
 * Shows tribe entries in a RecyclerView as rows of an icon and a name. setData copies a new list
 * into the adapter's own list and redraws every row. onBindViewHolder then hands each row's bean
 * and the current callback to its holder, and the holder's click listener reports the position and
 * bean back through ItemClickCallback.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SquareTribeListAdapter extends RecyclerView.Adapter<SquareTribeListAdapter.SquareTribeVH> {

    private Context mContext;
    /**
     * Owned by the adapter: setData copies the elements in, so later edits to the caller's list
     * are not seen until setData runs again.
     */
    private List<TribeInfoBean> mTribeInfoBeans = new ArrayList<>();
    private ItemClickCallback mCallback;

    public SquareTribeListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Holders pick up the callback only when they are bound, so rows already on screen keep the
     * old one until they are rebound.
     */
    public void setCallback(ItemClickCallback callback) {
        mCallback = callback;
    }

    public void setData(List<TribeInfoBean> list) {
        mTribeInfoBeans.clear();
        // A null list makes addAll throw a NullPointerException after the old items have already
        // been cleared.
        mTribeInfoBeans.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SquareTribeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquareTribeVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_game_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SquareTribeVH holder, int position) {
        holder.onBindData(mTribeInfoBeans.get(position), mCallback);
    }

    @Override
    public int getItemCount() {
        return mTribeInfoBeans.size();
    }


    public static class SquareTribeVH extends RecyclerView.ViewHolder {

        private ItemClickCallback mCallback;
        private TribeInfoBean mTribeInfoBean;
        private ImageView mIVIcon;
        private TextView mTVTitle;

        public SquareTribeVH(View itemView) {
            super(itemView);
            mIVIcon = (ImageView) itemView.findViewById(R.id.iv_game_item_pic);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_game_item_name);

            // Set once per holder but reads fields refreshed on each bind, so a recycled holder
            // reports the bean it shows now. getAdapterPosition returns -1 (NO_POSITION) if the
            // row is no longer in the adapter.
            itemView.setOnClickListener(view -> {
                if (mCallback != null) mCallback.onItemClick(getAdapterPosition(), mTribeInfoBean);
            });
        }

        public void onBindData(TribeInfoBean tribeInfoBean, ItemClickCallback callback) {
            mCallback = callback;
            mTribeInfoBean = tribeInfoBean;
            GlideUtil.loadGameIcon(itemView.getContext(), mTribeInfoBean.getAvatar(), mIVIcon);
            mTVTitle.setText(mTribeInfoBean.getName());
        }
    }

    public interface ItemClickCallback {
        void onItemClick(int position, TribeInfoBean tribeInfoBean);
    }
}

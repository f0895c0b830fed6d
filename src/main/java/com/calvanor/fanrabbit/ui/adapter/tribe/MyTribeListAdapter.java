/*
 * Shows a list of tribes. Each row uses the header_my_tribe_view layout with a name and a picture.
 * Binding is delegated: onBindViewHolder passes the entry at the position to MyTribeVH.onBindData.
 * That method sets the name and loads the avatar through GlideUtil.loadGameIcon. No click handling
 * is attached in this adapter.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class MyTribeListAdapter extends SimpleRecAdapter<TribeInfoBean, MyTribeListAdapter.MyTribeVH> {

    public MyTribeListAdapter(Context context) {
        super(context);
    }

    @Override
    public MyTribeVH newViewHolder(View view) {
        return new MyTribeVH(view);
    }

    @Override
    public void onBindViewHolder(MyTribeVH holder, int position) {
        holder.onBindData(data.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_my_tribe_view;
    }


    public static class MyTribeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_my_tribe_name)
        TextView mTVTribeName;
        @BindView(R.id.iv_tribe_pic)
        ImageView mIVTirbePic;

        public MyTribeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Expects a non-null bean, since getName is called on it straight away. The image is
         * loaded with the item view's own context rather than the adapter's.
         */
        public void onBindData(TribeInfoBean bean){
            mTVTribeName.setText(bean.getName());
            GlideUtil.loadGameIcon(itemView.getContext(),bean.getAvatar(),mIVTirbePic);
        }
    }
}

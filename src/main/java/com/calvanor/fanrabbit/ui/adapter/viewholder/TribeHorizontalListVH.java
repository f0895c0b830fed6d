/*
 * Hosts a horizontally scrolling list of tribes inside one row of an outer list. The constructor
 * builds the inner adapter, the spacing decoration and the padding once, and onBindData only swaps
 * in the new list and callback. Clicks on inner items are relayed through mCallback, so the outer
 * owner receives them without the inner adapter being rewired on each bind.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.view.View;

import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.home.SquareTribeListAdapter;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;
import com.calvanor.fanrabbit.widget.recyclerview.HorizontalRecyclerView;
import com.calvanor.fanrabbit.widget.recyclerview.itemDecoration.HorMarginDecoration;

import java.util.List;

/**
 * 横向家族列表
 */
public class TribeHorizontalListVH extends AbsViewHolder {
    private HorizontalRecyclerView mRecyclerView;
    private SquareTribeListAdapter mAdapter;
    private List<TribeInfoBean> mTribeInfoBeans;
    private Callback mCallback;

    public TribeHorizontalListVH(View itemView) {
        super(itemView);
        mRecyclerView = (HorizontalRecyclerView) itemView;
        mAdapter = new SquareTribeListAdapter(itemView.getContext());
        int screenWidth = SizeUtils.getScreenWidth();
        int tribeLogoSize = SizeUtils.dp2px(60);
        int padding = SizeUtils.dp2px(10);
        // The gap is sized so that four 60dp logos fill the screen between the 10dp side paddings,
        // with the three gaps sharing what remains. For example, a 1080px screen at density 3
        // gives (1080 - 720 - 60) / 3 = 100px.
        int margin = (int) ((screenWidth - tribeLogoSize * 4 - padding * 2) / 3f);
        mRecyclerView.addItemDecoration(new HorMarginDecoration(margin, 4));
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setAdapter(mAdapter);
        // The listener goes through the field, so a callback replaced on a later bind takes effect
        // without resetting the adapter's listener.
        mAdapter.setCallback((position, data) -> {
            if (mCallback != null) mCallback.onItemClick(position, data);
        });
    }

    @Override
    public void onBindData(int position, Object data, Object callback) {
        super.onBindData(position, data, callback);
        mCallback = (Callback) callback;
        // Because of erasure, only the List type is checked here; a list with other element types
        // fails later, when the adapter reads its items.
        mTribeInfoBeans = (List<TribeInfoBean>) data;
        mAdapter.setData(mTribeInfoBeans);
    }

    public interface Callback {
        void onItemClick(int position, TribeInfoBean tribeInfoBean);
    }
}

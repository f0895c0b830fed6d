/*
 * Binds a category header row: it sets the title, shows the "more" link only when the data carries
 * a more-category id, and passes that id to a callback when the link is clicked. The click
 * listener is set once in the constructor, but it reads mCateHeaderData and mMoreCallback, which
 * onBindData replaces on every bind. A click therefore always reports the header that was bound
 * most recently.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.adapter.viewholder.dataWrapper.CateHeaderData;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;

/**
 * 分类列表头部，显示标题和“更多”
 */
public class CateListHeaderVH extends AbsViewHolder {
    private CateHeaderData mCateHeaderData;
    private TextView mTVTitle;
    private TextView mTVMore;
    private HeaderMoreCallback mMoreCallback;

    public CateListHeaderVH(View itemView) {
        super(itemView);
        mTVTitle = (TextView) itemView.findViewById(R.id.tv_title_header);
        mTVMore = (TextView) itemView.findViewById(R.id.tv_more_header);
        mTVMore.setOnClickListener(v -> {
            if (mMoreCallback != null)
                mMoreCallback.onMoreClick(mCateHeaderData.getMoreCateId());
        });
    }

    @Override
    public void onBindData(int position, Object data, Object callback) {
        super.onBindData(position, data, callback);
        mCateHeaderData = (CateHeaderData) data;
        // A callback that is not a HeaderMoreCallback leaves the earlier one in place, so a
        // recycled holder keeps its previous listener.
        if (callback != null && callback instanceof HeaderMoreCallback)
            mMoreCallback = (HeaderMoreCallback) callback;

        // INVISIBLE rather than GONE keeps the link's space in the layout, so the title does not
        // shift.
        if (TextUtils.isEmpty(mCateHeaderData.getMoreCateId()))
            mTVMore.setVisibility(View.INVISIBLE);
        else
            mTVMore.setVisibility(View.VISIBLE);
        // The value -1 means "not set". If one side is set, the other falls back to 4dp horizontal
        // or 10dp vertical. For example, paddingH 20 with paddingV -1 pads the link 20 left and
        // right and dp2px(10) top and bottom, and pads the title 20 on the left. When both are -1
        // the padding is untouched, so a recycled view keeps its earlier padding.
        if (mCateHeaderData.getPaddingH() != -1 || mCateHeaderData.getPaddingV() != -1) {
            int padding_h = mCateHeaderData.getPaddingH() != -1 ? mCateHeaderData.getPaddingH() : SizeUtils.dp2px(4);
            int padding_v = mCateHeaderData.getPaddingV() != -1 ? mCateHeaderData.getPaddingV() : SizeUtils.dp2px(10);
            mTVMore.setPadding(padding_h, padding_v, padding_h, padding_v);
            mTVTitle.setPadding(padding_h, 0, 0, 0);
        }
        mTVTitle.setText(mCateHeaderData.getTitle());
    }

    public static int getLayoutRes() {
        return R.layout.layout_header_cate;
    }

    public interface HeaderMoreCallback {
        void onMoreClick(String cateId);
    }
}

/*
 * Builds a mixed tribe home list from three row kinds held in the inherited mMixData: category
 * headers, horizontal strips of tribes, and one row per ranked tribe. The add methods append
 * wrappers tagged with a type id, and getItemViewType reads that tag back. onCreateViewHolder
 * picks the holder for the tag, and onBindViewHolder passes the wrapper on to it. Only the
 * load-more path of addTribeRankList notifies the RecyclerView; after the other adds the caller
 * has to notify it.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvanor.fanrabbit.domain.enums.TribeCateTag;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.adapter.viewholder.CateListHeaderVH;
import com.calvanor.fanrabbit.ui.adapter.viewholder.TribeHorizontalListVH;
import com.calvanor.fanrabbit.ui.adapter.viewholder.TribeRankItemVH;
import com.calvanor.fanrabbit.ui.adapter.viewholder.dataWrapper.CateHeaderData;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.widget.recyclerview.AbsRVAdapter;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;
import com.calvanor.fanrabbit.widget.recyclerview.HorizontalRecyclerView;
import com.calvanor.fanrabbit.widget.recyclerview.ItemDataWrapper;

import java.util.Iterator;
import java.util.List;

public class TribeHomeListAdapter extends AbsRVAdapter {
    /**
     * Type ids come from generateTypeId and tag each ItemDataWrapper; the same values select the
     * holder in onCreateViewHolder.
     */
    public static final int TYPE_CATE_HEADER = generateTypeId();
    public static final int TYPE_CATE_LIST_HOR = generateTypeId();
    public static final int TYPE_CATE_LIST_VER = generateTypeId();

    /**
     * Size of mMixData at the last rank refresh, handed to each rank holder when it is created;
     * holders built earlier keep the value they got.
     */
    private int mRankStartIndex = 0;
    private Context mContext;
    private LayoutInflater mInflater;

    public TribeHomeListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addHeader(String title, TribeCateTag cateTag, CateListHeaderVH.HeaderMoreCallback headerMoreCallback) {
        // A null tag is passed on as an empty string; the two later arguments are 10dp each,
        // converted to pixels for the current screen.
        String cateTag2 = "";
        if (cateTag != null) cateTag2 = cateTag.getValue();
        ItemDataWrapper<CateHeaderData, CateListHeaderVH.HeaderMoreCallback> dataWrapper =
                new ItemDataWrapper<CateHeaderData, CateListHeaderVH.HeaderMoreCallback>
                        (TYPE_CATE_HEADER, new CateHeaderData(title, cateTag2, SizeUtils.dp2px(10), SizeUtils.dp2px(10)), headerMoreCallback);
        mMixData.add(dataWrapper);
    }

    public void addMyTribes(List<TribeInfoBean> list, TribeHorizontalListVH.Callback callback) {
        // The whole list becomes a single row, drawn by one TribeHorizontalListVH.
        ItemDataWrapper<List<TribeInfoBean>, TribeHorizontalListVH.Callback> dataWrapper = new ItemDataWrapper<>(TYPE_CATE_LIST_HOR, list, callback);
        mMixData.add(dataWrapper);
    }

    public void addOfficialTribes(List<TribeInfoBean> list, TribeHorizontalListVH.Callback callback) {
        // Same row type and wrapping as addMyTribes; only the caller's placement tells the two
        // apart.
        ItemDataWrapper<List<TribeInfoBean>, TribeHorizontalListVH.Callback> dataWrapper = new ItemDataWrapper<>(TYPE_CATE_LIST_HOR, list, callback);
        mMixData.add(dataWrapper);
    }

    public void addTribeRankList(List<TribeInfoBean> list, TribeRankItemVH.Callback callback, boolean isRefresh) {
        // A refresh drops every earlier rank row, keeping headers and strips, then records where
        // the new block starts. That index matches the block only while rank rows come after all
        // other rows. Nothing is notified on this path, so the caller must refresh the view.
        if (isRefresh) {
            Iterator<ItemDataWrapper> iterator = mMixData.iterator();
            while (iterator.hasNext()) {
                ItemDataWrapper next = iterator.next();
                if (next.getType() == TYPE_CATE_LIST_VER) iterator.remove();
            }
            mRankStartIndex = mMixData.size();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ItemDataWrapper<TribeInfoBean, TribeRankItemVH.Callback> dataWrapper = new ItemDataWrapper<>(TYPE_CATE_LIST_VER, list.get(i), callback);
                mMixData.add(dataWrapper);
            }
            if (!isRefresh) {
                // The new rows are the last list.size() entries: with 6 existing entries plus 10
                // ranks, this calls notifyItemRangeInserted(6, 10).
                notifyItemRangeInserted(mMixData.size() - list.size(), list.size());
            }
        }


    }




    @NonNull
    @Override
    public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsViewHolder holder = null;
        if (viewType == TYPE_CATE_HEADER) {
            holder = new CateListHeaderVH(mInflater.inflate(CateListHeaderVH.getLayoutRes(), parent, false));
        } else if (viewType == TYPE_CATE_LIST_HOR) {
            // Strip rows need no layout file; a HorizontalRecyclerView built in code is the item
            // view itself.
            HorizontalRecyclerView recyclerView = new HorizontalRecyclerView(parent.getContext());
            holder = new TribeHorizontalListVH(recyclerView);
        } else if (viewType == TYPE_CATE_LIST_VER) {
            holder = new TribeRankItemVH(mInflater.inflate(TribeRankItemVH.getLayoutRes(), parent, false), mRankStartIndex);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mMixData.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        holder.onBindDataWrapper(position, mMixData.get(position));
    }

    @Override
    public int getItemCount() {
        return mMixData.size();
    }

}

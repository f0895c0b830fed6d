/*
 * Subclasses fill mMixData and create the holders. The counter behind generateTypeId is static, so
 * its ids never repeat across adapter classes within the process.
 */
package com.calvanor.fanrabbit.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Adapter over a mixed list of rows, each an {@link ItemDataWrapper} whose type picks the holder.
 */
public abstract class AbsRVAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    private static final AtomicInteger sTypeId = new AtomicInteger();

    protected List<ItemDataWrapper> mMixData = new ArrayList<>();

    /**
     * A view type id no other call has returned, for adapters that declare their types as
     * constants.
     */
    public static int generateTypeId() {
        // The counter starts at 0 and is incremented before it is read, so the first id is 1.
        return sTypeId.incrementAndGet();
    }

    public List<ItemDataWrapper> getListData() {
        // This is the live list, so a change made through it needs the caller's own notify call.
        return mMixData;
    }

    public void clearData() {
        mMixData.clear();
        notifyDataSetChanged();
    }
}

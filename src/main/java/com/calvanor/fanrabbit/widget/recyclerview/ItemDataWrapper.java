/*
 * Row record whose type, data and callback are set only in the constructor, with the click
 * listener the one field settable later; AbsViewHolder reads all four at bind time.
 */
package com.calvanor.fanrabbit.widget.recyclerview;

/**
 * One row of an {@link AbsRVAdapter}: its view type, its data and the callback its holder gets in
 * {@link AbsViewHolder#onBindData(int, Object, Object)}. A click listener set here is wired to the
 * whole row.
 */
public class ItemDataWrapper<D, C> {
    private int mType;
    private D mData;
    private C mCallback;
    private OnItemClickListener mOnItemClickListener;

    public ItemDataWrapper(int type) {
        // With only a type, the holder's onBindData receives null for both data and callback.
        this(type, null, null);
    }

    public ItemDataWrapper(int type, D data, C callback) {
        mType = type;
        mData = data;
        mCallback = callback;
    }

    public int getType() {
        return mType;
    }

    public D getData() {
        return mData;
    }

    public C getCallback() {
        return mCallback;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}

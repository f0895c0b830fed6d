/*
 * Keeps a grid of pictures to upload followed by one add tile, with at most mMaxCount items in
 * total. Each item is an ItemDataWrapper in the inherited mMixData list, and its type picks the
 * holder: PicUploadAddVH for the tile, PicUploadItemVH for a picture. addPic inserts before the
 * tile and drops the tile once the pictures fill the cap, and removePic restores it.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.ui.adapter.viewholder.PicUploadAddVH;
import com.calvanor.fanrabbit.ui.adapter.viewholder.PicUploadItemVH;
import com.calvanor.fanrabbit.widget.recyclerview.AbsRVAdapter;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;
import com.calvanor.fanrabbit.widget.recyclerview.ItemDataWrapper;
import com.calvanor.fanrabbit.widget.recyclerview.OnItemClickListener;

public class GoodsPicUploadGridAdapter extends AbsRVAdapter {
  private static final int TYPE_ADD = 1;
  private static final int TYPE_PIC = 2;
  /**
   * This cap counts every item, so the pictures may fill every slot, and the add tile is then
   * gone.
   */
  private int mMaxCount;
  private OnItemClickListener mOnItemClickListener;
  public LayoutInflater mInflater;

  public GoodsPicUploadGridAdapter(Context context, int maxCount, OnItemClickListener listener) {
    this.mMaxCount = maxCount;
    this.mOnItemClickListener = listener;
    mInflater = LayoutInflater.from(context);
    addButton();
  }

  /**
   * 添加PIC到网格中
   */
  public void addPic(UploadImgBean uploadImgBean, PicUploadItemVH.IPicOperation picOperation) {
    // The grid is full when the cap is reached and the last item is a picture, and a new picture
    // is then ignored.
    if (getItemCount() == mMaxCount && mMixData.get(mMaxCount - 1).getType() != TYPE_ADD) {
      return;
    }
    // Take mMaxCount 3 and [pic, pic, add]. The new picture goes in at index 2, which makes four
    // items, so the tile is dropped and index 2 is reported as changed, not inserted.
    int paramPosition = getItemCount() - 1;
    mMixData.add(getItemCount() - 1, new ItemDataWrapper(TYPE_PIC, uploadImgBean, picOperation));
    if (getItemCount() > mMaxCount) {
      mMixData.remove(mMixData.get(getItemCount() - 1));
      notifyItemChanged(paramPosition);
    } else {
      notifyItemInserted(paramPosition);
    }

  }

  /**
   * 删除PIC
   */
  public void removePic(int position) {
    if (position < 0 || position >= getItemCount()) {
      return;
    }

    // A full grid that loses a picture gets its tile back at the end. For example, [pic, pic, pic]
    // minus index 1 becomes [pic, pic, add], with a full refresh.
    if (getItemCount() == mMaxCount && mMixData.get(getItemCount() - 1).getType() != TYPE_ADD) {
      mMixData.remove(position);
      addButton();
      notifyDataSetChanged();
      return;
    }
    mMixData.remove(position);

    notifyItemRemoved(position);
  }

  /**
   * 添加TYPE_ADD
   */
  private void addButton() {
    ItemDataWrapper itemDataWrapper = new ItemDataWrapper(TYPE_ADD);
    // The add tile carries the click listener given to the constructor.
    itemDataWrapper.setOnItemClickListener(mOnItemClickListener);
    mMixData.add(itemDataWrapper);
  }

  @NonNull
  @Override
  public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return viewType == TYPE_ADD ? new PicUploadAddVH(
              mInflater.inflate(PicUploadAddVH.getLayoutRes(), parent, false)) :
          viewType == TYPE_PIC ? new PicUploadItemVH(
              mInflater.inflate(PicUploadItemVH.getLayoutRes(), parent, false)) : null;
  }

  @Override
  public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
    holder.onBindDataWrapper(position, mMixData.get(position));
  }

  @Override
  public int getItemViewType(int position) {
    return mMixData.get(position).getType();
  }

  @Override
  public int getItemCount() {
    return mMixData.size();
  }
}

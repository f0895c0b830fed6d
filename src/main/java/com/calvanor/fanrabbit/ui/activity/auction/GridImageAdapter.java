/*
 * Adapts a list of LocalMedia to a picture grid, with one extra add tile at the end while the list
 * holds fewer than selectMax items. Picture tiles load the compressed path when it is set, else
 * the original path, through GlideUtil. The add tile forwards taps to the constructor's listener,
 * and picture taps and deletes go to the optional OnItemClickListener. setList keeps the reference
 * it is given; without that call the grid works on its own empty list and shows only the add tile.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of AuctionCreateActivity: the chosen pictures, each with a delete mark, then an
 * add tile while fewer than selectMax are chosen. A delete removes the picture from the given list
 * itself.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onItemDel(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 pictures there are 4 items, the last being the add tile; at 9 the count is 9
        // and no add tile is shown.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add tile does, since otherwise the count ends
        // one before it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.layout_item_picture_add : R.layout.layout_item_goods_picture;
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; views are found
        // by id at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The listener is called without a null check, so the constructor must be given one.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // after an upload the compress path holds the uploaded picture's address
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        GlideUtil.loadNormalImage(context, path, (ImageView) holder.itemView.findViewById(R.id.iv_picture));
        holder.itemView.findViewById(R.id.iv_pic_delete).setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, because earlier deletes
            // shift later pictures down; NO_POSITION means the holder is no longer in the adapter,
            // and the tap is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                // onItemDel gets the index the picture had, after the list and the grid have
                // already dropped it.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDel(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }
}

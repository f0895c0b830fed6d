/*
 * Binds a list of SortModel rows to item_my_friend views; the list must already be sorted so that
 * friends of one letter sit together. A section code is the upper-cased first character of a
 * friend's letters, or '#' when there are none. getPositionForSection scans for the first row of a
 * section, and binding uses it to show the letter header on that row only. Click listeners are
 * read when the event happens, so they may be set before or after binding.
 */
package com.calvanor.fanrabbit.utils.contactlist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

/**
 * The friend list, sorted by group letter: each group's first friend carries the letter above it.
 * A row shows the friend's avatar and remark (or name when there is no remark).
 */
public class MyFriendAdapter extends RecyclerView.Adapter<MyFriendAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, SortModel data);
    }

    public interface OnItemClickLongListener {
        void onItemLongClick(View view, SortModel data);
    }

    private final Activity mActivity;
    private final List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickLongListener mOnItemClickLongListener;

    public MyFriendAdapter(Activity activity, List<SortModel> data) {
        mActivity = activity;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickLongListener(OnItemClickLongListener listener) {
        mOnItemClickLongListener = listener;
    }

    /** The position of the first friend under the letter, or -1 when there is none. */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so each call costs up to the list's size; section is a
        // character code such as 'A' (65) or '#' (35).
        for (int i = 0; i < mData.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        String letters = mData.get(position).getLetters();
        // The int is the character itself, so it can be compared with section codes and cast back
        // to char for display.
        return TextUtils.isEmpty(letters) ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_my_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        // For letters A, A, B the row at 1 has section 'A', whose first position is 0, so its
        // header is hidden; the row at 2 is the first of 'B' and shows it. If one letter's friends
        // are not contiguous, the header is shown only above the first of them.
        boolean firstOfGroup = position == getPositionForSection(getSectionForPosition(position));
        holder.tvLetter.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        // The letter text is set even when the header is hidden, so a recycled view never keeps
        // another row's letter.
        holder.tvLetter.setText(String.valueOf((char) getSectionForPosition(position)));
        holder.tvName.setText(TextUtils.isEmpty(model.getRemark()) ? model.getUsername() : model.getRemark());
        GlideUtil.loadUserAvatar(mActivity, model.getAvatar(), holder.ivAvatar);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickLongListener != null) {
                mOnItemClickLongListener.onItemLongClick(v, model);
            }
            // The long press is consumed only when a listener is set; otherwise it is passed on.
            return mOnItemClickLongListener != null;
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter;
        final ImageView ivAvatar;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Supplies comment reply rows inflated from item_comment_replay. Each row is wrapped in a holder
 * whose two text views ButterKnife binds in its constructor.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;

public class CommentReplayAdapter extends SimpleRecAdapter<String,CommentReplayAdapter.CommentReplayHolder> {
    public CommentReplayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_replay;
    }

    @Override
    public CommentReplayHolder newViewHolder(View view) {
        return new CommentReplayHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentReplayHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * ButterKnife.bind finds the CommentReplayAdapter$CommentReplayHolder_ViewBinding class by its
     * name, and that class assigns both fields. For that reason the fields must not be private.
     */
    static class CommentReplayHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_replay_name)
        TextView mTvReplayName;
        @BindView(R.id.tv_replay_str)
        TextView mTvReplayStr;

        CommentReplayHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

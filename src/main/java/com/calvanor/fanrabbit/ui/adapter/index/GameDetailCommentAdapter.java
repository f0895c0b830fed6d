/*
 * Shows a game's comments as rows with avatar, name, gender icon, like count, like state, date and
 * text. onBindViewHolder fills a row from its DataBean and sends taps on the like count and on the
 * avatar to the item click listener. Each tap carries a tag that says which view was tapped. The
 * holder's setLikeStatus and setLikeNum let that listener update a row's like display without
 * rebinding it.
 */
package com.calvanor.fanrabbit.ui.adapter.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GameCommentList;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class GameDetailCommentAdapter extends SimpleRecAdapter<GameCommentList.CommentListBean.DataBean, GameDetailCommentAdapter.GameDetailCommentHolder> {
    /**
     * These values are passed as the third onItemClick argument, so the listener can tell an
     * avatar tap (1) from a like-count tap (2).
     */
    private static final int USER_INFO_CLICK = 1;
    private static final int LIKE_CANCEL_FLAG = 2;


    public GameDetailCommentAdapter(Context context) {
        super(context);
    }

    public GameCommentList.CommentListBean.DataBean getDataByPosition(int position) {
        return data.get(position);
    }

    @Override
    public GameDetailCommentHolder newViewHolder(View view) {
        return new GameDetailCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(GameDetailCommentHolder holder, final int position) {
        GameCommentList.CommentListBean.DataBean entity = data.get(position);
        // A null item leaves the row showing whatever the recycled holder displayed last.
        if (entity != null) {
            // A like status of "1" means liked. The result is stored on the item and also picks
            // the like icon further down.
            entity.setLiked(entity.getCommentLikeStaus().equals("1"));
            GlideUtil.loadCircleImage(context, entity.getUserAvatar(), holder.mIvDetailCommentPic);
            holder.mTvDetailCommentName.setText(entity.getUsername());
            holder.setSex(context, entity.getUserGender());
            holder.mTvDetailLikeName.setText(entity.getLikesTimes());
            holder.setLikeStatus(context, entity.getCommentLikeStaus().equals("1"));
            holder.mTvDetailCommentDate.setText(entity.getCreatedAt());
            holder.mTvDetailCommentDesc.setText(entity.getContent());
            // The listeners capture this bind's position and entity. Setting them again on each
            // bind replaces those left from the row's previous item.
            holder.mTvDetailLikeName.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, entity, LIKE_CANCEL_FLAG, holder);
                }
            });
            holder.mIvDetailCommentPic.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, entity, USER_INFO_CLICK, holder);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_detail_comment;
    }

    public static class GameDetailCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_detail_comment_pic)
        ImageView mIvDetailCommentPic;
        @BindView(R.id.tv_detail_comment_name)
        TextView mTvDetailCommentName;
        @BindView(R.id.tv_detail_like_name)
        TextView mTvDetailLikeName;
        @BindView(R.id.tv_detail_comment_date)
        TextView mTvDetailCommentDate;
        @BindView(R.id.tv_detail_comment_desc)
        TextView mTvDetailCommentDesc;

        /**
         * Gender "1" gets the boy icon, using a null-safe comparison. Any other value, null
         * included, gets the girl icon, which is drawn to the right of the name.
         */
        void setSex(Context context, String sex) {
            Drawable mIvLoginSex = null;
            if ("1".equals(sex)) {
                mIvLoginSex = context.getResources().getDrawable(R.drawable.ic_is_boy);
            } else {
                mIvLoginSex = context.getResources().getDrawable(R.drawable.ic_is_girl);
            }
            if (mIvLoginSex != null) {
                // 这一步必须要做,否则不会显示.
                mIvLoginSex.setBounds(0, 0, mIvLoginSex.getMinimumWidth(), mIvLoginSex.getMinimumHeight());
                mTvDetailCommentName.setCompoundDrawables(null, null, mIvLoginSex, null);
            }
        }

        /**
         * 是否点赞了
         *
         * @param like
         */
        public void setLikeStatus(Context context, boolean like) {
            XLog.e("是不是点赞" + like);

            // A liked comment gets is_like, otherwise un_like, and the icon goes to the left of
            // the count. The bounds come from the drawable's minimum size, because
            // setCompoundDrawables draws within the drawable's own bounds.
            Drawable drawable = context.getResources().getDrawable(like ? R.drawable.is_like : R.drawable.un_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            mTvDetailLikeName.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * Changes only the count text; the icon is left to setLikeStatus.
         */
        public void setLikeNum(String likeNum) {
            mTvDetailLikeName.setText(likeNum);
        }

        GameDetailCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

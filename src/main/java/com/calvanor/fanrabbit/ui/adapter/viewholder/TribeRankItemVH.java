/*
 * Binds one row of a tribe ranking: the rank number coloured by place, the star rating, name, id,
 * member count, main games and logo. A click on the row goes to the callback. The rank is the
 * adapter position minus mStartIndex, which is fixed when the holder is built, so rows placed
 * before the ranking do not shift the numbering. The view fields are filled in the constructor
 * through ButterKnife.bind and the companion binding class.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.ResUtils;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;

public class TribeRankItemVH extends AbsViewHolder {

    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_tribe_pic)
    ImageView ivTribePic;
    @BindView(R.id.tv_tribe_name)
    TextView tvTribeName;
    @BindView(R.id.rb_tribe_rating)
    RatingBar rbTribeRating;
    @BindView(R.id.tv_tribe_id)
    TextView tvTribeId;
    @BindView(R.id.tv_tribe_member_count)
    TextView tvTribeMemberCount;
    @BindView(R.id.tv_tribe_games)
    TextView tvTribeGames;
    private Callback mCallback;
    private int mStartIndex;
    private int mRankPosition;

    public TribeRankItemVH(View itemView, int startIndex) {
        super(itemView);
        mStartIndex = startIndex;
        // This must run before any onBindData, because the @BindView fields stay null until it
        // does.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindData(int position, Object data, Object callback) {
        super.onBindData(position, data, callback);
        mCallback = (Callback) callback;
        TribeInfoBean bean = (TribeInfoBean) data;

        //设置排名
        mRankPosition = position - mStartIndex;
        tvRank.setTextColor(itemView.getContext().getResources().getColor(mRankPosition == 0 ? R.color.tribe_rank_first :
                mRankPosition == 1 ? R.color.tribe_rank_second :
                        mRankPosition == 2 ? R.color.tribe_rank_third : R.color.tribe_rank_other));
        tvRank.setText(String.valueOf(mRankPosition + 1));
        //星级
        String star = bean.getStar();
        // A null or empty star clears the rating bar. Any other text must parse as a
        // float, or NumberFormatException is thrown.
        if (star != null && !"".equals(star)) rbTribeRating.setRating(Float.parseFloat(star));
        else rbTribeRating.setRating(0f);
        tvTribeName.setText(bean.getName());
        tvTribeId.setText(bean.getUid());
        tvTribeMemberCount.setText(bean.getMember());
        //游戏列表
        if (bean.getGameList() != null && !bean.getGameList().isEmpty()) {
            // Only a non-empty game list fills the text_main_game format. Otherwise the text is
            // cleared, so a recycled row does not keep the previous tribe's games.
            tvTribeGames.setText(String.format(ResUtils.getString(R.string.text_main_game), StringUtil.formatTribeGame(bean.getGameList())));
        } else {
            tvTribeGames.setText("");
        }
        //logo设置
        GlideUtil.loadTribePic(itemView.getContext(), bean.getAvatar(), ivTribePic);
        // A new listener is set on every bind and captures that bind's position and bean. If items
        // move without a rebind, the captured position is stale.
        itemView.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onItemClick(position, bean);
        });
    }

    public static int getLayoutRes() {
        return R.layout.item_search_recommend_tribe_list;
    }

    public interface Callback {
        void onItemClick(int position, TribeInfoBean tribeInfoBean);
    }
}

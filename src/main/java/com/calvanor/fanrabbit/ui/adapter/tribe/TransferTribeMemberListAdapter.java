/*
 * Shows tribe or group members as list rows and lets the user pick them, in either single-choice
 * or multi-choice mode. onBindViewHolder fills each row from a TribeUserInfoBean, highlights the
 * search keyword, and attaches click and check handlers. Single choice keeps one index in
 * choosePosition and reports it through OnMemberSelectListener. Multi-choice collects beans in
 * selectList and reports the whole list through OnSelectChangeListener. The setters for keyword,
 * group mode, private chat and clearSelect only change state, so their effect shows on the next
 * bind; setChoosePosition redraws immediately.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.event.ToChatEvent;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferTribeMemberListAdapter extends SimpleRecAdapter<TribeUserInfoBean, TransferTribeMemberListAdapter.ViewHolder> {
    private boolean isManager = false;
    /**
     * Index of the single checked row, with -1 meaning nothing is chosen; bind compares each
     * position against it to restore check state.
     */
    private int choosePosition = -1;
    private boolean isShowCheckcbox = true;
    private boolean isShowAddFriend = false;
    private OnMemberSelectListener onMemberSelectListener;
    private boolean isMultiple = false;
    /**
     * Beans picked in multi-choice mode. contains and remove match by the bean's equals, and bind
     * also reads it to restore checks in either mode.
     */
    private List<TribeUserInfoBean> selectList = new ArrayList<>();
    private OnSelectChangeListener onSelectChangeListener;
    private String keyword;
    boolean isGroup;
    boolean canPrivateChat = true;
    public TransferTribeMemberListAdapter(Context context) {
        this(true, false, context);
    }
    public TransferTribeMemberListAdapter(Context context,boolean isManager){
        this(true,isManager,context);
    }

    /**
     * Delegates with isShowAddFriend true, isShowCheckcbox false and isManager false, then sets
     * group mode.
     */
    public TransferTribeMemberListAdapter(boolean isGroup, Context context) {
       this(true,false,false,context);
        this.isGroup = isGroup;
    }

    public TransferTribeMemberListAdapter(boolean isShowCheckcbox, boolean isManager, Context context) {
        super(context);
        this.isShowCheckcbox = isShowCheckcbox;
        this.isManager = isManager;
    }


    public TransferTribeMemberListAdapter(Context context, boolean isManager, boolean isMultiple){
        this(true, isManager, context);
        this.isMultiple=isMultiple;
    }
    public TransferTribeMemberListAdapter(boolean isShowAddFriend, boolean isShowCheckcbox, boolean isManager, Context context) {
        super(context);
        this.isShowAddFriend = isShowAddFriend;
        this.isShowCheckcbox = isShowCheckcbox;
        this.isManager = isManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_tribe_member_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TribeUserInfoBean bean = data.get(position);
        if (bean!=null){
            holder.mLlAddFriend.setVisibility(isShowAddFriend?View.VISIBLE:View.GONE);
            holder.mTvIntroduction.setText(StringUtil.getSearchSpanString(bean.getIntroduction(),keyword));
            holder.mCbPick.setVisibility(isManager&&!data.get(position).getPositionType().equals("2")?View.GONE:View.VISIBLE);
            GlideUtil.loadUserAvatar(context, bean.getAvatar(), holder.mIvAvatar);
            holder.mTvUserTitle.setVisibility(TextUtils.isEmpty(bean.getHonor())||isShowAddFriend?View.GONE:View.VISIBLE);
            holder.mTvUserTitle.setText(bean.getHonor());
            holder.mTvUserLevel.setText(String.format("LV%s", bean.getLevel()));
            // Gender "1" picks the ic_is_boy drawable and any other value picks ic_is_girl; "3"
            // then hides the icon entirely. getGender must not be null or equals throws.
            holder.mIvUserSex.setImageResource(bean.getGender().equals("1") ?R.drawable.ic_is_boy:R.drawable.ic_is_girl);
            holder.mIvUserSex.setVisibility(bean.getGender().equals("3")?View.GONE:View.VISIBLE);
            // positionType "0" hides both the level icon and the level text. Group mode also hides
            // the icon but keeps the text, which becomes a fixed label chosen by whether the type
            // is "1".
            holder.mIvLevel.setVisibility(bean.getPositionType().equals("0")||isGroup?View.GONE:View.VISIBLE);
            holder.mIvLevel.setImageResource(bean.getPositionType().equals("2")?R.drawable.ic_tribe_lv_2:R.drawable.ic_tribe_lv_1);
            holder.mTvLevel.setVisibility(bean.getPositionType().equals("0")?View.GONE:View.VISIBLE);
            if (!isGroup) {
                holder.mTvLevel.setText(bean.getViewedPosition());
            }else {
                holder.mTvLevel.setText(bean.getPositionType().equals("1")?"管理员":"群主");
            }
            // Type "1" gets the vice-chairman flag background and gifts_type_color_tribe text;
            // every other type, including "0" whose text is hidden, gets the chairman style.
            holder.mTvLevel.setBackgroundResource(bean.getPositionType().equals("1")? R.drawable.bg_tribe_lv_vice_chairman_flag: R.drawable.bg_tribe_lv_chairman_flag);
            holder.mTvLevel.setTextColor(getColor(bean.getPositionType().equals("1")? R.color.gifts_type_color_tribe:R.color.red_color));
            holder.mCbPick.setVisibility(isShowCheckcbox?View.VISIBLE:View.GONE);
            // The position is stored as the tag so the single-choice handler can confirm that the
            // event belongs to the row it was bound for.
            holder.mCbPick.setTag(position);
            // detach the recycled row's listener so restoring the state doesn't touch another item
            holder.mCbPick.setOnCheckedChangeListener(null);
            // Restores the check from both selection models. For example, with choosePosition 3,
            // row 3 is checked and row 5 is not unless its bean is in selectList.
            holder.mCbPick.setChecked(position==choosePosition||selectList.contains(bean));
            holder.mTvUserName.setText(StringUtil.getSearchSpanString(bean.getUsername(),keyword));
            holder.mTvToChat.setVisibility(isGroup&&!canPrivateChat?View.GONE:View.VISIBLE);
            // Runs after layout so measured widths are real. The name is capped at the row width
            // minus the tag strip, e.g. 600 − 180 = 420 px, so that the tags stay visible.
            holder.mLlName.post(() -> {
                int width1=holder.mLlName.getMeasuredWidth();
                int width2=holder.mLlTag.getMeasuredWidth();
                holder.mTvUserName.setMaxWidth(width1-width2);
            });
            if (!isMultiple) {
                // A check sets choosePosition to this row and reports the bean. An uncheck of the
                // chosen row resets the index to -1 and reports null.
                holder.mCbPick.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (buttonView.getTag().equals(position) && isChecked) {
                        choosePosition = position;
                        if (onMemberSelectListener != null) onMemberSelectListener.onMemberSelect(isManager, data.get(choosePosition));

                        // The refresh is posted so it runs after this callback returns, not inside
                        // it. The refresh unchecks the previously chosen row, because that row's
                        // position no longer equals choosePosition.
                        holder.mCbPick.post(() -> notifyDataSetChanged());
                    } else if (choosePosition == position && buttonView.getTag().equals(position) && !isChecked) {
                        choosePosition = -1;
                        if (onMemberSelectListener != null) onMemberSelectListener.onMemberSelect(isManager, null);
                        holder.mCbPick.post(() -> notifyDataSetChanged());
                    }
                });
            }else{
                // Adds on check and removes on uncheck, and both guards skip duplicates. The live
                // selectList is passed to the listener, not a copy.
                holder.mCbPick.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (!selectList.contains(data.get(position))&&isChecked) {
                        selectList.add(data.get(position));
                        if(onSelectChangeListener!=null)onSelectChangeListener.onSelectChange(selectList);
                    }else if(selectList.contains(data.get(position))&&!isChecked){
                        selectList.remove(data.get(position));
                        if(onSelectChangeListener!=null)onSelectChangeListener.onSelectChange(selectList);
                    }
                });
            }

            // userRelation "1" hides the add-friend area. "3" shows the add label on a filled
            // background. Any other value shows the added label on a transparent background.
            if(isShowAddFriend){
                if(bean.getUserRelation().equals("1")){
                    holder.mLlAddFriend.setVisibility(View.GONE);
                }else {
                    holder.mTvAddFriend.setText(getString(bean.getUserRelation().equals("3")?R.string.text_add_friend:R.string.text_added));
                    if(bean.getUserRelation().equals("3")){
                        holder.mTvAddFriend.setBackground(getDrawable(R.drawable.bg_fillet_login));
                    }else{
                        holder.mTvAddFriend.setBackgroundColor(getColor(R.color.transparent_color));
                    }
                }

            }

            holder.itemView. setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getRecItemClick()!=null){
                        // The listener receives the position, the bean, 0 and the holder.
                        getRecItemClick().onItemClick(position,data.get(position),0,holder);
                    }
                }
            });

        }



        // Only relation "3" opens AddFriendActivity, and context must be an Activity for the cast
        // to succeed.
        holder.mTvAddFriend.setOnClickListener(v -> {
            if(bean.getUserRelation().equals("3")){
                AddFriendActivity.toAddFriendActivity((Activity) context,data.get(position).getUserId());
            }
        });

        // Built on every bind with only id and username copied. If bean is null it stays empty,
        // and a chat tap still posts an event carrying it.
        GlobalUserBean newGlobalUserBean = new GlobalUserBean();
        if (bean != null) {
            newGlobalUserBean.setId(bean.getUserId());
            newGlobalUserBean.setUsername(bean.getUsername());
        }


        // The chat button does not open a screen itself; it posts ToChatEvent on the shared bus
        // for whichever subscriber handles it.
        holder.mTvToChat.setOnClickListener(view -> BusProvider.getBus().post(new ToChatEvent(newGlobalUserBean)));

    }

    /**
     * Stores the highlight term without redrawing, so rows update on their next bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Row holder whose fields are filled by the binding class when KnifeKit.bind runs in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.iv_user_sex)
        ImageView mIvUserSex;
        @BindView(R.id.cb_pick)
        CheckBox mCbPick;
        @BindView(R.id.tv_introduction)
        TextView mTvIntroduction;
        @BindView(R.id.tv_user_title)
        TextView mTvUserTitle;
        @BindView(R.id.ll_add_friend)
        LinearLayout mLlAddFriend;
        @BindView(R.id.tv_add_friend)
        TextView mTvAddFriend;
        @BindView(R.id.tv_to_chat)
        TextView mTvToChat;
        @BindView(R.id.ll_name)
        ConstraintLayout mLlName;
        @BindView(R.id.ll_tag)
        LinearLayout mLlTag;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    public void setOnMemberSelectListener(OnMemberSelectListener onMemberSelectListener) {
        this.onMemberSelectListener = onMemberSelectListener;
    }
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(List<TribeUserInfoBean> selectList);
    }

    public interface OnMemberSelectListener {
        void onMemberSelect(boolean isManager, TribeUserInfoBean member);
    }
    /**
     * Empties the multi-choice list without redrawing or notifying OnSelectChangeListener, so
     * visible checkboxes stay checked until rebound.
     */
    public void clearSelect(){
        selectList.clear();
    }
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setCanPrivate(boolean canPrivateChat) {
        this.canPrivateChat = canPrivateChat;
    }

    /**
     * Calling this with -1 clears the single choice; it redraws all rows but does not call
     * OnMemberSelectListener.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }
}

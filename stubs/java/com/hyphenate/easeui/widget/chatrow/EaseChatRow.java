// Stand-in for the app's customised EaseUI chat kit: the base of a message row in EaseChatFragment's
// list. A subclass inflates its layout into the row; the views shared by all rows (avatar, nick,
// title, send progress, failure mark, read count) are looked up by id and stay null where the layout
// lacks them.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected TextView userTitleView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;

    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflateView();
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        userTitleView = (TextView) findViewById(R.id.tv_user_title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        ackedView = (TextView) findViewById(R.id.tv_ack);
        onFindViewById();
    }

    /**
     * Fills the row and routes its clicks to the listener.
     */
    public void setUpView(MessageListItemClickListener listener) {
        itemClickListener = listener;
        onSetUpView();
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> itemClickListener.onUserAvatarClick(message.getFrom()));
        }
        onViewUpdate(message);
    }

    /**
     * The message's attribute as text, empty when it is missing.
     */
    protected String getExtText(String key) {
        return message.getStringAttribute(key, "");
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onViewUpdate(EMMessage msg);

    public interface MessageListItemClickListener {
        /** True when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onUserAvatarClick(String username);
    }
}

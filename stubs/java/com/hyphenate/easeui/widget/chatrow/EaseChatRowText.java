// Stand-in for the app's customised EaseUI chat kit: the plain text row, sent messages on the right,
// received ones on the left, with the sender's avatar and name.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        setGravity(sent ? Gravity.END : Gravity.START);
        contentView.setBackgroundResource(sent ? R.color.ease_bubble_sent : R.color.ease_bubble_received);
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        contentView.setText(EaseSmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
        contentView.setOnClickListener(v -> itemClickListener.onBubbleClick(message));

        // The sender's own "userNickName" and "avatar" attributes come first, then the app's
        // profile provider.
        String nick = getExtText("userNickName");
        usernickView.setText(nick.isEmpty() ? EaseUserUtils.getUserNick(message.getFrom()) : nick);
        String avatar = getExtText("avatar");
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        if (avatar.isEmpty() && user != null) avatar = user.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).into(userAvatarView);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        EMMessage.Status status = msg.status();
        progressBar.setVisibility(status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        statusView.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }
}

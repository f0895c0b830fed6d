/*
 * Draws chat-room auction text rows, choosing a received or sent layout by message direction.
 * onSetUpView fills the text first by direction and then by the "extend" ext value, which selects
 * the start-price, bid, official or join/leave styling and colours. onViewUpdate maps the message
 * status to the progress bar and status icon. For ding messages, onMessageSuccess shows the
 * acknowledged count and registers a listener, and later acknowledgements refresh that count
 * through onAckUserUpdate.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 文本消息接收及发送条目。
 */
public class EaseChatRowTextAuction extends EaseChatRow {
    /**
     * Marker strings searched for inside the "extend" ext value; in onSetUpView their presence
     * alone selects the bid or official style, and they are stripped from the text before display.
     */
    public static final String START_HOLDER = "####qwertyuiopasdfghjklzxcvbnmBIDqwertyuiopasdfghjklzxcvbnm####";
    public static final String END_HOLDER = "####qwertyuiopasdfghjklzxcvbnmOFFICIALqwertyuiopasdfghjklzxcvbnm####";
    private TextView contentView;

    /**
     * Turns each acknowledgement update into a count of acknowledging users; it is registered for
     * the current message in onMessageSuccess.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> newAckUsers) {
            onAckUserUpdate(newAckUsers.size());
        }
    };

    public EaseChatRowTextAuction(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only chat-room messages get a layout here, picked by direction; for other chat types
        // nothing is inflated by this method.
        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message_auction : R
                    .layout.ease_row_sent_message_auction, this);
        }

    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onSetUpView() {


        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());


        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);


        userAvatarView.setVisibility(View.GONE);


        // Sent rows start with the current user's nick, a full-width colon and the text, all in
        // white, with the title hidden; the extend cases below override this.
        if (message.direct() == EMMessage.Direct.SEND) {
            EaseUserUtils.setUserNickAuction(EMClient.getInstance().getCurrentUser(), userTitleView, "：");
            userTitleView.setVisibility(View.GONE);
            userTitleView.setTextColor(getResources().getColor(R.color.white));
            contentView.setTextColor(getResources().getColor(R.color.white));
            // Concatenating with a String turns span into its plain text.
            contentView.setText(EaseUserUtils.getUserNick(EMClient.getInstance().getCurrentUser()) + "：" + span, TextView.BufferType.SPANNABLE);


            Object extend = message.ext().get("extend");


            if (extend != null) {
                String extendStr = extend.toString();
                // startPrice shows only the message text in the official colour, with no nick.
                if ("startPrice".equals(extendStr)) {
                    userTitleView.setVisibility(View.GONE);
                    contentView.setTextColor(getResources().getColor(R.color.auction_office));//金额颜色
                    contentView.setText(span, TextView.BufferType.SPANNABLE);

                } else if (extendStr.contains(START_HOLDER)) {
                    userTitleView.setVisibility(View.VISIBLE);
                    userTitleView.setTextColor(getResources().getColor(R.color.auction_price));
                    EaseUserUtils.setUserNickAuction(EMClient.getInstance().getCurrentUser(), userTitleView, " ");
                    // The raw body text is used here, without smiley conversion.
                    contentView.setText(txtBody.getMessage(), TextView.BufferType.SPANNABLE);
                    contentView.setTextColor(getResources().getColor(R.color.auction_price));
                } else if ("来了".equals(extendStr) || "离开".equals(extendStr)) {

                    // If reading the "user" attribute fails, the title keeps the current user's
                    // nick set earlier in this branch.
                    try {
                        String user = this.message.getStringAttribute("user");
                        EaseUserUtils.setUserNickAuction(user, userTitleView, " ");
                    } catch (HyphenateException e) {
                        e.printStackTrace();

                    }

                    userTitleView.setVisibility(View.VISIBLE);

                    userTitleView.setTextColor(getResources().getColor(R.color.white));
                    contentView.setTextColor(getResources().getColor(R.color.auction_exited));
                    contentView.setText(span, TextView.BufferType.SPANNABLE);


                }
            }
        } else {

            // Received rows start with the sender name from the "username" extension, a colon and
            // the text, in white, with the nick view hidden.
            usernickView.setVisibility(View.GONE);
            contentView.setTextColor(getResources().getColor(R.color.white));
            contentView.setText(getExtText("username") + "：" + span, TextView.BufferType.SPANNABLE);
            String trim = txtBody.getMessage();

            Object extend = message.ext().get("extend");

            if (extend != null) {
                String extendStr = extend.toString();

                // In the bid case the content shows a literal prefix followed by extend with the
                // marker removed. For example, extend equal to START_HOLDER + "100" displays that
                // prefix followed by "100".
                if (extendStr.contains(START_HOLDER)) {
                    usernickView.setVisibility(View.VISIBLE);
                    EaseUserUtils.setUserNickAuction(getExtText("username"), usernickView, " ");
                    usernickView.setTextColor(getResources().getColor(R.color.auction_price));
                    contentView.setTextColor(getResources().getColor(R.color.auction_price));
                    Spannable span2 = EaseSmileUtils.getSmiledText(context, extendStr.replace(START_HOLDER, ""));
                    contentView.setText("出价" + span2, TextView.BufferType.SPANNABLE);
                } else if (extendStr.contains(END_HOLDER)) {
                    usernickView.setVisibility(View.GONE);
                    contentView.setTextColor(getResources().getColor(R.color.auction_office));
                    Spannable span2 = EaseSmileUtils.getSmiledText(context, trim.replace(END_HOLDER, ""));
                    contentView.setText(span2, TextView.BufferType.SPANNABLE);
                }
            }


        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the progress bar, FAIL shows the status view, and any other
        // status leaves both views as they are.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    /**
     * handle ack user update
     */
    public void onAckUserUpdate(final int newCount) {
        // post queues the update on the UI thread, so this method can be called from any thread;
        // nothing happens when the layout has no acked view.
        if (ackedView != null) {
            ackedView.post(new Runnable() {

                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), newCount));
                }
            });
        }

    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        // Ding messages show the acknowledged count right away, and a null ack list counts as 0.
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);

                List<String> ackUsers = EaseDingMessageHelper.get().getAckUsers(message);
                int count = ackUsers == null ? 0 : ackUsers.size();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));

            }

        }

        // The listener is registered on every success, ding message or not, so later
        // acknowledgements reach onAckUserUpdate.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

}

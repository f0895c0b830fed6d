// Stand-in for the app's customised EaseUI chat kit: the auction room's chat. Besides the chat it
// has a bid button (hidden for the seller, argument "isSelf"), announces the user's arrival and
// departure, sends bids and those notices in the form EaseChatRowTextAuction draws, tells the
// screen when another user's bid or the auction's end arrives, and shows the order tip. Further
// arguments: "auctionPrice" (handed to onPriceSubmit) and "myUserName" (sent as "username").
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowTextAuction;

import java.util.List;

public class AuctionEaseChatFragment extends EaseChatFragment {
    public static final String JOINED = "来了";
    public static final String LEFT = "离开";
    /** The order flag of an order won and waiting for payment. */
    public static final int FLAG_TO_PAY = 4;

    private AuctionNotify auctionNotify;
    private TextView bottomTipView;
    private int tipFlag;
    private String tipOrderId;
    /** The user's name as the arrival message gave it, for the departure message. */
    private String joinedName;

    public void setAuctionNotify(AuctionNotify auctionNotify) {
        this.auctionNotify = auctionNotify;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomTipView = (TextView) view.findViewById(R.id.tv_bottom_tip);
        View bidButton = view.findViewById(R.id.btn_bid);
        bidButton.setVisibility(fragmentArgs.getBoolean("isSelf") ? View.GONE : View.VISIBLE);
        bidButton.setOnClickListener(v -> {
            if (auctionNotify != null) auctionNotify.onPriceSubmit(fragmentArgs.getString("auctionPrice"));
        });
        showBottomTip();
        // The screen looks up the user's display name and answers with sendJoinedOrExitedMessage.
        if (auctionNotify != null) auctionNotify.onNameQuery(EMClient.getInstance().getCurrentUser(), JOINED);
    }

    @Override
    public void onDestroyView() {
        if (joinedName != null) sendJoinedOrExitedMessage(joinedName, LEFT);
        super.onDestroyView();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        for (EMMessage message : messages) {
            if (!toChatUsername.equals(message.getTo())) continue;
            String extend = message.getStringAttribute("extend", "");
            if (extend.contains(EaseChatRowTextAuction.START_HOLDER)) {
                notifyPriceChange(false);
            } else if (extend.contains(EaseChatRowTextAuction.END_HOLDER)) {
                notifyPriceChange(true);
            }
        }
    }

    private void notifyPriceChange(boolean generateOrder) {
        AuctionNotify notify = auctionNotify;
        if (notify != null && getView() != null) getView().post(() -> notify.onPriceChange(generateOrder));
    }

    @Override
    protected void setMessageAttributes(EMMessage message) {
        super.setMessageAttributes(message);
        message.setAttribute("username", fragmentArgs.getString("myUserName", ""));
    }

    /**
     * Tells the room about the user's bid, the new total price.
     */
    public void sendPriceMessage(String price) {
        EMMessage message = EMMessage.createTxtSendMessage("出价" + price, toChatUsername);
        message.setAttribute("extend", EaseChatRowTextAuction.START_HOLDER + price);
        sendMessage(message);
    }

    /**
     * Tells the room that the named user came ("来了") or left ("离开").
     */
    public void sendJoinedOrExitedMessage(String name, String operation) {
        if (JOINED.equals(operation)) joinedName = name;
        EMMessage message = EMMessage.createTxtSendMessage(operation, toChatUsername);
        message.setAttribute("extend", operation);
        message.setAttribute("user", name);
        sendMessage(message);
    }

    /**
     * Shows the order tip under the chat: pay for a won order (FLAG_TO_PAY), else view the order.
     * Nothing shows without an order id.
     */
    public void setBottomTip(int flag, String orderId) {
        tipFlag = flag;
        tipOrderId = orderId;
        showBottomTip();
    }

    private void showBottomTip() {
        if (bottomTipView == null) return;
        if (TextUtils.isEmpty(tipOrderId)) {
            bottomTipView.setVisibility(View.GONE);
            return;
        }
        boolean toPay = tipFlag == FLAG_TO_PAY;
        String orderId = tipOrderId;
        bottomTipView.setText(toPay ? R.string.ease_auction_tip_pay : R.string.ease_auction_tip_order);
        bottomTipView.setVisibility(View.VISIBLE);
        bottomTipView.setOnClickListener(v -> {
            if (auctionNotify == null) return;
            if (toPay) auctionNotify.onPay(orderId);
            else auctionNotify.onOrderView(orderId);
        });
    }

    public interface AuctionNotify {
        /** The bid button was pressed; the screen asks for the amount. */
        void onPriceSubmit(String minPrice);

        /** The screen looks up the user's display name for an arrival or departure message. */
        void onNameQuery(String name, String operation);

        /** Another bid (false) or the auction's end (true) arrived. */
        void onPriceChange(boolean generateOrder);

        void onPay(String orderid);

        void onOrderView(String orderid);
    }
}

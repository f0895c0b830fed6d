// Stand-in for the app's customised EaseUI chat kit: shows a status bar notification for each chat
// message that reaches the signed-in user. The app's info provider may give the title, texts, icon
// and the screen to open; what it leaves out is filled with the app's name and icon, "sender: text"
// (the sender's "userNickName" attribute, else the display name) and the app's launch screen. Group
// messages are left out when EaseAtMessageHelper says so for the group (the message's "groupId"
// attribute, else the group's chat id).
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    public static final int NOTIFY_ID = 341;
    public static final String CHANNEL_ID = "chat";

    private final Context appContext;
    private final NotificationManager notificationManager;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private int notifyNum;
    private final Set<String> fromUsers = new HashSet<>();

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    /**
     * Clears the count of unseen messages and removes the notification.
     */
    public synchronized void reset() {
        notifyNum = 0;
        fromUsers.clear();
        notificationManager.cancel(NOTIFY_ID);
    }

    public synchronized void onNewMsg(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat
                && !EaseAtMessageHelper.get().isNotify(message.getStringAttribute("groupId", message.getTo()))) {
            return;
        }
        notifyNum++;
        fromUsers.add(message.getFrom());
        EaseNotificationInfoProvider provider = notificationInfoProvider;

        String title = provider != null ? provider.getTitle(message) : null;
        if (title == null) title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        String ticker = provider != null ? provider.getDisplayedText(message) : null;
        if (ticker == null) {
            String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            String sender = message.getStringAttribute("userNickName", "");
            ticker = (sender.isEmpty() ? EaseUserUtils.getUserNick(message.getFrom()) : sender) + ": " + text;
        }
        String content = provider != null ? provider.getLatestText(message, fromUsers.size(), notifyNum) : null;
        if (content == null) content = ticker;
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        if (icon == 0) icon = appContext.getApplicationInfo().icon;
        if (icon == 0) icon = android.R.drawable.stat_notify_chat;
        Intent intent = provider != null ? provider.getLaunchIntent(message) : null;
        if (intent == null) intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setNumber(notifyNum)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    public interface EaseNotificationInfoProvider {
        /** The notification's text for a single message. */
        String getDisplayedText(EMMessage message);

        /** The notification's content text, given the number of senders and of unseen messages. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        /** The screen a tap on the notification opens. */
        Intent getLaunchIntent(EMMessage message);
    }
}

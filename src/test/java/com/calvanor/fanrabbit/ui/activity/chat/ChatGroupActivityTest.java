/*
 * Tests the legion group chat screen, and how the app handles group messages that arrive for it,
 * using the IM client under Robolectric. Each test starts with a fresh user logged into both the
 * account and IM, plus a bare host activity to launch from. openLegionChat opens group 1 and waits
 * for the chat fragment tagged chat, which typing and the shortcut buttons need. Tribe and army
 * membership rows written before opening decide whether the screen stays open or finishes. Legion
 * 1's conversation is army-1, and the send and arrival tests read and write it directly.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinArmy;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.calvanor.fanrabbit.utils.cache.ChatUserManager;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The legion (army 1 of tribe 1, seeded) group chat, and ChatInit's handling of its messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupActivityTest {
    /**
     * The logged-in user's row; its easemob field is the IM account name and its username is the
     * nickname that sent messages carry.
     */
    private JsonObject me;
    private Activity host;

    @Before
    public void setUp() {
        me = loginNewUser("军团新兵");
        // Sending and receiving need an IM login; the account is the metoo_ plus id name that
        // newUser stored.
        ChatHelper.loginIm(me.get("easemob").getAsString());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        // Runs after the account logout so no IM session leaks into the next test's new user.
        ChatHelper.logoutIm();
        // the chat screen's profile provider reads the logged-in user; later tests have none
        EaseUI.getInstance().setUserProfileProvider(null);
    }

    /**
     * Shared by the member tests; callers must write the membership rows first, or the screen
     * finishes before the fragment appears.
     */
    private ChatGroupActivity openLegionChat() {
        ChatGroupActivity.toChatGroupActivity(host, "1");
        ChatGroupActivity chat = next(host, ChatGroupActivity.class);
        // The chat fragment is attached asynchronously; without this wait, et_sendmessage and
        // btn_send may not exist yet when the test types and taps.
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("chat") != null);
        return chat;
    }

    @Test
    public void memberSendsIntoTheLegionsGroupChat() {
        // Both rows use position type 0, a plain member; the tribe row alone is not enough, and
        // the legion test below shows a user with no rows is sent back.
        joinTribe(me, "1", "0");
        joinArmy(me, "1", "0");
        ChatGroupActivity chat = openLegionChat();
        // The title is the seeded name of legion 1, loaded for the group id passed to
        // toChatGroupActivity.
        assertEquals("先锋军团", text(chat, R.id.tv_title_msg));

        type(chat, com.hyphenate.easeui.R.id.et_sendmessage, "大家好");
        click(chat, com.hyphenate.easeui.R.id.btn_send);

        // Reads the local army-1 conversation; the last entry is the message just sent, since each
        // test starts with a new user.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("army-1").getAllMessages();
        EMMessage last = sent.get(sent.size() - 1);
        assertEquals("大家好", ((EMTextMessageBody) last.getBody()).getMessage());
        // The screen attaches the legion id and the sender's nickname to each message as
        // attributes; the arrival test below shows the nickname being cached from that attribute.
        assertEquals("1", last.getStringAttribute("groupId", null));
        assertEquals("军团新兵", last.getStringAttribute("userNickName", null));
    }

    @Test
    public void shortcutsOpenTheLegionsNoticesAndData() {
        joinTribe(me, "1", "0");
        joinArmy(me, "1", "0");
        ChatGroupActivity chat = openLegionChat();

        // The first right title button opens notices for the legion's tribe and group, both 1
        // here; getNextStartedActivity consumes each intent, so the second read sees only the data
        // page.
        click(chat, R.id.ib_right_first);
        Intent notices = shadowOf(chat).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("1", notices.getStringExtra("tribeId"));
        assertEquals("1", notices.getStringExtra("groupId"));
        click(chat, R.id.ib_right_second);
        Intent data = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("1", data.getStringExtra("groupId"));
    }

    @Test
    public void aNonMemberIsSentBack() {
        // No membership rows exist for this user, so the screen must close itself; waitFor fails
        // the test if it never finishes.
        ChatGroupActivity.toChatGroupActivity(host, "1");
        ChatGroupActivity chat = next(host, ChatGroupActivity.class);
        waitFor(chat::isFinishing);
    }

    @Test
    public void arrivingGroupMessagesKeepTheSendersName() throws Exception {
        // only the legion's members hear its group's messages
        EMClient.getInstance().groupManager().joinGroup("army-1");
        // Built as a group-chat text to army-1 from metoo_2, with the nickname and legion
        // attributes a member's client attaches, so the app's handling of an arriving group
        // message can be checked.
        EMMessage message = EMMessage.createTxtSendMessage("集合了", "army-1");
        message.setFrom("metoo_2");
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("userNickName", "兔兔酋长");
        message.setAttribute("groupId", "1");
        EMClient.getInstance().chatManager().sendMessage(message);

        // The arriving message's userNickName attribute is cached under the sender's IM name, so
        // lookups by metoo_2 return it.
        assertEquals("兔兔酋长", ChatUserManager.queryByUserName("metoo_2").getUserNickName());
        // a legion not muted on its data page notifies
        assertTrue(EaseAtMessageHelper.get().isNotify("1"));
    }
}

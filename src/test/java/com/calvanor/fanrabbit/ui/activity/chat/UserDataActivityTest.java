/*
 * Tests the user profile screen opened from a chat avatar tap, as seen by a stranger, by the user
 * themself and by a friend. setUp logs in one user and only creates the other. openFromChatAvatar
 * calls ChatHelper.onAvatarClick from a bare activity and waits until the username view is filled,
 * which marks the profile as loaded. Friendship and tribe rows are written before opening. Tests
 * then follow the profile into the remark editor, the friend request form or the friend chat, and
 * check the stored rows or the IM conversation. tearDown logs out of both account and IM, since
 * one test logs into IM as each user in turn.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.befriend;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.ModifyUserRemarkActivity;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    /**
     * The logged-in user; the friend request row and the friend's conversation are keyed by this
     * user's id and IM name.
     */
    private JsonObject me;
    /**
     * Created but never logged in, so everything about them is read from the backend by the
     * screens under test.
     */
    private JsonObject other;

    @Before
    public void setUp() {
        me = loginNewUser("我自己");
        other = newUser("小兔");
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        // Only one test logs into IM, and it ends logged in as the other user, so the IM logout is
        // needed after every test.
        ChatHelper.logoutIm();
    }

    /** As a chat does on an avatar tap; an empty name is the user's own avatar. */
    private static UserDataActivity openFromChatAvatar(String username) {
        // A bare activity stands in as the chat screen; next() reads the profile intent that
        // onAvatarClick started from it.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new ChatHelper(chat).onAvatarClick(username, null);
        UserDataActivity profile = next(chat, UserDataActivity.class);
        // tv_username stays empty until the profile loads; waiting on it keeps the asserts from
        // reading the layout's initial text.
        waitFor(() -> !text(profile, R.id.tv_username).isEmpty());
        return profile;
    }

    @Test
    public void avatarTapShowsAStrangersProfileAndTribe() {
        // Puts the stranger in seeded tribe 1, whose name the profile's tribe row is expected to
        // show.
        joinTribe(other, "1", "0");
        UserDataActivity profile = openFromChatAvatar(id(other));

        assertEquals("小兔", text(profile, R.id.tv_username));
        // The level 3 that newUser sets is shown with the LV prefix.
        assertEquals("LV3", text(profile, R.id.tv_user_level));
        assertEquals("饭兔部落", text(profile, R.id.tv_tribe_name));
        // a stranger outside any shared legion: only a friend request is offered
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_add_friend).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.rl_send_msg).getVisibility());
    }

    @Test
    public void ownAvatarShowsOwnProfileWithoutActions() {
        // An empty name makes the profile show the logged-in user's own data, with the action bar
        // and tribe row hidden.
        UserDataActivity profile = openFromChatAvatar("");

        assertEquals("我自己", text(profile, R.id.tv_username));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_bottom_btn).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_tribe).getVisibility());
    }

    @Test
    public void remarkForAFriendIsSaved() {
        // Writes friend rows in both directions, so the profile treats the other user as a friend
        // and offers the remark editor.
        befriend(me, other);
        UserDataActivity profile = openFromChatAvatar(id(other));
        click(profile, R.id.tv_remark_name);
        ModifyUserRemarkActivity remark = next(profile, ModifyUserRemarkActivity.class);
        type(remark, R.id.et_nickname_str, "老同学");
        click(remark, R.id.tv_title_right);
        // The editor closes after saving, so waiting for it to finish also waits for the save.
        waitFor(remark::isFinishing);

        // Opens a second profile and reads its remark view through the activity field
        // mTvRemarkName; this passes only if the remark was saved and loaded again, not just shown
        // in the closed editor.
        assertEquals("老同学", openFromChatAvatar(id(other)).mTvRemarkName.getText().toString());
    }

    @Test
    public void friendRequestIsSentFromTheProfile() {
        UserDataActivity profile = openFromChatAvatar(id(other));
        click(profile, R.id.rl_add_friend);
        AddFriendActivity add = next(profile, AddFriendActivity.class);
        // The form fills in the target's name once loaded; typing before that could be overwritten
        // or lost.
        waitFor(() -> "小兔".equals(text(add, R.id.tv_user_name)));
        type(add, R.id.et_apply_info, "一起开黑吧");
        type(add, R.id.et_remark, "开黑队友");
        click(add, R.id.tv_title_right);
        waitFor(add::isFinishing);

        // find returns one row per requester; a fresh user has made exactly this one request.
        JsonObject apply = backend().store().find("friend_applies", "user_id", id(me));
        assertEquals(id(other), apply.get("friend_id").getAsString());
        assertEquals("一起开黑吧", apply.get("message").getAsString());
        assertEquals("开黑队友", apply.get("remark").getAsString());
    }

    @Test
    public void messageToAFriendReachesThemInTheChat() {
        befriend(me, other);
        // The IM login must happen before the chat opens, since the message is sent as this user's
        // IM account.
        ChatHelper.loginIm(me.get("easemob").getAsString());
        UserDataActivity profile = openFromChatAvatar(id(other));
        click(profile, R.id.rl_send_msg);
        ChatFriendActivity chat = next(profile, ChatFriendActivity.class);
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("chat") != null);
        type(chat, com.hyphenate.easeui.R.id.et_sendmessage, "今晚上线吗");
        click(chat, com.hyphenate.easeui.R.id.btn_send);

        // the friend signs in on their phone and finds it in the conversation with this user
        ChatHelper.loginIm(other.get("easemob").getAsString());
        // A one-to-one conversation is keyed by the other side's IM name, so the friend reads the
        // one named after the sender.
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation(me.get("easemob").getAsString()).getAllMessages();
        assertEquals("今晚上线吗", ((EMTextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
        // RECEIVE direction shows this is the friend's incoming copy, not the sender's own
        // outgoing record.
        assertTrue(got.get(got.size() - 1).direct() == EMMessage.Direct.RECEIVE);
    }
}

/*
 * Exercises the message center against records inserted straight into the backend store: system
 * messages, friend requests and a tribe transfer offer. The helpers return the stored records, so
 * a test can later watch those same objects for changes that the screen causes through the
 * backend, such as a read flag or a transfer status. Each test logs a new user in, opens the
 * center from a plain host activity, and waits for the asynchronous replies. tearDown logs out to
 * clear the static session.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Inserts an unread system message for the user, with empty variables, and returns the store's
     * record, which the read check polls directly.
     */
    static JsonObject systemMessage(JsonObject to, String content) {
        JsonObject message = new JsonObject();
        message.add("user_id", to.get("id"));
        message.addProperty("content", content);
        message.add("variables", new JsonObject());
        message.addProperty("created_at", "2026-12-10 10:00:00");
        message.addProperty("read", false);
        return backend().store().insert("system_messages", message);
    }

    /**
     * Inserts a friend request from one user to another with status "0"; the center counts such a
     * request as waiting, and the new-friends list offers to accept it.
     */
    static void applyFriend(JsonObject from, JsonObject to, String message) {
        JsonObject apply = new JsonObject();
        apply.add("user_id", from.get("id"));
        apply.add("friend_id", to.get("id"));
        apply.addProperty("message", message);
        apply.addProperty("status", "0");
        backend().store().insert("friend_applies", apply);
    }

    /**
     * Starts the center from a bare activity and builds the screen from the recorded intent.
     */
    private static MessageCenterActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterActivity.to(host);
        return next(host, MessageCenterActivity.class);
    }

    /** The user's messages show and are marked read; the friend requests waiting are counted. */
    @Test
    public void showsSystemMessagesAndMarksThemRead() {
        JsonObject me = loginNewUser("小明");
        JsonObject message = systemMessage(me, "部落周末有新活动");
        applyFriend(newUser("小红"), me, "一起玩吧");

        MessageCenterActivity screen = open();

        waitFor(() -> shows(screen, "部落周末有新活动"));
        // The flag changes on the stored record itself, which proves the screen told the backend
        // the message was read.
        waitFor(() -> message.get("read").getAsBoolean());
        // One request from another user is waiting, so the badge shows 1.
        waitFor(() -> "1".equals(text(screen, R.id.tv_friend_apply_count)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_friend_apply_count).getVisibility());
    }

    /** From the message center the user accepts a friend request: both become friends. */
    @Test
    public void acceptsAFriendRequest() {
        JsonObject me = loginNewUser("小刚");
        JsonObject other = newUser("小丽");
        applyFriend(other, me, "加个好友");
        MessageCenterActivity center = open();

        click(center, R.id.ll_new_friends);
        NewFriendsActivity requests = next(center, NewFriendsActivity.class);
        waitFor(() -> shows(requests, "小丽") && shows(requests, "加个好友"));
        requests.findViewById(R.id.tv_new_friend_agree).performClick();

        // Accepting must create a friends row from the accepting user to the requester; the
        // assertion below checks that the reverse row exists as well.
        waitFor(() -> backend().store().findAll("friends", "user_id", id(me)).stream().anyMatch(f -> id(other).equals(f.get("friend_id").getAsString())));
        // The answered request leaves the list.
        waitFor(() -> !shows(requests, "小丽"));
        assertFalse(backend().store().findAll("friends", "user_id", id(other)).isEmpty());
    }

    /** A tribe offered by its chairman is taken from the message: the user becomes chairman. */
    @Test
    public void acceptsATribeTransfer() {
        JsonObject me = loginNewUser("接任者");
        JsonObject chief = newUser("老酋长");
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "转让部落");
        String tribeId = id(backend().store().insert("tribes", tribe));
        // Position "2" is chairman and "0" is an ordinary member, as the check after acceptance
        // shows.
        joinTribe(chief, tribeId, "2");
        joinTribe(me, tribeId, "0");
        JsonObject transfer = new JsonObject();
        transfer.addProperty("tribe_id", tribeId);
        transfer.add("from_user_id", chief.get("id"));
        transfer.add("user_id", me.get("id"));
        transfer.addProperty("status", "0");
        // A pending transfer ("0") from the chairman to the user; agreeing must set its status to
        // "1".
        backend().store().insert("tribe_transfers", transfer);
        JsonObject offer = systemMessage(me, "老酋长想把部落「转让部落」转让给你");
        // Adds the tribe id to the variables after insertion; this reaches the backend because the
        // returned object is the stored record.
        offer.getAsJsonObject("variables").addProperty("transfer_tribe_id", tribeId);

        MessageCenterActivity screen = open();
        waitFor(() -> shows(screen, "老酋长想把部落「转让部落」转让给你"));
        screen.findViewById(R.id.tv_message_agree).performClick();

        waitFor(() -> "1".equals(transfer.get("status").getAsString()));
        for (JsonObject member : backend().store().findAll("tribe_members", "tribe_id", tribeId)) {
            // After acceptance the positions have swapped: the user holds "2", and every other
            // member, the former chairman included, holds "0".
            String expected = member.get("user_id").getAsString().equals(id(me)) ? "2" : "0";
            assertEquals(expected, member.get("position_type").getAsString());
        }
        // The answered message no longer offers an agree label.
        assertFalse(shows(screen, "同意"));

        // reopened: the answered offer still asks nothing
        MessageCenterActivity again = open();
        waitFor(() -> shows(again, "老酋长想把部落「转让部落」转让给你"));
        // A fresh screen built after the transfer hides the whole operation row of the answered
        // offer.
        assertEquals(View.GONE, again.findViewById(R.id.ll_message_operation).getVisibility());
    }
}

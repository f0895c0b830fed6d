/*
 * Checks ChatHelper's IM sign-in and sign-out against EMClient's current user, and that a text
 * sent by one user lands in the other user's conversation after the accounts are switched.
 */
package com.calvanor.fanrabbit.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** ChatHelper signs the user in to the IM client; a message to another user reaches that user. */
@RunWith(RobolectricTestRunner.class)
public class ChatHelperTest {

    @Test
    public void messageSentToAnotherUserArrivesInTheirConversation() {
        ChatHelper.loginIm("metoo_31");
        assertEquals("metoo_31", EMClient.getInstance().getCurrentUser());
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("今晚开团", "metoo_32"));

        // Logging out before signing in as the recipient shows that the current user is cleared
        // between accounts.
        ChatHelper.logoutIm();
        assertNull(EMClient.getInstance().getCurrentUser());
        ChatHelper.loginIm("metoo_32");

        // The recipient's conversation is keyed by the sender's id, and its only message is marked
        // as received.
        List<EMMessage> received = EMClient.getInstance().chatManager().getConversation("metoo_31").getAllMessages();
        assertEquals(1, received.size());
        assertEquals(EMMessage.Direct.RECEIVE, received.get(0).direct());
        assertEquals("今晚开团", ((EMTextMessageBody) received.get(0).getBody()).getMessage());
        ChatHelper.logoutIm();
    }

    @Test
    public void emptyUserIdSignsNobodyIn() {
        // An empty id leaves no one signed in.
        ChatHelper.loginIm("");
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}

/*
 * Tests the notice screen for the seeded tribe 1 and legion 1: opening it from a notice card in a
 * group chat, a tribe manager publishing a notice, a legion manager deleting one, and a notice's
 * picture opening in the viewer. setUp logs in a reader and joins them to tribe 1 at position "0";
 * tests raise the position where rights are needed. opened() waits until the adapter has rows, so
 * checks see loaded notices. Test notices are inserted straight into the bulletins table with the
 * notice helper.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.notice;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinArmy;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notices of the seeded tribe 1 and its legion 1. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivityTest {
    private JsonObject me;
    private Activity host;

    @Before
    public void setUp() {
        me = loginNewUser("公告读者");
        joinTribe(me, "1", "0");
        // A blank started activity from which the notice screen and the chat helper are launched.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private NoticeDetailActivity opened() {
        NoticeDetailActivity notices = next(host, NoticeDetailActivity.class);
        // The list loads asynchronously; at least one row means the notices have arrived.
        waitFor(() -> notices.noticeDetailListAdapter.getItemCount() > 0);
        return notices;
    }

    /**
     * Inserts a notice in tribe 1 with a fixed author and creation time; a null armyId makes Gson
     * store JSON null, which is what a tribe-wide notice carries.
     */
    private static JsonObject notice(String title, String armyId, JsonArray images) {
        JsonObject notice = new JsonObject();
        notice.addProperty("tribe_id", "1");
        notice.addProperty("army_id", armyId);
        notice.addProperty("title", title);
        notice.addProperty("content", "内容");
        notice.add("images", images);
        notice.addProperty("user_id", 2);
        notice.addProperty("created", 1700000200);
        return backend().store().insert("bulletins", notice);
    }

    @Test
    public void noticeCardInAGroupChatOpensTheLegionsNotices() {
        joinArmy(me, "1", "0");
        EMMessage card = EMMessage.createTxtSendMessage("公告", "army-1");
        card.setAttribute("type", "notice");
        // The card's value names the tribe and legion, so the screen it opens shows only that
        // legion's notices.
        card.setAttribute("value", "{\"tribeId\":\"1\",\"armyId\":\"1\"}");
        // onMessageBubbleClick returns true when it handles the card itself.
        assertTrue(new ChatHelper(host).onMessageBubbleClick(card));
        NoticeDetailActivity notices = opened();

        assertTrue(shows(notices, "先锋军团集合"));
        assertFalse(shows(notices, "欢迎加入饭兔部落"));
        // a plain member may neither publish nor delete
        assertEquals(View.GONE, notices.findViewById(R.id.tv_title_right).getVisibility());
    }

    @Test
    public void tribeManagerPublishesANotice() {
        // Removes the "0" membership added in setUp so the user holds one row only, the manager
        // row added next.
        backend().store().list("tribe_members").remove(backend().store().find("tribe_members", "user_id", id(me)));
        joinTribe(me, "1", "1");
        NoticeDetailActivity.toNoticeDetailActivity(host, "1");
        NoticeDetailActivity notices = opened();
        click(notices, R.id.tv_title_right);
        ReleaseNoticeActivity release = next(notices, ReleaseNoticeActivity.class);
        type(release, R.id.et_title, "周末活动");
        type(release, R.id.et_notice_content, "周六晚八点部落赛");
        click(release, R.id.tv_title_right);
        waitFor(release::isFinishing);

        JsonObject saved = backend().store().find("bulletins", "title", "周末活动");
        assertEquals("周六晚八点部落赛", saved.get("content").getAsString());
        // A notice published from the tribe page has no legion, so army_id is stored as JSON null.
        assertTrue(saved.get("army_id").isJsonNull());
    }

    @Test
    public void legionManagerDeletesANotice() {
        joinArmy(me, "1", "1");
        notice("过期公告", "1", new JsonArray());
        // Passing both tribe and legion ids opens the legion's notices, where this user is a
        // manager.
        NoticeDetailActivity.toNoticeDetailActivity(host, "1", "1");
        NoticeDetailActivity notices = opened();
        assertTrue(shows(notices, "过期公告"));
        // The delete icon is in the row two levels above the title text.
        View row = (View) find(notices.getWindow().getDecorView(), "过期公告").getParent().getParent();
        row.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> !shows(notices, "过期公告"));

        // Deletion removes the notice from the store, not just from the list.
        assertNull(backend().store().find("bulletins", "title", "过期公告"));
    }

    @Test
    public void aNoticesPictureOpensInTheViewer() {
        JsonArray images = new JsonArray();
        images.add("http://127.0.0.1:1/files/poster.png");
        notice("带图公告", null, images);
        NoticeDetailActivity.toNoticeDetailActivity(host, "1");
        NoticeDetailActivity notices = opened();
        assertTrue(shows(notices, "带图公告"));
        View row = (View) find(notices.getWindow().getDecorView(), "带图公告").getParent().getParent();
        row.findViewById(R.id.iv_notice_pic).performClick();
        idle();

        BigImageActivity viewer = next(notices, BigImageActivity.class);
        // A notice with one picture opens the viewer at "1/1".
        assertEquals("1/1", text(viewer, R.id.tv_big_curr));
        // Pictures opened from a notice are view-only, so the viewer hides deletion.
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_big_delete).getVisibility());
    }
}

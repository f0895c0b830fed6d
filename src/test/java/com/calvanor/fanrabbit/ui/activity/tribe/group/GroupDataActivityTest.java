/*
 * Each test logs in a new user who joins tribe 1, and also logs into IM with the account's easemob
 * name. It then opens GroupDataActivity for a seeded legion and uses its join/leave button or its
 * notification switch. Results are checked in the store's army_members and army_applies rows
 * through membership, and on the IM side through inImGroup and EaseAtMessageHelper. tearDown logs
 * out of both, so the next test's logins start clean.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinArmy;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberListActivityTest.inImGroup;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Switch;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Legion 1 of tribe 1 lets tribe members join; legion 2 checks applicants (both seeded). */
@RunWith(RobolectricTestRunner.class)
public class GroupDataActivityTest {
    private JsonObject me;

    @Before
    public void setUp() {
        me = loginNewUser("新成员");
        joinTribe(me, "1", "0");
        // IM membership checks use this easemob name, so the IM login must use the same account.
        ChatHelper.loginIm(me.get("easemob").getAsString());
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        ChatHelper.logoutIm();
    }

    /**
     * Waits for groupDataBean so that the name and button texts read afterwards reflect the
     * legion.
     */
    private static GroupDataActivity open(String armyId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupDataActivity.toGroupDataActivity(host, armyId);
        GroupDataActivity data = next(host, GroupDataActivity.class);
        waitFor(() -> data.groupDataBean != null);
        return data;
    }

    /**
     * Scans every army_members row of this user and returns the one for armyId. It returns null
     * when the user is not in that legion, and the tests treat null as not a member.
     */
    private JsonObject membership(String armyId) {
        for (JsonObject m : backend().store().findAll("army_members", "user_id", id(me))) {
            if (armyId.equals(m.get("army_id").getAsString())) return m;
        }
        return null;
    }

    @Test
    public void tribeMemberJoinsAnOpenLegion() {
        // Legion "1" is joined directly: its button reads "加入" and turns to "退出".
        GroupDataActivity data = open("1");
        assertEquals("先锋军团", text(data, R.id.tv_group_name));
        assertEquals("加入", text(data, R.id.btn_add));
        click(data, R.id.btn_add);
        waitFor(() -> "退出".equals(text(data, R.id.btn_add)));

        // A direct join records position_type "0".
        assertEquals("0", membership("1").get("position_type").getAsString());
        // the legion's chat group now reaches the new member
        assertTrue(inImGroup(me, "army-1"));
    }

    @Test
    public void applicantAsksToJoinALegionThatChecks() {
        // In legion "2" the same button opens ApplyJoinGroupActivity instead of joining.
        GroupDataActivity data = open("2");
        click(data, R.id.btn_add);
        ApplyJoinGroupActivity apply = next(data, ApplyJoinGroupActivity.class);
        type(apply, R.id.et_apply_info, "我是部落新人");
        click(apply, R.id.ll_title_right);
        // The apply screen finishes after sending, so the store is read only after that.
        waitFor(apply::isFinishing);

        JsonObject asked = backend().store().find("army_applies", "user_id", id(me));
        assertEquals("2", asked.get("army_id").getAsString());
        assertEquals("我是部落新人", asked.get("apply_content").getAsString());
        // An application leaves no army_members row for legion "2".
        assertNull(membership("2"));
    }

    @Test
    public void memberMutesTheLegion() {
        // Membership is set up in the store first, so the switch acts on an existing member.
        joinArmy(me, "1", "0");
        GroupDataActivity data = open("1");
        ((Switch) data.findViewById(R.id.sw_notify_msg)).setChecked(false);
        // Turning the switch off must write receive_army_status "2" to the member's row. The write
        // is asynchronous, hence the wait.
        waitFor(() -> "2".equals(membership("1").get("receive_army_status").getAsString()));

        // ChatInit no longer lets this legion's messages raise a notification
        assertFalse(EaseAtMessageHelper.get().isNotify("1"));
    }

    @Test
    public void memberLeavesTheLegion() {
        joinArmy(me, "1", "0");
        // The user is put into the IM group directly, so the final assertFalse shows that leaving
        // removed them.
        EMClient.getInstance().groupManager().addUsersToGroup("army-1", new String[]{me.get("easemob").getAsString()});
        GroupDataActivity data = open("1");
        click(data, R.id.btn_add);
        // Leaving asks for confirmation, and the activity finishes once confirm is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(data::isFinishing);

        // After leaving, both the store row and the IM group membership must be gone.
        assertNull(membership("1"));
        assertFalse(inImGroup(me, "army-1"));
    }
}

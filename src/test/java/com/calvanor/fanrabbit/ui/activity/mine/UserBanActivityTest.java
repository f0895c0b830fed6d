/*
 * Opens the ban notice through UserBanActivity.toUserBanActivity from a blank host and checks its
 * two ways out. Logging in again starts LoginActivity and closes the notice. Appealing opens
 * AppealActivity, which refuses an empty submit with the input prompt string and finishes on
 * success while the notice stays open.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserBanActivityTest {

    private static UserBanActivity openBanNotice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserBanActivity.toUserBanActivity(host);
        return next(host, UserBanActivity.class);
    }

    @Test
    public void aBannedUserCanLogInAgain() {
        UserBanActivity ban = openBanNotice();
        // The login button must both start LoginActivity and finish the notice.
        click(ban, R.id.btn_login);

        next(ban, LoginActivity.class);
        assertTrue(ban.isFinishing());
    }

    @Test
    public void aBannedUserAppealsWithTextAndPhone() {
        UserBanActivity ban = openBanNotice();
        click(ban, R.id.tv_title_right);
        AppealActivity appeal = next(ban, AppealActivity.class);

        // Submitting with nothing typed yields the prompt to enter content.
        click(appeal, R.id.tv_submit);
        assertEquals(appeal.getString(R.string.text_input_appeal_content), toast());
        type(appeal, R.id.et_content, "误封，请核实");
        type(appeal, R.id.et_phone, "13700000000");
        // Content and phone are both filled, so the second submit succeeds.
        click(appeal, R.id.tv_submit);

        assertEquals(appeal.getString(R.string.text_appeal_success), toast());
        assertTrue(appeal.isFinishing());
        // Only the appeal screen closes; the ban notice stays beneath it.
        assertFalse(ban.isFinishing());
    }
}

/*
 * Opens the contact screen against the test backend and checks its two-row list. It then checks
 * what tapping a contact does when the chat client is not installed: a toast, and a started
 * activity whose data is the market page for that client.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerQQActivityTest {

    @Test
    public void listsTheContactsAndWithoutQqOffersItsStorePage() {
        // Called only for its effect, so the test backend is ready before the screen asks for its
        // contacts.
        backend();
        CustomerQQActivity screen = Robolectric.buildActivity(CustomerQQActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvMenu);
        // Rows arrive after the backend answers, so the count is polled until both are laid out.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("饭兔客服小兔", ((TextView) list.getChildAt(0).findViewById(R.id.tvQQname)).getText().toString());

        list.getChildAt(0).performClick();
        // Runs posted main-looper work so the toast and the started intent are recorded before the
        // asserts.
        idle();

        assertEquals("您还没有安装QQ，请先安装QQ客户端", toast());
        assertEquals("market://details?id=com.tencent.mobileqq", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}

/*
 * Checks the first-run guide pager: it has three pages, its start button stays hidden until the
 * last page, and that button opens MainActivity and finishes the guide.
 */
package com.calvanor.fanrabbit;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide pager, which nothing launches: started directly. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void lastGuidePageStartsTheMainScreen() {
        // Called before the screen is built, so any request the guide makes has the backend to
        // reach.
        backend();
        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.start_guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.start).getVisibility());

        // Index 2 is the last of the three pages. idle() lets the pager's page-change handling run
        // before the button's visibility is checked.
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start).getVisibility());
        click(guide, R.id.start);

        // getNextStartedActivity consumes the recorded intent, so it is read only once here.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}

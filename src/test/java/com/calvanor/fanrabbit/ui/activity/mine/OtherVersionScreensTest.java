/*
 * Starts three screens directly with Robolectric and checks behaviour that each keeps on the
 * device. The withdrawal account form compares its two entries before it accepts them. The
 * explanation page takes its title and web page from the flag extra. TribeFragment lists the
 * tribes passed to its refresh callback. Each test calls backend() first, so the test backend
 * exists before the screen is built.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** First-commit screens of other versions that nothing launches: started directly. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Test
    public void withdrawalAccountMustBeTypedTwiceAlike() {
        backend();
        PriceAccountSettingActivity account = Robolectric.buildActivity(PriceAccountSettingActivity.class).setup().get();
        // Choosing Alipay relabels the account field as 支付宝号.
        click(account, R.id.alipay_select);
        assertEquals("支付宝号", text(account, R.id.pay_type));
        type(account, R.id.et_number, "rabbit@example.com");
        // The second entry differs from the first in its ending only.
        type(account, R.id.et_number_again, "rabbit@example.cn");
        click(account, R.id.finish_btn);
        assertEquals("两次输入账号不一致，请重新输入", toast());
        // On a mismatch the second field is cleared and the screen stays open, so only the repeat
        // has to be typed again.
        assertEquals("", text(account, R.id.et_number_again));
        assertFalse(account.isFinishing());

        type(account, R.id.et_number_again, "rabbit@example.com");
        click(account, R.id.finish_btn);
        // Matching entries close the screen with a toast naming the chosen type.
        assertEquals("提交账户数据ali", toast());
        assertTrue(account.isFinishing());
    }

    @Test
    public void explanationShowsThePageOfItsFlag() {
        backend();
        Intent radish = new Intent().putExtra("flag", CoinAndRadishExplanationActivity.FLAG_RADISH_EXPLANATION);
        Activity page = Robolectric.buildActivity(CoinAndRadishExplanationActivity.class, radish).setup().get();
        assertEquals("萝卜说明", text(page, R.id.tv_title_msg));
        // Only the end of the loaded URL is checked, so the base address in front of it does not
        // matter.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_web_page)).getLastLoadedUrl().endsWith("description_luobo.html"));
    }

    @Test
    public void olderTribeTabShowsTheUsersTribesAboveTheList() {
        backend();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TribeFragment tab = TribeFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists before the callback
        // below fills it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The callback is fed a single bean parsed from JSON that holds only a name.
        tab.onMyTribeDataRefresh(Collections.singletonList(new Gson().fromJson("{\"name\":\"我的小部落\"}", TribeInfoBean.class)));

        assertTrue(shows(host, "我的小部落"));
    }
}

/*
 * Checks that the login screen's agreement and privacy links, and the pay notice opened directly,
 * each show UserAgreementActivity with its WebView pointed at the backend's matching agreement
 * page. For every screen it reads the URL the WebView last loaded, fetches that URL over HTTP from
 * the test backend and requires an HTML page containing the expected heading text.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.calvanor.fanrabbit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void showsTheAgreementPrivacyAndPayPages() throws IOException {
        // The result is unused; the call only makes sure the backend exists before any screen is
        // built.
        backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.toLoginActivity(host);
        LoginActivity login = next(host, LoginActivity.class);

        click(login, R.id.tv_login_user_agreement);
        assertPage(next(login, UserAgreementActivity.class), "user", "用户协议");
        // Both links are clicked on the same LoginActivity, so next() returns the screen started
        // by this latest click.
        click(login, R.id.tv_login_user_screct);
        assertPage(next(login, UserAgreementActivity.class), "privacy", "隐私政策");
        // PayPasswordActivity and PayPasswordSetDialog open the pay notice.
        UserAgreementActivity.toUserAgreementActivity(login, UserAgreementActivity.payInfo);
        assertPage(next(login, UserAgreementActivity.class), "pay", "支付");
    }

    /** The screen loads the kind's page of the host site, which the backend serves. */
    private static void assertPage(UserAgreementActivity screen, String kind, String expectedText) throws IOException {
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_web_page)).getLastLoadedUrl();
        // The kind in the path, such as "privacy", selects which page the backend serves.
        assertEquals(backend().baseUrl() + "host/agreement/" + kind, url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // startsWith also accepts a charset suffix, such as "text/html; charset=utf-8".
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains(expectedText));
        }
    }
}

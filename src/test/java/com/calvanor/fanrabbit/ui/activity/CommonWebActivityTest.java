/*
 * Opens CommonWebActivity and DigitalPetHouseActivity the way the app does, through NavHelper from
 * a plain host activity, then builds the started screen from the recorded intent. The shadow
 * WebView reports the address it was asked to load. The page at that address is fetched over HTTP
 * from the backend to check its content. Titles are driven by calling the web chrome client's
 * onReceivedTitle directly, and the pet house's reload is counted after a stop and restart.
 */
package com.calvanor.fanrabbit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.components.web.PetHouseInteractor;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.pet.DigitalPetHouseActivity;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /** GoodsPublishStep1Fragment opens the trade rules without a title: the page's title fills the bar. */
    @Test
    public void showsTheGivenPageUnderItsTitle() throws IOException {
        // Started first so the address helpers below build addresses on the shared backend.
        TestBackend.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the address is bundled, with no title, so the bar must take the page's own title.
        NavHelper.startActivity(host, CommonWebActivity.class, CommonWebActivity.getBundle(ApiUrl.getApiFullUrl("app/web/trade/rule")));
        CommonWebActivity screen = start(host, CommonWebActivity.class).get();

        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        // getApiFullUrl turns the relative path into the backend's base URL, then host/, then the
        // path.
        assertEquals(TestBackend.start().baseUrl() + "host/app/web/trade/rule", web.getLastLoadedUrl());
        // The shadow WebView loads nothing, so the page is fetched separately to prove the address
        // serves the rules page.
        String page = fetch(web.getLastLoadedUrl());
        assertTrue(page.contains("<title>交易规则</title>"));
        // The shadow never reports page titles itself, so the callback is called with the title
        // the page declares.
        web.getWebChromeClient().onReceivedTitle(screen.findViewById(R.id.webView), "交易规则");
        assertEquals("交易规则", ((TextView) screen.findViewById(R.id.tv_title_msg)).getText().toString());

        // A given title stays (DigitalPetAdoptActivity's about page).
        NavHelper.startActivity(host, CommonWebActivity.class, CommonWebActivity.getBundle("关于机暴龙", ApiUrl.getUrlWithVersion("app/%s/pet/about")));
        CommonWebActivity about = start(host, CommonWebActivity.class).get();
        WebView aboutWeb = about.findViewById(R.id.webView);
        assertTrue(fetch(shadowOf(aboutWeb).getLastLoadedUrl()).contains("机暴龙"));
        // A different reported title must not replace the title given in the bundle.
        shadowOf(aboutWeb).getWebChromeClient().onReceivedTitle(aboutWeb, "other");
        assertEquals("关于机暴龙", ((TextView) about.findViewById(R.id.tv_title_msg)).getText().toString());
    }

    /** The pet house: no title bar, the token for the page's "verify" script object, a reload on return. */
    @Test
    public void petHouseHandsTheTokenToThePageAndReloadsOnReturn() {
        TestBackend.start();
        // Only id and token are set; every other field keeps Gson's defaults.
        UserInfoBean user = new Gson().fromJson("{\"id\":\"7\",\"token\":\"tok-7\"}", UserInfoBean.class);
        UserInfoManager.setUser(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavHelper.startActivity(host, DigitalPetHouseActivity.class, DigitalPetHouseActivity.getBundle("我的家园", ApiUrl.getMyPetHouseUrl(user.getToken())));
        ActivityController<DigitalPetHouseActivity> controller = start(host, DigitalPetHouseActivity.class);
        DigitalPetHouseActivity house = controller.get();

        ShadowWebView web = shadowOf((WebView) house.findViewById(R.id.webView));
        // The token travels in the query string of the house address.
        assertTrue(web.getLastLoadedUrl().endsWith("pet/house?token=tok-7"));
        assertNull(house.findViewById(R.id.tv_title_msg));
        // The object registered under the name verify hands the same token to the page's script.
        assertEquals("tok-7", ((PetHouseInteractor) web.getJavascriptInterface("verify")).getToken());
        // Drives the screen away and back. A count of exactly one means the first start did not
        // reload and coming back reloaded once.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, web.getReloadInvocations());
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        // Consumes the host's latest started intent, so each start() call takes the screen just
        // opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The page at the address, which must answer 200. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and never 0 with a non-empty buffer, so the
            // loop stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

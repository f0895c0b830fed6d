/*
 * Checks that the forum's post screens are web views pointed at the test backend's pages, and that
 * those pages hold the expected content. loaded reads the last URL a screen's WebView was asked to
 * load, and fetch downloads that URL so the served HTML can be checked. One test covers a post
 * opened by its id and a page given directly; the other covers the post form for a category,
 * opened with the logged-in user's token.
 */
package com.calvanor.fanrabbit.ui.fragment.bbs;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Forum posts are the forum site's pages: a post by its id or a deep link's page, and the post form. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Robolectric renders no page, so the URL the WebView was last told to load is what can be
     * checked.
     */
    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Reads the whole response body and decodes it as UTF-8 so that tests can search its text.
     */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A post opened from a list shows the seeded post 2; a deep link's page is loaded as given. */
    @Test
    public void showsThePostOfAnIdOrTheGivenPage() throws IOException {
        // The backend must be running before the screen builds its URL from the backend's base
        // address.
        TestBackend.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // With a null url and id "2", the screen loads the post page built from the base URL and
        // the id.
        TopicDetailActivity.to(host, null, "2");
        String post = loaded(next(host, TopicDetailActivity.class));
        assertEquals(TestBackend.start().baseUrl() + "host/app/web/bbs/topic/2", post);
        assertTrue(fetch(post).contains("新手入门：第一天该做什么"));

        // With a url and no id, that url is loaded exactly as given, and the test never fetches
        // it.
        TopicDetailActivity.to(host, "http://127.0.0.1:1/fans/act#/", null);
        assertEquals("http://127.0.0.1:1/fans/act#/", loaded(next(host, TopicDetailActivity.class)));
    }

    /** The publish menu's "water" entry opens the post form of category 6 as the logged-in user. */
    @Test
    public void opensThePostFormOfTheCategoryAsTheUser() throws IOException {
        loginNewUser("发帖人");
        // The intent carries category "6" as a string extra; the activity that builds it is never
        // started and only serves as the Context.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), TopicCreateActivity.class).putExtra("category_id", "6");
        TopicCreateActivity screen = Robolectric.buildActivity(TopicCreateActivity.class, intent).setup().get();

        String form = loaded(screen);
        // The form URL carries both the category and the logged-in user's token, and the message
        // argument prints the actual URL when the check fails.
        assertTrue(form, form.contains("host/app/web/bbs/topic/create?category_id=6&token=test-token-"));
        String page = fetch(form);
        // The served form has a category_id field set to 6 and a title field.
        assertTrue(page.contains("name=\"category_id\" value=\"6\"") && page.contains("name=\"title\""));
        assertEquals("发帖", AccountTestSupport.text(screen, R.id.tv_title_msg));
    }
}

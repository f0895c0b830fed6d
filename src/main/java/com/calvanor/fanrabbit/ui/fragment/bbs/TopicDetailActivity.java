/*
 * Opens a forum post in the app's web screen. to() picks the url, building the post page from the
 * topic id when no url is given, and passes it to NavHelper through the inherited getBundle;
 * withToken adds the logged-in user's token to that built url only.
 */
package com.calvanor.fanrabbit.ui.fragment.bbs;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * A forum post, shown as the forum site's page: the page at the given url (an activity page of a
 * deep link), or else the post page of the given topic id, opened with the user's token so that
 * the page can reply and like as this user.
 */
public class TopicDetailActivity extends CommonWebActivity {

    public static void to(Activity activity, String url, String topicId) {
        // An empty or null url selects the built page: topicId "42" gives the full api url for
        // app/web/bbs/topic/42, with a token query added when logged in. A given url is passed on
        // unchanged and gets no token.
        if (TextUtils.isEmpty(url)) {
            url = withToken(ApiUrl.getApiFullUrl("app/web/bbs/topic/" + topicId));
        }
        NavHelper.startActivity(activity, TopicDetailActivity.class, getBundle(url));
    }

    /** The forum page's url with the logged-in user's token, as the pages read it. */
    static String withToken(String url) {
        // When logged out, the url comes back as it is, so the page opens without a token.
        if (!UserInfoManager.isLogin()) {
            return url;
        }
        // appendQueryParameter encodes the token and adds it after any query the url already has.
        return Uri.parse(url).buildUpon().appendQueryParameter("token", UserInfoManager.getUser().getToken()).build().toString();
    }
}

/*
 * Builds the post-form URL, encoding the category extra as a query parameter and passing the
 * result through TopicDetailActivity.withToken. It then puts getBundle's title and URL into the
 * intent extras before calling super.initData, so the parent's setup finds them there.
 */
package com.calvanor.fanrabbit.ui.fragment.bbs;

import android.net.Uri;
import android.os.Bundle;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;

/**
 * Writing a forum post: the forum site's post form for the category of extra "category_id" ("1"
 * guide, "6" water), opened with the user's token; sending it shows the new post.
 */
public class TopicCreateActivity extends CommonWebActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = Uri.parse(ApiUrl.getApiFullUrl("app/web/bbs/topic/create")).buildUpon()
                .appendQueryParameter("category_id", getIntent().getStringExtra("category_id")).build().toString();
        getIntent().putExtras(getBundle(getString(R.string.text_topic_create), TopicDetailActivity.withToken(url)));
        super.initData(savedInstanceState);
    }
}

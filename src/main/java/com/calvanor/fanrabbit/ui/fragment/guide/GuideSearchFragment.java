/*
 * The guide-post flavour of the topic search tab: it supplies its presenter and sends paging and
 * like toggles to it.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.os.Bundle;

import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.presenter.guide.GuideSearchPresenter;

/**
 * The search result tab of guide posts.
 */
public class GuideSearchFragment extends TopicSearchFragment<GuideSearchPresenter> {

    public static GuideSearchFragment newInstance() {
        GuideSearchFragment fragment = new GuideSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public GuideSearchPresenter newPresenter() {
        return new GuideSearchPresenter();
    }

    @Override
    void search(int page) {
        // Reads the shared static keyword at call time, so a refresh or a next page uses whatever
        // keyword is set then.
        getPresenter().getTribeList(page, SearchResultActivity.keyword);
    }

    @Override
    void toggle(TopicBean topic) {
        // The numeric id is passed as a string, so 7 becomes "7".
        getPresenter().topicsToggle(topic, topic.id + "");
    }
}

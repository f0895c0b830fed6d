/*
 * The water-post flavour of the topic search tab: it creates its own presenter and forwards page
 * loads and like toggles to it.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.os.Bundle;

import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.presenter.guide.WaterSearchPresenter;

/**
 * The search result tab of water posts.
 */
public class WaterSearchFragment extends TopicSearchFragment<WaterSearchPresenter> {

    public static WaterSearchFragment newInstance() {
        WaterSearchFragment fragment = new WaterSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public WaterSearchPresenter newPresenter() {
        return new WaterSearchPresenter();
    }

    @Override
    void search(int page) {
        // The keyword is read from SearchResultActivity each time, so every page follows the
        // current search.
        getPresenter().getTribeList(page, SearchResultActivity.keyword);
    }

    @Override
    void toggle(TopicBean topic) {
        // The post's id is turned into a string for the presenter, for example 15 becomes "15".
        getPresenter().topicsToggle(topic, topic.id + "");
    }
}

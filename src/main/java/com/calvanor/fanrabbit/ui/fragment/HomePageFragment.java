/*
 * Base for tab pages: each subclass supplies an icon resource, while the title and HomePageTag are
 * plain fields set by whoever creates the page. Both stay null until they are set, so code that
 * reads them must run after that setup.
 */
package com.calvanor.fanrabbit.ui.fragment;

import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;

/**
 * A tab of MainActivity: its title and icon fill the tab, its tag lets other screens select it.
 */
public abstract class HomePageFragment<P> extends BaseFragment<P> {
    private String title;
    private HomePageTag homePageTag;

    public abstract int getIconRes();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomePageTag getHomePageTag() {
        return homePageTag;
    }

    public void setHomePageTag(HomePageTag homePageTag) {
        this.homePageTag = homePageTag;
    }
}

/*
 * Home-page tab that shows guide content as a tab strip over a pager of child fragments. initData
 * asks the presenter for categories; when onCategorySuccess receives them, it builds one page per
 * category between a fixed news page at the front and a fixed page at the end. When the app's
 * audit status is 0, the screen title and a category named "攻略" are both shown as "发现" instead.
 * Each tab gets a custom view from the inner adapter, which keeps the same titles that were passed
 * to the pager.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.CategoryBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicCreateActivity;
import com.calvanor.fanrabbit.ui.presenter.guide.GuidePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends HomePageFragment<GuidePresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_title_guide)
    TextView mTVTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    /**
     * The bundle is empty; the title and home-page tag are set through setters, not stored in the
     * arguments.
     */
    public static GuideFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setTitle(title);
        fragment.setHomePageTag(HomePageTag.HOME_POST_PAGE);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getPresenter().categories();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // This runs after super.bindUI, so the title view is already bound when it is replaced for
        // audit status 0.
        if(AppContext.getsInstance().getAuditStatus() == 0){
            mTVTitle.setText("发现");
        }
    }

    @Override
    public GuidePresenter newPresenter() {
        return new GuidePresenter();
    }

    @OnClick({R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                SearchResultActivity.toSearchResultActivity(getActivity());
                break;
        }
    }

    private void toTopicCreate(String id) {
        Intent intent = new Intent(getActivity(), TopicCreateActivity.class);
        intent.putExtra("category_id", id);
        startActivity(intent);
    }

    /**
     * Example: with categories [{id 7}, {id 8}], the titles are the news title, the two category
     * names and "灌水", and the pages are news, other("1","7"), other("1","8") and other("6",null).
     * If categories is null, only the two fixed pages remain.
     */
    public void onCategorySuccess(List<CategoryBean> categories){
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("资讯");
        fragments.add(GuideNewsFragment.newInstance());
        if(categories != null){
            for(CategoryBean cateItem : categories){
                // Only the tab title changes for audit status 0; the page still loads that
                // category's id, so tab positions stay matched to their pages.
                if(AppContext.getsInstance().getAuditStatus() == 0 && cateItem.name.equals("攻略")){
                    titles.add("发现");
                } else{
                    titles.add(cateItem.name);
                }

                fragments.add(GuideOtherFragment.newInstance("1", cateItem.id));
            }
        }
        titles.add("灌水");
        fragments.add(GuideOtherFragment.newInstance("6", null));
        String [] titles_array = new String[titles.size()];
        // The array is sized to the list, so toArray fills it in place and keeps the same order as
        // the fragments.
        titles_array = titles.toArray(titles_array);
        //TAB分组
        MyAdapter adapter = new MyAdapter(getChildFragmentManager(), fragments,titles_array);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter. The custom views must be set after
        // this call, because tabs made before it would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        for(int i=0; i<tabLayout.getTabCount();i++){
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // Marks the first tab's custom view as selected so its look matches page 0 from the start,
        // before any tab change has been reported.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    /**
     * Builds a fixed four-page layout with categories "7" and "8" and plain text tabs; it sets no
     * custom tab views.
     */
    private void doInitFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GuideNewsFragment.newInstance());
        fragments.add(GuideOtherFragment.newInstance("1", "7"));
        fragments.add(GuideOtherFragment.newInstance("1", "8"));
        fragments.add(GuideOtherFragment.newInstance("6", null));
        String[] title_ = {"资讯", "新手", "进阶", "灌水"};
        MyAdapter adapter = new MyAdapter(getChildFragmentManager(), fragments,title_);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public int getIconRes() {
        return R.drawable.sl_main_bbs;
    }
    /**
     * Keeps its own reference to the titles so getTabView can label each custom tab by its
     * position.
     */
    class MyAdapter extends XFragmentAdapter {

        String[] titles;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm, fragments, titles);
            this.titles = titles;
        }


        /**
         * The position must be below titles.length, which matches the tab count because both come
         * from the same array.
         */
        private View getTabView(int position){
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout,null);
            TextView textView = (TextView)view.findViewById(R.id.textView);
            textView.setText(titles[position]);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(R.drawable.sl_guide_tab);
            return  view;
        }

    }
}

/*
 * Runs a keyword search screen with two states, a keyword list with recommendations and tabbed
 * results, switched by showResult. The keyword list holds either stored history from
 * SearchKeywordManager or server suggestions, and mShowingSuggestions tells which. Typing drives
 * it: emptied text shows the history, other text asks the presenter for suggestions, and
 * onSuggestSuccess shows them only if they still fit the field. search() is the single entry for
 * the Search key, the search button and keyword taps. It sets the static keyword, saves it to
 * history and rebuilds the result tabs, whose fragments read the keyword.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.entity.SearchKeywordEntity;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeBean;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.search.RecommendGameListAdapter;
import com.calvanor.fanrabbit.ui.adapter.search.RecommendTribeListAdapter;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideSearchFragment;
import com.calvanor.fanrabbit.ui.fragment.guide.WaterSearchFragment;
import com.calvanor.fanrabbit.ui.fragment.index.search.SearchGameResultFragment;
import com.calvanor.fanrabbit.ui.fragment.index.search.SearchTribeResultFragment;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsSearchFragment;
import com.calvanor.fanrabbit.ui.presenter.index.SearchResultPresenter;
import com.calvanor.fanrabbit.utils.cache.SearchKeywordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: before a search it lists the keywords searched before (newest first, with a clear
 * action) above the recommended games and tribes, and while typing the server's suggestions; a search shows its results in tabs (games,
 * tribes, guide posts, water posts and, when trading is open, goods). The tabs read the keyword
 * from the static {@link #keyword}.
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter> {
    /**
     * How many saved keywords showHistory reads for the list.
     */
    private static final int HISTORY_COUNT = 10;

    /** The keyword of the current search, read by the result tabs when they load. */
    public static String keyword;

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tl_search_result)
    TabLayout tabLayout;
    @BindView(R.id.vp_search_result)
    ViewPager mVpSearchResult;
    @BindView(R.id.rvKeyWord)
    RecyclerView rvKeyWord;
    @BindView(R.id.llHistory)
    View llHistory;
    @BindView(R.id.llResult)
    View llResult;

    private KeywordAdapter mKeywordAdapter;
    private RecommendTribeListAdapter mTribeAdapter;
    private RecommendGameListAdapter mGameAdapter;
    /**
     * Counts the searches made on this screen; each search's count goes into its tabs' item ids.
     */
    private int mSearchCount;
    /** true while the keyword list shows suggestions rather than the history */
    private boolean mShowingSuggestions;

    public static void toSearchResultActivity(Activity activity) {
        Router.newIntent(activity).to(SearchResultActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public SearchResultPresenter newPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared on each open, since the static value would otherwise carry the last screen's
        // search into the text watcher and the suggestion check.
        keyword = null;
        mKeywordAdapter = new KeywordAdapter();
        rvKeyWord.setLayoutManager(new LinearLayoutManager(this));
        rvKeyWord.setAdapter(mKeywordAdapter);
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
            SearchKeywordManager.deleteAll();
            // Redrawing after the delete leaves an empty list, which also hides the clear link.
            showHistory();
        });
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL also covers the Enter key of a hardware keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                search(etKeyword.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etKeyword.getText().toString().trim()));
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // search() sets keyword before writing the same text into the field, so this check
                // stops that write from asking for suggestions and hiding the results.
                if (text.equals(keyword)) {
                    return;
                }
                if (text.isEmpty()) {
                    showHistory();
                } else {
                    // The reply arrives later through onSuggestSuccess, together with the text it
                    // was asked for.
                    getPresenter().searchSuggest(text);
                }
            }
        });
        showHistory();
        // Recommendations are loaded once per open; typing and searching never reload them.
        showRecommendations();
    }

    /** The recommended games and tribes, each opening its page. */
    private void showRecommendations() {
        mGameAdapter = new RecommendGameListAdapter(this);
        mGameAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGameBean, RecommendGameListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalGameBean model, int tag, RecommendGameListAdapter.ViewHolder holder) {
                GameDetailActivity.toGameDetailActivity(SearchResultActivity.this, model.getId());
            }
        });
        RecyclerView games = findViewById(R.id.rv_recommend_game);
        games.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        games.setAdapter(mGameAdapter);
        mTribeAdapter = new RecommendTribeListAdapter(this);
        mTribeAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeBean, RecommendTribeListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeBean model, int tag, RecommendTribeListAdapter.ViewHolder holder) {
                TribeDetailActivity.toTribeDetailActivity(SearchResultActivity.this, model.getId());
            }
        });
        RecyclerView tribes = findViewById(R.id.rv_recommend_tribe);
        tribes.setLayoutManager(new LinearLayoutManager(this));
        tribes.setAdapter(mTribeAdapter);
        getPresenter().getRecommendGameList();
        getPresenter().getRecommendTribeList();
    }

    public void onRecommendGamesSuccess(List<GlobalGameBean> games) {
        mGameAdapter.setData(games);
    }

    public void onRecommendTribesSuccess(List<GlobalTribeBean> tribes) {
        mTribeAdapter.setData(tribes);
    }

    private void showHistory() {
        mShowingSuggestions = false;
        List<String> words = new ArrayList<>();
        for (SearchKeywordEntity entity : SearchKeywordManager.queryByPage(HISTORY_COUNT)) {
            words.add(entity.getKeyword());
        }
        mKeywordAdapter.setData(words);
        // showResult runs after the new data is set because its clear-link test reads the
        // adapter's count.
        showResult(false);
    }

    public void onSuggestSuccess(String text, List<String> words) {
        // a reply for a text no longer typed, or already searched, is dropped
        if (!text.equals(etKeyword.getText().toString().trim()) || text.equals(keyword)) {
            return;
        }
        // Suggestions replace the history in the same list, and the flag hides the clear link,
        // which acts only on history.
        mShowingSuggestions = true;
        mKeywordAdapter.setData(words);
        showResult(false);
    }

    private void showResult(boolean result) {
        llResult.setVisibility(result ? View.VISIBLE : View.GONE);
        llHistory.setVisibility(result ? View.GONE : View.VISIBLE);
        // The clear link shows only with history on screen: not over results, not for suggestions
        // and not for an empty history.
        findViewById(R.id.tv_clear_history).setVisibility(!result && !mShowingSuggestions && mKeywordAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Runs the search in every result tab and keeps the keyword in the history. */
    void search(String text) {
        // Empty input shows a hint toast and leaves the screen as it is; callers trim typed text
        // first, so spaces alone count as empty.
        if (TextUtils.isEmpty(text)) {
            showTs(getString(R.string.text_search_hint));
            return;
        }
        keyword = text;
        // The field is written only when the text came from elsewhere, such as a tapped history
        // word, and the caret then moves to its end.
        if (!text.equals(etKeyword.getText().toString())) {
            etKeyword.setText(text);
            etKeyword.setSelection(text.length());
        }
        SearchKeywordEntity entity = new SearchKeywordEntity();
        entity.setKeyword(text);
        entity.setTime(System.currentTimeMillis());
        // Saved with the current time on every search, whether the word was typed or tapped.
        SearchKeywordManager.saveOrUpdate(entity);
        showResultTabs();
        showResult(true);
    }

    /** New result tabs for the keyword (each search gets its own pages), on the tab shown before. */
    private void showResultTabs() {
        // The pre-increment gives the first search generation 1.
        final int generation = ++mSearchCount;
        // Read before the new adapter replaces the pages and restored at the end, so a new search
        // stays on the tab the user was on.
        int current = mVpSearchResult.getCurrentItem();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(SearchGameResultFragment.newInstance(keyword));
        titles.add(getString(R.string.text_game));
        fragments.add(SearchTribeResultFragment.newInstance(keyword));
        titles.add(getString(R.string.text_tribe));
        fragments.add(GuideSearchFragment.newInstance());
        // Audit status 1 names this tab with text_guide and adds the goods tab, making five tabs
        // instead of four.
        titles.add(getString(AppContext.getsInstance().getAuditStatus() == 1 ? R.string.text_guide : R.string.text_find));
        fragments.add(WaterSearchFragment.newInstance());
        titles.add(getString(R.string.text_water));
        if (AppContext.getsInstance().getAuditStatus() == 1) {
            fragments.add(GoodsSearchFragment.newInstance(keyword));
            titles.add(getString(R.string.text_goods));
        }
        // All pages are kept alive, so every tab loads its results for the keyword at once rather
        // than when first shown.
        mVpSearchResult.setOffscreenPageLimit(fragments.size());
        mVpSearchResult.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[0])) {
            @Override
            public long getItemId(int position) {
                // Ids differ per search, such as 201 to 205 for the second search and 301 to 305
                // for the third, so each search's pages get ids never used before. Positions stay
                // below 100, so ids of different searches cannot collide.
                return generation * 100L + position;
            }
        });
        tabLayout.setupWithViewPager(mVpSearchResult);
        // setupWithViewPager rebuilds the tabs from the new adapter, and the saved tab is selected
        // after it.
        mVpSearchResult.setCurrentItem(current);
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Shows plain strings; setData replaces the whole list, whether it holds history or
     * suggestions.
     */
    class KeywordAdapter extends SimpleRecAdapter<String, KeywordHolder> {
        KeywordAdapter() {
            super(SearchResultActivity.this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search_keyword;
        }

        @Override
        public KeywordHolder newViewHolder(View itemView) {
            return new KeywordHolder(itemView);
        }

        @Override
        public void onBindViewHolder(KeywordHolder holder, int position) {
            String word = data.get(position);
            holder.tvKeyword.setText(word);
            // A tapped word, history or suggestion alike, is searched at once.
            holder.itemView.setOnClickListener(v -> search(word));
        }
    }

    static class KeywordHolder extends RecyclerView.ViewHolder {
        final TextView tvKeyword;

        KeywordHolder(View itemView) {
            super(itemView);
            tvKeyword = itemView.findViewById(R.id.tv_search_keyword);
        }
    }
}

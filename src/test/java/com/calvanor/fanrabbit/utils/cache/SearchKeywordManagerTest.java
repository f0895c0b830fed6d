/*
 * Checks, under Robolectric, the keyword history kept by SearchKeywordManager. saveOrUpdate keeps
 * one row per keyword with its latest time, queryAll lists the rows newest first, queryByPage
 * returns the newest rows, and deleteAll empties the table.
 */
package com.calvanor.fanrabbit.utils.cache;

import com.calvanor.fanrabbit.domain.entity.SearchKeywordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search history kept in the local database: one row per keyword, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeywordManagerTest {

    @Test
    public void keywordsAreListedNewestFirstAndRepeatsMoveUp() {
        // The times rise 1000, 2000, 3000, which alone would list 拳皇, 礼包, 部落. The repeat at 4000
        // lifts 部落 to the top and leaves three rows, not four.
        SearchKeywordManager.saveOrUpdate(new SearchKeywordEntity(null, "部落", 1000L));
        SearchKeywordManager.saveOrUpdate(new SearchKeywordEntity(null, "礼包", 2000L));
        SearchKeywordManager.saveOrUpdate(new SearchKeywordEntity(null, "拳皇", 3000L));
        // searching "部落" again replaces its row with the newer time
        SearchKeywordManager.saveOrUpdate(new SearchKeywordEntity(null, "部落", 4000L));

        assertEquals(list("部落", "拳皇", "礼包"), keywords(SearchKeywordManager.queryAll()));
        // With three rows saved, queryByPage(2) is expected to give the two newest.
        assertEquals(list("部落", "拳皇"), keywords(SearchKeywordManager.queryByPage(2)));

        SearchKeywordManager.deleteAll();
        assertEquals(0, SearchKeywordManager.queryAll().size());
    }

    /**
     * Reduces the rows to their keywords in order, so the assertions compare strings and never
     * rely on the entity's own equality.
     */
    private static List<String> keywords(List<SearchKeywordEntity> rows) {
        List<String> result = new ArrayList<>();
        for (SearchKeywordEntity row : rows) result.add(row.getKeyword());
        return result;
    }

    private static List<String> list(String... values) {
        List<String> result = new ArrayList<>();
        for (String value : values) result.add(value);
        return result;
    }
}

/*
 * Keeps search history in the greenDAO database, one row per keyword text. saveOrUpdate replaces
 * the row for an existing keyword, so searching a word again refreshes its entry rather than
 * duplicating it; both list queries sort by Time, newest first.
 */
package com.calvanor.fanrabbit.utils.cache;

import com.calvanor.fanrabbit.domain.entity.SearchKeywordEntity;
import com.calvanor.fanrabbit.gen.SearchKeywordEntityDao;
import com.calvanor.fanrabbit.utils.db.DbHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchKeywordManager {

  public static void saveOrUpdate(SearchKeywordEntity keyword) {
    SearchKeywordEntity k = queryByKeyword(keyword.getKeyword());
    if (k == null) {
      DbHelper.getDaoSession()
              .getSearchKeywordEntityDao()
              .save(keyword);
    } else {
      // The stored ID makes update rewrite the existing row, so whatever Time the new entity
      // carries replaces the old one and can move the keyword up the list.
      keyword.setId(k.getId());
      DbHelper.getDaoSession()
              .getSearchKeywordEntityDao()
              .update(keyword);
    }
  }

  /**
   * Clears the whole history table.
   */
  public static void deleteAll(){
    DbHelper.getDaoSession()
            .getSearchKeywordEntityDao()
            .deleteAll();
  }

  /**
   * 根据关键字查询
   */
  public static SearchKeywordEntity queryByKeyword(String keyword) {
    return getQueryBuilder()
            .where(SearchKeywordEntityDao.Properties.Keyword.eq(keyword))
            .unique();
  }

  /**
   * 查询所有关键字
   */
  public static List<SearchKeywordEntity> queryAll(){
    return  getQueryBuilder().orderDesc(SearchKeywordEntityDao.Properties.Time).list();
  }

  /**
   * 按时间倒序查询最多 count 条关键字
   */
  public static List<SearchKeywordEntity> queryByPage(int count){
    // For example, count 10 returns the ten most recent keywords, or fewer if the table holds
    // less.
    return  getQueryBuilder().orderDesc(SearchKeywordEntityDao.Properties.Time).limit(count).list();
  }

  private static QueryBuilder<SearchKeywordEntity> getQueryBuilder() {
    return getEntityDao().queryBuilder();
  }

  private static SearchKeywordEntityDao getEntityDao() {
    return DbHelper.getDaoSession()
            .getSearchKeywordEntityDao();
  }
}

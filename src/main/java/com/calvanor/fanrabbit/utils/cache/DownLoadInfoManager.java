/*
 * Keeps game download records in the greenDAO table through DbHelper's shared session. save
 * upserts a game's row, progress updates find rows by their task id, and deleteByGameId removes a
 * game's rows. Each call fetches the DAO anew, so nothing is cached here.
 */
package com.calvanor.fanrabbit.utils.cache;

import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.gen.DownLoadEntityDao;
import com.calvanor.fanrabbit.utils.db.DbHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 游戏下载记录: one row per game, keyed by gameId; progress updates find it by its download task id.
 */
public class DownLoadInfoManager {

  /**
   * Stores the download of a game, replacing the row a former download of that game left.
   */
  public static void save(DownLoadEntity entity) {
    // Copying the old row's id makes insertOrReplace overwrite that row instead of adding a second
    // one for the same game, which keeps queryByGameId to at most one match.
    DownLoadEntity old = queryByGameId(entity.getGameId());
    if (old != null) {
      entity.setId(old.getId());
    }
    getEntityDao().insertOrReplace(entity);
  }

  /**
   * 根据游戏ID查询下载记录
   */
  public static DownLoadEntity queryByGameId(String gameId) {
    // unique() returns null when the game has no row.
    return getQueryBuilder()
            .where(DownLoadEntityDao.Properties.GameId.eq(gameId))
            .unique();
  }

  /**
   * 更新下载进度 (the callers' int byte counts widen to long)
   */
  public static void updateDownloadProgress(int taskId, long soFar, long total) {
    // Every row with this task id gets the same figures; with no match the list is empty and
    // nothing is written.
    List<DownLoadEntity> entities = getQueryBuilder()
            .where(DownLoadEntityDao.Properties.DownloadId.eq(taskId))
            .list();
    for (DownLoadEntity entity : entities) {
      entity.setDownLoadProgress(soFar);
      entity.setDownloadTotalSize(total);
    }
    getEntityDao().updateInTx(entities);
  }

  public static void deleteByGameId(String gameId) {
    // Removes all of the game's rows in one transaction.
    getEntityDao().deleteInTx(getQueryBuilder()
            .where(DownLoadEntityDao.Properties.GameId.eq(gameId))
            .list());
  }

  private static QueryBuilder<DownLoadEntity> getQueryBuilder() {
    return getEntityDao().queryBuilder();
  }

  private static DownLoadEntityDao getEntityDao() {
    return DbHelper.getDaoSession()
            .getDownLoadEntityDao();
  }
}

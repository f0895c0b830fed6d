/*
 * Stores notification settings in the greenDAO database, one row per pair of group ID and user ID.
 * Both saveOrUpdate and delete first look up the existing row through queryByGroupIdAndUserId, so
 * a pair is meant to map to a single row.
 */
package com.calvanor.fanrabbit.utils.cache;

import com.calvanor.fanrabbit.domain.entity.ChatNotifyEntity;
import com.calvanor.fanrabbit.gen.ChatNotifyEntityDao;
import com.calvanor.fanrabbit.utils.db.DbHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatNotifyManager {

  public static void saveOrUpdate(ChatNotifyEntity user) {
    ChatNotifyEntity u = queryByGroupIdAndUserId(user.getGroupId(),user.getUserId());
    if (u == null) {
      DbHelper.getDaoSession()
              .getChatNotifyEntityDao()
              .save(user);
    } else {
      // Copying the stored row's ID makes update overwrite that row instead of adding a second one
      // for the same pair.
      user.setId(u.getId());
      DbHelper.getDaoSession()
              .getChatNotifyEntityDao()
              .update(user);
    }
  }

  public static void delete(String groupId,String userId){
    ChatNotifyEntity user = queryByGroupIdAndUserId(groupId,userId);
    if(user!=null){
      getEntityDao().delete(user);
    }
  }

  /**
   * 根据群组ID和用户ID查询通知设置
   */
  public static ChatNotifyEntity queryByGroupIdAndUserId(String groupId,String userId) {
    // unique() returns null when no row matches and throws if several rows match.
    return getQueryBuilder()
            .where(ChatNotifyEntityDao.Properties.GroupId.eq(groupId),
                    ChatNotifyEntityDao.Properties.UserId.eq(userId))
            .unique();
  }

  private static QueryBuilder<ChatNotifyEntity> getQueryBuilder() {
    return getEntityDao().queryBuilder();
  }

  private static ChatNotifyEntityDao getEntityDao() {
    return DbHelper.getDaoSession()
            .getChatNotifyEntityDao();
  }
}

/*
 * Caches chat users in the greenDAO database, one row per user name, inserting on a lookup miss
 * and otherwise updating the row only when displayed details change.
 */
package com.calvanor.fanrabbit.utils.cache;

import android.text.TextUtils;

import com.calvanor.fanrabbit.domain.entity.ChatUserEntity;
import com.calvanor.fanrabbit.gen.ChatUserEntityDao;
import com.calvanor.fanrabbit.utils.db.DbHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatUserManager {

  public static void saveOrUpdate(ChatUserEntity user) {
    ChatUserEntity u = queryByUserName(user.getUserName());
    if (u == null) {
      DbHelper.getDaoSession()
              .getChatUserEntityDao()
              .save(user);
    } else {
      // Only a changed avatar or nickname triggers a write; TextUtils.equals treats two nulls as
      // equal, so an unchanged user costs no update.
      if(!TextUtils.equals(u.getUserAvatar(), user.getUserAvatar()) || !TextUtils.equals(u.getUserNickName(), user
              .getUserNickName())) {
        // Reusing the stored ID makes update target the existing row.
        user.setId(u.getId());
        DbHelper.getDaoSession()
                .getChatUserEntityDao()
                .update(user);
      }
    }
  }

  /**
   * 根据用户名查询用户
   */
  public static ChatUserEntity queryByUserName(String userName) {
    // Returns null when no row has this user name.
    return getQueryBuilder()
            .where(ChatUserEntityDao.Properties.UserName.eq(userName))
            .unique();
  }

  private static QueryBuilder<ChatUserEntity> getQueryBuilder() {
    return getEntityDao().queryBuilder();
  }

  private static ChatUserEntityDao getEntityDao() {
    return DbHelper.getDaoSession()
            .getChatUserEntityDao();
  }
}

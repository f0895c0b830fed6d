/*
 * Holds one shared greenDAO session on fanrabbit.db. init opens the database through DaoMaster's
 * DevOpenHelper, and getDaoSession opens it on first use if init has not run.
 */
package com.calvanor.fanrabbit.utils.db;

import android.content.Context;

import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.gen.DaoMaster;
import com.calvanor.fanrabbit.gen.DaoSession;

/**
 * greenDAO 数据库: one session over the app's database, opened with the application context.
 */
public class DbHelper {

  private static final String DB_NAME = "fanrabbit.db";

  private static DaoSession sDaoSession;

  /**
   * Opens the database; the application calls it once in onCreate.
   */
  public static synchronized void init(Context context) {
    // The application context keeps the helper from holding on to an activity.
    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
    // Calling init again replaces the session; both methods lock on the class, so two threads
    // never build sessions at once.
    sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
  }

  public static synchronized DaoSession getDaoSession() {
    if (sDaoSession == null) {
      init(FanRabbitApplication.getInstance());
    }
    return sDaoSession;
  }
}

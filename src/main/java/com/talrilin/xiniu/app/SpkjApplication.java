/*
 * Application class that starts xUtils and keeps the local database configuration for the lifetime
 * of the process.
 */
package com.talrilin.xiniu.app;

import com.milatec.dink5.mylibrary.app.WeApplication;
import com.talrilin.xiniu.BuildConfig;

import org.xutils.DbManager;
import org.xutils.x;

public class SpkjApplication extends WeApplication {

    private DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.http() or x.app() call; DownloadUtils relies on both.
        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.DEBUG);
        daoConfig = new DbManager.DaoConfig().setDbName("xiniu.db").setDbVersion(1);
    }

    /**
     * 本地账号数据库的配置
     */
    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}

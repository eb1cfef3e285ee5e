/*
 * Keeps one DaoMaster over the writable database for the current application Context and hands out
 * new sessions from it.
 */
package com.lansanex.education.dao;

import android.content.Context;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.greendao.gen.DaoMaster;
import com.lansanex.education.greendao.gen.DaoSession;

/**
 * 只打开一次应用的 greenDAO 数据库（"lansanex.db"），并提供 session
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final Context context;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Context context) {
        this.context = context;
        // Opens or creates the database file here, so the first getInstance call for a Context
        // does disk work.
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, "lansanex.db").getWritableDb());
    }

    /**
     * Synchronized so two threads cannot both build a manager; the Context is compared by
     * reference, so a different Application instance replaces the old manager and opens its
     * database anew.
     */
    public static synchronized GreenDaoManager getInstance() {
        Context context = BaseApplication.getContext();
        // 新的 Application（每个 Robolectric 测试都会新建）使用自己的数据库
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    /** 有独立 identity scope 的 session，读到的是数据库当前的数据 */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}

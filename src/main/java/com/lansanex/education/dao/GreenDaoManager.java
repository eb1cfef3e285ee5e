package com.lansanex.education.dao;

import android.content.Context;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.greendao.gen.DaoMaster;
import com.lansanex.education.greendao.gen.DaoSession;

/**
 * Opens the app's greenDAO database ("lansanex.db") once and hands out sessions.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final Context context;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Context context) {
        this.context = context;
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, "lansanex.db").getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = BaseApplication.getContext();
        // a new Application (as each Robolectric test makes) gets its own database
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    /** A session with its own identity scope, so it reads what is in the database now. */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}

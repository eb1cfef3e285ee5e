/*
 * Groups the DAOs for CachFileVideo, CourseCach and MyAnswer over one database. The constructor
 * clones each DAO's config from the shared map so the identity scope (the cache of loaded
 * entities) belongs to this session, and applies the requested scope type. It then builds each DAO
 * with its clone and registers it under its entity class, so generic session calls reach the right
 * DAO. The getters return those same instances for the session's lifetime.
 */
package com.lansanex.education.greendao.gen;

import com.lansanex.education.bean.CachFileVideo;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.bean.MyAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cachFileVideoDaoConfig;
    private final DaoConfig courseCachDaoConfig;
    private final DaoConfig myAnswerDaoConfig;

    private final CachFileVideoDao cachFileVideoDao;
    private final CourseCachDao courseCachDao;
    private final MyAnswerDao myAnswerDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes; otherwise get returns null
        // and clone throws. Cloning keeps one session's entity cache apart from another's.
        cachFileVideoDaoConfig = daoConfigMap.get(CachFileVideoDao.class).clone();
        cachFileVideoDaoConfig.initIdentityScope(type);

        courseCachDaoConfig = daoConfigMap.get(CourseCachDao.class).clone();
        courseCachDaoConfig.initIdentityScope(type);

        myAnswerDaoConfig = daoConfigMap.get(MyAnswerDao.class).clone();
        myAnswerDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their identity scopes set, because each
        // DAO keeps the config it is given.
        cachFileVideoDao = new CachFileVideoDao(cachFileVideoDaoConfig, this);
        courseCachDao = new CourseCachDao(courseCachDaoConfig, this);
        myAnswerDao = new MyAnswerDao(myAnswerDaoConfig, this);

        // Registration links each entity class to its DAO for the session's generic insert, load
        // and delete methods.
        registerDao(CachFileVideo.class, cachFileVideoDao);
        registerDao(CourseCach.class, courseCachDao);
        registerDao(MyAnswer.class, myAnswerDao);
    }

    public CachFileVideoDao getCachFileVideoDao() {
        return cachFileVideoDao;
    }

    public CourseCachDao getCourseCachDao() {
        return courseCachDao;
    }

    public MyAnswerDao getMyAnswerDao() {
        return myAnswerDao;
    }

}

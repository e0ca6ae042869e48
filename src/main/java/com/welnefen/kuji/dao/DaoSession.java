/*
 * Wraps one greenDAO database session that owns the single DAO for video play history rows. The
 * constructor copies that DAO's shared configuration, gives the copy its own identity scope (an
 * entity cache), builds the DAO on it and registers it for the entity class, so generic session
 * calls reach the same DAO the getter returns.
 */
package com.welnefen.kuji.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoPlayHistoryBeanDaoConfig;

    private final VideoPlayHistoryBeanDao videoPlayHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the cache private to this session; the map must hold an entry for
        // VideoPlayHistoryBeanDao, or get returns null and clone throws.
        videoPlayHistoryBeanDaoConfig = daoConfigMap.get(VideoPlayHistoryBeanDao.class).clone();
        videoPlayHistoryBeanDaoConfig.initIdentityScope(type);

        videoPlayHistoryBeanDao = new VideoPlayHistoryBeanDao(videoPlayHistoryBeanDaoConfig, this);

        registerDao(VideoPlayHistoryBean.class, videoPlayHistoryBeanDao);
    }
    
    /**
     * Empties the entity cache, so later loads build fresh objects from stored rows.
     */
    public void clear() {
        videoPlayHistoryBeanDaoConfig.clearIdentityScope();
    }

    public VideoPlayHistoryBeanDao getVideoPlayHistoryBeanDao() {
        return videoPlayHistoryBeanDao;
    }

}

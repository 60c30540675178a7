/*
 * Opens one unit of work on the master's database. For each DAO it copies the master's config,
 * gives the copy its own identity scope of the requested type, builds the DAO on it and registers
 * it under its entity class, so the base session's generic insert, load and delete calls reach it.
 * clear() empties both scopes and leaves the stored rows untouched.
 */
package dfcx.elearning.data.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.data.greendaoentity.SearchEntity;

// Written by hand in the form greenDAO 3.3.0 generates (no generator runs in this build).
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ownDownloadInfoDaoConfig;
    private final DaoConfig searchEntityDaoConfig;

    private final OwnDownloadInfoDao ownDownloadInfoDao;
    private final SearchEntityDao searchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session from the same master keeps its own cache of loaded entities.
        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);

        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
        registerDao(SearchEntity.class, searchEntityDao);
    }

    /**
     * After this, later loads read their rows from the database again.
     */
    public void clear() {
        ownDownloadInfoDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

}

package dfcx.elearning.data.greendao;

import dfcx.elearning.MyAppliction;

/**
 * Holds the app's greenDAO database (search history and the 96k download records). It opens on
 * the application context, so the first getInstance() must come after MyAppliction.onCreate has
 * set it.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "elearning.db";
    private static volatile GreenDaoManager mInstance;

    private final DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(MyAppliction.getApplication(), DB_NAME, null);
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The shared session; its identity scope caches the entities it has loaded.
     */
    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * Starts a fresh session (empty identity scope), which also becomes the shared one.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}

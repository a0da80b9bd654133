package unnamed;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * The session of the ad database (ad cards, pull-to-refresh and floating ads, splash, blossoms)
 * that its DAOs belong to; DaoProvider opens it.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        super(db);
    }
}

/*
 * Keeps the download manager's in-memory task lists and url-keyed records, and saves download
 * entities in an SQLite database read through a greenDAO DownloadEntityDao. The constructor
 * registers the store with TaskSource so saved entities can be loaded at start. The dao is made on
 * first database use; release drops it, closes the database and empties every in-memory
 * collection.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download manager's store: tasks in memory, entities saved in the DOWNLOAD_ENTITY table of
 * its own database (through DownloadEntityDao). Up to 3 downloads run and 20 wait.
 */
public class TaskStoreImpl implements TaskStore {
    private final List<DownloadTask> tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
    private final List<DownloadTask> waiting = Collections.synchronizedList(new ArrayList<DownloadTask>());
    /**
     * Running tasks by url; removeRecord drops an entry here together with its record.
     */
    private final Map<String, DownloadTask> running = new ConcurrentHashMap<>();
    /**
     * LinkedHashMap keeps records in the order they were put. The synchronized wrapper guards
     * single calls, but iterating over it needs the caller to lock the map.
     */
    private final Map<String, TaskRecord> records = Collections.synchronizedMap(new LinkedHashMap<String, TaskRecord>());
    private final SQLiteOpenHelper helper;
    private DownloadEntityDao dao;

    public TaskStoreImpl(String databaseName, int databaseVersion) {
        Context context = Bootstrap.instance.getContext();
        helper = new SQLiteOpenHelper(context, databaseName, null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // false means no "if not exists"; onCreate runs only for a new database, so the
                // table cannot exist yet.
                DownloadEntityDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Database database = new StandardDatabase(db);
                // Any version upgrade discards every saved entity: the table is dropped (even if
                // absent) and made anew.
                DownloadEntityDao.dropTable(database, true);
                DownloadEntityDao.createTable(database, false);
            }
        };
        TaskSource.attach(this);
    }

    /**
     * Synchronized so concurrent first calls share one dao. getWritableDatabase may create or
     * upgrade the database, running onCreate or onUpgrade above.
     */
    private synchronized DownloadEntityDao dao() {
        if (dao == null) {
            Database db = new StandardDatabase(helper.getWritableDatabase());
            dao = new DownloadEntityDao(new DaoConfig(db, DownloadEntityDao.class), new DaoSession(db));
        }
        return dao;
    }

    @Override
    public List<DownloadTask> tasks() {
        return tasks;
    }

    @Override
    public List<DownloadTask> waitingTasks() {
        return waiting;
    }

    @Override
    public Map<String, DownloadTask> runningTasks() {
        return running;
    }

    @Override
    public Map<String, TaskRecord> records() {
        return records;
    }

    @Override
    public TaskRecord getRecord(String url) {
        return records.get(url);
    }

    @Override
    public void putRecord(String url, TaskRecord record) {
        records.put(url, record);
    }

    @Override
    public void removeRecord(String url) {
        records.remove(url);
        running.remove(url);
    }

    @Override
    public DownloadEntity findData(String url) {
        // A null url returns null without a query, so hasLocalData(null) is false.
        return url == null ? null : dao().load(url);
    }

    @Override
    public DownloadEntity findDataByProxy(String proxyUrl) {
        List<DownloadEntity> list = dao().queryBuilder()
                .where(DownloadEntityDao.Properties.ProxyUrl.eq(proxyUrl)).limit(1).list();
        // Only the first row with that proxy url is fetched; no match gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void saveData(DownloadEntity data) {
        // A missing date is set to the current time in milliseconds. insertOrReplace then
        // overwrites any row with the same key, so saving one url twice keeps one row.
        if (data.getDate() == null) {
            data.setDate(System.currentTimeMillis());
        }
        dao().insertOrReplace(data);
    }

    @Override
    public void deleteData(String url) {
        dao().deleteByKey(url);
    }

    @Override
    public boolean hasLocalData(String url) {
        return findData(url) != null;
    }

    @Override
    public List<DownloadEntity> loadAll() {
        return dao().loadAll();
    }

    @Override
    public int maxWaiting() {
        return 20;
    }

    @Override
    public int maxRunning() {
        return 3;
    }

    @Override
    public void release() {
        tasks.clear();
        waiting.clear();
        running.clear();
        records.clear();
        // With dao cleared, the next database call reopens the database through dao().
        helper.close();
        dao = null;
    }
}

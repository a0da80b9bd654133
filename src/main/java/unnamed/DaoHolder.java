/*
 * Forwards each call to the wrapped greenDAO dao. Several methods are second names for the same
 * call, such as getAll and loadAll, getById and load, or deleteById and deleteByKey.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * A greenDAO dao with the name of its table class, handed out by the database helpers.
 */
public class DaoHolder<T, K> {
    private final AbstractDao<T, K> dao;
    private final String name;

    public DaoHolder(AbstractDao<T, K> dao, String name) {
        this.dao = dao;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public List<T> loadAll() {
        return dao.loadAll();
    }

    public List<T> getAll() {
        return dao.loadAll();
    }

    public T load(K key) {
        return dao.load(key);
    }

    public T getById(K key) {
        return dao.load(key);
    }

    public long insert(T entity) {
        // Returns the row id that greenDAO reports for the new row.
        return dao.insert(entity);
    }

    public long insertOrReplace(T entity) {
        return dao.insertOrReplace(entity);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public void deleteByKey(K key) {
        dao.deleteByKey(key);
    }

    public void deleteById(K key) {
        dao.deleteByKey(key);
    }

    /** For daos keyed by album id. */
    public void deleteByAlbumId(K albumId) {
        dao.deleteByKey(albumId);
    }

    public void deleteList(List<T> entities) {
        // Deletes all the given entities in one transaction.
        dao.deleteInTx(entities);
    }

    public void deleteAll() {
        // Empties this dao's table only.
        dao.deleteAll();
    }
}

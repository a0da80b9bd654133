/*
 * Maps DownloadFileMap entities to the DOWNLOAD_FILE_MAP table, a lookup from path to URL keyed by
 * the path string. Reads take the columns from a cursor offset in Properties order, writes bind
 * the same two columns, and every key lookup returns the path.
 */
package com.wellatro.yddownload.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.BaseDao;
import unnamed.DaoProperty;
import unnamed.DownloadFileMap;

public class DownloadFileMapDao extends BaseDao<DownloadFileMap, String> {

    public static final String TABLENAME = "DOWNLOAD_FILE_MAP";

    /**
     * Properties of entity DownloadFileMap, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets read in readKey and readEntity.
         */
        public final static DaoProperty pathProperty = new DaoProperty(0, String.class, "path", true, "PATH");
        public final static DaoProperty urlProperty = new DaoProperty(1, String.class, "url", false, "URL");
    }

    protected DownloadFileMapDao() {
        super(null, null);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public DownloadFileMap readEntity(Cursor cursor, int offset) {
        DownloadFileMap entity = new DownloadFileMap(cursor.getString(offset + 0),
                cursor.getString(offset + 1));
        return entity;
    }

    @Override
    protected void bindEntity(SQLiteStatement stmt, DownloadFileMap entity) {
        // Clearing first drops any values left from an earlier use of the statement. Bind indexes
        // start at 1, unlike cursor offsets, and bindString rejects null, so both path and url
        // must be set.
        stmt.clearBindings();

        stmt.bindString(1, entity.getPath());

        stmt.bindString(2, entity.getUrl());
    }

    @Override
    protected String getKeyForPosition(DownloadFileMap entity, long insertPos) {
        // The key is the path itself, so the insert position is not needed.
        return entity.getPath();
    }

    @Override
    public String getKey(DownloadFileMap entity) {
        if (entity != null) {
            return entity.getPath();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

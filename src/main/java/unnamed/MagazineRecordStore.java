package unnamed;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * The issues of a magazine kept in the database.
 */
public class MagazineRecordStore {

    public static final MagazineRecordStore INSTANCE = new MagazineRecordStore();

    public static MagazineRecordStore getInstance() {
        return INSTANCE;
    }

    /** How many issues of the magazine (resource id) are stored. */
    public int getRecordCount(int resourceId) {
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().rawQuery("select count(*) from book_ext where resource_id = ?",
                    new String[]{String.valueOf(resourceId)});
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

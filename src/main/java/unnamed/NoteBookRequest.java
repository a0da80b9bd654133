/*
 * Loads, with one raw query per call, each shelf book that has a highlight or a bookmark and maps
 * every row into a NoteBook; the counts come from correlated subqueries rather than stored totals,
 * and nothing is cached between calls.
 */
package unnamed;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

/**
 * The notebooks kept on this device: the shelf books that have highlights or bookmarks, with their
 * counts, the most recently marked first.
 */
public class NoteBookRequest {
    /**
     * The notes column counts only highlights with a non-empty remark; lasttime is the book's
     * highest highlight style, so a book with bookmarks only has a null lasttime, which SQLite
     * puts last under desc.
     */
    private static final String SQL = "select b.id, b.name, b.path, b.type, b.readposition, b.readpercent,"
            + " (select count(*) from highlight h where h.bookid = b.id) as marks,"
            + " (select count(*) from highlight h where h.bookid = b.id and h.remark is not null and h.remark <> '') as notes,"
            + " (select count(*) from marklist m where m.markbookid = b.id) as bookmarks,"
            + " (select max(h.style) from highlight h where h.bookid = b.id) as lasttime"
            + " from booklist b where marks > 0 or bookmarks > 0 order by lasttime desc";

    public static ArrayList<NoteBook> load() {
        ArrayList<NoteBook> books = new ArrayList<NoteBook>();
        Cursor c = null;
        try {
            c = DBAdapter.getInstance().execRawQuery(SQL);
            while (c != null && c.moveToNext()) {
                NoteBook nb = new NoteBook();
                nb.mUnique = c.getString(c.getColumnIndex("path"));
                nb.mBookName = c.getString(c.getColumnIndex("name"));
                nb.mBookType = c.getInt(c.getColumnIndex("type"));
                nb.mMarknums = c.getInt(c.getColumnIndex("marks"));
                nb.mNotenums = c.getInt(c.getColumnIndex("notes"));
                // The total is highlights plus bookmarks: 3 highlights and 2 bookmarks give 5.
                nb.mTotalNoteNum = nb.mMarknums + c.getInt(c.getColumnIndex("bookmarks"));
                nb.mLastUpdateTime = c.getLong(c.getColumnIndex("lasttime"));
                nb.mReadpostion = c.getString(c.getColumnIndex("readposition"));
                nb.mReadpercent = c.getFloat(c.getColumnIndex("readpercent"));
                books.add(nb);
            }
        } catch (Exception e) {
            // A failure is only logged, so the caller gets the rows read before it, or an empty
            // list; the cursor is still closed in finally.
            LOG.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return books;
    }
}

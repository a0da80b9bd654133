/*
 * Stores one idea row per highlight in its own table of the reader database, and db() creates that
 * table on first use. Writes go through saveIdea, which replaces the row with the same noteid and
 * then copies the book id from the highlight row whose id is that noteid. readIdea turns a cursor
 * over a highlight joined with this table back into an Idea. Ideas are found by noteid, falling
 * back to the idea's own id where noteid is 0.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.idea.bean.Idea;

/**
 * The notes (ideas) on highlights, kept in the reader database's paragrahIdea table, one row per
 * highlight (noteid is the highlight id). DBAdapter joins that table to highlight on a.id=b.noteid.
 */
public class IdeaManager {
    private static final IdeaManager sInstance = new IdeaManager();
    private static final String TABLE = "paragrahIdea";
    /**
     * Set once the create statement has run in this process, so later calls skip it; it is guarded
     * by the lock of db().
     */
    private boolean mTableReady;

    public static IdeaManager getInstance() {
        return sInstance;
    }

    private synchronized DBAdapter db() {
        DBAdapter db = DBAdapter.getInstance();
        if (!mTableReady) {
            // noteid is unique, so a highlight has at most one row here.
            db.execSQL("create table if not exists " + TABLE + " (ideaId integer primary key autoincrement,"
                    + " noteid integer unique, ideaBookId integer, highlightId integer, ideaKind integer,"
                    + " notesType integer, noteType integer, chapterId integer,"
                    + " chapterIndex integer, chapterName text, paragraphId real, paragraphOffset integer,"
                    + " paragraphSrcOff integer, versionId integer)");
            mTableReady = true;
        }
        return db;
    }

    /** Stores a new idea for the highlight whose id it carries; the book id is taken from that highlight. */
    public void addIdea(Idea idea) {
        // An idea without a highlight id yet is filed under its own id.
        if (idea.noteId == 0) {
            idea.noteId = idea.id;
        }
        saveIdea(idea);
    }

    /** Inserts or replaces the idea row of the idea's highlight (noteId). */
    public void saveIdea(Idea idea) {
        DBAdapter db = db();
        ContentValues v = new ContentValues();
        v.put("noteid", idea.noteId);
        v.put("highlightId", idea.highlightId);
        v.put("ideaKind", idea.type);
        v.put("notesType", idea.notesType);
        v.put("noteType", idea.noteType);
        v.put("chapterId", idea.chapterId);
        v.put("chapterIndex", idea.chapterIndex);
        v.put("chapterName", idea.chapterName);
        v.put("paragraphId", idea.paragraphId);
        v.put("paragraphOffset", idea.paragraphOffset);
        v.put("paragraphSrcOff", idea.paragraphSrcOff);
        v.put("versionId", idea.versionId);
        // Deleting first and then inserting makes the save a replace: the row gets a new ideaId,
        // and the unique noteid never collides.
        db.delete(TABLE, "noteid=?", new String[]{String.valueOf(idea.noteId)});
        db.insert(TABLE, null, v);
        // ideaBookId is not among the inserted values; it comes from the highlight table and stays
        // null if no highlight has that id.
        db.execSQL("update " + TABLE + " set ideaBookId = (select bookid from highlight where id = ?) where noteid = ?",
                new Object[]{idea.noteId, idea.noteId});
    }

    public void removeIdea(Idea idea) {
        // Uses the same fallback as addIdea: noteId, or id when noteId is 0.
        delete("noteid=?", new String[]{String.valueOf(idea.noteId != 0 ? idea.noteId : idea.id)});
    }

    public int delete(String whereClause, String[] whereArgs) {
        return db().delete(TABLE, whereClause, whereArgs);
    }

    /** The idea columns of a highlight row joined with paragrahIdea; null when the row has none. */
    public Idea readIdea(Cursor cursor) {
        int noteCol = cursor.getColumnIndex("noteid");
        // A missing noteid column, or a null one from an outer join with no idea row, means the
        // highlight has no idea.
        if (noteCol < 0 || cursor.isNull(noteCol)) {
            return null;
        }
        Idea idea = new Idea();
        idea.noteId = cursor.getLong(noteCol);
        // id mirrors noteId, just as addIdea sets noteId from id.
        idea.id = idea.noteId;
        idea.highlightId = cursor.getLong(cursor.getColumnIndex("highlightId"));
        idea.type = cursor.getInt(cursor.getColumnIndex("ideaKind"));
        idea.notesType = cursor.getInt(cursor.getColumnIndex("notesType"));
        idea.noteType = cursor.getInt(cursor.getColumnIndex("noteType"));
        idea.chapterId = cursor.getInt(cursor.getColumnIndex("chapterId"));
        idea.chapterIndex = cursor.getInt(cursor.getColumnIndex("chapterIndex"));
        idea.chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
        idea.paragraphId = cursor.getDouble(cursor.getColumnIndex("paragraphId"));
        idea.paragraphOffset = cursor.getInt(cursor.getColumnIndex("paragraphOffset"));
        idea.paragraphSrcOff = cursor.getInt(cursor.getColumnIndex("paragraphSrcOff"));
        idea.versionId = cursor.getInt(cursor.getColumnIndex("versionId"));
        return idea;
    }
}

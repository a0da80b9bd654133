package unnamed;

import android.database.Cursor;

import com.wellatro.news.HipuApplication;

/**
 * The message center's store under the name its pages use: the messages cursor, clearing, and the
 * session the messages were read in.
 */
public class CursorHelper extends MessageDataManager {

    public static Cursor queryCursor() {
        return queryMessages();
    }

    /** The id of this run of the app; null before it has one. */
    public static String getSessionId() {
        return HipuApplication.getInstance().sessionId;
    }
}

/*
 * Posts one changed highlight note of a book to the note-sync endpoint and does not wait for the
 * outcome: the form body is built on the calling thread, and the reply is checked only to log a
 * miss.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.idea.bean.HighlightNote;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

/**
 * Sends a changed note of a book to the cloud (Cloud_Note.Sync: the book, the note as JSON and
 * the device it was changed on).
 */
public class NoteSyncManager {
    public static final String URL_SYNC = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Cloud_Note.Sync";
    private static final NoteSyncManager INSTANCE = new NoteSyncManager();

    public static NoteSyncManager getInstance() {
        return INSTANCE;
    }

    public void syncNote(CloudNote book, HighlightNote note, String device) {
        try {
            // Each value is percent-encoded with Uri.encode, so an ampersand or equals sign in a
            // book name, the device or the note JSON cannot split the form fields.
            String data = "bookId=" + android.net.Uri.encode(book.bookId) + "&bookName=" + android.net.Uri.encode(book.bookName)
                    + "&device=" + android.net.Uri.encode(device) + "&note=" + android.net.Uri.encode(note.getJSONObject().toString());
            PluginRely.postUrlString(false, URL.appendURLParam(URL_SYNC), new PluginRely.IPluginHttpListener() {
                @Override
                public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                    // Every event other than the finish-with-string one is logged as unsynced, and
                    // nothing here retries.
                    if (eventId != PluginRely.HTTP_EVENT_ON_FINISH_STRING) {
                        LOG.E("NoteSync", "note not synced");
                    }
                }
            }, null, data);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}

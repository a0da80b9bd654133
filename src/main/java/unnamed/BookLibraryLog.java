package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Debug log of the book library: lines go to logcat and the last ones are kept for the debug pages.
 */
public class BookLibraryLog {
    private static final int MAX_LINES = 100;
    private static final LinkedList<String> sLines = new LinkedList<String>();

    public static synchronized void log(String msg) {
        Log.d("BookLibrary", String.valueOf(msg));
        sLines.add(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + msg);
        while (sLines.size() > MAX_LINES) {
            sLines.removeFirst();
        }
    }

    /** The kept lines, oldest first. */
    public static synchronized String getDebugInfo() {
        StringBuilder sb = new StringBuilder();
        for (String line : sLines) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }
}

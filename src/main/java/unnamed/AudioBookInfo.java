package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.voice.media.VoicePlayer;

/**
 * The audio edition related to a book: its id, title, author, cover and the text shown beside
 * it, and the player type it plays with.
 */
public class AudioBookInfo {
    public String bookId;
    public String bookName;
    public String author;
    public String coverUrl;
    public String extraText;
    public int playParam;

    public int getBookIdInt() {
        try {
            return TextUtils.isEmpty(bookId) ? 0 : Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The player is playing this audio book now. */
    public boolean isPlaying() {
        int id = getBookIdInt();
        return id > 0 && PluginRely.getPlayState(id) == VoicePlayer.STATE_PLAYING;
    }

    /** A previous play of this audio book can be resumed. */
    public boolean canResume() {
        int id = getBookIdInt();
        return id > 0 && PluginRely.getLastPlayTasker(id) != null;
    }
}

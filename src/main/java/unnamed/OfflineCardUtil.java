package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the cards of a channel saved for offline reading: the channel's news list reply, stored as
 * a file named by the channel's from id (or id) in the offline folder. No file, or a file that
 * cannot be read, gives an empty list. The count argument of the data sources is not needed here.
 */
public class OfflineCardUtil {

    public static ArrayList<Card> loadCards(Channel channel, int count) {
        ArrayList<Card> cards = new ArrayList<>();
        if (channel == null) {
            return cards;
        }
        String name = channel.fromId != null && !channel.fromId.isEmpty() ? channel.fromId : channel.id;
        if (name == null || name.isEmpty()) {
            return cards;
        }
        File file = new File(FileNameUtil.getOfflineCacheDir(), name);
        if (!file.isFile()) {
            return cards;
        }
        try (InputStream input = new FileInputStream(file)) {
            JSONObject json = FileUtils.readJson(input);
            if (json != null) {
                cards.addAll(new FetchNewsListParser().parse(json).itemList);
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return cards;
    }
}

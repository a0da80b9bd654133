package unnamed;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;

/**
 * One entry of the me page's history card: what was played (its title and cover) and its id.
 */
public class HistoryItem {
    public String id;
    public String title;
    public String imageUrl;

    public static HistoryItem fromPlayHistory(PlayHistory history) {
        HistoryItem item = new HistoryItem();
        if (history.getHistoryAlbum() != null) {
            item.id = String.valueOf(history.getHistoryAlbum().getAlbumId());
            item.title = history.getHistoryAlbum().getAlbumTitle();
            item.imageUrl = history.getHistoryAlbum().getAlbumCoverUrlMiddle();
        }
        return item;
    }
}

/*
 * Holds audio cards, but navigation and playback use only the first card: position indexes that
 * card's relatedAudios list. next and previous move position without bounds checks, so position
 * stays valid only if callers test hasNext and hasPrevious first. createCurrentPlayItem turns the
 * current related audio into a PlayReport, or returns null.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class PlayQueue {
    private ArrayList<AudioCard> items = new ArrayList<AudioCard>();
    private int position = 0;

    public PlayQueue(ArrayList<AudioCard> items, int startIndex) {
        this.items = items;
        position = startIndex;
    }

    private int getSubItemCount() {
        if (items == null)
            return 0;

        AudioCard item = items.get(0);

        if (item.relatedAudios != null)
            return item.relatedAudios.size();
        else
            return 0;
    }

    public boolean hasNext() {
        // With 5 related audios the last index is 4, so hasNext is true for positions 0 to 3.
        return position < getSubItemCount() - 1;
    }

    public boolean hasPrevious() {
        return position > 0;
    }

    public void next() {
        position ++;
    }

    public void previous() {
        position --;
    }

    public PlayReport createCurrentPlayItem() {
        PlayReport playItem = null;
        // A position equal to the count passes this check but fails the get below, which the catch
        // turns into null.
        if (position < 0 || position > getSubItemCount())
            return playItem;
        if (items.size() == 0)
            return playItem;

        AudioCard item = items.get(0);
        if (item.relatedAudios == null || item.relatedAudios.size() == 0)
            return playItem;

        AudioCard.AudioItem subItem = null;

        try {
            subItem = item.relatedAudios.get(position);
        } catch (IndexOutOfBoundsException e) {
            return playItem;
        }

        String pageUrl = null;
        Channel ch = UserManager.getInstance().getChannelById(item.category);
        if (ch != null)
            pageUrl = ch.name;
        else
            if (!"-999".equalsIgnoreCase(item.category)){
                if ("-998".equalsIgnoreCase(item.category)) {
                    pageUrl = HipuApplication.getInstance().getApplicationContext().getString(R.string.hot_news_channel);
                }
            }
        // The report extra carries the card's audioId, its cardTitle and the fixed ref "play".
        PlayReport.ReportExtra rptExtra = PlayReport.ReportExtra.of(item.audioId, item.cardTitle, "play");
        playItem = new PlayReport(item, subItem, rptExtra);
        return playItem;
    }

    public List<AudioCard.AudioItem> getSubItems() {
        if (items.size() == 0)
            return null;
        return items.get(0).relatedAudios;
    }

    /** Appends a card to the end of the queue. */
    public void addItem(AudioCard item) {
        if (items == null) {
            items = new ArrayList<AudioCard>();
        }
        items.add(item);
    }

    public AudioCard getFirstItem() {
        if (items.size() == 0)
            return null;
        return items.get(0);
    }

    public void replaceItem(AudioCard replacedItem) {
        // Only a first card with at most one related audio is replaced, and otherwise the call
        // does nothing; the new card's audioIndex becomes the position.
        if (items.get(0).relatedAudios.size() <= 1) {
            items.clear();
            items.add(replacedItem);
            position = replacedItem.audioIndex;
        }
    }

}

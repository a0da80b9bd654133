/*
 * Snapshot of one playable audio item for playback and stats reporting, built either from a
 * related audio inside a card or from the card itself, plus a ReportExtra of key, value and ref.
 * Equality compares only title, which both constructors fill from a URL field.
 */
package unnamed;

import java.io.Serializable;

public class PlayReport implements Serializable, FragmentListener {

    /**
     * Mutable and static; PlayStatsReporter passes it as the source of every report it sends.
     */
    public static String sourceName = "ifeng";
    /** The source of an item whose sound comes from a video. */
    public static final String SOURCE_TYPE_VIDEO = "video";

    public String channelName = "";
    public String title = "dummy";
    public String category;
    public int index = -1;
    public String url;
    public String referrer;
    public String sourceId;
    public String videoUrl;
    public ReportExtra extra;
    public String publishId = null;
    public String imageUrl;
    /** The doc of the audio card this item was played from. */
    public String parentDocId;

    public PlayReport(AudioCard card, AudioCard.AudioItem item, ReportExtra extra) {
        // Fields are copied as they stand: channelName comes from the item's title, title from its
        // url, and videoUrl from its audioId.
        channelName = item.title;
        title = item.url;
        index = item.index;
        sourceId = item.audioSrc;
        videoUrl = item.audioId;
        publishId = card.publishId;
        category = card.category;
        parentDocId = card.docId;
        this.extra = extra;
        this.referrer=card.referrer;
        this.url=card.url;
        // Only the first image URL is kept; a null or empty list gives null.
        if (card.imageUrls != null && card.imageUrls.size() != 0) {
            imageUrl = card.imageUrls.get(0);
        } else {
            imageUrl = null;
        }
    }

    public PlayReport(AudioCard card,ReportExtra extra){
        channelName = card.channelName;
        publishId = card.publishId;
        title = card.audioUrl;
        index = card.audioIndex;
        category = card.category;
        sourceId = card.audioSrc;
        videoUrl = card.audioId;
        parentDocId = card.docId;
        this.extra = extra;
        this.referrer=card.referrer;
        this.url=card.url;
        if (card.imageUrls != null && card.imageUrls.size()!=0){
          imageUrl = card.imageUrls.get(0);
        }else{
            imageUrl=null;
        }

    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PlayReport))
            return false;
        PlayReport other = (PlayReport) obj;
        // Two reports with the same title are equal even when their other fields differ.
        return title.equals(other.title);
    }

    public static class ReportExtra implements Serializable {
        public String key;
        public String value;
        public String ref;

        public static ReportExtra of(String k, String v, String r) {
            ReportExtra extra = new ReportExtra();
            extra.key = k;
            extra.value = v;
            extra.ref = r;
            return extra;
        }
    }
}

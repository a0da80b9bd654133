/*
 * Models an audio card of type 20 parsed from JSON: the main clip URL, its position in a clip
 * series, up to three related clips and up to three recommended audio cards. parse fills the
 * common Article fields first, then the audio fields, then trims the related list so it starts at
 * the card's own clip. AudioItem holds one related clip together with the application's ad id and
 * tag at creation time, and compares by its own five fields. The card reports its cache key as its
 * action id and stores itself in reading history when asked.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioCard extends Article implements ActionReporter.ActionIdSource, Serializable {
    public int duration = 0;
    public String audioUrl = null;
    /**
     * parse sets this from audio_index, or 0 when that key is absent. It resets it to 0 after
     * trimming when related_audios is present and the value was positive.
     */
    public int audioIndex = -1;
    public int audioCount = 0;
    /**
     * Keeps the original audio_index after the related list is rebased, so the series position is
     * not lost.
     */
    public int startIndex = 0;
    public List<AudioItem> relatedAudios = new ArrayList<>();;
    public List<AudioCard> recommendAudios = new ArrayList<>();;
    public String audioSrc;
    public String audioId;
    /** dataSource value of cards that come from a play list. */
    public static final String PLAYLIST_SOURCE = "playlist";
    public String dataSource;
    public String sourceType;
    public String sourceTag;
    public String publishId;
    public String referrer;
    public String cardTitle;
    public int position;

    /**
     * A null or empty list is ignored, so the current list is never replaced by nothing.
     */
    public void setRelatedAudios(List<AudioItem> relatedAudios) {
        if (relatedAudios == null || relatedAudios.size() == 0) {
            return;
        }
        this.relatedAudios = relatedAudios;
    }

    public static class AudioItem implements Serializable {
        public String title;
        public String url;
        public int index;
        public String adId;
        public String adTag;
        public String audioSrc;
        public String audioId;


        /**
         * adId and adTag are copied from the application instance at construction, not passed in.
         */
        public AudioItem(String title, String url, int index, String audioSrc, String audioId) {
            adId = HipuApplication.getInstance().adId;
            adTag = HipuApplication.getInstance().adTag;
            this.title = title;
            this.url = url;
            this.index = index;
            this.audioSrc = audioSrc;
            this.audioId = audioId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AudioItem audioItem = (AudioItem) o;

            return index == audioItem.index
                    && (title != null ? title.equals(audioItem.title) : audioItem.title == null)
                    && (url != null ? url.equals(audioItem.url) : audioItem.url == null)
                    && (audioSrc != null ? audioSrc.equals(audioItem.audioSrc) : audioItem.audioSrc == null)
                    && (audioId != null ? audioId.equals(audioItem.audioId) : audioItem.audioId == null);

        }

        @Override
        public int hashCode() {
            // Uses the same five fields as equals with the usual 31 multiplier, so equal items
            // hash alike.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + index;
            result = 31 * result + (audioSrc != null ? audioSrc.hashCode() : 0);
            result = 31 * result + (audioId != null ? audioId.hashCode() : 0);
            return result;
        }
    }

    public static String audioSrcKey = "audio_src";
    public static String audioIdKey = "audio_id";
    public static String defaultSource = "ifeng";

    public AudioCard() {
        super();
        cardType = 20;
    }

    /**
     * 实现该方法，指示完成阅读时文档的位置
     *
     * @return PageType
     */
    @Override
    public NewsItem.PageType getPageType() {
        return NewsItem.PageType.Audio;
    }

    /**
     * 实现该方法，将文档存入到本地阅读历史中
     */
    @Override
    public void saveToHistory() {
        DocStore.addHistoryDoc(this);
    }

    /**
     * 指示该文档是否可以跳过，若可以跳过为true，否则为false
     *
     * @return true or false
     */
    @Override
    public boolean isSkippable() {
        return false;
    }

    /**
     * Not serialized, so a deserialized card returns null from getActionId until setCacheKey is
     * called again.
     */
    transient String cacheKey;

    @Override
    public String getActionId() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public static AudioCard parse(JSONObject json) {
        if (json == null) return null;

        AudioCard audioCard = new AudioCard();
        Article.parseCommon(audioCard, json);

        audioCard.audioUrl = json.optString("audio_url");
        if(TextUtils.isEmpty(audioCard.audioUrl));
        // Defaults are audio_index 0 and duration 1500 when the keys are absent or not numeric.
        audioCard.audioIndex = json.optInt("audio_index", 0);
        audioCard.duration = json.optInt("duration", 1500);

        audioCard.audioSrc = json.optString(audioSrcKey);
        audioCard.audioId = json.optString((audioIdKey));

        JSONArray relatedAudioArray = json.optJSONArray("related_audios");
        if (relatedAudioArray != null) {

            // Reads at most the first three entries. An entry lacking either title or audio_url is
            // dropped, but the kept ones keep their slot number as index, so indexes can skip
            // values.
            for (int i = 0; i < relatedAudioArray.length() && i < 3; i++) {
                JSONObject jsonObject = relatedAudioArray.optJSONObject(i);
                String title = jsonObject.optString("title");
                String url = jsonObject.optString("audio_url");
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                    String audioSrc = jsonObject.optString(audioSrcKey);
                    String audioId = jsonObject.optString(audioIdKey);
                    audioCard.relatedAudios.add(new AudioItem(title, url, i, audioSrc, audioId));
                }
            }
            // Trims the clips before audio_index and rebases the remaining indexes to 0. For
            // example, with audio_index 1 and items 0..2, the kept items become 0..1 and
            // startIndex becomes 1. An index larger than the kept size leaves no items; the kept
            // range is copied into a new list, so it stays serializable.
            if (audioCard.audioIndex > 0) {
                audioCard.startIndex = audioCard.audioIndex;
                int size = audioCard.relatedAudios.size();
                audioCard.relatedAudios = new ArrayList<>(
                        audioCard.relatedAudios.subList(Math.min(audioCard.audioIndex, size), size));
                for (AudioItem audioItem : audioCard.relatedAudios) {
                    audioItem.index -= audioCard.audioIndex;
                }
                audioCard.audioIndex = 0;
            }
            // audio_count is read only when related_audios is present; otherwise it stays 0.
            audioCard.audioCount = json.optInt("audio_count", 0);
        }

        JSONArray recommendList = json.optJSONArray("recommend_audio");
        if (recommendList != null) {
            // Takes at most three recommendations, and only those whose ctype is audio; a missing
            // ctype counts as news and is skipped. Each is parsed by this same method, so its own
            // related and recommended lists are read too.
            for (int i = 0; i < recommendList.length() && i < 3; i++) {
                JSONObject jsonObject = recommendList.optJSONObject(i);
                if (jsonObject != null) {
                    if ("audio".equalsIgnoreCase(jsonObject.optString("ctype", "news"))) {
                        AudioCard recommendAudio = parse(jsonObject);
                        // The recommendation takes over the parent's sourceId and sourceType.
                        recommendAudio.sourceId = audioCard.sourceId;
                        recommendAudio.sourceType = audioCard.sourceType;
                        if (recommendAudio != null) {
                            audioCard.recommendAudios.add(recommendAudio);
                        }
                    }
                }
            }
        }

        return audioCard;
    }
}

package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the next related audios of an audio doc (after the ones it already lists).
 */
public class AudioRelatedLoader {
    private static final int PAGE_SIZE = 10;

    public interface AudioRelatedCallback {
        /** The loaded clips; empty when the request failed or there are no more. */
        void onLoaded(List<AudioCard.AudioItem> items);
    }

    public static void loadRelatedAudios(final AudioCard card, final AudioRelatedCallback callback) {
        final int start = card.relatedAudios == null ? 0 : card.relatedAudios.size();
        AccountApi.fetchRelatedAudios(card.docId, start, PAGE_SIZE, new AccountApi.ApiCallback() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                callback.onLoaded(parse(json, start));
            }

            @Override
            public void onFailure(int code) {
                callback.onLoaded(new ArrayList<AudioCard.AudioItem>());
            }
        });
    }

    /** Clips without a title or url are skipped; the index counts on from start. */
    private static List<AudioCard.AudioItem> parse(JSONObject json, int start) {
        List<AudioCard.AudioItem> items = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("related_audios");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String title = item.optString("title");
            String url = item.optString("audio_url");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                items.add(new AudioCard.AudioItem(title, url, start + i, item.optString(AudioCard.audioSrcKey),
                        item.optString(AudioCard.audioIdKey)));
            }
        }
        return items;
    }
}

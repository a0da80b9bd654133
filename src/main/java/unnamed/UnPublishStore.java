/*
 * Keeps drafts in a private shared preferences file, keyed by the draft's title, so saving a draft
 * with the same title replaces the earlier one. save writes the title, topicId and highlight
 * ranges as JSON. It stores the optional location and items as base64 text of the parcel bytes
 * from ParcelUtil. load reverses each step and can remove the entry as it reads it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.unpublishpersistent.UnPublish;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps one unpublished draft per publish type in shared preferences, as JSON (the items and the
 * location as base64 parcels).
 */
public final class UnPublishStore {
    private static final String PREFS = "unpublish_drafts";

    private UnPublishStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the draft under its title (the publish type). */
    public static boolean save(UnPublish draft) {
        // The title is the preferences key, so a draft without one cannot be stored and save
        // returns false.
        if (draft == null || draft.title == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("title", draft.title);
            json.put("topicId", draft.topicId);
            JSONArray ranges = new JSONArray();
            for (UnPublish.IndexRange range : draft.highlights) {
                // Each range is stored as a two-element array, e.g. a range from 3 to 8 becomes
                // [3,8].
                ranges.put(new JSONArray().put(range.startIndex).put(range.endIndex));
            }
            json.put("highlights", ranges);
            if (draft.location != null) {
                json.put("location", encode(ParcelUtil.marshall(draft.location)));
            }
            if (draft.items != null) {
                JSONArray items = new JSONArray();
                for (TuWenPublishData item : draft.items) {
                    items.put(encode(ParcelUtil.marshall(new UnPublish.TuWenPublishDataParcelable(item))));
                }
                json.put("items", items);
            }
            // commit writes synchronously, and its success is what save returns.
            return prefs().edit().putString(draft.title, json.toString()).commit();
        } catch (JSONException e) {
            return false;
        }
    }

    /** The draft kept for a publish type, or null; with consume set it is removed once read. */
    public static UnPublish load(String type, boolean consume) {
        String stored = prefs().getString(type, null);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        // The entry is removed before parsing, so a consumed draft that fails to parse is gone as
        // well. apply writes in the background.
        if (consume) {
            prefs().edit().remove(type).apply();
        }
        try {
            JSONObject json = new JSONObject(stored);
            UnPublish draft = new UnPublish();
            // An entry without a title takes the type it was looked up by.
            draft.title = json.optString("title", type);
            draft.topicId = json.optString("topicId", "");
            JSONArray ranges = json.optJSONArray("highlights");
            for (int i = 0; ranges != null && i < ranges.length(); i++) {
                // getJSONArray and getInt throw on a malformed range, and then the whole load
                // returns null.
                JSONArray range = ranges.getJSONArray(i);
                draft.highlights.add(new UnPublish.IndexRange(range.getInt(0), range.getInt(1)));
            }
            if (json.has("location")) {
                draft.location = ParcelUtil.unmarshall(decode(json.getString("location")), LocationInfo.CREATOR);
            }
            JSONArray items = json.optJSONArray("items");
            // A missing or empty items array leaves draft.items as the new UnPublish has it.
            if (items != null && items.length() > 0) {
                draft.items = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    draft.items.add(ParcelUtil.unmarshall(decode(items.getString(i)),
                            UnPublish.TuWenPublishDataParcelable.CREATOR).toData());
                }
            }
            return draft;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String encode(byte[] bytes) {
        // NO_WRAP keeps the text on one line, and decode uses the same flag so the bytes
        // round-trip.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}

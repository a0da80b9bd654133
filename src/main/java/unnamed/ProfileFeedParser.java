/*
 * Turns a JSON array of profile feed entries into feed items, choosing the item type from each
 * entry's ctype field.
 */
package unnamed;

import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the items of a profile feed: docs of each kind and comments, by their ctype. */
final class ProfileFeedParser {

    /**
     * Only static methods are used; no instances are made.
     */
    private ProfileFeedParser() {
    }

    static List<FeedItem> parse(JSONArray array) {
        List<FeedItem> items = new ArrayList<>();
        // A null array gives an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not JSON objects, and ones whose fromJson returns null, are
            // skipped, so the list can be shorter than the array.
            FeedItem item = json == null ? null : parse(json);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static FeedItem parse(JSONObject json) {
        // A missing or unknown ctype falls through to the news card.
        switch (json.optString("ctype")) {
            case "profile_comment":
                return NewProfileComment.fromJson(json);
            case "joke":
                return ProfileJokeCard.fromJson(json);
            case "duanneirong":
                return ProfileJikeCard.fromJson(json);
            case "picture_gallery":
                return ProfilePictureGalleryCard.fromJson(json);
            case "video_live":
                return ProfileVideoLiveCard.fromJson(json);
            default:
                return ProfileNewsCard.fromJson(json);
        }
    }
}

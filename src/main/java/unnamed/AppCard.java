/*
 * Builds an app card of type 50 from a JSON object. It fills the shared fields through
 * Article.parseCommon, then the card's own document id, group and tag flag. parse returns null
 * unless the result passes isValid, so callers get either a complete card or nothing.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCard extends Article{
    public String imageUrl = null;
    public String groupName = null;
    public String docId = null;
    public String groupId = null;
    public boolean hasAppTag = false;

    public AppCard() {
        cardType = 50;
    }

    public static AppCard parse(JSONObject json) {
        if (json == null) return null;

        AppCard app = new AppCard();
        Article.parseCommon(app, json);

        // A missing docid becomes an empty string, which isValid then rejects.
        app.docId = json.optString("docid", "");
        JSONObject group = json.optJSONObject("group");
        if (group != null) {
            // A group object with an empty or absent id rejects the whole card. A missing group
            // object leaves image and name null, which isValid also rejects.
            if (TextUtils.isEmpty(group.optString("id"))) {
                return null;
            }

            app.groupId = group.optString("id");
            app.imageUrl = group.optString("image");
            app.groupName = group.optString("name");
        }

        JSONArray tagsArray = json.optJSONArray("tags");
        if (tagsArray != null) {
            for (int j = 0; j < tagsArray.length(); j++) {
                String tag = tagsArray.optString(j);
                if (!TextUtils.isEmpty(tag)) {
                    // Only the first match matters, so the loop stops there; empty entries are
                    // passed over.
                    if ("tag_app".equalsIgnoreCase(tag)) {
                        app.hasAppTag = true;
                        break;
                    }
                }
            }
        }
        return !isValid(app) ? null : app;
    }

    /**
     * Requires a non-empty image, group name and doc id. For the recommend_appcard_view_newslike
     * view source it also needs a card id, and groupId must be found among the current user's
     * groups.
     */
    private static boolean isValid(AppCard appCard) {
        return appCard != null && !TextUtils.isEmpty(appCard.imageUrl) && !TextUtils.isEmpty(appCard.groupName) && !TextUtils.isEmpty(appCard.docId)
                && (!appCard.viewSource.equalsIgnoreCase("recommend_appcard_view_newslike") || (!TextUtils.isEmpty(appCard.cardId)
                    && UserManager.getInstance().getGroups().findById(appCard.groupId) != null));
    }
}

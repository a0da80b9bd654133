package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

/**
 * Reads the author of a profile card or comment from its JSON; the author's feed is the card.
 */
public class ProfileInfoParser {

    public static ProfileInfo parse(Card card, JSONObject json) {
        ProfileInfo info = ProfileInfo.fromJSON(json);
        if (info != null && card != null) {
            info.feedId = card.id;
        }
        return info;
    }
}

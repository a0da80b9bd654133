package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The me page's cards that the user keeps (in their order) and those taken off, kept in one preferences file.
 * Saving the kept cards puts every other known card among the ones taken off.
 */
public class NaviProfileCardDataManager {
    private static final NaviProfileCardDataManager INSTANCE = new NaviProfileCardDataManager();
    private static final String ADDED = "added_cards";
    private static final String DETACHED = "detached_cards";

    public static NaviProfileCardDataManager getInstance() {
        return INSTANCE;
    }

    public static List<String> copyList(List<String> list) {
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("navi_profile_cards", Context.MODE_PRIVATE);
    }

    private List<String> read(String key) {
        String value = prefs().getString(key, "");
        return TextUtils.isEmpty(value) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public List<String> getAddedCards() {
        return read(ADDED);
    }

    public List<String> getDetachedCards() {
        return read(DETACHED);
    }

    public void saveAddedCards(List<String> added) {
        List<String> detached = getDetachedCards();
        for (String card : getAddedCards()) {
            if (!detached.contains(card)) {
                detached.add(card);
            }
        }
        detached.removeAll(added);
        prefs().edit().putString(ADDED, TextUtils.join(",", added)).putString(DETACHED, TextUtils.join(",", detached)).apply();
    }
}

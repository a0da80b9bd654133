/*
 * Holds the interest list fetched from the server, filtered by page and gender on request, plus a
 * flag in preferences that decides whether the news list offers interest cards. loadInterests
 * fills the list through setInterests, while getInterestList and the card getters read it.
 * onCardUpdated sets the flag, and from then on the card getters return null. Every method that
 * touches the list and its keys is synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests a user may pick (by page and gender, from the server) and the interest card of
 * the news list, offered until the user has picked.
 */
public final class InterestManager {
    private static volatile InterestManager instance;
    private final List<InterestBean> interests = new ArrayList<>();
    /**
     * Kept in step with interests: entry i holds the page and gender of interest i, read as key[0]
     * and key[1].
     */
    private final List<int[]> keys = new ArrayList<>();
    private final SharedPreferences prefs;

    private InterestManager(Context context) {
        prefs = context.getSharedPreferences("interest_manager", Context.MODE_PRIVATE);
    }

    public static InterestManager getInstance() {
        if (instance == null) {
            synchronized (InterestManager.class) {
                if (instance == null) {
                    instance = new InterestManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /** Fetches the interests, then tells {@code listener} (also when the fetch failed). */
    @SuppressWarnings("unchecked")
    public void loadInterests(final TaskListener listener) {
        BaseRequest api = new BaseRequest(new ApiResponseListener() {
            @Override
            public void onTaskFinished(ApiResponse response) {
                RequestResult2 result = response.getResponse();
                // A failed or empty response leaves the previous list as it was, but the listener
                // below is still told, so callers must cope with having no interests.
                JSONObject data = result == null || !result.isSuccess() ? null : result.getData();
                if (data != null) {
                    setInterests(data.optJSONArray("interests"));
                }
                if (listener != null) {
                    listener.onAllFinish(null);
                }
            }
        }) {
            @Override
            protected void onResponse(JSONObject json) {
            }
        };
        api.request = new HttpRequest("interest/get-interests");
        api.apiName = "get-interests";
        api.dispatch();
    }

    private synchronized void setInterests(JSONArray array) {
        // Each successful fetch replaces the whole list rather than adding to it. Entries that are
        // not JSON objects are skipped, and missing fields become empty strings or 0.
        interests.clear();
        keys.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            InterestBean bean = new InterestBean(item.optString("name"));
            bean.setId(item.optString("id"));
            bean.setImgUrl(item.optString("image"));
            bean.setType(item.optString("type"));
            interests.add(bean);
            keys.add(new int[]{item.optInt("page"), item.optInt("gender")});
        }
    }

    /** Interests of {@code page} for {@code gender} (0 for everyone). */
    public synchronized List<InterestBean> getInterestList(int page, int gender) {
        List<InterestBean> list = new ArrayList<>();
        for (int i = 0; i < interests.size(); i++) {
            int[] key = keys.get(i);
            // Gender 0 on an interest means everyone. Example: with interests keyed (0,0), (0,1)
            // and (0,2), asking for page 0 and gender 2 gives the first and third; asking for
            // gender 0, as the card getters do, gives only the first.
            if (key[0] == page && (key[1] == 0 || key[1] == gender)) {
                list.add(interests.get(i));
            }
        }
        return list;
    }

    public synchronized boolean hasInterests() {
        return !interests.isEmpty();
    }

    /** True once the user has picked interests; the interest cards are no longer offered. */
    public boolean isEnabled() {
        return prefs.getBoolean("picked", false);
    }

    public ChooseInterestCard getChooseInterestCard() {
        return isEnabled() || !hasInterests() ? null : new ChooseInterestCard(getInterestList(0, 0));
    }

    public ChooseInterestStickyCard getChooseInterestStickyCard() {
        return isEnabled() || !hasInterests() ? null : new ChooseInterestStickyCard(getInterestList(0, 0));
    }

    public void onCardShown() {
        // Each call adds one to the stored count, which starts from 0.
        prefs.edit().putInt("card_shown", prefs.getInt("card_shown", 0) + 1).apply();
    }

    public void onCardUpdated() {
        prefs.edit().putBoolean("picked", true).apply();
    }

    public void onStickyCardUpdated() {
        onCardUpdated();
    }
}

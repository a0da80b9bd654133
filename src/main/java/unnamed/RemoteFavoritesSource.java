/*
 * Talks to the server side of the user's favorites. Each operation builds a FavoriteApi request
 * carrying the user id, dispatches it and, when it finishes, parses the JSON reply into tags or
 * favorites for the caller's callback. A null reply is reported with code -1, any other reply with
 * code 0. loadFavorites also keeps the server's total for getCount, and updateFavorite tells the
 * callback registered through observeItems about the changed item. Single favorites come from a
 * separate loader, which is made on first use if none was set.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The user's favorites on the server. Single favorites are fetched by the item loader set with
 * setItemLoader.
 */
public class RemoteFavoritesSource implements FavoritesContract {
    /**
     * Sent as the "userid" parameter of every request made through call().
     */
    private final long userId;
    private FavoriteListLoader itemLoader;
    private ItemCallback itemCallback;
    /**
     * The last total reported by a list reply. It is written in the request listener and read
     * wherever getCount's Single is subscribed, hence volatile. It stays 0 until a reply carries
     * it.
     */
    private volatile int total;

    public RemoteFavoritesSource(long userId) {
        this.userId = userId;
    }

    public void setItemLoader(FavoriteListLoader loader) {
        this.itemLoader = loader;
    }

    private FavoriteApi call(String path, TaskListener<FavoriteApi> listener) {
        return new FavoriteApi(path, listener).param("userid", String.valueOf(userId));
    }

    /**
     * Comma-joins the favorite ids, so ids 3 and 7 give "3,7"; a null or empty list gives "".
     */
    private static String joinIds(List<Favorite> items) {
        StringBuilder ids = new StringBuilder();
        if (items != null) {
            for (Favorite f : items) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(f.mFavoriteId);
            }
        }
        return ids.toString();
    }

    /**
     * Comma-joins the tag titles the same way; a null list gives "".
     */
    private static String joinTags(List<Tag> tags) {
        StringBuilder names = new StringBuilder();
        if (tags != null) {
            for (Tag t : tags) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(t.mTitle);
            }
        }
        return names.toString();
    }

    /**
     * Reads the "tags" array. Entries that are not objects are skipped, and a missing name or id
     * becomes "" through optString. A null reply gives an empty list.
     */
    static List<Tag> parseTags(JSONObject json) {
        List<Tag> tags = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("tags");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    tags.add(new Tag(o.optString("name"), o.optString("id")));
                }
            }
        }
        return tags;
    }

    /**
     * Reads the "result" array and keeps only the entries that Favorite.fromJson turns into a
     * favorite; a null reply gives an empty list.
     */
    static List<Favorite> parseFavorites(JSONObject json) {
        List<Favorite> list = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                Favorite f = o == null ? null : Favorite.fromJson(o);
                if (f != null) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * With a null callback the reply is ignored.
     */
    private TaskListener<FavoriteApi> tagListener(final TagCallback callback) {
        return new TaskListener<FavoriteApi>() {
            @Override
            public void onAllFinish(FavoriteApi task) {
                if (callback != null) {
                    JSONObject json = task.getResponse();
                    callback.onTags(json == null ? -1 : 0, parseTags(json));
                }
            }
        };
    }

    @Override
    public Single<Integer> getCount() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return total;
            }
        });
    }

    @Override
    public void countFavorites(List<Favorite> favorites, CountCallback callback) {
        // Counted locally from the list passed in; no request is made, and a null list counts 0.
        callback.onCounted(favorites == null ? 0 : favorites.size());
    }

    @Override
    public void observeItems(ItemCallback callback) {
        // Only one observer is kept; a later call replaces the earlier one.
        itemCallback = callback;
    }

    @Override
    public void loadTags(List<Favorite> items, List<Tag> selectedTags, TagCallback callback) {
        call("get-tags", tagListener(callback)).param("favorite_ids", joinIds(items)).dispatch();
    }

    @Override
    public void deleteFavorite(long id) {
        // There is no listener, so the outcome of the deletion is not reported.
        call("delete", null).param("favorite_ids", String.valueOf(id)).dispatch();
    }

    @Override
    public void updateFavorite(final Favorite item, List<Tag> removedTags, final List<Tag> updateTags, final TagCallback callback) {
        call("update-tags", new TaskListener<FavoriteApi>() {
            @Override
            public void onAllFinish(FavoriteApi task) {
                JSONObject json = task.getResponse();
                // The local item takes a copy of the new tags only after a reply has come.
                // removedTags are sent to the server but are not applied to item here.
                if (json != null && updateTags != null) {
                    item.mTagsList = new ArrayList<>(updateTags);
                    if (itemCallback != null) {
                        itemCallback.onItemChanged(item);
                    }
                }
                if (callback != null) {
                    callback.onTags(json == null ? -1 : 0, parseTags(json));
                }
            }
        }).param("favorite_ids", item.mFavoriteId)
                .param("add_tags", joinTags(updateTags))
                .param("remove_tags", joinTags(removedTags))
                .dispatch();
    }

    @Override
    public void removeFavorites(List<Favorite> items, Tag tag, TagCallback callback) {
        FavoriteApi api;
        // With no items but a tag, the tag itself is deleted. Otherwise the listed favorites are
        // deleted, with an empty id list when items is null.
        if ((items == null || items.isEmpty()) && tag != null) {
            api = call("delete-tag", tagListener(callback)).param("tag_id", tag.mID).param("tag", tag.mTitle);
        } else {
            api = call("delete", tagListener(callback)).param("favorite_ids", joinIds(items));
        }
        api.dispatch();
    }

    @Override
    public void loadFavorites(int start, int count, String tag, final LoadCallback callback) {
        // cend is start plus count: start 20 and count 10 ask for cstart 20 and cend 30.
        FavoriteApi api = call("get-list", new TaskListener<FavoriteApi>() {
            @Override
            public void onAllFinish(FavoriteApi task) {
                JSONObject json = task.getResponse();
                if (json == null) {
                    // callback must not be null here. A missing reply gives code -1 and no list.
                    callback.onLoaded(-1, null);
                    return;
                }
                // Keeps the previous total when the reply has no "total" field.
                total = json.optInt("total", total);
                callback.onLoaded(0, parseFavorites(json));
            }
        }).param("cstart", String.valueOf(start)).param("cend", String.valueOf(start + count));
        // The tag filter is sent only when a tag is given.
        if (!TextUtils.isEmpty(tag)) {
            api.param("tag", tag);
        }
        api.dispatch();
    }

    @Override
    public void loadFavorite(long itemId, LoadCallback callback) {
        // A loader set through setItemLoader is used. Otherwise one is made on first use and kept
        // for later calls.
        if (itemLoader == null) {
            itemLoader = new FavoriteListLoader();
        }
        itemLoader.load(itemId, callback);
    }
}

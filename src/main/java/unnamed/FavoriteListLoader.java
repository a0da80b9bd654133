/*
 * Loads one favourite through FavoriteApi's "get" call and hands a status and the parsed result to
 * the callback.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Fetches a single favorite by its id.
 */
public class FavoriteListLoader {

    public void load(long itemId, final FavoritesContract.LoadCallback callback) {
        new FavoriteApi("get", new TaskListener<FavoriteApi>() {
            @Override
            public void onAllFinish(FavoriteApi task) {
                JSONObject json = task.getResponse();
                // The status is -1 when the call failed, since getResponse() then returns null,
                // and 0 otherwise; on failure parseFavorites still runs, with null.
                callback.onLoaded(json == null ? -1 : 0, RemoteFavoritesSource.parseFavorites(json));
            }
        }).param("favorite_id", String.valueOf(itemId)).dispatch();
    }
}

/*
 * Fetches the guide data with RxJava on an io thread and delivers the load results on the main
 * thread. loadData keeps the fetched category array, which getSecondCategoryData searches later;
 * before the first successful load, that search returns null. Load subscriptions are gathered in
 * one CompositeDisposable so that destroy can drop pending callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Data of the media-account guide: the first- and second-level categories, the accounts of a
 * category, and following the chosen accounts. Results go to the DataCallback as JSON array
 * strings (categories with cate_first/cate_first_name, cate_second/cate_second_name; accounts as
 * channels).
 */
public class YidianhaoDataSource {

    public interface DataCallback {
        void onLaunchHomePage();

        void onFinish();

        void onDataLoaded(String firstData, String secondData, String listData);

        void onLoadFailed();

        void onListDataLoaded(String data);
    }

    /** The guide part of the news server API. */
    interface Api {
        @GET("wemedia/guide-categories")
        Observable<JSONObject> getCategories();

        @GET("wemedia/guide-channels")
        Observable<JSONObject> getChannels(@QueryMap Map<String, String> query);
    }

    private final DataCallback callback;
    /**
     * Holds every load subscription; clear() in destroy disposes them, and the container stays
     * usable for later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The first-level category array from the last successful loadData; null until then, and
     * replaced on each load.
     */
    private JSONArray categories;

    public YidianhaoDataSource(DataCallback callback) {
        this.callback = callback;
    }

    /** Loads the categories and the accounts of the first one. */
    public void loadData() {
        disposables.add(ApiFactory.create(Api.class).getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // A missing or empty array is reported as three nulls rather than as
                        // onLoadFailed, so the caller can tell an empty guide from a failed
                        // request.
                        categories = json.optJSONArray("categories");
                        if (categories == null || categories.length() == 0) {
                            callback.onDataLoaded(null, null, null);
                            return;
                        }
                        JSONObject first = categories.optJSONObject(0);
                        // Only the first category's sub-categories are sent with the first load;
                        // the accounts come from the same response's channels array, with no
                        // second request.
                        String secondData = first != null ? arrayString(first.optJSONArray("sub_categories")) : null;
                        callback.onDataLoaded(categories.toString(), secondData, arrayString(json.optJSONArray("channels")));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onLoadFailed();
                    }
                }));
    }

    /** The second-level categories of a first-level one, or null when it has none. */
    public String getSecondCategoryData(WellatroCategory category) {
        if (categories == null || category == null) {
            return null;
        }
        for (int i = 0; i < categories.length(); i++) {
            JSONObject first = categories.optJSONObject(i);
            // Compares cate_first, read as a string, with the category id; the first match wins,
            // so a duplicate id resolves to the earlier entry.
            if (first != null && TextUtils.equals(first.optString("cate_first"), category.getCategoryId())) {
                return arrayString(first.optJSONArray("sub_categories"));
            }
        }
        return null;
    }

    public void loadYidianhaoList(WellatroCategory firstCategory, WellatroCategory secondCategory) {
        // A null category leaves its key out of the query; with both null, the request carries no
        // category filter.
        Map<String, String> query = new HashMap<>();
        if (firstCategory != null) {
            query.put("cate_first", firstCategory.getCategoryId());
        }
        if (secondCategory != null) {
            query.put("cate_second", secondCategory.getCategoryId());
        }
        disposables.add(ApiFactory.create(Api.class).getChannels(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        callback.onListDataLoaded(arrayString(json.optJSONArray("channels")));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed list load is reported as null through the same method as a
                        // success, whereas loadData has a separate failure callback.
                        callback.onListDataLoaded(null);
                    }
                }));
    }

    /** Follows the chosen accounts in the user's channel group, then goes on to the home page. */
    public void followYidianhao(List<Channel> channels) {
        // With nothing picked, the subscription is skipped and the home page opens at once.
        if (channels == null || channels.isEmpty()) {
            callback.onLaunchHomePage();
            return;
        }
        // The channel manager subscribes its own channel records, built from the picked channels.
        unnamed.Channel[] picked = new unnamed.Channel[channels.size()];
        // Only id, fromId and name are copied into each record.
        for (int i = 0; i < picked.length; i++) {
            picked[i] = new unnamed.Channel();
            picked[i].id = channels.get(i).id;
            picked[i].fromId = channels.get(i).fromId;
            picked[i].name = channels.get(i).name;
        }
        // Each onSubscribed call opens the home page regardless of errCode.
        ChannelManager.getInstance().subscribeChannels(HipuApplication.getInstance().groupId, "yidianhao_guide", 0,
                new ChannelManager.ChannelSubscribeCallback() {
                    @Override
                    public void onSubscribed(int errCode, unnamed.Channel channel) {
                        callback.onLaunchHomePage();
                    }
                }, 1, picked);
    }

    public void destroy() {
        // Only the two load requests are tracked here; the subscription started by followYidianhao
        // runs in the channel manager.
        disposables.clear();
    }

    /**
     * Passes null through, so a missing array reaches the callback as null.
     */
    private static String arrayString(JSONArray array) {
        return array != null ? array.toString() : null;
    }
}

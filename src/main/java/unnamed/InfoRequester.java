/*
 * Sends the query to interact/get-info through ApiFactory, does the work on an io thread, and
 * turns the JSON reply into an EpidemicInfo or a failure on the callback.
 */
package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Asks the server what a page opened from a push should offer (its extra action and bucket data);
 * the callback hears the answer on the main thread.
 */
public final class InfoRequester {

    public interface InfoCallback {
        void onRequestFailed();

        void onInfoLoaded(EpidemicInfo info);
    }

    interface InfoApi {
        @GET("interact/get-info")
        Observable<JSONObject> info(@retrofit2.http.QueryMap QueryMap params);
    }

    private InfoRequester() {
    }

    public static void request(QueryMap params, final InfoCallback callback) {
        // Network and parse errors reach onRequestFailed as well.
        ApiFactory.create(InfoApi.class).info(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Any code other than 0 fails. A reply without a code reads as -1, so it fails
                    // too.
                    if (json.optInt("code", -1) != 0) {
                        callback.onRequestFailed();
                        return;
                    }
                    EpidemicInfo info = new EpidemicInfo();
                    // This is null, not empty, when the key is absent.
                    info.bucketData = json.optString("bucket_data", null);
                    JSONObject extra = json.optJSONObject("extra_info");
                    // extraInfo stays null when there is no extra_info; inside it, a missing
                    // action or data becomes an empty string.
                    if (extra != null) {
                        info.extraInfo = new EpidemicInfo.ExtraInfo();
                        info.extraInfo.action = extra.optString("action");
                        info.extraInfo.data = extra.optString("data");
                    }
                    callback.onInfoLoaded(info);
                }, error -> callback.onRequestFailed());
    }
}

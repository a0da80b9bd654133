/*
 * Requests the items of a paid audio album by its id. The network call runs on the io scheduler,
 * and the reply reaches the Callback on the main thread.
 */
package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the items of a paid audio album the user can play; the reply comes back on the main thread.
 */
public class PaidAudioApi {

    public interface Callback {
        void onSuccess(int code, JSONObject object);

        void onFailure(int code, String message);
    }

    interface Api {
        @GET("paidfm/album-items")
        Observable<JSONObject> items(@Query("album_id") String albumId);
    }

    public static void fetchPaidItems(String albumId, final Callback callback) {
        ApiFactory.create(Api.class).items(albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // Any JSON reply counts as success here, whatever its code. A reply
                        // without a code passes -1, so the callback has to check the code itself.
                        callback.onSuccess(json.optInt("code", -1), json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network and conversion errors reach onFailure with code -1 and the
                        // throwable's message, which may be null.
                        callback.onFailure(-1, e.getMessage());
                    }
                });
    }
}

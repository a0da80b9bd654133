/*
 * Saves a selected passage by calling the like-text endpoint through a service from ApiFactory,
 * built anew on each call. The request runs on the io scheduler and the answer is handled on the
 * main thread. Both outcomes go through done(), which shows a toast and then tells the callback.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Saves a selected passage of a document to the user's favourites ("interact/like-text"), shows
 * the outcome as a toast and tells the callback.
 */
public class FavouriteImplementation {

    /** Told whether the passage was saved. */
    public interface Callback {
        /**
         * A default method, so implementers may leave the result unhandled.
         */
        default void onFavouriteResult(boolean success) {
        }
    }

    interface FavouriteApi {
        @GET("interact/like-text")
        Observable<JSONObject> addFavourite(@Query("docid") String docId, @Query("text") String text,
                                            @Query("data") String data);
    }

    private final Context context;
    private final Callback callback;

    public FavouriteImplementation(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void addFavourite(FavouriteRequest request) {
        ApiFactory.create(FavouriteApi.class).addFavourite(request.docId, request.text, request.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // optInt returns 0 when "code" is absent, so an answer without a code
                        // counts as success.
                        done(json.optInt("code") == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error in the stream, such as a network or parsing failure, counts as
                        // not saved.
                        done(false);
                    }
                });
    }

    private void done(boolean success) {
        DebugToast.show(context, success ? "已收藏" : "收藏失败");
        // The callback may be null; the toast shows either way.
        if (callback != null) {
            callback.onFavouriteResult(success);
        }
    }
}

/*
 * Sends a single follow call to the server for a channel, with the user's token, on the io
 * scheduler. The reply and any error are both taken in and ignored.
 */
package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Follows a channel's account for the user after the channel was booked; the reply is not looked
 * at.
 */
public final class ChannelFollowManager {
    private static final ChannelFollowManager INSTANCE = new ChannelFollowManager();

    interface FollowApi {
        @GET("channel/follow")
        Observable<JSONObject> follow(@Query("token") String token, @Query("channel_fromid") String channelFromId);
    }

    private ChannelFollowManager() {
    }

    public static ChannelFollowManager getInstance() {
        return INSTANCE;
    }

    /**
     * The call is fire-and-forget: the returned Disposable is not kept, and both consumers do
     * nothing.
     */
    public void followChannel(String token, String channelFromId) {
        ApiFactory.create(FollowApi.class).follow(token, channelFromId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }
}

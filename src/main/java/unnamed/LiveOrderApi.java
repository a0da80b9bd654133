package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Books a reminder for a live broadcast; the reply says whether the booking was made. */
public interface LiveOrderApi {
    @POST("live/order")
    Observable<JSONObject> request(@Body JSONObject json);
}

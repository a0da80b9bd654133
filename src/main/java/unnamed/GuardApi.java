package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the account guard (extra protection of the account); 1 turns it on, 0 off.
 */
public interface GuardApi {
    @GET("user/set-guard")
    Observable<JSONObject> setGuard(@Query("enable") int enable);
}

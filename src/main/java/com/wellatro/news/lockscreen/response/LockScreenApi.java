/*
 * Declares the Retrofit GET endpoint that fetches the lock-screen push list as a raw JSONObject,
 * with caller-supplied query parameters.
 */
package com.wellatro.news.lockscreen.response;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LockScreenApi {
    @GET("/Website/push/push-lock-screen")
    Observable<JSONObject> getLockScreenList(
            @QueryMap Map<String,String> para
    );


}

/*
 * Loads the lock-screen list from the server. loadLockScreenList builds query parameters with
 * platform 1 and a push token chosen by getPushToken, then calls LockScreenApi. It unwraps the
 * "result" object of the JSON body and turns it into a LockScreenResponse with Gson. The request
 * runs on the io scheduler and results arrive on the Android main thread. Callers reach it through
 * the lazily created singleton.
 */
package com.wellatro.news.lockscreen.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.DeviceUtils;
import unnamed.PushChannelNames;
import unnamed.RxTransformers;

public class LockScreenOperator {

    private static volatile LockScreenOperator instance;

    /**
     * Uses double-checked locking on the volatile field, so at most one instance is built even
     * when several threads call this at once.
     */
    public static LockScreenOperator getInstance() {
        if (instance == null) {
            synchronized (LockScreenOperator.class) {
                if (instance == null) {
                    instance = new LockScreenOperator();
                }
            }
        }
        return instance;
    }


    /**
     * Picks the push channel from the device maker, checking Xiaomi, Oppo, Huawei and Vivo in that
     * order, and uses "getui" for any other device.
     */
    private String getPushToken() {
        String pushChannel;
        if (DeviceUtils.isXiaomi()) {
            pushChannel = "xiaomi";
        } else if (DeviceUtils.isOppo()) {
            pushChannel = "oppo";
        } else if (DeviceUtils.isHuawei()) {
            pushChannel = "huawei";
        } else if (DeviceUtils.isVivo()) {
            pushChannel = "vivo";
        } else {
            pushChannel = "getui";
        }

        // Fall back to the umeng channel when the vendor channel has no token
        String pushToken = PushChannelNames.getToken(pushChannel);
        if (TextUtils.isEmpty(pushToken)) {
            pushChannel = "umeng";
        }

        // Looks the token up again for the final channel. If the umeng token is also empty, that
        // empty value goes into the request.
        return PushChannelNames.getToken(pushChannel);
    }



    public Observable<LockScreenResponse> loadLockScreenList() {
        final QueryMap map = QueryMap.newInstance();
        map.putSafety("platform", 1);
        map.putSafety("pushtoken", getPushToken());
        return ApiFactory.create(LockScreenApi.class)
                .getLockScreenList(map)
                .compose(RxTransformers.apiTransformer(null))
                .map(new Function<JSONObject, LockScreenResponse>() {
                    @Override
                    public LockScreenResponse apply(JSONObject jsonObject) throws Exception {
                        // Returns a response without a list when the body or its "result" object is
                        // absent, as RxJava 2 emits no null.
                        if(jsonObject!=null && jsonObject.optJSONObject("result")!=null){
                            Gson gson = new Gson();
                            String result = jsonObject.optJSONObject("result").toString();
                            if(TextUtils.isEmpty(result)){
                                return new LockScreenResponse();
                            }
                            // Gson fills show_nums, push_list and show_interval by their
                            // @SerializedName keys. Any key missing from the JSON leaves its field
                            // at 0 or null.
                            LockScreenResponse lockScreenResponse = gson.fromJson(result, LockScreenResponse.class);
                            return lockScreenResponse;
                        }

                        return new LockScreenResponse();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}

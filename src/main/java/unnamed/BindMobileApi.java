package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the account and bind-mobile pages: the user's info, the image captcha, the SMS codes for binding or
 * changing the bound number, and checking those codes. Every answer carries "code" (0 for success)
 * and "reason"; the parameters are the account module's request maps.
 */
public interface BindMobileApi {

    /** The signed-in user's account info: "isbindmobile", "maskmobile", "trdaccountinfo"... */
    @GET("user/get-info")
    Observable<JSONObject> getUserInfo();

    /** Deletes the signed-in account (DeleteAccountRequest). */
    @GET("user/delete-account")
    Observable<JSONObject> deleteAccount(@QueryMap Map<String, String> params);

    /** Answers with "image", the captcha image url. */
    @GET("user/get-captcha")
    Observable<JSONObject> getImageCaptcha(@QueryMap Map<String, String> params);

    /** First bind: sends a code to binding_mobile (SendCodeWhenBindMobileRequest). */
    @GET("user/send-code-when-bind-mobile")
    Observable<JSONObject> sendBindCode(@QueryMap Map<String, String> params);

    /** Change: sends a code to the new number (SendCodeWhenReBindMobileRequest). */
    @GET("user/send-code-when-rebind-mobile")
    Observable<JSONObject> sendRebindCode(@QueryMap Map<String, String> params);

    /** Binds binding_mobile with its code (VerifyCodeWhenBindMobileRequest). */
    @GET("user/verify-code-when-bind-mobile")
    Observable<JSONObject> verifyBindCode(@QueryMap Map<String, String> params);

    /** We-media change: sends a code to the old number (SendCodeWithOldMobileWhenReBindMobileRequest). */
    @GET("user/send-code-with-old-mobile")
    Observable<JSONObject> sendOldMobileCode(@QueryMap Map<String, String> params);

    /** We-media change: checks the old number's code (VerifyCodeWithOldMobileWhenBindMobileRequest). */
    @GET("user/verify-code-with-old-mobile")
    Observable<JSONObject> verifyOldMobileCode(@QueryMap Map<String, String> params);
}

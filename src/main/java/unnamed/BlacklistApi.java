package unnamed;

import com.wellatro.account.api.request.BindWeChatRequest;
import com.wellatro.account.api.request.DailyLoginByQrCodeRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.blacklist.Blacklist;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the user's account: the blocked-users list, QR-code login and WeChat
 * binding.
 */
public interface BlacklistApi {

    /** The current block list; action is "blocklist". */
    @GET("user/blacklist")
    Observable<Blacklist> queryBlacklist(@Query("action") String action);

    /** action is "block" or "unblock"; answers with the updated list. */
    @GET("user/blacklist")
    Observable<Blacklist> updateBlacklist(@Query("action") String action, @Query("utk") String utk);

    @GET("user/login-by-qrcode")
    Observable<EmptyBean> loginByQrCode(@QueryMap Map<String, String> params);

    @GET("user/daily-login-by-qrcode")
    Observable<EmptyBean> dailyLoginByQrCode(@QueryMap DailyLoginByQrCodeRequest request);

    @GET("user/bind-wechat")
    Observable<JSONObject> bindWeChat(@QueryMap BindWeChatRequest request);
}

package unnamed;

import com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api.PreVideoTempUrlResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Asks the server for a temporary play url of an uploaded paike video. */
public class PreVideoTempUrlRequest {
    interface Service {
        @GET("paike/get-temp-play-url")
        Observable<PreVideoTempUrlResult> get(@Query("url") String url);
    }

    public Observable<PreVideoTempUrlResult> request(String url) {
        return ApiFactory.create(Service.class).get(url);
    }
}

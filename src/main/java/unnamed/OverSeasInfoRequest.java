package unnamed;

import com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api.OverSeasInfo;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/** Asks the server whether the user is overseas (where the paike uploads then go). */
public class OverSeasInfoRequest {
    interface Service {
        @GET("paike/overseas-info")
        Observable<JSONObject> get();
    }

    /** The info on the main thread; a reply without one gives the default (not overseas). */
    public Observable<OverSeasInfo> fetch() {
        return ApiFactory.create(Service.class).get()
                .map(new Function<JSONObject, OverSeasInfo>() {
                    @Override
                    public OverSeasInfo apply(JSONObject json) {
                        OverSeasInfo info = new OverSeasInfo();
                        JSONObject result = json.optJSONObject("result");
                        if (result != null) {
                            info.setOverseas(result.optInt("overseas"));
                        }
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

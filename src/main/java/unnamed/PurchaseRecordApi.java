/*
 * Loads the user's purchase records through a Retrofit interface on an IO thread and handles the
 * reply on the main thread. A reply sets apiResult from its code and reason, replaces records with
 * the FMPayAudioCard parsed from each entry of result, and then calls onSuccess whatever the code
 * is. A failure of the request calls onError with -1 and the error message. The getters read the
 * state the last reply left, so they are meaningful only after the callback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Fetches what the user has bought ("pay/purchase-records"; the items are the "result" array).
 * The callback's success gets every reply that arrived, with the server's code in getAPIResult;
 * its error only a failed request.
 */
public class PurchaseRecordApi {

    interface RecordApi {
        @GET("pay/purchase-records")
        Observable<JSONObject> getRecords();
    }

    private final TaskCallback<PurchaseRecordApi> callback;
    private TaskResult result = new TaskResult();
    private ApiResult apiResult;
    private final List<FMPayAudioCard> records = new ArrayList<>();

    public PurchaseRecordApi(TaskCallback<PurchaseRecordApi> callback) {
        this.callback = callback;
    }

    public TaskResult getResult() {
        return result;
    }

    public ApiResult getAPIResult() {
        return apiResult;
    }

    public List<FMPayAudioCard> getRecords() {
        return records;
    }

    public void dispatch() {
        ApiFactory.create(RecordApi.class).getRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // json.length() is the number of top-level keys in the reply.
                        apiResult = new ApiResult(json.optInt("code"), json.optString("reason"), json, json.length());
                        // Cleared first, so a second dispatch replaces the earlier records instead
                        // of appending to them.
                        records.clear();
                        JSONArray array = json.optJSONArray("result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // Entries for which fromJSON gives null are dropped, so records
                                // can be shorter than the array.
                                FMPayAudioCard card = FMPayAudioCard.fromJSON(array.optJSONObject(i));
                                if (card != null) {
                                    records.add(card);
                                }
                            }
                        }
                        callback.onSuccess(PurchaseRecordApi.this, json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(PurchaseRecordApi.this, -1, throwable.getMessage());
                    }
                });
    }
}

package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tells the server that something was shared (the parameter names the shared doc).
 */
public interface ShareReportApi {

    @GET("interact/share-report")
    Observable<JSONObject> reportShare(@Query("docid") String docId);
}

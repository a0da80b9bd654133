package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.news.excitationv2.response.TaskReadResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The reading-task part of the news server API (a Retrofit service made by ApiFactory): the red
 * envelope a reader earns for the current reading task, the report that a document's reading task
 * is done, and whether the user has gone silent (the reward offer that brings them back).
 */
public interface TaskReadApi {
    @GET("task/read")
    Observable<TaskReadResponse> readTask(@QueryMap Map<String, String> query);

    @GET("task/read-finish")
    Observable<EmptyBean> reportTaskFinished(@Query("docid") String docId);

    @GET("task/check-silent")
    Observable<CheckSilentEntry> checkSilent();
}

package unnamed;

import com.wellatro.news.excitationv2.response.TaskReadResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The reading-task part of the news server API (a Retrofit service made by ApiFactory): the red
 * envelope a reader earns for the current reading task.
 */
public interface TaskReadApi {
    @GET("task/read")
    Observable<TaskReadResponse> readTask(@QueryMap Map<String, String> query);
}

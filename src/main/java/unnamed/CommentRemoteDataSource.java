/*
 * Fetches a document's comments from contents/comments through an ApiFactory-built Retrofit
 * interface and maps each JSON answer into a CommentResponse. The three public fetches differ only
 * in the type parameter and in which of the two lists, my_comments and comments, are read; a list
 * not read is left empty. Paging continues from request.lastHotScore.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Loads a document's comments from "contents/comments": the first page holds the user's own
 * comments ("my_comments") and the others ("comments"); later pages of either list continue after
 * the hot score of the last comment held.
 */
public class CommentRemoteDataSource {
    /**
     * Sent as count, and also the size at which a returned list is taken to have more.
     */
    private static final int PAGE_SIZE = 10;

    interface CommentApi {
        @GET("contents/comments")
        Observable<JSONObject> comments(@QueryMap Map<String, String> query);
    }

    @Inject
    public CommentRemoteDataSource() {
    }

    public Observable<CommentResponse> fetchList(CommentRequest request) {
        // No type is sent and both lists are read.
        return fetch(request, null, true, true);
    }

    public Observable<CommentResponse> fetchAll(CommentRequest request) {
        // Only the general list is read; my_comments is ignored even if present.
        return fetch(request, "all", false, true);
    }

    public Observable<CommentResponse> fetchMy(CommentRequest request) {
        // Only the user's own list is read.
        return fetch(request, "my", true, false);
    }

    private Observable<CommentResponse> fetch(CommentRequest request, String type, final boolean my, final boolean all) {
        Map<String, String> query = new HashMap<>();
        query.put("docid", request.docId);
        query.put("count", String.valueOf(PAGE_SIZE));
        if (type != null) {
            query.put("type", type);
        }
        // A null score leaves out last_hot_score, so the query asks for the start of the list.
        if (request.lastHotScore != null) {
            query.put("last_hot_score", request.lastHotScore);
        }
        return ApiFactory.create(CommentApi.class).comments(query)
                .map(new Function<JSONObject, CommentResponse>() {
                    @Override
                    public CommentResponse apply(JSONObject json) {
                        List<Comment> myComments = my ? parse(json.optJSONArray("my_comments")) : new ArrayList<Comment>();
                        List<Comment> allComments = all ? parse(json.optJSONArray("comments")) : new ArrayList<Comment>();
                        // Has-more is judged by size alone: 10 items give true and 9 give false,
                        // so a last page of exactly 10 leads to one more fetch that comes back
                        // empty.
                        return CommentResponse.builder()
                                .myComments(myComments)
                                .allComments(allComments)
                                .myCommentsHasMore(myComments.size() >= PAGE_SIZE)
                                .allCommentsHasMore(allComments.size() >= PAGE_SIZE)
                                .totalCount(json.optInt("total"))
                                .build();
                    }
                });
    }

    private static List<Comment> parse(JSONArray array) {
        List<Comment> list = new ArrayList<>();
        // A null array gives an empty list; entries that are not objects, or for which fromJSON
        // returns null, are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Comment comment = item == null ? null : Comment.fromJSON(item);
            if (comment != null) {
                list.add(comment);
            }
        }
        return list;
    }
}

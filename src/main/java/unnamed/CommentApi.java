package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The comment actions of the news server API (a Retrofit service made by ApiFactory): like a
 * comment or reply, delete a comment, delete a reply. Replies are JSON objects.
 */
public interface CommentApi {
    @GET("interact/like-comment")
    Observable<JSONObject> thumbUpComment(@Query("comment_id") String commentId, @Query("reply_id") String replyId,
                                          @Query("op") String op);

    @GET("interact/delete-comment")
    Observable<JSONObject> deleteComment(@Query("docid") String docId, @Query("itemid") String itemId,
                                         @Query("comment_id") String commentId);

    @GET("interact/delete-reply")
    Observable<JSONObject> deleteReply(@Query("docid") String docId, @Query("itemid") String itemId,
                                       @Query("reply_id") String replyId);
}

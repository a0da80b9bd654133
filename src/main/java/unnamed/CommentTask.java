package unnamed;

import com.wellatro.news.data.Comment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the first comments of a document ("contents/comments" with its doc id, the last comment
 * id seen and how many); the comments are in "comments".
 */
public class CommentTask extends BaseApi {
    private final List<Comment> comments = new ArrayList<>();

    public CommentTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/comments");
        mApiName = "comments";
    }

    public void request(String docId, String lastCommentId, int count) {
        mApiRequest.addParam("docid", docId);
        mApiRequest.addParam("last_comment_id", lastCommentId);
        mApiRequest.put("count", count);
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        JSONArray array = response == null ? null : response.optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            Comment comment = Comment.fromJSON(array.optJSONObject(i));
            if (comment != null) {
                comments.add(comment);
            }
        }
    }

    public List<Comment> getComments() {
        return comments;
    }
}

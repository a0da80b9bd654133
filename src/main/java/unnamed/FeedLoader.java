/*
 * Asks circle/feed-comments for one post and its comments from a start offset, and reads the
 * answer. Each getter parses the response JSON again on every call, and each returns null, an
 * empty list or false when there is no JSON.
 */
package unnamed;

import com.wellatro.news.social.ui.comment.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads a circle's post with its comments, from the given one on. */
public class FeedLoader extends CircleRequest {
    /**
     * Kept only to report back through getStart. The server gets its own copy as the "start"
     * parameter.
     */
    private int start;

    public FeedLoader(ApiResponseListener listener) {
        super("circle/feed-comments", listener);
    }

    public FeedLoader setFeedId(String feedId) {
        addParam("feed_id", feedId);
        return this;
    }

    public FeedLoader setStart(int start) {
        this.start = start;
        addParam("start", String.valueOf(start));
        return this;
    }

    public int getStart() {
        return start;
    }

    /** The post as the server has it now, or null. */
    public Feed getFeed() {
        // Null when there is no response yet or it has no "feed" object.
        JSONObject feed = getJson() == null ? null : getJson().optJSONObject("feed");
        return feed == null ? null : Feed.fromJson(feed);
    }

    public List<Comment> getComments() {
        // A new list on every call, never null; it is empty when there is no "comments" array.
        List<Comment> comments = new ArrayList<Comment>();
        JSONArray array = getJson() == null ? null : getJson().optJSONArray("comments");
        for (int i = 0; array != null && i < array.length(); i++) {
            comments.add(Comment.fromJson(array.optJSONObject(i)));
        }
        return comments;
    }

    public boolean hasMore() {
        // False until a response arrives, and false when "has_more" is missing.
        return getJson() != null && getJson().optBoolean("has_more");
    }
}

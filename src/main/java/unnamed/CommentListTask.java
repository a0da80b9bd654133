package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a comment with a page of its replies ("contents/comment-replies"): the first page, or the
 * page after a given reply. The reply also names the document the comment belongs to ("card").
 */
public class CommentListTask extends BaseApi {
    private Comment comment;
    private Card card;
    private List<Comment> replies = new ArrayList<>();
    private boolean loadMore;

    public CommentListTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/comment-replies");
        mApiName = "comment-replies";
    }

    public void setShowGifEmotion(boolean show) {
        mApiRequest.addParam("show_gif", String.valueOf(show));
    }

    public void queryReplies(String commentId, int count, String from) {
        mApiRequest.addParam("comment_id", commentId);
        mApiRequest.addParam("count", String.valueOf(count));
        mApiRequest.addParam("from", from);
    }

    /** The replies after lastReplyId; the comment given is the one the replies are added to. */
    public void queryMoreReplies(Comment comment, int count, String lastReplyId, String from) {
        this.comment = comment;
        loadMore = true;
        queryReplies(comment.id, count, from);
        mApiRequest.addParam("last_reply_id", lastReplyId);
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        Comment parsed = Comment.fromJSON(response.optJSONObject("comment"));
        if (!loadMore || comment == null) {
            comment = parsed;
        }
        JSONArray array = response.optJSONArray("replies");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Comment reply = Comment.fromJSON(array.optJSONObject(i));
                if (reply != null) {
                    replies.add(reply);
                }
            }
        } else if (parsed != null && parsed.replies != null) {
            replies.addAll(parsed.replies);
        }
        if (comment != null && comment.replies == null) {
            comment.replies = new ArrayList<>(replies);
        }
        card = ComplexCardParseHelper.createFrom(response.optJSONObject("card"));
    }

    public Comment getComment() {
        return comment;
    }

    public Card getCard() {
        return card;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /** The replies of this page. */
    public List<Comment> getReplies() {
        return replies;
    }
}

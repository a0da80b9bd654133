package unnamed;

import com.wellatro.news.data.Comment;

/**
 * A list of comments that can show a comment the user just wrote and redraw itself.
 */
public interface CommentListView {

    void addLatestComment(Comment comment);

    void notifyDataSetChanged();
}

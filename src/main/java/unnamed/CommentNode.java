package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment of a comment tree and the replies under it; the rows a node shows point back to it.
 */
public class CommentNode {
    public final Comment comment;
    public final List<CommentNode> replies = new ArrayList<>();

    public CommentNode(Comment comment) {
        this.comment = comment;
    }
}

/*
 * Carries one page of a document's comments and is built only through its Builder. The constructor
 * joins both lists into the base item list and passes allCommentsHasMore as the base has-more
 * flag; the builder's total is stored as commentCount.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own comments and all other comments of a document, each with its has-more flag; the
 * item list holds both, own comments first.
 */
public class CommentResponse extends AdCardListResponse<Object> {
    public List<Comment> myComments;
    public List<Comment> allComments;
    public boolean myCommentsHasMore;
    public boolean allCommentsHasMore;
    public int commentCount;
    public boolean canAppendAtHead;
    public boolean canAppendAtTail;

    private CommentResponse(Builder builder) {
        // The base has-more flag is the general list's alone; myCommentsHasMore is kept only in
        // its own field.
        super(join(builder.myComments, builder.allComments), builder.allCommentsHasMore);
        myComments = builder.myComments;
        allComments = builder.allComments;
        myCommentsHasMore = builder.myCommentsHasMore;
        allCommentsHasMore = builder.allCommentsHasMore;
        // commentCount is zero unless the builder's totalCount was called.
        commentCount = builder.totalCount;
        canAppendAtHead = builder.canAppendAtHead;
        canAppendAtTail = builder.canAppendAtTail;
    }

    /**
     * Either list may be null and is then skipped; 2 own and 3 other comments give a list of 5,
     * own first.
     */
    private static List<Object> join(List<Comment> a, List<Comment> b) {
        List<Object> list = new ArrayList<>();
        if (a != null) {
            list.addAll(a);
        }
        if (b != null) {
            list.addAll(b);
        }
        return list;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<Comment> myComments;
        private List<Comment> allComments;
        private boolean myCommentsHasMore;
        private boolean allCommentsHasMore;
        private int totalCount;
        /**
         * Unset builder flags stay false and unset lists stay null, so a response built without
         * lists has null myComments and allComments but an empty item list.
         */
        private boolean canAppendAtHead;
        private boolean canAppendAtTail;

        public Builder myComments(List<Comment> myComments) {
            this.myComments = myComments;
            return this;
        }

        public Builder allComments(List<Comment> allComments) {
            this.allComments = allComments;
            return this;
        }

        public Builder myCommentsHasMore(boolean hasMore) {
            this.myCommentsHasMore = hasMore;
            return this;
        }

        public Builder allCommentsHasMore(boolean hasMore) {
            this.allCommentsHasMore = hasMore;
            return this;
        }

        public Builder totalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public Builder canAppendAtHead(boolean can) {
            this.canAppendAtHead = can;
            return this;
        }

        public Builder canAppendAtTail(boolean can) {
            this.canAppendAtTail = can;
            return this;
        }

        public CommentResponse build() {
            return new CommentResponse(this);
        }
    }
}

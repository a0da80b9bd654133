/*
 * Backs a post's detail list. Row 0 is the post, and every later row shows the comment at the
 * previous list index. setComments replaces or appends a page of comments and stores whether the
 * server has more. Binding the last comment row calls the load listener while more remain.
 * addComment appends the user's own comment and scrolls to it.
 */
package com.wellatro.news.social.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentActionHandler;
import unnamed.CommentLoadListener;
import unnamed.Feed;
import unnamed.FeedHeader;

/**
 * A post's page as a list: the post, then its comments (oldest first). The last comment shown asks
 * for the next ones while the server has more. The attachment is the comment that the next one
 * answers.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FeedDetailActivity activity;
    private final RecyclerView recyclerView;
    /**
     * Holds only comments; row positions run one ahead of these indices because the post sits in
     * row 0.
     */
    private final List<Comment> comments = new ArrayList<Comment>();
    private Feed feed;
    private CommentActionHandler actionHandler;
    private CommentLoadListener loadListener;
    private String attachment;
    private boolean hasMore;

    public CommentAdapter(FeedDetailActivity activity, RecyclerView recyclerView, Feed feed) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.feed = feed;
    }

    public void setActionHandler(CommentActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setLoadListener(CommentLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
        // The post is always row 0, so only that row is redrawn.
        notifyItemChanged(0);
    }

    /**
     * With append false the list is replaced; with true the new page is added after the rows
     * already loaded. Either way hasMore is overwritten.
     */
    public void setComments(List<Comment> more, boolean append, boolean hasMore) {
        if (!append) {
            comments.clear();
        }
        comments.addAll(more);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /** A comment the user just sent, shown at the end. */
    public void addComment(Comment comment) {
        comments.add(comment);
        // After the add, the new comment sits at index size − 1 and therefore in row size.
        // Example: 3 comments plus 1 gives index 3, row 4.
        notifyItemInserted(comments.size());
        recyclerView.scrollToPosition(comments.size());
    }

    public int getCommentCount() {
        return comments.size();
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        // One extra row for the post.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the post row and type 1 a comment row; onCreateViewHolder picks its layout by
        // this.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.circle_feed_item : R.layout.circle_comment_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {
            FeedHeader.bindFeed(holder.itemView, 0, feed, true, actionHandler);
            return;
        }
        // Shifts the row down by one to skip the post.
        final Comment comment = comments.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.nickname)).setText(comment.nickname);
        ((TextView) holder.itemView.findViewById(R.id.comment)).setText(comment.message);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHandler != null) {
                    // Passes the row position, not the index into comments.
                    actionHandler.onCommentClick(position, comment);
                }
            }
        });
        // The last comment sits in row comments.size(). Example: with 20 comments, binding row 20
        // asks for more when hasMore is true.
        if (position == comments.size() && hasMore && loadListener != null) {
            loadListener.onLoadMore();
        }
    }
}

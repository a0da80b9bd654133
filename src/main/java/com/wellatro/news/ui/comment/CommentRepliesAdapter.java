/*
 * Backs a RecyclerView list for one root comment and its replies. It keeps a flat list where
 * position 0 is the root comment, a shared summary placeholder usually sits at position 1, replies
 * follow, and a shared load-more placeholder sits at the end. setReplies, appendReplies and
 * addReply each pull the placeholders out first and then put them back, and getItemViewType tells
 * placeholders from replies by reference. onCreateViewHolder builds a holder per type and keeps
 * the footer's views, while onBindViewHolder uses totalReplyCount, noMoreData and highlightId to
 * decide load-more visibility and highlighting. Comment and reply holders are registered on the
 * default EventBus only while attached to the window.
 */
package com.wellatro.news.ui.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.HighlightableViewHolder;
import unnamed.BaseCommentViewHolder;
import com.wellatro.news.ui.comment.holder.CommentViewHolder;
import unnamed.ReplyViewHolder;
import unnamed.CommentMoreViewHolder;
import unnamed.ReplySummaryViewHolder;

public class CommentRepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String rootCommentId;
    public final String sourceId;
    /**
     * Flat row list; index 0 is read as the root comment both by getItemViewType and by the
     * summary row, which shows getItem(0).commentCount.
     */
    public final List<Comment> items = new ArrayList<>();

    public Card card;

    /**
     * Total reported to setReplies; compared with items.size() - 3, the rows left after root,
     * summary and footer, to decide whether load-more still shows.
     */
    public int totalReplyCount;
    public CommentDetailHelper detailHelper;
    public String highlightId;

    /**
     * Set when appendReplies receives a null or empty page; only clearItems resets it.
     */
    public boolean noMoreData;

    /**
     * Overwritten by every footer holder created, so it refers to the load-more row inflated last.
     */
    public ProgressBar loadingBar;
    public View footerView;
    public ItemListener itemListener;

    public CommentRepliesAdapter(Context context, Card card, String sourceId, String rootCommentId) {
        this.context = context;
        this.rootCommentId = rootCommentId;
        this.sourceId = sourceId;
        this.card = card;
        // Both placeholders are static and shared by every adapter, so each constructor writes the
        // same ids again.
        moreItem.id = "comment_more";
        summaryItem.id = "reply_summary";
    }

    /**
     * Inserts without adjusting placeholders or notifying the RecyclerView; index must lie in
     * 0..size or List.add throws.
     */
    public void insertItem(int index, Comment comment) {
        items.add(index, comment);
    }

    /**
     * 加到list尾部
     *
     * @param item 回复
     * @return 是否添加成功
     */
    public boolean addReply(Comment item) {
        // With only the root present there is no footer to remove; otherwise the footer comes out
        // so the reply is added before it.
        if (items.size() > 1) {
            items.remove(moreItem);
        }
        boolean res = items.add(item);
        // The reply's parent carries the updated commentCount, which is copied onto the row with
        // the same id so the parent's counter refreshes.
        if (res && item.parent != null) {
            Comment parentComment = item.parent;
            for (Comment comment : items) {
                if (comment != null && TextUtils.equals(parentComment.id, comment.id)) {
                    comment.commentCount = parentComment.commentCount;
                }
            }
        }
        if (items.size() > 1) {
            items.add(moreItem);
        }
        // Example: with only the root, adding r gives [root, r, more], then the summary goes in at
        // 1, giving [root, summary, r, more].
        if (!items.contains(summaryItem)) {
            items.add(1, summaryItem);
        }
        return res;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always reports the root type, whatever object sits there.
        if (position == 0) {
            return ItemType.COMMENT.ordinal();
        }
        Comment item = getItem(position);

        // Placeholders are matched by reference, so a separate Comment with the same id is still a
        // reply.
        if (item == moreItem) {
            return ItemType.COMMENT_MORE.ordinal();
        }
        if (item == summaryItem) {
            return ItemType.REPLY_SUMMARY.ordinal();
        }

        return ItemType.REPLY.ordinal();
    }

    public boolean appendReplies(Collection<Comment> collection) {
        // A null or empty page marks the end and rebinds the last row so the footer can hide its
        // load-more control; nothing is added.
        if (collection == null || collection.isEmpty()) {
            noMoreData = true;
            notifyItemChanged(getItemCount() - 1);
            return false;
        }

        if (items.size() > 1) {
            items.remove(moreItem);
        }
        // Unlike addReply, this neither inserts the summary row nor updates parent counts.
        boolean res = items.addAll(collection);
        if (items.size() > 1) {
            items.add(moreItem);
        }

        return res;
    }

    public void setReplies(Collection<Comment> collection, int totalReplyCount) {
        // Existing replies stay in place; only the two placeholders are taken out so they can be
        // put back around the new page.
        if (items.size() > 1) {
            items.remove(moreItem);
            items.remove(summaryItem);
        }
        if (items.size() > 1 || !collection.isEmpty()) {
            // The count is written into the shared static placeholder, so every adapter instance
            // sees the last value set.
            CommentRepliesAdapter.summaryItem.commentCount = totalReplyCount;
            items.add(1, summaryItem);
        }
        items.addAll(collection);
        // Example: totalReplyCount 10 with a page of 5 appends the footer; a page of 10 does not.
        if (!items.isEmpty() && collection.size() < totalReplyCount) {
            items.add(moreItem);
        }
        this.totalReplyCount = totalReplyCount;
    }

    public void clearItems() {
        items.clear();
        noMoreData = false;
    }

    public boolean containsItem(Comment item) {
        return items.contains(item);
    }

    public Comment getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public boolean removeReply(Comment item) {
        // The matching reply is also dropped, by id, from the parent's own replies list, and the
        // parent's count is set to what remains; breaking right after the removal keeps the
        // for-each iterator from advancing over a changed list.
        if (item.parent != null && item.parent.replies != null) {
            List<Comment> replies = item.parent.replies;
            for (Comment thisComment : replies) {
                if (TextUtils.equals(item.id, thisComment.id)) {
                    replies.remove(thisComment);
                    item.parent.commentCount = replies.size();
                    break;
                }
            }
        }
        return items.remove(item);
    }

    public void setDetailHelper(CommentDetailHelper detailHelper) {
        this.detailHelper = detailHelper;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment item = getItem(position);

        if (holder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.getCommentView().bindData(item, card, sourceId);
            // Source types 2 and 5 switch the root holder into its special mode; detailHelper must
            // be set before binding or this call fails.
            int sourceType = detailHelper.getSourceType();
            viewHolder.setSpecialSourceType(sourceType == 2 || sourceType == 5);
        } else if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
            replyHolder.getCommentView().bindData(item, card, sourceId);
            replyHolder.onBind();
        } else if (holder instanceof ReplySummaryViewHolder) {
            ((ReplySummaryViewHolder) holder).setReplyCount(getItem(0).commentCount);
        } else if (holder instanceof CommentMoreViewHolder) {
            CommentMoreViewHolder commentMoreViewHolder = (CommentMoreViewHolder) holder;
            commentMoreViewHolder.getCommentView().bindData(item, card, sourceId);
            // Example: 13 rows with totalReplyCount 10 gives 10 >= 10, so load-more hides;
            // noMoreData hides it regardless of counts.
            boolean shouldInvisible = items.size() - 3 >= totalReplyCount || noMoreData;
            commentMoreViewHolder.setLoadMoreVisible(!shouldInvisible);
        }

        if (holder instanceof HighlightableViewHolder) {
            HighlightableViewHolder highlightableViewHolder = (HighlightableViewHolder) holder;
            // Only the row whose id equals highlightId animates; every other row cancels, so a
            // recycled holder drops an earlier highlight.
            if (item != null && TextUtils.equals(item.id, highlightId)) {
                highlightableViewHolder.animateBackground();
            } else {
                highlightableViewHolder.cancelAnimation();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inside this class ItemType resolves to the nested enum, not the package-level annotation
        // of the same name; viewType is its ordinal from getItemViewType.
        ItemType itemType = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseCommentViewHolder holder = null;
        View view;

        switch (itemType) {
            case COMMENT:
                view = inflater.inflate(2131558781, parent, false);
                holder = new CommentViewHolder(view, detailHelper);
                break;
            case REPLY:
                view = inflater.inflate(2131558782, parent, false);
                holder = new ReplyViewHolder(view, detailHelper);
                break;
            case COMMENT_MORE:
                view = inflater.inflate(2131559188,
                        parent, false);
                CommentMoreViewHolder moreHolder = new CommentMoreViewHolder(view, detailHelper);
                holder = moreHolder;
                // Kept in fields so code outside binding can reach the footer's progress bar and
                // view.
                loadingBar = moreHolder.progressBar;
                footerView = moreHolder.moreView;
                break;
            case REPLY_SUMMARY:
                view = inflater.inflate(2131559031, parent, false);
                holder = new ReplySummaryViewHolder(view);
                break;
            default:
                holder = new BaseCommentViewHolder(parent.getContext());
                break;
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentViewHolder || holder instanceof ReplyViewHolder) {
            // The isRegistered checks let a holder attach and detach repeatedly without
            // registering twice or unregistering when not registered.
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentViewHolder || holder instanceof ReplyViewHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void setHighlightId(String highlightId) {
        this.highlightId = highlightId;
    }

    /**
     * 加载更多的占位 item
     */
    public static final Comment moreItem = new Comment();
    /**
     * 填充在 評論下面 的统计数据
     */
    public static final Comment summaryItem = new Comment();

    public interface ItemListener {
    }

    public enum ItemType {
        COMMENT, REPLY, COMMENT_MORE, REPLY_SUMMARY;

        /**
         * Cached copy of values(), so each viewType lookup avoids allocating a new array.
         */
        public static final ItemType[] values = values();
    }

}

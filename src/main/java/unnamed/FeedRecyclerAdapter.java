/*
 * Holds a profile feed's items and binds each to the view holder of its card kind. Items of
 * unknown kinds get a zero-size placeholder so they take no space. resetList replaces the whole
 * list. The update methods find items by comment id or document id, change those objects in place
 * and redraw only the matching rows. The adapter hands itself to the shared
 * ActionHelperRelatedData so the holders' actions can reach it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.news.profile.viewholder.ProfileCommentViewHolder;
import com.wellatro.news.profile.viewholder.gallery.PictureGalleryProfileViewHolder;
import com.wellatro.news.profile.viewholder.jike.ProfileJikeViewHolder;
import com.wellatro.news.profile.viewholder.joke.ProfileJokeViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsSmallImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.video.ProfileSingleVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a profile feed, each shown by the profile view holder of its kind (items of other
 * kinds take no space). Feed events update the items in place.
 */
public class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IRefreshAdapter<FeedItem> {
    /**
     * View types chosen in getItemViewType. TYPE_NONE marks items no holder can show.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_NEWS = 1;
    private static final int TYPE_JOKE = 2;
    private static final int TYPE_JIKE = 3;
    private static final int TYPE_GALLERY = 4;
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_COMMENT = 6;

    private final List<FeedItem> items = new ArrayList<>();
    private final ActionHelperRelatedData relatedData;
    private ICProfileFeedPresenter presenter;
    private RecyclerView recyclerView;
    private boolean showRecommendFollowing;
    /**
     * Set only through updateState, which redraws every row.
     */
    private int state;

    public FeedRecyclerAdapter(Context context, ActionHelperRelatedData relatedData) {
        this.relatedData = relatedData;
        if (relatedData != null) {
            // Links the action helper data back to this adapter so actions taken inside a holder
            // can reach the list.
            relatedData.adapter = this;
        }
    }

    public void bindView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPresenter(ICProfileFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public ICProfileFeedPresenter getPresenter() {
        return presenter;
    }

    public boolean isShowRecommendFollowing() {
        return showRecommendFollowing;
    }

    public void setShowRecommendFollowing(boolean show) {
        showRecommendFollowing = show;
    }

    public int getState() {
        return state;
    }

    public void updateState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void onRefreshDone() {
        notifyDataSetChanged();
    }

    @Override
    public void resetList(List<FeedItem> list, boolean animated) {
        // The given list is copied into the adapter's own, so later changes to the caller's list
        // do not reach the rows. A null list leaves the feed empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Cards and comments carry their own ids. Any other item gives null, which TextUtils.equals
     * matches only to a null id.
     */
    private static String idOf(FeedItem item) {
        if (item instanceof Card) {
            return ((Card) item).id;
        }
        return item instanceof Comment ? ((Comment) item).id : null;
    }

    /** A comment's like count changed. */
    public void updateItemData(String id, boolean thumbedUp, int likeCount) {
        // A comment may stand alone or be wrapped in a NewProfileComment, so both forms are
        // checked. Every matching item is updated, not just the first.
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            Comment comment = item instanceof NewProfileComment ? ((NewProfileComment) item).commentInfo
                    : item instanceof Comment ? (Comment) item : null;
            if (comment != null && TextUtils.equals(comment.id, id)) {
                comment.likeCount = likeCount;
                notifyItemChanged(i);
            }
        }
    }

    /** A comment got new replies. */
    public void updateItem(String docId, Comment value) {
        // A null value skips the loop at once. The identity check passes over the very object the
        // event carries, since it already holds the new count and replies.
        for (int i = 0; value != null && i < items.size(); i++) {
            FeedItem item = items.get(i);
            Comment comment = item instanceof NewProfileComment ? ((NewProfileComment) item).commentInfo
                    : item instanceof Comment ? (Comment) item : null;
            if (comment != null && comment != value && TextUtils.equals(comment.id, value.id)) {
                comment.commentCount = value.commentCount;
                comment.replies = value.replies;
                notifyItemChanged(i);
            }
        }
    }

    /** A document's thumbs changed. */
    public void removeItem(FeedItemRemoveEvent event) {
        // Despite the name, the card stays in the list. Every Card whose id is the event's
        // document id takes the event's thumb flags and counts and is redrawn.
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item instanceof Card && TextUtils.equals(idOf(item), event.docId)) {
                Card card = (Card) item;
                card.isUp = event.isUp;
                card.isDown = event.isDown;
                card.up = event.up;
                card.down = event.down;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order, and the first matching class wins. Anything unmatched, a plain Comment
        // included, gets TYPE_NONE.
        FeedItem item = items.get(position);
        if (item instanceof ProfileNewsCard) {
            return TYPE_NEWS;
        } else if (item instanceof ProfileJokeCard) {
            return TYPE_JOKE;
        } else if (item instanceof ProfileJikeCard) {
            return TYPE_JIKE;
        } else if (item instanceof ProfilePictureGalleryCard) {
            return TYPE_GALLERY;
        } else if (item instanceof ProfileVideoLiveCard) {
            return TYPE_VIDEO;
        } else if (item instanceof NewProfileComment) {
            return TYPE_COMMENT;
        }
        return TYPE_NONE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NEWS:
                return new NewsSmallImageProfileViewHolder(parent);
            case TYPE_JOKE:
                return new ProfileJokeViewHolder(parent);
            case TYPE_JIKE:
                return new ProfileJikeViewHolder(parent);
            case TYPE_GALLERY:
                return new PictureGalleryProfileViewHolder(parent);
            case TYPE_VIDEO:
                return new ProfileSingleVideoViewHolder(parent);
            case TYPE_COMMENT:
                return new ProfileCommentViewHolder(parent);
            default:
                // A 0 by 0 view so unknown items take no space in the list.
                View empty = new View(parent.getContext());
                empty.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                return new RecyclerView.ViewHolder(empty) {
                };
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder is neither holder kind, so nothing is bound to it.
        FeedItem item = items.get(position);
        if (holder instanceof ProfileCommentViewHolder) {
            // Comment holders take a new ProfileCommentCard wrapping the item on every bind. The
            // cast holds because only NewProfileComment items get the comment view type.
            ProfileCommentCard card = new ProfileCommentCard();
            card.setComment((NewProfileComment) item);
            ((ProfileCommentViewHolder) holder).onBindViewHolder(card, relatedData);
        } else if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).onBindViewHolder(item, relatedData);
        }
    }
}

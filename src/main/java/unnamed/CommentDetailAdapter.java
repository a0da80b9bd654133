/*
 * Backs a comment detail list whose first row is the main comment, followed by its replies, with a
 * load-more footer wherever the sentinel object moreSentinel sits. loadMore requests pages of 50
 * replies from the saved cursor through CommentRepliesRequest, registering each request with the
 * activity. LoadRepliesCallback hands each result to replyListener and loadListener. Taps and long
 * presses on rows find their comment through the view tag and open the reply composer or a
 * CommentPopupMenu, whose delete action comes back through onAction. The item-changing methods do
 * not notify RecyclerView, so refreshList or another notify call must follow them.
 */
package unnamed;

import android.content.ContentValues;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

import java.util.ArrayList;
import java.util.Collection;

public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommentPopupMenu.ActionListener, LoadMoreCallback {


    /**
     * Receives every finished replies request while set, whether it succeeded or not.
     */
    public static interface ReplyListener {
        void onReply(CommentRepliesRequest request);
    }

    public static enum CommentItemType {
        COMMENT, REPLY, COMMENT_MORE;

        /**
         * Cached values(), so onCreateViewHolder can map a view-type ordinal back to its constant
         * without building a new array on each call.
         */
        public static final CommentItemType[] ALL = CommentItemType.values();
    }

    /**
     * Matched by identity in getItemViewType: putting this exact object in the list renders the
     * load-more footer at that position.
     */
    public static Comment moreSentinel = new Comment();

    /**
     * For each finished page, drops the request from the activity's list. On success it hides the
     * spinner, shows the load-more button and refills the load budget, then passes the request to
     * both listeners.
     */
    private class LoadRepliesCallback implements RequestCallback {
        @Override
        public void onResponse(RequestResult requestResult) {
            activity.removeRequest(requestResult);
            if (replyListener != null) {
                CommentRepliesRequest request = (CommentRepliesRequest) requestResult;
                if (request.getRequestStatus().isSuccessful() && request.getApiResult().isSuccessful()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                    // A successful page allows up to five more loadMore calls.
                    loadsLeft = 4;

                }
                replyListener.onReply(request);
            }
            if (loadListener != null) {
                loadListener.onRepliesLoaded((CommentRepliesRequest) requestResult);
            }
        }

        @Override
        public void onCancel() {

        }
    }

    private String contentType;
    private String contentId;
    private String cursor;
    private NewsItem commentContext;
    private String highlightId;
    private boolean nightMode;
    private CommentPopupMenu actionMenu;
    private boolean menuShowing = false;

    public ProgressBar progressBar;
    public View footerView;

    private ArrayList<Comment> items = new ArrayList<Comment>();
    private CommentDetailActivity activity;
    /**
     * The loadMore budget. A call goes out only while this is zero or more, and each call lowers
     * it by one, so starting from 4 five calls in a row are sent before it stops. A successful
     * page resets it to 4, and setEndOfList sets it to -1.
     */
    private int loadsLeft = 4;

    private RequestCallback loadCallback = new LoadRepliesCallback();
    public ReplyListener replyListener;


    public CommentDetailAdapter(CommentDetailActivity activity, NewsItem context, String contentType, String contentId) {
        this.activity = activity;
        this.contentId = contentId;
        this.contentType = contentType;
        this.commentContext = context;
        this.nightMode = NightModeSettings.getInstance().isNightMode();
    }

    public void loadMore() {
        if (loadsLeft >= 0) {
            loadsLeft--;
            CommentRepliesRequest request = new CommentRepliesRequest(loadCallback);
            // Fetches up to 50 replies after cursor; cursor stays null until setCursor is called.
            request.requestReplies(contentId, 50, cursor);
            // Registered with the activity before dispatch; the callback removes it again.
            activity.addRequest(request);
            request.dispatch();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // The view type is a CommentItemType ordinal, as getItemViewType returns it.
        CommentItemType itemType = CommentItemType.ALL[i];
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        switch (itemType) {
            case COMMENT:
                view = layoutInflater.inflate(R.layout.comment_detail_item_header_layout, viewGroup, false);
                CommentViewHolder commentViewHolder = new CommentViewHolder(view, activity.doc,
                        touchListener, replyClickListener,
                        activity.isDownloading(),
                        dialogClickListener, longClickListener);
                commentViewHolder.showReplies = false;
                // Whether reply headers show depends on whether any row follows the main comment
                // when the holder is created; headerStates can override this for each position at
                // bind time.
                if (items.size() > 1) {
                    commentViewHolder.showReplyHeaders();
                } else {
                    commentViewHolder.hideReplyHeaders();
                }

                viewHolder = commentViewHolder;
                break;

            case REPLY:
                view = layoutInflater.inflate(R.layout.comment_detail_item_layout, viewGroup, false);
                CommentReplyViewHolder replyViewHolder = new CommentReplyViewHolder(view, touchListener,
                        dialogClickListener, longClickListener);
                viewHolder = replyViewHolder;
                break;

            case COMMENT_MORE:
                view = layoutInflater.inflate(R.layout.comment_detail_item_more_layout, viewGroup, false);
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view, this);
                // The footer's spinner and button are kept in public fields so the load callback
                // and setFooterState can toggle them; each newly created footer holder replaces
                // the earlier references.
                progressBar = loadMoreViewHolder.loadingBar;
                footerView = loadMoreViewHolder.loadMoreButton;
                viewHolder = loadMoreViewHolder;
                break;
        }

        return viewHolder;
    }

    /**
     * Y of the last touch on a row, in that row's coordinates, recorded by touchListener.
     */
    private int touchY = -1;

    /**
     * Acts only on taps on the R.id.comment view, whose tag must be a CommentViewHolder. It
     * reports the tap and opens the reply composer with a prompt built from comment_re and the
     * comment's nickname.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();

            CommentViewHolder viewHolder = (CommentViewHolder) view.getTag();
            if (id == R.id.comment) {
                AnalyticsReporter.reportEventWithAction(activity, "replyComment", "commentIcon");
                ContentValues values = new ContentValues();
                values.put("from", "commentIcon");
                // The action id works out to 903, and the values record where the tap came from.
                ActionReporter.reportDocWithPosition(803 + 100, activity.getPageId(), commentContext, null, 0, values);

                Comment comment = ((CommentViewHolder) view.getTag()).comment;
                activity.onWriteComment(view, comment, activity.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog");
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns false so the touch still reaches the click and long-click listeners.
            touchY = (int) motionEvent.getY();
            return false;
        }
    };

    /**
     * Any row tagged with a reply holder or a main-comment holder opens the reply composer for its
     * comment; other tags are ignored.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtils.logInfo("comment_reply", "click");
            Object tag = view.getTag();
            Comment comment = null;
            if (tag instanceof CommentReplyViewHolder) {
                comment = ((CommentReplyViewHolder) tag).comment;
            } else if (tag instanceof CommentViewHolder) {
                comment = ((CommentViewHolder) tag).comment;
            }
            if (comment != null) {
                AnalyticsReporter.reportEventWithAction(activity, "replyComment", "dialog");
                ContentValues values = new ContentValues();
                values.put("from", "dialog");
                ActionReporter.reportDocWithPosition(803 + 100, activity.getPageId(), commentContext, null, 0, values);
                activity.onWriteComment(view, comment, activity.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog");
            }
        }
    };

    /**
     * A long press opens the action menu for the tagged comment and passes whether it is the
     * user's own. It always consumes the press, so no click follows, even for rows with other
     * tags.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            LogUtils.logInfo("comment_reply", "longclick");
            Object tag = view.getTag();
            Comment comment = null;
            if (tag instanceof CommentReplyViewHolder) {
                comment = ((CommentReplyViewHolder) tag).comment;
            } else if (tag instanceof CommentViewHolder) {
                comment = ((CommentViewHolder) tag).comment;
            }
            if (comment != null) {
                showMenu(view, 0, comment, comment.mine);
            }
            return true;
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Comment comment = getItem(i);
        if (holder instanceof CommentReplyViewHolder) {
            CommentReplyViewHolder replyHolder = (CommentReplyViewHolder) holder;
            // Reply rows get a position style: the last list index gets LAST, index 1 gets FIRST,
            // and the others bind plainly. When index 1 is also the last index, LAST wins.
            boolean first = i == 1;
            if (i == items.size() - 1) {
                replyHolder.bindWithPosition(comment, CommentReplyViewHolder.ReplyPosition.LAST);
            } else if (first) {
                replyHolder.bindWithPosition(comment, CommentReplyViewHolder.ReplyPosition.FIRST);
            } else {
                replyHolder.bind(comment);
            }
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind(comment, this.commentContext);
            // A choice stored by showHeaderAt or hideHeaderAt wins; with none stored, the state
            // set at creation stays.
            Boolean headerShown = headerStates.get(i);
            if (headerShown != null) {
                if (headerShown) {
                    ((CommentViewHolder) holder).showReplyHeaders();
                } else {
                    ((CommentViewHolder) holder).hideReplyHeaders();
                }
            }
        }
        if (holder instanceof BackgroundFadeHolder) {
            BackgroundFadeHolder bgFadeHolder = (BackgroundFadeHolder) holder;
            // The highlighted comment fades only once: the id is cleared after its first bind, so
            // rebinding or scrolling back does not repeat the fade. A null highlightId never
            // matches.
            if (comment != null && comment.id.equals(highlightId)) {
                bgFadeHolder.startFade();
                highlightId = "";
            } else {
                bgFadeHolder.cancelFade();
            }
        }
    }

    public void setHighlightId(String id) {
        this.highlightId = id;
    }

    public void insertItem(int i, Comment item) {
        this.items.add(i, item);
    }

    public boolean addItem(Comment comment) {
        return items.add(comment);
    }

    public boolean addItems(Collection<Comment> list) {
        return items.addAll(list);
    }

    /**
     * Removes the first element equal to the argument, using Comment.equals.
     */
    public boolean removeItem(Comment commentContext) {
        return items.remove(commentContext);
    }

    public boolean containsItem(Comment commentContext) {
        return items.contains(commentContext);
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is always the main comment. Otherwise, identity with moreSentinel picks the
        // footer, and anything else is a reply.
        return i == 0 ? CommentItemType.COMMENT.ordinal() : getItem(i) == moreSentinel ? CommentItemType.COMMENT_MORE.ordinal() : CommentItemType.REPLY.ordinal();
    }

    /**
     * Returns null for positions outside the list instead of throwing.
     */
    public Comment getItem(int i) {
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        }
        return null;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Creates the menu on first use, and dismisses one still marked as showing before showing it
     * for the new row.
     */
    private void showMenu(View view, int pos, Comment comment, boolean isMine) {
        if (actionMenu == null) {
            actionMenu = new CommentPopupMenu(activity, contentType);
            actionMenu.setActionListener(this);
        }
        if (menuShowing) {
            actionMenu.dismiss();
            menuShowing = false;
        }
        actionMenu.show(view, pos, comment, isMine);
        menuShowing = true;
    }

    /**
     * Handles only the delete action. Deleting the main comment (no parent) closes the page,
     * deleting a reply removes its row, and the list then refreshes fully.
     */
    @Override
    public void onAction(int action, Comment comment) {
        if (R.id.deleteBtn == action && comment != null) {
            if (comment.parent == null) {
                activity.finish();
            } else {
                removeItem(comment);
            }
            notifyDataSetChanged();
        }
    }

    public void setCommentContext(NewsItem commentContext) {
        this.commentContext = commentContext;
    }


    /** Told of each page of replies that arrives (also failed ones; the request has the status). */
    public interface LoadListener {
        void onRepliesLoaded(CommentRepliesRequest request);
    }

    /** Footer state: no more replies to load. */
    public static final int STATE_END = 2;
    public LoadListener loadListener;
    /** The page's loading view, hidden by the activity once the first page is shown. */
    public View loadingView;
    /** Positions whose reply headers were shown (true) or hidden (false) on purpose. */
    private final java.util.HashMap<Integer, Boolean> headerStates = new java.util.HashMap<>();

    /**
     * Only STATE_END hides the spinner; any other value shows it.
     */
    public void setFooterState(int state) {
        if (progressBar != null) {
            progressBar.setVisibility(state == STATE_END ? View.GONE : View.VISIBLE);
        }
    }

    /** No page is requested any more. */
    public void setEndOfList(int state) {
        // Below zero, so loadMore sends nothing until a successful page refills the budget.
        loadsLeft = -1;
        setFooterState(state);
    }

    public void addComment(Comment comment) {
        addItem(comment);
    }

    public void appendComments(ArrayList<Comment> comments) {
        addItems(comments);
    }

    public boolean containsComment(Comment comment) {
        return containsItem(comment);
    }

    public void insertComment(int position, Comment comment) {
        insertItem(position, comment);
    }

    /** The comment is the one pinned at the top of the page. */
    public boolean isPinned(Comment comment) {
        // Compares by identity with the first row rather than by equals; returns false for an
        // empty list.
        return !items.isEmpty() && items.get(0) == comment;
    }

    /**
     * Records the choice by position rather than by comment, so it stays with that index if rows
     * shift.
     */
    public void showHeaderAt(int position) {
        headerStates.put(position, true);
        notifyItemChanged(position);
    }

    public void hideHeaderAt(int position) {
        headerStates.put(position, false);
        notifyItemChanged(position);
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /** Back on screen: the day/night theme may have changed meanwhile. */
    public void resume() {
        // Rereads the night-mode setting and rebinds every row.
        nightMode = NightModeSettings.getInstance().isNightMode();
        notifyDataSetChanged();
    }

    public void setNewsItem(NewsItem item) {
        setCommentContext(item);
    }

    /** The id of the last reply shown, where the next page starts. */
    public void setLastCommentId(String id) {
        setCursor(id);
    }
}

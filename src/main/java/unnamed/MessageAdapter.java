/*
 * Shows FeedItemData items as rows built in code, each a vertical LinearLayout holding three
 * TextViews for sender, text and date. setData replaces the whole list and stores canLoadMore.
 * onCreateViewHolder builds a row, and onBindViewHolder finds its three views by child index and
 * fills them from a BaseMessage payload. textOf picks the text field that matches each message
 * class. setData sends no change notification, so the caller must refresh the RecyclerView after
 * calling it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.DeleteCommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.ui.message.presentation.ui.FeedItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a message page: who sent the message, what it says and when.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final MessagePresenter presenter;
    /**
     * The adapter owns this list: setData copies the entries in, so later changes to the caller's
     * list do not show up here.
     */
    private final List<FeedItemData> items = new ArrayList<>();
    private boolean canLoadMore;

    public MessageAdapter(Activity activity, MessagePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * A null feeds list leaves the adapter empty; canLoadMore is only stored and is not read
     * anywhere in this class.
     */
    public void setData(List<FeedItemData> feeds, boolean canLoadMore) {
        items.clear();
        if (feeds != null) {
            items.addAll(feeds);
        }
        this.canLoadMore = canLoadMore;
    }

    public FeedItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 14 dp to pixels. For example, a density of 2.0 gives 28 px of padding on the
        // sides and 14 px on the top and bottom.
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setTextSize(15);
        TextView text = new TextView(parent.getContext());
        text.setTextSize(15);
        TextView date = new TextView(parent.getContext());
        date.setTextSize(12);
        // The order of these addView calls sets child indices 0, 1 and 2, which onBindViewHolder
        // reads back. Reordering these calls would put the fields into the wrong views.
        row.addView(name);
        row.addView(text);
        row.addView(date);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
        // views are reached through itemView, not through fields.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object payload = items.get(position).payload;
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView name = (TextView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        TextView date = (TextView) row.getChildAt(2);
        if (payload instanceof BaseMessage) {
            BaseMessage message = (BaseMessage) payload;
            // A null or empty nickname is shown as an empty string.
            name.setText(TextUtils.isEmpty(message.nickName) ? "" : message.nickName);
            text.setText(textOf(message));
            date.setText(message.date);
        } else {
            // All three fields are cleared so that a recycled row does not keep the previous
            // message's text.
            name.setText("");
            text.setText("");
            date.setText("");
        }
    }

    /** What the message says: a reply, a comment or a notice's content. */
    private static String textOf(BaseMessage message) {
        // The checks run in this order and the first matching class decides the text; a message of
        // any other class shows an empty text.
        if (message instanceof ReplyCommentMessage)
            return ((ReplyCommentMessage) message).reply;
        if (message instanceof CommentMessage)
            return ((CommentMessage) message).comment;
        if (message instanceof FavoriteCommentMessage)
            return ((FavoriteCommentMessage) message).comment;
        if (message instanceof FavoriteContentMessage)
            return ((FavoriteContentMessage) message).content;
        if (message instanceof NotificationMessage)
            return ((NotificationMessage) message).content;
        if (message instanceof ShareNoticeMessage)
            return ((ShareNoticeMessage) message).mContent;
        if (message instanceof DeleteCommentMessage)
            return ((DeleteCommentMessage) message).content;
        return "";
    }
}

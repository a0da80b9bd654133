/*
 * Binds rows of the message cursor to list rows: each row's "message" column holds JSON that
 * MessageParser turns into a comment or a favorite message, shown with name, time, text and
 * avatar. The night-mode flag is read once at construction and picks both the row layout and the
 * default avatar. newView inflates a row and caches its child views in a ViewHolder stored as the
 * row's default tag. bindView fills those views and also tags the row with the parsed message
 * under R.id.name, which the message list reads on click.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class MessageCursorAdapter extends CursorAdapter {
    /**
     * Read once in the constructor, so a theme change shows only in a newly created adapter.
     */
    boolean nightMode = false;

    /**
     * Child views of one row, looked up once in newView so that bindView avoids repeated
     * findViewById calls on recycled rows.
     */
    class ViewHolder {
        YdNetworkImageView avatarView;
        TextView nameView;
        TextView commentView;
        TextView timeView;
        TextView replyView;
        ImageView favoriteIcon;
    }

    public MessageCursorAdapter(Context context, Cursor c, Boolean autoRequery) {
        super(context, c, autoRequery);
        nightMode = ThemeManager.getInstance().isNightMode();
    }

    @TargetApi(11)
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Every row gets a row view, also one whose JSON cannot be parsed; bindView then clears
        // such a row.
        View view;
        if (nightMode)
            view = LayoutInflater.from(context).inflate(R.layout.message_comment_item_night, parent,
                    false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.message_comment_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.timeView = (TextView) view.findViewById(R.id.time);
        holder.commentView = (TextView) view.findViewById(R.id.comment);
        holder.replyView = (TextView) view.findViewById(R.id.reply);
        holder.avatarView = (YdNetworkImageView) view.findViewById(R.id.profile);
        holder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteIcon);
        // The default tag holds the ViewHolder while the message goes under the separate R.id.name
        // key, so both tags live on the same view.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view == null)
            return;

        // The JSON is parsed again on every bind. A null result, from bad JSON or an unknown type,
        // maps to case 0 and so to the clearing branch.
        MessageItem msg = MessageParser.parseMessage(cursor.getString(cursor.getColumnIndex("message")));
        ViewHolder holder;
        switch (msg == null ? 0 : msg.getType()) {
            case 1:
                // The cast relies on getType returning 1 only for a CommentMessage.
                CommentMessage comment = (CommentMessage) msg;
                holder = (ViewHolder) view.getTag();
                holder.nameView.setText(comment.nickname);
                holder.replyView.setText(comment.replyText);
                holder.commentView.setText(comment.commentText);
                if (nightMode)
                    holder.avatarView.setDefaultImageResId(R.drawable.weibo_icon_nt);
                else
                    holder.avatarView.setDefaultImageResId(R.drawable.weibo_icon);
                holder.avatarView.setImageUrl(comment.profileImage, 3, true);
                // Comment rows hide the favorite icon and show the reply; favorite rows do the
                // reverse. Each branch sets both visibilities because a recycled row may have been
                // the other kind.
                holder.favoriteIcon.setVisibility(View.GONE);
                holder.replyView.setVisibility(View.VISIBLE);
                holder.timeView.setText(DateUtil.formatTime(comment.createTime, context, AppManager.getInstance().timeReference));
                // Read by the fragment's item click listener to know which message was tapped.
                view.setTag(R.id.name, msg);
                break;
            case 2:
                holder = (ViewHolder) view.getTag();
                // The cast relies on getType returning 2 only for a FavoriteMessage.
                FavoriteMessage favorite = (FavoriteMessage) msg;
                holder.nameView.setText(favorite.nickname);
                holder.timeView.setText(DateUtil.formatTime(favorite.createTime, context, AppManager.getInstance().timeReference));
                if (nightMode)
                    holder.avatarView.setDefaultImageResId(R.drawable.weibo_icon_nt);
                else
                    holder.avatarView.setDefaultImageResId(R.drawable.weibo_icon);
                holder.avatarView.setImageUrl(favorite.profileImage, 3, true);
                holder.replyView.setVisibility(View.GONE);
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.commentView.setText(favorite.commentText);
                view.setTag(R.id.name, msg);
                break;
            default:
                // Unparseable or unknown: clear the reused row so it keeps nothing of the previous
                // message.
                holder = (ViewHolder) view.getTag();
                holder.nameView.setText(null);
                holder.replyView.setText(null);
                holder.commentView.setText(null);
                holder.timeView.setText(null);
                holder.avatarView.setImageUrl(null, 3, true);
                // A null tag makes a tap on this row do nothing.
                view.setTag(R.id.name, null);
                break;
        }

    }
}

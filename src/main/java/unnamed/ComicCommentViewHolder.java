/*
 * Builds each comment row in code: a vertical LinearLayout with a name line above a text line.
 * Binding sets new tap and long-tap listeners that close over the current comment, so a recycled
 * row acts on the comment it now shows. Both listeners go through the shared CommentHelper, which
 * opens the reply editor or the copy menu.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;

/**
 * One comment of a comic album: the writer's name and the text. A tap replies to it, a long tap
 * shows its menu. The album is the one the comments are about.
 */
public class ComicCommentViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final TextView textView;
    private final CommentHelper commentHelper;

    public ComicCommentViewHolder(ViewGroup parent, ComicAlbum album, CommentHelper commentHelper) {
        super(new LinearLayout(parent.getContext()));
        this.commentHelper = commentHelper;
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = new TextView(parent.getContext());
        textView = new TextView(parent.getContext());
        root.addView(nameView);
        root.addView(textView);
    }

    public void bindComment(final Comment comment, ComicAlbum album) {
        nameView.setText(comment.nickname);
        textView.setText(comment.comment);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor hint is the reply prefix followed by the writer's nickname, and the
                // source tag marks the reply as coming from the comic comment list.
                commentHelper.onWriteComment(comment, "回复 " + comment.nickname, "comic_comment", false);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the row height as the menu offset, with the helper's doc id. Returning
                // true consumes the long press, so no tap follows it.
                commentHelper.showPopupMenu(v, v.getHeight(), comment, comment.mine, commentHelper.docId);
                return true;
            }
        });
    }
}

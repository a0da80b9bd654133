/*
 * A single full-width TextView row labelled with the write prompt. A tap asks the shared
 * CommentHelper to open its editor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "write a comment" row of the comic comment list; a tap opens the editor.
 */
public class ComicCommentWriteViewHolder extends RecyclerView.ViewHolder {

    public ComicCommentWriteViewHolder(ViewGroup parent, final CommentHelper commentHelper) {
        super(new TextView(parent.getContext()));
        ((TextView) itemView).setText("写评论...");
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is showEmoji, so the editor opens without its emoji panel, for a new
                // top-level comment with no reply target.
                commentHelper.onWriteComment(false);
            }
        });
    }
}

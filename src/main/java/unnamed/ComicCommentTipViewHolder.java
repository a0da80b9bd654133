package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tip row (from the given layout) inviting the first comment; a tap opens the editor.
 */
public class ComicCommentTipViewHolder extends RecyclerView.ViewHolder {

    public ComicCommentTipViewHolder(ViewGroup parent, int layoutResId, final CommentHelper commentHelper) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentHelper.onWriteComment(false);
            }
        });
    }
}

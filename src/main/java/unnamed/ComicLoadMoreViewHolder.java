package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "more comments" row at the end of a section of the comic comment list.
 */
public class ComicLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ComicLoadMoreViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setGravity(Gravity.CENTER);
        text.setText("查看更多评论");
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A tap asks for more comments of the section (1 the user's, else the others'). */
    public void bindLoadMore(final CommentAdapterContract adapter, final int section) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (section == 1) {
                    adapter.appendMoreCommentsToFirstSection(true);
                } else {
                    adapter.appendMoreCommentsToSecondSection(true);
                }
            }
        });
    }
}

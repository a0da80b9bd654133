/*
 * Row with a more-hot-comments button; a tap asks the CommentAdapter given to setListener to
 * showAllHotComments.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

public class HotCommentMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View moreView ;
    public CommentAdapter listener;
    public HotCommentMoreHolder(View itemView) {
        super(itemView);
        moreView  = itemView.findViewById(R.id.more_hot_comment);
        moreView.setOnClickListener(this);
    }

    public void setListener(CommentAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // listener starts null, so setListener must be called before the first tap.
        listener.showAllHotComments();
    }
}

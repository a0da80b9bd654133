package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/** The "N replies" header between the root comment and its replies. */
public class ReplySummaryViewHolder extends BaseCommentViewHolder {
    private final TextView countView;

    public ReplySummaryViewHolder(View itemView) {
        super(itemView);
        countView = itemView.findViewById(R.id.reply_summary_count);
    }

    public void setReplyCount(int count) {
        if (countView != null) {
            countView.setText(count + "条回复");
        }
    }
}

/*
 * Row with a more-videos button; a tap sends an action report and asks the CommentAdapter given to
 * setListener to appendMoreVideos.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

import org.json.JSONException;

public class MoreVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View moreView ;
    public CommentAdapter listener;

    public void setListener(CommentAdapter listener) {
        this.listener = listener;
    }

    public MoreVideoHolder(View itemView) {
        super(itemView);
        moreView  = itemView.findViewById(R.id.more_video);
        moreView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A JSONException from appendMoreVideos is only printed; the click handler does not
        // rethrow it.
        try {
            ActionReporter.reportActionTwoParams(209, 34, 103);
            listener.appendMoreVideos();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

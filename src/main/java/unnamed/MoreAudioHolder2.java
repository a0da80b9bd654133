/*
 * Row that loads more related audio: creating the holder sends shown reports, and a tap sends
 * click reports, switches the title to a loading text and asks the CommentAdapter to
 * loadMoreAudio.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class MoreAudioHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView titleView;
    public View moreView;


    public CommentAdapter listener;

    public void setListener(CommentAdapter listener) {
        this.listener = listener;
    }

    public MoreAudioHolder2(View view) {
        super(view);
        moreView = view.findViewById(R.id.more_audio);
        moreView.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.more_audio_title);
        // Runs once per holder creation, so rebinding a recycled holder does not repeat these
        // reports.
        ActionReporter.reportActionId(3033, "shown");
        AnalyticsReporter.reportEventWithAction(null, "moreRelatedAudio", "shown");
    }

    @Override
    public void onClick(View view) {
        ActionReporter.reportActionId(3033, "click");
        AnalyticsReporter.reportEventWithAction(null, "moreRelatedAudio", "click");
        showLoading(true);
        // The callback restores the normal title; until onFinished is called the title keeps the
        // loading text.
        listener.loadMoreAudio(new LoadCallback() {
            @Override
            public void onFinished() {
                showLoading(false);
            }
        });
    }

    private void showLoading(boolean shouldShowLoading) {
        if (shouldShowLoading)
            titleView.setText(R.string.content_more_related_audio_loading);
        else
            titleView.setText(R.string.content_more_related_audio);
    }

    /**
     * Passed to loadMoreAudio so the adapter can signal that loading ended.
     */
    public interface LoadCallback{
        public void onFinished();
    }
}

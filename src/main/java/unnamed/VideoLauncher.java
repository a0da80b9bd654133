package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Opens the vertical video (vine) page of one video: the page kind (vine_type), the video's doc
 * id, and the channel it was opened from.
 */
public class VideoLauncher {
    private final Intent intent;

    public VideoLauncher(Context context, int vineType) {
        intent = new Intent(context, VineActivity.class);
        intent.putExtra("vine_type", vineType);
    }

    /** Marks the page as opened from a feed card. */
    public VideoLauncher withSource() {
        intent.putExtra("actionSrc", 1);
        return this;
    }

    public VideoLauncher withDocId(String docId) {
        intent.putExtra("vine_play_card_id", docId);
        return this;
    }

    public VideoLauncher setDocId(String docId) {
        return withDocId(docId);
    }

    public VideoLauncher setRefreshData(RefreshData refreshData) {
        if (refreshData != null && refreshData.channel != null) {
            intent.putExtra("vine_from_id", refreshData.channel.fromId);
        }
        return this;
    }

    /** Opens the page with the comments shown. */
    public VideoLauncher setComment(boolean comment) {
        intent.putExtra("is_comment", comment);
        return this;
    }

    public void launch(Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void start(Context context) {
        launch(context);
    }
}

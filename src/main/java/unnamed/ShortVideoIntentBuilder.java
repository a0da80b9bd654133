package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Builds the intent of the short-video (vine) page: its vine type, where it was opened from, and
 * the channel whose videos it plays.
 */
public class ShortVideoIntentBuilder {
    private final Intent intent;

    public ShortVideoIntentBuilder(Context context, int vineType) {
        intent = new Intent(context, VineActivity.class);
        intent.putExtra("vine_type", vineType);
    }

    public ShortVideoIntentBuilder setSourceType(int sourceType) {
        intent.putExtra("source_type", sourceType);
        return this;
    }

    /** Starts from the first video, with no card chosen beforehand. */
    public ShortVideoIntentBuilder withDefaults() {
        intent.putExtra("vine_play_card_id", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public ShortVideoIntentBuilder setChannelId(String channelId) {
        intent.putExtra("vine_from_id", channelId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}

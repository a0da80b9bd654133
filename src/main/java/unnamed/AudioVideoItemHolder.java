/*
 * Shows one related audio or video entry in a RecyclerView list and handles taps on it. The
 * constructor fixes the audio/video mode and attaches the click listener. bindItem fills the
 * title, source, image, comment count and duration from an Article, and stores the item and the
 * source document id. The shared listener later reads those stored fields. An audio tap opens
 * NewsActivity in audio mode, and a video tap asks a hosting NewsActivity to switch to that card.
 * Both then send the same click reports, tagged with srcDocId and the constructor's sourceType.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;

public class AudioVideoItemHolder extends RecyclerView.ViewHolder {
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            if (isAudio) {
                // Nothing happens until bindItem has stored an audio item with a non-empty docId,
                // so taps on an unbound holder are ignored.
                if (audioItem != null && !TextUtils.isEmpty(audioItem.docId)) {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", audioItem.docId);
                    intent.putExtra("pageType", NewsItem.ContentType.Audio);
                    context.startActivity(intent);
                    NewsItem news = new NewsItem();
                    news.fromItem(audioItem, true);
                    // The page id stays 0 when the context is neither base activity type, and the
                    // report is still sent.
                    int pageEnumId = 0;
                    if (context instanceof HipuBaseActivity) {
                        pageEnumId = ((HipuBaseActivity) context).getPageEnumId();
                    } else if (context instanceof HipuBaseAppCompatActivity) {
                        pageEnumId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
                    }
                    ContentValues v2 = new ContentValues();
                    v2.put("srcDocId", srcDocId);
                    ActionReporter.reportDocClick(pageEnumId, news, sourceType, v2);
                    AnalyticsReporter.reportClickDoc(context, "relatedAudios");
                }
            } else {
                if (videoItem != null && !TextUtils.isEmpty(videoItem.docId)) {
                    // Outside NewsActivity the screen does not change, but the click is still
                    // reported below.
                    if (context instanceof NewsActivity) {
                        ((NewsActivity) context).switchToCard(videoItem);
                    }
                    NewsItem news = new NewsItem();
                    news.fromItem(videoItem, true);
                    int pageEnumId = 0;
                    // Unlike the audio branch, the video branch reads the page id through
                    // ValueSupplier rather than through the base activity classes.
                    if (context instanceof ValueSupplier) {
                        pageEnumId = ((ValueSupplier) context).getValue();
                    }
                    ContentValues v2 = new ContentValues();
                    v2.put("srcDocId", srcDocId);
                    ActionReporter.reportDocClick(pageEnumId, news, sourceType, v2);
                    AnalyticsReporter.reportClickDoc(context, "relatedVideos");
                }
            }
        }
    };
    /**
     * Fixed per holder by the constructor; it decides whether bindItem fills audioItem or
     * videoItem and which click branch runs.
     */
    boolean isAudio = false;
    /**
     * Becomes 102 for audio or 103 for video once bound; it starts at 102, so an audio holder
     * already has the right value before binding.
     */
    public int viewType = 102;
    private int sourceType;
    private TextView titleView;
    private TextView sourceView;
    private TextView commentCountView;
    private TextView durationView;
    private String srcDocId;
    public View bottomDivider;
    public View itemDivider;
    private YdNetworkImageView imageView;
    private AudioCard audioItem;
    private Article videoItem;

    public AudioVideoItemHolder(View view, boolean isAudio, int sourceType) {
        super(view);
        this.isAudio = isAudio;
        titleView = (TextView) view.findViewById(R.id.news_title);
        sourceView = (TextView) view.findViewById(R.id.news_source);
        commentCountView = (TextView) view.findViewById(R.id.txtCommentCount);
        imageView = (YdNetworkImageView) view.findViewById(R.id.news_image);
        view.setOnClickListener(itemClickListener);
        View hotFlag = view.findViewById(R.id.hotFlag);
        if (hotFlag != null) {
            hotFlag.setVisibility(View.GONE);
        }
        View audioTag = view.findViewById(R.id.audio_tag);
        if (audioTag != null) {
            // INVISIBLE rather than GONE, so video rows keep the tag's space and both kinds of row
            // line up.
            audioTag.setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
        }
        View btnToggle = view.findViewById(R.id.btnToggle);
        if (btnToggle != null) {
            btnToggle.setVisibility(View.INVISIBLE);
        }
        bottomDivider = view.findViewById(R.id.bottom_divider);
        itemDivider = view.findViewById(R.id.item_divider);
        this.sourceType = sourceType;
    }

    public void bindItem(Activity activity, Article item, String srcDocId,  boolean showDiverV2) {
        if (activity == null || item == null) {
            return;
        }
        // An audio holder only accepts AudioCard items; for any other Article neither item field
        // nor viewType changes, though the views below are still filled.
        if (isAudio && item instanceof AudioCard) {
            this.audioItem = (AudioCard)item;
            viewType = 102;
        } else if (!isAudio) {
            this.videoItem = item;
            viewType = 103;
        }
        this.srcDocId = srcDocId;
        titleView.setText(item.title);
        // Scaled through the application, so the title follows the app-wide text size setting
        // rather than staying at a fixed 15.
        titleView.setTextSize(HipuApplication.getInstance().scaleTextSize(15));
        sourceView.setText(item.source);

        imageView.setImageUrl(item.imageUrl, 3, false);
        // Hides the count for items without comments and shows it again for items that have
        // some.
        if (item.commentCount <= 0) {
            commentCountView.setVisibility(View.INVISIBLE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(item.commentCount) + "评");
        }
        int duration = 0;
        // Only switches to the V2 dividers; with false the dividers keep whatever visibility the
        // layout or an earlier bind left them.
        if (showDiverV2) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }
        if (item instanceof ColumnItem) {
            duration = ((ColumnItem)item).duration;
            // Looked up on each bind, and a layout without this view simply skips the duration
            // formatting.
            durationView = (TextView) itemView.findViewById(R.id.video_duration);
            if (durationView != null) {
                if (duration <= 0) {
                    durationView.setVisibility(View.GONE);
                } else {
                    durationView.setVisibility(View.VISIBLE);
                    // Duration is in seconds: 125 gives "02:05", and 3725 gives 62 minutes, which
                    // takes the hour form and shows "01:02:05".
                    int seconds = duration % 60;
                    int minutes = duration / 60;
                    if (minutes < 60) {
                        durationView.setText(String.format("%02d:%02d", minutes, seconds));
                    } else {
                        int hours = minutes / 60;
                        minutes = minutes % 60;
                        durationView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    }
                }
            }
        }
    }
}

/*
 * Shows a "more" link under related content. When tapped, it opens a search inside either the
 * audio or the video channel, chosen by the isFm flag given at construction. bind supplies the
 * activity and source name and sets the matching title. onClick looks the channel up by name in
 * the user's channel list, reports the tap with that channel's id or a not-booked marker, and
 * starts the channel search.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

public class MoreAudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private boolean isFm;
    private Activity activity;
    private TextView titleView;
    private String sourceName;
    /**
     * Overwritten with 106 or 107 on every tap, before it is reported.
     */
    public int channelType = 102;
    private View moreView;

    public MoreAudioHolder(View view, boolean isFm) {
        super(view);
        this.isFm = isFm;
        titleView = (TextView) view.findViewById(R.id.more_audio_title);
        moreView = view.findViewById(R.id.more_audio);

        // The layout may lack the more view, and then the row takes no taps.
        if (moreView != null) {
            moreView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String name = isFm ? "电台" : "视频";
        channelType = isFm ? 106 : 107;
        Channel c = UserManager.getInstance().getChannelList().findChannelByName(name);
        String cid = null;

        // If the user has no channel with that name, a new Channel carrying only the name is used,
        // and the tap ends here when bind has not supplied an activity.
        if (c == null) {
            c = new Channel();
            c.name = name;
            if (activity == null) return;
        } else {
            cid = c.id;
        }

        ContentValues values = new ContentValues();
        // A found channel whose id is empty also gets the notBookedBefore value.
        if(TextUtils.isEmpty(cid)) {
            values.put("chnId", "notBookedBefore");
        } else {
            values.put("chnId", cid);
        }

        if (activity != null) {
            // Only the two base activity types supply a page id. Any other activity skips the
            // channel report, but the analytics event below still fires.
            if(activity instanceof HipuBaseActivity) {
                HipuBaseActivity hipuBaseActivity = (HipuBaseActivity) activity;
                ActionReporter.reportChannelAction(hipuBaseActivity.getPageId(), channelType, c, null, null, sourceName, values);
            } else if(activity instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity hipuBaseActivity = (HipuBaseAppCompatActivity) activity;
                ActionReporter.reportChannelAction(hipuBaseActivity.getPageId(), channelType, c, null, null, sourceName, values);
            }
        }

        AnalyticsReporter.reportEventWithAction(null, "clickChannel", isFm ? "relatedAudios" : "relatedVideos");

        ContentListActivity.searchInChannel(activity, c, 3, c.name, true);
    }

    public void bind(Activity act, String sourceName) {
        if (act != null) {
            activity = act;
            this.sourceName = sourceName;
            if (isFm) {
                titleView.setText(act.getString(R.string.content_click_to_fm));
            } else {
                titleView.setText(act.getString(R.string.content_click_more_video));
            }
        }
    }
}

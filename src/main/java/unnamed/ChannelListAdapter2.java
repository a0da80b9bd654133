/*
 * Shows each channel's name as a clickable row in a list. A click copies the channel into a new
 * Channel and records an analytics event. It then sends an action report with this adapter's
 * source type and the hosting activity's page id, opens a content list for the channel and
 * finishes the activity. The activity field is shared by every row's click listener, so the first
 * click that gets through closes out the adapter's work. setChannels must supply the list before
 * rows are drawn.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.List;

/*
 * tag list adapter for recommend channel list
 */
public class ChannelListAdapter2 extends BaseAdapter {

    private static final String TAG = ChannelListAdapter2.class.getSimpleName();
    private List<Channel> channels = null;
    private LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Public so callers can set it before clicks; it is passed unchanged as the source type of
     * every action report this adapter sends.
     */
    public int sourceType = 204;


    /**
     * Caches the name view in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView channelNameView;
    }

    /**
     * The inflater exists only for a non-null activity, and new rows can only be built with it.
     */
    public ChannelListAdapter2(Activity activity) {
        this.activity = activity;
        if (activity != null)
            inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must trigger a
     * redraw.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // A list that was never set reads as zero rows, so getView is not asked for any.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup container) {
        // Captured as a final local so the click listener keeps the channel of the position bound
        // at this moment.
        final Channel channel = channels.get(i);
        ViewHolder holder = null;
        if (view == null) {
            if (inflater == null)
                return view;
            view = inflater.inflate(R.layout.item_recommend_channel, null);
            holder = new ViewHolder();
            holder.channelNameView = (TextView) view.findViewById(R.id.btnChannel);
            view.setTag(holder);
        }
        // New and recycled rows both get their holder back from the view tag.
        holder = (ViewHolder) view.getTag();

        holder.channelNameView.setText(channels.get(i).name);
        // A fresh listener is set on every bind, so a recycled row always acts on the channel it
        // currently shows.
        holder.channelNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View return_result) {
                if (activity == null)
                    return;
                // Only name, fromId, id, image and type are carried over; the copy is what gets
                // reported and launched.
                Channel return_channel = new Channel();
                return_channel.name = channel.name;
                return_channel.fromId = channel.fromId;
                return_channel.id = channel.id;
                return_channel.image = channel.image;
                return_channel.type = channel.type;
                // This extra value goes only to ActionReporter, not to the analytics event below.
                ContentValues v_imei_log = new ContentValues();
                v_imei_log.put("actionSrc", "NoSearchResult");
                AnalyticsReporter.reportEvent(return_result.getContext(), "clickChannel");

                if (activity != null) {
                    // The page id comes from whichever of the two base activity types hosts the
                    // adapter; any other activity gets no action report, though the analytics
                    // event was already sent.
                    if (activity instanceof HipuBaseActivity)
                        ActionReporter.report(((HipuBaseActivity) activity).getPageId(),
                                sourceType, return_channel, null, null, null, v_imei_log);
                    else if (activity instanceof HipuBaseAppCompatActivity)
                        ActionReporter.report(((HipuBaseAppCompatActivity) activity).getPageId(),
                                sourceType, return_channel, null, null, null, v_imei_log);
                }
                // A channel without an id is opened by tag, with its name as the tag text; one
                // with an id is opened directly.
                if (return_channel.id == null) {
                    ContentListActivity.launchByTag(activity, return_channel, 3, return_channel.name);
                } else {
                    ContentListActivity.launch(activity, return_channel, 0);
                }
                activity.finish();
                // Cleared after finish, so a second click on any row of this adapter is ignored.
                activity = null;
            }
        });
        return view;
    }
}

/*
 * Binds one subscribable channel banner into a list row and opens that channel when its enter area
 * is tapped. bind stores the banner and source, then shows or hides the image, name, subscriber
 * count and column grid according to which banner fields are filled. onClick builds a channel from
 * the stored banner, opens it in one of two list activities chosen by a global switch, and reports
 * the tap with the banner's log metadata. getChannel exposes the same from id and name as a fresh
 * object.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;

public class ChannelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private YdNetworkImageView imageView = null;
    private BookBanner channel = null;
    private TextView nameView = null;
    private TextView subscriberView = null;
    private RelativeLayout enterLayout = null;
    private GridNaviTabCardView gridView = null;
    /**
     * Source label from the last bind, passed through to the action report on click.
     */
    private String source = null;
    /** The from id of the channel the row shows; null before the first bind. */
    public String channelId;
    private View itemView;

    public ChannelHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        imageView.setDisposeImageOnDetach(false);
        nameView = (TextView) itemView.findViewById(R.id.name);
        subscriberView = (TextView) itemView.findViewById(R.id.subscriber);
        enterLayout = (RelativeLayout) itemView.findViewById(R.id.enterChn);
        gridView = (GridNaviTabCardView) itemView.findViewById(R.id.gridnavitabcardview);

        // Sizes 15 and 10 are scaled by the application-wide text scale once here, since a
        // recycled row keeps these views across binds.
        nameView.setTextSize(HipuApplication.getInstance().getScaledTextSize(15));
        subscriberView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));

        enterLayout.setOnClickListener(this);
    }

    public void bind(BookBanner channel, String source) {
        // A null banner is ignored, and the row keeps whatever the previous bind showed.
        if (channel != null) {
            this.channel = channel;
            this.source = source;
            this.channelId = channel.fromId;

            if (FocusCardSwitch.isImageEnabled()) {
                if (!TextUtils.isEmpty(this.channel.imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    // The flag passed to setImageUrl is true only for URLs beginning with "http:";
                    // "https:" and every other form take the false branch.
                    if (this.channel.imageUrl.startsWith("http:")) {
                        imageView.setImageUrl(this.channel.imageUrl, 1, true);
                    } else {
                        imageView.setImageUrl(this.channel.imageUrl, 1, false);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(this.channel.name)) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                String name = this.channel.name;
                // Names longer than seven characters keep their first seven plus "...": a
                // ten-character name becomes seven characters and three dots.
                if (name.length() > 7) name = name.substring(0, 7) + "...";
                nameView.setText(name);
            }

            if (TextUtils.isEmpty(this.channel.bookCount)) {
                subscriberView.setVisibility(View.GONE);
            } else {
                subscriberView.setVisibility(View.VISIBLE);
                subscriberView.setText(this.channel.bookCount);
            }


            // With no columns, the grid is hidden.
            if(this.channel.columns.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                gridView.setInterestGraphContentCard();
                gridView.setData(this.channel.columns);
            } else {
                gridView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation uses a new Channel whose id and fromId both hold the banner's fromId, so the
        // opened list is keyed by that single value.
        Channel channel = new Channel();
        channel.name = this.channel.name;
        channel.id = this.channel.fromId;
        channel.fromId = this.channel.fromId;

        // Without an id nothing is opened, but the tap is still reported below.
        if (!TextUtils.isEmpty(channel.id)) {
            if (ChannelGroup.useContentList()) {
                // The item view's context is cast to Activity, so the row must be inflated with an
                // activity context.
                ContentListActivity.openChannel((Activity) itemView.getContext(), channel, 0);
            } else {
                BookedChannelContentActivity.startChannel((Activity) itemView.getContext(), channel, 0);
            }
        }

        // logmeta and impid are added only when non-empty, while itemid is always put, even when
        // docId is null.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(this.channel.logMeta)) {
            values.put("logmeta", this.channel.logMeta);
        }
        if (!TextUtils.isEmpty(this.channel.impressionId)) {
            values.put("impid", this.channel.impressionId);
        }
        values.put("itemid", this.channel.docId);
        AnalyticsReporter.reportEvent(null, "openNaviBanner");
        // Reports both the navigation channel and the original banner, together with the source
        // from the last bind.
        ActionReporter.reportChannelAction(34, 109, channel, this.channel, "", source, values);
    }

    /** The channel the row shows (from id and name), for the booked-channel checks. */
    public com.wellatro.news.data.Channel getChannel() {
        // Always returns a new object; before any bind its fields stay at their defaults.
        com.wellatro.news.data.Channel c = new com.wellatro.news.data.Channel();
        if (channel != null) {
            c.fromId = channel.fromId;
            c.id = channel.fromId;
            c.name = channel.name;
        }
        return c;
    }
}

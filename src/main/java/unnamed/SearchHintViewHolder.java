/*
 * Shows one search hint channel: title, subscriber text, image, an optional annotation, a source
 * or media flag and an optional suggestion line. bind stores the channel, keyword and position for
 * the click listener and sets each view's visibility afresh, because holders are reused. Clicking
 * a named channel other than the hot-news one reports a search action with the current group ids
 * and position. When the host is SearchChannelActivity, the click also opens and records the
 * channel.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchHintViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView countView;
    private TextView annotationView;
    private ImageView rssFlagView;
    private YdNetworkImageView imageView;
    private YdNetworkImageView suggestImageView;
    private View suggestLayout;
    private TextView suggestTextView;

    private Context context;
    private Channel item;
    private String keyword; //搜索的关键字
    private int position;

    /**
     * One listener per holder reads the item, keyword and position fields, so it always acts on
     * the channel bound last.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The hot-news channel is excluded by comparing its name with the string resource;
            // channels with empty names do nothing.
            if (!TextUtils.isEmpty(item.name) && !item.name.equals(context.getString(R.string.hot_news_channel))) {
                NewsItem newsItem = new NewsItem();
                newsItem.groupId = HipuApplication.getInstance().currentGroupId;
                newsItem.groupFromId = HipuApplication.getInstance().currentGroupFromId;
                // The context must be a HipuBaseAppCompatActivity to supply the page id, or the
                // cast throws.
                ActionReporter.reportSearchWithPosition(((HipuBaseAppCompatActivity) context).getPageId(), item, newsItem, keyword, position, null);

                if (context instanceof SearchChannelActivity) {
                    ((SearchChannelActivity) context).handleChannelClick(item, true);
                    ((SearchChannelActivity) context).recordChannelClick(item);
                }
            }
        }
    };

    public SearchHintViewHolder(final View view, final Context context) {
        super(view);
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        countView = (TextView) view.findViewById(R.id.txtCount);
        annotationView = (TextView) view.findViewById(R.id.search_hint_annotation);
        imageView = (YdNetworkImageView) view.findViewById(R.id.image);
        suggestImageView = (YdNetworkImageView) view.findViewById(R.id.sug_annotation);
        suggestLayout = view.findViewById(R.id.sug_layout);
        suggestTextView = (TextView) view.findViewById(R.id.txt_annotation);
        // Count starts visible; a media item sets it INVISIBLE and bind restores it for other items.
        countView.setVisibility(View.VISIBLE);
        rssFlagView = (ImageView) view.findViewById(R.id.rssFlag);
    }

    public void bind(Channel item, int position, String keyword) {
        // A null item leaves the holder showing, and clicking through to, the previous channel.
        if (item == null) return;
        this.item = item;
        this.keyword = keyword;
        this.position = position;
        countView.setVisibility(View.VISIBLE);
        // Three cases: "source" shows the rss icon, "media" shows the media icon and hides the
        // count, and any other type shows its annotation if there is one.
        if (item.type != null && item.type.equals("source")) {
            rssFlagView.setImageResource(R.drawable.right_rss_icon);
            rssFlagView.setVisibility(View.VISIBLE);
            annotationView.setVisibility(View.GONE);
        } else if (this.item.type != null && this.item.type.equals("media")) {
            rssFlagView.setImageResource(R.drawable.explore_wemedia);
            // A media item hides the suggestion icon here, but the suggestion block below shows it
            // again if both suggestText and suggestIcon are set.
            suggestImageView.setVisibility(View.GONE);
            rssFlagView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.INVISIBLE);
            annotationView.setVisibility(View.GONE);
        } else {
            rssFlagView.setVisibility(View.GONE);
            if (this.item.annotation != null) {
                if (this.annotationView != null) {
                    this.annotationView.setText(this.item.annotation);
                    this.annotationView.setVisibility(View.VISIBLE);
                }
            } else {
                this.annotationView.setVisibility(View.GONE);
            }
        }
        // The suggestion line is handled separately from the type and is hidden when suggestText
        // is empty, so a recycled row never keeps an old one.
        if (TextUtils.isEmpty(this.item.suggestText)) {
            suggestLayout.setVisibility(View.GONE);
        } else {
            suggestLayout.setVisibility(View.VISIBLE);
            suggestTextView.setText(this.item.suggestText);
            if (!TextUtils.isEmpty(this.item.suggestIcon)) {
                suggestImageView.setImageUrl(this.item.suggestIcon, 4, true);
                suggestImageView.setVisibility(View.VISIBLE);
            } else {
                suggestImageView.setVisibility(View.GONE);
            }
        }
        titleView.setText(this.item.name);
        if (countView != null) {
            if (Channel.isMediaChannel(this.item) && this.item.subscriberText != null) {
                // Media channels show the same subscriber text with 订阅 replaced by 关注. The item is
                // changed in place; a null subscriberText is left as it is.
                this.item.subscriberText = this.item.subscriberText.replace("订阅", "关注");
            }
            countView.setText(this.item.subscriberText);
        }

        // Base sizes of 15 and 11 pass through the app's text scaling, so rows follow the user's
        // font size setting.
        titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(15));
        countView.setTextSize(HipuApplication.getInstance().getScaledTextSize(11));

        imageView.setDisposeImageOnDetach(false);
        // An empty imageUrl shows the placeholder, so a recycled row never keeps another channel's
        // image.
        if (TextUtils.isEmpty(this.item.imageUrl)) {
            imageView.setImageResource(R.drawable.search_placeholder);
        } else {
            imageView.setImageUrl(this.item.imageUrl, 4, false);
        }

        // The same listener is attached on every bind; it reads the fields set above.
        itemView.setOnClickListener(itemClickListener);
    }
}

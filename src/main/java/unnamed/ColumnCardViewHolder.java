/*
 * Shows one column card (image, title, description) in a list row and opens the article screen
 * when the row is tapped. Text size and description color are set once in the constructor, from
 * the app's text scale and the night-mode setting at that moment. bind only swaps the item and its
 * content. The click listener is set once and reads the current item when tapped, so it follows
 * whatever was bound last.
 */
package unnamed;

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
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

public class ColumnCardViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private ContainerItem item;
    private YdNetworkImageView image;
    private TextView title;
    private YdTextView description;

    public ColumnCardViewHolder(View itemView, final NewsListHost host) {
        super(itemView);
        this.itemView = itemView;
        image = (YdNetworkImageView) itemView.findViewById(R.id.columnItemImage);
        image.setDisposeImageOnDetach(false);
        title = (TextView) itemView.findViewById(R.id.columnItemTitle);
        description = (YdTextView) itemView.findViewById(R.id.columnItemDescription);
        // Title and description share one size: 11 scaled by the application's text-size setting.
        float fTextSize = HipuApplication.getInstance().scaleTextSize(11.0F);
        title.setTextSize(fTextSize);
        description.setTextSize(fTextSize);
        if (NightModeSettings.getInstance().isNightMode()) {
            description.setTextColor(HipuApplication.getInstance().getResources().getColor(R.color.title_text_nt));
        }
        else {
            description.setTextColor(HipuApplication.getInstance().getResources().getColor(R.color.title_text));
        }
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before bind, or on an item without a docId, does nothing.
                if (item == null || TextUtils.isEmpty(item.docId) || ColumnCardViewHolder.this.itemView == null) {
                    return;
                }
                Context context = ColumnCardViewHolder.this.itemView.getContext();

                RealtimeLog log = new RealtimeLog(null);
                // The item's sourceName goes where the app card passes a fixed event name.
                log.reportCardClick(item.docId, item.sourceName, item.impId, item.extraInfo);
                log.send();

                ContentValues values = new ContentValues();
                values.put("docId", item.docId);
                AnalyticsReporter.reportEvent(view.getContext(), "clickColumnCard");

                // The host learns which item was opened before the article activity starts.
                host.setSelectedItem(item);
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("logmeta", item.logMeta);
                intent.putExtra("impid", item.impId);
                intent.putExtra("source_type", 0);
                intent.putExtra("docid", item.docId);
                context.startActivity(intent);

                // The cast requires the host's data source to be a BaseNewsList or null; any other
                // type throws ClassCastException, and null leaves the last data source unchanged.
                BaseNewsList list = (BaseNewsList) host.getDataSource();
                if (list != null) {
                    UserManager.getInstance().lastDataSource = list;
                }
            }
        });
    }

    public void bind(ContainerItem item) {
        this.item = item;
        // Passes false for the flag that the app card derives from an "http" prefix.
        image.setImageUrl(this.item.imageUrl, 4, false);
        title.setText(this.item.title);
        description.setText(this.item.description);
    }
}

/*
 * Shows one related news entry whose layout follows an experiment flag, and opens that article
 * when tapped. bindNews stores the item and channel name, then sets the image, the minimum title
 * height and the dividers for the flag's display type. The click listener logs the click to a
 * realtime log, the action reporter and analytics. It then starts NewsActivity for the document,
 * using the same source type 6 as the report.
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
import com.wellatro.nightmode.widget.YdRelativeLayout;

public class RelatedNewsViewHolder extends RecyclerView.ViewHolder {

    public NewsItem2 news;
    /**
     * Stays 1.0 in the layout editor, where the application instance is not read, so the 56 dp
     * height then falls back to raw pixels.
     */
    private float density = 1.0f;
    public TextView titleView;
    public View topDivider;
    public View bottomDivider;
    public View itemDivider;
    public YdNetworkImageView imageView;
    private YdRelativeLayout relatedLayout;
    public View titleFrame;
    private String channelName;
    private String channelId;
    public int viewType = 104;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = titleView.getContext();
            if (context == null) {
                return;
            }
            // logmeta and impid are added only when non-empty, while itemid and docId always carry
            // the document id.
            ContentValues v2 = new ContentValues();
            if (!TextUtils.isEmpty(news.logMeta)) {
                v2.put("logmeta", news.logMeta);
            }
            if (!TextUtils.isEmpty(news.impId)) {
                v2.put("impid", news.impId);
            }
            v2.put("itemid", news.docId);
            v2.put("docId", news.docId);
            v2.put("documentRecommendDisplayType", getDisplayType());

            // Stays 0 unless the context supplies a page id through ValueSupplier.
            int pageEnumId = 0;
            if (context instanceof ValueSupplier) {
                pageEnumId = ((ValueSupplier) context).getValue();
            }

            RealtimeLog realtimeLog = new RealtimeLog(null);
            realtimeLog.reportDocClickSrc(channelName, news, -1, "relatedNews", "news");
            realtimeLog.send();

            ActionReporter.reportDocClick(pageEnumId, news, 6, v2);
            AnalyticsReporter.reportEvent(itemView.getContext(), "bottom_channel_news_click");

            Intent intent = new Intent(context, NewsActivity.class);
            // mtype is sent only for a non-zero page type, while logmeta and impid go into the
            // intent even when empty.
            if (news.pageType != 0) {
                intent.putExtra("mtype", news.pageType);
            }
            intent.putExtra("logmeta", news.logMeta);
            intent.putExtra("impid", news.impId);
            intent.putExtra("source_type", 6);
            intent.putExtra("docid", news.docId);
            context.startActivity(intent);
        }
    };

    public RelatedNewsViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.news_title);
        view.setOnClickListener(clickListener);
        topDivider = view.findViewById(R.id.top_divider);
        bottomDivider = view.findViewById(R.id.bottom_divider);
        itemDivider = view.findViewById(R.id.item_divider);
        imageView = (YdNetworkImageView) view.findViewById(R.id.news_image);
        titleFrame = view.findViewById(R.id.titleFrame);
        relatedLayout = (YdRelativeLayout) view.findViewById(R.id.relatedNews);
        if (!view.isInEditMode()) {
            density = HipuApplication.getInstance().getDisplayMetrics().density;
        }
    }

    public void bindNews(NewsItem2 item, String channelName, String channelId, boolean showDiverV2, int position) {
        news = item;
        this.channelName = channelName;
        this.channelId = channelId;
        titleView.setText(item.title);
        // Read from the experiment config on every bind and every click, so both follow the
        // current setting; display types other than 1 and 2 leave the image and top divider as
        // they were.
        int displayType = getDisplayType();
        switch (displayType) {
            default:
                break;
            case 2:
                relatedLayout.setBackgroundColor(0);
                relatedLayout.clearBackgroundAttr();
                // Images load only on Wi-Fi with a non-empty URL; otherwise the image is hidden
                // and the minimum height removed.
                if (!TextUtils.isEmpty(news.imageUrl) && NetworkUtils.isWifiNetwork()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageUrl(news.imageUrl, 3, false);
                    // Converts 56 dp to pixels; at density 2.0 that gives 112.
                    titleFrame.setMinimumHeight((int) (56 * density));
                } else {
                    imageView.setVisibility(View.GONE);
                    titleFrame.setMinimumHeight(0);
                }
                // In this style, only the first row shows the top divider.
                if (position == 0) {
                    topDivider.setVisibility(View.VISIBLE);
                } else {
                    topDivider.setVisibility(View.GONE);
                }
                break;
            case 1:
                topDivider.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);
                bottomDivider.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch and always sets both dividers, so it overrides the bottom divider
        // that case 1 hid.
        if (showDiverV2) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.GONE);
            itemDivider.setVisibility(View.VISIBLE);
        }

    }


    private int getDisplayType() {
        return ExperimentConfig.getInstance().getRelatedDoc();
    }
}

/*
 * Shows a card with a title bar above a horizontally scrolling list of the items held in a
 * ListContainer, and opens that container's channel when the title bar is tapped. setItemData
 * stores the host and item, looks up and configures the child views once, and then on every call
 * builds a fresh adapter and binds the title and click handler again. A tap first checks that the
 * activity is still running. It then logs a realtime card click, reports a feed impression with
 * the position field, and opens the channel list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.Channel;
import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.ColumnCardAdapter;
import unnamed.NewsListHost;
import unnamed.SpacingItemDecoration;
import unnamed.ListContainer;
import unnamed.RealtimeLog;

public class ColumnCardView extends NewsBaseCardView {

    /**
     * Bound item, cast from the NewsItem passed to setItemData; any other NewsItem subtype throws
     * ClassCastException at that cast.
     */
    ListContainer itemData;

    TextView titleText;
    RecyclerView groupList;
    View titleBar;
    /**
     * Position value sent with the feed impression on a title-bar tap; it stays 50 unless a caller
     * assigns it.
     */
    public int position = 50;

    /**
     * Constructor context, given to the adapter and tested against the two base activity types
     * before the impression is reported.
     */
    Context context4;

    public ColumnCardView(Context context) {
        this(context, null);
        context4 = context;
    }

    public ColumnCardView(Context context, AttributeSet attr) {
        super(context, attr);
        context4 = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ColumnCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context4 = context;
        inflateLayout(context);

    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_column_common, this);
    }


    /**
     * Call this before display and again whenever the view is reused for another item, since
     * everything shown is rebuilt from the new item. The host goes into the inherited listContext
     * field first because initSizes hands it to the adapter.
     */
    public void setItemData(NewsListHost listHost, NewsItem item) {
        listContext = listHost;
        itemData = (ListContainer) item;
        bindViews();
        initSizes();
    }

    @Override
    protected void bindViews() {

        // Once-only guard: without it each rebind would add another SpacingItemDecoration, and the
        // gaps between items would keep growing.
        if (!viewsInitialized) {
            viewsInitialized = true;

            titleText = (TextView) findViewById(R.id.titleText);
            titleText.setTextSize(HipuApplication.getInstance().getScaledFontSize(13.0f));

            titleBar = findViewById(R.id.title_bar);
            groupList = (RecyclerView) findViewById(R.id.groupList);

            // Converts 15 dp to whole pixels by truncation; for example, density 2.0 gives 30 and
            // density 1.5 gives 22 (22.5 cut down).
            int dist = (int) (HipuApplication.getInstance().getDisplayMetrics().density * 15);
            groupList.addItemDecoration(new SpacingItemDecoration(dist));
            groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));


        }

    }

    private void initSizes() {


        // A new adapter for each bind, so the list never keeps entries from an earlier item.
        ColumnCardAdapter adapter = new ColumnCardAdapter(context4, listContext);

        titleText.setText(itemData.title);
        adapter.setItems(itemData.getItems());

        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // The listener is replaced on each bind and reads itemData only when tapped, so it acts on
        // the latest bound item.
        titleBar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps do nothing without a running Activity: a null context, a non-Activity
                // context or a finishing activity each return early.
                if (context == null) {
                    return;
                }
                if (context instanceof Activity == false) {
                    return;
                }
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    // The channel's id and fromId are both the container's channelId.
                    Channel c = new Channel();
                    c.name = itemData.channelName;
                    c.fromId = itemData.channelId;
                    c.id = itemData.channelId;

                    // The steps run in order: the realtime card click is logged, then the feed
                    // impression is reported, then the channel is opened.
                    RealtimeLog log = new RealtimeLog(null);
                    log.reportCardClick(itemData.id, itemData.cardType, itemData.impId, itemData.pageId);
                    log.send();

                    // The impression is reported only when context4 is one of the two base
                    // activity types; any other context skips the report but still opens the
                    // channel.
                    if (context4 != null) {
                        if (context4 instanceof HipuBaseActivity) {
                            ActionReporter.reportFeedImpression(((HipuBaseActivity) context4).getValue(), position, c, itemData, null, null, null);
                        } else if (context4 instanceof HipuBaseAppCompatActivity) {
                            ActionReporter.reportFeedImpression(((HipuBaseAppCompatActivity) context4).getValue(), position, c, itemData, null, null, null);
                        }
                    }

                    ContentValues values = new ContentValues();
                    values.put("chnId", c.id);
                    values.put("chnPos", "columnCard");

                    ContentListActivity.openChannel(activity, c, 0);


                }
            }
        });


    }


}

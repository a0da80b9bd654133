/*
 * Shows up to six hot-search entries, laid out as three rows of two, and each entry opens a
 * channel or a keyword list when tapped. setItemData casts the item to ChannelGroup2, looks up the
 * views once, then fills slots from the group's channels and blanks the rest. Each filled slot
 * stores its Channel as the view tag, and the shared click listener reads that tag back to decide
 * how to open the entry and what to report. When the card is attached to a window it reports an
 * impression, which relies on setItemData having already set cardData and cardSource.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.ArrayList;

import unnamed.ActionReporter;
import unnamed.ActorInfo;
import unnamed.AnalyticsReporter;
import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.NewsItem;
import unnamed.NewsListHost;

public class HotSearchCardView extends LinearLayout {

    /**
     * Header text that the click handler compares against the card description to pick which
     * openChannel overload a keyword entry uses.
     */
    private static String hotSearchHeader = "实时热搜";
    ChannelGroup2 cardData = null;
    TextView headerTitleView = null;

    /**
     * Slots are in row-major order: row 1 fills indexes 0 and 1, row 2 fills 2 and 3, and row 3
     * fills 4 and 5.
     */
    TextView[] titleViews = new TextView[6];
    View[] itemViews = new View[6];
    boolean initialized = false;
    NewsListHost cardSource = null;
    String sourceType = "realtime";
    public HotSearchCardView(Context context) {
        this(context, null);
    }

    public HotSearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HotSearchCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The cast throws ClassCastException if data is not a ChannelGroup2. A null data passes the
     * cast, and bindData then does nothing.
     */
    public void setItemData(NewsItem data, NewsListHost src) {
        cardData = (ChannelGroup2)data;

        cardSource = src;
        findViews();
        bindData();
    }
    /**
     * Public so the list can set it. It is passed as the position argument of both impression
     * reports.
     */
    public int position = 20;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_hot_search, this);
    }

    protected void findViews() {
        if (!initialized) {
            initialized = true;

            headerTitleView = (TextView) findViewById(R.id.headerTitle);

            // Each row layout reuses the same child ids title1, title2, item1 and item2, so
            // lookups are scoped to the row view rather than to the whole card.
            View lineChItem = findViewById(R.id.line1);
            titleViews[0] = (TextView) lineChItem.findViewById(R.id.title1);
            titleViews[1] = (TextView) lineChItem.findViewById(R.id.title2);
            itemViews[0] = lineChItem.findViewById(R.id.item1);
            itemViews[1] = lineChItem.findViewById(R.id.item2);

            lineChItem = findViewById(R.id.line2);
            titleViews[2] = (TextView) lineChItem.findViewById(R.id.title1);
            titleViews[3] = (TextView) lineChItem.findViewById(R.id.title2);
            itemViews[2] = lineChItem.findViewById(R.id.item1);
            itemViews[3] = lineChItem.findViewById(R.id.item2);

            lineChItem = findViewById(R.id.line3);
            titleViews[4] = (TextView) lineChItem.findViewById(R.id.title1);
            titleViews[5] = (TextView) lineChItem.findViewById(R.id.title2);
            itemViews[4] = lineChItem.findViewById(R.id.item1);
            itemViews[5] = lineChItem.findViewById(R.id.item2);
        }
    }

    protected void bindData() {
        if (cardData != null) {

            // An empty description keeps whatever header text is already there, whether from the
            // layout or from a previous bind.
            if (!TextUtils.isEmpty(cardData.description)) {
                headerTitleView.setText(cardData.description);

            }

            ArrayList<Channel> items = cardData.getItems();
            int itemSize = items.size();
            int i = 0;

            // Fills slots while both slots and channels remain. With 8 channels only the first 6
            // are shown; with 4 channels i stops at 4, and the loop below clears slots 4 and 5.
            for (; i < titleViews.length && i < itemSize; ++i) {
                Channel chinfo = items.get(i);
                
                titleViews[i].setText(chinfo.name);
               
                // Only type "hot" gets the right-hand icon. Other types clear it, so a slot
                // rebound from a hot entry loses the icon.
                if (!"hot".equals(chinfo.type)) {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    
                } else {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_hot_icon, 0);                                    
                }

                itemViews[i].setTag(chinfo);
                itemViews[i].setOnClickListener(itemClickListener);
            }

            // Continues from the i where the first loop stopped and clears the remaining slots.
            for (; i < titleViews.length; ++i) {
                titleViews[i].setText("");
                titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A null tag makes the click listener skip the slot, because null fails the
                // instanceof Channel test. The listener set by an earlier bind stays attached.
                itemViews[i].setTag(null);
            }

        }
    }

    OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            ContentValues v1 = new ContentValues();
            if (cardData!=null) {
                v1.put("cardHeader", cardData.description);
            }
            if (object instanceof Channel) {
                Channel chInfo = (Channel)v.getTag();

                // A new Channel is built holding only name, id, image and fromId taken from the
                // tag, and that new object is what gets opened and reported.
                Channel ch = new Channel();
                ch.name = chInfo.name;
                ch.id = chInfo.id;
                ch.image = chInfo.image;
                ch.fromId = chInfo.fromId;
                
                // An empty id marks a keyword entry, which opens with mode 3. When the header
                // matches hotSearchHeader, the longer overload is used and also passes sourceType.
                // A non-empty id opens the channel with mode 0.
                if (TextUtils.isEmpty(ch.id)) {
                	if(TextUtils.equals(hotSearchHeader,cardData.description)){
                		ContentListActivity.openChannel((Activity)getContext(), ch, 3,false,false,null,sourceType);
                	}else{
                		ContentListActivity.openChannel((Activity)getContext(), ch, 3,false);
                	}
                	v1.put("actionSrc", "clickHotSearchCardKeyword");
                } else {
                	ContentListActivity.openChannel((Activity)getContext(), ch, 0);
                	v1.put("actionSrc", "clickHotSearchCardChannel");
                }

                // report
                {
					// Only an HipuBaseAppCompatActivity host supplies a page id, so under other
					// hosts the impression is skipped while the analytics event below still fires.
					if (getContext() != null) {
						Context context = getContext();
						if (context != null) {
							if (context instanceof HipuBaseAppCompatActivity) {
								int activityId = ((HipuBaseAppCompatActivity) context).getPageId();
								ActionReporter.reportFeedImpression(activityId,position,ch,cardData,ch.name,null,v1);
							}
						}
					}
                }
                AnalyticsReporter.reportEvent(getContext(), "clickChannel");
            }


        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        {
            ContentValues v1 = new ContentValues();
        	// cardData and cardSource are read without null checks, so setItemData must run before
        	// the view is attached. An empty itemId reports the card as a keyword card, and a
        	// non-empty one as a channel card, in actionSrc.
        	if (TextUtils.isEmpty(cardData.itemId)) {
        		v1.put("actionSrc", "readHotSearchCardKeyword");
        	} else {
        		v1.put("actionSrc", "readHotSearchCardChannel");
        	}

            if (headerTitleView!=null) {
                Context context = headerTitleView.getContext();
                // Builds a Channel carrying only the card's itemId and reports it with the host's
                // keyword. Hosts that are neither activity base class send no impression.
                Channel c = new Channel();
                c.id = cardData.itemId;
                if (context!=null) {
                    if (context instanceof HipuBaseActivity) {
                        int activityId = ((HipuBaseActivity)context).getPageId();
                        ActionReporter.reportFeedImpression(activityId, position, c, cardData, cardSource.getKeyword(), null, v1);
                    } else if (context instanceof HipuBaseAppCompatActivity) {
                        int activityId = ((HipuBaseAppCompatActivity)context).getPageId();
                        ActionReporter.reportFeedImpression(activityId, position, c, cardData, cardSource.getKeyword(), null, v1);
                    }
                }
            }
        }
    }
}

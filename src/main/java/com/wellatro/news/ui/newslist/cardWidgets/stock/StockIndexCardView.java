/*
 * A LinearLayout feed card that shows up to three stock index rows, an optional update note and an
 * optional entrance link, and sends taps to a stock channel or to a preview of a locally built
 * group. The constructor only inflates the layout through FeedUiController. Child views are looked
 * up when setItemData runs: it stores the card, then calls initWidgets, which does a one-time
 * lookup and sends a show report on every call, and then calls showItemData. onClick reads
 * mCardData, so it relies on setItemData having run before any tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.StockIndexBinder;

public class StockIndexCardView extends LinearLayout implements OnClickListener, FeedUiController.ISupportPaddingAdjustment {
	private Context context;
	public boolean mbViewInited;
	public StockIdxsCard mCardData;
	public TextView name1, name2, name3, value1, value2, value3, rate1, rate2, rate3, ratio1, ratio2, ratio3, updateDesc, optionalStockEntrance;
	public LinearLayout index1, index2, index3;
	public View entranceDivider;
	public int cardLogId = 28;

	public StockIndexCardView(Context context) {
		this(context, null);
	}

	public StockIndexCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StockIndexCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by the two- and three-argument constructors; the one-argument constructor reaches it
	 * by passing null attributes. Only inflation happens here, so the widget fields stay null
	 * until setItemData.
	 */
	private void init(Context context) {
		this.context = context;
        FeedUiController.getInstance().inflateLayout(this);
	}

	/**
	 * Needs mCardData to be set already, because the report step below dereferences it;
	 * setItemData assigns it first.
	 */
	private void initWidgets() {
		// Guards against re-running lookups and listeners; the show report below fires on every
		// bind.
		if (!mbViewInited) {
		mbViewInited = true;

		name1 = (TextView)findViewById(R.id.name1);
		name2 = (TextView)findViewById(R.id.name2);
		name3 = (TextView)findViewById(R.id.name3);
		value1 = (TextView)findViewById(R.id.value1);
		value2 = (TextView)findViewById(R.id.value2);
		value3 = (TextView)findViewById(R.id.value3);
		rate1 = (TextView)findViewById(R.id.rate1);
		rate2 = (TextView)findViewById(R.id.rate2);
		rate3 = (TextView)findViewById(R.id.rate3);
		ratio1 = (TextView)findViewById(R.id.ratio1);
		ratio2 = (TextView)findViewById(R.id.ratio2);
		ratio3 = (TextView)findViewById(R.id.ratio3);
		index1 = (LinearLayout)findViewById(R.id.index1);
		index2 = (LinearLayout)findViewById(R.id.index2);
		index3 = (LinearLayout)findViewById(R.id.index3);
		updateDesc = (TextView)findViewById(R.id.update_desc);
		optionalStockEntrance = (TextView)findViewById(R.id.optional_stock_entrance);
		entranceDivider = findViewById(R.id.topic_divider);

		index1.setOnClickListener(this);
		index2.setOnClickListener(this);
		index3.setOnClickListener(this);
		optionalStockEntrance.setOnClickListener(this);
		}

		// impid goes into the report only when it is non-empty, while itemid and logmeta are put
		// as they are, null included.
		ContentValues values = new ContentValues();
		if(!TextUtils.isEmpty(mCardData.impId)) {
			values.put("impid", mCardData.impId);
		}
		values.put("itemid", ((Card) mCardData).id);
		values.put("logmeta", mCardData.log_meta);
		AnalyticsReporter.report(3032, values);
		EventTracker.track(AppContext.get(), "showStockIdxCard");
	}

	/**
	 * items 0, 1 and 2 are indexed directly, so the array needs at least three slots. A null slot
	 * skips that row, which keeps whatever it showed before.
	 */
	private void showItemData() {
		if(mCardData == null){
			return;
		}
		StockIndexItem index = mCardData.items[0];
		if(index != null) {
			StockIndexBinder.bindIndex(name1, value1, rate1, ratio1, index1, index);
		}

		index = mCardData.items[1];
		if(index != null) {
			StockIndexBinder.bindIndex(name2, value2, rate2, ratio2, index2, index);
		}

		index = mCardData.items[2];
		if(index != null) {
			StockIndexBinder.bindIndex(name3, value3, rate3, ratio3, index3, index);
		}

		if (TextUtils.isEmpty(mCardData.updateDesc)) {
			updateDesc.setVisibility(GONE);
		} else {
			updateDesc.setVisibility(VISIBLE);
			updateDesc.setText(mCardData.updateDesc);
		}

        // The entrance and its divider share one visibility, keyed on the card-level fromId. That
        // same value is the id onClick uses for the entrance.
        if (TextUtils.isEmpty(mCardData.fromId)) {
            optionalStockEntrance.setVisibility(GONE);
            entranceDivider.setVisibility(GONE);
        } else {
            optionalStockEntrance.setVisibility(VISIBLE);
            entranceDivider.setVisibility(VISIBLE);
        }
	}

	@Override
	public int getLayoutResId() {
		return 2131560046;
	}

	@Override
	public void adjustCardViewPadding() {
	}

	/**
	 * Collects a name, id and type from the tapped row, or only the card's fromId for the
	 * entrance. It wraps them in a Channel whose id and fromId hold the same value.
	 */
	@Override
	public void onClick(View v) {
        String channelName = null;
        String channelId = null;
        String channelType = null;
		switch (v.getId()) {
		case R.id.index1: {
			StockIndexItem index = mCardData.items[0];
			if (index != null) {
                channelId = index.fromId;
                channelName = index.name;
                channelType = index.type;
			}
			break;
		}
		case R.id.index2: {
			StockIndexItem index = mCardData.items[1];
			if (index != null) {
                channelId = index.fromId;
                channelName = index.name;
                channelType = index.type;
			}
			break;
		}
		case R.id.index3: {
			StockIndexItem index = mCardData.items[2];
			if (index != null) {
                channelId = index.fromId;
                channelName = index.name;
                channelType = index.type;
			}
			break;
		}
		// Only the id is filled here, so name and type stay null and the check below passes only
		// when the card's fromId is non-empty.
		case R.id.optional_stock_entrance: {
            channelId = mCardData.fromId;
            }
			break;
		default:
			break;
		}

        Channel channel = new Channel();
        channel.name = channelName;
        channel.id = channelId;
        channel.fromId = channelId;
        channel.type = channelType;

		// Nothing happens when both id and name are empty, for example after a tap on a row whose
		// item slot is null.
		if(!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(channelName)) {
            // Entrance taps that Channel.isOptionalStockChannel accepts open the group preview;
            // every other tap opens the stock channel. Both paths log the click first, which casts
            // the context to PageEnumProvider.
            if (v.getId() == R.id.optional_stock_entrance && Channel.isOptionalStockChannel(channel)) {
                if (mCardData != null) {
                    AnalyticsReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), 28, mCardData.pageId, channel, ChannelState.get().scaleTypes, ChannelState.get().presenter, mCardData.impId);
                }

                Group group = new Group();
                // The group is assembled here with the FROMID_FAKE id, the group_fake grouptype
                // and a fixed display name; it is not fetched.
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "行情中心";
                group.type = "group";
                AppPreviewActivity.launchActivity(context, group);
            } else {
                if (mCardData != null) {
                    AnalyticsReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), 28, mCardData.pageId, channel, ChannelState.get().scaleTypes, ChannelState.get().presenter, mCardData.impId);
                }
                ChannelRouter.launchStockChannel((Activity) context, channel, false);
            }
		}
	}

	/**
	 * The order matters: the card must be stored before initWidgets, whose report reads it, and
	 * the widgets must be looked up before showItemData writes to them. A card that is not a
	 * StockIdxsCard fails the cast here.
	 */
	public void setItemData(Card card) {
		mCardData = (StockIdxsCard) card;
		initWidgets();
		showItemData();
	}
}

/*
 * Shows a market card with up to three index slots, an update note and an optional stock entrance.
 * setItemData sets cardData first, because initViews reads it. initViews looks up the views and
 * sets click listeners only once, but reports an impression on every bind. bindData then fills the
 * slots, hiding the note and the entrance when they are empty. A tap on a slot opens a channel
 * page for that index, and a tap on the entrance opens the stock screen. Both navigations are
 * reported first.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.stock.StockActivity;

import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ChannelItem;
import unnamed.IndexData;
import unnamed.IndexGroup;
import unnamed.NewsItem;
import unnamed.StockUtils;

public class StockIndexCardView extends LinearLayout implements View.OnClickListener {

	public TextView indexName1;
	public TextView indexName2;
	public TextView indexName3;
	
	public TextView indexValue1;
	public TextView indexValue2;
	public TextView indexValue3;
	
	public TextView indexRate1;
	public TextView indexRate2;
	public TextView indexRate3;
	
	public TextView indexRatio1;
	public TextView indexRatio2;
	public TextView indexRatio3;
	
	public LinearLayout index1Layout;
	public LinearLayout index2Layout;
	public LinearLayout index3Layout;
	
	public TextView updateDescView;
	public TextView stockEntranceView;
	public View entranceDivider;
	public boolean initialized = false;
	
	/**
	 * Set by setItemData before initViews and bindData read it, and read again by onClick.
	 */
	IndexGroup cardData = null;
	private Context context;
	
	public StockIndexCardView(Context context) {
		this(context, null);
	}

	public StockIndexCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	@TargetApi(11)
	public StockIndexCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	private void inflateLayout(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.stock_index_view, this);
	}

	public int sourceType = 28;
	
	private void initViews() {
		// The impression report below runs on every call, so each rebind counts as a new show.
		if (!initialized) {
		// Views are looked up once per view; the impression report below is sent on every bind.
		initialized = true;

		indexName1 = (TextView) this.findViewById(R.id.index_name1);
		indexName2 = (TextView) this.findViewById(R.id.index_name2);
		indexName3 = (TextView) this.findViewById(R.id.index_name3);
		
		indexValue1 = (TextView) this.findViewById(R.id.index_value1);
		indexValue2 = (TextView) this.findViewById(R.id.index_value2);
		indexValue3 = (TextView) this.findViewById(R.id.index_value3);

		indexRate1 = (TextView) this.findViewById(R.id.index_rate1);
		indexRate2 = (TextView) this.findViewById(R.id.index_rate2);
		indexRate3 = (TextView) this.findViewById(R.id.index_rate3);
		
		indexRatio1 = (TextView) this.findViewById(R.id.index_ratio1);
		indexRatio2 = (TextView) this.findViewById(R.id.index_ratio2);
		indexRatio3 = (TextView) this.findViewById(R.id.index_ratio3);
		
		index1Layout = (LinearLayout) this.findViewById(R.id.index1);
		index2Layout = (LinearLayout) this.findViewById(R.id.index2);
		index3Layout = (LinearLayout) this.findViewById(R.id.index3);
		
		updateDescView = (TextView) this.findViewById(R.id.updateDesc);
		
		stockEntranceView = (TextView) this.findViewById(R.id.optional_stock_entrance);
		entranceDivider = this.findViewById(R.id.entrance_divider);
		
		index1Layout.setOnClickListener(this);
		index2Layout.setOnClickListener(this);
		index3Layout.setOnClickListener(this);
		
		stockEntranceView.setOnClickListener(this);
		}
		
		ContentValues cv = new ContentValues();
		// impid is added only when non-empty, while itemid and logmeta are always put, even if
		// null.
		if(!TextUtils.isEmpty(cardData.impId)) {
		cv.put("impid", cardData.impId) ;
		}
		cv.put("itemid", cardData.itemId) ;
		cv.put("logmeta", cardData.logMeta) ;
		Analytics.reportWithValues(3032, cv);
		
		Analytics2.reportEvent(getContext() , "showStockIdxCard") ;
	}

	public void setItemData(NewsItem itemData) {
		// itemData must be an IndexGroup, and it must not be null: initViews reads cardData.impId
		// before bindData's null check.
		this.cardData = (IndexGroup) itemData;
		initViews();
		bindData();
	}

	private void bindData() {
		if (cardData != null) {
			// Exactly indices 0, 1 and 2 are read, so the array needs at least three entries; a
			// null entry leaves that slot's views as they were.
			IndexData index = cardData.indices[0];
			if (index != null) {
				StockUtils.bindIndexValues(indexName1, indexValue1, indexRate1, indexRatio1, index1Layout, index);
			}
			
			index = cardData.indices[1];
			if (index != null) {
				StockUtils.bindIndexValues(indexName2, indexValue2, indexRate2, indexRatio2, index2Layout, index);
			}
			
			index = cardData.indices[2];
			if (index != null) {
				StockUtils.bindIndexValues(indexName3, indexValue3, indexRate3, indexRatio3, index3Layout, index);
			}
			
			if (TextUtils.isEmpty(cardData.updateDesc)) {
				updateDescView.setVisibility(View.GONE);
			} else {
				updateDescView.setVisibility(View.VISIBLE);
				updateDescView.setText(cardData.updateDesc);
			}

			// The entrance and its divider are shown or hidden together, depending only on
			// optionalStockId.
			if (TextUtils.isEmpty(cardData.optionalStockId)) {
				stockEntranceView.setVisibility(View.GONE);
				entranceDivider.setVisibility(View.GONE);
			} else {
				stockEntranceView.setVisibility(View.VISIBLE);
				entranceDivider.setVisibility(View.VISIBLE);
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		// A tap on any other view leaves all three null, and the check below then skips
		// navigation.
		String id = null, name = null, type = null;
		switch (v.getId()) {
		case R.id.index1: {
			IndexData data = cardData.indices[0];
			if (data != null) {
				id = data.id;
				name = data.name;
				type = data.type;
			}
			break;
		}
		case R.id.index2: {
			IndexData data = cardData.indices[1];
			if (data != null) {
				id = data.id;
				name = data.name;
				type = data.type;
			}
			break;
		}
		case R.id.index3: {
			IndexData data = cardData.indices[2];
			if (data != null) {
				id = data.id;
				name = data.name;
				type = data.type;
			}
			break;
		}
		case R.id.optional_stock_entrance: {
			id = cardData.optionalStockId;
			// The entrance has a resource string as its name and no type, so type stays null for
			// it.
			name = this.getContext().getString(R.string.optional_stock);
			break;
		}
		}
		ChannelItem channelItem = new ChannelItem();
		channelItem.name = name;
		channelItem.id = id;
		// fromId repeats the id.
		channelItem.fromId = id;
		channelItem.type = type;
		// Navigation needs either id or name to be non-empty: id "" with name "X" still opens a
		// page, while both empty does nothing.
		if (!(TextUtils.isEmpty(id) && TextUtils.isEmpty(name))) {
			if (v.getId() == R.id.optional_stock_entrance) {
				if (cardData != null) {
					Analytics.reportFeedItemWithPage(17, 28, cardData.logSource, channelItem);
				}
				// The report goes out before the launch, and only when cardData is set; the same
				// holds for the index branch below.
				StockActivity.launch(context, channelItem);
			} else {
				if (cardData != null) {
					Analytics.reportFeedItemWithPage(17, 28, cardData.logSource, channelItem);
				}
				// The context is cast to Activity, so this card must be inflated with an Activity
				// context; 28 is passed through as given.
				BookedChannelContentActivity.startChannel((Activity) context, channelItem, 28, false);
			}
		}
	}

}

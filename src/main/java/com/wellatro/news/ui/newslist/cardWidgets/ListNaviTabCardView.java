/*
 * Shows a list of navigation tabs as a horizontal scrolling strip of titles. setData stores the
 * list and installs a fresh adapter, which picks a layout per position and binds each title at the
 * app's scaled size. Each holder copies the strip's itemType when it is created and uses it as the
 * card type when a tapped tab is opened and logged. Touch handling stops the parent from taking
 * over gestures while a finger is down on the strip.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.NaviTab;
import unnamed.NewsOpener2;

public class ListNaviTabCardView extends YdRecyclerView {
	/**
	 * Card type given to holders: 34 by default, or 43 or 109 after the setter calls below.
	 * Holders already created keep the value they copied.
	 */
	public int itemType = 34;
	
	
	public static class TabViewHolder extends RecyclerView.ViewHolder implements OnClickListener{
		public TextView titleView;
		public NaviTab channel;
		public int cardType;
		public TabViewHolder(View view) {
			super(view);
			if (view != null) {
				titleView = (TextView) view.findViewById(R.id.title);
				view.setOnClickListener(this);
			}
		}

		@Override
		public void onClick(View v) {
			if (channel != null) {
				// Opening goes through the shared logger, passing the holder's copied card type,
				// before the click is logged with the tab id, type name and the app's group ids.
				recTabsLogger.open(v.getContext(), channel, cardType);
				ContentValues v2 = new ContentValues();
				v2.put("id", channel.id);
				v2.put("type", NaviTab.getTypeName(channel.type));
				v2.put("groupId", HipuApplication.getInstance().groupId);
				v2.put("groupFromId", HipuApplication.getInstance().groupFromId);
				AnalyticsReporter.logEventWithValues(v.getContext(), "clickNaviTab", null, v2);
			}
		}

		/**
		 * Static, so one instance serves every holder in every strip.
		 */
		public static NewsOpener2 recTabsLogger = new NewsOpener2("recTabs");
    
	}
	
	public ListNaviTabCardView(Context context) {
		super(context);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
	}

	public ListNaviTabCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
	}

	public ListNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
	}
	
	RecyclerView.LayoutManager layoutManager;
	
	public void setInterestGraphCard() {
		itemType = 43;
	}
	
	public void setInterestGraphContentCard() {
		itemType = 109;
	}
	
	private List<? extends NaviTab> tabs;
	
	ListNaviTabCardView.TabAdapter adapter = null;
	/**
	 * A new adapter is made on each call, so all rows are created and bound again.
	 */
	public void setData(List<? extends NaviTab> tabs) {
		this.tabs = tabs;
		initAdapter();
	}
	
	private void initAdapter() {
		adapter = new TabAdapter();
		setAdapter(adapter);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// On finger down the parent is asked not to intercept, so a vertical list holding the
		// strip does not steal a horizontal swipe; finger up gives interception back.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(e);
	}
	
	class TabAdapter extends Adapter {

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((TabViewHolder)holder, position);
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		public TabViewHolder createItemViewHolder(ViewGroup parent, int type) {
			// Type 0 uses the first-item layout, 2 the last-item layout, and any other type the
			// middle layout.
			int id =  R.layout.card_news_top_recommend_channel_item; 
			if (type == 0) {
				id = R.layout.card_news_top_recommend_channel_item0;
			} else if (type == 2) {
				id = R.layout.card_news_top_recommend_channel_item_last;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
			TabViewHolder viewHolder = new TabViewHolder(view);
			viewHolder.cardType = ListNaviTabCardView.this.itemType;
			return viewHolder;
		}
		
		public void bindItem(TabViewHolder holder, int position) {
			NaviTab item = tabs.get(position);
			// A null entry leaves the holder's previous title and channel in place.
			if (item != null) {				
				holder.titleView.setText(item.title);
				holder.titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(14));
				holder.channel = item;
			}
		}

		@Override
		public int getItemCount() {
			return tabs == null ? 0 : tabs.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			// With four tabs the types are 0, 1, 1, 2; a single tab is both first and last and
			// gets 0, since the first-position check runs first.
			if (tabs == null || position == 0) {
				return 0;
			}
			
			if (position == tabs.size() - 1) {
				return 2;
			} else {
				return 1;
			}
		}
 
	}
	
}

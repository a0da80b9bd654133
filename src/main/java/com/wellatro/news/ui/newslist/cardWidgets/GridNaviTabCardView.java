/*
 * Shows a horizontal, scrollable row of channel tabs. setData stores the list and installs a fresh
 * ChannelAdapter; tapping a tab opens its channel through a shared NewsOpener2 and reports a
 * clickNaviTab event. cardType is 34 unless setInterestGraphCard or setInterestGraphContentCard
 * changes it, and it is copied into each holder when the holder is created. For the new value to
 * reach holders, those setters have to run before setData. dispatchTouchEvent keeps the parent
 * from intercepting gestures that start on the row.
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

import unnamed.Analytics2;
import unnamed.NewsChannel;
import unnamed.NewsOpener2;

/**
 * 相似推荐模板 
 */

public class GridNaviTabCardView extends YdRecyclerView {	
	private ArrayList<NewsChannel> items;
	public int cardType = 34;
	RecyclerView.LayoutManager layoutManager;
	ChannelAdapter adapter = null;
	
	public static class ChannelViewHolder extends RecyclerView.ViewHolder implements OnClickListener{
		public TextView titleView;
		public NewsChannel channel;
		/**
		 * One static reporter is shared by every holder in every instance of this view.
		 */
		public static NewsOpener2 tabReporter = new NewsOpener2("recTabs");
		public int cardType;
		
		public ChannelViewHolder(View itemView) {
			super(itemView);
			if(itemView != null){
				titleView = (TextView) itemView.findViewById(R.id.title);
				itemView.setOnClickListener(this);
			}
		}
		
		@Override
		public void onClick(View v) {
			// A holder whose channel was never bound ignores the tap, so nothing is opened or
			// reported.
			if(channel != null){
				tabReporter.open(v.getContext(), channel,cardType);
				ContentValues values = new ContentValues();
				values.put("id", channel.target);
				values.put("type",
						NewsChannel.templateName(channel.template));
				values.put("groupId", HipuApplication.getInstance().currentGroupId);
				values.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
				Analytics2.reportEventWithValues(v.getContext(), "clickNaviTab", null, values);
		   }
		}
	}
	class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
		
		@Override
		public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {	
			int layoutid = R.layout.card_news_content_recommend_channel_item1;
			// View type 0 uses the item0 layout; type 1, used only for the last position, keeps
			// the item1 layout.
			if(viewType == 0)
				layoutid = R.layout.card_news_content_recommend_channel_item0;
			View view = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);	
			ChannelViewHolder dh = new ChannelViewHolder(view);
			// The holder takes the card type current at creation time, and later changes do not
			// reach existing holders.
			dh.cardType = cardType;
			return dh;
		}
		
		@Override
		public void onBindViewHolder(ChannelViewHolder holder, int position) {		
			NewsChannel item = items.get(position);
			if(item != null){
			   holder.titleView.setText(item.name);
			   // The title size is the app's scaled value for a 14 sp base.
			   holder.titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(14.0f));
			   holder.channel = item;
			}
		}	

		@Override
		public int getItemCount() {
			return items== null ? 0 : items.size();
		}
		
		 @Override
		 public int getItemViewType(int position) {
				// With 4 items, positions 0 to 2 get type 0 and position 3 gets type 1. A null
				// list makes every position type 0.
				return (items == null?false : (position == items.size() -1)) ? 1:0;
	    	}
	}	
	
	public GridNaviTabCardView(Context context) {
		super(context);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
	}

	public GridNaviTabCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);

	}

	public GridNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
	}
	
	public void setInterestGraphCard(){
		cardType = 43;
	}
	public void setInterestGraphContentCard(){
		cardType = 109;
	}
	
	/**
	 * Each call builds a new adapter, so every holder is recreated and picks up the current
	 * cardType.
	 */
	public void setData(ArrayList<NewsChannel> items){
		this.items = items;
		initAdapter();
	}
	
	private void initAdapter(){
		adapter = new ChannelAdapter();
		setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A press makes the parent stop intercepting until the finger lifts, so horizontal swipes
		// on the row are not taken over by the parent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			this.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(ev);
	}
}

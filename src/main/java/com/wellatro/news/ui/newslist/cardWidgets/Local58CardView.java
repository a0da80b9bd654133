/*
 * Shows a block of four fixed slots, each an image with a title, filled from the first four
 * columns of a ColumnBlock item. Views are looked up once on the first setItemData, then each call
 * rebinds the slots. The layout follows the night or day setting at construction. Tapping a slot
 * opens that column's URL in HipuWebViewActivity and sends a card click log and an entity report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.ColumnBlock;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;

public class Local58CardView extends LinearLayout implements android.view.View.OnClickListener{
	
	public Local58CardView(Context context) {
		this(context, null);
	}
	
	public Local58CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Local58CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}
	
	private void initLayout(Context context) {
		if (NightModeSettings.getInstance().isNightMode()) {
			LayoutInflater.from(context).inflate(R.layout.card_58_local_night, this);
		} else {
			LayoutInflater.from(context).inflate(R.layout.card_58_local, this);
		}
	}
	
	TextView titleView0;
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;
	
	YdNetworkImageView imageView0;
	YdNetworkImageView imageView1;
	YdNetworkImageView imageView2;
	YdNetworkImageView imageView3;
	
	/**
	 * Set on the first bindViews call, which also sends the Local58Card analytics event once per
	 * view.
	 */
	public boolean initialized = false;
	private void bindViews() {
		if (!initialized) {
			initialized = true;
			titleView0 = (TextView) findViewById(R.id.text0);
			titleView1 = (TextView) findViewById(R.id.text1);
			titleView2 = (TextView) findViewById(R.id.text2);
			titleView3 = (TextView) findViewById(R.id.text3);
			imageView0 = (YdNetworkImageView) findViewById(R.id.img0);
			imageView1 = (YdNetworkImageView) findViewById(R.id.img1);
			imageView2 = (YdNetworkImageView) findViewById(R.id.img2);
			imageView3 = (YdNetworkImageView) findViewById(R.id.img3);
			
			findViewById(R.id.item0).setOnClickListener(this);
			findViewById(R.id.item1).setOnClickListener(this);
			findViewById(R.id.item2).setOnClickListener(this);
			findViewById(R.id.item3).setOnClickListener(this);
			
			AnalyticsReporter.onEvent(getContext(), "Local58Card");
		}
	}
	
	private ColumnBlock data = null;
	
	/**
	 * The item must be a ColumnBlock, since it is cast without a check, and its columns array
	 * needs at least four entries for bindData and onClick.
	 */
	public void setItemData(NewsItem item) {
		data = (ColumnBlock)item;
		
		bindViews();
		bindData();
	}
	
	private void bindData() {
		// A null column leaves its slot with whatever the previous bind put there.
		if (data != null) {
			ColumnBlock.Column column = data.columns[0];
			if (column != null) {				
				titleView0.setText(column.name);
				imageView0.setImageUrl(column.image, 0, true);
			}
			column = data.columns[1];
			if (column != null) {				
				titleView1.setText(column.name);
				imageView1.setImageUrl(column.image, 0, true);
			}
			column = data.columns[2];
			if (column != null) {				
				titleView2.setText(column.name);
				imageView2.setImageUrl(column.image, 0, true);
			}
			column = data.columns[3];
			if (column != null) {				
				titleView3.setText(column.name);
				imageView3.setImageUrl(column.image, 0, true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// index is 1 to 4 for the four slots and stays 0 for any other view, so it only gates the
		// launch below.
		int index = 0;
		String targetUrl = null;
		switch (v.getId()) {
		case R.id.item0:
			index = 1;
			targetUrl = data.columns[0] != null ? data.columns[0].url : null;
			break;
		case R.id.item1:
			index = 2;
			targetUrl = data.columns[1] != null ? data.columns[1].url : null;
			break;
		case R.id.item2:
			index = 3;
			targetUrl = data.columns[2] != null ? data.columns[2].url : null;
			break;
		case R.id.item3:
			index = 4;
			targetUrl = data.columns[3] != null ? data.columns[3].url : null;
			break;
		default:
			break;
		}
		
		// Nothing happens when the tapped slot's column is null or has no URL.
		if (index != 0 && targetUrl != null) {
			Intent i = new Intent(v.getContext(), HipuWebViewActivity.class);
			i.putExtra("url", targetUrl);
			getContext().startActivity(i);
			RealtimeLog logger = new RealtimeLog(null);
			// The realtime log uses the fixed content type "card58" rather than the item's own.
			logger.reportCardClick(data.itemId, "card58", data.impId, data.logExtra);
			logger.dispatch();
			Entity entity = new Entity();
			entity.url = targetUrl;
			entity.groupFromId = HipuApplication.getInstance().groupFromId;
			entity.groupId = HipuApplication.getInstance().groupId;
			// The entity carries the tapped URL and the app's current group ids.
			ActionReporter.reportEntity701(17, 29, entity);
		}
	}

}

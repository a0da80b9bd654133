/*
 * Shows one sports match as a card row: the two sides with names and logos, a status label, and
 * either a vs mark or the score. setItemData accepts only SportsMatch items, looks up the child
 * views once, then fills them. The layout is chosen for night or day mode at construction. A tap
 * opens the match URL in a web view and sends click logs and analytics, and does nothing when the
 * match has no URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.SportsMatch;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;

public class LiveSportsView extends LinearLayout implements View.OnClickListener{
	/**
	 * Card type code; click reports send 44.
	 */
	public int cardType = 44;

	public LiveSportsView(Context context) {
		this (context, null);
	}
	
	public LiveSportsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LiveSportsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		// The mode is read once here, so a later night-mode change does not re-inflate an existing
		// view.
		if (NightModeSettings.getInstance().isNightMode()) {
			LayoutInflater.from(context).inflate(R.layout.card_live_sports_nt, this);
		} else {
			LayoutInflater.from(context).inflate(R.layout.card_live_sports, this);
		}
	}

	boolean dataBound = false;
	/**
	 * Runs its body only on the first call, guarded by dataBound, so view lookups, text sizes and
	 * the click listener are set up once per view.
	 */
	private void bindViews() {
		if (!dataBound) {
			dataBound = true;
			hostNameView = (TextView) findViewById(R.id.hostName);
			hostIconView = (YdNetworkImageView) findViewById(R.id.hostIcon);
			guestNameView = (TextView) findViewById(R.id.guestName);
			guestIconView = (YdNetworkImageView) findViewById(R.id.guestIcon);
			commentView = (TextView) findViewById(R.id.comment);
			vsView = (ImageView) findViewById(R.id.vs);
			scoreView = (TextView) findViewById(R.id.score);
			statusView = (TextView) findViewById(R.id.status);
			// Keeps the layout's own status background so binds for other statuses can restore it
			// after a live or scheduled bind changed it on a reused view.
			defaultStatusBg = statusView.getBackground();
			lineView = findViewById(R.id.line_1);
			
			// Team names get the scaled size for 15 and the comment line the scaled size for 12.
			float titleSize = HipuApplication.getInstance().getScaledTextSize(14 + 1);
			
			guestNameView.setTextSize(titleSize);
			hostNameView.setTextSize(titleSize);
			
			float descSize = HipuApplication.getInstance().getScaledTextSize(12);
			commentView.setTextSize(descSize);

			this.setOnClickListener(this);
		}
	}
	
	private SportsMatch sportsData = null;
	private TextView hostNameView;
	private YdNetworkImageView hostIconView;
	private TextView guestNameView;
	private YdNetworkImageView guestIconView;
	private TextView commentView;
	private ImageView vsView;
	private TextView scoreView;
	private TextView statusView;
	private android.graphics.drawable.Drawable defaultStatusBg;
	private View lineView;
    private boolean hideLine = false;
	
	public void setItemData(NewsItem item, boolean isLast) {
		// Null or non-SportsMatch items are ignored, leaving whatever the view showed before.
		if (item != null && item instanceof SportsMatch) {
			sportsData = (SportsMatch) item;
            hideLine = isLast;
			bindViews();
			bindData();
		}
	}
	
	private void bindData() {
        // INVISIBLE rather than GONE, so the last row keeps the divider's space without drawing
        // it.
        lineView.setVisibility(hideLine ? INVISIBLE : VISIBLE);
		hostNameView.setText(sportsData.displayName);
		hostIconView.setImageUrl(sportsData.hostLogo, 4, true);
		
		guestNameView.setText(sportsData.guestName);
		guestIconView.setImageUrl(sportsData.guestLogo, 4, true);
		
		commentView.setText(sportsData.hostName);
		
		statusView.setText(sportsData.displayStatus);
		// Statuses other than live or scheduled use the layout's default background and show the score.
		if (sportsData.status == SportsMatch.STATUS_LIVE) {
			statusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_red));
			vsView.setVisibility(GONE);
			scoreView.setVisibility(VISIBLE);
			String scoreTxt = String.valueOf(sportsData.hostScore) + " : " + String.valueOf(sportsData.guestScore); 
			scoreView.setText(scoreTxt);
		} else if (sportsData.status == SportsMatch.STATUS_SCHEDULED) {
			statusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_green));
			vsView.setVisibility(VISIBLE);
			scoreView.setVisibility(GONE);
		} else {
			statusView.setBackgroundDrawable(defaultStatusBg);
			vsView.setVisibility(GONE);
			scoreView.setVisibility(VISIBLE);
			scoreView.setText(String.valueOf(sportsData.hostScore) + " : " + String.valueOf(sportsData.guestScore));
		}
	}

	@Override
	public void onClick(View v) {
		// An empty or null URL makes the tap a no-op: no navigation and no logging.
		if (!TextUtils.isEmpty(sportsData.url)) {
			HipuWebViewActivity.start(getContext(), sportsData.url, "", null);
			RealtimeLog logger = new RealtimeLog(null);
			logger.reportCardClick(sportsData.itemId, sportsData.contentType, sportsData.impId, sportsData.logExtra);
			logger.dispatch();
			
			ContentValues v2 = new ContentValues();
			v2.put("docId", sportsData.id);
			if (!TextUtils.isEmpty(sportsData.impId))
				v2.put("impid", sportsData.impId);
			v2.put("itemid", sportsData.itemId);
			
			Context context = getContext();
			// The card click is reported with the page id only when the host is a
			// HipuBaseAppCompatActivity.
			if (context instanceof HipuBaseAppCompatActivity) {
				ActionReporter.reportCardClick(((HipuBaseAppCompatActivity) context).getPageId(), 44, 
						sportsData, "sportsLive");
			}
			AnalyticsReporter.onEvent(getContext(), "clickSportsLive");
		}
		
	}
	
}

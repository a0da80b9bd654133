/*
 * Shows one itinerary note from a LocationNote: its text, a formatted date, a shortened location,
 * and a relative-day label for dates up to five days ahead. The layout is chosen once at
 * construction from the night mode setting, and the child views are looked up and sized on the
 * first bind. A tap opens the note's page, reports the click to the host page and to analytics,
 * and sends a realtime log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.LocationNote;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.RealtimeLog;
import unnamed.TimeUtil;

public class ItineraryCardView extends LinearLayout implements View.OnClickListener {
	public boolean initialized = false;
	private TextView textView = null;
	private TextView dateView = null;
	private TextView locationView = null;
	private TextView timeDiffView = null;

	private NewsListHost cardSource = null;

	private LocationNote cardData = null;

	public ItineraryCardView(Context context) {
		this(context, null);
	}

	public ItineraryCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Night mode is read only here, so changing the mode later does not change the layout of
		// an already-built card.
		if (NightModeSettings.getInstance().isNightMode()) {
			LayoutInflater.from(context).inflate(R.layout.card_itinerary_nt,
					this);
		} else {
			LayoutInflater.from(context).inflate(R.layout.card_itinerary, this);
		}
	}

	private void findViews() {
		if (!initialized) {
			initialized = true;

			textView = (TextView) findViewById(R.id.card_itinerary_text);
			dateView = (TextView) findViewById(R.id.card_itinerary_date);
			locationView = (TextView) findViewById(R.id.card_itinerary_location);
			timeDiffView = (TextView) findViewById(R.id.card_itinerary_time_diff);

			textView.setTextSize(HipuApplication.getInstance().getScaledFontSize(15));
			dateView.setTextSize(HipuApplication.getInstance().getScaledFontSize(13));
			locationView.setTextSize(HipuApplication.getInstance().getScaledFontSize(13));
			timeDiffView.setTextSize(HipuApplication.getInstance().getScaledFontSize(13));
			setOnClickListener(this);
		}
	}

	public int cardType = 42;

	public void setItemData(NewsListHost src, NewsItem data) {
		// cardSource is stored even when data is not a LocationNote. In that case the old card
		// data and views stay as they were.
		cardSource = src;

		if (data instanceof LocationNote) {
			cardData = (LocationNote) data;
			findViews();
			bindData();
		}

	}

	private void bindData() {
		if (cardData != null) {
			if (TextUtils.isEmpty(cardData.text)) {
				textView.setVisibility(INVISIBLE);
			} else {
				textView.setVisibility(VISIBLE);
				textView.setText(cardData.text);
			}

			if (TextUtils.isEmpty(cardData.date)) {
				dateView.setVisibility(INVISIBLE);
				dateView.setText("暂无");
			} else {
				dateView.setVisibility(VISIBLE);
				dateView.setText(TimeUtil.formatDate(cardData.date));

			}

			if (TextUtils.isEmpty(cardData.location)) {
				locationView.setVisibility(VISIBLE);
				locationView.setText("暂无");
			} else {
				locationView.setVisibility(VISIBLE);

				String editText = cardData.location;
				// Locations longer than 30 characters keep the first 30 and an ellipsis is added,
				// so a 40-character location shows 33 characters.
				if (editText.length() > 30) {
					editText = editText.substring(0, 30);
					editText += "...";
				}
				locationView.setText(editText);
			}

			long diffDay = TimeUtil.daysFromToday(cardData.date);
			// Only a difference of 0 to 5 days shows the label. Past dates, which give a negative
			// value, and dates 6 or more days away hide it. A value of 3 shows "3" followed by a
			// fixed suffix, while 1 and 0 each use their own fixed word.
			if (diffDay < 0 || diffDay > 5) {
				timeDiffView.setVisibility(INVISIBLE);
			} else {
				timeDiffView.setVisibility(VISIBLE);

				String diffValue = "";
				if (diffDay >= 2) {
					diffValue = diffDay + "天后";
				} else if (diffDay == 1) {
					diffValue = "明天";
				} else if (diffDay == 0) {
					diffValue = "今天";
				}

				timeDiffView.setText(diffValue);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// With no url nothing opens, but the click is still reported below.
		if (!TextUtils.isEmpty(cardData.url)) {
			HipuWebViewActivity.start(getContext(), cardData.url,cardData.impId,cardData.logMeta);
		}

		// The page id comes from whichever activity base class hosts the card. Other hosts skip
		// this report, though the analytics event and the realtime log still go out.
		if (v.getContext() != null) {
			Context context = v.getContext();
			if (context instanceof HipuBaseActivity) {
				ActionReporter.reportCardClick(
						((HipuBaseActivity) context).getPageId(), cardType, cardData, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId,
						"detail");
			} else if (context instanceof HipuBaseAppCompatActivity) {
				ActionReporter.reportCardClick(
						((HipuBaseAppCompatActivity) context).getPageId(), cardType, cardData, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId,
						"detail");
			}
		}

		AnalyticsReporter.reportEvent(getContext(), "clickIdolJourneyDetail");
		
        //realtime log
        RealtimeLog realtimeLog = new RealtimeLog(null);
        // The realtime log is sent last, after navigation and the other reports.
        realtimeLog.reportCardClick(cardData.itemId,
                cardData.sourceId, cardData.impId,
                cardData.extraInfo);
        realtimeLog.send();        
	}



}

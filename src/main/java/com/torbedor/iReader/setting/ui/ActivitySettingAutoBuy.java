/*
 * Shows the books set up for automatic purchase. onCreate inflates the layout, then loadNextBooks
 * reads the auto-buy books as a JSONArray from AutoBuyDataManager. It sends one behavior event
 * holding the comma-joined book ids, then shows either the list, backed by a BackClickListener
 * adapter, or the empty view. The title bar's back button and every other exit go through the
 * overridden finish, which adds a slide-right transition. The lifecycle methods wrap their super
 * calls in NBS tracing calls.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import org.json.JSONArray;

import unnamed.AutoBuyDataManager;

/**
 * 设置中的自动购买
 *
 */

@NBSInstrumented
public class ActivitySettingAutoBuy extends ActivityBase {

	public NBSTraceUnit _nbs_trace;
	public ListView autoBuyListView;
	public View emptyView;
	public View rootView;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns at the end of this method
        // closes it, so the whole creation is measured.
        NBSTraceEngine.startTracing(ActivitySettingAutoBuy.class.getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_auto_buynext);

		rootView = findViewById(R.id.rl_root);
		// This has to follow setContentView, because loadNextBooks looks up the list and empty
		// views in the inflated layout.
		loadNextBooks();

		TitleBar titleBar = (TitleBar) findViewById(R.id.public_title);
		titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
		titleBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivitySettingAutoBuy.this.finish();
			}
		});

		titleBar.setImmersive(isTransparentStatusBarAble());
		titleBar.setTitle(R.string.setting_auto_buy);

		// This listener replaces the one set above; both end in finish(), which applies the slide
		// transition.
		titleBar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void loadNextBooks() {
		autoBuyListView = (ListView) findViewById(R.id.auto_buy_next_book_lv);
		emptyView = findViewById(R.id.no_autobuy_next_books_ll);

		// A null array and an empty array both lead to the empty-view branch below.
		JSONArray sqlListData = AutoBuyDataManager.getAutoBuyBooks();

		ArrayMap<String, String> hashMap = new ArrayMap<String, String>();
		StringBuilder stringBuilder = new StringBuilder();
		try {
			if (sqlListData != null && sqlListData.length() > 0) {
				// Joins each BookId with a leading comma after the first, so ids "12" and "34"
				// give "12,34". An entry without BookId adds an empty string through optString.
				for (int i = 0; i < sqlListData.length(); i++) {
					String str = sqlListData.getJSONObject(i).optString("BookId");
					if (i != 0) {
						str = "," + str;
					}
					stringBuilder.append(str);
				}
			}
		} catch (Exception e) {

		}
		// If reading an entry throws, the ids joined before it are still sent. With no books the
		// event carries an empty "bid".
		hashMap.put("bid", stringBuilder.toString());
		BEvent.event("autBuy", hashMap);
		if (sqlListData != null && sqlListData.length() > 0) {
			autoBuyListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// BackClickListener serves as the list adapter and is built from the same JSONArray
			// that decided visibility.
			BackClickListener adapter = new BackClickListener(this, sqlListData);
			autoBuyListView.setAdapter(adapter);
		} else {
			autoBuyListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is set after super.finish() so the closing screen slides out to the
		// right.
		Util.overridePendingTransition(this, R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(ActivitySettingAutoBuy.class.getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(ActivitySettingAutoBuy.class.getName());

		super.onResume();

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// The state monitor is told of the start before super.onStart, and activityStartEndIns
		// closes the measurement afterwards.
		NBSApplicationStateMonitor.getInstance().activityStarted(ActivitySettingAutoBuy.class.getName());

		super.onStart();


		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(ActivitySettingAutoBuy.class.getName());

		super.onStop();
	}


}

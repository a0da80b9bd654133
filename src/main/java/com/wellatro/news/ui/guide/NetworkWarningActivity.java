/*
 * Shows a network warning page, logs the view and the whole seconds spent on it, and returns
 * RESULT_OK on continue or RESULT_CANCELED on quit.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.wellatro.news.R;

import unnamed.Analytics;

public class NetworkWarningActivity extends Activity {
	protected long resumeTimeMillis = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_end_network_warning);
        Analytics.onEvent(this, "PageNetworkWarning");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed; only key repeats reach the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumeTimeMillis = System.currentTimeMillis();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Counts whole seconds since onResume, so 2500 ms reports 2 and a stay under one second is
		// not reported.
		long secCount = (System.currentTimeMillis() - resumeTimeMillis) / 1000;
		if (secCount > 0) {
			Analytics.reportDuration("PageNetworkWarning", secCount);
		}
	}
	
	public void onContinue(View v) {
		this.setResult(RESULT_OK);
		this.finish();
	}
	
	public void onQuit(View v) {
		this.setResult(RESULT_CANCELED);
		this.finish();
	}
}

/*
 * Hosts the notification settings screen. onCreate inflates the activity_setting layout and places
 * a new FragmentSettingNotice into the activity_setting container. It then sets the title bar
 * text, and no navigation listener is attached to the title bar here. Leaving the screen goes
 * through the overridden finish, which adds the slide-right transition. Lifecycle methods wrap
 * their super calls in NBS tracing and state-monitor calls.
 */
package com.torbedor.iReader.setting.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;

import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

@NBSInstrumented
public class ActivitySettingNotification extends ActivityBase {

	public NBSTraceUnit _nbs_trace;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and is closed by activityCreateEndIns after the
        // title is set.
        NBSTraceEngine.startTracing(ActivitySettingNotification.class.getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		FragmentSettingNotice fragment = new FragmentSettingNotice();
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// replace removes any fragment already in the container, such as one restored after
		// recreation, before adding the new one.
		transaction.replace(R.id.activity_setting, fragment);
		transaction.commit();
		
		TitleBar titleBar = (TitleBar) findViewById(R.id.public_title);
		titleBar.setTitle(R.string.setting_notification);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish() so the closing screen slides out to the right.
		Util.overridePendingTransition(this, R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(ActivitySettingNotification.class.getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(ActivitySettingNotification.class.getName());

		super.onResume();

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// The started notification precedes super.onStart, and the start measurement closes after
		// it.
		NBSApplicationStateMonitor.getInstance().activityStarted(ActivitySettingNotification.class.getName());

		super.onStart();


		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// The stopped notification is sent before super.onStop.
		NBSApplicationStateMonitor.getInstance().activityStopped(ActivitySettingNotification.class.getName());

		super.onStop();
	}


}

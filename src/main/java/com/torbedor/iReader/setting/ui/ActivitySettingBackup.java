/*
 * Hosts the backup and restore settings. onCreate inflates the layout, places a new
 * FragmentSettingBackup into the activity_fragment container and sets up the title bar with back
 * navigation. Once the fragment exists, getHandler returns the fragment's message handler, so
 * messages addressed to this activity's handler reach the fragment. handleMessage applies
 * night-mode messages to the night shadow view and then passes every message on to the base class.
 * Lifecycle methods bracket their super calls with NBS instrumentation.
 */
package com.torbedor.iReader.setting.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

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
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

@NBSInstrumented
public class ActivitySettingBackup extends ActivityBase {

	public NBSTraceUnit _nbs_trace;
	/**
	 * This is assigned in onCreate; until then getHandler falls back to the base handler.
	 */
	public FragmentSettingBackup backupFragment;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivitySettingBackup.class.getName());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_backup);

		backupFragment = new FragmentSettingBackup();
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.activity_fragment, backupFragment);
		// commit() schedules the transaction rather than running it at once, so the fragment's
		// views are not yet attached when the title bar is set up below.
		transaction.commit();
		
		TitleBar titleBar = (TitleBar) findViewById(R.id.public_title);
		titleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
		titleBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivitySettingBackup.this.finish();
			}
		});

		titleBar.setImmersive(isTransparentStatusBarAble());
		titleBar.setTitle(R.string.backup_restore);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit, including the title bar's back button, slides out to the right through this
		// override.
		Util.overridePendingTransition(this, R.anim.push_right_in,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// message carrying the night mode state
		if (msg.what == 910029) {
			// msg.obj must be a Boolean: any other type throws ClassCastException, and null throws
			// NullPointerException on unboxing.
			boolean startNightMode = (Boolean) msg.obj;
			getNightShadowView().setNightMode(startNightMode);
		}
		// The message still reaches base handling after night mode is applied.
		return super.handleMessage(msg);
	}

	@Override
	public Handler getHandler() {
		// This returns the fragment's handler whenever the field is set. This activity's own
		// handleMessage then only sees messages sent through the base handler.
		return backupFragment != null ? backupFragment.getMessageHandler()
				: super.getHandler();
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(ActivitySettingBackup.class.getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(ActivitySettingBackup.class.getName());

		super.onResume();

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// The state monitor is notified before super.onStart, and the instrumentation end call
		// follows it.
		NBSApplicationStateMonitor.getInstance().activityStarted(ActivitySettingBackup.class.getName());

		super.onStart();


		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(ActivitySettingBackup.class.getName());

		super.onStop();
	}


}

/*
 * Hosts detail fragments built from plugin urls and stacks one more for each intent delivered
 * while it is alive. onCreate makes the window background transparent, installs a
 * FragmentContainer2 and starts the fragment that DynamicPluginHelper.createFragment builds from
 * the "url" extra, finishing when there is none. onNewIntent builds a fragment the same way but
 * drops it when it would duplicate the top fragment. Activities started from here slide in from
 * the left.
 */
package com.torbedor.iReader.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

@NBSInstrumented
public class SubscribeDetailActivity extends ActivityBase {
	public NBSTraceUnit _nbs_trace;

	public SubscribeDetailActivity() {
		super();
	}

	@Override
	public void finish() {
		super.finish();
		// Closing plays push_right_out with no enter animation, set right after super.finish() so
		// it applies to this close.
		Util.overridePendingTransition(this, R.anim.anim_none, R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(SubscribeDetailActivity.class.getName());
		super.onCreate(savedInstanceState);
        // Both background changes share one try block, so a failure is only logged.
        try{
        	getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackgroundDrawable(null);
        }
        catch (Throwable e) {
			LOG.e(e);
		}
        FragmentContainer2 fragmentContainer = new FragmentContainer2(this);
        setContentView(fragmentContainer);
        //跳转逻辑
        BaseFragment fragment = DynamicPluginHelper.createFragment(getIntent().getStringExtra("url"), getIntent().getExtras());
        if (fragment != null) {
            getCoverFragmentManager().startFragment(fragment, this);
        } else {	
        	finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
	}


	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try
		{
			String url = intent.getStringExtra("url");
			BaseFragment fragment = DynamicPluginHelper.createFragment(url, intent.getExtras());
			String bookId = "";
			if(fragment != null){
				Uri uri = Uri.parse(url);
				// The new fragment is dropped only when its url has a non-empty "id" and the top
				// fragment has the same class and a non-empty key equal to that id; with a top
				// fragment keyed "123", "?id=123" is ignored while "?id=456" is stacked.
				bookId = uri.getQueryParameter("id");
				//判断bookId是否与当前的Fragment的id一致，是的话直接返回，不进行增加重复的Fragment到cover列表中
				if(!StringUtil.isEmpty(bookId)){
					if(getCoverFragmentManager() != null){
						BaseFragment topFragment = getCoverFragmentManager().getTopFragment();
						if(topFragment != null){
							String topBookID = topFragment.getFragmentKey();
							String className1 = topFragment.getClass().getName();
							String className2 = fragment.getClass().getName();
							if(!StringUtil.isEmpty(topBookID) && className1.equals(className2))
								if(bookId.equals(topBookID)){
									return;
								}
						}
					}
				}
				getCoverFragmentManager().startFragment(fragment, this);
			}
			else
			{
				// A null fragment finishes the whole activity, with any fragments already stacked.
				finish();
			}
		}
		catch(Exception e)
		{
			// Any exception while parsing, creating or starting the fragment is logged and not
			// rethrown.
			LOG.e(e);
			
		}
		
	}

	@Override
	public void startActivity(Intent intent)
	{
		// Every activity started from here enters with push_left_in, and no exit animation plays
		// for this one.
		super.startActivity(intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(SubscribeDetailActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(SubscribeDetailActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(SubscribeDetailActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(SubscribeDetailActivity.class.getName());
		super.onStop();
	}
}

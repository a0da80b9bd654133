/*
 * Shows a bouncing-ball loading animation and a progress line while a plugin loads, and an error
 * view that retries on tap. The views are looked up and the animation started in onCreateView. The
 * presenter can then push progress text or report failure. showError stops the animation and arms
 * the error view. Tapping it restores the loading state and asks the presenter to load the same
 * package again. The static factories build instances whose arguments come from a copied Bundle.
 */
package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.LoadPluginPresenter;

@NBSInstrumented
public class LoadPluginFragment extends BaseFragment<LoadPluginPresenter> {
	public NBSTraceUnit _nbs_trace;
	public BallProgressBar loadingBar;
	public TextView progressText;
	public View errorView;

	public LoadPluginFragment() {
		setPresenter(new LoadPluginPresenter(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(LoadPluginFragment.class.getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(LoadPluginFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment", container);
		View inflate = inflater.inflate(R.layout.pluginfragment_layout, null);
		loadingBar = (BallProgressBar) inflate.findViewById(R.id.loading_progressBar);
		// The animation starts as soon as the view is inflated, so loading is shown before any
		// progress text arrives.
		loadingBar.startBallAnimation();
		progressText = (TextView) inflate.findViewById(R.id.progress);
		errorView = inflate.findViewById(R.id.error);
		NBSFragmentSession.fragmentOnCreateViewEnd(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment");
		return inflate;
	}

	public void setProgressText(String progressText){
		// The parameter shadows the field, hence this.progressText. Calls made before onCreateView
		// has assigned the field are ignored.
		if (this.progressText!=null){
			this.progressText.setText(progressText);
		}
	}

	/**
	 * Unlike setProgressText, this has no null checks, so it needs onCreateView to have run.
	 */
	public void showError(final String pluginPackageName){
		loadingBar.setVisibility(View.GONE);
		loadingBar.stopBallAnimation();
		errorView.setVisibility(View.VISIBLE);
		// Each call installs a new listener that captures the package name, so a retry always
		// reloads the plugin from the latest failure.
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// The loading state is restored before loadPlugin is called, so a failure reported
				// right away by loadPlugin hides the ball again.
				errorView.setVisibility(View.GONE);
				loadingBar.setVisibility(View.VISIBLE);
				loadingBar.startBallAnimation();
				mPresenter.loadPlugin(pluginPackageName);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	public static LoadPluginFragment createWithUrl(String url) {
		Bundle args = new Bundle();
		// The url is stored under the key "url" and then passes through the same copying path as
		// createWithArgs.
		args.putString("url", url);
		return createWithArgs(args);
	}

	public static LoadPluginFragment createWithArgs(Bundle bundle) {
		LoadPluginFragment loadPluginFragment = new LoadPluginFragment();
		Bundle loadPluginFragmentArgs = new Bundle();
		// putAll copies the caller's mappings into a fresh Bundle, so later puts on the caller's
		// Bundle do not change this fragment's arguments. The copied values themselves are shared.
		loadPluginFragmentArgs.putAll(bundle);
		loadPluginFragment.setArguments(loadPluginFragmentArgs);
		return loadPluginFragment;
	}

	@Override
	public void onStart() {
		// The lifecycle overrides report to NBSFragmentSession around their super calls, in the
		// same order as the other fragments.
		NBSFragmentSession.getInstance().fragmentSessionStarted(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment");
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(LoadPluginFragment.class.getName(), "com.torbedor.iReader.ui.fragment.LoadPluginFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(LoadPluginFragment.class.getName(), isVisible());
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LoadPluginFragment.class.getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}

/*
 * Lists plugin information as one copyable text row per PluginInfo, each followed by a thin
 * divider. Pixel sizes for padding and divider height are computed once in onCreate. onViewCreated
 * finds contentLayout before calling the presenter's loadInfo, and addInfoView appends into that
 * layout, so contentLayout must be set before it is called. Long-pressing a row copies its text to
 * the clipboard, vibrates briefly and shows a toast.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.DgViewPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import plugin.PluginInfo;
import unnamed.BookLibraryLog;

@NBSInstrumented
public class DgViewFragment extends BaseFragment<DgViewPresenter> implements View.OnLongClickListener {
	public NBSTraceUnit _nbs_trace;
	public LinearLayout contentLayout;
	/**
	 * Padding in pixels applied to all four sides of every info row.
	 */
	public int padding;
	/**
	 * Divider height in pixels, derived from 0.5 dp.
	 */
	public int dividerHeight;

	public DgViewFragment() {
		setPresenter(new DgViewPresenter(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(DgViewFragment.class.getName());
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because onCreate runs after the fragment is attached.
		initDimens();
		NBSFragmentSession.fragmentOnCreateEnd(DgViewFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment", container);
		View inflate = inflater.inflate(R.layout.fragment_dg_view,null);
		NBSFragmentSession.fragmentOnCreateViewEnd(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment");
		return inflate;
	}

	private void initDimens() {
		// At a density of 2.0, these become about 10 and 1 pixels; the exact values depend on how
		// Util.dipToPixel rounds.
		padding = Util.dipToPixel(getActivity(), 5);
		dividerHeight = Util.dipToPixel(getActivity(), 0.5f);
	}

	/**
	 * Each call adds two children in order, a text row and then a divider, so the list ends with a
	 * divider after the last entry.
	 */
	public void addInfoView(PluginInfo pluginInfo) {
		TextView textView = new TextView(getActivity());
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(pluginInfo.toString());
		// Only these text rows get the long-click listener, and onLongClick's cast to TextView
		// relies on that.
		textView.setOnLongClickListener(this);
		contentLayout.addView(textView);

		View divideLine = new View(getActivity());
		divideLine.setBackgroundResource(R.drawable.drawable_common_divide_line);
		// The divider spans the full width and gets its height from dividerHeight.
		contentLayout.addView(divideLine,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		contentLayout = (LinearLayout) findViewById(R.id.dg_view_content_layout);
		// contentLayout must be assigned before this call, or rows added by addInfoView would have
		// no container.
		mPresenter.loadInfo();

		TitleBar titleBar = (TitleBar) view.findViewById(R.id.public_title);
		titleBar.setNavigationIconDefault();
		titleBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setImmersive(getIsImmersive());
		titleBar.setTitle("插件信息");

		TextView debugText = (TextView) findViewById(R.id.tv_debug);
		debugText.setText(BookLibraryLog.getDebugInfo());
	}

	@Override
	public boolean onLongClick(View v) {
		NBSActionInstrumentation.onLongClickEventEnter(v, this);
		// The cast relies on this listener being registered only on the TextViews created in
		// addInfoView.
		final TextView textView = (TextView) v;
		String copyText = textView.getText().toString();
		ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(copyText);
		final Vibrator vibrator = (Vibrator) APP.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
		// A 30 ms vibration confirms the copy.
		vibrator.vibrate(30);
		APP.showToast("文本已复制到粘贴板");
		NBSActionInstrumentation.onLongClickEventExit();
		// Returning true consumes the long press, so no click is dispatched after it.
		return true;
	}

	@Override
	public void onStart() {
		// The lifecycle overrides wrap each super call in NBS session calls, in the same begin/end
		// pattern as the other fragments.
		NBSFragmentSession.getInstance().fragmentSessionStarted(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment");
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(DgViewFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgViewFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(DgViewFragment.class.getName(), isVisible());
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DgViewFragment.class.getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}

/*
 * A settings screen that shows the presenter's current url type, php base, channel and inner
 * version, and lets the user change them. The constructor attaches a DgConfigPresenter.
 * onViewCreated looks up the widgets and registers listeners, then fills them from the presenter's
 * fields. The radio groups write the user's choices straight into presenter fields and show or
 * hide input rows. The buttons either pass the edited text to saveConfig or call resetConfig, and
 * both then close the screen. The visibility of moreConfigTip acts as shared state: once it is
 * GONE, the extra rows are expanded, and onCheckedChanged checks it before showing the custom host
 * row.
 */
package com.torbedor.iReader.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.AppSettings;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.DgConfigPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import unnamed.BookLibraryLog;

@NBSInstrumented
public class DgConfigFragment extends BaseFragment<DgConfigPresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	public NBSTraceUnit _nbs_trace;
	public TextView urlTypeText;
	public TextView phpBaseText;
	public TextView infoText;
	public View moreConfigTip;
	public View commitButton;
	public View resetButton;
	public RadioButton huiduRadio;
	public RadioButton simulateRadio;
	public RadioButton formalRadio;
	public View simulateLayout;
	public EditText simulateEdit;
	public View channelLayout;
	public EditText channelEdit;
	public View innerVersionLayout;
	public EditText innerVersionEdit;
	public View customHostLayout;
	public EditText customHostEdit;
	public View topicLayout;
	public RadioButton topicDebugRadio;
	public RadioButton topicFormalRadio;
	public TitleBar titleBar;

	/**
	 * The presenter is attached before any lifecycle callback runs, because bindData and both
	 * listeners read and write mPresenter fields.
	 */
	public DgConfigFragment() {
		setPresenter(new DgConfigPresenter(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(DgConfigFragment.class.getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(DgConfigFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment", container);
		// With a null parent, the layout's root layout parameters are not resolved against the
		// container.
		View inflate = inflater.inflate(R.layout.activity_dgconfig, null);
		NBSFragmentSession.fragmentOnCreateViewEnd(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment");
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initViews must run first, since bindData writes into the widgets it looks up. The
		// listeners are already registered by then, so bindData's setChecked calls also fire
		// onCheckedChanged. That re-applies the row visibility for the stored url type and copies
		// the topic type into the presenter.
		initViews();
		bindData();

		// The title bar is looked up on the inflated view directly, unlike the other widgets.
		titleBar = (TitleBar) view.findViewById(R.id.public_title);
		titleBar.setNavigationIconDefault();
		titleBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleBar.setImmersive(getIsImmersive());
		titleBar.setTitle("DG环境配置");
	}

	private void initViews() {
		urlTypeText = (TextView) findViewById(R.id.current_urltype);
		phpBaseText = (TextView) findViewById(R.id.current_php_base);
		// Dithering is added to the text's existing paint flags, keeping the others.
		phpBaseText.getPaint().setFlags(phpBaseText.getPaint().getFlags() | Paint.DITHER_FLAG);
		infoText = (TextView) findViewById(R.id.current_info);
		// This tip's visibility doubles as the "extra rows expanded" flag read in
		// onCheckedChanged.
		moreConfigTip = findViewById(R.id.more_config_tip);

		resetButton = findViewById(R.id.reset_commit);
		commitButton = findViewById(R.id.dg_commit);
		commitButton.setOnClickListener(this);
		moreConfigTip.setOnClickListener(this);

		resetButton.setOnClickListener(this);

		TextView idText = (TextView) findViewById(R.id.id_tv_tip);
		idText.setText(BookLibraryLog.getDebugInfo());

		RadioGroup urlTypeGroup = (RadioGroup) findViewById(R.id.switch_group);
		huiduRadio = (RadioButton) findViewById(R.id.switch_huidu);
		simulateRadio = (RadioButton) findViewById(R.id.switch_simulate);
		formalRadio = (RadioButton) findViewById(R.id.switch_formal);

		// The url-type group and the topic group share this listener, and onCheckedChanged tells
		// them apart by checkedId alone.
		urlTypeGroup.setOnCheckedChangeListener(this);

		simulateLayout = findViewById(R.id.simulate_confiture_layout);
		simulateEdit = (EditText) findViewById(R.id.simulate_configure_edit);

		channelLayout = findViewById(R.id.channel_confiture);
		channelEdit = (EditText) findViewById(R.id.channnel_configure_edit);

		innerVersionLayout = findViewById(R.id.inner_version_config);
		innerVersionEdit = (EditText) findViewById(R.id.inner_version_edit);

		customHostLayout = findViewById(R.id.custom_host);
		customHostEdit = (EditText) findViewById(R.id.custom_host_edit);

		topicLayout = findViewById(R.id.check_topic_layout);
		topicDebugRadio = (RadioButton) findViewById(R.id.check_topic_debug);
		topicFormalRadio = (RadioButton) findViewById(R.id.check_topic_fomal);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.check_topic_group);
		radioGroup.setOnCheckedChangeListener(this);
	}

	private void bindData() {
		// TextUtils.isEmpty is true for both null and "", so either case hides the row instead of
		// showing blank text.
		if (TextUtils.isEmpty(mPresenter.phpBase)) {
			phpBaseText.setVisibility(View.GONE);
		} else {
			phpBaseText.setText(mPresenter.phpBase);
		}
		infoText.setText("渠道：" + mPresenter.channel + "，内部版本号：" + mPresenter.innerVersion);
		// The label is looked up by the numeric url type before the switch below may extend it.
		String urlType = mPresenter.urlTypeNames.get(mPresenter.urlType);
		// Only 1, 2 and 3 check a radio. Any other value leaves all three unchecked and shows the
		// bare label. For example, with urlType 2 and simulateChannel "7", the label becomes the
		// name followed by "，通道号：7".
		switch (mPresenter.urlType) {
			case 1:
				huiduRadio.setChecked(true);
				break;
			case 2:
				simulateRadio.setChecked(true);
				urlType += "，通道号：" + mPresenter.simulateChannel;
				break;
			case 3:
				formalRadio.setChecked(true);
			default:
				break;
		}
		urlTypeText.setText(urlType);

		// The topic type is read from the static AppSettings field, not the presenter. Only 1 and
		// 3 check a radio, and any other value leaves both unchecked.
		switch (AppSettings.checkTopicType) {
			case 1:
				topicDebugRadio.setChecked(true);
				break;
			case 3:
				topicFormalRadio.setChecked(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = checkedId;
		// Choices 1 and 2 show the custom host row only when the extra rows were already expanded.
		// Choice 3 always hides it, and choosing 1 or 2 again brings it back because moreConfigTip
		// stays GONE.
		if (id == R.id.switch_huidu) {
			mPresenter.urlType = 1;
			simulateLayout.setVisibility(View.GONE);
			if (moreConfigTip.getVisibility() == View.GONE) {
				customHostLayout.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.switch_simulate) {
			mPresenter.urlType = 2;
			simulateLayout.setVisibility(View.VISIBLE);
			if (moreConfigTip.getVisibility() == View.GONE) {
				customHostLayout.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.switch_formal) {
			mPresenter.urlType = 3;
			simulateLayout.setVisibility(View.GONE);
			customHostLayout.setVisibility(View.GONE);
		} else if (id == R.id.check_topic_debug) {
			mPresenter.checkTopicType = 1;
		} else if (id == R.id.check_topic_fomal) {
			mPresenter.checkTopicType = 3;
		}
	}


	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v == commitButton) {
			// All four fields are read whether or not their rows are visible, so hidden rows pass
			// whatever text they hold, possibly empty.
			mPresenter.saveConfig(simulateEdit.getText().toString(), channelEdit.getText().toString(), innerVersionEdit.getText().toString(), customHostEdit.getText().toString());
			finish();
		} else if (v == resetButton) {
			mPresenter.resetConfig();
			finish();
		} else if (v == moreConfigTip) {
			// Expansion is one-way here, since nothing in this class makes the tip visible again.
			// The custom host row is shown whatever url type is currently selected.
			moreConfigTip.setVisibility(View.GONE);
			channelLayout.setVisibility(View.VISIBLE);
			innerVersionLayout.setVisibility(View.VISIBLE);
			customHostLayout.setVisibility(View.VISIBLE);
			topicLayout.setVisibility(View.VISIBLE);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Each lifecycle override brackets the super call with the matching NBS session call, keeping
	 * the begin call before super and the end call after it.
	 */
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment");
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(DgConfigFragment.class.getName(), "com.torbedor.iReader.ui.fragment.DgConfigFragment");
	}

	@Override
	public void onPause() {
		// The pause report is made before super.onPause, with the fragment's visibility at that
		// moment.
		NBSFragmentSession.getInstance().fragmentSessionPause(DgConfigFragment.class.getName(), isVisible());
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint is reported to NBS before the fragment's own state is updated.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DgConfigFragment.class.getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}

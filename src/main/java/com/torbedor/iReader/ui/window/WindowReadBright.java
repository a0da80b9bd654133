/*
 * Builds a brightness popup whose seek bar sets a brightness value and whose two tappable views,
 * lightLayout and sysLightTv, turn system brightness on or off. init must run before build,
 * because buildView reads the range, start progress, step and switch state from the fields init
 * fills. Seek changes and toggle clicks go to listenerBright. Both toggle views flip the same
 * mEnableSysBright flag, but each click repaints only the view that was clicked.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.tools.Util;

public class WindowReadBright extends WindowBase {
	public LinearLayout lightLayout;
	public TextView     sysLightTv;
	public TextView     lightTv;
	public ImageView    lightIv;
	public Line_SeekBar seekBar;
	public View         nightEyesLayout;

	/**
	 * The range, step and start values are read only in buildView, so changing them after build
	 * does not reach the seek bar.
	 */
	public int     mMaxValue;
	public int     mMinValue;
	/**
	 * Step size for the two buttons: for example, a value of 5 makes the reduce button move by -5
	 * and the enhance button by +5.
	 */
	public int     mMuilt = 1;
	/**
	 * Stays -1 until init sets it; after that, seekListener keeps it at the last adjusted
	 * progress.
	 */
	public int     mCurProgress = -1;
	public boolean mEnableSysBright;                      // 当前是否使用系统亮度
	public ListenerBright  listenerBright;

	public WindowReadBright(Context context) {
		super(context);
	}

	public WindowReadBright(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadBright(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void build(int stye) {
		super.build(stye);
		enableAnimation();
		ViewGroup mLayoutContent = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright, null);
		buildView(mLayoutContent);
		addButtom(mLayoutContent);
		Util.setContentDesc(seekBar.getReduceView(), "reduce_lightness_button");
		Util.setContentDesc(seekBar.getEnhanceView(), "enhance_lightness_button");
	}
	
	public void buildView(ViewGroup mLayoutContent) {
		nightEyesLayout = mLayoutContent.findViewById(R.id.night_eyes_ll);
		seekBar = (Line_SeekBar) mLayoutContent.findViewById(R.id.read_bright_adjust_group_id);
		lightLayout = (LinearLayout) mLayoutContent.findViewById(R.id.read_style_light_ll);
		lightTv = (TextView) lightLayout.findViewById(R.id.read_style_light_tv);
		lightIv = (ImageView) lightLayout.findViewById(R.id.read_style_light_iv);

		// The small icon gets the negative step and the large icon gets the positive one, so the
		// two buttons move the bar in opposite directions by mMuilt.
		Aliquot mSmall = new Aliquot(0, R.drawable.icon_adjust_bright_small, 1);
		Aliquot mLarge = new Aliquot(0, R.drawable.icon_adjust_bright_large, 0);
		mSmall.mAliquotValue = -mMuilt;
		mLarge.mAliquotValue = mMuilt;
		
		seekBar.build(mMaxValue, mMinValue, mCurProgress, mSmall, mLarge, false);
		seekBar.setListenerSeek(seekListener);

		sysLightTv = (TextView) mLayoutContent.findViewById(R.id.system_tv);
		// Paints lightLayout from the starting flag before any click can change it.
		onChangeSysSwitch(mEnableSysBright);
		lightLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the shared flag, reports it, then repaints lightLayout only; sysLightTv
				// keeps its old look until onChangeSysSwitchPDF or setEnableSysBright runs.
				mEnableSysBright = !mEnableSysBright;
				listenerBright.onSwitchSys(mEnableSysBright);
				onChangeSysSwitch(mEnableSysBright);
			}
		});
		onChangeSysSwitchPDF(mEnableSysBright);
		sysLightTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEnableSysBright = !mEnableSysBright;
				// Logs the toggle as an event, with tg set to "1" when switched on and "0" when
				// off.
				ArrayMap<String, String> params = new ArrayMap<>();
				params.put("tg", mEnableSysBright ? "1" : "0");
				BEvent.event("bkmu0703", params);
				listenerBright.onSwitchSys(mEnableSysBright);
				onChangeSysSwitchPDF(mEnableSysBright);
			}
		});

	}
	
	public void init(int maxV, int minV, int curProgress, int muilt, boolean enableSysBright) {
		mMaxValue = maxV;
		mCurProgress = curProgress;
		mMuilt = muilt;
		mMinValue = minV;
		mEnableSysBright = enableSysBright;
	}
	
	public ListenerSeek seekListener = new ListenerSeek() {
		@Override
		public void onSeek(View view, int start, int end) {
		}
		
		@Override
		public void adjust(View view, int progress, int mode) {
			// Every adjust call is forwarded, even when the progress has not changed.
			mCurProgress = progress;
			if (listenerBright != null) {
				listenerBright.onChangeBright(mCurProgress);
			}
		}
	};
	
	public void onChangeSysSwitch(boolean enable) {
		if (enable) {
			lightIv.setImageResource(R.drawable.menu_light_icon2);
			lightTv.setTextColor(Color.parseColor("#e8554d"));
		} else {
			lightIv.setImageResource(R.drawable.menu_light_icon1);
			lightTv.setTextColor(Color.parseColor("#666666"));
		}
	}


	/**
	 * Shows the sysLightTv state three ways: its selected state, its text color (the same
	 * "#e8554d" as lightTv when on) and an on or off content description.
	 */
	public void onChangeSysSwitchPDF(boolean enable) {
		if (enable) {
			sysLightTv.setSelected(true);
			sysLightTv.setTextColor(Color.parseColor("#e8554d"));
			Util.setContentDesc(sysLightTv, "sys_lightness/on");
		} else {
			sysLightTv.setSelected(false);
			sysLightTv.setTextColor(Color.parseColor("#999999"));
			Util.setContentDesc(sysLightTv, "sys_lightness/off");
		}
	}
	
	/**
	 * Lets callers set the flag from outside; only sysLightTv is repainted, and listenerBright is
	 * not notified.
	 */
	public void setEnableSysBright(boolean enable) {
		mEnableSysBright = enable;
		onChangeSysSwitchPDF(mEnableSysBright);
	}

	public void setListenerBright(ListenerBright l) {
		listenerBright = l;
	}


	/**
	 * sysLightTv is assigned only in buildView, so this does nothing before build.
	 */
	public void showPDFSystemLight(){
		if(sysLightTv != null){
			sysLightTv.setVisibility(View.VISIBLE);
		}
	}
}

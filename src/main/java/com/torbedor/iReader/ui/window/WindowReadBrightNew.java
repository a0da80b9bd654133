/*
 * Builds a newer brightness popup with a seek bar and a switch for system brightness, and colors
 * it with either the fixed menu colors or the current theme color. init fills the range, step,
 * starting state and theme flag, and build then reads them through buildView and setTheme. Seek
 * changes go to listenerBright and switch the system option off. Switch changes are reported to
 * listenerBright and logged as an event.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.Line_SwitchCompat;
import com.torbedor.iReader.View.box.listener.ListenerCheck;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class WindowReadBrightNew extends WindowBase {
	public ViewGroup             contentView;
	public Line_SwitchCompat    sysSwitch;

	public Line_SeekBar seekBar;
	public View         lineFirst;

	public int     mMaxValue;
	public int     mMinValue;
	public int     mMuilt = 1;
	public int     mCurProgress = -1;
	public boolean sysEnabled;                      // 当前是否使用系统亮度
	public ListenerBright listenerBright;
	/**
	 * Combined with ColorUtil.themeColor in setTheme to choose between the fixed colors and the
	 * theme tints.
	 */
	public boolean darkTheme;

	public WindowReadBrightNew(Context context) {
		super(context);
	}

	public WindowReadBrightNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadBrightNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void build(int stye) {
		super.build(stye);
		enableAnimation();
		contentView = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright_new, null);
		buildView(contentView);
		addButtom(contentView);
		setTheme();
		Util.setContentDesc(seekBar.getReduceView(), "reduce_lightness_button");
		Util.setContentDesc(seekBar.getEnhanceView(), "enhance_lightness_button");
	}
	
	public void buildView(ViewGroup mLayoutContent) {
		seekBar = (Line_SeekBar) mLayoutContent.findViewById(R.id.read_bright_adjust_group_id);
        lineFirst = mLayoutContent.findViewById(R.id.linefirst);
		sysSwitch = (Line_SwitchCompat) mLayoutContent.findViewById(R.id.read_bright_syslight);

		Aliquot mSmall = new Aliquot(0, R.drawable.icon_adjust_bright_small, 1);
		Aliquot mLarge = new Aliquot(0, R.drawable.icon_adjust_bright_large, 0);
		// Negative step for the small icon, positive for the large icon, each of size mMuilt.
		mSmall.mAliquotValue = -mMuilt;
		mLarge.mAliquotValue = mMuilt;
		
		seekBar.build(mMaxValue, mMinValue, mCurProgress, mSmall, mLarge, false);
		seekBar.setListenerSeek(seekListener);

        sysSwitch.setTitle(APP.getString(R.string.setting_read_bright));
        // Applies the starting state from init before switchListener is attached.
        sysSwitch.setChecked(sysEnabled);
        sysSwitch.setListenerCheck(switchListener);
	}
	
	public void init(int maxV, int minV, int curProgress, int muilt, boolean enableSysBright, boolean isDarkTheme) {
		mMaxValue = maxV;
		mCurProgress = curProgress;
		mMuilt = muilt;
		mMinValue = minV;
		sysEnabled = enableSysBright;
		darkTheme = isDarkTheme;
	}
	
	public ListenerSeek seekListener = new ListenerSeek() {
		@Override
		public void onSeek(View view, int start, int end) {
		}
		
		@Override
		public void adjust(View view, int progress, int mode) {
            // Drops repeated values: if progress 40 arrives twice, the second call returns here
            // without notifying listenerBright.
            if (mCurProgress == progress)
                return;
			mCurProgress = progress;
            if (listenerBright != null) {
                listenerBright.onChangeBright(mCurProgress);
            }
			//滑动亮度条时,系统亮度自动切换为未开启
            if (sysSwitch.isChecked()) {
                sysSwitch.setChecked(false);
            }
		}
	};

    public ListenerCheck switchListener = new ListenerCheck() {
        @Override
        public void onCheck(View view, boolean isCheckked) {
            // Ignores any view other than sysSwitch.
            if (view == sysSwitch) {
                sysEnabled = isCheckked;
                listenerBright.onSwitchSys(sysEnabled);
                ArrayMap<String, String> params = new ArrayMap<String, String>();
                // Logs the switch change with tg set to "1" when turned on and "0" when off.
                params.put("tg", sysEnabled ? "1" : "0");
                BEvent.event("bkmu0703", params);
            }
        }
    };

	public void setListenerBright(ListenerBright l) {
		listenerBright = l;
	}

    public void setTheme() {
        // Uses the fixed menu resources when no theme color is set (themeColor is 0) or darkTheme
        // is false; otherwise it tints the views with the theme color.
        if(ColorUtil.themeColor == 0 || !darkTheme){
            contentView.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));
            seekBar.getReduceView().setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_adjust_bright_small));
            seekBar.getEnhanceView().setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_adjust_bright_large));
            lineFirst.setBackgroundColor(654311423);
            sysSwitch.setTitleColor(getResources().getColor(R.color.color_b2ffffff));
        }else{
            ColorUtil.applyThemeBackground(contentView);
            ColorUtil.applyThemeColor(lineFirst, 0.1f);
            // Tints the drawables already on the two buttons, not new copies loaded from
            // resources.
            ColorUtil.tintDrawable(seekBar.getReduceView().getBackground());
            ColorUtil.tintDrawable(seekBar.getEnhanceView().getBackground());
            sysSwitch.setTitleColor(ColorUtil.themeColor);
        }
    }
}

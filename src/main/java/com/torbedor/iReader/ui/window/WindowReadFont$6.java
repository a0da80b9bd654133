package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * Theme click handler. The "more" entry notifies the listener but leaves the swatch selection
 * alone.
 */
@NBSInstrumented
public class WindowReadFont$6 implements View.OnClickListener {

	public final WindowReadFont window;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		ConfigItem item = (ConfigItem) v.getTag();
		if (v != WindowReadFont.getThemeMoreView(window))
			window.changeThemeSelected(item);
		//切换主题后恢复原来的自动亮度设置
		boolean mEnableAutoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
		if (WindowReadFont.getStyleListener(window) != null)
			WindowReadFont.getStyleListener(window).onItemChange(item, WindowReadFont.CHANGE_THEME);
		ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(mEnableAutoBrightness);
		((ActivityBase) window.getContext()).setBrightnessToConfig();
		NBSActionInstrumentation.onClickEventExit();
	}

	public WindowReadFont$6(WindowReadFont window1) {
		super();
		window = window1;
	}
}

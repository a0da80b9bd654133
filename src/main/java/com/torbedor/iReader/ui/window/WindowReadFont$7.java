package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.read.Config.ConfigItem;

/**
 * Style click handler. The "more" entry skips reselection, because it is not in the style row.
 */
@NBSInstrumented
public class WindowReadFont$7 implements View.OnClickListener {

	public final WindowReadFont window;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		ConfigItem item = (ConfigItem) v.getTag();
		if (v != WindowReadFont.getStyleMoreView(window))
			window.changeStyleSelected(item);
		// The listener is told about the change even when the selection was not updated.
		if (WindowReadFont.getStyleListener(window) != null)
			WindowReadFont.getStyleListener(window).onItemChange(item, WindowReadFont.CHANGE_STYLE);
		NBSActionInstrumentation.onClickEventExit();
	}

	public WindowReadFont$7(WindowReadFont window1) {
		super();
		window = window1;
	}
}

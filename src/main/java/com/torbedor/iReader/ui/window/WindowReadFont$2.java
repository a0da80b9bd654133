package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Long-pressing minus or plus starts a repeating size step in the matching direction.
 */
@NBSInstrumented
public class WindowReadFont$2 implements View.OnLongClickListener {

	public final WindowReadFont window;

	@Override
	public boolean onLongClick(View arg0) {
		NBSActionInstrumentation.onLongClickEventEnter(arg0,this);
		if (arg0 == WindowReadFont.getFontSizeMinus(window))
			WindowReadFont.adjustFontSize(window, arg0, -1);
		else if (arg0 == WindowReadFont.getFontSizeAdd(window)) {
			WindowReadFont.adjustFontSize(window, arg0, 1);
		}
		NBSActionInstrumentation.onLongClickEventExit();
        // Always consumed, so no click fires after a long press.
        return true;
	}

	public WindowReadFont$2(WindowReadFont window1) {
		super();
		window = window1;
	}
}

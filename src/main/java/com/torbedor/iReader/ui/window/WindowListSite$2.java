package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

@NBSInstrumented
public class WindowListSite$2 implements View.OnClickListener {
	public final WindowListSite window;

	public WindowListSite$2(WindowListSite windowListSite) {
		this.window = windowListSite;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The tag is the MenuItem set when the row was built. Without a site listener the click
		// only passes through instrumentation.
		MenuItem menuItem = (MenuItem) view.getTag();
		if (WindowListSite.getListenerSite(this.window) != null) {
			WindowListSite.getListenerSite(this.window).onSite(menuItem);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}

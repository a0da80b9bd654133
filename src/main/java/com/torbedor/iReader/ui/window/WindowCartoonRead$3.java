/*
 * Click handler for menu items in the cartoon reader window. It reads the MenuItem stored in the
 * clicked view's tag and passes it, with the view, to the window menu listener when one is set.
 * Instrumentation enter and exit calls bracket the handling.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

@NBSInstrumented
public class WindowCartoonRead$3 implements View.OnClickListener {
	public final WindowCartoonRead window;

	public WindowCartoonRead$3(WindowCartoonRead windowCartoonRead) {
		this.window = windowCartoonRead;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		MenuItem menuItem = (MenuItem) view.getTag();
		if (WindowCartoonRead.getWindowMenu(this.window) != null) {
			WindowCartoonRead.getWindowMenu(this.window).onClickItem(menuItem, view);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}

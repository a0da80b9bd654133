package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.tools.Util;

@NBSInstrumented
public class WindowMenu_Bar$1 implements View.OnClickListener
{
    public final WindowMenu_Bar bar;

    public WindowMenu_Bar$1(WindowMenu_Bar windowmenu_bar)
    {
        bar = windowmenu_bar;
    }

    @Override
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag must be an Integer, as set in build().
        int tag = ((Integer)v.getTag()).intValue();
        // Bottom edge of the padding area: top 0 with padding 48 reports 48.
        int top = bar.mTitleBarLayout.getTop() + bar.mTitleBarLayout.getPaddingTop();
        // inQuickClick is only consulted when a listener is registered.
        if(WindowMenu_Bar.getListenerMenuBar(bar) != null && !Util.inQuickClick())
        {
            WindowMenu_Bar.getListenerMenuBar(bar).onMenuBar(bar.getId(), tag, 0, top);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

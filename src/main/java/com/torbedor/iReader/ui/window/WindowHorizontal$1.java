package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

@NBSInstrumented
public class WindowHorizontal$1 implements View.OnClickListener
{
    public final WindowHorizontal window;

    public WindowHorizontal$1(WindowHorizontal windowhorizontal)
    {
        window = windowhorizontal;
    }

    @Override
    public void onClick(View v)
    {
        // Enter and exit must stay paired, so there is no early return between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag was set in build(). With no listener registered, the click does nothing.
        MenuItem item = (MenuItem)v.getTag();
        if(WindowHorizontal.getListenerHorizontalMenu(window) != null)
        {
            WindowHorizontal.getListenerHorizontalMenu(window).onHorizontalMenu(item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WindowReadSearch$9 implements View.OnClickListener {

    /**
     * Enclosing window this listener closes; set once by the constructor.
     */
    public final WindowReadSearch search;

    public WindowReadSearch$9(WindowReadSearch windowreadsearch) {
        this.search = windowreadsearch;
    }

    @Override
    public void onClick(View view) {
        // The enter/exit calls bracket close() so the instrumentation records this click;
        // onClickEventExit must still run after close() to pair with enter.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.search.close();
        NBSActionInstrumentation.onClickEventExit();
    }
}

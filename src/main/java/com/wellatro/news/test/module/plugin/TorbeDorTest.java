/*
 * Defines a test-menu entry with id torbedor_novel and the display name from name(); clicking it
 * launches TestTorbeDorNovelActivity.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestTorbeDorNovelActivity;
import com.wellatro.news.test.module.ClickableTest;

@NBSInstrumented
public class TorbeDorTest extends ClickableTest {

    public static final long serialVersionUID = 5721768138385499403L;


    @Override
    public String id() {
        return "torbedor_novel";
    }

    @Override
    public String name() {
        return "掌阅小说";
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Starts the activity from the clicked view's context, between the instrumentation enter
        // and exit calls.
        Intent intent = new Intent(v.getContext(), TestTorbeDorNovelActivity.class);
        v.getContext().startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}

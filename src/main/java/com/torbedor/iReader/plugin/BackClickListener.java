/*
 * Back-button handler for a fragment. Inside the bookshelf activity it clears the top of the cover
 * fragment stack; anywhere else it finishes the host activity. The click body is wrapped in
 * instrumentation enter and exit calls.
 */
package com.torbedor.iReader.plugin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * 返回键点击监听：
 * - 若当前 Activity 是 ActivityBookShelf：调用 getCoverFragmentManager().clearTop()
 * - 否则：调用 getActivity().finish()
 */
@NBSInstrumented
public final class BackClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public BackClickListener(BaseFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Requires the fragment to be attached when clicked, since both branches go through its
        // activity.
        if (fragment.getActivity() instanceof ActivityBookShelf) {
            fragment.getCoverFragmentManager().clearTop();
        } else {
            fragment.getActivity().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

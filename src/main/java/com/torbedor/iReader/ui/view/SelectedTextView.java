/*
 * A TextView that toggles its selected state on every click and then forwards the click. It
 * registers itself as the real click listener, and the overridden setOnClickListener only stores
 * the listener to forward to, so callers cannot replace the toggle. The click handler is wrapped
 * in instrumentation enter and exit calls.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SelectedTextView extends TextView implements View.OnClickListener {
    public View.OnClickListener mClickListener;

    public SelectedTextView(Context context) {
        super(context);
        registerClickListener();
    }

    private void registerClickListener() {
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The state is toggled before forwarding, so the listener already sees the new value from
        // isSelected.
        setSelected(!isSelected());
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Passing null stops forwarding, but the toggle on click continues.
        mClickListener = listener;
    }

    public SelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerClickListener();
    }

    public SelectedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerClickListener();
    }
}

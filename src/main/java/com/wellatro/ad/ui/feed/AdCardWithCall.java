/*
 * Feed card with a call button. A tap reports the click and then, depending on the card's action
 * type, either launches the click helper or places a call through AdActionUtil. Any other click
 * goes to the parent handler. showItemData does nothing at this level.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.AdActionUtil;

@NBSInstrumented
public class AdCardWithCall extends AdCardWithFeedback {

	protected TextView callButton = null;

	public AdCardWithCall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)	
	public AdCardWithCall(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AdCardWithCall(Context context) {
		this(context, null);
	}

	@Override
	protected void initWidgets() {
		// Returns early once the views are bound, so the call button is looked up and wired only
		// once.
		if (viewsInitialized)
			return;
		super.initWidgets();
		callButton = (TextView) findViewById(R.id.call);
		callButton.setOnClickListener(this);
	}

	@Override
	protected void showItemData() {
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.call) {
			reportClick();
			// Action type 3 hands off to the click helper. Type 0 places the call with a fresh
			// random label and then runs handleClick. Any other type only reports the click.
			if(adCard.actionType == 3) {
			    getClickHelper(adCard).launch(v.getContext());
			} else if (adCard.actionType == 0) {
                String label = UUID.randomUUID().toString();
				AdActionUtil.callPhone(adCard, null, null, label);
				handleClick();
			}
		} else {
			super.onClick(v);
		}
        NBSEventTraceEngine.onClickEventExit();
	}	
}

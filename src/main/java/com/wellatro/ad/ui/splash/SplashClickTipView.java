/*
 * A tappable tip label for the splash screen. It styles itself when constructed and stays hidden
 * until an advertisement card is bound. On click it posts a SplashEvent carrying that card on the
 * default EventBus. Its layout params are FrameLayout params, placed bottom-centred, so the view
 * expects a FrameLayout parent.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.SplashEvent;
import unnamed.DensityUtils;

@NBSInstrumented
public class SplashClickTipView extends YdTextView implements View.OnClickListener {

	public AdvertisementCard advertisement;

	{
		// The instance initializer runs after the superclass constructor in every constructor, so
		// all three constructors share this styling.
		initView();
	}
	
	public SplashClickTipView(Context context) {
		super(context);
	}

	public SplashClickTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashClickTipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final void initView() {
		setBackgroundResource(R.drawable.ad_splash_click_tip_bg);
		setText(getResources().getString(R.string.ad_click_launch_tip));
		setTextColor(getResources().getColor(R.color.ad_white));
		setTextSize(17);
		setGravity(Gravity.CENTER);
		// Size and margin are given in dp and converted to pixels: a 312 by 48 box sitting 79
		// above the parent's bottom edge.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.dp(312), DensityUtils.dp(48));
		lp.setMargins(0, 0, 0, DensityUtils.dp(79));
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		setLayoutParams(lp);
		setVisibility(GONE);
		setOnClickListener(this);
	}

	public void bindAdvertisement(AdvertisementCard advertisement) {
		this.advertisement = advertisement;
		// A card type of -1 keeps the tip hidden; any other type shows it.
		if (advertisement.getType() == -1) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Posts whatever card was last bound; subscribers receive that same object reference.
		EventBus.getDefault().post(new SplashEvent(advertisement));
		NBSActionInstrumentation.onClickEventExit();
	}
}

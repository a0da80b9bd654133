/*
 * Shows a bottom panel of auto-scroll controls: a start/pause button, accelerate and decelerate
 * buttons, a speed label and a page-type hint. The current speed lives in speed and is clamped by
 * onAjust to the inclusive range set by init; each change refreshes the label. A tap steps the
 * speed by one and, unless it hit a bound, queues a MSG_SPEED_CHANGE message 100 ms later; the
 * handler forwards the speed and direction to ListenerAutoScroll. A long press keeps stepping
 * every 100 ms while the button stays pressed and sends one message once it is released. Call init
 * and setAutoScrollListener before build, because build reads speed and autoScrollListener once.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ScreenUtil;

public class WindowAutoScroll extends WindowBase {
	
	/**
	 * Message code that SpeedChangeHandler acts on; arg1 holds the direction, +1 or -1.
	 */
	public static final int MSG_SPEED_CHANGE = 2;
	
	public static final int SCROLL_MAX_SPPEED = 100;
	
	public static final int SCROLL_MIN_SPPEED = 1;
	
	/**
	 * Inclusive bounds for speed, assigned only by init; onAjust clamps against them.
	 */
	public int maxSpeed;
	public int minSpeed;
	public int speed;
	public View scrollStateView;		/** 开始\暂停 按钮 */
	public View accelerateView;		/** 加速 按钮 */
	public View decelerateView;		/** 减速 按钮 */
	public TextView pageTypeText;		/** 翻页方式提示语 */
	public TextView speedText;			/** 速度显示文本 */
	public ListenerAutoScroll listenerAutoScroll;
	public View.OnClickListener autoScrollListener;
	
	public WindowAutoScroll(Context context) {
		super(context);
	}

	public WindowAutoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowAutoScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Shared by the start/pause, accelerate and decelerate buttons, which it tells apart by view
	 * identity.
	 */
	public View.OnClickListener clickListener = new ScrollButtonClickListener(this);
	
	public View.OnLongClickListener longClickListener = new SpeedButtonLongClickListener(this);
	
	/**
	 * Static accessors and forwarders so the static nested listener, runnable and handler classes
	 * can reach this instance's state.
	 */
	public static View getScrollStateView(WindowAutoScroll scroll) {
		return scroll.scrollStateView;
	}
	
	public static ListenerAutoScroll getListenerAutoScroll(WindowAutoScroll scroll) {
		return scroll.listenerAutoScroll;
	}
	
	public static View getDecelerateView(WindowAutoScroll scroll) {
		return scroll.decelerateView;
	}
	
	public static View getAccelerateView(WindowAutoScroll scroll) {
		return scroll.accelerateView;
	}
	
	public static int getSpeed(WindowAutoScroll scroll) {
		return scroll.speed;
	}
	
	public static void adjustSpeed(WindowAutoScroll scroll, View view, int step) {
		scroll.adjustSpeedAndRepeat(view, step);
	}
	
	public static void sendSpeedMessage(WindowAutoScroll scroll, boolean toIncrease) {
		scroll.sendSpeedMessage(toIncrease);
	}
	
	/**
	 * Steps the speed once, then checks whether the button is still held. If it is, a
	 * SpeedRepeatRunnable calls back here after 100 ms; if not, one speed message is sent with the
	 * direction of the step. The repeats continue at a bound, but onAjust holds the value there:
	 * with max 100, speed 98 and step +1, holding gives 99, 100, 100…, and release sends arg1 = 1.
	 */
	private void adjustSpeedAndRepeat(final View p_v, final int arg) {
		onAjust(arg);
		if (p_v.isPressed()) {
			handler.postDelayed(new SpeedRepeatRunnable(this, p_v, arg), 100);
		} else {
			sendSpeedMessage(arg > 0);
		}
	}

	/**
	 * Each call queues its own message, so rapid taps send one notification per tap. Each one is
	 * delivered 100 ms later.
	 */
	private void sendSpeedMessage(boolean toIncrease) {
		Message message = handler.obtainMessage();
		message.what = MSG_SPEED_CHANGE;
		message.arg1 = toIncrease ? 1 : -1;
		handler.sendMessageDelayed(message, 100);
	}
	
	/**
	 * Created with Handler's no-argument constructor, so messages run on the looper of the thread
	 * that constructs this view.
	 */
	public Handler handler = new SpeedChangeHandler(this);
	
	@Override
	public void build(int id) {
		super.build(id);
		enableAnimation();
		ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_auto_scroll, null);
		// Pads left and right by entries 0 and 2 of the screen insets array; top and bottom stay
		// 0.
		view.setPadding(ScreenUtil.getScreenInsets()[0], 0, ScreenUtil.getScreenInsets()[2], 0);
		decelerateView = view.findViewById(R.id.tv_decelerate);
		accelerateView = view.findViewById(R.id.tv_accelerate);
		decelerateView.setOnClickListener(clickListener);
		accelerateView.setOnClickListener(clickListener);
		decelerateView.setOnLongClickListener(longClickListener);
		accelerateView.setOnLongClickListener(longClickListener);
		
		scrollStateView = view.findViewById(R.id.run_scroll_state);
		scrollStateView.setOnClickListener(clickListener);
		speedText = (TextView) view.findViewById(R.id.run_scroll_size);
		// Shows whatever speed init set; before init it is the default 0.
		speedText.setText(APP.getString(R.string.tip_scroll_speed) + " " + speed);
		pageTypeText = (TextView) view.findViewById(R.id.menu_auto_scroll_page_type_id);
		pageTypeText.setText(Html.fromHtml(APP.getString(R.string.menu_auto_scroll_page_type1)));
		// Uses the listener current at build time; a later setAutoScrollListener does not reach
		// this view.
		pageTypeText.setOnClickListener(autoScrollListener);
		addButtom(view);
	}
	
	public void init(int maxSpeed, int minSpeed, int speed){
		this.maxSpeed = maxSpeed;
		this.minSpeed = minSpeed;
		this.speed = speed;
	}

	/**
	 * Adds num and clamps to [minSpeed, maxSpeed], then refreshes the label. Returns true when
	 * clamping happened. Example: min 1, max 100, speed 100, num +1 gives 101, which becomes 100,
	 * and it returns true. Needs build first, since it writes to speedText.
	 */
	public boolean onAjust(int num) {
		int value = speed + num;
		boolean over = false;
		if (value > maxSpeed) {
			over = true;
			value = maxSpeed;
		} else if (value < minSpeed) {
			over = true;
			value = minSpeed;
		}
		speed = value;
		speedText.setText(APP.getString(R.string.tip_scroll_speed) + " " + speed);
		return over;
	}

	/**
	 * 1 selects the first page-type text, 0 the second; any other value leaves the text as it is.
	 */
	public void setAotoScrollText(int i){
		if (i == 1){
			pageTypeText.setText(Html.fromHtml(APP.getString(R.string.menu_auto_scroll_page_type1)));
		}else if (i == 0){
			pageTypeText.setText(Html.fromHtml(APP.getString(R.string.menu_auto_scroll_page_type2)));
		}
	}
	
	public void setAutoScrollListener(View.OnClickListener listener){
		autoScrollListener = listener;
	}
	
	public void setListenerAutoScroll(ListenerAutoScroll listenerAutoScroll) {
		this.listenerAutoScroll = listenerAutoScroll;
	}
	
	/** 点击监听 */
	@NBSInstrumented
	public static class ScrollButtonClickListener implements View.OnClickListener{
		public final WindowAutoScroll mThis;

		public ScrollButtonClickListener(WindowAutoScroll wAutoScroll) {
			mThis = wAutoScroll;
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			if (v == WindowAutoScroll.getScrollStateView(mThis)) {
				if (WindowAutoScroll.getListenerAutoScroll(mThis) != null) {
					WindowAutoScroll.getListenerAutoScroll(mThis).changeScrollStatus(true);
				}
			} else if (v == WindowAutoScroll.getDecelerateView(mThis)) {
				// A click that hits a bound sends no speed message, so the listener hears nothing
				// when the value did not move.
				boolean over = mThis.onAjust(-1);
				if (!over) {
					WindowAutoScroll.sendSpeedMessage(mThis, false);
				}
			} else if (v == WindowAutoScroll.getAccelerateView(mThis)) {
				boolean over = mThis.onAjust(1);
				if (!over) {
					WindowAutoScroll.sendSpeedMessage(mThis, true);
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	/** 长按监听 */
	@NBSInstrumented
	public static class SpeedButtonLongClickListener implements View.OnLongClickListener{
		public final WindowAutoScroll mThis;

		public SpeedButtonLongClickListener(WindowAutoScroll wAutoScroll) {
			mThis = wAutoScroll;
		}

		@Override
		public boolean onLongClick(View v) {
			NBSActionInstrumentation.onLongClickEventEnter(v, this);
			if (v == WindowAutoScroll.getDecelerateView(mThis)) {
				WindowAutoScroll.adjustSpeed(mThis, v, -1);
			} else if (v == WindowAutoScroll.getAccelerateView(mThis)) {
				WindowAutoScroll.adjustSpeed(mThis, v, 1); 
			}
			NBSActionInstrumentation.onLongClickEventExit();
			// Returning true consumes the long press, so releasing the button does not also fire
			// the click listener.
			return true;
		}
	}

	public static class SpeedRepeatRunnable implements Runnable {
		public final WindowAutoScroll mThis;
		public final View p_v;
		public final int arg;

		public SpeedRepeatRunnable(WindowAutoScroll wAutoScroll, View v, int a) {
			mThis = wAutoScroll;
			p_v = v;
			arg = a;
		}

		@Override
		public void run() {
			WindowAutoScroll.adjustSpeed(mThis, p_v, arg);
		}
	}

	public static class SpeedChangeHandler extends Handler {
		public final WindowAutoScroll mThis;

		public SpeedChangeHandler(WindowAutoScroll wAutoScroll) {
			mThis = wAutoScroll;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case WindowAutoScroll.MSG_SPEED_CHANGE:
					if (WindowAutoScroll.getListenerAutoScroll(mThis) != null) {
						// Sends the speed as it is when the message is handled, which may differ
						// from its value when the message was sent.
						WindowAutoScroll.getListenerAutoScroll(mThis).changeSpeed(WindowAutoScroll.getSpeed(mThis), msg.arg1);
					}
					break;
			}
		}
	}
}

/*
 * Turns the aliquot row into a stepper for an integer bounded by minValue and maxValue: each
 * button's mAliquotValue is added to currentValue, which is clamped and shown as the subject row's
 * value text. Taps adjust once, while a long press keeps adjusting every 100 ms until the button
 * is released or disabled. Every adjustment reports onSeeking at once, and onSeekFinished is sent
 * through the handler 100 ms after the last step, so a quick burst of steps produces only one
 * finish callback. At either bound, the pressed button is disabled through selectOnly when
 * interactive is set.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.View.box.listener.AliquotListener;
import com.torbedor.iReader.View.box.listener.SeekListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*************************************************************
 *  上一级：Line_Aliquots
 *  ********************
 *  当前类描述：加强可调节版本
 **************************************************************/

public class Line_Aliquots_Seek extends Line_Aliquots {

	public SeekListener seekListener;
	public int maxValue;
	public int minValue;
	public int currentValue;
	public boolean repeatOnPress;
	/**
	 * Created with the constructing thread's Looper; it holds only a weak reference to this view,
	 * so queued messages do not keep the view reachable.
	 */
	public Handler handler = new SeekHandler(this);
	public final static int MSG_SEEK = 2;// 更新

	public Line_Aliquots_Seek(Context context) {
		this(context, null);
	}

	public Line_Aliquots_Seek(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSeekListeners();
	}

	/**
	 * Replaces the inherited click and long-click handling, so installing another AliquotListener
	 * afterwards turns off tap stepping.
	 */
	private void initSeekListeners() {// 长按效果
		longClickListener = new AliquotLongClickListener(this);
		aliquotListener = new AliquotChangeListener(this);
		repeatOnPress = true;
	}

	public void setSeekListener(SeekListener seekListener) {
		this.seekListener = seekListener;
	}

	/**
	 * The range and value are stored after the buttons are built; the value text appears only if a
	 * subject row exists. Parameter order is max, min, then current.
	 */
	public void setAliquotsWithRange(ArrayList<Aliquot> aliquots,
                                     int maxValue, int minValue, int currentValue) {
		showAliquotsFlat(aliquots);// 横向加强版
		// 最大最小值
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.currentValue = currentValue;

		setValueText(String.valueOf(this.currentValue));
	}

	public void showAliquotsWithRange(ArrayList<Aliquot> aliquots,
                                      int maxValue, int minValue, int currentValue) {
		showAliquots(aliquots);
		// 最大最小值
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.currentValue = currentValue;

		setValueText(String.valueOf(this.currentValue));
	}

	public void showPaddedAliquotsWithRange(ArrayList<Aliquot> aliquots,
                                            boolean hasIcon, int maxValue, int minValue, int currentValue) {
		showAliquotsPadded(aliquots, hasIcon);
		// 最大最小值
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.currentValue = currentValue;

		setValueText(String.valueOf(this.currentValue));
	}

	/**
	 * Steps once; while the same button is still held and enabled, a repeat is scheduled 100 ms
	 * later, and once it is released the bound handling and the finish report run.
	 */
	private void onAliquotPressed(View aliquotButton, Aliquot aliquot) {
		adjustByAliquot(aliquot);

		// 按住不放时延时后继续调节，松开后更新选中状态
		if (repeatOnPress && aliquotButton.isPressed() && aliquotButton.isEnabled()) {
			// Each repeat re-enters this method, so holding a +1 button for about half a second
			// adds roughly five steps before release.
			handler.postDelayed(new SeekPressRunnable(this, aliquotButton, aliquot), 100);
		} else {
			updateForAliquot(aliquot);
		}
	}

	// 按钮的连续按下
	private static class SeekPressRunnable implements Runnable {
		/**
		 * Holds the view weakly so that a pending repeat does not keep it reachable; when it has
		 * been collected, the repeat does nothing.
		 */
		private WeakReference<Line_Aliquots_Seek> pluginView;
		private View aliquotButton;
		private Aliquot aliquot;

		SeekPressRunnable(Line_Aliquots_Seek pluginlView, View aliquotButton, Aliquot aliquot) {
			pluginView = new WeakReference<>(pluginlView);
			this.aliquotButton = aliquotButton;
			this.aliquot = aliquot;
		}

		@Override
		public void run() {
			if (pluginView != null) {
				Line_Aliquots_Seek plugin = pluginView.get();
				if (plugin != null) {
					plugin.onAliquotPressed(aliquotButton, aliquot);
				}
			}
		}
	}

	// 长按连续调节
	private static class AliquotLongClickListener implements OnLongClickListener {
		private Line_Aliquots_Seek seekAliquots;

		AliquotLongClickListener(Line_Aliquots_Seek seekAliquots) {
			this.seekAliquots = seekAliquots;
		}

		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so no click follows it.
			seekAliquots.onAliquotPressed(v, (Aliquot) v.getTag());
			return true;
		}
	}

	// 单击调节
	private static class AliquotChangeListener implements AliquotListener {
		private Line_Aliquots_Seek seekAliquots;

		AliquotChangeListener(Line_Aliquots_Seek seekAliquots) {
			this.seekAliquots = seekAliquots;
		}

		@Override
		public void onAliquotSelected(View v, Aliquot aliquot) {
			// A tap steps exactly once, then runs the bound handling and the delayed finish
			// report.
			seekAliquots.adjustByAliquot(aliquot);
			seekAliquots.updateForAliquot(aliquot);
		}
	}

	/**
	 * Clamps to [minValue, maxValue]. For example, with min 0 and max 20, current 18 plus 5 gives
	 * 23, which becomes 20, and current 2 minus 3 gives -1, which becomes 0.
	 */
	public void adjustByAliquot(Aliquot aliquot) {
		currentValue += aliquot.mAliquotValue;
		if (currentValue >= maxValue) {
			currentValue = maxValue;
		} else if (currentValue < minValue) {
			currentValue = minValue;
		}

		setValueText(String.valueOf(currentValue));

		if (seekListener != null) {
			seekListener.onSeeking(maxValue, minValue, currentValue);
		}
	}

	private void updateForAliquot(Aliquot aliquot) {
		// 选中状态，如果超出最大或最小
		if (maxValue == currentValue) {
			// At either bound the pressed button is disabled (if interactive), which stops further
			// steps that way; inside the range every button is enabled again.
			selectOnly(aliquot.mAliquotId);
		} else if (minValue == currentValue) {
			selectOnly(aliquot.mAliquotId);
		} else {
			enableAllAliquots();
		}

		// 小延时后更新数据
		handler.removeMessages(MSG_SEEK);
		// Removing any pending MSG_SEEK first keeps onSeekFinished to one call per pause of at
		// least 100 ms.
		handler.sendEmptyMessageDelayed(MSG_SEEK, 100);
	}

	public void setRepeatOnPress(boolean repeatOnPress) {
		this.repeatOnPress = repeatOnPress;
	}

	private static class SeekHandler extends Handler {
		private WeakReference<Line_Aliquots_Seek> pluginView;

		SeekHandler(Line_Aliquots_Seek seekAliquots) {
			pluginView = new WeakReference<>(seekAliquots);
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops the message once the view has been collected; only MSG_SEEK triggers a
			// callback.
			Line_Aliquots_Seek seekAliquots = pluginView.get();
			if (seekAliquots == null) {
				return;
			}
			switch (msg.what) {
			case MSG_SEEK: {
				if (seekAliquots.seekListener != null) {
					seekAliquots.seekListener
							.onSeekFinished(seekAliquots.maxValue, seekAliquots.minValue,
									seekAliquots.currentValue);
				}
			}
			break;

			default:
				break;
			}

		}

	}

}

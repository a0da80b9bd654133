/*
 * Draws a four-bar "playing" indicator whose bars grow upward from a common baseline. onMeasure
 * sizes the view to fit four bars with three gaps and then calls layoutLines, which builds the
 * four PlayingLine rectangles and centres them in any extra space. startAnim runs a
 * TrendsAnimation that repeats forever in reverse, moving each bar's top edge between its start
 * and end heights. endAnim clears the animation and restores the resting heights. The animating
 * flag, set from the animation listener, controls whether animation frames change the bars.
 */
package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.ITitlebarMenu;

import java.util.ArrayList;
import java.util.List;

public class PlayTrendsView extends View implements ITitlebarMenu {
	/**
	 * Length in milliseconds of one sweep; with REVERSE repeat, a full up-and-down cycle takes
	 * twice this.
	 */
	public final static int ANIM_DURATION = 300;
	/**
	 * Bar heights are fractions of baseHeight, truncated to int: with baseHeight 28, bar 1 moves
	 * from (int)(28 * 0.4286) = 12 to (int)(28 * 0.8571) = 23.
	 */
	public final static float INIT_RATIO_0 = 0.7857f;
	public final static float END_RATIO_0 = 0.5000f;
	public final static float INIT_RATIO_1 = 0.4286f;
	public final static float END_RATIO_1 = 0.8571f;
	public final static float INIT_RATIO_2 = 1.0000f;
	public final static float END_RATIO_2 = 0.6429f;
	public final static float INIT_RATIO_3 = 0.2857f;
	public final static float END_RATIO_3 = 0.6429f;
	/**
	 * Resting height of bars 0 and 2; with baseHeight 28 this is (int)(15.078) = 15.
	 */
	public final static float SHORT_LINE_RATIO = 0.5385f;

	/**
	 * Full bar height, which also sets the shared bottom edge of all bars.
	 */
	public int baseHeight;
	public int itemPadding;
	public int itemWidth;
	public float radius;
	public Paint paint;
	public Context context;
	public boolean applyTheme;// 是否跟随主题变色
	/**
	 * Makes sure onFirstVisible is delivered at most once per view.
	 */
	public boolean firstVisibleNotified;
	public IEventListener eventListener;
	public List<PlayingLine> lines;
	/**
	 * Becomes true only when the animation reports its start; applyTransformation ignores frames
	 * while it is false.
	 */
	public boolean animating;

	public PlayTrendsView(Context context) {
		super(context);
		initView(context);
	}

	public PlayTrendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayTrendsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		paint = new Paint();
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
		// Default small sizes; setViewBig and setViewCustom replace them later.
		baseHeight = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_long);
		itemPadding = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_itempad);
		itemWidth = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_item_width);
		radius = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_radius);

		applyTheme = true;
		firstVisibleNotified = false;
		animating = false;
		afterInit(context);
	}

	private void afterInit(Context context) {
	}



	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeW = MeasureSpec.getMode(widthMeasureSpec);
		int widthW = MeasureSpec.getSize(widthMeasureSpec);

		int modeH = MeasureSpec.getMode(heightMeasureSpec);
		int widthH = MeasureSpec.getSize(heightMeasureSpec);

		// Under AT_MOST the desired size is used without checking it against the limit; any other
		// mode takes the spec size as it stands.
		widthW = modeW == MeasureSpec.AT_MOST ? measureDesiredWidth() : widthW;
		widthH = modeH == MeasureSpec.AT_MOST ? measureDesiredHeight() : widthH;

		setMeasuredDimension(widthW, widthH);
		// Must run after setMeasuredDimension, because layoutLines centres the bars using the
		// measured size.
		layoutLines();
	}

	private int measureDesiredWidth() {
		// Four bars and three gaps: bars 6 wide with gaps of 4 need 24 + 12 = 36 plus horizontal
		// padding.
		return itemWidth * 4 + itemPadding * 3 + getPaddingLeft() + getPaddingRight();
	}

	private int measureDesiredHeight() {
		return baseHeight + getPaddingTop() + getPaddingBottom();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the flag stops frame updates and lets startAnim start again after the view is
		// re-attached.
		animating = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLines(canvas);
	}

	/**
	 * 使用大尺寸的样式
	 */
	public void setViewBig() {
		// Changes colour, height, gap and width but keeps the original corner radius.
		paint.setColor(getResources().getColor(R.color.audio_play_entry_read));
		baseHeight = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_big_long);
		itemPadding = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_big_itempad);
		itemWidth = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_big_item_width);
		requestLayout();
	}

	/**
	 * Values are in pixels and take effect on the next measure and layout pass.
	 */
	public void setViewCustom(int long_, int itempad_, int width_) {
		baseHeight = long_;
		itemPadding = itempad_;
		itemWidth = width_;
		requestLayout();
	}

	public void setApplyTheme(boolean apply) {
		applyTheme = apply;
	}

	public void updateThemeColor() {
		if (applyTheme) {
			paint.setColor(getResources().getColor(R.color.audio_play_entry));
		}
	}


	public void setDefaultPadding() {
		int portraitVertical = context.getResources().getDimensionPixelSize(R.dimen.audio_play_trend_padding);
		// Horizontal padding is a fixed 13dp; vertical padding comes from a dimension resource.
		int land_landscape = Util.dipToPixel(context.getResources(), 13);
		this.setPadding(land_landscape, portraitVertical, land_landscape, portraitVertical);
	}

	public void setEventListener(IEventListener listener) {
		this.eventListener = listener;
	}

	public IEventListener getEventListener() {
		return eventListener;
	}

	public interface IEventListener {
		void onClick();

		void onFirstVisible();
	}

	public void setVisible() {
		setVisibility(View.VISIBLE);
		if (firstVisibleNotified)
			return;
		// If no listener is set yet, the flag stays false, so a later call made after a listener
		// is attached still sends the notification.
		if (eventListener != null) {
			firstVisibleNotified = true;
			eventListener.onFirstVisible();
		}
	}

	@Override
	public void setColorFilter(int setColor) {

		// SRC_ATOP tints the bars with the given colour; postInvalidate allows this to be called
		// off the UI thread.
		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(setColor, PorterDuff.Mode.SRC_ATOP);
		paint.setColorFilter(colorFilter);
		postInvalidate();
	}

	public void setAnimColor(int setColor){
		paint.setColor(setColor);
		postInvalidate();
	}
	/**
	 * Puts the bars back to their resting heights while keeping their bottoms; if the bars do not
	 * exist yet, it runs a full layout instead.
	 */
	private void updateLinesHeight() {
		if (lines != null && lines.size() == 4) {
			int len = lines.size();
			for (int i = 0; i < len; i++) {
				PlayingLine line = lines.get(i);
				line.drawRect.top = line.drawRect.bottom - getLineHeight(i);
			}
		} else {
			layoutLines();
		}
	}

	private void layoutLines() {
		// The list is rebuilt only when it is missing or does not hold exactly four bars.
		if (lines == null || lines.size() != 4) {
			lines = new ArrayList<PlayingLine>();
			for (int i = 0; i < 4; i++) {
				PlayingLine line = new PlayingLine();
				line.drawRect = new RectF();
				// Animation endpoints come from baseHeight and are refreshed on every layout pass
				// below.
				line.rectAnimInitHeight = getLineInitHeight(i);
				line.rectAnimEndHeight = getLineEndHeight(i);
				lines.add(line);
			}
		}

		int actualW = measureDesiredWidth();
		int offW = 0;
		// Extra space is split evenly: a measured width of 60 against a desired 36 shifts every
		// bar right by 12.
		if (getMeasuredWidth() > actualW) {
			offW = (getMeasuredWidth() - actualW) / 2;
		}

		int actualH = measureDesiredHeight();
		int offH = 0;
		if (getMeasuredHeight() > actualH) {
			offH = (getMeasuredHeight() - actualH) / 2;
		}

		int len = lines.size();
		for (int i = 0; i < len; i++) {
			PlayingLine line = lines.get(i);
			if (line.drawRect == null) {
				line.drawRect = new RectF();
			}
			line.drawRect.left = getPaddingLeft() + offW + itemWidth * i + itemPadding * i;
			line.drawRect.right = line.drawRect.left + itemWidth;
			// All bars share this bottom edge, so changing only a bar's top makes it grow or
			// shrink upward.
			line.drawRect.bottom = getPaddingTop() + offH + baseHeight;
			line.drawRect.top = line.drawRect.bottom - getLineHeight(i);
			line.rectAnimInitHeight = getLineInitHeight(i);
			line.rectAnimEndHeight = getLineEndHeight(i);
		}
	}

	private void drawLines(Canvas canvas) {
		// Before the first measure no bars exist, and nothing is drawn.
		int len = lines == null ? 0 : lines.size();
		for (int i = 0; i < len; i++) {
			PlayingLine line = lines.get(i);
			canvas.drawRoundRect(line.drawRect, radius, radius, paint);
		}
	}

	/**
	 * At rest, bars 0 and 2 are short and bars 1 and 3 are full height.
	 */
	private int getLineHeight(int index) {
		if (index == 0 || index == 2) {
			return (int) (baseHeight * SHORT_LINE_RATIO);
		}
		return baseHeight;
	}

	private int getLineInitHeight(int index) {
		if (index == 0) {
			return (int) (baseHeight * INIT_RATIO_0);
		} else if (index == 1) {
			return (int) (baseHeight * INIT_RATIO_1);
		} else if (index == 2) {
			return (int) (baseHeight * INIT_RATIO_2);
		} else if (index == 3) {
			return (int) (baseHeight * INIT_RATIO_3);
		}
		// Fallback for indexes beyond 3, which the four-bar list never produces.
		return (int) (baseHeight * INIT_RATIO_0);
	}

	private int getLineEndHeight(int index) {
		if (index == 0) {
			return (int) (baseHeight * END_RATIO_0);
		} else if (index == 1) {
			return (int) (baseHeight * END_RATIO_1);
		} else if (index == 2) {
			return (int) (baseHeight * END_RATIO_2);
		} else if (index == 3) {
			return (int) (baseHeight * END_RATIO_3);
		}
		return (int) (baseHeight * .5f);
	}

	public boolean getIsAniming() {
		return animating;
	}

	public void startAnim() {
		if (animating)
			return;
		Animation anim = new TrendsAnimation();
		// REVERSE with INFINITE sweeps start to end and back again without stopping; only
		// clearAnimation ends it.
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(ANIM_DURATION);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animating = false;
			}
		});
		startAnimation(anim);
	}

	public void endAnim() {
		// Stops the animation, then restores the resting heights, because the last animated frame
		// left the tops wherever it stopped.
		clearAnimation();
		updateLinesHeight();
		invalidate();
	}

	public class PlayingLine {
		public RectF drawRect;
		public int rectAnimInitHeight;
		public int rectAnimEndHeight;

		private PlayingLine() {
		}
	}

	public class TrendsAnimation extends Animation {

		private TrendsAnimation() {
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Skips frames that arrive before onAnimationStart or after detach, and frames before
			// any bars exist.
			if (lines == null || !animating)
				return;
			int len = lines.size();
			for (int i = 0; i < len; i++) {
				PlayingLine line = lines.get(i);
				// linear
				float desHeight = line.rectAnimInitHeight + (line.rectAnimEndHeight - line.rectAnimInitHeight)
						* interpolatedTime;
				// Example: bar 1 going from 12 to 23 at interpolatedTime 0.5 gets 12 + 11 * 0.5 =
				// 17.5, so its top sits 17.5 above its bottom.
				line.drawRect.top = line.drawRect.bottom - desHeight;
			}
			// The Transformation is left unchanged, so the view must be redrawn here to show the
			// new bar heights.
			invalidate();

		}
	}

}

/*
 * Draws a circular countdown: a full ring in the base colour with an arc on top, swept clockwise
 * from twelve o'clock in proportion to a progress value on a 0–200 scale. The centre shows the
 * remaining time as mm:ss, or a fixed finish text once the value reaches 200. setDuration starts a
 * linear ValueAnimator from the given value up to 200. Each animation step stores the value,
 * requests a redraw and fires the listener callbacks. Styled attributes are read once in the
 * constructor, and each setter updates a field and calls invalidate so onDraw picks it up.
 */
package com.wellatro.news.ui.suspension;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.wellatro.news.R;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;

public class CountDownProgressBar extends View {

    /**
     * 画笔对象的引用
     */
    public Paint ringPaint,textPaint;

    /**
     * 字体的颜色
     */
    public int textColor = Color.BLUE;

    /**
     * 字体的大小
     */
    public int textSize;

    /**
     * 圆环的宽度
     */
    public int circleWidth;

    /**
     * 扇形颜色
     */

    public int secondColor;

    /**
     * 圆环颜色
     */
    public int firstColor;

    /**
     * 渐变开关
     */
    public boolean gradientEnabled;

    /**
     * 渐变颜色
     */
    public int[] colorArray = new int[]{
            Color.parseColor("#2773FF"),
            Color.parseColor("#27C0D2"),
            Color.parseColor("#40C66E")};
    /**
     * 当前进度
     */
    public int currentValue;

    /**
     * Arc angle in degrees, recomputed from currentValue on every drawRing call.
     */
    public float sweepAngle;

    /**
     * Total countdown length in milliseconds for a full 0-to-200 run, used for both the animator
     * timing and the seconds shown.
     */
    public int duration;

    public ValueAnimator animator;


    /**
     * Makes sure onHalfway fires at most once per run; setDuration and onFinish reset it.
     */
    public boolean halfwayNotified;

    public interface OnFinishListener {
        void onFinish();
        void onHalfway();
    }

    public OnFinishListener finishListener;

    public CountDownProgressBar(Context context) {
        // 调用两个参数的构造函数
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        // 调用三个参数的构造函数
        this(context, attrs, 0);
    }

    /**
     * 必要的初始化，获得一些自定义的值
     */
    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取自定义属性
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CountDownProgressBar, defStyle, 0);
        /*
         * 遍历自定义的控件属性
         */
        textSize = (int) dpToPx(40.0F);
        // Defaults set before the attribute loop, so they stay in force when the layout omits
        // those attributes.
        circleWidth = (int) dpToPx(6.0F);
        final int n = array.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            // The styleable indexes are compared against literal values; an index not listed falls
            // to default and is ignored.
            switch (attr) {
                case 1:
                    textColor = array.getColor(attr, Color.BLUE);
                    break;
                case 2:
                    textSize = array.getDimensionPixelSize(attr,(int) dpToPx(40.0F));
                    break;
                case 3:
                    circleWidth = array.getDimensionPixelSize(attr,(int) dpToPx(6.0F));
                    break;
                case 4:
                    firstColor = array.getColor(attr, Color.LTGRAY);
                    break;
                case 5:
                    gradientEnabled = array.getBoolean(attr, false);
                    break;
                case 6:
                    secondColor = array.getColor(attr, Color.BLUE);
                    break;
                default:
                    break;
            }
        }

        // The TypedArray must be recycled after use and must not be read afterwards.
        array.recycle();

        // 圆环的画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);  // 消除锯齿
        ringPaint.setDither(true);
        // Stroke width is taken once here; setCircleWidth has to update the paint again, because
        // changing the field alone does not change the stroke.
        ringPaint.setStrokeWidth(circleWidth); // 设置圆环的宽度

        // 字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    public static float dpToPx(float dp) {
        // The added 0.5 rounds the result when callers cast it to int, e.g. at density 2.0, 40dp
        // gives 80.5, which casts to 80.
        return (dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * 当前进度画圆环
     */
    public final void drawRing(Canvas canvas, int centre, int radius) {
        // The shader is cleared first so the gradient from the previous frame does not tint the
        // base ring.
        ringPaint.setShader(null);
        // The colour is applied from the field on every draw, so the paint colours set by
        // setFirstColor and setSecondColor are overwritten here.
        ringPaint.setColor(firstColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centre, centre, radius, ringPaint);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        if(gradientEnabled){
            // The gradient runs diagonally across the measured view, inset by the ring width, and
            // the colours mirror beyond its ends.
            LinearGradient lg = new LinearGradient(circleWidth, circleWidth,getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
            ringPaint.setShader(lg);
        }
        ringPaint.setColor(secondColor);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆环的样式
        // Maps the 0–200 scale to degrees, e.g. a value of 100 gives 180 degrees, a half circle.
        sweepAngle = currentValue * 360.0F / 200.0F * 1.0F;
        canvas.drawArc(oval, -90, sweepAngle, false, ringPaint); // 根据进度画圆弧
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     *  进度文字
     */
    public final void drawTimeText(Canvas canvas, int centre) {
        // duration is divided to whole seconds first, e.g. 60000 ms at value 50 gives 150*60/200 =
        // 45 seconds, shown as "00:45".
        int leftSeconds = (200 - getCurrentValue()) * (duration / 1000) / 200;
        String timeText = "完成";
        int center = centre;
        if(200 == getCurrentValue()){
            textPaint.setTextSize(textSize);
        }else{
            // Minutes and seconds are each zero-padded to two digits; minutes of 100 or more print
            // in full.
            timeText = (leftSeconds / 60 < 10? "0"+ leftSeconds / 60 : leftSeconds / 60 +"")+":"+(leftSeconds % 60 < 10? "0"+ leftSeconds % 60 : leftSeconds % 60);
            // The countdown text is drawn a third larger than the finish text.
            textPaint.setTextSize(textSize + textSize / 3);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);  // 设置字体颜色
        textPaint.setStrokeWidth(0);    // 设置字体宽度
        Rect rect = new Rect();
        textPaint.getTextBounds(timeText, 0, timeText.length(), rect);
        final Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Shifts the baseline so the text's vertical middle lands on the centre point instead of
        // its baseline.
        final int offsetY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(timeText, center, center + offsetY, textPaint); // 绘制剩余时间
    }

    public void pauseAnimation() {
        // Pauses only a running animator, so a null, ended or not-yet-started animator is left
        // alone.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void clearFinishListener() {
        finishListener = null;
    }

    public void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animation when the view leaves the window, so updates and callbacks stop for
        // a detached view.
        if (animator != null){
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The same value serves as both the x and the y centre, which relies on onMeasure making
        // the view square.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Pulls the radius in by half the stroke so the ring's outer edge touches the view bounds.
        int radius = centre - circleWidth / 2; // 半径
        drawRing(canvas, centre, radius);
        drawTimeText(canvas, centre);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = getResources().getDisplayMetrics().widthPixels;
        int dh = getResources().getDisplayMetrics().heightPixels;
        int width = Math.min(dw, MeasureSpec.getSize(widthMeasureSpec));
        int height = Math.min(dh, MeasureSpec.getSize(heightMeasureSpec));
        // Measures a square whose side is the smaller of the two spec sizes, each capped at the
        // display size; the spec mode is not consulted.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * 设置圆环宽度 单位dp
     */
    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is converted to pixels with the current display metrics.
        this.circleWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources()
                        .getDisplayMetrics());

        ringPaint.setStrokeWidth(this.circleWidth);

        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public void setDuration(boolean limitToProgress,int currentValue,int duration,OnFinishListener listener){
        finishListener = listener;
        // A bar that is already full restarts from zero instead of starting an animator with no
        // distance to cover.
        if(200 == currentValue){
            currentValue = 0;
        }
        this.duration = duration;
        if(animator != null){
            // Any previous run is cancelled, so only one animator ever drives the value.
            animator.cancel();
        }
        halfwayNotified = false;
        animator = ValueAnimator.ofInt(currentValue, 200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                 CountDownProgressBar.this.currentValue = (Integer) animation.getAnimatedValue();
                 // When limited, the bar stops once it reaches the progress reported by
                 // RedEnvelopeManager; returning early skips the redraw and callbacks for that
                 // step, and resumeAnimation continues it later.
                 if(limitToProgress && getCurrentValue() >= RedEnvelopeManager.Companion.getInstance().getProgress()){
                     pauseAnimation();
                     return;
                 }
                 invalidate();
                 // Fires onHalfway when the value hits exactly 180, not 100; the flag stops repeat
                 // frames at that value from firing it again.
                 if(getCurrentValue() == 180 && finishListener != null && !halfwayNotified){
                     finishListener.onHalfway();
                     halfwayNotified = true;
                 }
                 // onFinish fires when the value reaches 200, which the integer animator delivers
                 // on its final frame.
                 if(200 == getCurrentValue() && finishListener != null){
                     finishListener.onFinish();
                     halfwayNotified = false;
                 }
            }

        });
        animator.setInterpolator(new LinearInterpolator());
        // Scales the running time to the distance left, e.g. a start of 50 with 60000 ms runs for
        // 150/200*60000 = 45000 ms, keeping the same rate as a full run.
        animator.setDuration((int) ((200 - currentValue)*1.0f/200 * duration));
        animator.start();
    }

    /**
     * 设置第一圈的颜色
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        ringPaint.setColor(firstColor);
        invalidate();
    }

    /**
     * 设置第二圈的的颜色
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        ringPaint.setColor(secondColor); // 设置扇形的颜色
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener listener){
        this.finishListener = listener;
    }
}

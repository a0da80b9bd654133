/*
 * Draws a list of one-line texts one at a time, and every scrollInterval ms slides the current
 * text up and out while the next one slides in from below with a cross-fade. ScrollHandler posts a
 * repeating MSG_SCROLL message that starts ScrollAnimation, which moves currentY and nextY and
 * changes the paint alphas. When the animation ends, ScrollAnimationListener advances textIndex
 * and resets the positions. Texts are cut with an ellipsis to fit the width, so the original list
 * is kept separately and measured again whenever the width or text size changes. Scrolling starts
 * and stops as the view's visibility and window focus change.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** 轮播控件 */
public class AutoScrollTextView extends View {

    public int                       viewWidth;               // 控件宽度
    public int                       viewHeight;              // 控件高度

    public ScrollHandler             scrollHandler;
    public static final int          MSG_SCROLL       = 1;

    public boolean                   animating;               // 是否正在进行动画
    public boolean                   debugEnabled     = false;


    public int                       textX;                   // 文字坐标X
    public int                       firstBaseline;           // 第一个文字baseline Y
    /**
     * Set one view height below firstBaseline, so the next text sits outside the visible area
     * until the animation lifts it in.
     */
    public int                       secondBaseline;          // 第二个文字baseline Y
    public int                       currentY;                // 文字当前baseline Y
    public int                       nextY;                   // 下一个文字baseline Y

    public ScrollAnimation           scrollAnimation;         // 滚请动画
    public List<SignData.SignTextItem> itemList;

    public int                       textIndex        = 0;
    public int                       textSize         = Util.spToPixel(APP.getAppContext(), 13); // 文字字号
    public int                       textColor        = Color.parseColor("#A6222222"); // 文字颜色
    public Paint                     textPaint;               // 字体画笔
    /**
     * A separate paint for the incoming text, so the two texts can fade in opposite directions.
     */
    public Paint                     nextTextPaint;
    
    /**
     * Full alpha taken from textPaint at creation; the animation scales both paints from it and
     * updateAlpha restores it.
     */
    public int                       alpha;                   // 画笔alpha
    public Paint.FontMetricsInt      fontMetrics;
    // animation config
    public int                       scrollInterval   = 3000; // 滚动间隔
    /**
     * Applied to scrollAnimation once, in initPaints, so changing this field later does not change
     * the animation.
     */
    public int                       animationDuration = 600; // 动画时长
    public boolean                   needsRemeasure   = true; // 需要重新计算位置

    public List<String>              texts;                   // 滚动文字列表
    /**
     * Holds the ellipsized strings; texts is replaced with this list after each measure.
     */
    public List<String>              measuredTexts;           // 测量完毕的列表
    /**
     * Keeps the caller's strings unchanged, so a new width is measured from the full text rather
     * than from strings already cut.
     */
    private final List<String>       sourceTexts      = new ArrayList<>(); // 原始文字列表
    public String                    ellipsis         = "..."; // 省略号内容
    public int                       ellipsisWidth;
    public int                       paddingY         = Util.dipToPixel2(APP.getAppContext(), 20);
    public Rect                      textBounds;              // 临时rect

    /**
     * When textIndex or the next index equals this value, that text is drawn with highlightPaint;
     * any value of 0 or more also keeps the next text drawn while idle.
     */
    public int 					 highlightIndex=-1;		  //-1不需要高亮
    public Paint 					 highlightPaint;
    
    public AutoScrollTextView(Context context) {
        super(context);
        initPaints(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetricsInt();

        nextTextPaint = new TextPaint();
        nextTextPaint.setTextSize(textSize);
        nextTextPaint.setColor(textColor);
        nextTextPaint.setAntiAlias(true);
        alpha = textPaint.getAlpha();
        textBounds = new Rect();
        texts = new ArrayList<>();
        measuredTexts = new ArrayList<>();
        scrollAnimation = new ScrollAnimation();
        scrollAnimation.setDuration(animationDuration);
        scrollAnimation.setInterpolator(new LinearInterpolator());
        scrollAnimation.setAnimationListener(new ScrollAnimationListener(this));
        scrollHandler = new ScrollHandler(this);
    }

    public String fetchCurrentText(){
        return getCurrentText();
    }

    /** 滚动间隔(ms); 0 keeps the current interval. */
    public void setTipInterval(int interval) {
        // Negative values are ignored as well, unlike setScrollInterval, which stores any value.
        if (interval > 0) {
            scrollInterval = interval;
        }
    }

    /**
     * 对外暴漏的轮播列表 尽量保证文字长度符合要求 显示不下也会用省略号处理（不存在左右滑动）
     */
    public void setTexts(List<String> texts) {
        // A null or empty list is ignored, and the texts already shown keep scrolling.
        if (texts == null || texts.size() == 0) {
            return;
        }

        if (this.texts == null) {
            this.texts = new ArrayList<>();
        }
        this.texts.clear();
        this.texts.addAll(texts);
        sourceTexts.clear();
        sourceTexts.addAll(texts);

        // Makes measureTexts rebuild measuredTexts from the new strings instead of reusing the old
        // ones.
        needsRemeasure = true;

        // 数据源变更，重新计算UI
        measureTexts(texts);

        // 没有数据则不显示
        if (this.texts == null || this.texts.size() == 0) {
            return;
        }

        // 必须重新调用测量
        requestLayout();

        // Clamps an index left over from a longer list; for example, index 4 with a new 3-item
        // list restarts at 0.
        if (textIndex >= this.texts.size()) {
            textIndex = 0;
        }

        // 长度为1时不滚动
        if (this.texts.size() == 1) {
            // A single text is drawn fixed, so any pending scroll tick is removed.
            textIndex = 0;
            stopScrolling();
            invalidate();
        } else {
            startScrolling();
        }

    }

    /** 重新测量整个文字列表 */
    private void measureTexts(List<String> texts) {
        // 没有宽度无法计算
        if (viewWidth == 0) {
            // Before the first measure the width is 0, so texts keeps the raw strings until
            // onMeasure comes back here through measureEllipsis.
            return;
        }

        if (texts != null && texts.size() > 0) {
            if (needsRemeasure) {
                // 重新测量文字
                measuredTexts.clear();
                // Empty strings are dropped, so positions in texts can differ from those in the
                // source list.
                for (String str : texts) {
                    if (!TextUtils.isEmpty(str)) {
                        measuredTexts.add(ellipsize(str));
                    }
                }
            }
        }

        // Runs even when nothing was remeasured, so texts always ends up equal to measuredTexts.
        this.texts.clear();
        this.texts.addAll(measuredTexts);
        needsRemeasure = false;
    }

    /** 执行省略号操作 */
    private String ellipsize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        boolean chopped = false;
        // 得到最大字数
        int maxWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        // breakText gives how many leading characters fit within maxWidth.
        int sizeAtMax = textPaint.breakText(text, true, maxWidth, null);

        String newText = text;
        // Once the text is cut, the allowed width shrinks by the ellipsis so the kept part plus
        // the ellipsis fits, and the loop repeats until the kept part fits. For example, a
        // 30-character text with 20 fitting is cut to 20; if 18 of those fit beside the ellipsis
        // it is cut to 18, those 18 then fit, and the result is 18 characters plus the ellipsis.
        while (sizeAtMax < newText.length()) {
            chopped = true;
            newText = newText.substring(0, sizeAtMax);
            sizeAtMax = textPaint.breakText(newText, true, maxWidth - ellipsisWidth, null);
        }

        if (chopped) {
            newText += ellipsis;
        }

        return newText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getCurrentText();
        if (!TextUtils.isEmpty(text)) {
        	Paint tmpPaint =null;
        	if(textIndex == highlightIndex){
        		tmpPaint = highlightPaint;
        	}else{
        		tmpPaint = textPaint;
        	}
            canvas.drawText(text, 0, text.length(), textX, currentY, tmpPaint);
            logDebug("onDraw : "+currentY);
        }

        text = getNextText();
        // While idle, nextY is secondBaseline, below the view, so the next text becomes visible
        // only during the animation.
        if (!TextUtils.isEmpty(text) && (animating||highlightIndex>=0)) {
        	Paint tmpPaint =null;
        	int nextIndex = texts ==null? 0:texts.size();
        	// Wraps the same way as getNextText: with 3 texts and textIndex 2, the next index is
        	// (2+1)%3 = 0.
        	if( nextIndex != 0 && (textIndex+1)%nextIndex == highlightIndex){
        		tmpPaint = highlightPaint;
        	}else{
        		tmpPaint = nextTextPaint;
        	}
            canvas.drawText(text, 0, text.length(), textX, nextY, tmpPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lastWidth = viewWidth;

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // When the height is not exact, the view sizes itself to the first text's height plus the
        // vertical padding and paddingY.
        if ((mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) && (texts != null && texts.size() != 0)) {
            textPaint.getTextBounds(texts.get(0), 0, texts.get(0).length(), textBounds);
            viewHeight = textBounds.height() + getPaddingTop() + getPaddingBottom() + paddingY;
        }

        textX = getPaddingLeft();
        // Centers the text vertically. For a height of 60 with ascent -14 and descent 4, the
        // baseline is 30 + 9 - 4 = 35 and secondBaseline becomes 95.
        int baseline = (viewHeight / 2) + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        firstBaseline = baseline;
        secondBaseline = baseline + viewHeight;
        // Resets to the resting positions; during an animation the next transformation recomputes
        // them from the new baselines.
        currentY = firstBaseline;
        nextY = secondBaseline;
        setMeasuredDimension(viewWidth, viewHeight);

        // 宽度发生变化，重新测量文本
        if (lastWidth != 0 && lastWidth != viewWidth) {
            // The first measure has lastWidth 0, and needsRemeasure already starts true, so only a
            // later width change needs this flag.
            needsRemeasure = true;
        }

        // Runs on every measure, so the ellipsis width and the cut texts follow the current width.
        measureEllipsis();
    }

    /** 测量省略号(onMeasure Only) */
    private void measureEllipsis() {
        if (viewWidth == 0) {
            return;
        }
        textPaint.getTextBounds(ellipsis, 0, ellipsis.length(), textBounds);
        ellipsisWidth = textBounds.width();
        // Measures from sourceTexts, so the full strings are cut again for the new width.
        measureTexts(sourceTexts);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Alpha is restored because an animation cut short can leave both paints partly faded.
            updateAlpha();
            startScrolling();
        } else {
            stopScrolling();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            updateAlpha();
            startScrolling();
        } else {
            stopScrolling();
        }
    }

    /** 更新Alpha */
    private void updateAlpha() {
        textPaint.setAlpha(alpha);
        nextTextPaint.setAlpha(alpha);
    }

    /**
     * 复位Y轴坐标
     */
    private void resetPositions() {
        currentY = firstBaseline;
        nextY = secondBaseline;
    }

    /** 计算索引 */
    private void advanceIndex() {
        // Wraps to 0 after the last text: with 3 texts, index 2 becomes 0.
        if (texts == null) return;

        if (textIndex >= texts.size() - 1) {
            textIndex = 0;
        } else {
            textIndex++;
        }
    }

    /** 获取当前显示文字 */
    public String getCurrentText() {
        if (texts == null || texts.size() == 0) {
            return "";
        }
        // An index past the end, possible right after the list shrinks, draws nothing instead of
        // throwing.
        if (textIndex >= texts.size()) {
            return "";
        }
        return texts.get(textIndex);
    }

    /** 获取下一个文字 */
    public String getNextText() {
    	
        if (texts == null || texts.size() == 0) {
            return "";
        }
        if( textIndex +1 >= texts.size()){
        	return texts.get(0);
        }
        
        return texts.get(textIndex+1);
    }

    /**
     * 开始滚动
     */
    public void startScrolling() {
        // The pending-message check keeps repeated calls from stacking ticks. Only the first tick
        // is posted here; ScrollHandler posts each one after it.
        if (scrollHandler != null && hasMultipleTexts() && !animating && !scrollHandler.hasMessages(MSG_SCROLL)) {
            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, scrollInterval);
        }
    }

    /** 是否有多段文字 */
    private boolean hasMultipleTexts() {
        return texts != null && texts.size() > 1;
    }

    /**
     * 停止滚动
     */
    public void stopScrolling() {
        if (scrollHandler != null) {
            scrollHandler.removeMessages(MSG_SCROLL);
        }
    }

    /** 滚动动画 */
    public class ScrollAnimation extends Animation {

        /**
         * 计算绘制位置
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Positions and alpha change only while the listener has marked the animation as
            // running.
            if (!animating) {
                return;
            }
            logDebug("" + interpolatedTime);
            currentY = firstBaseline;
            nextY = secondBaseline;

            // currentY一直减少 nextY也一直减小,一个透明一个不透明慢慢变大
            currentY = (int) (currentY - interpolatedTime * viewHeight);
            nextY = (int) (nextY - interpolatedTime * viewHeight);
            // The outgoing text fades out as the incoming one fades in; at time 0.5 both are at
            // half alpha.
            textPaint.setAlpha((int) ((1 - interpolatedTime) * alpha));
            nextTextPaint.setAlpha((int) (interpolatedTime * alpha));
            invalidate();
        }
    }

    private void logDebug(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (debugEnabled) {
            LOG.E("AutoScrollTextView", msg);
        }
    }

    /** 定时滚动Handler */
    public static class ScrollHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep a detached view alive; once the view is
         * collected, the tick chain stops.
         */
        public WeakReference<AutoScrollTextView> viewRef;

        public ScrollHandler(AutoScrollTextView asv) {
            viewRef = new WeakReference<>(asv);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL) {
                AutoScrollTextView asv = viewRef.get();
                if (asv != null) {
                    asv.startAnimation(asv.scrollAnimation);
                    // The next tick is timed from this one, so the 600 ms animation runs inside
                    // each interval rather than adding to it.
                    sendEmptyMessageDelayed(MSG_SCROLL, asv.scrollInterval);
                }
            }
        }
    }

    /** 设置滚动间隔时长 */
    public void setScrollInterval(int scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    /** 当前位置 */
    public int getTextIndex() {
        return textIndex;
    }

    /** 设置字号 */
    public void setTextSize(int size) {
        if (this.textSize != size) {
            this.textSize = size;
            textPaint.setTextSize(textSize);
            nextTextPaint.setTextSize(textSize);
            // The baseline and the ellipsized widths both depend on the size, so both are computed
            // again at the next measure.
            fontMetrics = textPaint.getFontMetricsInt();
            needsRemeasure = true;
            requestLayout();
        }
    }

    /** 设置文字颜色 */
    public void setTextColor(int color) {
        if (this.textColor != color) {
            this.textColor = color;
            // Paint.setColor also sets the paint's alpha from the color, replacing any fade in
            // progress until the next frame.
            textPaint.setColor(textColor);
            nextTextPaint.setColor(textColor);
            invalidate();
        }
    }

    public void setItemList(List<SignData.SignTextItem> itemList) {
        this.itemList = itemList;
    }

    private static class ScrollAnimationListener implements Animation.AnimationListener {
    	AutoScrollTextView view;
    	public ScrollAnimationListener(AutoScrollTextView asv){
    		view = asv;
    	}
        @Override
        public void onAnimationStart(Animation animation) {
            // Marks the animation as running before its first frame, so applyTransformation starts
            // moving the texts.
            view.animating = true;
            view.resetPositions();
            view.invalidate();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        	view.animating = false;
        	// The incoming text becomes current and goes back to firstBaseline at full alpha,
        	// matching where the animation left it.
        	view.advanceIndex();
        	view.resetPositions();
        	view.updateAlpha();
        	view.invalidate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

/*
 * A TextSwitcher that cycles through a list of strings, showing one entry per interval with
 * slide-in-from-bottom and slide-out-to-top animations. Construction registers the view as its own
 * child factory and reads text size, interval and a theme color attribute from the layout, and
 * setTheme re-reads that color. A posted Runnable calls updateText, which styles the current and
 * next child TextViews before setText, then reposts itself. Attaching to a window starts the cycle
 * if the view is shown, and detaching cancels it.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeableView;
import unnamed.AttributeColorResolver;

public class YdTextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory, ThemeableView {
    /**
     * Interval in milliseconds, as passed to postDelayed.
     */
    private long intervalTime = 3000;
    private int textColor;
    /**
     * Pixel size, applied with COMPLEX_UNIT_PX.
     */
    private int textSize;
    private int themeAttr;
    private Resources.Theme theme;

    /**
     * Index of the entry to show next; updateText wraps it back to 0 past the end.
     */
    private int currentIndex = 0;

    private List<String> data = new ArrayList<>();

    public YdTextSwitchView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public YdTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * Only stores the color; the children pick it up on the next updateText.
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    public void setData(List<String> data){
        // List equality compares contents, so passing an equal list keeps the current position.
        if(!this.data.equals(data)){
            this.data = data;
            currentIndex = 0;
            updateText();
        }
    }

    public void setIntervalTime(long time){
        this.intervalTime = time;
    }

    private void initFromAttributes(AttributeSet attrs) {
        // The factory must be set before any setText, since it creates the two TextViews that are
        // switched.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top));
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.YdTextSwitchView, 0, 0);
            readAttributes(array, attrs);
            array.recycle();
        }
    }

    private void readAttributes(TypedArray array, AttributeSet attrs) {
        theme = getContext().getTheme();
        themeAttr = AttributeColorResolver.resolveThemeAttr(getContext(), attrs, R.styleable.YdTextSwitchView[0]);
        applyThemeColor(theme, themeAttr);
        // Styleable index 1 is the text size, index 2 the switch interval
        textSize = array.getDimensionPixelSize(1, 16);
        intervalTime = array.getInteger(2, 3000);
    }

    private void updateText() {
        // An empty list leaves the shown text and the index unchanged.
        if(data.size() == 0){
            return;
        }
        View currentView = getCurrentView();
        if(currentView instanceof TextView){
            ((TextView) currentView).setTextColor(textColor);
            ((TextView) currentView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        View nextView = getNextView();
        if(nextView instanceof TextView){
            ((TextView) nextView).setTextColor(textColor);
            ((TextView) nextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // With three entries the index runs 0, 1, 2, then resets from 3 back to 0.
        if(currentIndex >= data.size()){
            currentIndex = 0;
        }
        // setText puts the text into the next view and flips to it with the animations.
        setText(data.get(currentIndex));
        currentIndex ++;
    }

    // Shows the next entry and reschedules itself
    Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            updateText();
            // Removing first keeps at most one pending copy of this task.
            removeCallbacks(switchTask);
            postDelayed(this, intervalTime);
        }
    };

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setGravity(Gravity.CENTER_VERTICAL);
        // Filling the parent's height lets the vertical centering take effect.
        t.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, Gravity.CENTER_VERTICAL));
        return t;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        this.theme = theme;
        // The color is re-resolved only when an attribute id other than -1 is stored.
        if (themeAttr != -1) {
            applyThemeColor(theme, themeAttr);
        }
    }

    private void applyThemeColor(Resources.Theme theme, int themeColorAttr) {
        if (theme != null) {
            TypedArray array = theme.obtainStyledAttributes(new int[]{
                    themeColorAttr
            });
            // Falls back to black when the attribute does not resolve to a color.
            textColor = array.getColor(0, Color.BLACK);
            array.recycle();
        }
    }

    @Override
    public boolean isAttrStable(long date) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the view is hidden at attach time, nothing is scheduled and the text does not cycle.
        if (isShown()) {
            removeCallbacks(switchTask);
            postDelayed(switchTask, intervalTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending switch so it does not run while the view is detached.
        removeCallbacks(switchTask);
    }

}

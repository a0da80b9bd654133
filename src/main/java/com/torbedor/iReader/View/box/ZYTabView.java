/*
 * Draws a row of equal-width text tabs with an indicator line under them and an optional divider
 * along the bottom edge. buildTab creates one TextView child per string resource, and
 * setOnTabClickedListener then wires clicks on those children to a single listener.
 * setIndexSelected recolors the old and the new tab. onLayout splits the measured width evenly
 * between the tabs. dispatchDraw draws the children first, then the divider and the indicator,
 * which it places from the selectPosition and selectOffset values that updateSelectDive stores.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.slidingBar.IndicatorInterpolator;

public class ZYTabView extends FrameLayout
{
    /**
     * Index of the tab drawn in selectedColor; buildTab reads it to color the first selected tab,
     * and setIndexSelected uses it to find the tab to reset.
     */
    public int     selectedIndex   = 0;
    
    public int     tabCount        = 0;
    /**
     * Passed to TextView.setTextSize(float), so the value is in scaled pixels; only buildTab reads
     * it, so it must be set before the tabs are built.
     */
    public float   tabTextSize     = 15;
    public int     unSelectedColor = APP.getResources().getColor(R.color.color_common_text_primary);
    
    public int     selectedColor   = Util.getNightColor(APP.getResources().getColor(R.color.color_common_text_accent));
    
    /**
     * Zero means no divider is drawn; any other value is the divider color.
     */
    public int     divColor        = 0;
    /**
     * Height in pixels of the divider strip along the bottom edge.
     */
    public int     divLength       = 1;
    public Paint   divPaint;
    
    /**
     * Indicator width in pixels; the indicator is centered on a tab using this width, whatever the
     * tab's own width is.
     */
    public int     selectLineWidth = APP.getResources().getDimensionPixelSize(R.dimen.sliding_tab_strip_line_width);
    public int     selectDivBottom = Util.dipToPixel(APP.getAppContext(), 2);
    
    public TextView[]         tabViews;
    public Paint 	           selectPaint;
    /**
     * Interpolation factor: 0 puts the indicator under the tab at selectPosition, and 1 puts it
     * under the next tab.
     */
    public float              selectOffset     = 0;
    public IndicatorInterpolator indicatorAnim = new IndicatorInterpolator.DefaultSlidingBarIndicator();
    public int                selectPosition   = 0;
    public RectF              selectRect       = new RectF();
    
    /**
     * Runs in the constructors after the field initializers, so the paint takes the default
     * selectedColor; a later setSelectedTabColor does not change it, but setSelectPaintColor does.
     */
    private void initPaint(Context context) {
		selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectPaint.setColor(selectedColor);
	}
    
    public OnHeadTabClickedListener tabClickListener;

    public ZYTabView(Context context)
    {
        super(context);
        initPaint(context);
    }

    public ZYTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint(context);
    }

    public ZYTabView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }
    
    /**
     * Only tabs that already exist are wired, so this must run after buildTab; called earlier it
     * stores the listener but attaches nothing to the tabs.
     */
    public void setOnTabClickedListener(OnHeadTabClickedListener l)
    {
        tabClickListener = l;
        if (tabViews != null)
        {
            for (int i = 0; i < tabCount; i++)
            {
                tabViews[i].setTag(R.id.tag_key, Integer.valueOf(i));
                tabViews[i].setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The index comes from the tag set above, not from the loop variable, so
                        // each handler reports its own tab.
                        int i = (Integer)v.getTag(R.id.tag_key);
                        
                        if (getTabClickListener() != null)
                        {
                            getTabClickListener().onTabClicked(i, v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Null or empty input leaves the view unchanged. Each tab's text color and size are fixed here
     * from the current fields, so the color and size setters must run first to affect these views.
     */
    public void buildTab(int[] tabStrIds)
    {
        if (tabStrIds == null || tabStrIds.length == 0)
        {
            return;
        }
        
        tabCount = tabStrIds.length;
        tabViews = new TextView[tabCount];
        Context context = getContext();
        for (int i = 0; i < tabCount; i++)
        {
            tabViews[i] = new TextView(context);
            tabViews[i].setText(tabStrIds[i]);
            tabViews[i].setTextSize(tabTextSize);
            if (selectedIndex == i)
            {
                tabViews[i].setTextColor(selectedColor);
            }
            else
            {
                tabViews[i].setTextColor(unSelectedColor);
            }
            // Long titles are capped at 6 ems on a single line and shortened in the middle.
            tabViews[i].setMaxEms(6);
            tabViews[i].setSingleLine();
            tabViews[i].setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setBackgroundResource(R.drawable.bg_water_wave_rectangle);
            // These layout params do not decide placement, because onLayout positions every tab
            // itself.
            addView(tabViews[i], new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
        }
    }

    public void setTabTextSize(int tabTextSize)
    {
        this.tabTextSize = tabTextSize;
    }

    public void setSelectedTabColor(int selectedColor)
    {
        this.selectedColor = selectedColor;
    }

    public void setUnSelectedTabColor(int unSelectedColor)
    {
        this.unSelectedColor = unSelectedColor;
    }

    /**
     * The index must lie between 0 and tabCount - 1 and the tabs must already be built, because
     * tabViews is indexed directly; only the two affected tabs change color.
     */
    public void setIndexSelected(int index)
    {
        if (selectedIndex == index)
            return;
		tabViews[selectedIndex].setTextColor(unSelectedColor);
        selectedIndex = index;
		tabViews[selectedIndex].setTextColor(selectedColor);
    }

    public interface OnHeadTabClickedListener
    {
        public void onTabClicked(int index, View v);
    }
    
    private OnHeadTabClickedListener getTabClickListener()
    {
        return tabClickListener;
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) 
    {
    	super.dispatchDraw(canvas);
    	// When divColor was assigned directly instead of through setDivColor, divPaint is created
    	// lazily here.
    	if (divColor != 0)
    	{
    		if (divPaint == null)
    		{
    			divPaint = new Paint();
				divPaint.setColor(divColor);
			}
    		canvas.drawRect(0, getMeasuredHeight() - divLength, getWidth(),
					getMeasuredHeight(), divPaint);
    	}
    	// Needs a child at selectPosition, so at least one tab must be built before drawing.
    	View currentTitle = getChildAt(selectPosition);
    	// Centers the indicator under the tab: a tab at left 0 with width 100 and selectLineWidth
    	// 40 gives 0 - (40 - 100) / 2 = 30, so the line spans 30 to 70.
    	int selectedLeft = currentTitle.getLeft() - (selectLineWidth - currentTitle.getWidth())/2;
        // move the indicator toward the next tab by the scroll offset
        if (selectPosition < getChildCount() - 1)
        {
        	// On the last tab there is no next tab, so selectOffset is ignored there.
        	View nextTitle = getChildAt(selectPosition + 1);
        	int nextTitleLeft = nextTitle.getLeft() - (selectLineWidth - nextTitle.getWidth())/2;
        	// Linear step between the two centered positions: with the next start at 130 and
        	// selectOffset 0.5, the result is 30 + 0.5 * (130 - 30) = 80.
        	selectedLeft = (int) (selectOffset * (nextTitleLeft - selectedLeft) + selectedLeft);
        }
        int selectedRight = selectedLeft + selectLineWidth;
        // The indicator covers the bottom selectDivBottom pixels and is painted last, so it lies
        // over both the divider and the tabs.
        selectRect.set(selectedLeft, getMeasuredHeight() - selectDivBottom, selectedRight, getMeasuredHeight());
        canvas.drawRoundRect(selectRect, 3, 3, selectPaint);
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right,
    		int bottom)
    {
    	int parentHeight = getMeasuredHeight();
    	// Requires tabCount above zero before layout, since the width is divided by it. Integer
    	// division means 301 pixels across 3 tabs gives 100 each, and the last pixel column stays
    	// empty.
    	int childWidth = getMeasuredWidth()/tabCount;
    	left = 0;
    	for (int i = 0; i < tabCount; i++)
    	{
    		TextView textView = tabViews[i];
        	// The top is offset to center the tab's measured height, but the bottom is stretched
        	// to the parent's bottom.
        	int childTop = (parentHeight -tabViews[i].getMeasuredHeight()) / 2;
        	int childLeft = left;
        	int childRight = childLeft + childWidth;
        	left = childRight;
        	textView.layout(childLeft, childTop, childRight, parentHeight);
        	
		}
    }
    
    /**
     * Stores the position and fraction that dispatchDraw reads, then schedules a redraw for the
     * next animation frame.
     */
    public void updateSelectDive(int selectPositon, float selectOffset)
    {
    	this.selectPosition = selectPositon;
    	this.selectOffset = selectOffset;
        ViewCompat.postInvalidateOnAnimation(this);
    }

	/**
	 * A nonzero color rebuilds divPaint at once; zero turns the divider off because dispatchDraw
	 * checks divColor.
	 */
	public void setDivColor(int divColor)
	{
		this.divColor = divColor;
		if (this.divColor != 0) 
		{
			divPaint = new Paint();
			divPaint.setColor(divColor);
		}
	}

	public void setDivLenght(int divLenght)
	{
		this.divLength = divLenght;
	}

	public void setSelectDivWith(int selectDivWith)
	{
		this.selectLineWidth = selectDivWith;
	}

	/**
	 * Changes only the indicator color; the tab text colors stay as they are.
	 */
	public void setSelectPaintColor(int selectPaintColor) 
	{
		this.selectPaint.setColor(selectPaintColor);
	}
	
}

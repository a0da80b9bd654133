/*
 * A RelativeLayout that, when its indicator is on, draws a translucent rounded box with "current /
 * total" page text at its bottom-left corner, over its children. The owner sets the numbers with
 * setPageInfo and must invalidate the view itself, since neither setter requests a redraw.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class GalleryRelativeLayout extends RelativeLayout
{

	public Paint paint;
	/**
	 * 显示页码的宽度
	 */
	public int indicatorWidth = Util.dipToPixel(getContext(), 50);
	/**
	 * 显示页码的高度
	 */
	public int indicatorHeight = Util.dipToPixel(getContext(), 30);
	/**
	 * 文字距离底边的高度
	 */
	public int textBottomMargin = Util.dipToPixel(getContext(), 20);
	/**
	 * Inset of the box from the left and bottom edges, also used as its corner radius.
	 */
	public int indicatorPadding = Util.dipToPixel(getContext(), 10);
	/**
	 * 字体大小 默认12号
	 */
	public int textSize = Util.sp2px(getContext(), 12);
	/**
	 * 当前第几页
	 */
	public int currentPage;
	/**
	 * 总页数
	 */
	public int totalPages;
	/**
	 * 是否绘制页码
	 */
	public boolean showPageIndicator;

	public GalleryRelativeLayout(Context context)
	{
		super(context);
		initPaint();
	}

	public GalleryRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}

	public GalleryRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint()
	{
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		// Drawing after super.dispatchDraw puts the indicator over the child views.
		super.dispatchDraw(canvas);
		if (showPageIndicator)
		{
			paint.setColor(0x55000000);
			// The box spans from indicatorPadding to indicatorWidth across, and from
			// indicatorHeight above the bottom down to indicatorPadding above it.
			RectF rectF = new RectF(indicatorPadding, getHeight() - indicatorHeight, indicatorWidth, getHeight() - indicatorPadding);
			canvas.drawRoundRect(rectF, indicatorPadding, indicatorPadding, paint);

			TextPaint pageIndicator = new TextPaint();
			pageIndicator.setColor(getResources().getColor(R.color.white));
			pageIndicator.setTextSize(textSize);
			String text = currentPage + " / " + totalPages;
			//文字宽度总体
			float fontWidth = 0;
			float[] widths = new float[text.length()];
			pageIndicator.getTextWidths(text, widths);
			for (float width : widths)
			{
				//每个字符的宽度相加
				fontWidth += width;
			}
			//文字高度
			float fontHeight = Math.abs(pageIndicator.ascent()) + pageIndicator.descent();
			// The text is centred across on x = indicatorHeight. Its top sits at height -
			// textBottomMargin - fontHeight/2, and adding |ascent| gives the baseline, so the
			// text's middle is textBottomMargin above the bottom edge.
			canvas.drawText(text, indicatorHeight - fontWidth / 2, getHeight() - textBottomMargin - fontHeight / 2 + Math.abs(pageIndicator.ascent()), pageIndicator);
		}
	}

	public void setIndicatorVisible(boolean show)
	{
		showPageIndicator = show;
	}

	public void setPageInfo(int currentPage, int totalPages)
	{
		this.currentPage = currentPage;
		this.totalPages = totalPages;
	}

}

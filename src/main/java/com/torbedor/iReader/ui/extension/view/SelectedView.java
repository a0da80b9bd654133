/*
 * Draws a book cover tile itself, inside draw, in place of the normal ImageView rendering. In
 * order, it paints an optional frame bitmap, then the cover, or an accent fill with a default
 * cover if none is usable, then the wrapped book name, then a selection badge at a chosen corner.
 * onMeasure computes contentRect from the badge offsets and the frame offset, and drawing, text
 * layout and snapshots all depend on it. Pressing swaps in a darkening color filter. getDrawBitmap
 * renders the tile without the badge and crops it to the content area.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookCoverDrawer;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.LOG;

public class SelectedView extends ImageView {

	public Bitmap srcBitmap;

	public String text;
	public TextPaint textPaint;
	public int textSize;
	public int textPadding;
	public int textHeight;
	public int textWidth;

	public Bitmap coverDefault;

	public int defaultBgOffset;
	public int offsetX;
	public int offsetY;

	public Rect srcRect;
	public Rect contentRect;
	public Rect defaultBgSrc;
	public Rect defaultBgDst;

	public boolean drawDefaultBG;
	public Bitmap defaultBgBitmap;

	public int selectedGravity;
	public Rect selectedRect;
	public boolean selected;
	public Bitmap selectedBitmap;

	public Paint paint;
	public ColorMatrixColorFilter colorFilter;

	public SelectedView(Context context) {
		this(context, null);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	public SelectedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	/**
	 * Every constructor ends here or chains here, so the attributes are read once, and the paint
	 * is assigned after the chained call returns.
	 */
	public SelectedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	@SuppressLint("RtlHardcoded")
	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray typedArray = null;
		boolean enableSelectedOffset = false;
		int selectedRfId = 0;
		int defaultBgRfId = 0;
		drawDefaultBG = false;
		// If reading the styled attributes fails, the error is logged and the defaults stay: no
		// badge, no frame and no offset. When an attribute is simply absent, the offset defaults
		// to enabled.
		try {
			typedArray = context.obtainStyledAttributes(attrs, R.styleable.selectView, defStyle, 0);
			selectedRfId = typedArray.getResourceId(R.styleable.selectView_ireader_v1_selectedRf, 0);
			defaultBgRfId = typedArray.getResourceId(R.styleable.selectView_ireader_v1_defaultBgRf, 0);
			enableSelectedOffset = typedArray.getBoolean(R.styleable.selectView_ireader_v1_enableSelectedOffset, true);
			typedArray.recycle();
		} catch (Exception e) {
			LOG.E("log", e.getMessage());
		}
		if (selectedRfId != 0) {
			// When the selected attribute is present, its drawable is loaded as the selection
			// mark.
			selectedBitmap = ((BitmapDrawable) APP.getResources().getDrawable(selectedRfId)).getBitmap();
		}
		if (defaultBgRfId != 0) {
			defaultBgBitmap = VolleyLoader.getInstance().get(getContext(), defaultBgRfId);
		}
		// The frame is drawn at first only when a badge is configured; enableDrawDefaultBG and
		// disableDrawDefaultBG can change this later.
		if (this.selectedBitmap != null) {
			drawDefaultBG = true;
		}
		selectedRect = new Rect(0, 0, selectedBitmap == null ? 0 : selectedBitmap.getWidth(), selectedBitmap == null ? 0
				: selectedBitmap.getHeight());
		selectedGravity = Gravity.RIGHT | Gravity.BOTTOM;
		if (enableSelectedOffset) {
			// The offsets are a quarter of the badge size, so a 40x40 badge gives 10 by 10 and
			// hangs that far past the content edge.
			offsetX = selectedRect.width() >> 2;
			offsetY = selectedRect.height() >> 2;
		}

		coverDefault = VolleyLoader.getInstance().get(context, R.drawable.cover_default_new);
		createColorFilter();
	}

	@Override
	@SuppressLint("DrawAllocation")
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (defaultBgBitmap != null && !defaultBgBitmap.isRecycled()) {
			defaultBgOffset = 5;
			defaultBgSrc = new Rect(0, 0, defaultBgBitmap.getWidth(), defaultBgBitmap.getHeight());
		}
		// The content is inset on every side by the badge offset plus the frame offset; with a
		// width of 200, offsetX 10 and a frame offset of 5, it spans x from 15 to 185.
		int l = offsetX + defaultBgOffset;
		int t = offsetY + defaultBgOffset;
		int r = MeasureSpec.getSize(widthMeasureSpec) - l;
		int b = MeasureSpec.getSize(heightMeasureSpec) - t;
		contentRect = new Rect(l, t, r, b);

		if (defaultBgBitmap != null && !defaultBgBitmap.isRecycled()) {
			// The frame's destination extends the frame offset past the content on each side.
			defaultBgDst = new Rect(contentRect.left - defaultBgOffset, contentRect.top - defaultBgOffset,
					contentRect.right + defaultBgOffset, contentRect.bottom + defaultBgOffset);
		}
	}

	/**
	 * super.draw is not called, so the ImageView's own background and drawable are not painted;
	 * this method is the only rendering.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	public void draw(Canvas canvas) {
		if (!BitmapUtil.isRecycled(defaultBgBitmap) && drawDefaultBG) {
			canvas.drawBitmap(defaultBgBitmap, defaultBgSrc, defaultBgDst, null);
		}
		// With no usable cover, the content area is filled with the accent color and the default
		// cover is stretched over it.
		if (BitmapUtil.isRecycled(srcBitmap)) {
			paint.setColor(getResources().getColor(R.color.color_common_accent));
			canvas.drawRect(contentRect, paint);
			if (coverDefault != null) {
				canvas.drawBitmap(coverDefault, null, contentRect, null);
			}
		} else {

			canvas.drawBitmap(srcBitmap, srcRect, contentRect, paint);

		}
		drawText(canvas);
		drawSelected(canvas);
	}

	private void drawText(Canvas canvas) {
		if (TextUtils.isEmpty(text)) {
			return;
		}

		// The usable line width is the content width minus five thirds of the padding.
		textWidth = contentRect.width() - textPadding * 5 / 3;
		StringBuilder sb = new StringBuilder(text);
		int textLen = sb.length();

		// 每个字符的长度
		float[] widths = new float[textLen];
		textPaint.getTextWidths(text, widths);

		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		int fontSpacing = fm.bottom - fm.top;

		int posX = textPadding + contentRect.left;
		int posY = textHeight;
		// maxHeight leaves two line heights clear above the bottom of the content, which bounds
		// how many lines are drawn.
		int maxHeight = contentRect.bottom - textHeight - fontSpacing * 2;
		float lineWidth = 0f;
		int start = 0;
		int lastLineFirstCase = -1;
		int index;

		// The loop adds up character widths until a line overflows. It then ellipsizes if another
		// line would not fit, breaks after the last space, or hard-breaks before the current
		// character. Resetting index to start - 1 makes the loop go on from the new line start.
		for (index = 0; index < widths.length && posY < maxHeight; index++) {
			char ch = sb.charAt(index);
			lineWidth += widths[index];
			if (lineWidth > textWidth) {
				int height = posY + fontSpacing;
				if (height > maxHeight) {
					// 放不下下一行，行尾改为省略点
					if (lineWidth - textWidth > widths[index] / 2) {
						index--;
					}
					int end = index + 1;
					sb.setCharAt(index, '.');
					if (textLen < end + 1) {
						sb.append('.');
					} else {
						sb.setCharAt(end, '.');
					}
					canvas.drawText(sb, start, end + 1, posX, posY, textPaint);
					start = end;
				} else if (ch != ' ' && lastLineFirstCase >= 0) {
					// 在上一个空格之后换行
					if (lastLineFirstCase > start) {
						canvas.drawText(sb, start, lastLineFirstCase, posX, posY, textPaint);
						start = lastLineFirstCase;
					} else {
						ch = sb.charAt(start);
					}
				} else {
					canvas.drawText(sb, start, index, posX, posY, textPaint);
					start = index;
				}
				index = start - 1;
				posY = height;
				lineWidth = 0f;
				lastLineFirstCase = -1;
			}
			// A space marks the next character as a break point. A character above 255, such as a
			// CJK one, clears it, so such text wraps at any character.
			if (ch == ' ') {
				lastLineFirstCase = index + 1;
			} else if (ch > 255) {
				lastLineFirstCase = -1;
			}
		}
		// Whatever remains after the last break is drawn if it still fits above maxHeight.
		if (start < index && posY < maxHeight) {
			canvas.drawText(sb, start, index, posX, posY, textPaint);
		}
	}

	@SuppressLint("RtlHardcoded")
	private void drawSelected(Canvas canvas) {
		if (selected && !BitmapUtil.isRecycled(selectedBitmap)) {
			// The badge defaults to the bottom-right corner, pushed outward by the offsets. Only
			// top-left and top-right are handled besides this, and any other gravity falls back to
			// bottom-right.
			int x = contentRect.right - selectedRect.right + offsetX;
			int y = contentRect.bottom - selectedRect.bottom + offsetY;
			switch (selectedGravity) {
				case Gravity.LEFT | Gravity.TOP:
					x = contentRect.left - offsetX;
					y = contentRect.top - offsetY;
					break;
				case Gravity.RIGHT | Gravity.TOP:
					y = contentRect.top - offsetY;
					break;
				default:
					break;
			}
			canvas.drawBitmap(selectedBitmap, x, y, null);
		}
	}

	public void enableDrawDefaultBG() {
		drawDefaultBG = true;
	}

	public void disableDrawDefaultBG() {
		drawDefaultBG = false;
	}

	public void setSrcBitmap(Bitmap srcBitmap) {
		// A new paint drops any color filter left from a pressed state.
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		this.srcBitmap = srcBitmap;
		if (!BitmapUtil.isRecycled(this.srcBitmap)) {
			srcRect = new Rect(0, 0, this.srcBitmap.getWidth(), this.srcBitmap.getHeight());
		}
		postInvalidate();
	}

	public void setNameTopPadding(int top) {
		// The padding adds to textHeight each time it is called, and setFont later resets
		// textHeight, so this is meant to follow setFont.
		if (top != 0) {
			textHeight += top;
		}
	}

	public void changeSelectedStatus(boolean b) {
		selected = b;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			paint.setColorFilter(colorFilter);
		} else {
			paint.setColorFilter(null);
		}
		postInvalidate();
	}

	public void setSelectedGravity(int selectedGravity) {
		this.selectedGravity = selectedGravity;
	}

	public void setFont(String name, int textColor) {
		String result = name;
		this.text = result;
		// An empty name returns before the paint is built, and drawText likewise skips drawing
		// when the name is empty.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		textSize = BookCoverDrawer.nameTextSize;
		textPadding = BookCoverDrawer.namePadding;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor == 0 ? getResources().getColor(R.color.color_common_text_tertiary) : textColor);
		textPaint.setTextSize(textSize);
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// The first baseline sits one line height below the top, plus twice offsetY.
		textHeight = (fm.bottom - fm.top) + (offsetY << 1);
	}

	public Bitmap getDrawBitmap() {
		// The selection and pressed states are cleared so the snapshot shows the plain cover.
		selected = false;
		setPressed(false);
		invalidate();
		setDrawingCacheEnabled(true);
		Bitmap viewBitmap = getDrawingCache();
		// x holds the top inset and y the left inset. The crop starts at (left, top) and trims the
		// same amounts from the right and bottom, so contentRect must already be set by onMeasure.
		int x = contentRect.top;
		int y = contentRect.left;
		Bitmap result = Bitmap.createBitmap(viewBitmap, y, x, viewBitmap.getWidth() - (y << 1),
				viewBitmap.getHeight() - (x << 1));
		if (null != viewBitmap && !viewBitmap.isRecycled()) {
			viewBitmap.recycle();
		}
		setDrawingCacheEnabled(false);
		return result;
	}

	/**
	 * The pressed filter multiplies red, green and blue by 0.8 and adds 0.7, leaving alpha
	 * unchanged, which darkens the cover.
	 */
	private final void createColorFilter() {
		ColorMatrix colorMatrix = new ColorMatrix();
		float a = 0.8f;
		float b = 0.7f;
		colorMatrix.set(new float[] { a, 0, 0, 0, b, 0, a, 0, 0, b, 0, 0, a, 0, b, 0, 0, 0, 1, 0 });
		colorFilter = new ColorMatrixColorFilter(colorMatrix);
	}
}

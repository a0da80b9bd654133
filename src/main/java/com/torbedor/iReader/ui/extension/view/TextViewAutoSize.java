package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/**
 * 1. 显示单行； 2. 自动缩小；3. 显示...
 */
public class TextViewAutoSize extends TextView {
	public float mMinimumSize;
	public float mDefaultSize;
	public boolean mAutoSize;

	public TextViewAutoSize(final Context context) {
		super(context);
		init();
	}

	public TextViewAutoSize(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextViewAutoSize(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mDefaultSize = getTextSize();
		mMinimumSize = getResources().getDimension(R.dimen.autosize_textview_min_size);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if (mAutoSize) {
			// Reset default size
			float size = mDefaultSize;
			// Starting over from the default size lets the text grow back when the width or the
			// text changes.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			// Auto compute size
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// 多行时自动缩小字体
			int mEllipsisCount = getLayout().getEllipsisCount(0);
			// Lowers the size by 1 px per pass. For example, with a 30 px default, a 20 px minimum
			// and text that fits at 27 px, it measures at 29, 28 and 27 and then stops; text still
			// too long at the minimum stays cut off with an ellipsis.
			while (mEllipsisCount > 0 && size > mMinimumSize) {
				size -= 1;
				setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				mEllipsisCount = getLayout().getEllipsisCount(0);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 正常显示，自动缩小成一行放下
	 * 
	 * @param text
	 */
	public void setAutoSizeText(final CharSequence text) {
		// Nothing clears this flag, so later text is auto-sized as well.
		mAutoSize = true;

		// Reset single line
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setTextSize(mDefaultSize);

		super.setText(text);
	}

}

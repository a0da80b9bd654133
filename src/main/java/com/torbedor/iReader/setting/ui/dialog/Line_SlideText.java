/*
 * Builds a settings row from an inflated layout whose first child shows a subject text and whose
 * second shows a value text, each able to carry an icon beside it. Every text setter first applies
 * the stored background, padding and click listener. A click then reports the row's tag to a
 * ListenerSlideText.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.ABSPluginView;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.cache.VolleyLoader;

/**
 * 设置界面用到的的自定义controller
 */
public class Line_SlideText extends ABSPluginView {

	public ListenerSlideText listener;
	public TextView subjectView;
	public TextView valueView;
	public int padding;

	/**
	 * Attached only to this row in applyStyle, so the clicked view is the row itself and its tag
	 * is what the listener receives.
	 */
	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				Line_SlideText tv = (Line_SlideText) v;
				listener.onClick(tv.getTag());
			}
		}
	};

	public Line_SlideText(Context context) {
		this(context, null);
	}

	public Line_SlideText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * An overload that only stores a left padding for the subject; it is applied at the next text
	 * setter call, and only when nonzero.
	 */
	public void setPadding(int itemPadding) {
		padding = itemPadding;
	}

	public void setSubjectGravity(int gravity) {
		subjectView.setGravity(gravity);
	}

	public void setSubjectIcon(int drawableId) {
		// An id of 0 means no icon and leaves any current one in place. Bounds are set to the
		// bitmap size because setCompoundDrawables draws with the drawable's own bounds.
		if (drawableId != 0) {
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), drawableId);
			Drawable d = new BitmapDrawable(bitmap);
			d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			subjectView.setCompoundDrawables(d, null, null, null);
		}
	}

	public void setSubjectIconPadding(int padding) {
		subjectView.setCompoundDrawablePadding(padding);
	}

	public void setValueIcon(int drawableId) {
		if (drawableId != 0) {
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), drawableId);
			Drawable d = new BitmapDrawable(bitmap);
			d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			valueView.setCompoundDrawables(null, null, d, null);
		}
	}

	public void setValuePadding(int padding) {
		// Has no effect once setSubjectOnly has hidden the value text.
		if (valueView.getVisibility() == VISIBLE)
			valueView.setPadding(padding, 0, padding, 0);
	}

	public void setTexts(String subject, String value) {
		applyStyle();
		subjectView.setText(subject);
		valueView.setText(value);
	}

	public void setSubjectText(String subject, boolean isExpand) {
		applyStyle();
		subjectView.setText(subject);
	}

	public void setSubjectOnly(String subject) {
		applyStyle();
		subjectView.setText(subject);
		// GONE removes the value text from the layout, giving its space to the subject.
		valueView.setVisibility(GONE);
	}

	private void applyStyle() {
		if (mBackgroundId != 0)
			setBackgroundResource(mBackgroundId);
		setOnClickListener(clickListener);
		if (padding != 0)
			subjectView.setPadding(padding, 0, 0, 0);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {

		// Inflated before the children are read below, which relies on the subject being child 0
		// and the value child 1.
		LayoutInflater.from(context).inflate(R.layout.plugin_view_slide_text_free, this, true);
		super.init(context, attrs, defStyle);
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

		if (t.hasValue(R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value)) {
			mValueColor = t.getColor(R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value, 0);
		}

		subjectView = (TextView) getChildAt(0);
		valueView = (TextView) getChildAt(1);
		// A color of 0 counts as unset, so the layout's own text color stays.
		if (mSubjectColor != 0)
			subjectView.setTextColor(mSubjectColor);
		if (mValueColor != 0)
			valueView.setTextColor(mValueColor);
		t.recycle();
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
	}

	@Override
	public void setSubjectColor(int subject_color) {
		super.setSubjectColor(subject_color);
		// Skipped while subjectView is still null or the color is 0, so the stored color reaches
		// the view only when both exist.
		if (mSubjectColor != 0 && subjectView != null)
			subjectView.setTextColor(mSubjectColor);
	}

	public void setListener(ListenerSlideText listener) {
		this.listener = listener;
	}

}

/*
 * Shows a clickable row with a title and an optional value underneath, inflated from
 * plugin_view_slide_text, where child 0 is the title and child 1 the value. setTitleAndValue and
 * setTitleOnly set the text, reapply the background, click listener and title padding, and change
 * the row's height depending on whether a value exists. Clicks are passed to the ListenerSlideText
 * set with setSlideTextListener. The icon setters load bitmaps through VolleyLoader and attach
 * them beside the title or the value.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

/*************************************************************
 *  上一级：ABSPluginView
 *  同级：Line_Aliquots
 *  ********************
 *  当前类描述：只有点击实现的TextView
 **************************************************************/

public class Line_SlideText extends ABSPluginView {

	public TextView titleView;
	public TextView valueView;
	public ListenerSlideText listener;
	/**
	 * Left padding in pixels for the title, applied only by the next setTitleAndValue or
	 * setTitleOnly; 0 leaves the title padding alone.
	 */
	public int titlePadding;

	public Line_SlideText(Context context) {
		this(context, null);
	}

	public Line_SlideText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		// The children must exist before titleView and valueView are read from positions 0 and 1
		// below, hence the inflate comes first.
		LayoutInflater.from(context).inflate(R.layout.plugin_view_slide_text, this, true);

		super.init(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// 自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.plugin_attr);
		if (typedArray.hasValue(R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value)) {
			mValueColor = typedArray.getColor(
					R.styleable.plugin_attr_ireader_v1_plugin_color_Subject_Value, 0);
		}

		titleView = (TextView) getChildAt(0);
		valueView = (TextView) getChildAt(1);

		if (mSubjectColor != 0) {
			titleView.setTextColor(mSubjectColor);
		}
		if (mValueColor != 0) {
			valueView.setTextColor(mValueColor);
		}

		typedArray.recycle();
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
	}

	/**
	 * Applies the field after the parent call, and only when it is non-zero and the title view
	 * exists.
	 */
	@Override
	public void setSubjectColor(int mSubjectColor) {
		super.setSubjectColor(mSubjectColor);

		if (this.mSubjectColor != 0 && titleView != null) {
			titleView.setTextColor(this.mSubjectColor);
		}
	}

	public void setValueGravity(int aGravity) {
	}

	/**
	 * Uses the about_item_height dimension as the height for the case with no value.
	 */
	public void setTitleAndValue(String title, String value) {
		int height = getResources().getDimensionPixelSize(R.dimen.about_item_height);
		setTitleAndValueWithHeight(title, value, height);
	}

	/**
	 * @param height 没有值时pluginSlideText的高度
	 */
	public void setTitleAndValueWithHeight(String title, String value, int height) {
		// An empty or null value hides the value view and sets the given height; otherwise the row
		// is set to 72 dp. Either height applies only when layout params already exist, i.e. once
		// the view has them.
		applyLayoutStyle();
		titleView.setText(title);
		valueView.setText(value);

		if(TextUtils.isEmpty(value)){
			setLayoutHeight(height);
			valueView.setVisibility(View.GONE);
		}
		else{
			setCompactHeight();
			valueView.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleOnly(String title) {
		applyLayoutStyle();
		titleView.setText(title);
		valueView.setVisibility(View.GONE);
	}

	public void setTitleGravity(int aGravity) {
		titleView.setGravity(aGravity);
	}

	/**
	 * Runs on every set call, so background, click listener and title padding follow the current
	 * field values.
	 */
	private void applyLayoutStyle() {
		if (mBackgroundId != 0) {
			setBackgroundResource(mBackgroundId);
		}

		// Clicks call listener when one is set; taps before setSlideTextListener is called do
		// nothing.
		setOnClickListener(clickListener);
		// Sets only the left padding; top, right and bottom padding of the title become 0.
		if(titlePadding != 0){
			titleView.setPadding(titlePadding,0,0,0);
		}
	}

	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onSlideClick();
			}
		}
	};

	/**
	 * Assumes the parent supplies MarginLayoutParams, which the cast requires.
	 */
	private void setCompactHeight(){
		if (getLayoutParams() != null) {
			ViewGroup.MarginLayoutParams viewItemParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
			viewItemParams.height = Util.dipToPixel(getContext(), 72);
			setLayoutParams(viewItemParams);
		}
	}

	private void setLayoutHeight(int height){
		if (getLayoutParams() != null) {
			ViewGroup.MarginLayoutParams viewItemParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
			viewItemParams.height = height;
			setLayoutParams(viewItemParams);
		}
	}

	public void setValuePadding(int offset) {
		// Only applies while the value is visible, so call it after the value has been set.
		if(valueView.getVisibility() == View.VISIBLE)
			valueView.setPadding(offset, 0, offset, 0);
	}

	/**
	 * Makes the value view visible even when its text is empty, and draws the icon to its right;
	 * an id of 0 changes nothing.
	 */
	public void setValueIcon(int iconId) {
		if(iconId != 0){
			valueView.setVisibility(VISIBLE);
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), iconId);
			Drawable drawable = new BitmapDrawable(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			valueView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public void setTitleIcon(int iconId) {
		if(iconId != 0){
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), iconId);
			Drawable drawable = new BitmapDrawable(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			titleView.setCompoundDrawables(drawable, null, null, null);
		}
	}
	public void setSlideTextListener(ListenerSlideText listener) {
		this.listener = listener;
	}

	public void setTitleDrawablePadding(int padding) {
		titleView.setCompoundDrawablePadding(padding);
	}

	/**
	 * Has the same effect as setTitleIcon: the icon goes to the left of the title, and an id of 0
	 * changes nothing.
	 */
	public void setTitleLeftIcon(int iconId){

		if(iconId != 0){
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), iconId);
			Drawable drawable = new BitmapDrawable(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			titleView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * Takes effect at the next setTitleAndValue or setTitleOnly call.
	 */
	public void setTitlePadding(int padding){
		this.titlePadding = padding;
	}
}

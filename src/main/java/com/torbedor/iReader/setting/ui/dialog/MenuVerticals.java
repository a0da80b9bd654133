/*
 * Stacks one Line_SlideText row per Aliquot entry in a vertical layout, copying each entry's text,
 * icons, color and background into its row. The listener and padding settings are copied into each
 * row when it is created, so they must be set before setItems.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.ABSPluginView;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class MenuVerticals extends ABSPluginView {

	
	public ListenerSlideText listener;
	
	public int itemIconPadding =0;
	
	public int itemPadding;
	
	public MenuVerticals(Context context) {
		this(context, null);
	}
	
	public MenuVerticals(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemPadding(int padding)
	{
		itemPadding = padding;
	}
	
	public void setItemIconPadding(int padding){
		itemIconPadding = padding;
	}
	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		super.init(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void setItems(ArrayList<Aliquot> datas, int gravity) {
		// A null list adds no rows. Existing children are never removed, so a second call appends
		// to the rows already shown.
		int size = datas == null ? 0 : datas.size();
		setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < size; i++) {
			Aliquot data = datas.get(i);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			Line_SlideText sv = new Line_SlideText(getContext());
			sv.setPadding(itemPadding);
			sv.setTexts(data.mContent, "");
			if(data.mSrcRightDrawableId != 0)
			{
				// Either icon gives the value text 20dp of horizontal padding.
				sv.setValuePadding(Util.dipToPixel(getContext(),20));
				if(itemIconPadding>0)
				{
					sv.setSubjectIconPadding(itemIconPadding);
				}
				sv.setValueIcon(data.mSrcRightDrawableId);
			}
			if(data.mSrcLeftDrawableId != 0)
			{
				sv.setValuePadding(Util.dipToPixel(getContext(),20));
				if(itemIconPadding>0)
				{
					sv.setSubjectIconPadding(itemIconPadding);
				}
				sv.setSubjectIcon(data.mSrcLeftDrawableId);
			}
 			if(data.mTextColor != 0)
 			{
 				sv.setSubjectColor(data.mTextColor);
 			}
			sv.setSubjectGravity(gravity);
			sv.setListener(listener);
			// The tag is the Aliquot itself, which the row's click listener hands to the
			// ListenerSlideText.
			sv.setTag(data);
			if(data.mBackgroundId != 0)
				sv.setBackgroundResource(data.mBackgroundId);
			addView(sv, lp);
		}
	}
	
	public void setListener(ListenerSlideText listener) {
		this.listener = listener;
	}
}

/*
 * Builds a transparent quick-search bar with three image buttons tagged "search", "pre" and "next"
 * that share one click listener. That listener is set through `setSearchRectListener` and must be
 * stored before `build` runs. `contains` narrows the base hit test to the horizontal span of the
 * search button.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;

public class WindowReadQuick extends WindowBase {
	
	public View.OnClickListener mClickListener;

	public ImageView searchQuickView;
	public ImageView searchPrevView;
	public ImageView searchNextView;

	public WindowReadQuick(Context context) {
		super(context);
	}

	public WindowReadQuick(Context context, AttributeSet set) {
		super(context, set);
	}

	public WindowReadQuick(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}

	/**
	 * The bottom background is set before super.build runs.
	 */
	@Override
	public void build(int cmd) {
		setButtomBackground(R.drawable.transparent);
		super.build(cmd);
		enableAnimation();
		ViewGroup entity = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_quick, null);
		searchQuickView = entity.findViewById(R.id.search_quick);
		searchPrevView = entity.findViewById(R.id.search_prev);
		searchNextView = entity.findViewById(R.id.search_next);
		searchQuickView.setTag("search");
		searchPrevView.setTag("pre");
		searchNextView.setTag("next");

		searchQuickView.setOnClickListener(mClickListener);
		searchPrevView.setOnClickListener(mClickListener);
		searchNextView.setOnClickListener(mClickListener);

		addButtom(entity);
	}

	/**
	 * Needs build to have run first. A point the base accepts counts only when x lies strictly
	 * between searchQuickView's left and right edges; y is not narrowed further.
	 */
	@Override
	public boolean contains(float x, float y) {
		boolean b = super.contains(x, y);
		if (b) {
			if (x > searchQuickView.getLeft() && x < searchQuickView.getRight())
				return true;
			else
				return false;
		}
		return b;
	}

	public void setSearchRectListener(OnClickListener l) {
		mClickListener = l;
	}

}

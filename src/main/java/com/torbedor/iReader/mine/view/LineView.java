/*
 * A plain view that sets itself to GONE at construction when Util.isRunningInOppo() reports true.
 * All three constructors run that check right after super.
 */
package com.torbedor.iReader.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;

public class LineView extends View {
	public LineView(Context context)
	{
		super(context);

		hideIfOppo();
	}

	private void hideIfOppo()
	{
		if (Util.isRunningInOppo())
		{
			this.setVisibility(GONE);
		}
	}

	public LineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		hideIfOppo();
	}

	public LineView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		hideIfOppo();
	}

}

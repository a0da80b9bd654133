package com.torbedor.iReader.ui.window;

import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.app.APP;

/**
 * Pager listener. It redraws the two-tab indicator and records the page the user chose.
 */
@NBSInstrumented
public class WindowReadFont$1 implements ViewPager.OnPageChangeListener {

	public final WindowReadFont window;

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		NBSActionInstrumentation.onPageSelectedEnter(arg0,this);
		// Saved so the next build restores this page.
		WindowReadFont.gLastItemIndex = arg0;
		ViewGroup tabWidget = WindowReadFont.getTabLayout(window);

		// The tab layout must hold at least two TextViews.
		android.widget.TextView tabone = (android.widget.TextView) tabWidget.getChildAt(0);
		android.widget.TextView tabtwo = (android.widget.TextView) tabWidget.getChildAt(1);
		
		Drawable selectDrawable = APP.getResources().getDrawable(R.drawable.menu_page_other_icon);
		// The current tab shows its number on the "current" icon. The other tab loses its text and
		// is sized to the "other" icon's intrinsic size. Pages beyond 1 leave the tabs unchanged.
		if(arg0 == 0){
			tabone.setText("1");
			tabone.setBackgroundResource(R.drawable.menu_page_curr_icon);
			tabtwo.setText(null);
			tabtwo.setBackgroundDrawable(selectDrawable);
			tabtwo.setWidth(selectDrawable.getIntrinsicWidth());
			tabtwo.setHeight(selectDrawable.getIntrinsicHeight());
			}
		else if(arg0 == 1){
			tabone.setText(null);
			tabone.setBackgroundDrawable(selectDrawable);
			tabone.setWidth(selectDrawable.getIntrinsicWidth());
			tabone.setHeight(selectDrawable.getIntrinsicHeight());
			tabtwo.setText("2");
			tabtwo.setBackgroundResource(R.drawable.menu_page_curr_icon);
		}
		
		// The event is sent only when both the book and its item exist. It reports the page as
		// 1-based.
		if(WindowReadFont.getBook(window) != null && WindowReadFont.getBook(window).getBookItem() != null) {
	    	BehaviorCollector.postEventInfo(WindowReadFont.getBook(window).getBookItem().mName , WindowReadFont.getBook(window).getBookItem().mBookID + "",(arg0 + 1) + "");		
	    }
		NBSActionInstrumentation.onPageSelectedExit();
	}


	public WindowReadFont$1(WindowReadFont window1) {
		super();
		window = window1;
	}
}

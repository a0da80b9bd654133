/*
 * A book grid that adds almost nothing to AbsViewGridBookShelf: it reports zero items and uses the
 * folder's cached padding as item offset. Touch events pass straight to the base class, as the
 * switch takes no action for any case. A size change resets the static
 * BookImageFolderView.cachedBottom to -1, which every view sharing it will see.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewGridMoveToFolder extends AbsViewGridBookShelf {

    public ViewGridMoveToFolder(Context context) {
        super(context);
        initView();
    }
    
    public ViewGridMoveToFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public ViewGridMoveToFolder(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initView();
    }
    
    private void initView() {}
    
    @Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		BookImageFolderView.cachedBottom = -1;
		super.onSizeChanged(w, h, oldw, oldh);
	}
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	int action = ev.getAction();
    	switch(action) {
    	case MotionEvent.ACTION_DOWN:
    		break;
    	case MotionEvent.ACTION_MOVE:
    		break;
    	case MotionEvent.ACTION_UP:
    		break;
    	default:
    		break;
    	}
    	return super.dispatchTouchEvent(ev);
    }
	
    @Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
    
    @Override
    public int getItemCount() {
    	// Always zero, whatever the adapter or children hold.
    	return 0;
    }

    @Override
    public int getItemOffset() {
    	return BookImageFolderView.cachedPadding;
    }
	
}

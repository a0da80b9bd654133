/*
 * A book grid shown inside an open shelf folder, supporting reordering by drag and dragging a book
 * out of the folder. A drag starts through startDragAt, which snapshots the pressed cell, shows a
 * full-screen popup with a drag view animating from the cell to the finger, and tells the
 * controller the folder closed. Moves then arrive through callOnDragging: above the grid's top
 * edge the book is handed to dragListener as a drag-out, otherwise handleDragMove waits for a
 * steady hover over another cell and moveItemInFolder rewrites folder order in the database.
 * Shared drag state (dragPosition, hoverPosition, moveEnabled, scrolling, offsetTop) lives in the
 * base grid class and is cleared by resetDragState and cancelDrag; the helper runnables and
 * listeners get back in through the static call methods.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import unnamed.BookHolder;
import unnamed.FolderDragOutListener;
import unnamed.DragPageListener;
import unnamed.FolderTouchListener;
import com.torbedor.iReader.bookshelf.ui.ShelfController;
import unnamed.FolderChangeListener;
import unnamed.FolderGridListener;
import unnamed.BookDropListener;
import com.torbedor.iReader.bookshelf.ui.ShelfPresenter;

public class ViewGridFolder extends AbsViewGridBookShelf {

	public String folderId;
	
	/**
	 * Each handleDragMove posts this runnable 10ms ahead; cancelDrag and a drag-out remove it
	 * again.
	 */
	public Runnable dismissRunnable = new FolderDismissRunnable(this);
	/**
	 * dialog drag to outside 
	 */
	public BookDropListener dragStartCallback = new FolderDragStartCallback(this);
	
	public DragPageListener dragCallback = new FolderDragCallback(this);
	
	public FolderTouchListener dragEndCallback = new FolderDragEndCallback(this);

    public ViewGridFolder(Context context) {
        super(context);
        initFolderGrid(context);
    }
    
    public String getFolderId() {
    	return folderId;
    }
    
    private void initFolderGrid(Context context) {
    	// Vertical edge distance, 25dp, for the grid's edge scrolling during a drag.
    	edgeScrollSize = Util.dipToPixel2(APP.getAppContext(), 25);
    	setOnItemClickListener(new FolderItemClickListener(this));
    	setOnItemLongClickListener(new FolderItemLongClickListener(this));
    	// Folder padding comes from resources with zero bottom padding; clipToPadding false lets
    	// items draw into the padded area.
    	setPadding(context.getResources().getDimensionPixelSize(R.dimen.bookshelf_gridview_padding), context.getResources().getDimensionPixelSize(R.dimen.bookshelf_imageview_fold_paddingtop), context.getResources().getDimensionPixelSize(R.dimen.bookshelf_gridview_padding), 0);
		setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.bookshelf_imageview_fold_vertical_spacing));
		setClipToPadding(false);
    }
    
    public ViewGridFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFolderGrid(context);
    }
    
    public ViewGridFolder(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initFolderGrid(context);
    }
    
    public void setFolderId(String folderId) {
    	this.folderId = folderId;
    }
    
    /**
     * The controller set here receives the onFolderOpened and onFolderClosed calls for the dragged
     * cell.
     */
    public void setFolderOpenListener(ShelfController controller) {
    	this.controller = controller;
    }
    
    public FolderDragOutListener dragListener;
    
    public void setDragListener(FolderDragOutListener listener) {
    	dragListener = listener;
    }
    
    public void setMoveListener(OnBookMoveListener l) {
    	moveListener = l;
    }
    
    public FolderGridListener gridListener;
    
    public void setGridListener(FolderGridListener listener) {
    	gridListener = listener;
    }
    
    public FolderChangeListener folderChangeListener;
    
    public void setFolderChangeListener(FolderChangeListener listener) {
    	folderChangeListener = listener;
    }

    /**
     * Recomputes offsetTop after every draw so drag-out checks use the grid's current window
     * position.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updateOffsetTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BookShelfFragment fragment = shelfFragment;
        // While the shelf fragment is animating, this returns true without calling super, so the
        // event is consumed and never reaches the grid.
        return fragment != null && fragment.isAnimating() || super.dispatchTouchEvent(ev);
    }

    private void updateOffsetTop() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // Window y of the grid minus the status bar delta, so it matches the drag coordinates,
        // which use the same subtraction.
        offsetTop = location[1] - IMenu.getDetaStatusBar();
    }
    
    /**
     * Starts a drag from the cell at dragPosition; rawX and rawY are the finger's screen position,
     * which the drag view animates to.
     */
    @SuppressLint("RtlHardcoded")
	private void showDragPopup(float rawX, float rawY) {
        BookImageFolderView folderView = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
        folderView.clearAnimation();
        folderView.setPressedState(false);
        if (BookShelfStateManager.getInstance().getShelfMode() == BookShelfFragment.ShelfMode.Normal) {
            folderView.setMode(BookImageView.Mode.Selected);
        }

        // Only the first book in the cell is dragged and later compared by id for reordering.
        dragBook = folderView.getBook(0);

        folderView.setDrawingCacheEnabled(true);
        Bitmap bitmap;
        try {
            // Copies the drawing cache into a bitmap it owns before the cache is destroyed; if the
            // copy throws, the method returns before any popup or drag state is set up.
            bitmap = Bitmap.createBitmap(folderView.getDrawingCache());
            VolleyLoader.getInstance().addCache("drag_bitmap_cache_folder", bitmap);
        } catch (Exception e) {
            return;
        }
        folderView.destroyDrawingCache();
        
        dragView = (BookDragView) dragLayer.findViewById(R.id.bookshelf_book_image);
        dragView.reset();
        dragView.dragging = true;
        dragView.setFolderTouchListener(dragEndCallback);
        dragPopup = new PopupWindow(dragLayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Util.setPopupWindowLayoutType(dragPopup, 65536);
        dragView.setPageListener(dragCallback);
        dragView.movesY = true;

        int[] location = new int[2];
        folderView.getLocationInWindow(location);

        // The start point is the cell's horizontal center (left plus halfWidth) and its y plus
        // cachedTop, so the image grows from 1.0 to 1.1 scale over 300ms as it moves to the
        // finger.
        int fromX = location[0];
        int fromRight = fromX + BookImageView.halfWidth;
        int fromY = location[1] - IMenu.getDetaStatusBar();
        int fromBottom = fromY + BookImageFolderView.cachedTop;
        float toRight = rawX;
        float toBottom = rawY - IMenu.getDetaStatusBar();
        dragView.animateTo(fromRight, toRight, fromBottom, toBottom, 1.0f, 1.1f, 300, 21, -1);

		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		// Bounds are set around the drawable's origin at the cell center, reaching halfWidth each
		// side, cachedTop above and cachedHeight below.
		drawable.setBounds(new Rect(-BookImageView.halfWidth, -BookImageFolderView.cachedTop, BookImageView.halfWidth, BookImageFolderView.cachedHeight));
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			ColorMatrix colorMatrix = new ColorMatrix();
			// In night mode this matrix scales red, green and blue to 0.4 and keeps alpha,
			// darkening the dragged image.
			colorMatrix.set(new float[]{0.39999998F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.39999998F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
			        0.39999998F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
			drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
		dragView.setImageDrawable(drawable);

        presenter = (ShelfPresenter) this.getAdapter();
        if (presenter != null) {
            // Tells the adapter which position is being dragged, the same way a reorder does after
            // moving an item.
            presenter.setDragPosition(dragPosition);
        }

        try {
            dragPopup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, 0, 0);
            // Runs only if showing the popup did not throw, and marks the folder cell as closed to
            // the controller.
            notifyFolderClosed();
        } catch (Throwable e) {
            LOG.e(e);
        }

        dragView.setDrawListener(new FolderAnimationListener(this));
        dragView.setDetachListener(new FolderDragStateListener(this));
    }

	/**
	 * dragPopup is set to null in all cases, even when dismiss throws, so a later drag creates a
	 * fresh popup.
	 */
	private void dismissPopup() {
	    try {
            if (dragPopup != null && dragPopup.isShowing()) {
                dragPopup.dismiss();
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            dragPopup = null;
        }
    }

    /**
     * Dismisses through FolderDelayedDismissRunnable after 250ms instead of at once.
     */
    private void postDismiss() {
    	postDelayed(new FolderDelayedDismissRunnable(this), 250);
    }

    /**
     * Animates the drag image back toward the final cell of the dragged book, picking one of three
     * targets by whether that position is below, above or inside the visible range.
     */
    private void startDragAnimation() {
        final BookDragView dragView = this.dragView;
        if (dragView == null) {
			return;
		}
        dragView.movesX = true;
        dragView.setMode(1);
		if (dragPosition > getLastVisiblePosition()) {
		    // An off-screen target has no child view, so the visible child in the same column
		    // (dragPosition modulo column count) supplies x; y is set beyond the screen, at 1.1
		    // times the display height when below.
		    View finalCenterChild = getChildAt(dragPosition % getNumColumns());
		    if (finalCenterChild == null) {
                return;
            }
			int[] finalCenterChildLocation = new int[2];
			finalCenterChild.getLocationInWindow(finalCenterChildLocation);
			dragView.animateTo(lastX, finalCenterChildLocation[0] + BookImageView.halfWidth, getAdjustedTouchY(),
			        (int) (DeviceInfor.DisplayHeight() * 1.1), 1.1f, 1.0f, 300, 23, -1);
		} else if (dragPosition < getFirstVisiblePosition()) {
			View finalCenterChild = getChildAt(dragPosition % getNumColumns());
		    if (finalCenterChild == null) {
                return;
            }
			int[] finalCenterChildLocation = new int[2];
			finalCenterChild.getLocationInWindow(finalCenterChildLocation);
			// For a target above the visible range, y is display height plus 65dp plus
			// cachedPadding, still past the bottom of the screen.
			dragView.animateTo(lastX, finalCenterChildLocation[0] + BookImageView.halfWidth, getAdjustedTouchY(),
                    DeviceInfor.DisplayHeight() + Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.cachedPadding, 1.1f, 1.0f, 300, 23, -1);
		} else {
		    BookImageView finalCenterChild = (BookImageView) getChildAt(dragPosition - getFirstVisiblePosition());
		    if (finalCenterChild == null) {
                return;
            }
		    int[] finalCenterChildLocation = new int[2];
		    finalCenterChild.getLocationInWindow(finalCenterChildLocation);
			// For a visible target the image lands on that cell, offset by cachedTop the same way
			// as at drag start, while scaling back from 1.1 to 1.0.
			dragView.animateTo(lastX, finalCenterChildLocation[0] + BookImageView.halfWidth, getAdjustedTouchY(),
                    finalCenterChildLocation[1] - IMenu.getDetaStatusBar() + BookImageFolderView.cachedTop, 1.1f, 1.0f, 300, 22, -1);
		}
    }
    
    /**
     * Clears hover and timing state and allows moves again, ready for a new drag.
     */
    public void resetDragState() {
    	hoverPosition = -1;
    	lastTouchY = 0;
    	lastEventTime = 0;
    	scrolling = false;
    	moveEnabled = true;
    }
    
    public void cancelDrag() {
    	removeCallbacks(dismissRunnable);
    	scrolling = false;
    }
    
    /**
     * Counts visible child views, not the adapter's full item count.
     */
    @Override
    public int getItemCount() {
    	return getChildCount();
    }
    
    @Override
    public int getItemOffset() {
    	return BookImageFolderView.cachedPadding;
    }

	/**
	 * cachedBottom is static on BookImageFolderView, so resetting it to -1 here affects every view
	 * that reads it, not only this grid.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		BookImageFolderView.cachedBottom = -1;
		super.onSizeChanged(w, h, oldw, oldh);
	}
    
	public static void startDragAt(ViewGridFolder f, float rawX, float rawY) {
		f.showDragPopup(rawX, rawY);
	}
	
	private void onDragging(MotionEvent ev) {
		LOG.I("onDraging", "onDraging getFirstVisiblePosition:" + getFirstVisiblePosition() + " ev.getY():" + ev.getY() + " mOffsetTop:" + offsetTop + " getPaddingTop:" + getPaddingTop());
		// Above the grid's top (offsetTop minus top padding) the book is treated as leaving the
		// folder, but only when a dragListener is set; otherwise the move falls through to
		// reordering.
		if (ev.getY() < offsetTop - getPaddingTop()) {
		    BEvent.event("ps0602");
			if (dragListener != null) {
				scrolling = false;
				removeCallbacks(dismissRunnable);
				// Pending dismissal is cancelled and the drop listener swapped before the book is
				// passed out, so further drag events go to the outer shelf.
				dragView.setDropListener(dragStartCallback);
				dragListener.onDragOut(dragBook, dragView);
				return;
			}
		}
		handleDragMove(ev);
	}
	
	public static void callStartDragAnimation(ViewGridFolder f) {
		f.startDragAnimation();
	}
	
	public static void callDismissPopup(ViewGridFolder f) {
		f.dismissPopup();
	}

	public static void callPostDismiss(ViewGridFolder f) {
		f.postDismiss();
	}
	
	public static void callFolderOpen(ViewGridFolder f) {
		f.notifyFolderOpened();
	}
	
	public static void callOnDragging(ViewGridFolder f, MotionEvent ev) {
		f.onDragging(ev);
	}
	
	
	public static Runnable getDismissRunnable(ViewGridFolder f) {
		return f.dismissRunnable;
	}
	
	/**
	 * Both notify methods act on the child at dragPosition relative to the first visible position
	 * and do nothing if there is no controller or that cell is not on screen.
	 */
	private void notifyFolderOpened() {
		BookImageFolderView child = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
		if(controller != null && child != null) {
			controller.onFolderOpened(child, 1);
		}
	}

	private void notifyFolderClosed() {
		BookImageFolderView child = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
		if(controller != null && child != null) {
			controller.onFolderClosed(child, 1);
		}
	}
	
	/**
	 * Moves the dragged book to toPosition by rewriting folder order in the database. moveEnabled
	 * is cleared at the start, so no other move runs until it is set back to true, as
	 * resetDragState does.
	 */
	private void moveItemInFolder(int toPosition) {
        if (!dragEnabled) {
			return;
		}
        if (!moveEnabled) {
			return;
		}
        moveEnabled = false;
        // Order values come from the database by book id, not from grid positions.
        int fromIndex = DBAdapter.getInstance().queryShelfOrderInFolderById(dragBook.id);
        BookImageView childBV = (BookImageFolderView) getChildAt(toPosition - getFirstVisiblePosition());
        if (childBV == null) {
            return;
        }
        BookHolder toBook = childBV.getBook(0);
        if (toBook == null) {
            return;
        }
        int toIndex = DBAdapter.getInstance().queryShelfOrderInFolderById(toBook.id);
        // Moving forward calls the update named to subtract one over fromIndex to toIndex, moving
        // backward calls the plus-one update over toIndex to fromIndex, and then the dragged book
        // gets toIndex; for example, moving a book from order 2 to order 5 shifts that range and
        // then writes 5 for it. Equal orders return with nothing written.
        if (fromIndex < toIndex) {
            DBAdapter.getInstance().updateShelfOrderInFolderSubtract1FromTo(fromIndex, toIndex, this.folderId);
        } else if (fromIndex > toIndex) {
            DBAdapter.getInstance().updateShelfOrderInFolderPlus1FromTo(toIndex, fromIndex, this.folderId);
        } else {
            return;
        }
        DBAdapter.getInstance().updateShelfOrderInFolderById(dragBook.id, toIndex);
        presenter = (ShelfPresenter) this.getAdapter();
        if (presenter != null) {
            presenter.setDragPosition(toPosition);
        }
        if (folderChangeListener != null) {
            folderChangeListener.onFolderChanged(folderId);            
        }

        // Previous and new positions are kept so the pre-draw listener can animate the cells after
        // the adapter redraws.
        lastDragPosition = dragPosition;
        dragPosition = toPosition;
        
        final ViewTreeObserver observer = this.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new FolderPreDrawListener(this, observer, toPosition);
		observer.addOnPreDrawListener(preDrawListener);
    }
	
	/**
	 * Called for moves inside the folder; does nothing while drag or moves are disabled or the
	 * grid is scrolling.
	 */
	public void handleDragMove(MotionEvent ev) {
		if (!dragEnabled) {
			return;
		}
		if (!moveEnabled) {
			return;
		}
		if (scrolling) {
			return;
		}
		
		postDelayed(dismissRunnable, 10);
		
		long time = ev.getEventTime();
		float difX = Math.abs(lastY - lastTouchY);
		// Vertical speed in pixels per second: for example a 30px change over 10ms gives 3000.
		// Faster than three times speedThreshold means the finger is passing over, so hover is
		// reset and nothing moves.
		int speed = (int) (difX * 1000 / (time - lastEventTime));
		
		if (speed > speedThreshold * 3) {
			hoverPosition = -1;
			return;
		}
        int p = findPositionInGrid((int) lastX, (int) lastY);
		// A cell must be hovered continuously; hoverStartTime restarts whenever the cell under the
		// finger changes, and a move happens only after more than hoverDuration on one cell.
		if (p != dragPosition && p != -1) {
			if (p != hoverPosition) {
				hoverStartTime = time;
			}
			if (time - hoverStartTime > hoverDuration) {
				BookImageFolderView child = (BookImageFolderView) getChildAt(p - getFirstVisiblePosition());
				// Hovering near the left edge of the first cell in a row after the drag position
				// is ignored; for example with 3 columns, dragging item 1 over item 3 close to its
				// left edge does nothing.
				if (p > dragPosition && p % getNumColumns() == 0 && lastX < child.getLeft() + BookImageView.PADDING_LEFT + hoverMargin) {
					return;
				}
				
				// The mirror case: near the right edge of the last cell in a row before the drag
				// position, nothing moves.
				if (p < dragPosition && (p + 1) % getNumColumns() == 0 && lastX > child.getRight() - BookImageView.PADDING_RIGHT - hoverMargin) {
					return;
				}
				
				// Forward onto a cell, while left of its right edge (minus padding and margin) and
				// above its bottom, the target becomes the position before, so the book lands just
				// before that cell; if that is the drag position itself, no move is made.
				if (p > dragPosition && lastX < child.getRight() - BookImageView.PADDING_RIGHT - hoverMargin && lastY < child.getBottom()) {
					p--;
				}
				
				if (p != dragPosition) {
					moveItemInFolder(p);
				}
			}
		}
		
		// Stored on every pass that gets past the speed check, so the next call can tell whether
		// the hover target changed.
		hoverPosition = p;
	}

}

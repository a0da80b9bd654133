/*
 * Sits over the book page while a full-page ad shows and splits each touch between the book view
 * and the ad view. The fragment reports whether the ad is shown, the ad's on-screen highlight
 * rectangle and the page type. setFragment must be called before the first touch, because
 * dispatchTouchEvent uses the fragment without a null check. Touches inside the highlight are
 * remapped into ad-view coordinates, drags and close-corner taps reach the ad only as cancels, and
 * the book view still receives the gesture.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

/**
 * 用于控制书籍的全屏广告显示于交互事件处理
 * 
 */
public class InsertPageAdContainerFrameLayout extends FrameLayout
{

	public BookBrowserFragment fragment;

	public int touchSlop;

	/**
	 * Set once the finger moves touchSlop or more from downPoint; on release it tells a drag from
	 * a tap.
	 */
	public boolean touchMoved;

	public Point downPoint = new Point();

	public InsertPageAdContainerFrameLayout(Context context) {
		this(context, null);
	}

	public InsertPageAdContainerFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public InsertPageAdContainerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The close area is the top-right corner of the highlight rectangle, 60 dp wide and 40 dp
	 * high.
	 */
	private boolean isInCloseArea(int x, int y) {
		if (null == fragment) {
			return false;
		}
		RectF rect = fragment.getHighlightRect();
		if (rect == null) {
			return false;
		}
		RectF areaRect = new RectF(rect.right - Util.dipToPixel(getResources(), 60), rect.top, rect.right, rect.top
				+ Util.dipToPixel(getResources(), 40));

		return areaRect.contains(x, y);
	}

	private void resetAdState() {

	}

	private int getAdTop(){
		if (null == fragment) {
			return 0;
		}
		RectF rect = fragment.getHighlightRect();
		if (rect == null) {
			return 0;
		}
		return (int) rect.top;
	}

	private int getAdHeight() {
		if (null == fragment) {
			return 0;
		}
		RectF rect = fragment.getHighlightRect();
		if (rect == null) {
			return 0;
		}
		return (int) rect.height();
	}

	private int getAdWidth() {
		if (null == fragment) {
			return 0;
		}
		RectF rect = fragment.getHighlightRect();
		if (rect == null) {
			return 0;
		}
		return (int) rect.width();
	}

	// 把坐标转换到广告View
	private int mapX(int gap, View view) {
		// Scales the distance from this container's horizontal centre by ad-view width over
		// highlight width. Example: container 1080 wide (centre 540), highlight 900, ad view 600,
		// x = 240 gives offset 300*600/900 = 200, so the result is 340.
		int originWidth = getAdWidth();
		int ad_width = view.getWidth();
		int center_x = getWidth() / 2;
		int offset = 0;
		if (gap < center_x) {
			offset = (int) (1.0f * (center_x - gap) * ad_width / originWidth);
			gap = center_x - offset;
		} else if (gap > center_x) {
			offset = (int) (1.0f * (gap - center_x) * ad_width / originWidth);
			gap = center_x + offset;
		}
		return gap;
	}

	// 把坐标转换到广告View
	private int mapY(int gap, View view) {
		// Shifts y to the highlight's top and scales by ad-view height over highlight height, e.g.
		// top 400, highlight 300 high, ad view 600 high, y = 550 gives 150*2 = 300.
		int height = getAdHeight();
		int realH = view.getHeight();
		gap -= getAdTop();
		return (int) (1.0f * gap * realH / height );
	}

	private boolean isInAdArea(int x, int y) {
		if (null == fragment) {
			return false;
		}
		RectF rect = fragment.getHighlightRect();
		if (rect == null) {
			return false;
		}

		return rect.contains(x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		ViewGroup adContainer = (ViewGroup) findViewById(R.id.ad_container);
		if (fragment.isAdShown()) {
			adContainer.setVisibility(View.VISIBLE);

			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				fragment.resetCounter();
			}

			// Page type 1 picks the page ad view and 2 the paragraph ad view; any other value
			// keeps the container's first child.
			int screenType = fragment.getPageIndex();
			View adView = adContainer.getChildAt(0);
			if (screenType == 1) {
				adView = adContainer.findViewById(R.id.id_ad_type_page);
			} else if (screenType == 2) {
				adView = adContainer.findViewById(R.id.id_ad_type_paragraph);
			}

			// The ad receives a real release only when its tag reads "param_ad_can_click".
			boolean canTouchEvent = false; // 广告view是否能接收事件
			int adViewVisibility = View.GONE;
			if (adView != null) {
				adViewVisibility = adView.getVisibility();
				Object tag = adView.getTag();
				if (tag != null) {
					String tagStr = String.valueOf(tag);
					canTouchEvent = "param_ad_can_click".equals(tagStr);
				}

			}

			// While the ad view is visible, every event is consumed here and routed by hand; an
			// invisible ad view falls through to normal dispatch.
			if (adViewVisibility == View.VISIBLE) {
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downPoint.set(x, y);
						touchMoved = false;
						// The book view gets the down first, with the original coordinates,
						// because the location is then rewritten for the ad.
						dispatchToBookView(ev);
						if (isInAdArea(x, y)) {
							ev.setLocation(mapX(x, adView), mapY(y, adView));
							adView.dispatchTouchEvent(ev);
						}
					break;
					case MotionEvent.ACTION_MOVE:
						// Once the drag reaches touchSlop, later moves go to the book view and the
						// ad view is told to cancel.
						int dis = Util.calculateA2B(downPoint, new Point(x, y));
						if (dis >= touchSlop) {
							touchMoved = true;
						}
						if (touchMoved) {
							dispatchToBookView(ev);
							//通知广告要取消了，重新计算坐标
							ev.setLocation(x, y - getAdTop());
							ev.setAction(MotionEvent.ACTION_CANCEL);
							adView.dispatchTouchEvent(ev);
							
						}
					break;
					case MotionEvent.ACTION_UP: {
						if (touchMoved) {
							dispatchToBookView(ev);
							if (isInAdArea(x, y)) {
								ev.setLocation(mapX(x, adView), mapY(y, adView));
								ev.setAction(MotionEvent.ACTION_CANCEL); // 不想触发广告view内点击事件，屏蔽掉
								adView.dispatchTouchEvent(ev);
							}
						} else {
							// On a tap inside the highlight, a close-corner tap gives the ad only
							// a cancel. On page type 0 or a non-clickable ad, the ad gets a cancel
							// and the book view the up. On a clickable ad, the ad gets the up and
							// the book view a cancel instead.
							if (isInAdArea(x, y)) {
								if (isInCloseArea(x, y)) {
									ev.setAction(MotionEvent.ACTION_CANCEL);
									adView.dispatchTouchEvent(ev);
									resetAdState();
								} else if (screenType == 0 || !canTouchEvent) {
									ev.setAction(MotionEvent.ACTION_CANCEL);
									ev.setLocation(mapX(x, adView), mapY(y, adView));
									adView.dispatchTouchEvent(ev);
									ev.setAction(MotionEvent.ACTION_UP);
								} else {
									ev.setLocation(mapX(x, adView), mapY(y, adView));
									adView.dispatchTouchEvent(ev);
									ev.setAction(MotionEvent.ACTION_CANCEL);
								}
							}
							// The event was rewritten for the ad, so the original coordinates are
							// restored before the book view sees it.
							ev.setLocation(x, y);
							dispatchToBookView(ev);
						}

						break;
					}
					case MotionEvent.ACTION_CANCEL: {
						dispatchToBookView(ev);
						adView.dispatchTouchEvent(ev);
						break;
					}
					default:
						break;
				}
				return true;
			}
		} else {
			// With no ad shown the container is hidden and the event goes through normal dispatch.
			adContainer.setVisibility(View.GONE);
		}

		return super.dispatchTouchEvent(ev);
	}

	private void dispatchToBookView(MotionEvent ev) {
		// The view with id bookview is the target, unless the container has more than two
		// children, in which case the last child is used.
		View bookView = findViewById(R.id.bookview);
		int count = getChildCount();
		if(count > 2){
			bookView = getChildAt(count - 1);
		}
		if (bookView != null) {
			bookView.dispatchTouchEvent(ev);
		}
	}

	public void setFragment(BookBrowserFragment fragment) {
		this.fragment = fragment;
	}

}

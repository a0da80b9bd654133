/*
 * Finds where a descendant view lies in an ancestor's coordinates. getDescendantRect first sets
 * the rectangle to the child's own bounds, from 0,0 to its width and height. It then offsets the
 * rectangle through an implementation chosen by API level: level 11 and newer go through
 * DelegateApi14, and older levels use the framework offset plus the child's scroll.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewGroupUtils {
	private static ViewGroupUtilsImpl IMPL;

	interface ViewGroupUtilsImpl {
		void offsetDescendantRect(ViewGroup paramViewGroup, View paramView,
				Rect paramRect);
	}

	static {
		// Runs once at class load, so every later call uses the same implementation.
		if (Build.VERSION.SDK_INT >= 11)
			IMPL = new ViewGroupUtilsApi11();
		else
			IMPL = new ViewGroupUtilsBase();
	}

	static void offsetRect(ViewGroup paramViewGroup, View paramView,
			Rect paramRect) {
		IMPL.offsetDescendantRect(paramViewGroup, paramView, paramRect);
	}

	public static void getDescendantRect(ViewGroup paramViewGroup,
			View paramView, Rect paramRect) {
		paramRect.set(0, 0, paramView.getWidth(), paramView.getHeight());
		offsetRect(paramViewGroup, paramView, paramRect);
	}

	static class ViewGroupUtilsApi11 implements
			ViewGroupUtils.ViewGroupUtilsImpl {
		@Override
		public void offsetDescendantRect(ViewGroup paramViewGroup,
				View paramView, Rect paramRect) {
			DelegateApi14.offsetDescendantRect(paramViewGroup, paramView, paramRect);
		}
	}

	static class ViewGroupUtilsBase implements
			ViewGroupUtils.ViewGroupUtilsImpl {
		@Override
		public void offsetDescendantRect(ViewGroup paramViewGroup,
				View paramView, Rect paramRect) {
			paramViewGroup.offsetDescendantRectToMyCoords(paramView, paramRect);
			// offsetDescendantRectToMyCoords also subtracts the child's own scroll, and adding it
			// back keeps the child's bounds. For example, a child with scrollY 40 would otherwise
			// end up 40 pixels too high.
			paramRect.offset(paramView.getScrollX(), paramView.getScrollY());
		}
	}
}

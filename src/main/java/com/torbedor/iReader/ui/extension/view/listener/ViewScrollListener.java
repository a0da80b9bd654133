/*
 * Callback that reports a view's vertical scroll position as a float.
 */
package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

public interface ViewScrollListener {

    void onViewScroll(View v, float scrollY);

}

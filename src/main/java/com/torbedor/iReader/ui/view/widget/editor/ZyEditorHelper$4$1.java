/*
 * Runs 100 ms after the keyboard opens. It adds the editor's control bar height to the keyboard
 * height, converts the sum from pixels to dp and calls the page's show callback with that number.
 * It does nothing without a web view or a callback name.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public class ZyEditorHelper$4$1 implements Runnable {
   public final ZyEditorHelper$4 uiListener;
   public final int keyboardHeight;

   public ZyEditorHelper$4$1(ZyEditorHelper$4 uiListener, int keyboardHeight) {
      this.uiListener = uiListener;
      this.keyboardHeight = keyboardHeight;
   }

   @Override
   public void run() {
      if(this.uiListener.webView != null && !StringUtil.isEmpty(this.uiListener.showCallbackName)) {
         float densityDpi = APP.getResources().getDisplayMetrics().density;
         // Stays 0 when the top fragment has no editor view, so only the keyboard height is
         // reported.
         int ToolBarHeight = 0;
         ActivityBase activityBase = (ActivityBase)APP.getCurrActivity();
         BaseFragment curFragment = activityBase.getCoverFragmentManager().getTopFragment();
         ZyEditorView editorView = null;
         if(curFragment != null && (editorView = curFragment.mEditorView) != null) {
            ToolBarHeight = editorView.getControlBarHeight();
         }

         //WebView 内部布局, 采用dp值为单位
         int height = (int)((float)(this.keyboardHeight + ToolBarHeight) / densityDpi);
         this.uiListener.webView.loadUrl("javascript:" + this.uiListener.showCallbackName + "(" + height + ")");
      }

   }
}

/*
 * Runs 100 ms after the keyboard closes and calls the page's hide callback with no arguments, if a
 * web view and a callback name are present.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.tools.StringUtil;

public class ZyEditorHelper$4$2 implements Runnable {
   public final ZyEditorHelper$4 uiListener;

   public ZyEditorHelper$4$2(ZyEditorHelper$4 uiListener) {
      this.uiListener = uiListener;
   }

   @Override
   public void run() {
      if(this.uiListener.webView != null && !StringUtil.isEmpty(this.uiListener.hideCallbackName)) {
         this.uiListener.webView.loadUrl("javascript:" + this.uiListener.hideCallbackName + "()");
      }

   }
}

/*
 * UI listener that forwards the editor's keyboard show and hide events to JavaScript callbacks in
 * a web view. Each event posts a runnable on the application handler with a 100 ms delay. Nothing
 * is posted when the matching callback name is empty.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.webkit.WebView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.StringUtil;

public final class ZyEditorHelper$4 implements ZyEditorHelper.IUIListener {
   public final String showCallbackName;
   public final WebView webView;
   public final String hideCallbackName;

   public ZyEditorHelper$4(String showCallbackName, WebView webView, String hideCallbackName) {
      this.showCallbackName = showCallbackName;
      this.webView = webView;
      this.hideCallbackName = hideCallbackName;
   }

   @Override
   public void show(int arg0, int keyboardHeight) {
      final int offsetHeight = keyboardHeight;
      if(!StringUtil.isEmpty(this.showCallbackName)) {
         IreaderApplication.getInstance().getHandler().postDelayed(new ZyEditorHelper$4$1(this, offsetHeight), 100L);
      }

   }

   @Override
   public void hide() {
      if(!StringUtil.isEmpty(this.hideCallbackName)) {
         IreaderApplication.getInstance().getHandler().postDelayed(new ZyEditorHelper$4$2(this), 100L);
      }

   }
}

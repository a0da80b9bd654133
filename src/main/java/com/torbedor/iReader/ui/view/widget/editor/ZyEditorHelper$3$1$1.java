/*
 * Runs on the UI thread after a reply is posted successfully. It hides the editor, scrolls the
 * page's web view back to the top and reloads its original URL with the showBox=1 query flag
 * removed.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.webkit.WebView;

public class ZyEditorHelper$3$1$1 implements Runnable {
   public final ZyEditorHelper$3$1 httpListener;

   public ZyEditorHelper$3$1$1(ZyEditorHelper$3$1 httpListener) {
      this.httpListener = httpListener;
   }

   @Override
   public void run() {
      //从编辑模式切换到阅览模式
      ZyEditorView editorView = this.httpListener.editorView;
      if(editorView != null) {
         editorView.disapear();
      }

      WebView webView = this.httpListener.replyListener.webView;
      if(webView != null) {
         webView.scrollTo(0, 0);
         //去掉showBox=1后刷新
         String url = this.httpListener.replyListener.webView.getOriginalUrl().replace("&showBox=1", "").replace("?showBox=1", "");
         this.httpListener.replyListener.webView.loadUrl(url);
      }

   }
}

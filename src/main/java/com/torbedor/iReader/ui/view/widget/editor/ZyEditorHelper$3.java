/*
 * Interaction listener built for one reply in a topic. Only submit does any work: it posts the
 * typed content as a UTF-8 form body, together with the topic, parent and target ids and the
 * account parameters. The response goes to ZyEditorHelper$3$1, which refreshes the page on
 * success. A progress dialog stays up while the request runs, and cancelling it cancels the
 * request.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.AccountManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.TimeStampLoader;

import java.io.UnsupportedEncodingException;

public final class ZyEditorHelper$3 implements ZyEditorHelper.IInteractListener {
   public final String topicId;
   public final String parentId;
   public final String to;
   public final WebView webView;

   public ZyEditorHelper$3(String topicId, String parentId, String to, WebView webView) {
      this.topicId = topicId;
      this.parentId = parentId;
      this.to = to;
      this.webView = webView;
   }

   @Override
   public void insertImg(ZyEditorView zyEditorView) {
   }

   @Override
   public void submit(ZyEditorView zyEditorView, String s) {
      String url = URL.appendURLParam(URL.URL_EDITOR_REPLY);
      ArrayMap<String, String> params = new ArrayMap<String, String>();
      params.put("content", s);
      params.put("topicId", this.topicId);
      params.put("parentId", this.parentId);
      // "res" is always sent as an empty value.
      params.put("res", "");
      params.put("to", this.to);
      AccountManager.appendAccountParams(params);
      final ZyEditorView thisEditorView = zyEditorView;
      final TimeStampLoader netTask = new TimeStampLoader();
      netTask.setListener(new ZyEditorHelper$3$1(this, thisEditorView));
      // -1 means no network, so no request is made and no progress dialog appears.
      if(PluginRely.getNetTypeImmediately() == -1) {
         APP.showToast(R.string.network_general_error);
      } else {
         try {
            // UTF-8 is a charset that every Java platform must support, so the catch is not
            // expected to run.
            netTask.post(url, Util.getUrledParamStr(params).getBytes("utf-8"));
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         // The dialog is shown after post has been called, and its cancel callback holds the same
         // netTask as the listener set above.
         APP.showProgressDialog(APP.getCurrActivity(), APP.getResources().getString(R.string.editor_submit_loading), new ZyEditorHelper$3$2(this, netTask));
      }

   }

   @Override
   public void insertBook(ZyEditorView zyEditorView, String insertContent) {
   }
}

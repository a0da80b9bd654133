/*
 * Receives the HTTP events for a reply post. Event 0 hides the progress dialog and shows a network
 * error. Event 5 parses the body as JSON: a "code" of 0 shows a success toast and posts the
 * refresh runnable to the UI thread, and any other code shows the server's "msg" or a generic
 * failure text. All other event ids are ignored.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.HttpEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZyEditorHelper$3$1 implements HttpEventListener {
   public final ZyEditorHelper$3 replyListener;
   public final ZyEditorView editorView;

   public ZyEditorHelper$3$1(ZyEditorHelper$3 replyListener, ZyEditorView editorView) {
      this.replyListener = replyListener;
      this.editorView = editorView;
   }

   @Override
   public void onHttpEvent(HttpRequest event, int id, Object arg) {
      switch(id) {
      case 0: // 请求出错
         APP.hideProgressDialog();
         APP.showToast(R.string.network_general_error);
         return;
      case 5: // 请求完成
         try {
            APP.hideProgressDialog();
            // A body that is not valid JSON lands in the catch and shows the generic failure text.
            JSONObject result = new JSONObject(arg.toString());
            // optInt returns 0 when "code" is missing, so a body without that key takes the
            // success branch.
            if(result.optInt("code") == 0) {
               APP.showToast(R.string.editor_submit_success);
               IreaderApplication.getInstance().runOnUiThread(new ZyEditorHelper$3$1$1(this));
            } else {
               String str = result.optString("msg");
               APP.showToast(StringUtil.isEmpty(str)?APP.getResources().getString(R.string.editor_submit_fail):str);
            }
         } catch (JSONException e) {
            APP.showToast(R.string.editor_submit_fail);
            return;
         }
         return;
      default:
      }
   }
}

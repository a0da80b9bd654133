/*
 * Cancel callback for the progress dialog shown while a reply is posting; cancelling the dialog
 * calls cancel on the network task it holds.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.TimeStampLoader;

public class ZyEditorHelper$3$2 implements APP.CancelCallback {
   public final ZyEditorHelper$3 replyListener;
   public final TimeStampLoader netTask;

   public ZyEditorHelper$3$2(ZyEditorHelper$3 replyListener, TimeStampLoader netTask) {
      this.replyListener = replyListener;
      this.netTask = netTask;
   }

   @Override
   public void onCancel(Object object) {
      this.netTask.cancel();
   }
}

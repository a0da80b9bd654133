/*
 * Handles the result of a VIP order on the UI thread, following the same steps as the pack-order
 * handler. On Code 0 it refreshes the user's whole emoticon asset data instead of marking one
 * pack. It then closes a fee activity that is on top with an OK result and an empty intent, and
 * toasts any "Msg".
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.tools.StringUtil;

import org.json.JSONObject;

public final class ZyEditorHelper$2 implements Runnable {
   public final JSONObject json;

   public ZyEditorHelper$2(JSONObject json) {
      this.json = json;
   }

   @Override
   public void run() {
      try {
         JSONObject result = this.json.optJSONObject("Data");
         if(result.optInt("Code", -1) == 0) {
            // No pack id is read here, so ownership is reloaded as a whole through the asset
            // update.
            EmotDataLoader.updateAsset();
         }

         if(APP.getCurrActivity() != null && (APP.getCurrActivity() instanceof ActivityFee || APP.getCurrActivity() instanceof ActivityReFee)) {
            Intent intent = new Intent();
            APP.getCurrActivity().setResult(-1, intent);
            APP.getCurrActivity().finish();
         }

         String msg = result.optString("Msg", "");
         if(!StringUtil.isEmpty(msg)) {
            APP.showToast(msg);
         }
      } catch (Exception e) {
      }

   }
}

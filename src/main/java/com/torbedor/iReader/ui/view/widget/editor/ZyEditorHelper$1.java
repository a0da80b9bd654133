/*
 * Handles the result of an emoticon-pack order on the UI thread. It reads the "Data" object and,
 * when its Code is 0, marks the pack in Body as paid. If a fee activity is on top, it closes that
 * activity with an OK result that carries the pack id. Any non-empty "Msg" from the server is
 * shown as a toast.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.tools.StringUtil;

import org.json.JSONObject;

public final class ZyEditorHelper$1 implements Runnable {
   public final JSONObject json;

   public ZyEditorHelper$1(JSONObject json) {
      this.json = json;
   }

   @Override
   public void run() {
      try {
         JSONObject result = this.json.optJSONObject("Data");
         // Stays -1 unless Code is 0, so a failed order still returns a result, with -1 under the
         // fee-id extra.
         int payId = -1;
         if(result.optInt("Code", -1) == 0) {
            payId = result.optInt("Body");
            EmotDataLoader.onPackPaid(payId);
         }

         if(APP.getCurrActivity() != null && (APP.getCurrActivity() instanceof ActivityFee || APP.getCurrActivity() instanceof ActivityReFee)) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_EMOT_FEE_ID", payId);
            // -1 is Activity.RESULT_OK; the caller started the fee page with request code 8454 and
            // reads the extra from this intent.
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

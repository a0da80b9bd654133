/*
 * Receives vivo push callbacks and forwards clicked-notification skip content and changed
 * registration ids as events through VivoEventSender. The static lastSkipContent is shared by all
 * instances and cleared one second after the latest click. It keeps the same content from being
 * sent twice within that window.
 */
package com.wellatro.news.push.vivo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.Logger2;
import unnamed.RegIdStore;
import unnamed.VivoEventSender;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
  /**
   * Handler() binds to the looper of the thread that constructs the receiver, so the reset runs on
   * that thread.
   */
  public final Handler handler = new Handler();
  public static volatile String lastSkipContent;

  public static String setLastSkipContent(String skipContent) {
    VivoPushMessageReceiver.lastSkipContent = skipContent;
    return skipContent;
  }

  public static void sendRegId(String regId) {
    Bundle bundle = new Bundle();
    bundle.putString("vivo_push_token", regId);
    VivoEventSender.send(0, bundle);
  }

  @Override
  public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    super.onTransmissionMessage(context, message);
  }

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    super.onNotificationMessageClicked(context, message);

    try {
      String skipContent = message.getSkipContent();
      // Two clicks carrying content "x" within a second send one event; content that is empty or
      // different is not blocked by the earlier one.
      if (!TextUtils.isEmpty(skipContent) && !skipContent.equals(lastSkipContent)) {
        Bundle bundle = new Bundle();
        bundle.putString("vivo_push_content", skipContent);
        VivoEventSender.send(4, bundle);
        setLastSkipContent(skipContent);
      }

      // Dropping the pending reset restarts the one-second timer on each click, so a run of quick
      // clicks keeps suppressing repeats.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          setLastSkipContent(null);
        }
      }, 1000);
    } catch (Exception e) {
      Logger2.error(e);
    }
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    // Only an id that differs from the stored one is saved and sent, under vivo_push_token with
    // event code 0.
    if (!TextUtils.equals(regId, RegIdStore.getInstance().getRegId())) {
      RegIdStore.getInstance().setRegId(regId);
      sendRegId(regId);
    }
  }
}

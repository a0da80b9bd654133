/*
 * Handles data messages from the compatible HeyTap push callback service, forwarding each to the
 * SDK handler with the application context instead of the given one.
 */
package com.wellatro.news.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService{
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
    }
}

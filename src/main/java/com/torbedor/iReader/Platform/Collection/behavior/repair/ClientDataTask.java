/*
 * Appends a "client_data" record with the device model, brand and SDK level, then saves the
 * current client-data sign and increments a counter in the temporary settings.
 */
package com.torbedor.iReader.Platform.Collection.behavior.repair;

import android.os.Build;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the client data event (device and system) and remembers the signature it was sent with.
 */
public class ClientDataTask implements Runnable {
    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        BEvent.getRepairManager().write(new RealtimeEventRecord("eventInfo", "client_data", params));
        // The sign covers model, SDK level and app version, so saving it lets a later check see
        // whether any of these changed since this event was written.
        SPHelperTemp.getInstance().setString("clientdatasign", DeviceSignUtil.getClientDataSign(BEvent.getAppContext()));
        // Counts how often the client data event has been recorded; an unset value counts from 0,
        // so the first run stores 1.
        SPHelperTemp.getInstance().setInt("imei_count_key", SPHelperTemp.getInstance().getInt("imei_count_key", 0) + 1);
    }
}

package com.torbedor.iReader.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's own phone number, when the system gives it. */
public class DeviceUtil {
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            // no permission to read the number
            return "";
        }
    }
}

package com.torbedor.iReader.sign;

import com.torbedor.iReader.tools.Util;

/**
 * Shows the user's recorded reading time (seconds in the task records) in whole minutes on the
 * shelf's read-time layout.
 */
public class ReadTimeHelper {

    public static void update(ReadTimeLayout layout) {
        if (layout != null) {
            layout.setReadMinutes((int) (Util.getLocalAllReadingTime() / 60));
        }
    }
}

/*
 * A shared set of package names changed by two synchronized methods; adding a name twice keeps one
 * entry, and removing an unknown name does nothing.
 */
package com.torbedor.iReader.fileDownload.apk;

import java.util.HashSet;
import java.util.Set;

/** The packages installed or removed while the reader runs. */
public class ApkPackageTracker {

    public static final Set<String> installed = new HashSet<String>();

    public static synchronized void onPackageAdded(String packageName) {
        installed.add(packageName);
    }

    public static synchronized void onPackageRemoved(String packageName) {
        installed.remove(packageName);
    }
}

package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Describes the device's processor for error reports: the ABIs it runs and the "Hardware" (or
 * "model name"/"Processor") line of /proc/cpuinfo when readable.
 */
public final class CpuInfo {

    private CpuInfo() {
    }

    public static String getCpuInfo() {
        StringBuilder info = new StringBuilder(TextUtils.join(",", Build.SUPPORTED_ABIS));
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name") || line.startsWith("Processor")) {
                    int colon = line.indexOf(':');
                    info.append(';').append(colon >= 0 ? line.substring(colon + 1).trim() : line);
                    break;
                }
            }
        } catch (IOException e) {
            // the file is not readable on every device; the ABIs alone are reported then
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return info.toString();
    }
}

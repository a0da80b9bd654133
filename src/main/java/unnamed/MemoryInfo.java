package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Total memory of the device in kB, as /proc/meminfo gives it.
 */
public class MemoryInfo {

    /** MemTotal in kB, 0 when it cannot be read. */
    public static int getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Integer.parseInt(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

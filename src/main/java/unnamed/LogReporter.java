package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

import java.util.Map;

/**
 * Collects a trace of the reader's fee/DRM steps (one line per step) and writes it to the log
 * when a report is made.
 */
public class LogReporter {

    public static final String TAG = "LogReporter";
    public static final LogReporter INSTANCE = new LogReporter();

    public final StringBuilder trace = new StringBuilder();

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void append(String line) {
        if (trace.length() > 0) {
            trace.append('\n');
        }
        trace.append(line);
    }

    public synchronized void log(String line) {
        append(line);
        LOG.I(TAG, line);
    }

    public synchronized void reset() {
        trace.setLength(0);
    }

    public synchronized void clear() {
        reset();
    }

    /** Writes the report (its values and the trace so far) to the log. */
    public synchronized void report(Map<String, String> values) {
        String text = values == null ? "" : values.toString();
        if (!TextUtils.isEmpty(trace)) {
            text += "\n" + trace;
        }
        LOG.I(TAG, text);
    }
}

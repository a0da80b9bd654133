package unnamed;

import android.widget.TextView;

/**
 * Title layout measuring under its other name: measure keeps the line count and text height in
 * lineCount and textHeight (see TextLayoutHelper).
 */
public class TitleLayoutUtil {
    public static int lineCount;
    public static int textHeight;

    public static void measure(TextView view, int width) {
        TextLayoutHelper.setTextWidth(view, width);
        lineCount = TextLayoutHelper.lineCount;
        textHeight = TextLayoutHelper.textHeight;
    }
}

package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Lays out a title at a given width; the line count and text height of the last layout are kept
 * in lineCount and textHeight.
 */
public class TextLayoutHelper {
    public static int lineCount;
    public static int textHeight;

    public static void setTextWidth(TextView view, int width) {
        lineCount = 0;
        textHeight = 0;
        if (view == null || width <= 0) {
            return;
        }
        CharSequence text = view.getText() == null ? "" : view.getText();
        StaticLayout layout = new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
        lineCount = layout.getLineCount();
        textHeight = layout.getHeight();
    }
}

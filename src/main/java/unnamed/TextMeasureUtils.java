/*
 * Measures the pixel height a TextView's text would take when wrapped at a given width and capped
 * at a line count, using the view's paint, line spacing and font padding.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class TextMeasureUtils {
    /** Height the view's text needs at the given width, at most maxLines lines. */
    public static int getRequiredHeight(TextView view, int maxLines, int maxWidth) {
        if (view == null || maxWidth <= 0) {
            return 0;
        }
        CharSequence text = view.getText() == null ? "" : view.getText();
        StaticLayout layout = new StaticLayout(text, view.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
        int lines = Math.min(layout.getLineCount(), maxLines);
        // With 5 laid-out lines and maxLines 3, the result is the bottom of line index 2 plus the
        // vertical padding. A maxLines of 0 gives 0.
        return lines <= 0 ? 0 : layout.getLineBottom(lines - 1) + view.getPaddingTop() + view.getPaddingBottom();
    }
}

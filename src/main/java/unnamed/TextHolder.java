/*
 * Wraps a TextView and sets its layout size, text, sp text size and colour once in the
 * constructor, then lets callers change each of them later. The day colour can change and the
 * night colour is fixed. setTheme picks between them from the theme's isLightTheme attribute, so
 * it must be called again after a theme change to recolour the view.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text part of a text-with-image widget: its TextView with text, size, colours (day and
 * night: the second is used under a dark theme) and layout size.
 */
public class TextHolder {
    private final TextView textView;
    private int dayColor;
    private final int nightColor;

    /**
     * The view gets fresh ViewGroup.LayoutParams here, which setWidth and setHeight later read
     * back and edit. It starts in the day colour until setTheme is called.
     */
    public TextHolder(TextView textView, String text, int width, int height, int textSizeSp,
                      int dayColor, int nightColor) {
        this.textView = textView;
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        textView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textView.setText(text);
        setTextSize(textSizeSp);
        textView.setTextColor(dayColor);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextResource(int resId) {
        textView.setText(resId);
    }

    public void setTextColor(int color) {
        dayColor = color;
        textView.setTextColor(color);
    }

    public void setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = width;
        textView.setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.height = height;
        textView.setLayoutParams(lp);
    }

    /** Night themes are those that are not light themes. */
    public void setTheme(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // Night only when the attribute resolves and is false, so a theme without isLightTheme
        // counts as day.
        boolean night = theme.resolveAttribute(android.R.attr.isLightTheme, value, true) && value.data == 0;
        textView.setTextColor(night ? nightColor : dayColor);
    }
}

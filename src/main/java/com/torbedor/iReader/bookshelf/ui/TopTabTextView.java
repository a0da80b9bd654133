/*
 * A TextView tab whose look follows its selected state: full opacity and bold when selected, 60
 * percent opacity and normal weight otherwise.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** A text tab of the top bar: larger and bold while selected. */
public class TopTabTextView extends TextView {

    public final TopTabLayout layout;

    public TopTabTextView(TopTabLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.6f);
        // Passing the style again lets setTypeface fake bold when the font family lacks a bold
        // face.
        setTypeface(Typeface.create(getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL),
                selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}

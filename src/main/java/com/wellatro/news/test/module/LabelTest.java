/*
 * Builds a vertical column with a TextView holding name() on top and, below it, whatever
 * provideContentViewUnderLabel returns; subclasses add their own controls by overriding that hook.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A test shown as its name, with the test's own view, if any, under it.
 */
public abstract class LabelTest extends AbsTest {
    private static final long serialVersionUID = 1L;

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setText(name());
        layout.addView(label);
        // The column is passed as parent so the extra view can take layout params from it; a null
        // result leaves the row as the label alone.
        View under = provideContentViewUnderLabel(context, layout);
        if (under != null) {
            layout.addView(under);
        }
        return layout;
    }

    public View provideContentViewUnderLabel(Context context, ViewGroup parent) {
        return null;
    }
}

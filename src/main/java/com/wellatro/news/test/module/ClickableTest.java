/*
 * Builds the same name-and-content row as LabelTest and makes a tap anywhere on the row call the
 * subclass's onClick.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A test run by tapping its row.
 */
public abstract class ClickableTest extends LabelTest {
    private static final long serialVersionUID = 1L;

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        View view = super.provideContentView(context, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qualified with ClickableTest.this because a bare onClick here would resolve to
                // the listener's own method and call itself.
                ClickableTest.this.onClick(v);
            }
        });
        return view;
    }

    public abstract void onClick(View view);
}

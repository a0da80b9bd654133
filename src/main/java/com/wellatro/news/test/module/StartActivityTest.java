package com.wellatro.news.test.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A test whose tap opens the screen of its intent.
 */
public abstract class StartActivityTest extends ClickableTest {
    private static final long serialVersionUID = 1L;

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(createIntent(view.getContext()));
    }

    public abstract Intent createIntent(Context context);
}

/*
 * Clickable test entry that starts TemplateTestActivity with an explicit intent built from the
 * clicked view's context. No Activity cast is made, so the view's context is used as it is.
 */
package com.wellatro.news.test.module.card;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.TemplateTestActivity;
import com.wellatro.news.test.module.ClickableTest;

public class TemplateActionTest extends ClickableTest {

    @Override
    public String id() {
        return "Template Action Test";
    }

    @Override
    public String name() {
        return "Template Action Test";
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), TemplateTestActivity.class));
    }
}

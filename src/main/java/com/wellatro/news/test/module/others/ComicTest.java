/*
 * Tap entry that starts the comic test activity directly from the tapped view's context in
 * onClick, instead of supplying an intent through createIntent as the StartActivityTest entries
 * here do.
 */
package com.wellatro.news.test.module.others;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.newslist.newstructure.comic.test.ComicTestActivity;

public class ComicTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ComicTestActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public String id() {
        return "comicTest";
    }

    @Override
    public String name() {
        return "漫画";
    }
}

/*
 * Test entry that builds an explicit NewsActivity intent for one fixed doc id, adds a boolean
 * "test" extra set to true, and hands the intent to StartActivityTest through createIntent.
 */
package com.wellatro.news.test.module.card;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.module.StartActivityTest;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class ContentAdsTest extends StartActivityTest {
    private static final long serialVersionUID = 3943959706516349628L;

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", "0BEwoy3E");  // Ads doc id
        intent.putExtra("test", true);
        return intent;
    }

    @Override
    public String id() {
        return "Content Ads";
    }

    @Override
    public String name() {
        return "Content Ads";
    }
}

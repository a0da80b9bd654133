package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.HipuBaseActivity;

/**
 * Plays one gif full screen (extra "gif_url"; "width", "request_option" and "cache_enabled"
 * tune the load). A tap closes it.
 */
public class GifPlayerActivity extends HipuBaseActivity {

    /** The card is the one the gif belongs to; the player needs only its url. */
    public static void launch(Context context, String gifUrl, int requestOption, Object card, boolean cacheEnabled) {
        if (context == null || TextUtils.isEmpty(gifUrl)) {
            return;
        }
        Intent intent = new Intent(context, GifPlayerActivity.class);
        intent.putExtra("gif_url", gifUrl);
        intent.putExtra("request_option", requestOption);
        intent.putExtra("cache_enabled", cacheEnabled);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiGifPlayer";
        super.onCreate(savedInstanceState);
        YdGifView gifView = new YdGifView(this);
        gifView.setBackgroundColor(Color.BLACK);
        gifView.setOnClickListener(v -> finish());
        setContentView(gifView);
        String url = getIntent().getStringExtra("gif_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        int width = getIntent().getIntExtra("width", 0);
        if (width > 0) {
            gifView.setCustomWidth(width);
        }
        gifView.setUrl(url, getIntent().getIntExtra("request_option", 10),
                getIntent().getBooleanExtra("cache_enabled", true));
        gifView.load();
    }
}

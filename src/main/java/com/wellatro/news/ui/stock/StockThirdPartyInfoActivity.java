package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

/**
 * The detail of one stock (code, market, type): the news found for its code (keyword content,
 * source type 3).
 */
public class StockThirdPartyInfoActivity extends BookedChannelContentActivity {

    public static void launchActivity(Context context, String stockCode, String stockMarket, String stockType) {
        Intent intent = new Intent(context, StockThirdPartyInfoActivity.class);
        intent.putExtra("source_type", 3);
        intent.putExtra("keywords", stockCode);
        intent.putExtra("stockMarket", stockMarket);
        intent.putExtra("stockType", stockType);
        context.startActivity(intent);
    }
}

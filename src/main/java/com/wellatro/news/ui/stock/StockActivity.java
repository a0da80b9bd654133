package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.ChannelItem;

/** The stock channel (the user's optional stocks), opened from the stock index card. */
public class StockActivity extends BookedChannelContentActivity {

    public static void launch(Context context, ChannelItem channel) {
        Intent intent = new Intent(context, StockActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", 0);
        context.startActivity(intent);
    }
}

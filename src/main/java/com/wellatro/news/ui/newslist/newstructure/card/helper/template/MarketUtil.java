package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's page in an app market. */
public class MarketUtil {

    /** Samsung's own store, which handles its app-detail links itself. */
    public static void goToSamsungMarket(Context context, String packageName) {
        open(context, "samsungapps://ProductDetail/" + packageName);
    }

    /** Whichever market the device has, searching for the package. */
    public static void searchInMarket(Context context, String packageName) {
        open(context, "market://details?id=" + packageName);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Sets up each widget's list and a shared tap template, then fetches news whose rows go into the
 * widget content provider before the lists are told to reload. On a tap, the template's broadcast
 * comes back to onReceive and becomes an article launch.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.widget.WidgetContentProvide;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home-screen widget: its list is served by WidgetService (WidgetRemoteViewsFactory, rows of
 * WidgetContentProvide); an update fetches the widget's news (AccountApi.fetchNewsList) into the
 * provider, newest first in the server's order, and a tapped row opens its article (source type 19,
 * which NewsActivity reads back from the provider).
 */
public class WidgetProvider extends AppWidgetProvider {
    static final String ACTION_OPEN = "com.wellatro.news.widget.OPEN";

    @Override
    public void onUpdate(final Context context, final AppWidgetManager manager, final int[] ids) {
        Intent open = new Intent(context, WidgetProvider.class).setAction(ACTION_OPEN);
        // One mutable template serves every row, because a row's fill-in intent is merged into it
        // on tap and must be able to add the document id that onReceive reads as will.open.id.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across updates.
        PendingIntent template = PendingIntent.getBroadcast(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        for (int id : ids) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news_list);
            views.setRemoteAdapter(R.id.widget_list, new Intent(context, WidgetService.class));
            views.setPendingIntentTemplate(R.id.widget_list, template);
            manager.updateAppWidget(id, views);
        }
        // The views are pushed before the fetch, so the widget shows what the provider already
        // holds until this callback runs.
        AccountApi.fetchNewsList(null, new AccountApi.ApiCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonData) {
                JSONArray result = jsonData == null ? null : jsonData.optJSONArray("result");
                long now = System.currentTimeMillis();
                for (int i = 0; result != null && i < result.length(); i++) {
                    JSONObject news = result.optJSONObject(i);
                    ContentValues row = new ContentValues();
                    row.put("docId", news.optString("docid"));
                    row.put("title", news.optString("title"));
                    row.put("imageUrl", news.optString("image"));
                    // Subtracting the index gives each row a distinct, falling timestamp: with now
                    // = 1000, rows 0, 1 and 2 get 1000, 999 and 998, so ordering by dateLong from
                    // newest keeps the server's order.
                    row.put("dateLong", now - i);
                    row.put("more", news.toString());
                    context.getContentResolver().insert(WidgetContentProvide.CONTENT_URI, row);
                }
                // Only the widget ids of this update are refreshed; a failed fetch leaves their
                // lists as they were.
                manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_OPEN.equals(intent.getAction())) {
            Intent article = new Intent(context, NewsActivity.class)
                    .putExtra("docid", intent.getStringExtra("will.open.id"))
                    .putExtra("source_type", 19)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(article);
            return;
        }
        super.onReceive(context, intent);
    }
}

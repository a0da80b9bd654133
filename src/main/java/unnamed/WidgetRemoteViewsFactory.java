/*
 * Supplies rows for a home-screen collection widget from the news content provider: the cursor is
 * queried on create and requeried on every data-set change, at most 20 rows show newest first, and
 * each row gets a title, a downloaded image and a click fill-in intent with its document id.
 * Images are fetched synchronously and kept in a static LRU cache shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.wellatro.news.R;
import com.wellatro.news.widget.WidgetContentProvide;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    private Cursor cursor;
    /**
     * Holds up to 10 bitmaps keyed by image URL, evicting the least recently used.
     */
    private static final LruCache<String, Bitmap> BITMAP_CACHE = new LruCache<>(10);

    public WidgetRemoteViewsFactory(Context context) {
        this.context = context;
    }

    private Cursor queryNews() {
        String[] projection = {"_id", "docId", "title", "imageUrl"};
        // Sorted by dateLong descending so the first rows are the newest.
        return context.getContentResolver().query(WidgetContentProvide.CONTENT_URI, projection, null, null, "dateLong DESC");
    }

    @Override
    public void onCreate() {
        cursor = queryNews();
    }

    @Override
    public void onDataSetChanged() {
        if(cursor != null){
            // The old cursor is closed before requerying so it is not leaked.
            cursor.close();
        }
        cursor = queryNews();
    }

    @Override
    public int getCount() {
        // Example: 35 rows give 20, 7 rows give 7, no cursor gives 0.
        return cursor != null?(cursor.getCount() > 20?20:cursor.getCount()):0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Relies on a non-null cursor and a position below getCount, which the cap keeps inside
        // the cursor.
        cursor.moveToPosition(position);
        int titleIndex = cursor.getColumnIndex("title");
        String title = cursor.getString(titleIndex);
        int imageIndex = cursor.getColumnIndex("imageUrl");
        String imageUrl = cursor.getString(imageIndex);
        int docIndex = cursor.getColumnIndex("docId");
        String docId = cursor.getString(docIndex);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_item);
        rv.setTextViewText(R.id.title, title);
        rv.setImageViewBitmap(R.id.image, loadBitmap(imageUrl));
        // Only the first row shows the header view.
        if(position == 0){
            rv.setViewVisibility(R.id.header, View.VISIBLE);
        }else{
            rv.setViewVisibility(R.id.header, View.GONE);
        }
        // These extras are merged into the widget's click template intent when the row's
        // newsLayout is tapped.
        Bundle extras = new Bundle();
        extras.putInt("item", position);
        extras.putString("will.open.id", docId);
        extras.putString("title", title);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        rv.setOnClickFillInIntent(R.id.newsLayout, fillInIntent);
        return rv;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDestroy() {
        if(cursor != null){
            cursor.close();
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    //读取图片
    private Bitmap loadBitmap(String url){
        Bitmap ret = null;
        // A stored null, from a stream BitmapFactory could not decode, counts as a miss, so that
        // URL is fetched again next time.
        if(BITMAP_CACHE.get(url) != null){
            ret = BITMAP_CACHE.get(url);
        }else{
            try {
                URL neturl = new URL(url);
                URLConnection cn = neturl.openConnection();
                cn.connect();
                InputStream stream = cn.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
                ret = BitmapFactory.decodeStream(bufferedInputStream);
                BITMAP_CACHE.put(url, ret);
                bufferedInputStream.close();
                stream.close();
            } catch (IOException e) {
            }
        }
        return ret;
    }

    /**
     * Minimal LRU map: a LinkedHashMap in access order drops its eldest entry once size passes
     * maxSize. Both methods are synchronized because a get on an access-ordered map also reorders
     * it.
     */
    static class LruCache<K,V>{
        private final Map<K, V> map;

        public LruCache(final int maxSize){
            this.map = new LinkedHashMap<K,V>(maxSize, 0.75f, true){
                @Override
                protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // With maxSize 10, the 11th distinct key evicts the entry read or written
                    // longest ago.
                    return size() > maxSize;//超过maxSize元素个数就删除
                }
            };
        }

        public synchronized void put(K key, V val){
            map.put(key, val);
        }

        public synchronized V get(K key){
            return map.get(key);
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The whole pictures of the scroll-window ad cards (template 37), by ad id: each is loaded once, and a load that
 * ends posts an ImageLoadedEvent for the cards that wait for it.
 */
public class ScrollImageCache {
    /** The height on the screen where the window starts sliding over its picture (0: the screen's top). */
    public static int startHeight = 0;

    public static final Map<Long, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    private static final Set<Long> loading = ConcurrentHashMap.newKeySet();

    /** The ad's picture when it is loaded; otherwise its load starts (once at a time) and null comes back. */
    public static Bitmap loadBitmap(final AdvertisementCard card) {
        final long aid = card.getAid();
        Bitmap bitmap = bitmapCache.get(aid);
        if (bitmap != null || TextUtils.isEmpty(card.getImageUrl()) || !loading.add(aid)) {
            return bitmap;
        }
        Glide.with(HipuApplication.getInstance()).asBitmap().load(card.getImageUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmapCache.put(aid, resource);
                loading.remove(aid);
                EventBus.getDefault().post(new ImageLoadedEvent(card));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loading.remove(aid);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return null;
    }
}

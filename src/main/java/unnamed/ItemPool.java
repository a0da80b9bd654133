package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * The hearts a double tap shows over a short video, kept for reuse. The page hands the pool to the
 * praise layer of the video that plays (a); the holder of that video then takes its hearts from it.
 */
public class ItemPool extends ObjectPool<ImageView> {
    private static final WeakHashMap<View, WeakReference<ItemPool>> POOLS = new WeakHashMap<>();
    private final Context context;

    public ItemPool(Context context) {
        this.context = context;
    }

    /** Attaches this pool to the praise layer of the playing video. */
    public void a(FloatPraiseView praiseView) {
        POOLS.put(praiseView, new WeakReference<>(this));
    }

    /** The pool attached to the praise layer, or null. */
    public static ItemPool of(View praiseView) {
        WeakReference<ItemPool> ref = POOLS.get(praiseView);
        return ref == null ? null : ref.get();
    }

    @Override
    protected ImageView create() {
        ImageView heart = new ImageView(context);
        heart.setImageResource(R.drawable.article_like_h);
        return heart;
    }

    @Override
    protected void clear(ImageView item) {
        item.animate().cancel();
        item.setAlpha(1f);
        item.setScaleX(1f);
        item.setScaleY(1f);
    }
}

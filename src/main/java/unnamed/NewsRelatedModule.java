package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

import dagger.Module;

/**
 * What the related-news list of a news page is built from: the page, its card, whether it was
 * opened from a push ("push"/"plain"), where it came from, the push flow type, the deeplink preset
 * id and the push's silent-user flag.
 */
@Module
public class NewsRelatedModule {
    public final Context context;
    public final Card card;
    public final String pushType;
    public final String fromSource;
    public final String flowType;
    public final String presetId;
    public final int silentUser;

    public NewsRelatedModule(Context context, Card card, String pushType, String fromSource,
                             String flowType, String presetId, int silentUser) {
        this.context = context;
        this.card = card;
        this.pushType = pushType;
        this.fromSource = fromSource;
        this.flowType = flowType;
        this.presetId = presetId;
        this.silentUser = silentUser;
    }
}

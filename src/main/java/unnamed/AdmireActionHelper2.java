package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.AdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.UGCActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.WeMediaActionHelper;

/**
 * Follow/like helper already wired with both the UGC and the we-media helper for a context.
 */
public class AdmireActionHelper2 extends AdmireActionHelper {

    public AdmireActionHelper2(Context context) {
        setUgcActionHelper(new UGCActionHelper(context));
        setWeMediaActionHelper(new WeMediaActionHelper(context));
    }
}

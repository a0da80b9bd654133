package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;

/**
 * Opens a hot-list entry picked on an empty channel page: its action link, else its url, in the
 * app's web page.
 */
public class RebangSearchResPresenter {

    public void handleItemClick(Context context, Card card, int index) {
        String url = card.url;
        if (card instanceof ReBangCard && !TextUtils.isEmpty(((ReBangCard) card).action)) {
            url = ((ReBangCard) card).action;
        }
        if (!TextUtils.isEmpty(url)) {
            HipuWebViewActivity.start(context, url, null, null);
        }
    }
}

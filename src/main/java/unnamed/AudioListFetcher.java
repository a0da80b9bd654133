package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * Fetches the audios that go with an audio card (its related audios): the card's own list when
 * it has one, else the card's doc is loaded again and its related audios are taken from there.
 */
public final class AudioListFetcher {

    public interface OnFetchListener {
        /** Called on the main thread; null or empty when nothing was found. */
        void onFetched(List<AudioCard.AudioItem> result);
    }

    private AudioListFetcher() {
    }

    public static void fetch(final AudioCard card, final OnFetchListener listener) {
        if (card == null || listener == null) {
            return;
        }
        if (card.relatedAudios != null && !card.relatedAudios.isEmpty()) {
            listener.onFetched(card.relatedAudios);
            return;
        }
        if (TextUtils.isEmpty(card.docId)) {
            listener.onFetched(null);
            return;
        }
        DocContentRequest request = new DocContentRequest(new RequestCallback() {
            @Override
            public void onFinished(RequestResult result) {
                List<AudioCard.AudioItem> items = null;
                if (result instanceof DocContentRequest) {
                    List<NewsItem> docs = ((DocContentRequest) result).getDocuments();
                    if (docs != null) {
                        for (NewsItem doc : docs) {
                            if (doc instanceof AudioCard && TextUtils.equals(doc.docId, card.docId)) {
                                items = ((AudioCard) doc).relatedAudios;
                                break;
                            }
                        }
                    }
                }
                listener.onFetched(items);
            }

            @Override
            public void onCancel() {
                listener.onFetched(null);
            }
        });
        request.setDocIds(new String[]{card.docId}, false, true);
        request.dispatch();
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens a news document by its id on the news page, with the source type of the list it was
 * opened from.
 */
public class DocJumper {
    private final Context context;
    private final int sourceType;
    private String docId;

    public DocJumper(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    /** No extras beyond the id and the source type. */
    public DocJumper withDefaults() {
        return this;
    }

    public DocJumper withDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public void open(Context from) {
        Context target = from != null ? from : context;
        if (target == null || TextUtils.isEmpty(docId)) {
            return;
        }
        Intent intent = new Intent(target, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("source_type", sourceType);
        target.startActivity(intent);
    }
}

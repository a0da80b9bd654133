/*
 * Row showing the text of an AmazingCommentBlock and, on click, opening its url in the app's web
 * view activity along with the item's log meta and impression id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class SourceLinkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = SourceLinkHolder.class.getSimpleName();
    private TextView contentView;
    private AmazingCommentBlock item;

    public SourceLinkHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        // The text size is read once per holder, so a later size change applies only to newly
        // created holders.
        contentView.setTextSize(HipuApplication.getInstance().getTextSize());

    }

    /**
     * A null item is ignored, leaving the previous text and item in place.
     */
    public void bindItem(AmazingCommentBlock item) {
        if (item != null) {
            this.item = item;
            this.contentView.setText(item.text);
        }
    }

    private void openSourceLink(String docUrl) {
        Log.v(TAG, "show source linkage:" + docUrl);
        // A null or empty url only writes the verbose log and opens nothing.
        if (!TextUtils.isEmpty(docUrl)) {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", docUrl);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before any item has been bound do nothing.
        if (item == null)
            return;

        openSourceLink(item.url);
    }
}

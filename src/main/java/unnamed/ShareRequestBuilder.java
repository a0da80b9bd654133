package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a comment's text through the system share sheet; the comment's picture url goes along
 * when it is known by the time show() is called.
 */
public class ShareRequestBuilder {

    private final Context context;
    private final String text;
    private String imageUrl;

    public ShareRequestBuilder(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public ShareRequestBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void show() {
        String content = text == null ? "" : text;
        if (!TextUtils.isEmpty(imageUrl)) {
            content = content + "\n" + imageUrl;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
